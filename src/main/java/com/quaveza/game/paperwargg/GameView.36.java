/*
 * Renders the game's layered sprite effects and runs its sound, vibration and localized cartoon
 * screens on a SurfaceView. Each draw pass reads the shared hero, character, monster and missile
 * arrays and turns per-entity timers (skillfrm, magicani, ani, slow, icy) into an image, a frame
 * and an alpha, shifted by nMapX. Sound and vibration state is static, so one loaded set of clips
 * serves every instance. LoadSound must run before any PlaySound call, and SetcCartoon must run
 * before DrawCartoon.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * DrawGroundEff compares monster state only against ATTACK and SKILL to decide whether a glow
	 * is drawn.
	 */
	public enum MONSTER_STATE {ANGRY, ATTACK, DIE, DIE2, DOWN, JUMP, MISS, SMALL, TEARS, WAIT, WALK, SKILL};

	private static int[] $SWITCH_TABLE$com$qtt$game$paperwargg$GameView$CHAR_STATE;

	static String strPhoneNumber, strPhoneNumber2;
	static public int nLanguage;
	int nCartoonPage;

	/**
	 * LoadSound fills the 67 slots in resource-list order, so a slot index is the id that
	 * PlaySound, RestartSound and StopSound take.
	 */
	static AudioClip[] sSound = new AudioClip[67];
	/**
	 * Holds the index of the last clip started with repeat, so RestartSound and StopSound act on
	 * that looping track and not on one-shot effects; -1 makes both do nothing.
	 */
	static int nSoundIdx;

	static int nVolume, nWorldFocus;
	static boolean bVib;
	static Vibrator vib;

	Bitmap[] iEff, iEffFire, iEffMagic, iEffIce, iEffHeal, iEffHeroHeal, iEffBomb, iEffHeroSkill, iEffBoss;
	Bitmap[] iCartoon;

	/**
	 * nMapX is added to every entity x before drawing, which shifts world positions into screen
	 * space.
	 */
	int fCWidth, fHeight, fWidth, nMapX;
	
	Char[] m_sChar;
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	Missile[] m_sMissile;
	Monster[] m_sMonster;

	String cCartoon_ko[][];

	String cCartoon_en[][];

	String cCartoon[][];

	/**
	 * Draws under-sprite effects in a fixed order: hero skill and heal glows, then slow and ice
	 * markers, then each character's state and magic effects, then hero heal targets, then monster
	 * auras. Effects drawn later in this method overlap earlier ones.
	 */
	void DrawGroundEff()
	{
		// Indexed by hero idx; only the idx 2 branches read it, and they get 0.
		int nTempPosY[] = {4, 0, 0};

		if (m_sHero.exist)
		{

			if (m_sHero.idx == 0)
			{
				// Assuming skillfrm counts toward skilldelay D: the flash is drawn at half alpha
				// at D-3 and full alpha from D-10 to D-4.
				if (m_sHero.skillfrm[0] > 0)
				{
					if (m_sHero.skillfrm[0] == m_sHeroInfo[m_sHero.idx].skilldelay[0]-3)
					{
						DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(30), iEffHeroSkill[2], 50, 0, 8);
					}
					else if (m_sHero.skillfrm[0] >= m_sHeroInfo[0].skilldelay[0]-10 && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-4)
					{
						DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(30), iEffHeroSkill[2], 100, 0, 8);
					}

					if (m_sHero.skillfrm[0] >= m_sHeroInfo[0].skilldelay[0]-5 && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-3)
					{
						// The frame is D-3-skillfrm, so skillfrm D-5, D-4, D-3 picks frames 2, 1,
						// 0 of the 3-frame strip.
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(40), 3, iEffHeroSkill[4], m_sHeroInfo[m_sHero.idx].skilldelay[0]-3 - m_sHero.skillfrm[0], 100, 0, 8);
					}
				}
			}
			else if (m_sHero.idx == 2)
			{
				// The heal glow fades in and out: magicani 0 and 6 to 7 draw at 50, and 1 to 5
				// draw at 100.
				if (m_sHero.magic && m_sHero.magicani >= 0 && m_sHero.magicani <= 7)
				{

					int nTempAlpha = 50;
					if (m_sHero.magicani >= 1 && m_sHero.magicani <= 5)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}

				if (m_sHero.skill == 1 && m_sHero.skillfrm[0] >= m_sHeroInfo[2].skilldelay[0]-6 && m_sHero.skillfrm[0] <= m_sHeroInfo[2].skilldelay[0]-1)
				{
					int nTempAlpha = 50;
					if (m_sHero.skillfrm[0] >= m_sHeroInfo[2].skilldelay[0]-5 && m_sHero.skillfrm[0] <= m_sHeroInfo[2].skilldelay[0]-2)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}

				if (m_sHero.skill == 2 && m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-7 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]+0)
				{
					int nTempAlpha = 50;
					if (m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-5 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]-1)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}
			}

			if (m_sHero.slow > 0)
			{
				int nTempAlpha = 100;

				if (m_sHero.slow == 60)
				{
					nTempAlpha = 50;
				}

				// slow%3 cycles the 3 frames, for example slow 59 gives frame 2. The first tick at
				// 60 draws at half alpha.
				DrawCutImage(nMapX + m_sHero.x, m_sHero.y, 3, iEffBomb[6], m_sHero.slow%3, nTempAlpha, 0, 1);
			}

			if (m_sHero.icy > 0)
			{
				if (m_sHero.icy >= 60 && m_sHero.icy <= 52)
				{
					if (m_sHero.icy == 60 || m_sHero.icy == 53)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
					}
					else if (m_sHero.icy == 52)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
					}
					else if (m_sHero.icy == 58 || m_sHero.icy == 57)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
					}
					else
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
					}
				}
			}
		}

		int i;
		for (i = 0; i < m_sChar.length; i++)
		{
			if (m_sChar[i].exist)
			{
				if (m_sChar[i].slow > 0)
				{
					int nTempAlpha = 100;

					if (m_sChar[i].slow == 60)
					{
						nTempAlpha = 50;
					}

					DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y, 3, iEffBomb[6], m_sChar[i].slow%3, nTempAlpha, 0, 1);
				}

				if (m_sChar[i].icy > 0)
				{
					if (m_sChar[i].icy >= 60 && m_sChar[i].icy <= 52)
					{
						if (m_sChar[i].icy == 60 || m_sChar[i].icy == 53)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
						}
						else if (m_sChar[i].icy == 52)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
						}
						else if (m_sChar[i].icy == 58 || m_sChar[i].icy == 57)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
						}
						else
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
						}
					}
				}

				// case values come from the CHAR_STATE switch table
				switch ($SWITCH_TABLE$com$qtt$game$paperwargg$GameView$CHAR_STATE()[m_sChar[i].state.ordinal()])
				{
				case 1:
					// idx%9 groups character ids into nine kinds. Kind 4 gets a magic circle,
					// faint on frames 1 and 4 and solid on 2 and 3.
					if (m_sChar[i].idx%9 == 4)
					{
						if (m_sChar[i].ani == 1 || m_sChar[i].ani == 4)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEffMagic[0], 50, 0, 1);
						}
						else if (m_sChar[i].ani == 2 || m_sChar[i].ani == 3)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEffMagic[0], 100, 0, 1);
						}
					}
					break;
				case 4:
					// The effect shows only once the character is low enough on screen (randY
					// spreads the threshold) and special is 0. It is solid for frames 0 to 2 and
					// half alpha afterward.
					if (m_sChar[i].y >= PtoD(480) - PtoD(100) + m_sChar[i].randY && m_sChar[i].special == 0)
					{
						if (m_sChar[i].ani < 3)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEff[6], 100, 0, 1);
						}
						else
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEff[6], 50, 0, 1);
						}
					}
					break;
				default:
					break;
				}

				if (m_sChar[i].idx%9 == 7)
				{
					if (m_sChar[i].magic && m_sChar[i].magicani >= 5 && m_sChar[i].magicani <= 11)
					{
						int nTempAlpha = 100;
						if (m_sChar[i].magicani == 5)
						{
							nTempAlpha = 50;
						}
						else if (m_sChar[i].magicani == 10)
						{
							nTempAlpha = 60;
						}
						else if (m_sChar[i].magicani == 11)
						{
							nTempAlpha = 30;
						}
						// A target of 100 means the hero. Any other value is taken as an index
						// into m_sChar, so it must be a valid slot.
						if (m_sChar[i].target == 100)
						{
							DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(20), iEffHeal[1], nTempAlpha, 0, 8);
						}
						else
						{
							DrawImage(nMapX + m_sChar[m_sChar[i].target].x, m_sChar[m_sChar[i].target].y + PtoD(20), iEffHeal[1], nTempAlpha, 0, 8);
						}
					}
				}

				// Kind 4 with magickind set has a fire-cast burst at its target x (tx) during
				// magicani 11 to 20. DrawFireGround continues the ground fire from frame 13.
				if (m_sChar[i].idx%9 == 4 && m_sChar[i].magic && m_sChar[i].magickind && (m_sChar[i].magicani >= 11 && m_sChar[i].magicani <= 20))
				{
					DrawImage(nMapX + m_sChar[i].tx, m_sChar[i].y + PtoD(10), iEffFire[4], 100, 0, 8);
				}
			}
		}

		// target[0] is the single heal target of hero idx 2, and -1 means none. The glow is half
		// alpha on its first and last frames, 5 and 14.
		if (m_sHero.idx == 2 && m_sHero.magic && m_sHero.target[0] != -1 && m_sHero.magicani >= 5 && m_sHero.magicani <= 14)
		{
			int nTempAlpha = 100;
			if (m_sHero.magicani == 5 || m_sHero.magicani == 14)
			{
				nTempAlpha = 50;
			}

			DrawImage(nMapX + m_sChar[m_sHero.target[0]].x, m_sChar[m_sHero.target[0]].y + PtoD(20), iEffHeroHeal[2], nTempAlpha, 0, 8);
		}
		// The area heal (skill 2) marks up to ten characters held in target[1..10], skipping -1
		// slots. It shows from D-14 to D-5, half alpha at both ends.
		if (m_sHero.idx == 2 && m_sHero.skill == 2 && m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-14 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]-5)
		{
			int nTempAlpha = 100;
			if (m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-14 || m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-5)
			{
				nTempAlpha = 50;
			}

			for (i = 1; i < 11; i++)
			{
				if (m_sHero.target[i] != -1)
				{
					DrawImage(nMapX + m_sChar[m_sHero.target[i]].x, m_sChar[m_sHero.target[i]].y + PtoD(20), iEffHeroHeal[2], nTempAlpha, 0, 8);
				}
			}
		}

		for (i = 0; i < m_sMonster.length; i++)
		{
			if (m_sMonster[i].exist)
			{
				if (m_sMonster[i].slow > 0)
				{
					int nTempAlpha = 100;

					// Monsters start their slow marker at 40, where characters and the hero start
					// at 60. That tick alone draws at half alpha.
					if (m_sMonster[i].slow == 40)
					{
						nTempAlpha = 50;
					}

					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 3, iEffBomb[6], m_sMonster[i].slow%3, nTempAlpha, 0, 1);
				}

				if (m_sMonster[i].icy >= 60 && m_sMonster[i].icy <= 52)
				{
					if (m_sMonster[i].icy == 60 || m_sMonster[i].icy == 53)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
					}
					else if (m_sMonster[i].icy == 52)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
					}
					else if (m_sMonster[i].icy == 58 || m_sMonster[i].icy == 57)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
					}
					else
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
					}
				}
				
				// Monster 4 reuses the character kind-4 circle. Monster 11 and monsters 12 to 15
				// draw the boss aura during SKILL, and monster 14 also draws it during ATTACK. The
				// frame ranges that give full alpha differ per boss.
				if (m_sMonster[i].idx == 4)
				{
					if (m_sMonster[i].state == MONSTER_STATE.ATTACK)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 4)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffMagic[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani == 2 || m_sMonster[i].ani == 3)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffMagic[0], 100, 0, 1);
						}
					}
				}
				else if (m_sMonster[i].idx == 11)
				{
					if (m_sMonster[i].state == MONSTER_STATE.SKILL)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 5)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani >= 2 && m_sMonster[i].ani <= 4)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 100, 0, 1);
						}
					}
				}
				else if (m_sMonster[i].idx >= 12 && m_sMonster[i].idx <= 15)
				{
					if ((m_sMonster[i].idx == 14 && m_sMonster[i].state == MONSTER_STATE.ATTACK) || m_sMonster[i].state == MONSTER_STATE.SKILL)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 6)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani >= 2 && m_sMonster[i].ani <= 5)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 100, 0, 1);
						}
					}
				}
			}
		}
	}


	/**
	 * Draws burning ground for kind-4 fire magic and for some missiles. Both loops read exactly
	 * 100 slots, so m_sChar and m_sMissile must each hold at least 100 entries.
	 */
	public void DrawFireGround()
	{
		int i;
		for (i = 0; i < 100; i++)
		{
			if (m_sChar[i].idx%9 == 4 && m_sChar[i].magic && m_sChar[i].magickind && (m_sChar[i].magicani >= 13 && m_sChar[i].magicani <= 113))
			{
				// The frame is (magicani-12)%4, so magicani 13 gives frame 1 and 16 gives frame 0.
				// The 4-frame loop repeats across the 101 frames from 13 to 113.
				DrawCutImage(nMapX + m_sChar[i].tx, m_sChar[i].y + PtoD(10), 4, iEffFire[2], (m_sChar[i].magicani - 12)%4, 100, 0, 8);
			}
		}

		for (i = 0; i < 100; i++)
		{
			if (m_sMissile[i].exist)
			{
				 // Missile ids 81, 300 and 400 leave fire only after their first frames, past ani
				 // 5, 6 and 6. The y offset of 15 is raw, not PtoD-scaled.
				 if ((m_sMissile[i].idx == 81 && m_sMissile[i].ani > 5) || (m_sMissile[i].idx == 300 && m_sMissile[i].ani > 6) || (m_sMissile[i].idx == 400 && m_sMissile[i].ani > 6))
				 {
					 DrawCutImage(nMapX + m_sMissile[i].x, m_sMissile[i].y - 15, 4, iEffFire[2], m_sMissile[i].ani%4, 100, m_sMissile[i].dir, 8);
				 }
			}
		}
	}

	/**
	 * t of 0 starts an endless buzz, and any other t vibrates once for t milliseconds. Nothing
	 * happens while bVib is off.
	 */
	void PlayVib(int t)
	{
		if (bVib)
		{
			if (t == 0)
			{
				long[] pattern = {1000, 1000};
				// On Android a pattern alternates off and on times, and repeat index 0 restarts
				// it, so this waits 1 s, buzzes 1 s, and repeats until StopVib cancels it.
				vib.vibrate(pattern,0);
			}
			else
			{
				vib.vibrate(t);
			}
		}
	}

	void StopVib()
	{
		vib.cancel();
	}

	public void LoadSound(Context context)
	{
		// The list has 67 entries to match sSound, and its order fixes each sound's index.
		// Inserting or removing one shifts every later index used elsewhere.
		int[] nTempSoundList = 
		{
            R.raw.air_effect_1,		R.raw.air_effect_2,		R.raw.air_effect_3,		R.raw.air_effect_4,
        	R.raw.air_effect_5,		R.raw.air_effect_6,		R.raw.air_effect_7,     R.raw.build_destroy,
        	R.raw.button1,          R.raw.button2,          R.raw.cash,             R.raw.chicken,
        	R.raw.coin,             R.raw.dragon,           R.raw.effect01,         R.raw.effect02,
        	R.raw.effect03,         R.raw.effect04,         R.raw.effect05,         R.raw.effect06,
        	R.raw.effect07,         R.raw.effect08,         R.raw.effect09,         R.raw.effect10,
        	R.raw.effect11,         R.raw.effect12,         R.raw.effect13,         R.raw.effect14,
        	R.raw.effect15,         R.raw.elephant_flight,  R.raw.ex,               R.raw.finish,
        	R.raw.hit01,            R.raw.hit02,            R.raw.hit03,            R.raw.hit04,
            R.raw.hit05,            R.raw.hit06,            R.raw.hit07,            R.raw.hit08,
            R.raw.hit09,            R.raw.hit10,            R.raw.hit11,            R.raw.mission_battle,
            R.raw.mission_bonus,    R.raw.mission_boss,     R.raw.mission_clear,	R.raw.mission_fail,
            R.raw.mission_main,     R.raw.penguin,          R.raw.popup,            R.raw.sinario_enter,
            R.raw.walk,             R.raw.wyvern,           R.raw.opening,          R.raw.daeri_title,
            R.raw.die01,            R.raw.die02,            R.raw.die03,            R.raw.die04,
            R.raw.die05,            R.raw.die06,            R.raw.die07,            R.raw.die08,
            R.raw.die09,			R.raw.coin2,			R.raw.lvup
        };

		for (int i = 0; i < sSound.length; i++)
		{
			sSound[i] = new AudioClip(context, nTempSoundList[i]);
		}
	}

	public static void DestroySound()
	{
		for (int i = 0; i < sSound.length; i++)
		{
			sSound[i].release();
		}
	}

	public static int GetVolume()
	{
		return nVolume;
	}

	/**
	 * Only looping clips are remembered in nSoundIdx. A later looping call replaces the one
	 * RestartSound and StopSound will target.
	 */
	static void PlaySound(int idx, boolean repeat)
	{
		if (repeat)
		{
			nSoundIdx = idx;
			sSound[idx].loop();
		}
		else
		{
			sSound[idx].play();
		}
	}

	void RestartSound()
	{
		if (nSoundIdx != -1)
		{
			sSound[nSoundIdx].loop();
		}
	}

	void StopSound()
	{
		if (nSoundIdx != -1)
		{
			sSound[nSoundIdx].stop();
		}
	}

	static public int GetLanguage()
	{
		return nLanguage;
	}

	static String GetPhoneNumber()
	{
		return strPhoneNumber;
	}

	static String GetPhoneNumber2()
	{
		return strPhoneNumber2;
	}
	
	/**
	 * Language 0 selects the Korean pages, and any other value falls back to English.
	 */
	void SetcCartoon()
	{
		if (nLanguage == 0)
		{
			cCartoon = cCartoon_ko;
		}
		else
		{
			cCartoon = cCartoon_en;
		}
	}

	/**
	 * Clears to white, then draws the page image, the top corner icon, the page's text lines and
	 * the bottom corner icon.
	 */
	void DrawCartoon()
	{
		DrawRect(0, 0, fWidth, fHeight, 100, 255, 255, 255, true);

		DrawCutImage(PtoD(188),PtoD(148),4, iCartoon[0], nCartoonPage, 100, 0, 0);
		DrawImage(fWidth - PtoD(84), PtoD(6), iCartoon[1], 100, 0, 0);

		// Four pages belong to each pair of worlds. For example, nWorldFocus 3 and page 2 give row
		// 3/2*4+2 = 6, since integer division drops the half. Each text line sits 25 units below
		// the previous, starting at 60.
		for (int i = 0; i < cCartoon[nWorldFocus/2 * 4 + nCartoonPage].length; i++)
		{
			DrawStr(fCWidth, PtoD(60 + i * 25), cCartoon[nWorldFocus/2 * 4 + nCartoonPage][i],
				100,
				54,
				54,
				54,
				1,
				false,
				24
			);
		}
		DrawImage(fWidth - PtoD(84), PtoD(474), iCartoon[2], 100, 0, 3);
	}
}
