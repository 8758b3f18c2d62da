/*
 * Holds the state of one combat stage drawn on an Android SurfaceView, and resolves a single frame
 * of combat in CheckDie. The hero, allied units, monsters, missiles and traps sit in fixed arrays
 * of 100 slots (one object for the hero), each live only while exist is true. CheckDie walks them
 * in a fixed order: allied and hero attacks, healing, spells, player missiles, item effects,
 * traps, monster attacks, status damage, monster missiles, traps on allies and poison, then death
 * handling. Most hits only lower hp, so death states are set in one pass at the end.
 * nCastleEnergy[0] (the portal near PtoD(242)) and nCastleEnergy[1] (the building at the stage's
 * right end) decide the lose or win popup and its score.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Used only for the monster coin-drop roll in the death pass.
	 */
	Random rand = new Random();
	
	/**
	 * Only iMonsterBuilding[0] is read here; its width and height size the right-edge building's
	 * hit area.
	 */
	Bitmap[] iMonsterBuilding = new Bitmap[2];
	Bitmap[] iPortal = new Bitmap[7];
	Bitmap[] iHero = new Bitmap[6];
	/**
	 * Indexed [ally idx][stdimg]; the image height sets the vertical extent of an ally's box when
	 * it is tested against missiles.
	 */
	Bitmap[][] iChar;
	/**
	 * Indexed [kind][idx][stdimg] for monsters with idx 0..4; those with idx 5..10 use
	 * iMonster2[idx-5], and higher idx use iBoss.
	 */
	Bitmap[][][] iMonster;
	Bitmap[][] iMonster2;
	Bitmap[] iBoss;
	/**
	 * Frame widths of iEffFire[1] and iEffFire[2] set the horizontal band that the idx%9==4
	 * caster's fire spells cover.
	 */
	Bitmap[] iEffFire;

	/**
	 * One-based: read as nWorldFocus-1. Values up to 10 record results per mission, higher values
	 * per world.
	 */
	static int nWorldFocus;
	int[] nWorldClear;
	/**
	 * Star count per [world-1][mission], raised (never lowered) to (nResult-1)/20+1, so it stays
	 * in 1..3 once set.
	 */
	int[][] nMissionClear;
	boolean[][] bBonusMissionOpen;
	int[][] nBonusMissionClear;
	/**
	 * Indexed by nBGIdx. PtoD of this value gives the stage's right end, which all building hit
	 * tests use.
	 */
	int[] nStageSize;
	/**
	 * [0] is the portal that monsters attack, [1] the building that allies attack; damage goes
	 * through SetDmg(10,...) and SetDmg(20,...) respectively, and each is only attacked while
	 * above 0.
	 */
	int[] nCastleEnergy;
	int nBGIdx;
	int nNowMission;
	/**
	 * Blocks the result popup from being opened again on later frames.
	 */
	boolean bPopup;

	int nMonBDDieAni;
	/**
	 * Counts frames of fire contact with the building; each fifth one deals 1 damage and resets
	 * it, and a direct missile hit also resets it.
	 */
	int nMonBDFireCnt;
	int nPortalDieAni;
	int nPortalFireCnt;

	/**
	 * Win score from 20 to 60: a time part (10..30) plus an ally-loss part (10..30).
	 */
	int nResult;
	/**
	 * Counts allies that entered DIE this stage; fewer losses give a higher score.
	 */
	int nResultCnt;
	int nResultExp;
	/**
	 * [0] holds the stage start in milliseconds, [1] the elapsed time measured at the win.
	 */
	long[] nResultTime;

	CharInfo[] m_sCharInfo;
	/**
	 * Allied units; behaviour keys on idx%9, so idx and idx+9 act alike, as missiles 100/110 and
	 * 101/111 use CharInfo 1/10 and 5/14.
	 */
	Char[] m_sChar;
	Levelup[] m_sLvup;
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	MonInfo[] m_sMonInfo;
	Monster[] m_sMonster;
	Missile[] m_sMissile;
	Trap[] m_sTrap;

	/**
	 * Indexed by missile idx-400; slots 0, 1, 3 and 6 are read here.
	 */
	int nItemDmg[];
	
	public enum CHAR_STATE { ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL };
	public enum MONSTER_STATE { ANGRY, ATTACK, DIE, DIE2, DOWN, JUMP, MISS, SMALL, TEARS, WAIT, WALK, SKILL };

	// Resolves hits, healing, traps and status damage for the current frame, handles deaths and checks for the end of the stage.
	public void	CheckDie()
	{
		// Hero idx 0 strikes only on animation frame 2 of ATTACK, and hits every live monster
		// ahead of it (larger x) whose box overlaps, with no break after the first.
		if(m_sHero.exist && m_sHero.idx == 0 && m_sHero.state == CHAR_STATE.ATTACK && m_sHero.ani == 2)
		{
			for(int i=0;i<100;i++)
				if(m_sMonster[i].exist && m_sMonster[i].hp > 0 && m_sHero.x < m_sMonster[i].x)
				{
					if(CheckRect(m_sHero.x,m_sHero.y,m_sHero.stdsize,20,m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20))
					{
						m_sMonster[i].hp-=m_sHero.atk;
						m_sMonster[i].hit = true;
						m_sMonster[i].hitani = 0;
						SetDmgAni(2,i,m_sHero.atk);
						PlaySound(37,false);
					}
				}
			// The hero's front edge, x + stdsize/2, is compared with the building's left boundary,
			// PtoD(nStageSize) - building width/3 + PtoD(60).
			if(nCastleEnergy[1] > 0)
				if(m_sHero.x + m_sHero.stdsize/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
				{
					SetDmg(20,m_sHero.atk);
					PlaySound(37,false);
				}
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist)
			{
				// Only allies whose idx%9 is 0, 2, 3, 6 or 8 deal damage on their own ATTACK frame
				// 2; the rest act through missiles or spells.
				if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6 || m_sChar[i].idx%9 == 8)
				{
					if(m_sChar[i].state == CHAR_STATE.ATTACK && m_sChar[i].ani == 2)
					{
						int nTempRange = m_sChar[i].stdsize;
						// Type 8 reaches 100 further. Damage builds up: for example, atk 12 with
						// special 1 and an active powerup gives 12+5+10 = 27.
						if(m_sChar[i].idx%9 == 8) nTempRange+=100;
						int nTempDmg = m_sChar[i].atk;
						if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) nTempDmg+=5;
						if(m_sChar[i].powerup > 0) nTempDmg+=10;
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0 && m_sChar[i].x < m_sMonster[j].x)
								if(CheckRect(m_sChar[i].x,m_sChar[i].y,nTempRange,20,m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20))
								{
									m_sMonster[j].hp -= nTempDmg;
									m_sMonster[j].hit = true;
									m_sMonster[j].hitani = 0;
									SetDmgAni(2,j,nTempDmg);
									if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
									else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
									
									// Types 2 and 6 hit every monster in reach. The others stop at
									// the first slot that overlaps, which need not be the nearest
									// one, and set nTempRange to 0 as a marker that the strike was
									// used.
									if(m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 6) { }
									else { nTempRange = 0; break; }
								}
						// Types 0, 3 and 8 reach the building only if their strike hit no monster,
						// since a hit zeroed nTempRange.
						if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 8)
							if(nTempRange != 0)
							{
								if(nCastleEnergy[1] > 0)
									if(m_sChar[i].x + nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
									{
										SetDmg(20,nTempDmg);
										if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
										else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
									}
							}
						// Types 2 and 6 hit the building as well as any monsters, because their
						// range is never zeroed.
						if(m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 6)
							if(nCastleEnergy[1] > 0)
								if(m_sChar[i].x + nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
								{
									SetDmg(20,nTempDmg);
									if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
									else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
								}
					}
				}
			}
		// Hero idx 2 heals target[0] once, on spell frame 8, by its atk, and hp is capped at that
		// ally's maxhp.
		if(m_sHero.exist && m_sHero.idx == 2 && m_sHero.magic && m_sHero.magicani == 8)
		{
			if(m_sChar[m_sHero.target[0]].exist && m_sChar[m_sHero.target[0]].state != CHAR_STATE.DIE)
			{
				m_sChar[m_sHero.target[0]].hp+=m_sHero.atk;
				if(m_sChar[m_sHero.target[0]].hp > m_sChar[m_sHero.target[0]].maxhp) m_sChar[m_sHero.target[0]].hp = m_sChar[m_sHero.target[0]].maxhp;
			}
		}
		// The skill heal fires on one frame, skilldelay[1]-8, for target slots 1..10; -1 marks an
		// empty slot. Each ally gains five times atk, for example atk 6 gives +30, capped at
		// maxhp.
		if(m_sHero.exist && m_sHero.idx == 2 && m_sHero.skill == 2 && m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-8)
		{
			for(int i=1;i<11;i++)
				if(m_sHero.target[i] != -1 && m_sChar[m_sHero.target[i]].exist && m_sChar[m_sHero.target[i]].state != CHAR_STATE.DIE)
				{
					m_sChar[m_sHero.target[i]].hp+=m_sHero.atk*5;
					if(m_sChar[m_sHero.target[i]].hp > m_sChar[m_sHero.target[i]].maxhp) m_sChar[m_sHero.target[i]].hp = m_sChar[m_sHero.target[i]].maxhp;
					PlaySound(17,false);
				}
		}
		// idx%9==7 allies heal on spell frame 8. A target of 100 means the hero, who gets a fixed
		// 20, capped by HeroInfo maxhp; any other target is an ally slot healed by the caster's
		// atk.
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].idx%9 == 7 && m_sChar[i].magic)
			{
				if(m_sChar[i].magicani == 8)
				{
					if(m_sChar[i].target == 100)
					{
						if(m_sHero.exist && m_sHero.state != CHAR_STATE.DIE)
						{
							m_sHero.hp+=20;
							if(m_sHero.hp > m_sHeroInfo[m_sHero.idx].maxhp) m_sHero.hp = m_sHeroInfo[m_sHero.idx].maxhp;
							PlaySound(20,false);
						}
					}
					else
					{
						if(m_sChar[m_sChar[i].target].exist && m_sChar[m_sChar[i].target].state != CHAR_STATE.DIE)
						{
							m_sChar[m_sChar[i].target].hp+=m_sChar[i].atk;
							if(m_sChar[m_sChar[i].target].hp > m_sChar[m_sChar[i].target].maxhp) m_sChar[m_sChar[i].target].hp = m_sChar[m_sChar[i].target].maxhp;
							PlaySound(20,false);
						}
					}
				}
			}
		// The idx%9==4 caster has three spell phases: a single-target bolt (magickind false, frame
		// 47), a fire burst (true, frame 7), and lingering fire over frames 13..113.
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].idx%9 == 4 && m_sChar[i].magic)
			{
				if(!m_sChar[i].magickind && m_sChar[i].magicani == 47)
				{
					if(m_sMonster[m_sChar[i].target].exist && m_sMonster[m_sChar[i].target].hp > 0)
					{
						m_sMonster[m_sChar[i].target].hp-=m_sChar[i].atk;
						SetDmgAni(2,m_sChar[i].target,m_sChar[i].atk);
					}
				}
				else if(m_sChar[i].magickind && m_sChar[i].magicani == 7)
				{
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(CheckRectX(m_sChar[i].tx,iEffFire[1].getWidth()/6,m_sMonster[j].x,m_sMonster[j].stdsize))
								if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y <= PtoD(400))
								{
									m_sMonster[j].hp-=m_sChar[i].atk;
									m_sMonster[j].fire = true;
									m_sMonster[j].hitani = 0;
									SetDmgAni(2,j,m_sChar[i].atk);
								}
					// Half of the band width (width/12) is added to tx to find the burst's right
					// edge for the building test.
					if(nCastleEnergy[1] > 0)
						if(m_sChar[i].tx + iEffFire[1].getWidth()/12 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
							SetDmg(20,m_sChar[i].atk);
				}
				else if(m_sChar[i].magickind && 13 <= m_sChar[i].magicani && m_sChar[i].magicani <= 113)
				{
					// Lingering fire counts contact frames per monster in firecnt and takes 1 hp
					// on every fifth, so 100 frames of contact cost 20 hp.
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(CheckRectX(m_sChar[i].tx,iEffFire[2].getWidth()/4,m_sMonster[j].x,m_sMonster[j].stdsize))
								if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y < PtoD(400))
								{
									m_sMonster[j].firecnt++;
									if(m_sMonster[j].firecnt >= 5)
									{
										m_sMonster[j].hp--;
										m_sMonster[j].fire = true;
										m_sMonster[j].hitani = 0;
										m_sMonster[j].firecnt = 0;
										SetDmgAni(2,j,1);
									}
								}
					if(nCastleEnergy[1] > 0)
						if(m_sChar[i].tx + iEffFire[2].getWidth()/8 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
						{
							// The building has no per-object counter, so one shared nMonBDFireCnt
							// ticks for it instead.
							nMonBDFireCnt++;
							if(nMonBDFireCnt >= 5)
							{
								SetDmg(20,1);
								nMonBDFireCnt = 0;
							}		
						}
				}
			}
		// Chooses the frames on which a player or item missile deals damage. 100..199 deal it
		// every frame except 101/111, which deal it only at ani 0. Then 200 at ani 196, 300 once
		// ani > 0, 400 at ani 1 or from 7 on, 401 once ani > 0, 403 at 12, and 407 at 0.
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist)
				if((100 <= m_sMissile[i].idx && m_sMissile[i].idx < 200 && m_sMissile[i].idx != 101 && m_sMissile[i].idx != 111) || 
					(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) && m_sMissile[i].ani == 0 || 
					m_sMissile[i].idx == 200 && m_sMissile[i].ani == 196 || 
					m_sMissile[i].idx == 300 && m_sMissile[i].ani > 0 || 
					m_sMissile[i].idx == 400 && (m_sMissile[i].ani == 1 || m_sMissile[i].ani >= 7) || 
					m_sMissile[i].idx == 401 && m_sMissile[i].ani > 0 || 
					m_sMissile[i].idx == 403 && m_sMissile[i].ani == 12 || 
					m_sMissile[i].idx == 407 && m_sMissile[i].ani == 0)
				{
					int nTempDmg = 0;
					// Ally missiles take the owning unit type's base atk plus its level-up bonus.
					// Missile 120 truncates half the hero's atk (atk 15 gives 7), and 407 keeps 0
					// because it only picks a target.
					if(m_sMissile[i].idx == 100) nTempDmg = m_sCharInfo[1].atk+m_sLvup[1].atk;
					else if(m_sMissile[i].idx == 110) nTempDmg = m_sCharInfo[10].atk+m_sLvup[10].atk;
					else if(m_sMissile[i].idx == 101) nTempDmg = m_sCharInfo[5].atk+m_sLvup[5].atk;
					else if(m_sMissile[i].idx == 111) nTempDmg = m_sCharInfo[14].atk+m_sLvup[14].atk;
					else if(m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) nTempDmg = m_sHero.atk;
					else if(m_sMissile[i].idx == 120) nTempDmg = (int)(m_sHero.atk*0.5);
					else if(m_sMissile[i].idx == 200) nTempDmg = 20;
					else if(m_sMissile[i].idx == 300) nTempDmg = 50;
					else if(m_sMissile[i].idx == 400) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					else if(m_sMissile[i].idx == 401) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					else if(m_sMissile[i].idx == 403) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					// Most missile boxes are shifted up by half their height; 200 is shifted down
					// by the same amount.
					int nTempY = m_sMissile[i].stdsizey/2;
					if(m_sMissile[i].idx == 200) nTempY = -m_sMissile[i].stdsizey/2;
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
						{
							int nTempHeight;
							// Monster height comes from whichever image table matches its idx
							// range, as for the fields above.
							if(m_sMonster[j].idx <= 4) nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
							else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
							else nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
							// exist is checked again inside the loop because a missile can be
							// removed part-way through, such as 130 after its tenth hit.
							if(m_sMissile[i].exist && CheckRect(m_sMissile[i].x,m_sMissile[i].y-nTempY,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
																m_sMonster[j].x,m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize,nTempHeight))
							{
								// From frame 7, missiles 300 and 400 act as lingering fire in the
								// ground lane, costing 1 hp every fifth contact frame instead of
								// their full damage.
								if((m_sMissile[i].idx == 300 || m_sMissile[i].idx == 400) && m_sMissile[i].ani >= 7)
								{
									if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y < PtoD(400))
									{
										m_sMonster[j].firecnt++;
										if(m_sMonster[j].firecnt >= 5)
										{
											m_sMonster[j].hp--;
											m_sMonster[j].fire = true;
											m_sMonster[j].hitani = 0;
											m_sMonster[j].firecnt = 0;
											SetDmgAni(2,j,1);
										}
									}
								}
								else
								{
									if(m_sMissile[i].idx == 407)
									{
										// 407 only records the first overlapping monster; the slow
										// is applied later, in the item pass.
										m_sMissile[i].target = j;
										break;
									}
									else
									{
										m_sMonster[j].hp -= nTempDmg;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,nTempDmg);
										if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 110 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) PlaySound(35,false);
										else if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) PlaySound(37,false);
										else if(m_sMissile[i].idx == 120) PlaySound(37,false);
										// 130 passes through enemies and is removed after 10 hits,
										// counted over monsters and the building together.
										if(m_sMissile[i].idx == 130) 
										{ 
											m_sMissile[i].cnt++; 
											if(m_sMissile[i].cnt >= 10) m_sMissile[i].exist = false; 
										} 
										else if(m_sMissile[i].idx == 401) m_sMonster[j].icy = 60;
										else if(m_sMissile[i].idx == 403) m_sMonster[j].thunder = 80;
										// 101/111 move to ani 1, so the selection above skips them
										// on later frames. 100, 102 and 110 vanish on their first
										// hit; break ends the monster scan for them.
										if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) m_sMissile[i].ani = 1;
										else if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 110)
										{
											m_sMissile[i].exist = false;
											break;
										}
									}
								}
							}
						}
					// The building's hit box is width/3 - PtoD(60) wide and as tall as the image,
					// placed from PtoD(436), and it is tested only if the missile survived the
					// monster scan.
					if(m_sMissile[i].exist && nCastleEnergy[1] > 0)
						if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-nTempY,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
									PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/6+PtoD(30),PtoD(436)-iMonsterBuilding[0].getHeight()/2,
									iMonsterBuilding[0].getWidth()/3-PtoD(60),iMonsterBuilding[0].getHeight()))
						{
							if((m_sMissile[i].idx == 300 || m_sMissile[i].idx == 400) && m_sMissile[i].ani >= 7)
							{
								nMonBDFireCnt++;
								if(nMonBDFireCnt >= 5)
								{
									SetDmg(20,1);
									nMonBDFireCnt = 0;
								}
							}
							else
							{
								SetDmg(20,nTempDmg);
								// A direct hit restarts the building's fire-tick count.
								nMonBDFireCnt = 0;
								if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 110 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) PlaySound(35,false);
								else if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) PlaySound(37,false);
								else if(m_sMissile[i].idx == 120) PlaySound(37,false);
								if(m_sMissile[i].idx == 130) 
								{ 
									m_sMissile[i].cnt++; 
									if(m_sMissile[i].cnt >= 10) m_sMissile[i].exist = false; 
								}
								if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) m_sMissile[i].ani = 1;
								else if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 110) m_sMissile[i].exist = false;
							}
						}
				}
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist && m_sMissile[i].idx == 406)
			{
				// Healing item 406: at ani 0 it targets the last overlapping ally in slot order,
				// because the loop does not break. At ani 5 it heals every ally within 5 of that
				// target's x by nItemDmg[6], capped at maxhp.
				if(m_sMissile[i].ani == 0)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
											m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
								m_sMissile[i].target = j;
				}
				else if(m_sMissile[i].ani == 5)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(m_sChar[m_sMissile[i].target].x-5 <= m_sChar[j].x && m_sChar[j].x <= m_sChar[m_sMissile[i].target].x+5)
							{
								m_sChar[j].hp+=nItemDmg[m_sMissile[i].idx-400];
								if(m_sChar[j].hp > m_sChar[j].maxhp) m_sChar[j].hp = m_sChar[j].maxhp;
							}
				}
			}
			else if(m_sMissile[i].exist && m_sMissile[i].idx == 407)
			{
				// At ani 2, 407 sets slow to 40 for every live monster within 5 of its chosen
				// target's x.
				if(m_sMissile[i].ani == 2)
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(m_sMonster[m_sMissile[i].target].x-5 <= m_sMonster[j].x && m_sMonster[j].x <= m_sMonster[m_sMissile[i].target].x+5)
								m_sMonster[j].slow = 40;
			}
			else if(m_sMissile[i].exist && m_sMissile[i].idx == 408)
			{
				// 408 targets only melee-type allies (idx%9 of 0, 2, 3, 6 or 8), and at ani 2
				// gives each such ally near the target a powerup of 200, which adds 10 to melee
				// damage above.
				if(m_sMissile[i].ani == 0)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(m_sChar[j].idx%9 == 0 || m_sChar[j].idx%9 == 2 || m_sChar[j].idx%9 == 3 || m_sChar[j].idx%9 == 6 || m_sChar[j].idx%9 == 8)
								if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
												m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
									m_sMissile[i].target = j;
				}
				else if(m_sMissile[i].ani == 2)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist)
							if(m_sChar[j].idx%9 == 0 || m_sChar[j].idx%9 == 2 || m_sChar[j].idx%9 == 3 || m_sChar[j].idx%9 == 6 || m_sChar[j].idx%9 == 8)
								if(m_sChar[m_sMissile[i].target].x-5 <= m_sChar[j].x && m_sChar[j].x <= m_sChar[m_sMissile[i].target].x+5)
									m_sChar[j].powerup = 200;
				}
			}
		for(int i=0;i<100;i++)
			if(m_sTrap[i].exist)
			{
				switch(m_sTrap[i].idx)
				{
					// Trap 0 removes a non-boss monster (idx <= 5) within 5 of its x. Setting
					// exist false skips the death pass, so such kills give no money.
					case 0:
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
								if(m_sMonster[j].idx <= 5)
									if(m_sTrap[i].x-5 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+5)
									{
										m_sMonster[j].hp = 0;
										m_sMonster[j].exist = false;
										m_sTrap[i].ani = 5;
										PlaySound(23,false);
									}
						break;
					case 100:
					case 102:
					case 104:
						// Grab traps store their victim in target: 100..199 is monster slot
						// target-100, and 0..99 is an ally slot, handled in the later trap pass.
						// On the grab frame the victim is removed and target reset to -1.
						if(100 <= m_sTrap[i].target && m_sTrap[i].target < 200)
							if((m_sTrap[i].idx == 100 && m_sTrap[i].ani == 2) ||
								(m_sTrap[i].idx == 102 && m_sTrap[i].ani == 3) ||
								(m_sTrap[i].idx == 104 && m_sTrap[i].ani == 2))
							{
								m_sMonster[m_sTrap[i].target-100].hp = 0;
								m_sMonster[m_sTrap[i].target-100].exist = false;
								m_sTrap[i].target = -1;
							}
						break;
					case 101:
					case 103:
						// Area traps raise a per-monster trapcnt on each frame of overlap; every
						// twentieth frame costs 5 hp.
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist)
							{
								if(CheckRect(m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
								{
									m_sMonster[j].trapcnt++;
									if(m_sMonster[j].trapcnt >= 20)
									{
										m_sMonster[j].hp -= 5;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,5);
										m_sMonster[j].trapcnt = 0;
									}
								}
							}
						break;
					case 200:
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
								if(m_sMonster[j].idx <= 5)
									if(m_sTrap[i].ani == 1)
										if(m_sTrap[i].x-50 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+50)
										{
											m_sMonster[j].hp = 0;
											m_sMonster[j].exist = false;
											m_sTrap[i].ani = 2;
											PlaySound(23,false);
										}
						break;
					case 201:
						// Trap 201 is armed by any slot's x within ±25 (exist is not checked
						// here). At ani 2 it deals 20 to every overlapping monster on each frame
						// it stays there.
						if(m_sTrap[i].ani == 0)
							for(int j=0;j<100;j++)
								if(m_sTrap[i].x-25 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+25)
								{
									m_sTrap[i].ani = 1;
									break;
								}
						if(m_sTrap[i].ani == 2)
							for(int j=0;j<100;j++)
								if(m_sMonster[j].exist)
								{
									if(CheckRect(m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20,m_sTrap[i].x,m_sTrap[i].y-m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
									{
										m_sMonster[j].hp -= 20;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,20);
									}
								}
						break;
				}
			}
		for(int i=0;i<100;i++)
			if(m_sMonster[i].exist && m_sMonster[i].icy == 0)
			{
				if(m_sMonster[i].state == MONSTER_STATE.ATTACK)
				{
					// The frame on which a monster's ATTACK lands depends on its idx, and for idx
					// 13 also on magickind.
					if(((m_sMonster[i].idx == 0 || m_sMonster[i].idx == 2) && m_sMonster[i].ani == 2) ||
						(m_sMonster[i].idx == 11 && m_sMonster[i].ani == 5) ||
						(m_sMonster[i].idx == 12 && m_sMonster[i].ani == 3) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 0 && m_sMonster[i].ani == 2) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 1 && m_sMonster[i].ani == 3) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 2 && m_sMonster[i].ani == 4))
					{
						int nTempRange = m_sMonster[i].stdsize;
						int nTempDmg = m_sMonster[i].atk;
						// idx 13 adds 10 per magickind level: atk 30 at magickind 2 deals 50.
						if(m_sMonster[i].idx == 13) nTempDmg+=m_sMonster[i].magickind*10;
						for(int j=0;j<100;j++)
							if(m_sChar[j].exist && m_sChar[j].hp > 0 && m_sMonster[i].x > m_sChar[j].x)
								if(CheckRect(m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20,m_sChar[j].x,m_sChar[j].y,m_sChar[j].stdsize,20))
									if(!(m_sChar[j].idx%9 == 7 && m_sChar[j].special == 1 && m_sChar[j].y < PtoD(480)-PtoD(100)+m_sChar[j].randY))
									{
										if(m_sMonster[i].idx == 0) PlaySound(32,false);
										else if(m_sMonster[i].idx == 2) PlaySound(33,false);
										else if(m_sMonster[i].idx == 11) PlaySound(33,false);
										else if(m_sMonster[i].idx == 12) PlaySound(32,false);
										else if(m_sMonster[i].idx == 13) PlaySound(37,false);
										m_sChar[j].hp -= nTempDmg;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,nTempDmg);
										// idx 0, 12 and 13 hit a single ally and stop; the others
										// hit every ally in reach, then the hero and the portal.
										if(m_sMonster[i].idx == 0 || m_sMonster[i].idx == 12 || m_sMonster[i].idx == 13)
										{
											nTempRange = 0;
											break;
										}
									}
						if(nTempRange != 0)
							if(m_sHero.exist && m_sHero.hp > 0 && m_sMonster[i].x > m_sHero.x)
								if(CheckRect(m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20,m_sHero.x,m_sHero.y,m_sHero.stdsize,20))
								{
									// idx 0 marks its strike used on the hero, so it cannot also
									// hit the portal.
									if(m_sMonster[i].idx == 0) nTempRange = 0;
									if(m_sMonster[i].idx == 0) PlaySound(32,false);
									else if(m_sMonster[i].idx == 2) PlaySound(33,false);
									else if(m_sMonster[i].idx == 11) PlaySound(33,false);
									else if(m_sMonster[i].idx == 12) PlaySound(32,false);
									else if(m_sMonster[i].idx == 13) PlaySound(37,false);
									m_sHero.hp -= nTempDmg;
									m_sHero.hit = true;
									m_sHero.hitani = 0;
									SetDmgAni(0,0,nTempDmg);
								}
						if(nTempRange != 0)
							if(nCastleEnergy[0] > 0)
								if(m_sMonster[i].x-nTempRange/2 <= PtoD(242)+iPortal[0].getWidth()/3)
								{
									SetDmg(10,nTempDmg);
									if(m_sMonster[i].idx == 0) PlaySound(32,false);
									else if(m_sMonster[i].idx == 2) PlaySound(33,false);
									else if(m_sMonster[i].idx == 11) PlaySound(33,false);
									else if(m_sMonster[i].idx == 12) PlaySound(32,false);
									else if(m_sMonster[i].idx == 13) PlaySound(37,false);
								}
					}
				}
			}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp > 0)
				if(!(m_sChar[i].idx%9 == 7 && m_sChar[i].special == 1 && m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY))
					if(m_sChar[i].icy == 2)
					{
						m_sChar[i].hp-=30;
						SetDmgAni(1,i,30);
					}
		if(m_sHero.exist && m_sHero.hp > 0)
			if(m_sHero.icy == 2)
			{
				m_sHero.hp-=30;
				SetDmgAni(0,100,30);
			}
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist && m_sMissile[i].idx < 100)
			{
				// Selects the frames on which monster missiles (idx < 100) deal damage: 50..59 at
				// ani 2, 60 at ani 1, and every frame for idx below 50 or above 60.
				if((50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60 && m_sMissile[i].ani == 2) ||
					(m_sMissile[i].idx == 60 && m_sMissile[i].ani == 1) || 
					m_sMissile[i].idx < 50 || m_sMissile[i].idx > 60)
				{
					int nTempDmg = 0;
					// Below 50, idx%10 picks the MonInfo base and idx/10 adds a bonus. For
					// example, idx 31 gives MonInfo[1].atk + 10, and idx 45 gives only the +15
					// bonus, because the base stays 0.
					if(m_sMissile[i].idx < 50) 
					{ 
						if(m_sMissile[i].idx%10 == 0) nTempDmg = m_sMonInfo[2].atk; 
						else if(m_sMissile[i].idx%10 == 1) nTempDmg = m_sMonInfo[1].atk; 
						else if(m_sMissile[i].idx%10 == 2) nTempDmg = m_sMonInfo[5].atk; 
						switch(m_sMissile[i].idx/10) 
						{ 
							case 1: nTempDmg+=3; break; 
							case 2: nTempDmg+=5; break; 
							case 3: nTempDmg+=10; break; 
							case 4: nTempDmg+=15; break; 
							default: break; 
						}
					}
					else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) nTempDmg = m_sMonInfo[m_sMissile[i].idx-50+6].atk;
					else if(m_sMissile[i].idx == 60) nTempDmg = m_sMonInfo[12].atk;
					else if(m_sMissile[i].idx == 70) nTempDmg = m_sMonInfo[14].atk;
					else if(m_sMissile[i].idx == 80) nTempDmg = m_sMonInfo[15].atk;
					else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani <= 5) nTempDmg = 50;
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
						{
							if(m_sMissile[i].exist && CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
								m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
								if(!(m_sChar[j].idx%9 == 7 && m_sChar[j].special == 1 && m_sChar[j].y < PtoD(480)-PtoD(100)+m_sChar[j].randY))
								{
									if(m_sMissile[i].idx < 50) 
									{ 
										if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
										else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
										else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
									}
									else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
									// 71 sets light to 80 on ani 2 and deals no damage.
									if(m_sMissile[i].idx == 71) { if(m_sMissile[i].ani == 2) m_sChar[j].light = 80; }
									else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6)
									{
										m_sChar[j].firecnt++;
										if(m_sChar[j].firecnt >= 5)
										{
											m_sChar[j].firecnt = 0;
											m_sChar[j].hp -= 10;
											m_sChar[j].hit = true;
											m_sChar[j].hitani = 0;
											SetDmgAni(1,j,10);
										}
									}
									else
									{
										// Missiles with idx below 50 and idx%10 == 0 also set
										// poison to 100. All idx below 50 vanish on their first
										// hit; the rest pass through every ally they touch.
										if(m_sMissile[i].idx < 50 && m_sMissile[i].idx%10 == 0) m_sChar[j].poison = 100;
										m_sChar[j].hp -= nTempDmg;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,nTempDmg);
										if(m_sMissile[i].idx < 50)
										{
											m_sMissile[i].exist = false;
											break;
										}
									}
								}
						}
					// The hero is tested after the allies. The portal branch is an else, so a
					// missile touching the hero does not also hit the portal on that frame; 71
					// never damages the portal.
					if(m_sMissile[i].exist && m_sHero.exist && m_sHero.hp > 0 &&
						CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
							m_sHero.x,m_sHero.y-iHero[m_sHero.stdimg].getHeight()/2,m_sHero.stdsize,iHero[m_sHero.stdimg].getHeight()))
					{
						if(m_sMissile[i].idx < 50) 
						{ 
							if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
							else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
							else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
						}
						else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
						if(m_sMissile[i].idx == 71) { if(m_sMissile[i].ani == 2) { m_sHero.light = 80; } }
						else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6)
						{
							m_sHero.firecnt++;
							if(m_sHero.firecnt >= 5)
							{
								m_sHero.firecnt = 0;
								m_sHero.hp -= 10;
								m_sHero.hit = true;
								m_sHero.hitani = 0;
								SetDmgAni(0,0,10);
							}
						}
						else
						{
							if(m_sMissile[i].idx < 50 && m_sMissile[i].idx%10 == 0) m_sHero.poison = 100;
							m_sHero.hp -= nTempDmg;
							m_sHero.hit = true;
							m_sHero.hitani = 0;
							SetDmgAni(0,0,nTempDmg);
							if(m_sMissile[i].idx < 50) m_sMissile[i].exist = false;
						}
					}
					else if(m_sMissile[i].exist && m_sMissile[i].idx != 71 && nCastleEnergy[0] > 0 &&
						CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
									PtoD(242)+iPortal[0].getWidth()/6,PtoD(480)-PtoD(40)-iPortal[0].getHeight()/2,iPortal[0].getWidth()/3,iPortal[0].getHeight()))
					{
						if(m_sMissile[i].idx < 50) 
						{ 
							if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
							else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
							else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
						}
						else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
						// Fire from 81 ticks the portal through nPortalFireCnt, 10 damage on every
						// fifth contact frame.
						if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6) 
						{ 
							nPortalFireCnt++; 
							if(nPortalFireCnt >= 5) 
							{ 
								SetDmg(10,10); 
								nPortalFireCnt = 0; 
							} 
						}
						else SetDmg(10,nTempDmg);
						if(m_sMissile[i].idx < 50) m_sMissile[i].exist = false;
					}
				}
			}
		for(int i=0;i<100;i++)
			if(m_sTrap[i].exist)
			{
				switch(m_sTrap[i].idx)
				{
					case 100:
					case 102:
					case 104:
						// Grab traps holding an ally slot (0..99) remove that ally on the grab
						// frame, with no death sound or nResultCnt increase.
						if(m_sTrap[i].target >= 0 && m_sTrap[i].target < 100)
							if((m_sTrap[i].idx == 100 && m_sTrap[i].ani == 2) ||
								(m_sTrap[i].idx == 102 && m_sTrap[i].ani == 3) ||
								(m_sTrap[i].idx == 104 && m_sTrap[i].ani == 2))
							{
								m_sChar[m_sTrap[i].target].hp = 0;
								m_sChar[m_sTrap[i].target].exist = false;
								m_sTrap[i].target = -1;
							}
						break;
					case 101:
					case 103:
						// The area traps count contact frames for the hero and each ally on their
						// own trapcnt: 5 damage per 20 frames.
						if(m_sHero.exist)
							if(CheckRect(m_sHero.x,m_sHero.y,m_sHero.stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
							{
								m_sHero.trapcnt++;
								if(m_sHero.trapcnt >= 20)
								{
									m_sHero.hp -= 5;
									m_sHero.hit = true;
									m_sHero.hitani = 0;
									SetDmgAni(0,0,5);
									m_sHero.trapcnt = 0;
								}
							}
						for(int j=0;j<100;j++)
							if(m_sChar[j].exist)
							{
								if(CheckRect(m_sChar[j].x,m_sChar[j].y,m_sChar[j].stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
								{
									m_sChar[j].trapcnt++;
									if(m_sChar[j].trapcnt >= 20)
									{
										m_sChar[j].hp -= 5;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,5);
										m_sChar[j].trapcnt = 0;
									}
								}
							}
						break;
				}
			}
		if(m_sHero.exist && m_sHero.hp > 0)
		{
			if(m_sHero.poison > 0)
				if(m_sHero.poison%5 == 3)
				{
					m_sHero.hp-=3;
					SetDmgAni(0,0,3);
				}
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp > 0)
				if(m_sChar[i].poison > 0)
					if(m_sChar[i].poison%5 == 3)
					{
						m_sChar[i].hp-=3;
						SetDmgAni(1,i,3);
					}
		// Death is applied here, after all damage, so units that fell this frame still acted. The
		// sound table is indexed by hero idx, which must be 0..2.
		if(m_sHero.exist && m_sHero.hp <= 0 && m_sHero.state != CHAR_STATE.DIE)
		{
			int nTempList[] = { 59, 60, 63 };
			PlaySound(nTempList[m_sHero.idx],false);
			m_sHero.state = CHAR_STATE.DIE;
			m_sHero.ani = 0;
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp <= 0 && m_sChar[i].state != CHAR_STATE.DIE)
			{
				// One sound per idx%9 type; each ally death also raises nResultCnt for the score.
				int nTempList[] = { 59, 60, 59, 60, 63, 64, 60, 63, 29 };
				PlaySound(nTempList[m_sChar[i].idx%9],false);
				m_sChar[i].state = CHAR_STATE.DIE;
				m_sChar[i].ani = 0;
				nResultCnt++;
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) m_sChar[i].degree = 200;
			}
		// Monsters already at hp <= 0 wait here while frozen, and die once icy returns to 0.
		for(int i=0;i<100;i++)
			if(m_sMonster[i].exist && m_sMonster[i].hp <= 0 && m_sMonster[i].state != MONSTER_STATE.DIE && m_sMonster[i].icy == 0)
			{
				int nTempList[] = { 58, 57, 61, 62, 56, 64, 11, 53, 49, 13, 13, 61, 58, 60, 56, 59 };
				PlaySound(nTempList[m_sMonster[i].idx],false);
				m_sMonster[i].state = MONSTER_STATE.DIE;
				m_sMonster[i].ani = 0;
				// Reward = base × (kind+1) × 0.3, truncated: idx 3 at kind 1 gives 100×2×0.3 = 60.
				// idx must be 0..15 to fit both tables.
				int nTempMoney[] = { 50, 60, 70, 100, 40, 200, 500, 500, 500, 500, 500, 5000, 10000, 20000, 40000, 100000 };
				SetMoney((int)(nTempMoney[m_sMonster[i].idx]*(m_sMonster[i].kind+1)*0.3f));
				// With UPDATE_VER on, regular monsters (idx <= 5) and bosses (idx >= 11) drop a
				// coin when nextInt(200) is below 20, one chance in ten.
				if(MainActivity.UPDATE_VER && (m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11))
					if(rand.nextInt(200) < 20)
						SetCoin(m_sMonster[i].x);
				switch(m_sMonster[i].idx)
				{
					case 6: PlaySound(11,false); break;
					case 7: PlaySound(53,false); break;
					case 8: PlaySound(49,false); break;
					case 9:
					case 10: PlaySound(13,false); break;
				}
			}
		// The loss is checked first, so if both energies run out on the same frame, the lose popup
		// wins. Each check also waits for its die animation counter to be 0.
		if(nCastleEnergy[0] <= 0 && nPortalDieAni == 0 && !bPopup) 
		{
			SetPopup(POPUP_STATE.RESULT_LOSE); 
			PlaySound(47,false);
		}
		else if(nCastleEnergy[1] <= 0 && nMonBDDieAni == 0 && !bPopup)
		{
			SetPopup(POPUP_STATE.RESULT_WIN);
			nResult = 0; 
			// Score example: a 75 s win with 12 allies lost gives 20 + 20 = 40.
			nResultTime[1] = System.currentTimeMillis()-nResultTime[0];
			if(nResultTime[1] <= 60000) nResult = 30;
			else if(60000 < nResultTime[1] && nResultTime[1] <= 120000) nResult = 20;
			else nResult = 10;
			if(nResultCnt <= 10) nResult += 30;
			else if(10 < nResultCnt && nResultCnt <= 20) nResult += 20;
			else nResult += 10;
			nResultExp = 0;
			if(nWorldFocus <= 10)
			{
				if(nMissionClear[nWorldFocus-1][nNowMission] < 3)
				{
					// nResult in (50,60] gives i=0 and 100 exp; (40,50] gives 95, down to (0,20]
					// with 80. Each full 10 hero levels takes 5 off, so 40 at level 23 gives 90-10
					// = 80. Exp is only given while the mission has fewer than 3 stars.
					int nTempScore[] = { 60, 50, 40, 30, 20, 0 };
					for(int i=0;i<5;i++)
						if(nTempScore[i+1] < nResult && nResult <= nTempScore[i])
						{
							nResultExp = 100-i*5-(m_sHero.lv/10)*5;
							break;
						}
				}
				// Stars come from (nResult-1)/20+1: 20 gives 1, 21..40 give 2, 41..60 give 3; the
				// stored value only ever rises.
				if(nMissionClear[nWorldFocus-1][nNowMission] < (nResult-1)/20+1)
					nMissionClear[nWorldFocus-1][nNowMission] = (nResult-1)/20+1;
				// Reaching 3 stars opens the bonus mission, unless the bonus mission is already
				// cleared.
				if(nMissionClear[nWorldFocus-1][nNowMission] == 3 && nBonusMissionClear[nWorldFocus-1][nNowMission] == 0)
					bBonusMissionOpen[nWorldFocus-1][nNowMission] = true;
			}
			else
			{
				// Worlds above 10 keep one clear level per world and give exp only while it is
				// below 2, using the same bands and formula as above.
				if(nWorldClear[nWorldFocus-1] < 2)
				{
					int nTempScore[] = { 60, 50, 40, 30, 20, 0 };
					for(int i=0;i<5;i++)
						if(nTempScore[i+1] < nResult && nResult <= nTempScore[i])
						{
							nResultExp = 100-i*5-(m_sHero.lv/10)*5;
							break;
						}
				}
				if(nWorldClear[nWorldFocus-1] < (nResult-1)/20+1)
					nWorldClear[nWorldFocus-1] = (nResult-1)/20+1;
			}
			PlaySound(46,false);
		}
	}
}
