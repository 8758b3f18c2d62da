/*
 * Keeps the player's progress and settings for the game surface, and saves them as comma-separated
 * text in app-private files: settings, main progress, cash items, the story flag and the
 * cartoon-view states. Progress checks grade the focused world, move tutorial steps forward,
 * unlock soldiers and open deploy slots. Each load method reads tokens by position with a running
 * index, so every save and load pair must keep the same field order. LoadGameData also reads the
 * second game file and the cartoon file after the main one. The cash shop reacts to the touch
 * stored in nTouch, using nCashDepth to track which screen is showing.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Every file method uses this context, including the static SaveCartoonView, so it must be set
	 * before any save or load.
	 */
	private static Context mContext;
	public static int nLanguage;
	static int nVolume;
	static boolean bVib;
	public static boolean bStoryOpen = false;

	int nMoney;

	Handler mHandler = new Handler();
	
	Bitmap[] iCash;
	static int nWorldFocus;
	int[] nWorldClear;
	int[] nMissionCnt;
	int[][] nMissionClear;
	boolean[][] bBonusMissionOpen;
	int[][] nBonusMissionClear;
	int[] nOpenSoldier;
	int[] nSoldierLv;
	int[] nCannonLv;
	boolean[] bSlotOpen;
	int[] nSlotIdx;
	CharInfo[] m_sCharInfo;
	Levelup[] m_sLvup;
	boolean[] bItemBuy;
	int[] nTutoState;
	/**
	 * Written both into swgame.txt and swcartoon.txt; because LoadGameData calls LoadCartoonView
	 * last, the cartoon file's values replace the ones parsed from the game file.
	 */
	static int[] nCartoonView = new int[6];

	boolean bPopup;
	Hero m_sHero;
	int nNowMission;
	boolean bResultLvup;

	int nCashDepth;
	int nCashFocus;
	int nCash;
	int nbCash;
	int[] nCashList;
	int[] nCashItem;

	/**
	 * Index 0 holds the touch x and index 1 the touch y; -1 means no pending touch, and
	 * CashKeyCheck sets both back to -1 once it handles a touch.
	 */
	int[] nTouch = new int[6];

	/**
	 * Grades the focused world (nWorldFocus counts from 1) as 0 if any mission is still 0, 1 if
	 * every mission is cleared but some are below 3, and 2 if all are at least 3; for example,
	 * missions {3,2,3} give 1.
	 */
	public void CheckWorldClear() {
		// Tutorial step 1 is armed only on world 1, mission 0, while mission index 1 of that world
		// is uncleared; in every other case it is turned off with -1.
		if (GameView.nWorldFocus == 1 && nNowMission == 0
				&& nMissionClear[0][1] == 0)
			nTutoState[1] = 1;
		else
			nTutoState[1] = -1;

		if (GameView.nWorldFocus <= 10) {
			nWorldClear[GameView.nWorldFocus - 1] = 2;
			for (int i = 0; i < nMissionCnt[GameView.nWorldFocus - 1]; i++) {
				if (nMissionClear[GameView.nWorldFocus - 1][i] == 0) {
					nWorldClear[GameView.nWorldFocus - 1] = 0;
					// Returning here also skips the soldier unlock and the tutorial update below,
					// so for worlds 1 to 10 those advance only after every mission is cleared.
					return;
				}
				if (nMissionClear[GameView.nWorldFocus - 1][i] < 3)
					nWorldClear[GameView.nWorldFocus - 1] = 1;
			}
		}

		// Runs after grading because CheckOpenSoldier needs the focused world's grade to be at
		// least 1.
		CheckOpenSoldier();

		// nTutoState[0] keeps the highest world reached below 10, unless it is already -1;
		// reaching world 10 sets -1 for good.
		if (GameView.nWorldFocus < 10 && nTutoState[0] != -1) {
			if (nTutoState[0] < GameView.nWorldFocus) {
				nTutoState[0] = GameView.nWorldFocus;
			}
		} else if (GameView.nWorldFocus == 10) {
			nTutoState[0] = -1;
		}
	}

	/**
	 * The number of open slots equals nCannonLv[2]; slots that are already open are never closed
	 * here.
	 */
	public void CheckSlotOpen() {
		for (int i = 0; i < nCannonLv[2]; i++) {
			bSlotOpen[i] = true;
		}
	}

	/**
	 * Puts soldier idx into the first slot that is open and empty (-1 marks empty); for example,
	 * with slots 0 to 2 open and nSlotIdx starting {5,-1,...}, idx 7 goes to slot 1. Returns false
	 * if idx already sits in any slot or if no open slot is empty.
	 */
	public boolean CheckSetSlot(int idx) {
		for (int i = 0; i < 8; i++)
			if (nSlotIdx[i] == idx)
				return false;
		for (int i = 0; i < 8; i++) {
			if (bSlotOpen[i] && nSlotIdx[i] == -1) {
				nSlotIdx[i] = idx;
				PlaySound(8, false);

				// Placing soldier 0 while tutorial step 2 is at state 1 moves it to state 2.
				if (idx == 0 && nTutoState[2] == 1)
					nTutoState[2] = 2;
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when at least one slot holds a soldier index from 0 to 17; empty slots (-1) do
	 * not count.
	 */
	public boolean CheckStartble() {
		for (int i = 0; i < 8; i++) {
			if (nSlotIdx[i] >= 0 && nSlotIdx[i] < 18)
				return true;
		}
		return false;
	}

	/**
	 * Soldiers 0 and 1 are always unlocked; other soldiers are unlocked from the table for the
	 * focused world only.
	 */
	public void CheckOpenSoldier() {
		int i, j;

		// Only a value of 0 becomes 1, so a higher stored state is never lowered.
		if (nOpenSoldier[0] == 0)
			nOpenSoldier[0] = 1;
		if (nOpenSoldier[1] == 0)
			nOpenSoldier[1] = 1;

		// The rows pair up: each zero-based world index in nTempOpenStage unlocks the soldier
		// indices in the same row of nTempOpen. For example, world index 4 (nWorldFocus 5) with a
		// grade of at least 1 unlocks soldiers 7 and 8.
		int[] nTempOpenStage = new int[] { 0, 1, 2, 3, 4, 10, 11, 12, 13, 14, 15 };
		int[][] nTempOpen = new int[][] { { 2, 3 }, { 4 }, { 5 }, { 6 },
				{ 7, 8 }, { 9, 10 }, { 11, 12 }, { 13 }, { 14 }, { 15, 16 },
				{ 17 } };
		for (i = 0; i < nTempOpenStage.length; i++) {
			if (GameView.nWorldFocus - 1 == nTempOpenStage[i]
					&& nWorldClear[nTempOpenStage[i]] >= 1) {
				for (j = 0; j < nTempOpen[i].length; j++) {
					if (nOpenSoldier[nTempOpen[i][j]] == 0)
						nOpenSoldier[nTempOpen[i][j]] = 1;
				}
				// Only the one row for the focused world applies.
				break;
			}
		}
	}

	/**
	 * Returns true when any of soldiers 9 to 17 is unlocked; CheckLvup also treats those indices
	 * as hidden units.
	 */
	public boolean CheckOpenHidden() {
		for (int i = 0; i < 9; i++) {
			if (nOpenSoldier[i + 9] >= 1)
				return true;
		}
		return false;
	}

	/**
	 * Writes three tokens in this order: volume, vibration flag, language; for example
	 * "3,true,1,".
	 */
	public void SaveConfigData() {
		try {
			FileOutputStream fos = mContext.openFileOutput("swconfig.txt",
					Context.MODE_PRIVATE);
			String str = "";
			str += nVolume + ",";
			str += bVib + ",";
			str += nLanguage + ",";
			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void LoadConfigData() {
		int i = 0;

		try {
			FileInputStream fis = mContext.openFileInput("swconfig.txt");
			// The buffer is sized from available() and treated as the whole file, then read until
			// end of stream.
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();
			String[] out = new String(data).split(",");

			// Only IOException is caught, so when the file is missing the current settings stay as
			// they are.
			nVolume = Integer.parseInt(out[i++]);
			bVib = Boolean.parseBoolean(out[i++]);

			// The language field is optional, so a file holding only the first two fields still
			// loads.
			if (i < out.length)
				nLanguage = Integer.parseInt(out[i++]);

		} catch (IOException e) {
		}
	}

	/**
	 * Token order: cannon levels, hero idx, lv, hp and exp, then 18 pairs of unlock state and
	 * level, money, 10 world grades, 10×10 pairs of mission clear and bonus-open flag, item flags,
	 * tutorial states, 6 cartoon values, 10×10 bonus clears, and the story flag.
	 */
	public void SaveGameData() {
		int i, j;
		try {
			FileOutputStream fos = mContext.openFileOutput("swgame.txt",
					Context.MODE_PRIVATE);
			String str = "";
			for (i = 0; i < nCannonLv.length; i++)
				str += nCannonLv[i] + ",";
			str += m_sHero.idx + ",";
			str += m_sHero.lv + ",";
			str += m_sHero.hp + ",";
			str += m_sHero.exp + ",";

			for (i = 0; i < 18; i++) {
				str += nOpenSoldier[i] + ",";
				str += nSoldierLv[i] + ",";
			}
			str += nMoney + ",";

			for (i = 0; i < 10; i++) {
				str += nWorldClear[i] + ",";
			}

			for (i = 0; i < 10; i++) {
				for (j = 0; j < 10; j++) {
					str += nMissionClear[i][j] + ",";
					str += bBonusMissionOpen[i][j] + ",";
				}
			}
			for (i = 0; i < bItemBuy.length; i++)
				str += bItemBuy[i] + ",";

			for (i = 0; i < nTutoState.length; i++)
				str += nTutoState[i] + ",";

			for (i = 0; i < nCartoonView.length; i++) {
				str += nCartoonView[i] + ",";
			}

			for (i = 0; i < 10; i++) {
				for (j = 0; j < 10; j++) {
					str += nBonusMissionClear[i][j] + ",";
				}
			}

			str += bStoryOpen + ",";

			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs even if writing the main file failed, because the exception is caught above.
		SaveGameData2();
	}

	/**
	 * nVer is the running token index, so each read must match SaveGameData's write order exactly.
	 */
	public void LoadGameData() {
		int i, j;
		int nVer = 0;
		try {
			FileInputStream fis = mContext.openFileInput("swgame.txt");
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();
			String[] out = new String(data).split(",");

			for (i = 0; i < nCannonLv.length; i++) {
				nCannonLv[i] = Integer.parseInt(out[nVer++]);
			}
			m_sHero.idx = Integer.parseInt(out[nVer++]);
			m_sHero.lv = Integer.parseInt(out[nVer++]);
			m_sHero.hp = Integer.parseInt(out[nVer++]);
			m_sHero.exp = Integer.parseInt(out[nVer++]);

			for (i = 0; i < 18; i++) {
				nOpenSoldier[i] = Integer.parseInt(out[nVer++]);
				nSoldierLv[i] = Integer.parseInt(out[nVer++]);
			}
			nMoney = Integer.parseInt(out[nVer++]);
			for (i = 0; i < 10; i++) {
				nWorldClear[i] = Integer.parseInt(out[nVer++]);
			}

			for (i = 0; i < 10; i++) {
				for (j = 0; j < 10; j++) {
					nMissionClear[i][j] = Integer.parseInt(out[nVer++]);
					bBonusMissionOpen[i][j] = Boolean
							.parseBoolean(out[nVer++]);
				}
			}

			for (i = 0; i < bItemBuy.length; i++)
				bItemBuy[i] = Boolean.parseBoolean(out[nVer++]);
			for (i = 0; i < nTutoState.length; i++)
				nTutoState[i] = Integer.parseInt(out[nVer++]);
			for (i = 0; i < nCartoonView.length; i++) {
				nCartoonView[i] = Integer.parseInt(out[nVer++]);
			}

			// older save files end before the bonus mission data
			if (nVer < out.length) {
				for (i = 0; i < 10; i++) {
					for (j = 0; j < 10; j++) {
						nBonusMissionClear[i][j] = Integer
								.parseInt(out[nVer++]);
					}
				}
			}

			bStoryOpen = Boolean.parseBoolean(out[nVer++]);

		} catch (IOException e) {
		}

		// Loaded afterwards, so the cartoon file's values replace the nCartoonView entries parsed
		// above.
		LoadGameData2();
		LoadCartoonView();
	}

	/**
	 * Removes both game files from storage; the values held in memory stay unchanged.
	 */
	void DelGameData() {
		File f = mContext.getFileStreamPath("swgame.txt");
		if (f.exists()) {
			f.delete();
		}

		DelGameData2();
	}

	/**
	 * Writes every nCashItem entry, while SaveCashData writes only the first five.
	 */
	public void SaveGameData2() {
		int i;
		try {
			FileOutputStream fos = mContext.openFileOutput("swgame2.txt",
					Context.MODE_PRIVATE);
			String str = "";
			for (i = 0; i < nCashItem.length; i++) {
				str += nCashItem[i] + ",";
			}
			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void LoadGameData2() {
		int i = 0;
		int nVer = 0;
		try {
			FileInputStream fis = mContext.openFileInput("swgame2.txt");
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();
			String[] out = new String(data).split(",");
			for (i = 0; i < nCashItem.length; i++) {
				nCashItem[i] = Integer.parseInt(out[nVer++]);
			}
		} catch (IOException e) {
		}
	}

	void DelGameData2() {
		File f = mContext.getFileStreamPath("swgame2.txt");
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * Keeps bStoryOpen in its own file, which DelGameData does not delete, so this copy outlasts a
	 * game-data deletion.
	 */
	void SaveCashData2() {
		try {
			FileOutputStream fos = mContext.openFileOutput("swcash2.txt",
					Context.MODE_PRIVATE);
			String str = "";
			str += bStoryOpen + ",";
			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void LoadCashData2() {
		int i = 0;
		try {
			FileInputStream fis = mContext.openFileInput("swcash2.txt");
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();
			String[] out = new String(data).split(",");
			bStoryOpen = Boolean.parseBoolean(out[i++]);
		} catch (IOException e) {
		}
	}

	/**
	 * Token order: nbCash, nCash, then nCashItem[0] to nCashItem[4].
	 */
	public void SaveCashData() {
		int i;
		try {
			FileOutputStream fos = mContext.openFileOutput("swcash.txt",
					Context.MODE_PRIVATE);
			String str = "";
			str += nbCash + ",";
			str += nCash + ",";
			for (i = 0; i < 5; i++)
				str += nCashItem[i] + ",";
			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void LoadCashData() {
		int i = 0;
		int nVer = 0;
		try {
			FileInputStream fis = mContext.openFileInput("swcash.txt");
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();
			String[] out = new String(data).split(",");

			nbCash = Integer.parseInt(out[nVer++]);
			nCash = Integer.parseInt(out[nVer++]);

			for (i = 0; i < 5; i++)
				nCashItem[i] = Integer.parseInt(out[nVer++]);
		} catch (IOException e) {
		}
	}

	/**
	 * Static because it uses only the static context and nCartoonView, so it can be called without
	 * an instance.
	 */
	static void SaveCartoonView() {
		int i;
		try {
			FileOutputStream fos = mContext.openFileOutput("swcartoon.txt",
					Context.MODE_PRIVATE);
			String str = "";
			for (i = 0; i < nCartoonView.length; i++)
				str += nCartoonView[i] + ",";

			fos.write(str.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void LoadCartoonView() {
		int i = 0;
		int nVer = 0;
		try {
			FileInputStream fis = mContext
					.openFileInput("swcartoon.txt");
			byte[] data = new byte[fis.available()];
			while (fis.read(data) != -1) {
			}
			fis.close();

			String[] out = new String(data).split(",");

			for (i = 0; i < nCartoonView.length; i++)
				nCartoonView[i] = Integer.parseInt(out[nVer++]);
		} catch (IOException e) {
		}
	}

	/**
	 * Derives each soldier's bonus stats from its level, using integer division first. For
	 * example, level 4 with base atk 40 gives (4/2)*0.5 = 1.0, so an atk bonus of 40, along with
	 * spd 0, needgage 2 and delay 20; levels 2 and 3 give the same atk bonus.
	 */
	public void CheckLvup() {
		for (int i = 0; i < 18; i++) {

			m_sLvup[i].atk = (int) (m_sCharInfo[i].atk * ((nSoldierLv[i] / 2) * 0.5));
			if (i < 9)
				m_sLvup[i].maxhp = (int) (m_sCharInfo[i].maxhp * (nSoldierLv[i] * 0.05)); // 일반 유닛.
			else
				m_sLvup[i].maxhp = (int) (m_sCharInfo[i].maxhp * (nSoldierLv[i] * 0.07)); // 숨겨진 유닛은 레벨업 효율이 좋다.
			m_sLvup[i].spd = nSoldierLv[i] / 5;

			m_sLvup[i].needgage = nSoldierLv[i] / 2;
			m_sLvup[i].delay = nSoldierLv[i] / 2 * 10;
		}

	}

	/**
	 * Grants experience only below level 50 and gains at most one level per call, carrying the
	 * rest forward: exp 90 plus 30 becomes level +1 with exp 20. Reaching level 50 sets exp to 0.
	 */
	public void SetHeroExp(int exp) {
		if (m_sHero.lv < 50) {
			m_sHero.exp += exp;
			if (m_sHero.exp >= 100) {
				m_sHero.lv++;
				m_sHero.exp -= 100;
				if (m_sHero.lv >= 50) {
					m_sHero.exp = 0;
				}
				SetHeroStatus();
				// Only ever set to true here; this method never clears it.
				bResultLvup = true;

				PlaySound(66, false);
			}
		}
	}

	/**
	 * Returns the shop to its first screen with the first item selected.
	 */
	void InitCash() {
		nCashDepth = 0;
		nCashFocus = 0;
	}

	void LoadCash() {
		// Names are listed in iCash index order; the loop reads one name for each iCash slot.
		String[] tempStr = { "cash", "cash_bg", "cash_buy1", "cash_buy2",
				"cash_close", "cash_coupon1", "cash_coupon2", "cash_number",
				"cash_pop1", "cash_pop2", "cash_sale1", "cash_sale2",
				"cash_sale3", };

		for (int i = 0; i < iCash.length; i++)
			iCash[i] = getImage(tempStr[i]);

		// Each language swaps in variants for indices 2, 9 and 11, plus 12 for languages 1 and 3,
		// and destroys the default bitmap before each replacement; language 1 reloads index 12
		// under the same base name.
		if (nLanguage == 1) {
			DestroyImage(iCash[2]);
			DestroyImage(iCash[9]);
			DestroyImage(iCash[11]);
			DestroyImage(iCash[12]);

			iCash[2] = getImage(tempStr[2] + "_en");
			iCash[9] = getImage(tempStr[9] + "_en");
			iCash[11] = getImage(tempStr[11] + "_en");
			iCash[12] = getImage(tempStr[12]);

		} else if (nLanguage == 2) {
			DestroyImage(iCash[2]);
			DestroyImage(iCash[9]);
			DestroyImage(iCash[11]);

			iCash[2] = getImage(tempStr[2] + "_jp");
			iCash[9] = getImage(tempStr[9] + "_jp");
			iCash[11] = getImage(tempStr[11] + "_jp");
		} else if (nLanguage == 3) {
			DestroyImage(iCash[2]);
			DestroyImage(iCash[9]);
			DestroyImage(iCash[11]);
			DestroyImage(iCash[12]);

			iCash[2] = getImage(tempStr[2] + "_ch");
			iCash[9] = getImage(tempStr[9] + "_ch");
			iCash[11] = getImage(tempStr[11] + "_ch");
			iCash[12] = getImage(tempStr[12] + "_ch");
		}
	}

	/**
	 * After this call the shop bitmaps must be reloaded with LoadCash before the shop is drawn
	 * again.
	 */
	void DestroyCash() {
		for (int i = 0; i < iCash.length; i++)
			DestroyImage(iCash[i]);
	}

	/**
	 * Handles the pending touch according to nCashDepth. Depth 0 offers the buy button, the close
	 * button and four item tiles; depth 1 offers confirm and cancel buttons; at depth 2 or 3 any
	 * touch goes back to depth 0.
	 */
	protected void CashKeyCheck() {
		if (nTouch[0] != -1 || nTouch[1] != -1) {

			if (nCashDepth == 0) {
				// Each hit test takes PtoD of a base coordinate plus the bitmap's size, using a
				// half-open range.
				if (PtoD(576) <= nTouch[0]
						&& nTouch[0] < PtoD(576) + iCash[2].getWidth()
						&& PtoD(363) <= nTouch[1]
						&& nTouch[1] < PtoD(363) + iCash[2].getHeight()) {
					// A purchase goes ahead only if the new total stays at or under 9999999;
					// otherwise depth 3 is shown.
					if (nCash + nCashList[nCashFocus] <= 9999999) {

						// The posted Runnable runs on the thread that created this view, and it
						// reads nCashFocus when it runs rather than when it is posted.
						mHandler.post(new Runnable() {

							public void run() {
								
								Log.e("ooooo", "nCashDepth==0");
								
								MainActivity.instance
										.BuyItem(nCashFocus);
								MainActivity.bStroyOpenCash = false;
								}

						});

					} else
						nCashDepth = 3; // 최대 보유량 초과.
				} else if (PtoD(649) <= nTouch[0]
						&& nTouch[0] < PtoD(649) + iCash[4].getWidth()
						&& PtoD(45) <= nTouch[1]
						&& nTouch[1] < PtoD(45) + iCash[4].getHeight()) {
					// Closing the shop frees every shop bitmap and clears bPopup.
					DestroyCash();
					bPopup = false;
				} else {
					// Four tiles in a 2×2 grid, each a quarter of iCash[5]'s width; if ranges
					// overlap, the last matching tile wins.
					int[] nTempX = new int[] { 151, 433, 151, 433 };
					int[] nTempY = new int[] { 121, 121, 236, 236 };
					for (int i = 0; i < 4; i++) {
						if (PtoD(nTempX[i]) <= nTouch[0]
								&& nTouch[0] < PtoD(nTempX[i])
										+ iCash[5].getWidth() / 4
								&& PtoD(nTempY[i]) <= nTouch[1]
								&& nTouch[1] < PtoD(nTempY[i])
										+ iCash[5].getHeight())
							nCashFocus = i;
					}
				}

			} else if (nCashDepth == 1) {
				// Both depth-1 buttons use a third of iCash[9]'s width as their hit width.
				if (PtoD(282) <= nTouch[0]
						&& nTouch[0] < PtoD(282) + iCash[9].getWidth() / 3
						&& PtoD(257) <= nTouch[1]
						&& nTouch[1] < PtoD(257) + iCash[9].getHeight()) {
					PlaySound(8, false);
					if (nCash + nCashList[nCashFocus] <= 9999999) {

						mHandler.post(new Runnable() {

							public void run() {
								
								Log.e("ooooo", "nCashDepth==1");
								
								MainActivity.instance
										.BuyItem(nCashFocus);

								MainActivity.bStroyOpenCash = false;
								}
						});

					} else
						nCashDepth = 3; // 최대 보유량 초과.
				} else if (PtoD(449) <= nTouch[0]
						&& nTouch[0] < PtoD(449) + iCash[9].getWidth() / 3
						&& PtoD(257) <= nTouch[1]
						&& nTouch[1] < PtoD(257) + iCash[9].getHeight()) {
					PlaySound(8, false);
					nCashDepth = 0;

				}

			} else if (nCashDepth == 2 || nCashDepth == 3) {
				// Depths 2 and 3 act as notices: any touch plays the sound and returns to the item
				// list.
				PlaySound(8, false);
				nCashDepth = 0;

			}

			// Marks the touch as handled so it is not processed again on the next call.
			nTouch[0] = nTouch[1] = -1;
		}
	}

}
