/*
 * Handles one pending touch on the setup screen. The point in nTouch is tested against the
 * six-button side menu first, then the back and start buttons at the bottom corners, then the
 * buttons of the page that nSetMenu selects. A hit can spend nMoney or nCash, unlock or level up
 * soldiers, cannon parts and the hero, fill or clear equip slots, or move the tutorial steps
 * stored in nTutoState forward. nSetMenu, nSetFocus and nSetPage keep the open page, the focused
 * cell and the sub-page from one touch to the next. At the end the touch is reset to -1, so a
 * later call does not handle it again.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface-backed view whose fields hold the layout, images, currencies and progress that
 * SetKeyCheck reads and changes.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {


	/**
	 * nSetMenu picks the setup page (0..5), nSetFocus the selected cell on that page and nSetPage
	 * a sub-page. All three are reset together whenever the page changes.
	 */
	int nSetMenu, nSetFocus, nSetPage; // 셋팅 메뉴, 포커스?, 페이지
	/**
	 * Top y of each of the six side-menu buttons. The outer hit box runs from entry 0 to entry 5
	 * plus one button height, so entry 0 is expected to be topmost and entry 5 bottommost.
	 */
	int[] nSetMenuY;
	/**
	 * Sets where the back button goes: a value of 10 or less returns to MISSION, anything higher
	 * returns to WORLDMAP.
	 */
	static int nWorldFocus;
	/**
	 * Only indices 0 and 1 (x, y) are read here; -1 in both means no touch is pending.
	 */
	int[] nTouch = new int[6]; // 터치좌표 저장
	int fWidth, fHeight; // 기기의 폭, 높이
	/**
	 * Horizontal anchor that nearly every button x position on this screen is offset from.
	 */
	int fCWidth; // 가상의 halfwidth

	public enum GAME_STATE {
		START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS
	}

	// 이미지 변수
	Bitmap[] iUI;

	/**
	 * Setup-screen images. Their sizes double as hit-box sizes, sometimes divided (width / 6,
	 * width / 3) so only part of the image counts.
	 */
	Bitmap[] iSet;


	/**
	 * nMoney pays for unlocks and upgrades; nCash pays for the page-5 shop, whose grants keep
	 * nMoney at or below 99999999.
	 */
	int nMoney, nCash;

	/**
	 * Indexed by page * 9 + cell. 1 means locked but buyable and 2 means unlocked; a cell can be
	 * focused only when its value is at least 1.
	 */
	int[] nOpenSoldier; // 소환 가능한 유닛
	/**
	 * Same index as nOpenSoldier; upgrades stop once the level reaches 10.
	 */
	int[] nSoldierLv; // 유닛의 레벨
	/**
	 * Entries 0 and 1 go up to 50, and entry 2 up to 8. Each level of entry 2 opens one bSlotOpen
	 * entry.
	 */
	int[] nCannonLv; // 캐논 레벨 구분(공격력, 대기속도, 해금)
	boolean [] bSlotOpen;
	/**
	 * Eight slot entries, where -1 means empty. Tapping a filled slot on pages 0, 1, 4 or 5 sets
	 * it back to -1.
	 */
	int[] nSlotIdx;// 장착 슬롯

	CharInfo[] m_sCharInfo;
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	int nItemPrice[];
	int nCashPrice[];
	boolean[] bItemBuy;
	/**
	 * Entries 0..2 are counts capped at 99; entries 3 and 4 are one-time flags holding 0 or 1.
	 */
	int[] nCashItem;

	// 변수
	int[] nTutoState;

	////---------------------setting



	public void SetKeyCheck() {
		// A touch counts as pending when either coordinate is not -1.
		if (nTouch[0] != -1 || nTouch[1] != -1) {

			// The side-menu column is tested before the page buttons, so a touch there switches
			// pages and never reaches the page-specific checks.
			if (((fCWidth - (PtoD(373))) <= nTouch[0])
					&& (nTouch[0] < (fCWidth - (PtoD(373)))
							+ (iSet[6].getWidth() / 6))
					&& (nSetMenuY[0] <= nTouch[1])
					&& (nTouch[1] < nSetMenuY[5] + iSet[6].getHeight())) { // 메뉴
																				// 선택
				for (int i = 0; i < 6; i++) {
					// The page that is already open is skipped, so tapping it again does nothing.
					if ((nSetMenuY[i] <= nTouch[1])
							&& ((nTouch[1] < (nSetMenuY[i]) + iSet[6]
									.getHeight())) && (nSetMenu != i)) { // 메뉴별
																			// 조건에
																			// 따라
																			// 해금
																			// 되었는지?
						if ((i == 1 && CheckOpenHidden()) || i != 1) {
							// Changing page resets focus and sub-page, so a cell index from the
							// previous page is never reused on the new one.
							nSetMenu = i;
							nSetFocus = 0;
							nSetPage = 0;
							// Opening the hero page with no hero loads a preview for focus 0,
							// which is always 0 here because focus was just reset. The calling
							// thread then pauses for 500 ms.
							if (nSetMenu == 2 && m_sHero.idx == -1) {

								DestroyHero();
								LoadHero(nSetFocus);
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}
							// Each tutorial step moves forward only from its expected previous
							// value, so visiting the page again later leaves it unchanged.
							if (nSetMenu == 2 && nTutoState[2] == 2) {
								nTutoState[2] = 3;

							}
							if (nSetMenu == 4 && nTutoState[3] == 1) {
								nTutoState[3] = 2;
							}
							if (nSetMenu == 3 && nTutoState[4] == 1) {
								nTutoState[4] = 2;
								
							}
							PlaySound(9, false);
							break;

						} else if (i == 1 && !CheckOpenHidden()) {
							SetPopup(POPUP_STATE.NO_HIDDEN);

						}
						// Stops at the first matching row, whether it opened a page or showed the
						// NO_HIDDEN popup.
						break;
					}
				}
			} else if (((PtoD(1)) <= nTouch[0])
					&& (nTouch[0] < (iSet[3].getWidth() / 2))
					&& ((fHeight - (PtoD(6))) - iSet[3].getHeight() <= nTouch[1])
					&& (nTouch[1] < (fHeight - (PtoD(6))))) { // 수행 버튼
				// Back button: for example, nWorldFocus 10 returns to MISSION and 11 to WORLDMAP.
				if (nWorldFocus <= 10) {
					SetGameState(GAME_STATE.MISSION);

				} else {
					SetGameState(GAME_STATE.WORLDMAP);
				}
				PlaySound(8, false);
			} else if (((fWidth - (PtoD(1))) - (iSet[3].getWidth() / 2) <= nTouch[0])
					&& (nTouch[0] < (fWidth - (PtoD(1))))
					&& ((fHeight - (PtoD(6))) - iSet[3].getHeight() <= nTouch[1])
					&& (nTouch[1] < (fHeight - (PtoD(6))))) {
				// Start needs a hero (idx not -1) and a true CheckStartble before the game enters
				// PLAY.
				if (m_sHero.idx == -1) {
					SetPopup(POPUP_STATE.NO_HERO);
				} else if (!CheckStartble()) {
					SetPopup(POPUP_STATE.NO_EQUIP);
				} else {
					PlaySound(8, false);
					SetGameState(GAME_STATE.PLAY);
					// Setting -1 keeps every later check on nTutoState[2] from matching, since
					// those checks compare against values 0 to 7.
					nTutoState[2] = -1;
				} // 설정 완료 버튼
			} else { // 버튼 체크들
				// Page-specific buttons. Pages 0 and 1 share one layout and differ only in the
				// nSetMenu * 9 index offset.
				switch (nSetMenu) {
				case 0:
				case 1: // 소환 설정 버튼들
					// Unlock/upgrade button for the focused soldier, at index nSetFocus + nSetMenu
					// * 9; for example, page 1, cell 4 is soldier 13.
					if (((fCWidth - PtoD(-180)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - PtoD(-180))
									+ (iSet[4].getWidth() / 3))
							&& ((PtoD(290)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(290)) + iSet[4].getHeight())) { // 해금/잠금
																					// 버튼
						if (nOpenSoldier[nSetFocus + nSetMenu * 9] == 1) { // 잠금
																			// 상태
							if (nMoney >= m_sCharInfo[nSetFocus + nSetMenu * 9].price) { // 잠금
																							// 해금
																							// 가능
								nMoney -= m_sCharInfo[nSetFocus + nSetMenu * 9].price;
								nOpenSoldier[nSetFocus + nSetMenu * 9] = 2; // 해금
								if ((nSetFocus + nSetMenu * 9) == 0
										&& nTutoState[2] == 0) {
									nTutoState[2] = 1;
								}

								PlaySound(10, false);
							} else {
								SetPopup(POPUP_STATE.NOT_ENOUGHT_MONEY);
							}
						} else { // 해금 상태
							if (nOpenSoldier[nSetFocus + nSetMenu * 9] == 2
									&& nSoldierLv[nSetFocus + nSetMenu * 9] < 10) {
								// Upgrade price is upprice * 2^(level + 1) * 0.2, truncated to
								// int. For example, upprice 100 at level 2 costs 100 * 8 * 0.2 =
								// 160, so each level doubles the cost.
								int nTempUpprice = (int) (m_sCharInfo[nSetFocus
										+ nSetMenu * 9].upprice
										* Math.pow(2,
												nSoldierLv[nSetFocus + nSetMenu
														* 9] + 1) * 0.2f);
								if (nMoney >= nTempUpprice) {
									nMoney -= nTempUpprice;
									// The level is raised before CheckLvup runs, so the
									// recalculation sees the new value.
									nSoldierLv[nSetFocus + nSetMenu * 9]++; // 레벨
																			// 증가
									CheckLvup(); // 레벨에 따른 업그레이드
									PlaySound(10, false);
									if (nSoldierLv[nSetFocus + nSetMenu * 9] >= 5
											&& nTutoState[7] == 0) {
										nTutoState[7] = 1;
									}
								} else {
									SetPopup(POPUP_STATE.NOT_ENOUGHT_MONEY);
								}

							}
						}

					}

					else if (((fCWidth - PtoD(261)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - PtoD(261) + PtoD(160) + iSet[7]
									.getWidth()))
							&& ((PtoD(79)) <= nTouch[1])
							&& (nTouch[1] < ((PtoD(79)) + PtoD(180) + iSet[7]
									.getHeight()))) {
						// 슬롯 프레임 에서의 발동
						for (int j = 0; j < 9; j++) {
							// The cells form a 3x3 grid spaced 80 units across and 90 down. Cell j
							// sits at column j % 3 and row j / 3; for example, j = 5 is column 2,
							// row 1.
							if (((fCWidth - PtoD(261))
									+ PtoD((j % 3) * 80) <= nTouch[0])
									&& (nTouch[0] < ((fCWidth - PtoD(261))
											+ PtoD((j % 3) * 80) + iSet[7]
											.getWidth()))
									&& (((PtoD(79)) + PtoD((j / 3) * 90)) <= nTouch[1])
									&& (nTouch[1] < ((PtoD(79))
											+ PtoD((j / 3) * 90) + iSet[7]
												.getHeight()))) {
								// The first tap on a visible cell focuses it. A second tap on a
								// focused, unlocked soldier calls CheckSetSlot and shows
								// CANNOT_SET when it returns false.
								if (nSetFocus != j
										&& nOpenSoldier[j + nSetMenu
												* 9] >= 1) {
									nSetFocus = j;
									PlaySound(8, false);
								} else if (nSetFocus == j

										&& nOpenSoldier[nSetFocus + nSetMenu
												* 9] == 2
										&& !CheckSetSlot(nSetFocus + nSetMenu
												* 9)) {

									SetPopup(POPUP_STATE.CANNOT_SET);

								}
								break;

							}
						}

					}

					else if (((fCWidth - (PtoD(302))) <= nTouch[0])
							&& (nTouch[0] < ((fCWidth - (PtoD(302)))
									+ PtoD((75) * 7) + iUI[8].getWidth() / 4))
							&& (((fHeight - (PtoD(12)))
									- iUI[8].getHeight()) <= nTouch[1])
							&& (nTouch[1] < (fHeight - (PtoD(12))))) {

						for (int j = 0; j < 8; j++) {
							// Slots are 75 units apart, each as wide as a quarter of iUI[8], and
							// only filled slots respond.
							if ((((fCWidth - PtoD(302)) + (PtoD((75) * j)) <= nTouch[0]))
									&& (nTouch[0] < (((fCWidth - PtoD(302))
											+ (PtoD((75) * j)) + iUI[8]
											.getWidth() / 4)))
									&& (nSlotIdx[j] != -1)) {
								// 장전 버튼
								nSlotIdx[j] = -1;
								PlaySound(8, false);
								break;
							}
						}
					}
					break;
				case 2: // 영웅 설정 버튼들
					// While no hero is chosen, this button cycles the sub-page 0, 1, 2 and back to
					// 0, then rebuilds the preview and pauses 500 ms.
					if (m_sHero.idx == -1 && ((fCWidth - (PtoD(-246))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-246))) + iSet[16].getWidth())
							&& ((PtoD(209)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(209)) + iSet[16].getHeight())) {
						nSetPage++;
						if (nSetPage > 2) {
							nSetPage = 0;
						}
						SetHeroStatus();
						nSetFocus = 0;
						PlaySound(8, false);
						DestroyHero();
						LoadHero(nSetPage);
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Successive cycles move the tutorial from 4 to 5 and from 5 to 6.
						if(nTutoState[2] == 4 || nTutoState[2] == 5)
						{
							nTutoState[2]++;
						}
						

					} else if (
							((fCWidth - PtoD(-180)) <= nTouch[0])
							&& (nTouch[0] < ((fCWidth - PtoD(-180)) + (iSet[4].getWidth() / 3)))
							&& ((PtoD(290)) <= nTouch[1])
							&& (nTouch[1] < ((PtoD(290)) + iSet[4].getHeight()))) {
						// With no hero yet, this picks the hero from the current sub-page and
						// fills hp to maxhp, at no cost.
						if(m_sHero.idx == -1)
						{
							SetHero(nSetPage);
							SetHeroStatus();
							m_sHero.hp = m_sHero.maxhp;
							PlaySound(10, false);
							nTutoState[2] = 7;
						}
						else
						{
							if(m_sHero.hp<=0)
							{
								// Revival costs 500 per hero level; for example, level 12 costs
								// 6000.
								if(nMoney>=(m_sHero.lv*500))
								{
									nMoney-=(m_sHero.lv*500);
									m_sHero.hp = m_sHeroInfo[m_sHero.idx].maxhp;
									m_sHero.exist = true;
									PlaySound(10, false);
								}
								else
								{
									SetPopup(POPUP_STATE.REBIRTH_NOMONEY);
								}
							}
							else
							{
								// Below level 50, 1500 cash buys SetHeroExp(100 - exp), which is
								// the exp still needed to reach 100.
								if(m_sHero.lv<50)
								{
									if(nCash>=1500)
									{
										nCash-=1500;
										SetHeroExp(100-m_sHero.exp);
										PlaySound(10, false);
									}
									else
									{
										SetPopup(POPUP_STATE.NOT_ENOUGHT_CASH);
									}
								}	
							}
							
						}
						
					}
					else if (((fCWidth - (PtoD(150)) - (PtoD(100))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(150))) + (PtoD(100)))
							&& ((PtoD(120)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(120)) + (PtoD(120)))) {

						// These three areas set the hero-page focus to 0, 1 or 2.
						nSetFocus = 0;
					}

					else if (((fCWidth - (PtoD(-21))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-21))) + iSet[18]
									.getWidth()) && ((PtoD(200)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(200)) + iSet[18].getHeight())) {
						nSetFocus = 1;
						if(nTutoState[2] == 3)
						{
							nTutoState[2] = 4;
						}
					} else if (((fCWidth - (PtoD(-21))) + (PtoD(84)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-21)))
									+ (PtoD(84)) + iSet[18].getWidth())
							&& ((PtoD(200)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(200)) + iSet[18].getHeight())) {
						nSetFocus = 2;
					}
					break;
				case 3: // 장비 파츠 강화 버튼들
					if (((fCWidth - PtoD(-180)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - PtoD(-180))
									+ (iSet[4].getWidth() / 3))
							&& ((PtoD(290)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(290)) + iSet[4].getHeight())) { // 레벨업
																					// 버튼
						int nTempPrice;
						// Parts 0 and 1 cost 500 * 2^(level / 5 + 1); for example, level 12 costs
						// 500 * 2^3 = 4000. Part 2 costs 100 * 2^(level + 1); for example, level 3
						// costs 1600.
						if (nSetFocus < 2) {
							nTempPrice = (int) (500 * Math.pow(2,
									(nCannonLv[nSetFocus] / 5) + 1));
						} else {
							nTempPrice = (int) (100 * Math.pow(2,
									nCannonLv[nSetFocus] + 1));
						}
						// Money is checked before the level cap, so a part already at its cap does
						// nothing and shows no popup.
						if (nMoney >= nTempPrice) { // 레벨업 가능
							if (nSetFocus < 2 && nCannonLv[nSetFocus] < 50) {
								nMoney -= nTempPrice;
								nCannonLv[nSetFocus]++;
								// Part 0 reloads the cannon on every tenth level, such as 10, 20
								// and 30.
								if (nSetFocus == 0 && nCannonLv[nSetFocus] % 10 == 0)
								{
									DestroyCannon();
									LoadCannon();
								}
								PlaySound(10, false);
							} else if (nSetFocus == 2 && nCannonLv[nSetFocus] < 8) {
								nMoney -= nTempPrice;
								nCannonLv[nSetFocus]++;
								// Level n opens slot n - 1, so levels 1 to 8 open slots 0 to 7.
								bSlotOpen[(nCannonLv[2]-1)] = true;
								PlaySound(10, false);
								if(nTutoState[4]==3)
								{
									nTutoState[4] = -1;
								}
								
								
							}

						} else {
							SetPopup(POPUP_STATE.NOT_ENOUGHT_MONEY);
						}
					} else if (((fCWidth - (PtoD(-14))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-14)))
									+ (iSet[15].getWidth() / 6))
							&& ((PtoD(69)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(219)) + iSet[15]
									.getHeight())) {
						for (int j = 0; j < 3; j++) {
							// Three rows 75 units apart, starting at y 69; focus becomes the row
							// under the touch.
							if (((PtoD((j * 75) + 69)) <= nTouch[1])
									&& (nTouch[1] < (PtoD((j * 75) + 69) + iSet[15]
											.getHeight()))) {
								nSetFocus = j;
								PlaySound(8, false);
								if(nSetFocus==2&&nTutoState[4]==2)
								{
									nTutoState[4]=3;
								}
								
							}
						}

					}
					break;
				case 4: // 아이템 버튼들
					if (((fCWidth - (PtoD(-180))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-180)))
									+ (iSet[4].getWidth() / 3))
							&& ((PtoD(290)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(290)) + iSet[4].getHeight())) {
						// Each item can be bought only once; once it is owned, this button does
						// nothing.
						if (bItemBuy[nSetFocus] == false) {
							if (nMoney >= nItemPrice[nSetFocus]) {
								nMoney -= nItemPrice[nSetFocus];
								bItemBuy[nSetFocus] = true;
								PlaySound(10, false);
								if(nSetFocus==7&&nTutoState[3]==3)
								{
									nTutoState[3]=-1;
								}
								
							} else {
								SetPopup(POPUP_STATE.NOT_ENOUGHT_MONEY);
							}
						}
					}

					else if (((fCWidth - PtoD(261)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - PtoD(261) + PtoD(160) + iSet[7]
									.getWidth()))
							&& ((PtoD(79)) <= nTouch[1])
							&& (nTouch[1] < ((PtoD(79)) + PtoD(180) + iSet[7]
									.getHeight()))) {
						for (int j = 0; j < 9; j++) {
							if (((fCWidth - PtoD(261))
									+ PtoD((j % 3) * 80) <= nTouch[0])
									&& (nTouch[0] < ((fCWidth - PtoD(261))
											+ PtoD((j % 3) * 80) + iSet[7]
											.getWidth()))
									&& (((PtoD(79)) + PtoD((j / 3) * 90)) <= nTouch[1])
									&& (nTouch[1] < ((PtoD(79))
											+ PtoD((j / 3) * 90) + iSet[7]
												.getHeight()))) {

								// Items pass 100 + cell to CheckSetSlot, while soldiers pass their
								// plain index and shop entries pass 200 + cell - 3.
								if (nSetFocus != j) {
									nSetFocus = j;
									PlaySound(8, false);
									if(nSetFocus==7&&nTutoState[3]==2)
									{
										nTutoState[3]=3;
									}
								} else if (nSetFocus == j
										&& bItemBuy[j]

										&& !CheckSetSlot(100 + nSetFocus)) {
									SetPopup(POPUP_STATE.CANNOT_SET);
								}
								break;

							}
						}
					} else if (((fCWidth - (PtoD(302))) <= nTouch[0])
							&& (nTouch[0] < ((fCWidth - (PtoD(302)))
									+ PtoD((75) * 7) + iUI[8].getWidth() / 4))
							&& (((fHeight - (PtoD(12)))
									- iUI[8].getHeight()) <= nTouch[1])
							&& (nTouch[1] < (fHeight - (PtoD(12))))) {

						for (int j = 0; j < 8; j++) {
							if ((((fCWidth - PtoD(302)) + (PtoD((75) * j)) <= nTouch[0]))
									&& (nTouch[0] < (((fCWidth - PtoD(302))
											+ (PtoD((75) * j)) + iUI[8]
											.getWidth() / 4)))
									&& (nSlotIdx[j] != -1)) {
								// 장전 버튼
								nSlotIdx[j] = -1;
								PlaySound(8, false);
								break;
							}
						}
					}
					break;
				case 5: // 보석 버튼들
					if (((fCWidth - (PtoD(-182))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-182)))
									+ (iSet[25].getWidth()))
							&& ((PtoD(221)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(221)) + iSet[25]
									.getHeight())) {
						SetPopup(POPUP_STATE.CASH_SHOP);
					} else if (((fCWidth - (PtoD(-180))) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - (PtoD(-180)))
									+ (iSet[4].getWidth() / 3))
							&& ((PtoD(290)) <= nTouch[1])
							&& (nTouch[1] < (PtoD(290)) + iSet[4].getHeight())) {
						// The shop entry index is nSetPage * 9 + nSetFocus. Cash is checked first,
						// then each case checks its own cap and spends cash only if the grant
						// fits.
						if (nCash >= nCashPrice[nSetPage * 9 + nSetFocus]) {

							switch (nSetPage * 9 + nSetFocus) {
							case 0:
								// A money grant that would push nMoney past 99999999 is refused
								// entirely, not clipped.
								if (nMoney + 25000 <= 99999999) {
									nMoney += 25000;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 1:
								if (nMoney + 100000 <= 99999999) {
									nMoney += 100000;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 2:
								if (nCashItem[0] + 5 <= 99) {
									nCashItem[0] += 5;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 3:
								if (nCashItem[1] + 5 <= 99) {
									nCashItem[1] += 5;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 4:
								if (nCashItem[2] + 5 <= 99) {
									nCashItem[2] += 5;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 5:
								// Entries 5 and 6 can each be bought only once.
								if (nCashItem[3] == 0) {
									nCashItem[3] = 1;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];

									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 6:
								if (nCashItem[4] == 0) {
									nCashItem[4] = 1;
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								} else {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								}
								break;

							case 7:
								// The purchase is refused only when both parts would pass 50.
								// Otherwise both gain 5 and are clamped; for example, 48 and 50
								// both become 50.
								if (nCannonLv[0] + 5 > 50
										&& nCannonLv[1] + 5 > 50) {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								} else {
									nCannonLv[0] += 5;
									if(nCannonLv[0]>50)
									{
										nCannonLv[0] =50;
									}
									nCannonLv[1] += 5;
									if(nCannonLv[1]>50)
									{
										nCannonLv[1] =50;
									}
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									// The cannon is reloaded after the level change so it reflects
									// the new levels.
									DestroyCannon();
									LoadCannon();
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								}
								break;

							case 8:
								if (m_sHero.idx == -1) {
									SetPopup(POPUP_STATE.CANNOT_BUY);
								} else {
									// Clears the current hero by setting idx to -1; refused when
									// there is no hero.
									m_sHero.idx = -1;
									SetHeroStatus();
									nCash -= nCashPrice[nSetPage * 9
											+ nSetFocus];
									PlaySound(10, false);
									SetPopup(POPUP_STATE.CASH_BUY);
								}
								break;

							default:
								break;

							}

						} else {
							SetPopup(POPUP_STATE.NOT_ENOUGHT_CASH);
						}
					}

					else if (((fCWidth - PtoD(261)) <= nTouch[0])
							&& (nTouch[0] < (fCWidth - PtoD(261) + PtoD(160) + iSet[7]
									.getWidth()))
							&& ((PtoD(79)) <= nTouch[1])
							&& (nTouch[1] < ((PtoD(79)) + PtoD(180) + iSet[7]
									.getHeight()))) {

						// 슬롯 프레임 에서의 발동
						for (int j = 0; j < 9; j++) {
							if (((fCWidth - PtoD(261))
									+ PtoD((j % 3) * 80) <= nTouch[0])
									&& (nTouch[0] < ((fCWidth - PtoD(261))
											+ PtoD((j % 3) * 80) + iSet[7]
											.getWidth()))
									&& (((PtoD(79)) + PtoD((j / 3) * 90)) <= nTouch[1])
									&& (nTouch[1] < ((PtoD(79))
											+ PtoD((j / 3) * 90) + iSet[7]
												.getHeight()))) {

								if (nSetFocus != j) {
									nSetFocus = j;
									PlaySound(8, false);
								} else if (nSetFocus == j
										&& nSetFocus >= 3
										&& nSetFocus <= 5
										&& nCashItem[nSetFocus - 2] > 0
										&& !CheckSetSlot(200 + nSetFocus - 3)) {
									SetPopup(POPUP_STATE.CANNOT_SET);
								}
								break;
							}
						}
					} else if (((fCWidth - (PtoD(302))) <= nTouch[0])
							&& (nTouch[0] < ((fCWidth - (PtoD(302)))
									+ PtoD((75) * 7) + iUI[8].getWidth() / 4))
							&& (((fHeight - (PtoD(12)))
									- iUI[8].getHeight()) <= nTouch[1])
							&& (nTouch[1] < (fHeight - (PtoD(12))))) {

						for (int j = 0; j < 8; j++) {
							if ((((fCWidth - PtoD(302)) + (PtoD((75) * j)) <= nTouch[0]))
									&& (nTouch[0] < (((fCWidth - PtoD(302))
											+ (PtoD((75) * j)) + iUI[8]
											.getWidth() / 4)))
									&& (nSlotIdx[j] != -1)) {
								// 장전 버튼
								nSlotIdx[j] = -1;
								PlaySound(8, false);
								break;
							}
						}
					}
					break;
				}
			}
			// The touch is consumed whatever it hit, so it is not handled a second time.
			nTouch[0] = -1;
			nTouch[1] = -1;
		}

	}


}
