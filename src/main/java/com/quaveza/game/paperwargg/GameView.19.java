/*
 * Advances every friendly unit in m_sChar by one game tick. The tick first updates spell timers
 * and works out an attack reach for each unit type. It then runs a switch over CHAR_STATE that
 * moves the unit, scans m_sMonster, m_sHero or the enemy building for targets, fires missiles or
 * deals contact damage, and moves the unit between states. Last, it counts down hit flashes,
 * damage popups and status-effect timers. Behaviour is chosen by idx%9, with exact idx checks (1,
 * 10, 5) choosing variants within a family. All state lives in shared fields that other game code
 * also reads and writes.
 */
package com.quaveza.game.paperwargg;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * Holds the battle state as package-visible fields that MoveChar reads and mutates in place each
 * tick.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	
	/**
	 * Only PLAY and BONUS are tested here: PLAY makes airborne units fall by their own weight, and
	 * any other state uses the bonus-game weights.
	 */
	public enum GAME_STATE{
		START,
		LOGO,
		OPENING,
		TITLE,
		MAINMENU,
		WORLDMAP,
		MISSION,
		SET,
		PLAY,
		BONUS,
	};
	
	/**
	 * Drives the per-unit switch in MoveChar; DIE2 and SKILL have empty cases, so a unit left in
	 * them only has its timers ticked.
	 */
	public enum CHAR_STATE{
		ATTACK,
		DIE,
		DIE2,
		SHOOT,
		WAIT,
		WALK,
		SKILL
	};
	
	/**
	 * Element 0's width places the enemy building at PtoD(nStageSize[nBGIdx]) minus a third of
	 * that width plus PtoD(60); every building reach test uses this x.
	 */
	Bitmap[] iMonsterBuilding = new Bitmap[2];
	/**
	 * Indexed [idx][frame]; frame 0's height sets the launch height for idx%9 == 5, and the stdimg
	 * frame gives hit-box height and heal-search width.
	 */
	Bitmap[][] iChar;
	/**
	 * Monster bitmaps are looked up by monster idx: idx <= 4 uses iMonster[kind][idx][stdimg], idx
	 * 5..10 uses iMonster2[idx-5][stdimg], and anything higher uses iBoss[stdimg].
	 */
	Bitmap[][][] iMonster;
	Bitmap[][] iMonster2;
	Bitmap[] iBoss;
	
	int nBGIdx;
	/**
	 * Element 1 must be above 0 before a unit in reach treats the enemy building as something to
	 * attack.
	 */
	int[] nCastleEnergy;
	
	/**
	 * Indexed by Char.idx; supplies the attack cooldown (atkfrm) and the gravity added per tick
	 * (weight).
	 */
	CharInfo[] m_sCharInfo;
	/**
	 * At least 100 slots, all visited every tick whether or not exist is set.
	 */
	Char[] m_sChar;
	
	/**
	 * Indexed by the hero's idx; only maxhp is read, to decide whether the hero needs healing.
	 */
	HeroInfo[] m_sHeroInfo;
	/**
	 * Can be chosen as a heal target; it is then recorded as target 100, one past the last m_sChar
	 * slot.
	 */
	Hero m_sHero;
	
	/**
	 * At least 100 slots; only entries with exist set and hp above 0 are hit or targeted.
	 */
	Monster[] m_sMonster;
	
	GAME_STATE eGameState;
	
	/**
	 * Indexed by nBGIdx; passed through PtoD, it is both the right edge where walking units leave
	 * and the base of the building position.
	 */
	int[] nStageSize;
	
	/**
	 * In BONUS play, 0 selects fixed fall weights and CheckBonus1Land on landing, 1 selects a
	 * weight table indexed by idx, and 2 awards 1000 points for each unit that walks off the right
	 * edge.
	 */
	int nBonusGameIdx;
	
	int nBonusPoint;
	
	/**
	 * Taken from a launched unit's hp when it lands without having struck any monster in flight.
	 */
	int nCannonLandDmg;
	
	/**
	 * Stores x,y pairs in 50 slots (100 ints); a -1 in the even slot marks a pair as free, and the
	 * first free pair is filled.
	 */
	int[] nCannonHistory;
	/**
	 * Only the m_sChar slot at this index has its flight path stored in nCannonHistory.
	 */
	int nCannonHistoryIdx;
	
	/**
	 * Indexed by idx%9; gives the length of the ATTACK animation in ticks.
	 */
	int[] charAtkFrm;
	
	/**
	 * Call once per frame. A fresh Random is created on each call and is used only for the 50/50
	 * spell choices of idx%9 == 4.
	 */
	public void MoveChar()
	{
		Random rand = new Random();
		for(int i = 0; i < 100; i++) {
			// The spell of idx%9 == 4 uses target as a monster index. With magickind false it sets
			// that monster's icy to 60 on frame 6, sounds on frame 7 and ends after frame 48. With
			// magickind true it only sounds on frame 7 and ends after frame 115.
			if(m_sChar[i].idx%9 == 4 && m_sChar[i].magic == true && m_sChar[i].target >= 0) {
				m_sChar[i].magicani++;
				if(m_sChar[i].magickind == false) {	// icy
					if(m_sChar[i].magicani == 6) {
						if(m_sMonster[m_sChar[i].target].exist == true)
							m_sMonster[m_sChar[i].target].icy = 60;
					}
					if(m_sChar[i].magicani == 7)
						PlaySound(26, false);
					if(m_sChar[i].magicani > 48)
						m_sChar[i].magic = false;
				} else {
					if(m_sChar[i].magicani == 7)
						PlaySound(27, false);
					if(m_sChar[i].magicani > 115)
						m_sChar[i].magic = false;
				}
			} else if(m_sChar[i].idx%9 == 7 && m_sChar[i].magic == true && m_sChar[i].target >= 0) {
				m_sChar[i].magicani++;
				if(m_sChar[i].magicani > 11)
					m_sChar[i].magic = false;
			}
			
			// While light is positive, dir is flipped here and flipped back near the end of the
			// tick, unless the state code changes dir itself. So only this tick's movement and
			// target search see the reversed facing.
			if(m_sChar[i].light > 0) {
				if(m_sChar[i].dir == 0)
					m_sChar[i].dir = 1;
				else
					m_sChar[i].dir = 0;
			}
			
			// Units that are absent, asleep or frozen skip the state machine but still run the
			// timer countdowns below. A sleep of 3 skips exactly three ticks.
			if(m_sChar[i].exist == true && m_sChar[i].sleep == 0 && m_sChar[i].icy == 0) {
				// nTempRange is the reach checked against ordinary monsters and the building;
				// nTempRange2 is a second reach used for monsters with idx 6..10.
				int nTempRange = m_sChar[i].stdsize;
				int nTempRange2 = m_sChar[i].stdsize;
				// For idx 1 and 10 the reach comes from GetDestX with the same -30 angle as the
				// flat shot fired in ATTACK. Doubling it makes the building test x + nTempRange/2
				// compare exactly that landing offset. nTempRange2 uses the steep -55 angle, less
				// PtoD(10).
				if(m_sChar[i].idx == 1) {
					nTempRange = GetDestX(m_sChar[i].x, m_sChar[i].y, 30, -30, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x, m_sChar[i].y, 45, -55, 3);
					nTempRange2 -= PtoD(10);
				} else
				if(m_sChar[i].idx == 10) {
					nTempRange = GetDestX(m_sChar[i].x, m_sChar[i].y, 35, -30, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x, m_sChar[i].y, 45, -55, 3);
					nTempRange2 -= PtoD(10);
				}else
				if(m_sChar[i].idx%9 == 4) {
					nTempRange += 600;
				} else
				if(m_sChar[i].idx%9 == 5) {
					// The origin here is PtoD(80) right of the unit and a bitmap height plus
					// PtoD(75) above it. This matches the launch point used when this type fires
					// in ATTACK.
					nTempRange = GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), 30, -50, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), 30, -50, 3);
				} else
				if(m_sChar[i].idx%9 == 7){
					nTempRange += 200;
				} else
				if(m_sChar[i].idx%9 == 8){
					nTempRange += 100;
				}
				
				// atkfrm is a cooldown that climbs to nTempFrm and stays there. An attack may
				// start only when atkfrm >= nTempFrm, and starting one resets it to 0.
				int nTempFrm = m_sCharInfo[m_sChar[i].idx].atkfrm;
				
				// idx%9 == 8 with special 1 waits 20 ticks longer between attacks.
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) {
					nTempFrm += 20;
				}
				
				if(m_sChar[i].atkfrm < nTempFrm) {
					m_sChar[i].atkfrm++;
				}
				
				// Outside SHOOT, degree serves as a counter for idx%9 == 8 in special mode 1; once
				// it passes 202 the unit moves to special 2.
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1 && m_sChar[i].state != CHAR_STATE.SHOOT) {
					m_sChar[i].degree++;
					if(m_sChar[i].degree > 202)
						m_sChar[i].special = 2;
				}
				switch(m_sChar[i].state) {
				case ATTACK:	// 공격모션
				{
					m_sChar[i].ani++;
					// Fires on the first ATTACK tick only. target 0 (set when the chosen monster
					// is not idx 6..10) gives a flat shot with power 30, or 35 for idx 10. target
					// 1 gives a steep shot with power 50 at angle -55.
					if(m_sChar[i].idx%9 == 1) {
						int nTempPower = 30;
						if(m_sChar[i].idx == 10)
							nTempPower = 35;
						if(m_sChar[i].ani == 1) {
							if(m_sChar[i].target == 0) {
								if(m_sChar[i].idx == 1)
									SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, nTempPower, 3, -30);
								else
									SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, nTempPower, 3, -30);
							} else {
								if(m_sChar[i].idx == 1)
									SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, 50, 3, -55);
								else
									SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, 50, 3, -55);
							}
						}
					}
					else if(m_sChar[i].idx%9 == 5) {
						// On the second ATTACK tick, this picks the monster right of the unit that
						// has the smallest x. Monsters outside idx 6..10 must be within nTempRange
						// of the launch point, and monsters inside it must be within nTempRange2.
						if(m_sChar[i].ani == 2) {
							int nearest = -1;
							for(int j = 0; j < 100; j++) {
								if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
									if(m_sChar[i].x < m_sMonster[j].x) {
										if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x+PtoD(80), nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x+PtoD(80), nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sMonster[j].x < m_sMonster[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
							// pick the shot power whose landing span contains the target
							if(nearest != -1) {	
								// Powers 0..30 are tried in turn; the first landing span [power j,
								// power j+1) that contains the target fires with power j+1.
								// Example: offsets 400 for power 12 and 440 for power 13 put a
								// monster 420 past the launch point at j = 12, so the shot uses
								// power 13. A target beyond power 30's reach fires nothing.
								int[] dx = new int[2];
								for(int j = 0; j < 30; j++) {
									dx[0] = m_sChar[i].x+PtoD(80); 
									dx[0] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j, -50, 3); 
									dx[1] = m_sChar[i].x+PtoD(80); 
									dx[1] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, -50, 3);
									if((dx[0] <= m_sMonster[nearest].x && m_sMonster[nearest].x < dx[1])) {
										if(m_sChar[i].idx == 5)
											SetMissile(101, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										else
											SetMissile(111, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										
										break;
									}
								}
							} else {
								// With no monster in reach, the same power search aims at the
								// building x. Sound 36 plays after the search whether or not a
								// power matched.
								int[] dx = new int[2];
								int bPos = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
								for(int j = 0; j < 30; j++) {
									dx[0] = m_sChar[i].x+PtoD(80); 
									dx[0] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j, -50, 3); 
									dx[1] = m_sChar[i].x+PtoD(80); 
									dx[1] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, -50, 3);
									if((dx[0] <= bPos && bPos < dx[1])) {
										if(m_sChar[i].idx == 5)
											SetMissile(101, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										else
											SetMissile(111, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										
										break;
									}
								}
								PlaySound(36, false);
							}
						}
					}
					
					// ATTACK ends when ani passes charAtkFrm-1. With charAtkFrm 5, ani runs 1..5
					// and 5 > 4 returns the unit to WAIT, five ticks in all. idx%9 == 4 adds two
					// more ticks.
					int nTempAtkFrm = charAtkFrm[m_sChar[i].idx%9]-1;
					if(m_sChar[i].idx%9 == 4) {
						nTempAtkFrm += 2;
					}
						
					if(m_sChar[i].ani > nTempAtkFrm) {
						m_sChar[i].ani = 0;
						m_sChar[i].state = CHAR_STATE.WAIT;
					}
					break;
				}
				case DIE:		// 서서 죽어감
				{
					// idx%9 == 5 vanishes after six ticks and is not knocked back.
					m_sChar[i].ani++;
					
					if(m_sChar[i].idx%9 == 5) {
						if(m_sChar[i].ani > 5) {
							m_sChar[i].exist = false;
							m_sChar[i].ani = 0;
						}
						
						break;
					}
					
					// Other units are knocked left by PtoD(5), PtoD(10), PtoD(15) and PtoD(20) on
					// ticks 1..4, then by PtoD(90) on tick 5. They are removed when ani reaches
					// 10.
					if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 4)
						m_sChar[i].x-= PtoD(m_sChar[i].ani*5);
					else if(m_sChar[i].ani == 5)
						m_sChar[i].x-= PtoD(90);
					
					if(m_sChar[i].ani > 9) {
						m_sChar[i].exist = false;
						m_sChar[i].ani = 0;
					}
					break;
				}
				case DIE2:
					
					break;
				case SHOOT:		// 날아감. 
				{
					// Ground level for a launched unit is PtoD(480)-PtoD(100)+randY. Special 0 is
					// a plain ballistic flight using vx and vy; special 1 runs a flight pattern
					// chosen by unit type.
					if(m_sChar[i].special == 0) {
						
						if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
							// flyatk records that this flight already struck a monster. The first
							// overlap deals hitdmg once and stops the scan, and a later landing
							// then costs no landing damage.
							if(!m_sChar[i].flyatk) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										// The monster's bitmap height gives its hit box, and both
										// boxes are centred on y by subtracting half their height.
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp-= m_sChar[i].hitdmg;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, m_sChar[i].hitdmg);
											m_sChar[i].flyatk = true;
											
											break;
										}
									}
								}
							}
							
							// Position moves first and is then clamped, so the tick that crosses
							// ground level ends exactly on it.
							m_sChar[i].x+= m_sChar[i].vx;
							m_sChar[i].y+= m_sChar[i].vy;
							
							if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								
								if(!m_sChar[i].flyatk) {
									if(nCannonLandDmg > 0) {
										m_sChar[i].hp -= nCannonLandDmg;
										SetDmgAni(1, i, nCannonLandDmg);
									}
								}
							}
								
							// In PLAY, gravity is the unit's own weight. In bonus game 0 it is 10,
							// except 4 for idx 1 and 3 for idx 10. In game 1 it comes from a table
							// indexed by idx. Other bonus games add no gravity.
							if(eGameState == GAME_STATE.PLAY)
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
							else {
								switch(nBonusGameIdx) {
								case 0:
									int nTempWeight = 10;
									if(m_sChar[i].idx == 1)
										nTempWeight = 4;
									else if(m_sChar[i].idx == 10)
										nTempWeight = 3;
									
									m_sChar[i].vy += PtoD(nTempWeight);
									break;
								case 1:
									int[] nTempWeight2 = new int[6];
									nTempWeight2[0] = 10;
									nTempWeight2[1] = 8;
									nTempWeight2[2] = 3;
									nTempWeight2[3] = 2;
									nTempWeight2[5] = 12;
									m_sChar[i].vy += PtoD(nTempWeight2[m_sChar[i].idx]);
									break;
								}
							}
							
							// Spinning adds 45 degrees a tick and wraps at 360 to 0, one full turn
							// every eight ticks.
							m_sChar[i].degree+= 45;
							if(m_sChar[i].degree >= 360)
								m_sChar[i].degree = 0;
						} else {
							// The bonus landing check runs only while ani is 0. ani then counts
							// ground ticks, and on the fourth (4 > 3) the unit goes back to WALK.
							if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0 && m_sChar[i].ani == 0) {
								CheckBonus1Land(i);
							}
							
							m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
							m_sChar[i].ani++;
							if(m_sChar[i].ani > 3) {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						}
					} else if(m_sChar[i].special == 1) {
						
						switch(m_sChar[i].idx%9) {
						// Type 0 has no flyatk guard and no break: every overlapping monster takes
						// 10 on every airborne tick, so one monster can be hit several ticks
						// running.
						case 0: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp-= 10;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, 10);
											m_sChar[i].flyatk = true;
										}
									}
								}
								m_sChar[i].ani++;
								m_sChar[i].x+= m_sChar[i].vx;
								m_sChar[i].y+= m_sChar[i].vy;
								
								if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
									
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							
							break;
						}
						// Type 1 rises PtoD(5) on ticks 1..3 and PtoD(30) on tick 4, then falls
						// PtoD(10) a tick. It fires a flat power-25 missile on ticks 5, 6 and 7.
						// From tick 6, x shakes +5, -5, 0 in a three-tick cycle. It deals no
						// contact or landing damage.
						case 1: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								if(5 <= m_sChar[i].ani && m_sChar[i].ani <= 7) {
									if(m_sChar[i].idx == 1)
										SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, 25, 3, -30);
									else
										SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, 25, 3, -30);
								}
								
								if(m_sChar[i].ani >= 6) {
									if((m_sChar[i].ani-6)%3 == 0)
										m_sChar[i].x += PtoD(5);
									else if((m_sChar[i].ani-6)%3 == 1)
										m_sChar[i].x -= PtoD(5);
								}
								
								if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 3)
									m_sChar[i].y -= PtoD(5);
								else if(m_sChar[i].ani == 4)
									m_sChar[i].y -= PtoD(30);
								else if(m_sChar[i].ani >= 5)
									m_sChar[i].y += PtoD(10);
								
								if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
							} else {
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0 && m_sChar[i].ani == 0) {
									CheckBonus1Land(i);
								}
								
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 2 has no once-only guard and hits every overlapping monster for 30
						// on every airborne tick. Type 3 hits once and then rebounds: 15 at -160
						// degrees truncates to vx PtoD(-14) and vy PtoD(-5), backward and upward.
						case 2:
						case 3: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								if(m_sChar[i].idx%9 == 2 || (m_sChar[i].idx%9 == 3 && !m_sChar[i].flyatk)) {
									for(int j = 0; j < 100; j++) {
										if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
											
											int nTempHeight;
											if(m_sMonster[j].idx <= 4)
												nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
											else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
												nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
											else
												nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
											
											if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
												m_sMonster[j].hp-= 30;
												m_sMonster[j].hit = true;
												m_sMonster[j].hitani = 0;
												
												SetDmgAni(2, j, 30);
												m_sChar[i].flyatk = true;
												
												if(m_sChar[i].idx%9 == 3) {
													double fDegree = Math.PI/180*-160;
													m_sChar[i].vx = PtoD((int)(15 * Math.cos(fDegree))); 
													m_sChar[i].vy = PtoD((int)(15 * Math.sin(fDegree)));
												}
											}
										}
									}
								}
								
								m_sChar[i].ani++;
								// On tick 2 the unit hops PtoD(10) forward and PtoD(40) up, then
								// dives at 70 degrees. Speed 30 truncates to vx PtoD(10) and vy
								// PtoD(28); positive vy is downward, since y grows toward the
								// ground.
								if(m_sChar[i].ani == 2) {
									m_sChar[i].x += PtoD(10);
									m_sChar[i].y -= PtoD(40);
									
									m_sChar[i].degree = 90;
									
									double fDegree = Math.PI/180*70;
									m_sChar[i].vx = PtoD((int)(30 * Math.cos(fDegree)));
									m_sChar[i].vy = PtoD((int)(30 * Math.sin(fDegree)));
									
								} else if(m_sChar[i].ani >= 3) {
									
									if(m_sChar[i].idx%9 == 3) {
										m_sChar[i].x += m_sChar[i].vx;
										m_sChar[i].y += m_sChar[i].vy;
										
										// After its rebound, type 3 falls by a raw 3 per tick, not
										// converted through PtoD, and spins backward 45 degrees a
										// tick, wrapping below 0 to 360. Before a hit it falls by
										// 4 and holds the tilt at 160.
										if(m_sChar[i].flyatk) {
											m_sChar[i].vy+= 3;
											//기울기
											m_sChar[i].degree-= 45;
											if(m_sChar[i].degree < 0)
												m_sChar[i].degree = 360;
											
										} else {
											m_sChar[i].vy+= 4;
											//기울기
											m_sChar[i].degree = 160;
										}
									} else {
										m_sChar[i].x += m_sChar[i].vx;
										m_sChar[i].y += m_sChar[i].vy;
										
										m_sChar[i].vy+= 4;
										//기울기
										m_sChar[i].degree = 160;
									}
								}
								
								// Landing here triggers only when y passes ground level, not when
								// it equals it. Landing damage still applies only if nothing was
								// struck.
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 4 follows a fixed timeline with no collision. It snaps to ground on
						// tick 7, running the bonus landing check there if needed, and returns to
						// WALK after tick 12.
						case 4: {
							m_sChar[i].ani++;
							if(m_sChar[i].ani == 7) {
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0) {
									CheckBonus1Land(i);
								}
								
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
							}
							
							if(m_sChar[i].ani > 12) {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
							break;
						}
						// Type 5 moves like type 1 without missiles or the PtoD(30) lift. x
						// alternates -5 and +5 from tick 4.
						case 5: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								
								if(m_sChar[i].ani >= 4) {
									if((m_sChar[i].ani-4)%2 == 0)
										m_sChar[i].x -= PtoD(5);
									else
										m_sChar[i].x += PtoD(5);
								}
								
								if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 3)
									m_sChar[i].y -= PtoD(5);
								else
									m_sChar[i].y += PtoD(10);
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						case 6: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								
								if(!m_sChar[i].flyatk) {
									for(int j = 0; j < 100; j++) {
										if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
											
											int nTempHeight;
											if(m_sMonster[j].idx <= 4)
												nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
											else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
												nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
											else
												nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
											
											if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
												m_sMonster[j].hp -= 30;
												m_sMonster[j].hit = true;
												m_sMonster[j].hitani = 0;
												
												SetDmgAni(2, j, 30);
												m_sChar[i].flyatk = true;
												
												break;
											}
										}
									}
								}
								
								m_sChar[i].ani++;
								// On the first tick, speed 5 at -30 degrees truncates to vx
								// PtoD(4) and vy PtoD(-2). The unit then falls by its weight and
								// hits at most one monster in the whole flight.
								if(m_sChar[i].ani == 1) {
									double fDegree = Math.PI/180*-30;
									m_sChar[i].vx = PtoD((int)(5 * Math.cos(fDegree))); 
									m_sChar[i].vy = PtoD((int)(5 * Math.sin(fDegree)));
								}
								
								m_sChar[i].x += m_sChar[i].vx;
								m_sChar[i].y += m_sChar[i].vy;
									
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 7 deals no damage. It sinks PtoD(5) a tick and pushes every
						// overlapping monster PtoD(5) to the right.
						case 7: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								
								if(m_sChar[i].ani == 1) {
									m_sChar[i].degree = 0;
								}
								
								m_sChar[i].y += PtoD(5);
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
								
								// flyatk is cleared every tick here, so it means "touched a
								// monster this tick". degree advances at most once per tick on
								// contact and cycles through 0..4.
								m_sChar[i].flyatk = false;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].x += PtoD(5);
											
											if(!m_sChar[i].flyatk) {
												m_sChar[i].flyatk = true;
												m_sChar[i].degree++;
												if(m_sChar[i].degree > 4)
													m_sChar[i].degree = 0;
											}
										}
									}
								}
								
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						case 8: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp -= 30;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, 30);
											m_sChar[i].flyatk = true;
											
										}
									}
								}
								
								// vy is set once, on the first tick, from the distance still to
								// fall, so the descent speed stays fixed for the whole drop. Like
								// type 2, this type hits every overlapping monster for 30 each
								// tick.
								m_sChar[i].ani++;
								if(m_sChar[i].ani == 1) {
									m_sChar[i].vy = PtoD(PtoD(480)-PtoD(100)+m_sChar[i].randY-m_sChar[i].y)/3;
								}
								
								m_sChar[i].y += m_sChar[i].vy;
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
									m_sChar[i].degree = 0;
								}
							}
							break;
						}
						}
					}
					
					// Only the slot at nCannonHistoryIdx is recorded, and only in a special 0
					// flight while still above ground after this tick's move. The landing tick is
					// never stored, and once all 50 pairs are filled nothing more is added.
					if(i == nCannonHistoryIdx) {
						if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
							if(m_sChar[i].special == 0) {
								for(int j = 0; j < 50; j++) {
									if(nCannonHistory[j*2] == -1) {
										nCannonHistory[j*2] = m_sChar[i].x;
										nCannonHistory[j*2 + 1] = m_sChar[i].y;
										
										break;
									}
								}
							}
						}
					}
					
					break;
				}
				case WAIT:		// 다음 모션을 위해 대기. 적의 위치 감지.
				{
					// ani counts ticks spent waiting; the target search below runs again on every
					// one of them.
					m_sChar[i].ani++;
					
					// Healer type: it looks at other non-healer units it faces, within nTempRange
					// by a height-20 box, that are below max hp. It picks the smallest x, and the
					// hero counts as index 100. With no candidate it walks on. With a candidate
					// but cooldown pending it stays in WAIT.
					if(m_sChar[i].idx%9 == 7) {
						int nearest = -1;
						
						for(int j = 0; j < 100; j++) {
							if(m_sChar[j].exist == true && m_sChar[j].idx%9 != 7) {
								if(CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sChar[j].x, m_sChar[j].y,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth()/4, 20)) {
									if((m_sChar[i].dir == 0 && m_sChar[j].x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sChar[j].x < m_sChar[i].x)) {
										if(m_sChar[j].hp < m_sChar[j].maxhp) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sChar[j].x < m_sChar[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
						}
						
						if(m_sHero.exist && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sHero.x, m_sHero.y,m_sHero.stdsize, 20)) {
							if((m_sChar[i].dir == 0 && m_sHero.x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sHero.x < m_sChar[i].x)) {
								if(m_sHero.hp < m_sHeroInfo[m_sHero.idx].maxhp) {
									if(nearest == -1)
										nearest = 100;
									else {
										if(m_sHero.x < m_sChar[nearest].x)
											nearest = 100;
									}
								}
							}
						}
							
						if(nearest != -1) {
							if(m_sChar[i].atkfrm >= nTempFrm) {
								m_sChar[i].target = nearest;
								m_sChar[i].atkfrm = 0;
								m_sChar[i].ani = 0;
								
								m_sChar[i].magic = true;
								m_sChar[i].magicani = 0;
								
								m_sChar[i].state = CHAR_STATE.ATTACK;
								PlaySound(14, false); 
							}
						} else {
							m_sChar[i].ani = 0;
							m_sChar[i].state = CHAR_STATE.WALK;
						}
					} else {
						// Types 1 and 5 attack only while facing right. target is left at 1 when
						// the chosen monster has idx 6..10, which makes type 1 fire its steep
						// shot.
						if(m_sChar[i].idx%9 == 1 || m_sChar[i].idx%9 == 5) {
							if(m_sChar[i].dir == 0) {
								int nearest = -1;
								m_sChar[i].target = 0;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x) {
											if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x, nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
												if(nearest == -1) {
													nearest = j;
													if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
														m_sChar[i].target = 1;
													else
														m_sChar[i].target = 0;
												} else {
													if(m_sMonster[j].x < m_sMonster[nearest].x) {
														nearest = j;
														if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
															m_sChar[i].target = 1;
														else
															m_sChar[i].target = 0;
													}
												}
											}
										}
									}
								}
								// An attack is also due when the reach midpoint x + nTempRange/2
								// reaches the building while its energy is positive. If the
								// cooldown is still running the unit remains in WAIT.
								if(nearest != -1 || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] > 0)) {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
									}
								} else {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							} else {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						} else {
						
							// The other types take the first monster in slot order that overlaps
							// ahead of them, not the nearest one.
							if(m_sChar[i].dir == 0) {
								// first monster ahead within range
								int nearest = -1;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y,m_sMonster[j].stdsize, 20)) {
											nearest = j;
											break;
										}
									}
								}
								// The unit walks on only when no monster is in reach and the
								// building is either out of reach or has no energy left.
								if(nearest == -1 && (m_sChar[i].x+nTempRange/2 < PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] <= 0))) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								} else {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										// For type 4 the spell kind is a coin flip against a
										// monster. Against the building alone there is a 50%
										// chance to cast kind true. A failed flip leaves the unit
										// in WAIT, but the lines after this block still reset
										// atkfrm, so the cooldown restarts.
										if(m_sChar[i].idx%9 == 4) {
											if(nearest != -1) {
												m_sChar[i].atkfrm = 0;
												m_sChar[i].magic = true;
												m_sChar[i].magicani = 0; 
												m_sChar[i].magickind = false;
												if(rand.nextInt(2) == 0)
													m_sChar[i].magickind = true;
												
												m_sChar[i].state = CHAR_STATE.ATTACK;
												PlaySound(14, false); 
											} else {
												if(rand.nextInt(2) == 0) {
													m_sChar[i].atkfrm = 0;
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = true;
													
													m_sChar[i].state = CHAR_STATE.ATTACK;
													PlaySound(14, false);										
												} else {
													m_sChar[i].state = CHAR_STATE.WAIT;
												}
											}
										} else
											m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
										
										// tx keeps the x being attacked, either the monster's or
										// the building's. target is only updated when a monster
										// was found.
										if(nearest != -1) {
											m_sChar[i].target = nearest;
											m_sChar[i].tx = m_sMonster[nearest].x;
										} else
											m_sChar[i].tx = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
										
										if(m_sChar[i].idx%9 == 8) {
											PlaySound(37, false);
										}
									}
								}
							} else {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						}
					}
				
					break;
				}
				case WALK:		// 앞으로 진격
				{
					m_sChar[i].ani++;
					
					// Speed example: spd 3 while fast with hero spd 2 gives 5, and on background 2
					// gives 4. slow overrides fast with 1, and the background-2 reduction never
					// takes speed below 1.
					int nTempSpd = m_sChar[i].spd;
					if(m_sChar[i].fast > 0)
						nTempSpd += m_sHero.spd;
					if(m_sChar[i].slow > 0)
						nTempSpd = 1;
					
					if(nBGIdx == 2) {
						nTempSpd--;
						if(nTempSpd < 1)
							nTempSpd = 1;
					}
					
					if(m_sChar[i].dir == 0) {
						m_sChar[i].x+=nTempSpd;
						
						// Passing the stage's right edge turns a healer around and removes any
						// other unit; in bonus game 2 that removal scores 1000.
						if(m_sChar[i].x > PtoD(nStageSize[nBGIdx])) {
							
							if(m_sChar[i].idx%9 == 7) {
								m_sChar[i].dir = 1;
							} else {
								m_sChar[i].exist = false;
								
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 2) {
									nBonusPoint += 1000;	
								}
							}
						}
					} else {
						
						m_sChar[i].x-=nTempSpd;
						// At the left edge a healer turns back to the right, and other units are
						// held at x 0.
						if(m_sChar[i].x < 0) {
							if(m_sChar[i].idx%9 == 7) {
								m_sChar[i].dir = 0;
							} else {
								m_sChar[i].x = 0;
							}
						}
					}
					
					// This is the same search as in WAIT, but run after the move. Finding nothing
					// keeps the unit walking, while finding something with the cooldown pending
					// switches it to WAIT.
					int nearest = -1;
					
					if(m_sChar[i].idx%9 == 7) {
						for(int j = 0; j < 100; j++) {
							if(m_sChar[j].exist == true && m_sChar[j].idx%9 != 7) {
								if(CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sChar[j].x, m_sChar[j].y,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth()/4, 20)) {
									if((m_sChar[i].dir == 0 && m_sChar[j].x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sChar[j].x < m_sChar[i].x)) {
										if(m_sChar[j].hp < m_sChar[j].maxhp) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sChar[j].x < m_sChar[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
						}
						
						if(m_sHero.exist && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sHero.x, m_sHero.y,m_sHero.stdsize, 20)) {
							if((m_sChar[i].dir == 0 && m_sHero.x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sHero.x < m_sChar[i].x)) {
								if(m_sHero.hp < m_sHeroInfo[m_sHero.idx].maxhp) {
									if(nearest == -1)
										nearest = 100;
									else {
										if(m_sHero.x < m_sChar[nearest].x)
											nearest = 100;
									}
								}
							}
						}
							
						if(nearest != -1) {
							if(m_sChar[i].atkfrm >= nTempFrm) {
								m_sChar[i].target = nearest;
								m_sChar[i].atkfrm = 0;
								m_sChar[i].ani = 0;
								
								m_sChar[i].magic = true;
								m_sChar[i].magicani = 0;
								
								m_sChar[i].state = CHAR_STATE.ATTACK;
								PlaySound(14, false); 
							} else {
								m_sChar[i].ani = 0;
								m_sChar[i].state = CHAR_STATE.WAIT;
							}
						}
					} else {
						// Unlike WAIT, types 1 and 5 here do nothing when nothing is in reach, and
						// they keep walking.
						if(m_sChar[i].idx%9 == 1 || m_sChar[i].idx%9 == 5) {
							if(m_sChar[i].dir == 0) {
								m_sChar[i].target = 0;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x) {
											if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x, nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
												if(nearest == -1) {
													nearest = j;
													if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
														m_sChar[i].target = 1;
													else
														m_sChar[i].target = 0;
												} else {
													if(m_sMonster[j].x < m_sMonster[nearest].x) {
														nearest = j;
														if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
															m_sChar[i].target = 1;
														else
															m_sChar[i].target = 0;
													}
												}
											}
										}
									}
								}
								if(nearest != -1 || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] > 0)) {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
									} else {
										m_sChar[i].state = CHAR_STATE.WAIT;
										m_sChar[i].ani = 0;
									}
								}
							}
						} else {
				
							// The first monster in reach either starts an attack or, while on
							// cooldown, puts the unit in WAIT. The scan stops at that monster.
							if(m_sChar[i].dir == 0) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y,m_sMonster[j].stdsize, 20)) {
											if(m_sChar[i].atkfrm >= nTempFrm) {
												m_sChar[i].atkfrm = 0;
												m_sChar[i].state = CHAR_STATE.ATTACK;
												m_sChar[i].ani = 0;
												
												if(m_sChar[i].idx%9 == 4) {
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = false;
													if(rand.nextInt(2) == 0)
														m_sChar[i].magickind = true;
													
													PlaySound(14, false);
												}
												
												m_sChar[i].target = j;
												m_sChar[i].tx = m_sMonster[j].x;
												
												if(m_sChar[i].idx%9 == 8) {
													PlaySound(37, false);
												}
											} else {
												m_sChar[i].ani = 0;
												m_sChar[i].state = CHAR_STATE.WAIT;
											}
											
											break;
										}
									}
								}
								
								// The building check runs after the monster scan, whatever that
								// scan decided, and sets tx to the building when it fires.
								if(nCastleEnergy[1] > 0) {
									if(m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60)) {
										if(m_sChar[i].atkfrm >= nTempFrm) {
											if(m_sChar[i].idx%9 == 4) {
												if(rand.nextInt(2) == 0) {
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = true;
													
													m_sChar[i].state = CHAR_STATE.ATTACK;
													PlaySound(14, false);										
												} else {
													m_sChar[i].state = CHAR_STATE.WAIT;
												}
											} else
												m_sChar[i].state = CHAR_STATE.ATTACK;
											m_sChar[i].atkfrm = 0;
											m_sChar[i].ani = 0;
											
											m_sChar[i].tx = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
											
											if(m_sChar[i].idx%9 == 8) {
												PlaySound(37, false);
											}
										} else {
											m_sChar[i].ani = 0;
											m_sChar[i].state = CHAR_STATE.WAIT;
										}
									}
								}
							}
						}
					}
					
					// Keeps the walk frame cycling 1, 0, 1, 0; a state change this tick has
					// already set ani to 0, which this leaves alone.
					if(m_sChar[i].ani > 1)
						m_sChar[i].ani = 0;
					
					break;
				}
				case SKILL:
					
					break;
				}
			}
		
			// A hit flash lasts three ticks: hitani 1 and 2 keep it, and 3 clears it.
			if(m_sChar[i].hit) {
				m_sChar[i].hitani++;
				if(m_sChar[i].hitani > 2) {
					m_sChar[i].hit = false;
					m_sChar[i].hitani = 0;
				}
			}
			// Five damage-popup slots; -1 means idle, and an active slot is cleared once its
			// counter reaches 5.
			for(int j = 0; j < 5; j++) {
				if(m_sChar[i].dmgani[j] >= 0) {
					m_sChar[i].dmgani[j]++;
					
					if(m_sChar[i].dmgani[j] >= 5)
						m_sChar[i].dmgani[j] = -1;
				}
			}
			
			// Undoes the facing flip made at the start of the tick for units with light active.
			if(m_sChar[i].light > 0) {
				if(m_sChar[i].dir == 0)
					m_sChar[i].dir = 1;
				else
					m_sChar[i].dir = 0;
			}
			
			// Status timers count down once per tick and stop at 0. sleep and icy block the state
			// machine, fast and slow change walking speed, and light drives the facing flip.
			if(m_sChar[i].poison > 0) {
				m_sChar[i].poison--;
			}
			
			if(m_sChar[i].fast > 0) {
				m_sChar[i].fast--;
			}
			if(m_sChar[i].slow > 0) {
				m_sChar[i].slow--;
			}
			if(m_sChar[i].sleep > 0) {
				m_sChar[i].sleep--;
			}
			if(m_sChar[i].icy > 0) {
				m_sChar[i].icy--;
			}
			if(m_sChar[i].light > 0) {
				m_sChar[i].light--;
			}
			if(m_sChar[i].powerup > 0) {
				m_sChar[i].powerup--;
			}
		}
	}
}
