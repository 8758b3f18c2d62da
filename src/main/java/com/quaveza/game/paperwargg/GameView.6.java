/*
 * Runs a game's screen flow on a SurfaceView. SetGameState frees what the screen being left
 * loaded, sets up and loads the screen being entered, switches looping music, and only then
 * records the previous and new state. The logo and opening screens each keep a frame counter that
 * their Move methods advance every tick: the logo hands over to the title once its counter passes
 * a limit, and opening pages advance on touch. Arrays such as iChar, iMonster and iUI have no
 * allocation here, so they must be created before InitImage reads their lengths.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Size of the drawing surface; DrawLogo fills this whole area before drawing.
	 */
	int fWidth, fHeight;

	/**
	 * Six touch slots where -1 means no touch; OPKeyCheck reads only slots 4 and 5.
	 */
	int[] nTouch = new int[6];

	/**
	 * Both are written only at the end of SetGameState, so inside its switch eGameState still
	 * holds the screen being left.
	 */
	GAME_STATE eGameState, ePreState;
	int nMissionPage, nLogoAni, nOPPage, nOPAni, nNowMission;
	/**
	 * Static, so it is shared by every instance. PLAY treats it as 1-based and reads
	 * nMissionCnt[nWorldFocus - 1], which needs it to be at least 1 whenever it is 10 or less.
	 */
	static int nWorldFocus;
	int nMoney;

	// Image
	Bitmap iBG[] = new Bitmap[6], iBGobj[] = new Bitmap[11], iCannon[] = new Bitmap[11],
			iCannonEff[] = new Bitmap[3], iCannonIcon[] = new Bitmap[7],
			iMonsterBuilding[] = new Bitmap[2], iPortal[] = new Bitmap[7], iHero[] = new Bitmap[6],
			iChar[][], iMonster[][][], iBoss[], iUI[], iPopup[], iLogo[], iOpening[], iTitle[],
			iMainMenu[], iWorld[], iMission[], iSet[], iCash[], iResult[], iEff[],
			iEffFire[], iEffMagic[], iEffIce[], iEffHeal[], iEffMonAtk[], iEffBomb[],
			iEffFly[], iEffHeroSkill[], iEffBoss[], iEffLightning[], iEffSpecial[], iCartoon[], iCount[], iShadow,
			iEffHeroArrow, iEffLight, iEffShield;
	/**
	 * nSlotIdx needs at least 8 entries, with -1 marking an empty slot. nMissionCnt holds the
	 * mission count per world, indexed by world minus one. nTutoState entries go from 0 to 1 when
	 * a tutorial step becomes due.
	 */
	int[] nSlotIdx, nMissionCnt, nTutoState;
	Hero m_sHero;

	public enum GAME_STATE {
		START,
		LOGO,
		OPENING,
		TITLE,
		MAINMENU,
		WORLDMAP,
		MISSION,
		SET,
		PLAY,
		BONUS
	}

	/**
	 * Each case releases the resources of the specific screen being left, judged from eGameState,
	 * before loading its own, so entering a state from an unlisted predecessor frees nothing.
	 */
	public void SetGameState(GAME_STATE state) {
		switch (state) {
		case TITLE:
			if (eGameState == GAME_STATE.OPENING)
				DestroyOP();
			else if (eGameState == GAME_STATE.PLAY) {
				DestroyBG();
				DestroyUI();
				DestroyHero();
				DestroyCannon();
				DestroyChar();
				DestroyImage();
				DestroyBoss();
			}
			InitTT();
			LoadTT();
			PlaySound(48, true);
			break;
		case OPENING:
			DestroyLogo();
			InitOP();
			LoadOP();
			PlaySound(54, true);
			break;
		case MISSION:
			if (eGameState == GAME_STATE.WORLDMAP) {
				DestroyWM();
				nMissionPage = 0;
			} else if (eGameState == GAME_STATE.SET) {
				DestroySet();
				DestroyHero();
				DestroyCannon();
				StopSound();
				PlaySound(48, true);
			} else if (eGameState == GAME_STATE.PLAY) {
				DestroyHero();
				DestroyCannon();
				DestroyChar();
				DestroyImage();
				DestroyBoss();
				StopSound();
				PlaySound(48, true);
			} else if (eGameState == GAME_STATE.BONUS) {
				DestroyBG();
				DestroyCannon();
				DestroyHero();
				DestroyChar();
				DestroyImage();
				StopSound();
				PlaySound(48, true);
			}
			InitMS();
			LoadMS();
			LoadBG();
			// When FREE_VER is false, this case continues into the SET code and then the PLAY
			// code, and eGameState still holds the state before MISSION.
			if (MainActivity.FREE_VER)
				break;
			// otherwise continues into the SET setup
		case SET: {
			// Entering SET from the mission list or world map empties all 8 slots and switches the
			// music to track 43.
			if (eGameState == GAME_STATE.MISSION || eGameState == GAME_STATE.WORLDMAP) {
				if (eGameState == GAME_STATE.MISSION)
					DestroyMS();
				else {
					DestroyWM();
					LoadBG();
				}

				for (int i = 0; i < 8; i++)
					nSlotIdx[i] = -1;

				StopSound();
				PlaySound(43, true);
			}
			CheckLvup();
			InitSet();
			LoadSet();
			LoadChar(0);
			// An idx of -1 means no hero is set, so hero 0 is loaded.
			if (m_sHero.idx == -1)
				LoadHero(0);
			else
				LoadHero(m_sHero.idx);
			LoadCannon();

			// For example, with nMoney at 12000 and step 3 still 0, step 3 becomes 1; a step
			// already at 1 is never reset here.
			if (nMoney >= 10000 && nTutoState[3] == 0)
				nTutoState[3] = 1;

			if (nWorldFocus == 1 && nNowMission == 1 && nTutoState[4] == 0)
				nTutoState[4] = 1;

			if (MainActivity.FREE_VER)
				break;
		}
		// otherwise continues into the PLAY setup
		case PLAY:
			DestroySet();
			DestroyChar();
			LoadChar(1);
			LoadImage();
			// A boss loads on the last mission of worlds 1 to 10, or in any world from 12 up. With
			// nMissionCnt[0] = 5, world 1 mission 4 gives 4 == 5 - 1, so the boss loads. World 11
			// skips the boss here, but the music check below includes it.
			if ((nWorldFocus <= 10 && nNowMission == nMissionCnt[nWorldFocus - 1] - 1)
					|| nWorldFocus >= 12) {
				LoadBoss();
			}
			LoadCount();
			StartGame();
			if ((nWorldFocus <= 10 && nNowMission == nMissionCnt[nWorldFocus - 1] - 1)
					|| nWorldFocus >= 11) {
				StopSound();
				PlaySound(45, true);
			}
			break;
		// Frees only mission-screen resources. StartGame runs before StartBonusGame, so the bonus
		// setup follows the normal game start.
		case BONUS:
			DestroyMS();
			InitBonusGame();
			LoadBG();
			LoadCannon();
			LoadHero(m_sHero.idx);
			LoadChar(1);
			LoadImage();
			LoadCount();
			StartGame();
			StartBonusGame();
			StopSound();
			PlaySound(44, true);
			break;
		case WORLDMAP:
			// Only the path from the main menu resets the world focus to 0.
			if (eGameState == GAME_STATE.MAINMENU) {
				DestroyChar();
				DestroyBG();
				DestroyMM();
				nWorldFocus = 0;
			} else if (eGameState == GAME_STATE.MISSION) {
				DestroyBG();
				DestroyMS();
			} else if (eGameState == GAME_STATE.SET) {
				DestroySet();
				DestroyBG();
				DestroyHero();
				DestroyCannon();
				StopSound();
				PlaySound(48, true);
			} else if (eGameState == GAME_STATE.PLAY) {
				DestroyHero();
				DestroyCannon();
				DestroyChar();
				DestroyBG();
				DestroyImage();
				DestroyBoss();
				StopSound();
				PlaySound(48, true);
			}
			InitWM();
			LoadWM();
			break;
		case MAINMENU:
			if (eGameState == GAME_STATE.TITLE) {
				DestroyTT();
			} else if (eGameState == GAME_STATE.WORLDMAP) {
				DestroyWM();
			}

			InitMM();
			LoadMM();
			InitNoti();

			LoadChar(0);
			LoadBG();
			LoadUI();
			break;
		case LOGO:
			InitLogo();
			LoadLogo();
			// Entering the logo also hides a view and calls GetGift on MainActivity.
			MainActivity.SetVisibleVview(false);
			MainActivity.GetGift();
			break;
		default:
			break;
		}

		// Set after the switch so that every case above compares against the old state.
		ePreState = eGameState;
		eGameState = state;
	}

	/**
	 * Only drops references and does not pass the bitmaps to DestroyImage the way the Destroy
	 * methods do.
	 */
	public void InitImage() {
		for (int i = 0; i < iBG.length; i++)
			iBG[i] = null;

		for (int i = 0; i < iBGobj.length; i++)
			iBGobj[i] = null;

		for (int i = 0; i < iCannon.length; i++)
			iCannon[i] = null;

		for (int i = 0; i < iCannonEff.length; i++)
			iCannonEff[i] = null;

		for (int i = 0; i < iCannonIcon.length; i++)
			iCannonIcon[i] = null;

		for (int i = 0; i < iMonsterBuilding.length; i++)
			iMonsterBuilding[i] = null;

		for (int i = 0; i < iChar.length; i++)
			for (int j = 0; j < iChar[i].length; j++)
				iChar[i][j] = null;

		for (int i = 0; i < iHero.length; i++)
			iHero[i] = null;

		for (int i = 0; i < iMonster.length; i++)
			for (int j = 0; j < iMonster[i].length; j++)
				for (int k = 0; k < iMonster[j].length; k++)
					iMonster[i][j][k] = null;

		for (int i = 0; i < iEff.length; i++)
			iEff[i] = null;

		for (int i = 0; i < iUI.length; i++)
			iUI[i] = null;

		for (int i = 0; i < iPortal.length; i++)
			iPortal[i] = null;

		for (int i = 0; i < iPopup.length; i++)
			iPopup[i] = null;

		for (int i = 0; i < iSet.length; i++)
			iSet[i] = null;

		for (int i = 0; i < iWorld.length; i++)
			iWorld[i] = null;

		for (int i = 0; i < iMission.length; i++)
			iMission[i] = null;

		for (int i = 0; i < iResult.length; i++)
			iResult[i] = null;

		for (int i = 0; i < iEffFire.length; i++)
			iEffFire[i] = null;

		for (int i = 0; i < iEffMagic.length; i++)
			iEffMagic[i] = null;

		for (int i = 0; i < iEffIce.length; i++)
			iEffIce[i] = null;

		for (int i = 0; i < iLogo.length; i++)
			iLogo[i] = null;

		for (int i = 0; i < iTitle.length; i++)
			iTitle[i] = null;

		for (int i = 0; i < iOpening.length; i++)
			iOpening[i] = null;

		for (int i = 0; i < iEffHeal.length; i++)
			iEffHeal[i] = null;

		for (int i = 0; i < iMainMenu.length; i++)
			iMainMenu[i] = null;

		for (int i = 0; i < iEffMonAtk.length; i++)
			iEffMonAtk[i] = null;

		for (int i = 0; i < iEffBomb.length; i++)
			iEffBomb[i] = null;

		iEffHeroArrow = null;
		for (int i = 0; i < iEffFly.length; i++)
			iEffFly[i] = null;

		for (int i = 0; i < iEffHeroSkill.length; i++)
			iEffHeroSkill[i] = null;

		for (int i = 0; i < iBoss.length; i++)
			iBoss[i] = null;

		for (int i = 0; i < iEffBoss.length; i++)
			iEffBoss[i] = null;

		for (int i = 0; i < iEffLightning.length; i++)
			iEffLightning[i] = null;

		for (int i = 0; i < iCash.length; i++)
			iCash[i] = null;
		
		iShadow = null;
		
		for (int i = 0; i < iEffSpecial.length; i++)
			iEffSpecial[i] = null;
		
		iEffLight = null;
		iEffShield = null;
		
		for (int i = 0; i < iCartoon.length; i++)
			iCartoon[i] = null;
		
		for (int i = 0; i < iCount.length; i++)
			iCount[i] = null;
	}

	public void LoadLogo() {

		// iLogo may have at most two entries, or the lookup into these names goes out of bounds.
		String tempStr[] = { "logo_ds0", "logo_ds1" };

		for (int i = 0; i < iLogo.length; i++)
			iLogo[i] = getImage(tempStr[i]);
	}

	public void DestroyLogo() {
		for (int i = 0; i < iLogo.length; i++)
			DestroyImage(iLogo[i]);
	}

	public void InitLogo() {
		nLogoAni = 0;
	}

	public void MoveLogo() {
		nLogoAni++;

		// The counter starts at 0 and is incremented before the check, so the 61st call switches
		// to the title.
		if (nLogoAni > 60) {
			SetGameState(GAME_STATE.TITLE);
		}
	}

	public void DrawLogo() {
		int w[] = new int[] { 55, 27, 62, 27, 70, 23, 76, 22 };
		int dx[] = new int[] { 0, 0, 55, 0, 117, 0, 187, 0 };
		int h[] = new int[] { 52, 53, 63, 42, 74, 37, 80, 31 };
		int dy[] = new int[] { 0, 0, 52, 10, 115, 15, 189, 21 };

		int xx[] = new int[] { 0, 1, 2, 3, 2, 1, 0, 0, 0, 2, 1, 0 };

		int ww[] = new int[] { 69, 15, 74, 15, 82, 15, 88, 15 };
		int hh[] = new int[] { 55, 32, 60, 22, 66, 17, 69, 11, 66, 25, 60, 58, 55, 67, 55, 59, 55, 49, 66, 17,
				60, 22, 55, 32 };

		DrawRect(0, 0, fWidth, fHeight, 100, 255, 255, 255, true);

		// The first 30 frames show the first logo image and later frames show the second.
		if (nLogoAni < 30)
			DrawImage(0, 0, iLogo[0], 100, 0, 0);
		else {
			DrawImage(0, 0, iLogo[1], 100, 0, 0);
		}

	}

	public void InitOP() {
		nOPPage = 0;
		nOPAni = 0;
	}

	public void LoadOP() {
		// The number of names must be at least iOpening.length.
		String tempStr[] = { "op1_back", "op1_blood", "op1_man", "op1_mark", "op1_shark", "op1_ship",
				"op2_back", "op2_fire", "op2_rain", "op2_ship", "op2_spark", "op2_waves", "op3_back",
				"op3_mon", "op3_shark", "op3_ship", "op_black", "op_waves", "op_wildgoose" };

		for (int i = 0; i < iOpening.length; i++)
			iOpening[i] = getImage(tempStr[i]);
	}

	public void DestroyOP() {
		for (int i = 0; i < iOpening.length; i++)
			DestroyImage(iOpening[i]);
	}

	public void OPKeyCheck() {
		// Any touch in slot 4 or 5 moves from page 0 to 1 to 2. A touch on page 2 resets the
		// opening and goes to the title.
		if (nTouch[4] != -1 || nTouch[5] != -1) {
			switch (nOPPage) {
			case 0:
			case 1:
				nOPAni = 0;
				nOPPage++;
				break;
			case 2:
				nOPAni = 0;
				nOPPage = 0;
				StopSound();
				SetGameState(GAME_STATE.TITLE);
				break;
			}

			// Clearing the touch after handling it keeps one touch from advancing more than one
			// page.
			ClearKey();
		}
	}

	public void MoveOP() {
		nOPAni++;

		switch (nOPPage) {
		case 0:
		case 1:
			// Pages 0 and 1 loop through frames 0 to 19, which is 20 frames.
			if (nOPAni > 19)
				nOPAni = 0;
			break;
		case 2:
			// Page 2 loops through 14 frames, 0 to 13.
			if (nOPAni > 13)
				nOPAni = 0;
			break;
		}
	}
}
