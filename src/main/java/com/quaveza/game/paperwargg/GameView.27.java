/*
 * Draws every live missile and spell effect onto the shared background canvas for one frame.
 * DrawMissile walks the missile table, picks a sprite sheet by each missile's idx and a value by
 * its ani counter, and hands the result to DrawCutImage, DrawImage or DrawRect. Every x is shifted
 * by nMapX, so positions are held in map space and turned into screen space only here. Tilted
 * projectiles bracket their drawing in save and restore on canvasBg, so each rotation ends before
 * the next missile is drawn.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// ===============================================================================================================
class GameView extends SurfaceView implements SurfaceHolder.Callback 
{
	/**
	 * Static and shared by every GameView; DrawMissile rotates it and then restores it, so any
	 * other code drawing on it between those calls would be drawn rotated too.
	 */
	static Canvas canvasBg;
	
	/**
	 * Used only by the full-screen white flash, whose rectangle runs from 0,0 to fWidth,fHeight.
	 */
	int fWidth, fHeight;

	//전역변수 
	int nMapX;					//현재 화면에 표시되는 부분의 QQ_x 렌더링 시작 좌표(맵 전체 렌더링 좌표에서의 QQ_x 시작 좌표)

	/**
	 * Read only by the bomb cases, which index it with a missile's target to draw the blast at
	 * that character's position rather than at the missile's.
	 */
	Char m_sChar[];

	/**
	 * Bitmaps and sheets that DrawMissile picks from by missile idx; they must already be loaded
	 * before it runs, since it reads them without checking.
	 */
	Bitmap iEffHeroArrow;
	Bitmap iEffLight;
	Bitmap[] iCannonIcon = new Bitmap[7];
	Bitmap[][] iChar;
	Bitmap[] iEff;
	Bitmap[] iEffFire;
	Bitmap[] iEffIce;
	Bitmap[] iEffMonAtk;
	Bitmap[] iEffBomb;
	Bitmap[] iEffFly;
	Bitmap[] iEffHeroSkill;
	Bitmap[] iEffBoss;
	Bitmap[] iEffLightning;		// Lightning
	Bitmap[][] iMonster2;

	
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	Missile m_sMissile[];
	
	/**
	 * Draws one frame of every live missile, and changes no missile state. ani acts as a frame
	 * counter advanced elsewhere, so each case maps a range of ani onto the value passed to the
	 * draw call.
	 */
	public void DrawMissile()
	{
		// Reads slots 0 to 99, so m_sMissile must hold at least 100 entries and none may be null;
		// empty slots are skipped by their exist flag.
		for(int i = 0; i < 100; i++)
		{		
			if(m_sMissile[i].exist)
			{					
				// Idx values not listed here fall through the switch and draw nothing.
				switch(m_sMissile[i].idx)
				{
					case 0:
					case 10:
					case 20:
					case 30:
					case 40:
					{	
						// After the third frame the last argument is held at 1, so ani 0,1,2 pass
						// 0,1,2 and any later ani passes 1.
						if(m_sMissile[i].ani <=2 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[3], m_sMissile[i].ani, 100, 0, 8);		// 대형 
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[3], 1, 100, 0, 8);		// 대형
						}
					}break;
						
						
					case 1:		// 불화살
					case 11:
					case 21:
					case 31:
					case 41:
					{	
						canvasBg.save();

	            		// Tilts the sprite by its vertical speed about a point half of stdsizey
	            		// above y: vy of -8 gives 15 degrees, vy of 3 gives none, vy of 7 gives
	            		// -15.
	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		// Unlike the group above, this one holds at the last value: ani 5 passes
	            		// 2.
	            		if(m_sMissile[i].ani <= 2)
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[1], m_sMissile[i].ani, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[1], 2, 100, 0, 8);
	            		}

	            		canvasBg.restore();
	            		
					}break;
					
					case 2:		// 얼음화살
					case 12:
					case 22:
					case 32:
					case 42:
					{
						canvasBg.save();

	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
						// Draws one whole bitmap with no frame choice, so only the tilt changes
						// over the flight.
						DrawImage( m_sMissile[i].x + nMapX, m_sMissile[i].y, iMonster2[0][0], 100, 0, 8);
						
	            		canvasBg.restore();
					}
					break;			
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 50:	
					case 51:
					case 52:							
					{
						// Adds a second sheet, 40 pixels lower, only while ani is 1 or 2, passing
						// 0 and then 1.
						if(m_sMissile[i].ani == 1 || m_sMissile[i].ani == 2)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + 40, 2, iEffFly[4], m_sMissile[i].ani - 1, 100, 0, 8);
						}
						
						// Maps idx 50, 51, 52 through idx minus 50 to sheets 3, 6 and 5 of
						// iEffFly; ani of 0 or 1 passes 0, any higher ani passes 1.
						int nTempArr[] = new int[3];
						
						nTempArr[0] = 3;
						nTempArr[1] = 6;
						nTempArr[2] = 5;			
							
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[nTempArr[m_sMissile[i].idx - 50]], 0, 100, 0, 8);
						else
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[nTempArr[m_sMissile[i].idx - 50]], 1, 100, 0, 8);
					}break;
					case 53:	// 화염병
					{
						// While ani is 0 the thrown object shows; from ani 1 on, the burst sheet
						// plays, passing ani minus 1.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[1], 1, 100, 0, 8);
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffFly[2], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					case 54:	// 독구름
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[0], 1, 100, 0, 8);
						}
						else
						{	
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBomb[3], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
						
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 60:		// 식인수 번개
					{
						// The extra bitmap is drawn first, so the cut frame for ani 1 lands on top
						// of it.
						if(m_sMissile[i].ani == 1)
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffLightning[1], 100, 0, 8);
						
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffLightning[0], m_sMissile[i].ani, 100, 0, 8);
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 70:		// 팔랑컨
					{
						// ani 0 passes 0; ani 1 to 21 alternate 1,2,1,2 through (ani-1)%2+1; from
						// ani 22 on the value is ani minus 19, so ani 22 passes 3.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], 0, 100, m_sMissile[i].dir, 8);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 21)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], (m_sMissile[i].ani - 1)%2 + 1, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], m_sMissile[i].ani - 19, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 71:	// 생명수
					{
						if(m_sMissile[i].ani <= 1)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffLight, m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							// Full-screen white flash that fades by step: ani 2, 3, 4 give alphas
							// 100, 60, 30 through ani minus 2.
							int nTempAlpha[] = new int[3];
							
							nTempAlpha[0] = 100;
							nTempAlpha[1] = 60;
							nTempAlpha[2] = 30;
							
							DrawRect( 0, 0, fWidth, fHeight, nTempAlpha[m_sMissile[i].ani - 2], 255, 255, 255, true);
						}
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
					
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 80:
					{
						// ani 0 to 2 pass themselves; ani 3 to 37 loop 3,4,5 through (ani-3)%3+3;
						// after that 40 minus ani counts down, so 38 passes 2 and 40 passes 0.
						if(m_sMissile[i].ani <=2 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);	// 보스
						}
						else if(3 <= m_sMissile[i].ani && m_sMissile[i].ani <= 3 + 34)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], (m_sMissile[i].ani - 3)%3 + 3, 100, m_sMissile[i].dir, 8);	// 보스
						}
				        else
				        {
				        	DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], 40 -  m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);	// 보스
						}				
					}
					break;
					
					case 81: 		// 팔랑컨 불
					{
						// Draws only while ani is 5 or less; later frames keep the missile alive
						// but show nothing.
						if(m_sMissile[i].ani <= 5)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y , 6, iEffFire[1], m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 100:
					case 110:
					{						
						canvasBg.save();
					
	            		// Same tilt as the enemy arrows but with the sign reversed, so vy of -8
	            		// gives -15 degrees here; dir is passed as 0 in both.
	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(15.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		if(m_sMissile[i].ani <=2 )
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEff[2], m_sMissile[i].ani, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEff[2], 2, 100, 0, 8);
	            		}
						
	            		canvasBg.restore();	
					}break;	
					case 101:
					case 111:
					{	
						// idx 101 draws from iChar row 5 and idx 111 from row 14, always column 4.
						int n = -1;
						
						if(m_sMissile[i].idx == 101)
							n = 5;
						else
							n = 14;
								
						// Once ani is above 0 the sheet plays unrotated; only at ani 0 is it
						// turned by degree about a point half that bitmap's height above y.
						if(m_sMissile[i].ani > 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iChar[n][4], m_sMissile[i].ani, 100, 0, 8);
						}
						else
						{	
							canvasBg.save();

			    			canvasBg.rotate( m_sMissile[i].degree, nMapX + m_sMissile[i].x , m_sMissile[i].y - iChar[n][4].getHeight()/2 );
			    			
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iChar[n][4], 0, 100, 0, 8);
							
							canvasBg.restore();	
						}
						
					}break;
					case 102://영웅 투창
					{
						canvasBg.save();

	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(15.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		// ani 0 passes 0; any other ani passes 1.
	            		if( 0 == m_sMissile[i].ani )
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 0, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 1, 100, 0, 8);
	            		}
						
	            		canvasBg.restore();	
					}break;	
					

					case 120:	// 스킬 1 - 회오리
					{
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffHeroSkill[1], m_sMissile[i].ani, 100, 0, 8);
					}break;	
					// Always passes value 1 of the same arrow sheet, with no tilt and no change
					// over time.
					case 130:
					{
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 1, 100, 0, 8);
					}break;	
					
					case 200:		// 번개창 - 검기 - 검기 - 번개 - 검기
					{
						// From ani 173 to 192 a fixed value 7 of the bigger sheet is drawn; from
						// 193 to 196 the table gives 7,8,9,7, so ani 195 passes 9; every other ani
						// cycles 0,1,2 through ani%3 on the smaller sheet.
						if(m_sMissile[i].ani > 172 && m_sMissile[i].ani < 197)
						{
							if(173 <= m_sMissile[i].ani && m_sMissile[i].ani <= 192)
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 10, iEffLightning[3], 7, 100, 0, 4);
							}
							else if(193 <= m_sMissile[i].ani && m_sMissile[i].ani <= 196)
							{
								int nTempI[] = {7, 8, 9, 7};
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 10, iEffLightning[3], nTempI[m_sMissile[i].ani - 193]	, 100, 0, 4);
							}
						}
						else
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffLightning[2], m_sMissile[i].ani%3, 100, 0, 4);
						
						// Overlaps the sequence above at ani 195 and 196, drawing a second sheet
						// half the height of iEffLightning[2] lower and passing ani minus 195, 0
						// to 5.
						if(195 <= m_sMissile[i].ani && m_sMissile[i].ani <= 200 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + iEffLightning[2].getHeight()/2, 6, iEffLightning[4], m_sMissile[i].ani - 195, 100, 0, 4);
						}

					}break;	
					
					case 300:		// 대포
					{
						// ani 0 draws value 0 of the cannon icon sheet; ani 1 to 6 play the fire
						// sheet through ani minus 1, and nothing shows after that.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 0, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 6)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffFire[1], m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 400:		// 화염
					{						
						// Same drawing as idx 300.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 0, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 6)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffFire[1], m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 401:		// 서리
					{
						// Cannon icon value 1 while ani is 0, then one frame of a whole ice bitmap
						// at ani 1 only.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 1, 100, 0, 3);
						}
						else if(m_sMissile[i].ani == 1)
						{
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffIce[2], 100, m_sMissile[i].dir, 8);
						}
					}break;

					case 402:		// 폭풍
					{						
						// ani 0 is the icon, ani 1 and 2 pass 0 and 1 of iEffLight, and from ani 3
						// the white flash uses ani minus 3, so ani 3, 4, 5 give alphas 100, 60,
						// 30.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 2, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 2)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffLight, m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							int nTempAlpha[] = new int[3];
							
							nTempAlpha[0] = 100;
							nTempAlpha[1] = 60;
							nTempAlpha[2] = 30;
							
							DrawRect( 0, 0, fWidth, fHeight, nTempAlpha[m_sMissile[i].ani - 3], 255, 255, 255, true );
						}						

						
					}break;
					
					case 403:		// 뇌전
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 3, 100, 0, 3);
						}
						else if(m_sMissile[i].ani == 1)
						{
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffIce[2], 100, m_sMissile[i].dir, 8);
						}						
						else if(2 <= m_sMissile[i].ani && m_sMissile[i].ani <= 11)
						{
							// Lifts the sheet as it plays: ani 2 to 7 take offsets 0, 20, 50, 100,
							// 200, 230 through ani minus 2, so ani 4 draws 50 pixels above y with
							// value 2; ani 8 to 11 stay 230 up with values 6 to 9.
							int nTempY[] = new int[6];
							
							nTempY[0] = 0;
							nTempY[1] = 20;
							nTempY[2] = 50;
							nTempY[3] = 100;
							nTempY[4] = 200;
							nTempY[5] = 200+30;
							
							if(m_sMissile[i].ani <= 2 + 5)
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - nTempY[m_sMissile[i].ani - 2], 10, iEffLightning[3], m_sMissile[i].ani - 2, 100, 0, 8);
							else
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - (200+30), 10, iEffLightning[3], m_sMissile[i].ani - 2, 100, 0, 8);
						}						
						else if(12 <= m_sMissile[i].ani && m_sMissile[i].ani <= 14)
						{	
							// Runs the sheet back down: 19 minus ani gives 7, 6, 5 for ani 12, 13,
							// 14.
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - (200+30), 10, iEffLightning[3], 21 - 2 - m_sMissile[i].ani, 100, 0, 8);
						}
						// Overlaps the branches above at ani 11 to 14, adding a second sheet at y
						// itself with ani minus 11, 0 to 5.
						if(11 <= m_sMissile[i].ani && m_sMissile[i].ani <= 16)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffLightning[4], m_sMissile[i].ani - 11, 100, 0, 8);
						}
					}break;
					
					case 404:		// 지진 - 공룡
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 4, 100, 0, 3);
							
							// While still falling, the first burst frame is added once y has come
							// within PtoD(80) of the bottom of the screen; after that ani picks
							// the burst frame alone.
							if(m_sMissile[i].y >=  fHeight - PtoD(80))
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 4, iEffBomb[2], 0, 100, 0, 8);
							}
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 4, iEffBomb[2], m_sMissile[i].ani, 100, 0, 8);
						}

					}break;
					
					case 405:		// 부자의 재산 - 동전
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 5, 100, 0, 3);
							
							// Same as idx 404, but the burst is drawn PtoD(20) lower.
							if(m_sMissile[i].y >=  fHeight - PtoD(80))
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + PtoD(20), 4, iEffBomb[2], 0, 100, 0, 8);
							}
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + PtoD(20), 4, iEffBomb[2], m_sMissile[i].ani, 100, 0, 8);
						}

					}break;
					
					case 406:		// 폭탄 투척
					{
						// ani 0 and 1 show the icon, so at ani 1 icon and first burst frame are
						// drawn together.
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 6, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
						
						// A target of -1 skips the blast on a character; any other target must be
						// a valid m_sChar index, since it is used without a bounds check.
						if(m_sMissile[i].ani >= 1 && m_sMissile[i].target != -1)
						{
							DrawCutImage(m_sChar[m_sMissile[i].target].x + nMapX, m_sChar[m_sMissile[i].target].y, 9, iEffBomb[0], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					
					case 407:		// 폭진 - 부자의 분노
					{
						// Same icon and burst as idx 406, with no blast drawn on a target.
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 7, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
					}break;
					
					case 408:		// 부자의 습격 - 광역폭탄투척
					{
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 8, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
						
						// Like idx 406, but with another blast sheet drawn 10 pixels below the
						// target.
						if(m_sMissile[i].ani >= 1 && m_sMissile[i].target != -1)
						{
							DrawCutImage(m_sChar[m_sMissile[i].target].x + nMapX, m_sChar[m_sMissile[i].target].y + 10, 6, iEffBomb[4], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
				}
			}
		}
	}
	


}
// ===============================================================================================================
