/*
 * Advances every live projectile in m_sMissile by one frame, with the behaviour picked by its idx
 * value: the small idx groups move left, idx 100 and up move right, and 200 is a cloud that
 * follows the touch. Most kinds fall by adding PtoD(weight) to vy each frame. They then either
 * vanish on crossing the ground line fHeight - PtoD(80), or stop there while ani counts impact
 * frames. Some kinds also change shared state: the map scroll nMapX, the monster pool, traps,
 * sound and the bonus-game landing check. A slot is freed only by setting exist to false.
 */
package com.quaveza.game.paperwargg;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Holds the game state and the fixed-size pools that MoveMissile walks each frame.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * Modes the game moves through; MoveMissile reads it only to tell whether the bonus game is
     * running.
     */
    public enum GAME_STATE 
	{
		START,
		LOGO,
		OPENING,
		TITLE,
		MAINMENU,       // 메인 메뉴
		WORLDMAP,
		MISSION,
		SET,
		PLAY,           // 플레이  
		BONUS
	};

	/**
	 * Size of the missile pool; MoveMissile visits all slots each call and skips those whose exist
	 * is false, and the path buffer holds N_MISSILE/2 coordinate pairs.
	 */
	final static int N_MISSILE						 		= 100;
    Missile[] m_sMissile;

    /**
     * Size of the monster pool scanned when a type 402 shell flashes the monsters.
     */
    private final static int N_MONSTER						= 100;

    /**
     * Stage widths indexed by nBGIdx; they end type 130 shots past the stage end and bound the map
     * scroll.
     */
    int[] nStageSize;
	GAME_STATE 	eGameState;
	Monster[] m_sMonster;
	
	/**
	 * Touch x in screen space; subtracting nMapX turns it into the map x that a dragged cloud
	 * follows.
	 */
	int nTouchMoveX;
	boolean bCloud;
    /**
     * Horizontal map scroll offset, kept between -(stage width - fWidth) and 0 when the cloud
     * moves the view.
     */
    int nMapX;
    int nBGIdx;
    int nBonusGameIdx;
	
	/**
	 * Flat buffer of x,y pairs; an even entry of -1 marks a free pair.
	 */
	int[] nCannonHistory;
	
	/**
	 * Picks the missile whose path is recorded: slot i where i+100 equals this value, and only
	 * while the value is at least 400.
	 */
	int nCannonHistoryIdx;
	/**
	 * The cloud scrolls the map only while this is -1.
	 */
	int nCannonFlyIdx;
	
	/**
	 * Every counter here is in frames, so each expiry below is a frame count measured from when
	 * ani started.
	 */
	public void MoveMissile()
	{
		for (int i=0 ; i<N_MISSILE ; i++)
		if (m_sMissile[i].exist)
		{
			switch (m_sMissile[i].idx)
			{
				// Straight shots slide left by vx with no gravity and expire once ani exceeds 20,
				// i.e. after 21 frames from 0.
				case 0:
				case 10:
				case 20:
				case 30:
				case 40:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>20)
							m_sMissile[i].exist = false;						
					}
					break;
				// Lobbed shots fall under gravity and are removed on the first frame y passes the
				// ground line, with no impact frames.
				case 1:
				case 11:
				case 21:				
				case 31:
				case 41:					
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) )
							m_sMissile[i].exist = false;						
					}
					break;
				case 2:
				case 12:
				case 22:
				case 32:
				case 42:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;						
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) )
							m_sMissile[i].exist = false;						
					}
					break;
				// Motion is applied only above the ground line, so the shell stays where it landed
				// while ani counts 3 impact frames.
				case 50:
				case 51:
				case 52:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x -= m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=3)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Same landing pattern with an 8 frame impact.
				case 53:
				case 54:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x -= m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=8)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Stationary effect that ends after 6 frames.
				case 60:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>5)
							m_sMissile[i].exist = false;						
					}
					break;
				// Slides left for 25 frames.
				case 70:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=25)
							m_sMissile[i].exist = false;
					}
					break;
				case 71:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=5)
							m_sMissile[i].exist = false;
					}
					break;
				case 80:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=40)
							m_sMissile[i].exist = false;
					}
					break;
				// Stationary effect lasting 105 frames (5*21).
				case 81:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=5*21)
							m_sMissile[i].exist = false;
					}
					break;
				// Lobbed shots that add vx, so they travel right, and end at the ground line.
				case 100:
				case 110:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) )
							m_sMissile[i].exist = false;						
					}
					break;
				// Spinning shell: degree rises 30 per airborne frame and wraps once past 360, so
				// 360 is kept but the next step, 390, becomes 0.
				case 101:
				case 111:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
							m_sMissile[i].degree += 30;
							if (m_sMissile[i].degree>360)
								m_sMissile[i].degree = 0;
						}
					
						// The ani>0 test keeps the impact running once it has started; the sound
						// plays only on impact frame 0, and the shell ends after 3 frames.
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) || m_sMissile[i].ani>0)
						{
							if (m_sMissile[i].ani==0)
								PlaySound(37, false);
							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=3)
								m_sMissile[i].exist = false;
						}
						
					}
					break;
				case 102:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].y > (int)(fHeight - PtoD(80)) )
							m_sMissile[i].exist = false;						
					}
					break;
					
				// Right-moving short shot lasting 7 frames.
				case 120:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>6)
							m_sMissile[i].exist = false;						
					}
					break;
				// No timer: lives until x passes the stage width for nBGIdx, taken through PtoD.
				case 130:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						
						if (m_sMissile[i].x>PtoD(nStageSize[nBGIdx]))
							m_sMissile[i].exist = false;						
					}
					break;
				// The cloud never expires here; ani wraps within 0..199, so its animation loops
				// for as long as it exists.
				case 200:
					{
						if (bCloud)
						{
							m_sMissile[i].x = nTouchMoveX - nMapX;
							
							// scroll the map along with the dragged cloud
							if (nCannonFlyIdx==-1)
							{
								// With P = PtoD(320+80), nMapX = P - x. The clamps then keep the
								// view on the stage: for example, a 2000-wide stage on an 800-wide
								// screen gives a range of -1200..0.
								nMapX = -m_sMissile[i].x + PtoD(320+80);
								if( nMapX > 0 )
									nMapX = 0;							
								if (nMapX<-(nStageSize[nBGIdx]-fWidth))
									nMapX = -(nStageSize[nBGIdx]-fWidth);
							}
						}
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=200)
							m_sMissile[i].ani = 0;						
					}
					break;
				// Landing shell with a 106 frame impact.
				case 300:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=106)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Idx 400 to 405 share the landing pattern; they differ in impact length and in
				// what fires on a given impact frame.
				case 400:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=7)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 401:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=2)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 402:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							
							// Only on impact frame 3 does every existing monster with hp above 0
							// get light 20; ani only grows, so this happens once per shell.
							if (m_sMissile[i].ani==3)
							{
								for (int j=0 ; j<N_MONSTER ; j++)
								if (m_sMonster[j].exist)
								if (m_sMonster[j].hp>0)
								{
									m_sMonster[j].light = 20;	
								}
							}
							
							if (m_sMissile[i].ani>=6)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 403:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							// In the bonus game with nBonusGameIdx 2, CheckBonus3Land runs once,
							// on impact frame 13 of 17.
							if (eGameState==GAME_STATE.BONUS && nBonusGameIdx==2)
								if (m_sMissile[i].ani==13)
									CheckBonus3Land(i);
							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=17)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 404:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							
							// Trap 200 is placed at the landing spot on the first impact frame;
							// case 405 places trap 201 on its second frame instead.
							if (m_sMissile[i].ani==1)
							{
								SetTrap(200, m_sMissile[i].x, m_sMissile[i].y);
							}							
							
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 405:
					{
						if (m_sMissile[i].y < (int)(fHeight - PtoD(80)) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{							
							m_sMissile[i].ani++;		
							
							if (m_sMissile[i].ani==2)
							{
								SetTrap(201, m_sMissile[i].x, m_sMissile[i].y);
							}							
							
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Idx 406 to 408 fly freely while target is -1. Once target is set they stop and
				// count out a hit animation of 10, 4 or 7 frames. Reaching the ground line ends
				// them at once in either phase.
				case 406:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=10)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
				case 407:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
				case 408:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=7)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= (int)(fHeight - PtoD(80)) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
			}
			
			// record the flight path of the tracked missile while it is airborne
			if (nCannonHistoryIdx>=400)
			if (i+100==nCannonHistoryIdx)
			if (m_sMissile[i].y < (int)(fHeight - PtoD(80)))
			{
				// Writes the position into the first free pair and stops; only 50 pairs fit, so
				// once all are used further points are dropped.
				for (int j=0 ; j<N_MISSILE/2 ; j++)
				if (nCannonHistory[j*2]==-1)
				{
					nCannonHistory[j*2] = m_sMissile[i].x;
					nCannonHistory[j*2+1] = m_sMissile[i].y;
					break;
				}
			}
		}
	}

    /**
     * Screen size used for the ground line and the scroll clamp.
     */
    int fWidth;
    int fHeight;
}
