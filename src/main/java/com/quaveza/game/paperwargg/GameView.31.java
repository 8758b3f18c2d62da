/*
 * Draws the battle slot bar and runs the modal popups of the game view: their opening, their touch
 * handling and their per-frame animation. SetPopup chooses a POPUP_STATE, raises bPopup and resets
 * the counters that state uses. Each frame, MovePopup advances those counters and PopupKeyCheck
 * reads the pending touch in nTouch. PopupKeyCheck may change ePopState, close the popup, save
 * data or call SetGameState. The result popups wait until MovePopup has pushed nResultAni past 15
 * before they accept a tap.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	public enum GAME_STATE	{START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS};

	/**
	 * Only indices 0 and 1 are read here, as the x and y of the pending touch. -1 in both means no
	 * touch, and PopupKeyCheck ends with ClearKey once it has handled one.
	 */
	int[] nTouch = new int[6];

	private static Context mContext;
	GAME_STATE eGameState;
	POPUP_STATE ePopState;

	int fHeight;
	int fCWidth;
	int fCHeight;
	boolean bPopup;
	/**
	 * Worlds are counted from 1 here: per-world arrays are indexed with nWorldFocus - 1, and
	 * worlds 11 and up take branches that never read nMissionCnt.
	 */
	static int nWorldFocus;
	static AudioClip[] sSound = new AudioClip[67];
	static boolean bVib;
	static int nVolume; // 0, 1, 2, 3, 4, 5

	Handler mHandler = new Handler();

	int nMoney;
	int nCash;
	int nNowMission;
	Bitmap[] iCannonIcon = new Bitmap[7];
	Bitmap[] iUI;
	Bitmap[] iPopup;
	int nPopupFocus;
	int nHelpAni;
	int nHelpPage;
	int nTutoAni;
	boolean bResultLvup;
	int nResultExp;
	int nResultAni;
	int nBonusGameIdx;
	int nBonusMoney;
	boolean bCannonSpecial;

	CharInfo[] m_sCharInfo;
	Levelup[] m_sLvup;
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	int[] nTutoState;
	int[] nCashItem;
	int[] nItemAP;
	int[] nItemDelay;
	int[] nMissionCnt;

	boolean[] bSlotOpen;
	int[] nSlotIdx;   // negative when empty
	int[] nSlotTime;   // 0 ready, 1~ gage filling

	boolean[][] bBonusMissionOpen;
	int[][] nBonusMissionClear;

	int[] nPopMenuPos;

	/**
	 * Draws eight slots 75 units apart at y 480, which needs nSlotIdx, nSlotTime and bSlotOpen to
	 * hold at least eight entries. Each slot gets a background, a fill gauge, a lock, an icon with
	 * a number, and on slot 0 the tutorial pointer.
	 */
	void DrawSlot() {
		for (int i = 0; i < 8; i++) {
			// Slots with nSlotTime 2 or 1 are drawn between SetMask(30, ...) or SetMask(60, ...)
			// and the UnsetMask at the end of the loop body. The two must stay paired, or the mask
			// would carry over to the next slot.
			if (nSlotTime[i] == 2)
				SetMask(30, 255, 255, 255);
			else if (nSlotTime[i] == 1)
				SetMask(60, 255, 255, 255);
			// Indices 9 to 99 use background frame 1 and gauge column 3; every other index uses
			// frame 0 and column 2.
			if (nSlotIdx[i] >= 9 && nSlotIdx[i] < 100)
				DrawCutImage(PtoD(i * 75), PtoD(480), 4, iUI[8], 1, 100, 0, 3);
			else
				DrawCutImage(PtoD(i * 75), PtoD(480), 4, iUI[8], 0, 100, 0, 3);
			//gage
			if (nSlotTime[i] > 0) {
				int nTempMax;
				// The gauge divisor is 600 for 202, the item delay for indices 100 and up, and
				// otherwise the base make delay plus the level-up delay. It must be nonzero.
				if (nSlotIdx[i] == 202)
					nTempMax = 600;
				else if (nSlotIdx[i] >= 100)
					nTempMax = nItemDelay[nSlotIdx[i] - 100];
				else
					nTempMax = m_sCharInfo[nSlotIdx[i]].makedelay + m_sLvup[nSlotIdx[i]].delay;
				// The gauge height is nSlotTime * imageHeight / nTempMax. With nTempMax 600, an
				// image 100 high and nSlotTime 300, it is 50.
				if (nSlotIdx[i] >= 9 && nSlotIdx[i] < 100)
					DrawCutImage2(PtoD(i * 75), PtoD(480) - iUI[8].getHeight(), iUI[8].getWidth() / 4,
								nSlotTime[i] * iUI[8].getHeight() / nTempMax, iUI[8], iUI[8].getWidth() / 4 * 3, 0, 100, 0, 0);
				else
					DrawCutImage2(PtoD(i * 75), PtoD(480) - iUI[8].getHeight(), iUI[8].getWidth() / 4,
								nSlotTime[i] * iUI[8].getHeight() / nTempMax, iUI[8], iUI[8].getWidth() / 4 * 2, 0, 100, 0, 0);
			}

			if (!bSlotOpen[i])
				DrawImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, iUI[26], 100, 0, 1);
			// Indices 0 to 17 pick icon frame nSlotIdx % 9, so 3 and 12 share an icon and differ
			// only by background. The number shown is the base needgage plus the level-up
			// needgage.
			if (nSlotIdx[i] >= 0 && nSlotIdx[i] < 18) {
				DrawCutImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, 9, iCannonIcon[1], nSlotIdx[i] % 9, 100, 0, 1);
				DrawImgNum(PtoD(i * 75) + PtoD(30), PtoD(480) - PtoD(30), 14, iUI[23],
						m_sCharInfo[nSlotIdx[i]].needgage + m_sLvup[nSlotIdx[i]].needgage,  2, 0, false, 0, 100);
			}
			else if (100 <= nSlotIdx[i] && nSlotIdx[i] < 200) {
				DrawCutImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, 9, iCannonIcon[6], nSlotIdx[i] - 100, 100, 0, 1);
				int nTempAp = nItemAP[nSlotIdx[i] - 100];
				DrawImgNum(PtoD(i * 75) + PtoD(30), PtoD(480) - PtoD(30), 14, iUI[23], nTempAp, 2, 0, false, 0, 100);
			}
			else if (nSlotIdx[i] == 200) {
				DrawCutImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, 8, iUI[29], 2, 100, 0, 1);
				// Specials 200 and 201 show the counts nCashItem[1] and nCashItem[2], measured up
				// from fHeight instead of y 480. Special 202 shows no count.
				DrawImgNum(PtoD(i * 75) + PtoD(30), fHeight- PtoD(25), 14, iUI[23], nCashItem[1], 2, -5, false, 0, 100);
			}
			else if (nSlotIdx[i] == 201) {
				DrawCutImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, 8, iUI[29], 3, 100, 0, 1);
				DrawImgNum(PtoD(i * 75) + PtoD(30), fHeight- PtoD(25), 14, iUI[23], nCashItem[2], 2, -5, false, 0, 100);
			}
			else if (nSlotIdx[i] == 202) {
				DrawCutImage(PtoD(i * 75) + iUI[8].getWidth() / 8, PtoD(480) - iUI[8].getHeight() / 2, 8, iUI[29], 4, 100, 0, 1);
			}

			// When tutorial step nTutoState[5] is 4, a pointer on slot 0 moves diagonally by
			// nTutoAni * 5. That gives offsets 0, 5 and 10, because MovePopup cycles nTutoAni
			// through 0 to 2.
			if (i == 0 && nTutoState[5] == 4)
				DrawImage(PtoD(i * 75) + PtoD(30) + PtoD(nTutoAni * 5), PtoD(480) - iUI[8].getHeight() + PtoD(nTutoAni * 5), iUI[31], 100, 0, 7);
			if (nSlotTime[i] == 2)
				UnsetMask();
			else if (nSlotTime[i] == 1)
				UnsetMask();
		}
	}

	/**
	 * Plays sound 50 for every popup except the three result popups. Help restarts at page 0, and
	 * results restart their animation with no level-up. The cash shop calls InitCash before
	 * LoadCash and focuses button 0.
	 */
	public void SetPopup(POPUP_STATE nPopType) {
		ePopState = nPopType;
		bPopup = true;
		if (nPopType != POPUP_STATE.RESULT_LOSE && nPopType != POPUP_STATE.RESULT_WIN && nPopType != POPUP_STATE.RESULT_EXP)
			PlaySound(50, false);
		if (nPopType == POPUP_STATE.HELP)
			nHelpPage = 0;
		else if (nPopType == POPUP_STATE.RESULT_WIN || nPopType == POPUP_STATE.RESULT_LOSE || nPopType == POPUP_STATE.RESULT_EXP) {
			nResultAni = 0;
			bResultLvup = false;
		}
		else if (nPopType == POPUP_STATE.CASH_SHOP) {
			InitCash();
			LoadCash();
			nPopupFocus = 0;
		}
	}

	public void PopupKeyCheck() {
		if (nTouch[0] != -1 || nTouch[1] != -1) {
			if (ePopState == POPUP_STATE.MENU) {
				for (int i = 0; i < 3; i++) {
					// nPopMenuPos holds x,y offset pairs for three buttons, each hit-tested as a
					// half-open rectangle the size of iPopup[14]. The loop stops at the first hit.
					if (fCWidth + PtoD(nPopMenuPos[i * 2]) <= nTouch[0] && nTouch[0] < fCWidth + PtoD(nPopMenuPos[i * 2]) + iPopup[14].getWidth() &&
							fCHeight + PtoD(nPopMenuPos[i * 2 + 1]) <= nTouch[1] && nTouch[1] < fCHeight + PtoD(nPopMenuPos[i * 2 + 1]) + iPopup[14].getHeight()) {
						switch (i) {
							case 0:
								bPopup = false;
								if (bCannonSpecial) {
									PlayVib(50000 );
								}
								break;
							case 1:
								ePopState = POPUP_STATE.CONFIG;
								break;
							case 2:
								ePopState = POPUP_STATE.MENU2;
								break;
						}
						break;
					}
				}
			} else if (ePopState == POPUP_STATE.MENU2) {
				if (fCWidth - PtoD(55) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(55) + iPopup[14].getWidth() &&
						fCHeight - PtoD(85) <= nTouch[1] && nTouch[1] < fCHeight - PtoD(85) + iPopup[14].getHeight()) {
					bPopup = false;
					StopSound();
					SetGameState(GAME_STATE.TITLE);
				} else if (fCWidth - PtoD(46) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(46) + iPopup[15].getWidth() &&
						fCHeight + PtoD(11) <= nTouch[1] && nTouch[1] < fCHeight + PtoD(11) + iPopup[15].getHeight())
					ePopState = POPUP_STATE.MENU;
			} else if (ePopState == POPUP_STATE.NEWGAME) {
				// Yes/no popups share one layout: a band from y 250 to 350, with yes at x 300 to
				// 400 and no at 400 to 500. The first tap only moves nPopupFocus to that button,
				// and a second tap on the focused button acts.
				if (PtoD(250) <= nTouch[1] && nTouch[1] < PtoD(350)) {
					if (PtoD(300) <= nTouch[0] && nTouch[0] < PtoD(400)) {
						if (nPopupFocus != 0)
							nPopupFocus = 0;
						else {
							bPopup = false;
							DelGameData();
							NewGame();
							// After the game data is deleted and NewGame runs, cash saved in
							// swcash.txt under the app's internal files is loaded back if that
							// file exists.
							File fCash = mContext.getFileStreamPath("swcash.txt");
							if (fCash.exists())
								LoadCashData();
							SetFadeIO(false);
						}
					} else if (PtoD(400) <= nTouch[0] && nTouch[0] < PtoD(500)) {
						if (nPopupFocus != 1)
							nPopupFocus = 1;
						else
							bPopup = false;
					}
				}
			} else if (ePopState == POPUP_STATE.RESULT_WIN) {
				// Taps are ignored until nResultAni passes 15, which is at least 16 MovePopup
				// calls. In PLAY a win leads on to the experience popup; in any other state it is
				// a bonus game that finishes here.
				if (nResultAni > 15) {
					if (eGameState == GAME_STATE.PLAY)
						SetPopup(POPUP_STATE.RESULT_EXP);
					else {
						switch (nBonusGameIdx) {
							case 1:
								SetMoney(nBonusMoney);
								break;
						}
						// A won bonus mission is marked 4, and money is paid only when
						// nBonusGameIdx is 1.
						nBonusMissionClear[nWorldFocus - 1][nNowMission] = 4;
						ReturnBonusGame();
						SaveGameData();
						SaveCashData();
						bPopup = false;
						SetGameState(GAME_STATE.MISSION);
					}
				}
			} else if (ePopState == POPUP_STATE.RESULT_LOSE || ePopState == POPUP_STATE.RESULT_EXP) {
				if (nResultAni > 15) {
					if (eGameState == GAME_STATE.PLAY) {
						if (ePopState == POPUP_STATE.RESULT_EXP)
							CheckWorldClear();
					} else {
						// A lost bonus mission closes again and its clear count rises by one.
						bBonusMissionOpen[nWorldFocus - 1][nNowMission] = false;
						nBonusMissionClear[nWorldFocus - 1][nNowMission]++;
						ReturnBonusGame();
					}
					SaveGameData();
					SaveCashData();
					bPopup = false;
					if (eGameState == GAME_STATE.PLAY) {
						// In worlds 1 to 10, only the experience popup of the last mission (index
						// nMissionCnt - 1) returns to the world map. Worlds 11 and up always
						// return to it.
						if (nWorldFocus <= 10) {
							if ((nNowMission == nMissionCnt[nWorldFocus - 1] - 1) && ePopState == POPUP_STATE.RESULT_EXP)
								SetGameState(GAME_STATE.WORLDMAP);
							else
								SetGameState(GAME_STATE.MISSION);
						} else
							SetGameState(GAME_STATE.WORLDMAP);
					} else
						SetGameState(GAME_STATE.MISSION);
				}
			} else if (ePopState == POPUP_STATE.CONFIG) {
				if (fCWidth - PtoD(130) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(130) + iPopup[14].getWidth() &&
						fCHeight - PtoD(85) <= nTouch[1] && nTouch[1] < fCHeight - PtoD(85) + iPopup[14].getHeight())
					bVib = !bVib;
				else if (fCWidth + PtoD(17) <= nTouch[0] && nTouch[0] < fCWidth + PtoD(17) + iPopup[14].getWidth() &&
						fCHeight - PtoD(85) <= nTouch[1] && nTouch[1] < fCHeight - PtoD(85) + iPopup[14].getHeight()) {
					// A tap cycles the volume 0, 1, ... 5 and back to 0, and the new level is
					// applied at once to the clip that is playing.
					nVolume++;
					if (nVolume >= 6)
						nVolume = 0;
					if (eGameState == GAME_STATE.MAINMENU) {
						sSound[48].SetVol(nVolume);
					} else if (eGameState == GAME_STATE.PLAY) {
						// In PLAY, clip 45 is set for the last mission of a world up to 10 and for
						// any world from 11 on, and clip 43 otherwise.
						if (nWorldFocus <= 10 && nNowMission == nMissionCnt[nWorldFocus - 1] - 1 || nWorldFocus >= 11)
							sSound[45].SetVol(nVolume);
						else
							sSound[43].SetVol(nVolume);
					}
				} else if (fCWidth - PtoD(46) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(46) + iPopup[15].getWidth() &&
						fCHeight + PtoD(11) <= nTouch[1] && nTouch[1] < fCHeight + PtoD(11) + iPopup[15].getHeight()) {
					if (eGameState == GAME_STATE.MAINMENU)
						bPopup = false;
					else
						ePopState = POPUP_STATE.MENU;
					// Settings are saved whether the popup closes (main menu) or goes back to
					// MENU.
					SaveConfigData();
				}
			} else if (ePopState == POPUP_STATE.HELP) {
				if (fCWidth + PtoD( 88 ) <= nTouch[0] && nTouch[0] < fCWidth + PtoD( 88 ) + iUI[28].getWidth() &&
						fCHeight + PtoD( 37 ) <= nTouch[1] && nTouch[1] < fCHeight + PtoD( 37 ) + iUI[28].getHeight()) {
					// Pages run from 0 to 17, so the eighteenth tap wraps to the first page.
					nHelpPage++;
					if (nHelpPage > 17)
						nHelpPage = 0;
				} else if (fCWidth - PtoD(46) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(46) + iPopup[15].getWidth() &&
						fCHeight + PtoD(11) <= nTouch[1] && nTouch[1] < fCHeight + PtoD(11) + iPopup[15].getHeight())
					bPopup = false;
			} else if (ePopState == POPUP_STATE.TUTO) {
				// nTutoState[5] advances from 1 through 4 one tap at a time, then becomes -1.
				// Steps 6 and 7 are each shown once and set to -1, and the popup closes when no
				// later step is still pending (greater than 0).
				if (nTutoState[5] > 0 && nTutoState[5] < 4)
					nTutoState[5]++;
				else if (nTutoState[5] == 4) {
					nTutoState[5] = -1;
					if (nTutoState[6] <= 0 && nTutoState[7] <= 0)
						bPopup = false;
				} else if (nTutoState[6] == 1) {
					nTutoState[6] = -1;
					if (nTutoState[7] <= 0)
						bPopup = false;
				} else if (nTutoState[7] == 1) {
					nTutoState[7] = -1;
					bPopup = false;
				}
			} else if (ePopState == POPUP_STATE.CASH_SHOP) {
				CashKeyCheck();
			} else if (ePopState == POPUP_STATE.NOT_ENOUGHT_CASH) {
				if (PtoD(250) <= nTouch[1] && nTouch[1] < PtoD(350)) {
					if (PtoD(300) <= nTouch[0] && nTouch[0] < PtoD(400)) {
						if (nPopupFocus != 0)
							nPopupFocus = 0;
						else
							SetPopup(POPUP_STATE.CASH_SHOP);
					} else if (PtoD(400) <= nTouch[0] && nTouch[0] < PtoD(500)) {
						if (nPopupFocus != 1)
							nPopupFocus = 1;
						else
							bPopup = false;
					}
				}
			} else if (ePopState == POPUP_STATE.REBIRTH_NOMONEY) {
				if (PtoD(250) <= nTouch[1] && nTouch[1] < PtoD(350)) {
					if (PtoD(300) <= nTouch[0] && nTouch[0] < PtoD(400)) {
						if (nPopupFocus != 0)
							nPopupFocus = 0;
						else {
							// Revival costs 500 cash and restores the hero to the maxhp of its
							// HeroInfo entry. Without enough cash, the not-enough-cash popup
							// replaces this one.
							if (nCash >= 500) {
								nCash -= 500;
								m_sHero.hp = m_sHeroInfo[m_sHero.idx].maxhp;
								m_sHero.exist = true;
								PlaySound(10, false);
								bPopup = false;
							} else
								SetPopup(POPUP_STATE.NOT_ENOUGHT_CASH);
						}
					} else if (PtoD(400) <= nTouch[0] && nTouch[0] < PtoD(500)) {
						if (nPopupFocus != 1)
							nPopupFocus = 1;
						else
							bPopup = false;
					}
				}
			} else if (ePopState == POPUP_STATE.FREE) {
				if (PtoD(250) <= nTouch[1] && nTouch[1] < PtoD(350)) {
					if (PtoD(300) <= nTouch[0] && nTouch[0] < PtoD(400)) {
						if (nPopupFocus != 0)
							nPopupFocus = 0;
						else {
							bPopup = false;
							// GetFullVer is posted to mHandler, whose Looper is that of the thread
							// that built this view, instead of being called from the touch path.
							mHandler.post(new Runnable() {
								public void run() {
									MainActivity.GetFullVer();
								}
							});
						}
					} else if (PtoD(400) <= nTouch[0] && nTouch[0] < PtoD(500)) {
						if (nPopupFocus != 1)
							nPopupFocus = 1;
						else
							bPopup = false;
					}
				}
			} else if (ePopState == POPUP_STATE.BONUS_CLOSE) {
				if (PtoD(250) <= nTouch[1] && nTouch[1] < PtoD(350)) {
					if (PtoD(300) <= nTouch[0] && nTouch[0] < PtoD(400)) {
						if (nPopupFocus != 0)
							nPopupFocus = 0;
						else {
							// Opening a closed bonus mission costs 500 money, not cash. Without
							// enough, NOT_ENOUGHT_MONEY is shown.
							if (nMoney >= 500) {
								nMoney -= 500;
								bBonusMissionOpen[nWorldFocus - 1][nNowMission] = true;
								PlaySound(10, false);
								bPopup = false;
							}	else
								SetPopup(POPUP_STATE.NOT_ENOUGHT_MONEY);
						}
					} else if (PtoD(400) <= nTouch[0] && nTouch[0] < PtoD(500)) {
						if (nPopupFocus != 1)
							nPopupFocus = 1;
						else
							bPopup = false;
					}
				}
			} else
				bPopup = false;
			// Every handled touch is cleared, even one that hit no button, so a tap is handled
			// only once.
			ClearKey();
		}
	}

	/**
	 * Advances the per-frame counters of the open popup. It should be called once per frame while
	 * bPopup is set, because the result delay in PopupKeyCheck counts these calls.
	 */
	public void MovePopup() {
		if (ePopState == POPUP_STATE.RESULT_WIN || ePopState == POPUP_STATE.RESULT_LOSE || ePopState == POPUP_STATE.RESULT_EXP) {
			nResultAni++;
			// Experience is added on ticks 1 to 4 in quarters of nResultExp. For 103 it adds 25
			// four times, 100 in all.
			if (ePopState == POPUP_STATE.RESULT_EXP && nResultAni <= 4)
				SetHeroExp(nResultExp / 4);
		}
		else if (ePopState == POPUP_STATE.HELP) {
			nHelpAni++;
			if (nHelpAni > 3)
				nHelpAni = 0;
		} else if (ePopState == POPUP_STATE.TUTO) {
			nTutoAni++;
			if (nTutoAni > 2)
				nTutoAni = 0;
		}
	}
}
