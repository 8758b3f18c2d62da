/*
 * Draws and animates the equipment setup screen, where the player picks soldiers, the hero, cannon
 * upgrades, shop items and cash goods before a battle. MoveSet is the per-tick step: it cycles
 * nSetAni and nTutoAni, which DrawSet then reads to pick soldier frames and to bounce the tutorial
 * arrow. DrawSet draws the common frame, branches on nSetMenu for the panel body, then draws the
 * start button and the eight slots. nSetFocus, nSetPage, nTutoState and m_sHero are shared state
 * that both methods and the rest of the class rely on. Every SetMask call is matched by an
 * UnsetMask under the same condition, so dimming never leaks into later draws.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that registers itself as its own SurfaceHolder.Callback; the fields below hold the
 * setup-screen state that MoveSet and DrawSet read and write.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback{

	/**
	 * Every panel position below is offset from fCWidth rather than from the left edge, so moving
	 * that anchor shifts the whole setup screen.
	 */
	int fWidth;   //기기의 화면크기(px)
	int fHeight;
	int fCWidth;

	//변수명 규칙 : 앞부분에 xx를 붙여서 변수 그룹 나타내기.
	//        앞부분의 n은 bool이외엔 전부 int를 의미. b는 bool, s는 struct. i는 Bitmap, c는 string.
    //						ex)iCannon, nMoney, bTouch, sCharInfo
    Bitmap[] iCannon = new Bitmap[11];
    Bitmap[] iCannonIcon = new Bitmap[7]; //[0] : 포탑LV, [1] : 플레이어블 대포병, [2] : 플레이어블 소형 대포병, [3] : 적 대포병, [4] : 적 소형 대포병, [5] : 영웅 대기상태, [6] : 아이템

    Bitmap[] iHero = new Bitmap[6];            //전투 중 애니메이션 용 영웅 이미지
    /**
     * The first index is the soldier id (menu*9+cell, 0..17); the second selects the animation row
     * drawn on the setup screen.
     */
    Bitmap[][] iChar;                //계급 구분된 전투 중 애니메이션 용 병사 이미지

    Bitmap[] iUI;                //UI 이미지.

    Bitmap[] iSet;                //장비 관련 설명, 이미지, 배경 등.
    /**
     * 0 draws a padlock; 1 shows the icon darkened, priced at CharInfo.price; 2 is upgraded and
     * priced by nSoldierLv.
     */
    int[] nOpenSoldier;    //[x] : 1이상이면 오픈된 애. 2차원으로 만든 뒤 1차원으로 풀었음. nOpenSoldier[type*9+num] // num : 0~8
    /**
     * Ranges 0..10 here: ten stars are drawn and level 10 dims the upgrade button and zeroes its
     * price.
     */
    int[] nSoldierLv;    //[x] : 현재 장착한 애의 등급.
    /**
     * [0] and [1] top out at 50 and [2] at 8, the values that dim the cannon upgrade button.
     */
    int[] nCannonLv;        //[x] : 포탑 레벨.
    boolean[] bSlotOpen;        //[x] : 슬롯이 개방된 상태면 true.
    /**
     * Ids 9..99 get the orange slot frame, and soldier ids 0..17 draw their icon as id%9.
     */
    int[] nSlotIdx;	//[x]장착한 병사의 번호(0~8값 : 구식, 9~17: 신식 / 100~: 아이템 / 200~202: 캐시 아이템)
    /**
     * Cycles 0..3 in MoveSet and picks the soldier or hero frame.
     */
    int nSetAni;        //세트 화면 병사 애니메이션 프레임.
    int nSetMenu;        //선택한 메뉴 번호
    /**
     * A 0..8 grid cell in menus 0, 1, 4 and 5; a tab 0..2 in menu 3; in menu 2, 0 shows upgrade
     * text and 1 or 2 a skill text.
     */
    int nSetFocus;            //선택한 병사 번호
    /**
     * Hero page in menu 2 and cash page in menu 5; the hero menu overwrites it with the owned
     * hero's idx.
     */
    int nSetPage;
    /**
     * Cycles 0..2; arrows shift by nTutoAni*5, giving offsets 0, 5 and 10.
     */
    int nTutoAni;        //튜토리얼 화살표를 움직일 좌표값.
    /**
     * [2] steps the hero tutorial (0..7, -1 when off), [3] the item tutorial (1..3) and [4] the
     * cannon tutorial (1..3).
     */
    int[] nTutoState;    //(x)튜토리얼 진행 단계

    /**
     * Indexed by soldier id; its stats are added to m_sLvup's to size the gauges.
     */
    CharInfo[] m_sCharInfo;    //[x] : 설정화면 중 선택한 병사의 능력치(ex : gage)
    Levelup[] m_sLvup;            //[x] : 설정화면 중 선택한 병사의 강화 능력치(ex : gage)
    Hero m_sHero;    //설정화면의 영웅 정보
    int nMoney;
    int nCash;
    int[] nItemPrice;        //아이템을 살 수 있는 보석 가격.
    String[][] cItemExplain;        //아이템 설명글
    /**
     * Indexed by nSetPage*9+nSetFocus, the same key as cCashExplain.
     */
    int[] nCashPrice;        //설명에 나온 상품들의 가격
    String[][] cCashExplain;        //상품 설명글
    boolean[] bItemBuy;        //아이템을 구매했는지 여부.
    /**
     * [0]..[2] are stack counts capped at 99; [3] and [4] are one-time goods where 1 means owned.
     */
    int[] nCashItem;        //캐시 아이템 보유 정보
    /**
     * Y position of each menu row, indexed by nSetMenu for the yellow arrow and by menu number for
     * tutorial arrows.
     */
    int[] nSetMenuY;
    /**
     * Rows 0..17 are soldiers, 18+nSetPage the hero pages, and 21+nSetFocus the cannon tabs.
     */
    String[][] cSetExplain; //설정화면의 병사 설명
    /**
     * Two rows per hero page: page*2 + (nSetFocus-1).
     */
    String[][] cSetHeroSkill;    //[x] : 영웅 스킬 설명.

	boolean bPopup;		// 팝업창 여부
	/**
	 * Read by DrawSet only with bPopup set; REBIRTH_NOMONEY switches the header to the gem
	 * balance.
	 */
	POPUP_STATE ePopState;	// 팝업창 타입

	/**
	 * Advances the setup animations one tick; soldier frames only move in menus 0..2, and the
	 * tutorial arrow only moves while some tutorial is active.
	 */
	public void MoveSet() {
		//설정화면 애니메이션 진행.
		if(nSetMenu>=0 && nSetMenu<=2) {
			// Wraps 0..3, so four ticks make a full soldier cycle.
			nSetAni++;
			if(nSetAni>3) nSetAni=0;
		}

		//튜토리얼 애니메이션
		if(m_sHero.idx==-1 && nSetMenu!=2) {
		    // Bounces the arrow while no hero is owned, except inside the hero menu itself.
		    nTutoAni++;
		    if(nTutoAni>2) nTutoAni=0;
		}
		// This block is independent of the one above, so both can run in one call and step
		// nTutoAni twice, e.g. 0 to 2.
		if(nTutoState[2]!=-1 || nTutoState[3]>0 || nTutoState[4]>0) {
		    nTutoAni++;
		    if(nTutoAni>2) nTutoAni=0;
        }
	}


	/** 설정화면에 보여줄 기본 베이스 그려주기. */
	public void DrawSet() {
		//뒷배경 검게(검은불투명으로 설정)
		DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true);
		//설정화면 배경판
		DrawImage(fCWidth-PtoD(372), PtoD(5), iSet[5], 100, 0, 0);
		//선택된 메뉴 옆 노란 화살표
		DrawCutImage(fCWidth-PtoD(373), PtoD(nSetMenuY[nSetMenu]), 6, iSet[6], nSetMenu, 100, 0, 0);
		//보석과 동전 정보.
		if( (nSetMenu==2 && m_sHero.idx!=-1 && m_sHero.hp>0)	//영웅 선택한 메뉴고 && 부활이 필요한 상태가 아닐 때,
			|| nSetMenu==5										//캐시메뉴일 때,
			|| (bPopup == true && ePopState==POPUP_STATE.REBIRTH_NOMONEY))		//아니면 돈이 부족한 부활창일 때
		{
			// The header shows gems (nCash with the gem icon) in the hero menu with a living hero,
			// the cash menu or the no-money revive popup; otherwise it shows coins.
			DrawImage(fCWidth-PtoD(-96), PtoD(4), iSet[30], 100, 0, 0);
			DrawImgPointNum(fCWidth-PtoD(-200), PtoD(32), 12, iSet[21], nCash, 8, -9, 0, 11);
		} else {
			DrawImgPointNum(fCWidth-PtoD(-200), PtoD(32), 12, iSet[21], nMoney, 8, -9, 0, 11);
		}

		// Each tutorial arrow is placed beside the menu row it points at and shifted diagonally by
		// the bounce offset.
		if(nTutoState[2]==2) {
		    //영웅 메뉴 튜토리얼이면
		    DrawImage(fCWidth-PtoD(373)+PtoD((nTutoAni*5)), PtoD(nSetMenuY[2])-PtoD(20)+PtoD((nTutoAni*5)), iUI[31], 100, 0, 0);
        }
		if(nTutoState[3]==1) {
		    //사기꾼 튜토리얼이면
            DrawImage(fCWidth-PtoD(373)+PtoD((nTutoAni*5)), PtoD(nSetMenuY[4])-PtoD(20)+PtoD((nTutoAni*5)), iUI[31], 100, 0, 0);
        }
        if(nTutoState[4]==1) {
            //대포병 튜토리얼이면
            DrawImage(fCWidth-PtoD(373)+PtoD((nTutoAni*5)), PtoD(nSetMenuY[3])-PtoD(20)+PtoD((nTutoAni*5)), iUI[31], 100, 0, 0);
        }
        
        //메뉴별로 구분해서 그린다.
		switch(nSetMenu) {
            //메뉴 1번, 2번은 동일하니 여기서 끊어준다.
			case 0 :
			// Menus 0 and 1 share one layout; nSetMenu*9+i turns a cell into a soldier id, e.g.
			// menu 1 cell 4 gives id 13.
			case 1 :
				//병사 그리드판, 그리고 Lock 걸린 표시
				for(int i=0; i<9; i++) {
					// 3x3 grid: column i%3 at 80-unit steps, row i/3 at 90-unit steps, so cell 5
					// sits in column 2, row 1.
					DrawImage( (fCWidth-PtoD(261))+PtoD((i%3)*80), (PtoD(79))+PtoD((i/3)*90), iSet[7], 100, 0, 0);
					if(nOpenSoldier[nSetMenu*9+i]>=1) {
                        // Any of the eight slots holding the same id hides the icon here, since
                        // nSlotIdx uses the same id scheme.
                        boolean bTempCheckSet = true;
						for(int k=0; k<8; k++) {		//슬롯에 장착된 병사는 안보이게 하기.
                            if(nSlotIdx[k]==((nSetMenu*9)+i)) {
                                bTempCheckSet = false;
                            }
                        }
                        if(bTempCheckSet) {
                            //달성 & 미장착 병사 아이콘.
                            DrawCutImage( (fCWidth-PtoD(261))+(PtoD((i%3)*80))+iSet[7].getWidth()/2, (PtoD(79))+(PtoD((i/3)*90))+iSet[7].getHeight()/2, 9, iCannonIcon[1], i, 100, 0, 1);
                        }
					} else {
						//미달성 자물쇠.
						DrawImage( (fCWidth-PtoD(242))+(PtoD((i%3)*80)), (PtoD(93))+(PtoD((i/3)*90)), iSet[9], 100, 0, 0);
					}

					//업그레이드 전이면 어둡게(50)
					if (nOpenSoldier[nSetMenu * 9 + i] <= 1) {
						// Both locked (0) and not-yet-upgraded (1) cells get the half-opacity
						// overlay; only state 2 shows at full brightness.
						DrawImage((fCWidth - PtoD(261)) + (PtoD((i % 3) * 80)), (PtoD(79)) + (PtoD((i / 3) * 90)), iSet[22], 50, 0, 0);
					}
				}
				//병사 선택 표시
				DrawImage( (fCWidth-PtoD(261))+(PtoD((nSetFocus%3)*80)), (PtoD(80))+(PtoD((nSetFocus/3)*90)), iSet[8], 100, 0, 0);

                // Tutorial step 1 points at the first grid cell.
                if(nTutoState[2]==1) {
                    //튜토리얼 포인팅 중이면.
                    DrawImage( (fCWidth-PtoD(261))+PtoD((nTutoAni*5)), (PtoD(79))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
                }

				//병사 그림(달성 여부에 따라 등장여부 갈린다).
				if(nOpenSoldier[nSetFocus+nSetMenu*9]>=1) {
					// Cell 5 uses animation row 3 at scale 60; every other soldier uses row 4 at
					// scale 70.
					if(nSetFocus==5) {
						DrawResizeImage(fCWidth-PtoD(-80), PtoD(120), 4, iChar[nSetFocus+nSetMenu*9][3], nSetAni, 60, 100, 0, 1);
					} else {
						DrawResizeImage(fCWidth-PtoD(-80), PtoD(120), 4, iChar[nSetFocus+nSetMenu*9][4], nSetAni, 70, 100, 0, 1);
					}
					//병사 레벨
					for(int i=0; i<10; i++) {
						// Ten empty stars in two rows of five, then filled stars over them for
						// each level.
						DrawCutImage(fCWidth-PtoD(-149)+(i%5)*iSet[12].getWidth()/2, PtoD(83)+(i/5)*iSet[12].getHeight(), 2, iSet[12], 0, 100, 0, 0);
					}
					for(int i=0; i<nSoldierLv[nSetFocus+nSetMenu*9]; i++) {
						DrawCutImage(fCWidth-PtoD(-149)+(i%5)*iSet[12].getWidth()/2, PtoD(83)+(i/5)*iSet[12].getHeight(), 2, iSet[12], 1, 100, 0, 0);
					}
				}

				DrawImage(fCWidth-PtoD(-15), PtoD(171), iSet[0], 100, 0, 0);
				//병사 능력치(들어있는 변수는 구조체. ex : gage)
				//1. 이미지 그리기
				//2. 게이지 그리기(최대값 900, 90, 8 기준)
				if(nOpenSoldier[nSetFocus+nSetMenu*9]>=1) {
					// Gauge width is (base+bonus) times a quarter of the strip, divided by the
					// scale max; maxhp 450 fills half a quarter. Multiplying first keeps small
					// values from truncating to zero.
					DrawCutImage2(fCWidth - PtoD(-23), PtoD(177)+PtoD(0), (m_sCharInfo[nSetFocus + nSetMenu * 9].maxhp + m_sLvup[nSetFocus + nSetMenu * 9].maxhp) * (iSet[1].getWidth() / 4) / 900, iSet[1].getHeight(), iSet[1], iSet[1].getWidth() / 4 * 0, 0, 100, 0, 0);
					DrawCutImage2(fCWidth - PtoD(-23), PtoD(177)+PtoD(34), (m_sCharInfo[nSetFocus + nSetMenu * 9].atk + m_sLvup[nSetFocus + nSetMenu * 9].atk) * (iSet[1].getWidth() / 4) / 90, iSet[1].getHeight(), iSet[1], iSet[1].getWidth() / 4 * 1, 0, 100, 0, 0);
					DrawCutImage2(fCWidth - PtoD(-23), PtoD(177)+PtoD(68), (m_sCharInfo[nSetFocus + nSetMenu * 9].spd + m_sLvup[nSetFocus + nSetMenu * 9].spd) * (iSet[1].getWidth() / 4) / 8, iSet[1].getHeight(), iSet[1], iSet[1].getWidth() / 4 * 2, 0, 100, 0, 0);
				}
				// Labels for the three gauges, one cell of iSet[2] per row.
				for(int i=0; i<3; i++) {
					DrawCutImage(fCWidth - PtoD(-13), PtoD(168)+PtoD(35*i), 3, iSet[2], i, 100, 0, 0);
				}
				//병사 능력치 설명
				for(int i=0; i<cSetExplain[nSetFocus+nSetMenu*9].length; i++) {
					DrawStr(fCWidth-PtoD(-160), PtoD(180+20*i), cSetExplain[nSetFocus+nSetMenu*9][i], 100, 0, 0, 0, 0, true, 16);
				}

				//업그레이드 버튼.(강화창)
				DrawImage(fCWidth-PtoD(-15), PtoD(299), iSet[11], 100, 0, 0);
				//업그레이드 비용
				int nTempPrice = 0;
				// State 1 costs the flat unlock price, and state 2 below level 10 costs
				// upprice*2^(lv+1)*0.2, truncated (upprice 100 at lv 2 gives 160); other cases
				// stay 0.
				if(nOpenSoldier[nSetFocus+nSetMenu*9]==1) {
					nTempPrice = m_sCharInfo[nSetFocus+nSetMenu*9].price;
				} else if(nOpenSoldier[nSetFocus+nSetMenu*9]==2 && nSoldierLv[nSetFocus+nSetMenu*9]<10) {    //만렙이면 가격 0.
					nTempPrice = (int)(m_sCharInfo[nSetFocus+nSetMenu*9].upprice * Math.pow(2, nSoldierLv[nSetFocus+nSetMenu*9]+1) *0.2f);
				}

				int nTempPricePos = (6 - GetNumCnt(nTempPrice)) * ((iSet[21].getWidth()/12)-9);
				if(GetNumCnt(nTempPrice)>3) {    //쉼표 찍히면 1자리 더 해주기. (추후 처리는 수정해야 함)
					nTempPricePos -= (iSet[21].getWidth()/12)-9;
				}

				// Draws the chosen price under the upgrade button.
				DrawImgPointNum(fCWidth-PtoD(-57), PtoD(315), 12, iSet[21], nTempPrice, 7, -9, 0, 11);

				//만렙 달성했을 시 버튼 어둡게 처리.
				if(nOpenSoldier[nSetFocus+nSetMenu*9]==1) {	//아직 업그레이드 안했을 때의 버튼
					// Cell 2 is the unlock button and cell 0 the upgrade button, dimmed at level
					// 10.
					DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 2, 100, 0, 0);
				} else if(nOpenSoldier[nSetFocus+nSetMenu*9]==2) {//업그레이드까지 했을 때의 버튼
					if(nSoldierLv[nSetFocus+nSetMenu*9]==10) {
						// The same test runs after the draw, so the mask covers only this button.
						SetMask(50, 0, 0, 0);
					}
					DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 0, 100, 0, 0);
					if(nSoldierLv[nSetFocus+nSetMenu*9]==10) {
						UnsetMask();
					}
				}

				// Tutorial step 0 points at the upgrade button.
				if(nTutoState[2]==0) {
				    //튜토리얼 포인팅 중이면.
                    DrawImage( (fCWidth-PtoD(-180))+PtoD((nTutoAni*5)), (PtoD(290))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
                }

				break;
			// Hero menu; the hero's lv, hp and idx choose the art, the text, the price and the
			// button state.
			case 2 :		//영웅 선택했을 시
				//보유중인 영웅이 있으면 그 영웅 페이지를 보여준다.
				if(m_sHero.idx != -1) {
					// Stored in the field, so the owned hero's page stays selected in later frames
					// and keeps the value after the menu changes.
					nSetPage = m_sHero.idx;
				}
				//영웅 레벨 표시 부분.
				DrawImage(fCWidth-PtoD(235), PtoD(42), iSet[28], 100, 0, 0);
				// Hero level drawn beside its badge.
				DrawImgNum(fCWidth-PtoD(185), PtoD(42), 10, iSet[29], m_sHero.lv, 2, 0, false, 0, 100);

				//맨위 영웅 이름
				DrawCutImage(fCWidth-PtoD(135), PtoD(37), 3, iSet[27], nSetPage, 100, 0, 0);


				//HP 0일 때 검은색 불투명 절반
				if(m_sHero.hp<=0) {
					// A hero at 0 hp is drawn under a half-black mask.
					SetMask(50, 0, 0, 0);
				}

				//영웅 대기상태 보이기
				switch(nSetPage) {
					// Pages 0 and 1 share iHero[4], page 2 uses iHero[2], and any other page draws
					// no hero.
					case 0 : case 1 :
						DrawResizeImage(fCWidth-PtoD(150), PtoD(77), 4, iHero[4], nSetAni, 80, 100, 0, 4);
						break;
					case 2 :
						DrawResizeImage(fCWidth-PtoD(150), PtoD(77), 4, iHero[2], nSetAni, 80, 100, 0, 4);
						break;
				}

				if(m_sHero.hp<=0) {
					UnsetMask();
				}

				//영웅 설명
				if(nSetFocus==0) {			//강화 설명
					// Upgrade text for the page comes from rows 18+nSetPage of cSetExplain.
					for(int i=0; i<cSetExplain[nSetPage+18].length; i++) {
						DrawStr(fCWidth-PtoD(230), PtoD(280+20*i), cSetExplain[nSetPage+18][i], 100, 0, 0, 0, 0, true, 16);
					}
				} else {					//스킬 설명
					// Skill text row is page*2+(focus-1); page 1 focus 2 gives row 3.
					for(int i=0; i<cSetHeroSkill[nSetPage*2+(nSetFocus-1)].length; i++) {
						DrawStr(fCWidth-PtoD(230), PtoD(280+20*i), cSetHeroSkill[nSetPage*2+(nSetFocus-1)][i], 100, 0, 0, 0, 0, true, 16);
					}
				}

				DrawImage(fCWidth-PtoD(-26), PtoD(89), iSet[0], 100, 0, 0);
				DrawImage(fCWidth-PtoD(-166), PtoD(85), iSet[23], 100, 0, 0);
				//영웅의 능력치 3개와 경험치
				int[] nTempGage = new int[4];
				nTempGage[0] = m_sHero.maxhp;
				nTempGage[1] = m_sHero.atk;
				nTempGage[2] = m_sHero.spd;
				nTempGage[3] = m_sHero.exp;
				int[] nTempMax = new int[3];
				nTempMax[0] = 1870;
				nTempMax[1] = 90;
				nTempMax[2] = 8;

				for(int i=0; i<3; i++) {
					DrawCutImage2(fCWidth-PtoD(-34), PtoD(94)+PtoD(34*i), nTempGage[i] * (iSet[1].getWidth() / 4) / nTempMax[i], iSet[1].getHeight(), iSet[1], iSet[1].getWidth() / 4 * i, 0, 100, 0, 0);
				}
				DrawCutImage2(fCWidth-PtoD(-173), PtoD(95), nTempGage[3] * (iSet[1].getWidth() / 4) / 100, iSet[1].getHeight(), iSet[1], iSet[1].getWidth() / 4 * 3, 0, 100, 0, 0);
				for(int i=0; i<3; i++) {
					DrawCutImage(fCWidth-PtoD(-24), PtoD(85)+PtoD(35*i), 3, iSet[2], i, 100, 0, 0);
				}

				DrawImage(fCWidth-PtoD(-164), PtoD(84), iSet[24], 100, 0, 0);
				//스킬 칸
				for(int i=0; i<2; i++) {
					DrawImage(fCWidth-PtoD(-21)+PtoD(84*i), PtoD(200), iSet[18], 100, 0, 0);
				}
				// Two skill icons per hero page, at cells page*4 and page*4+2 of iUI[10].
				DrawCutImage(fCWidth-PtoD(-33), PtoD(212), 12, iUI[10], nSetPage*4, 100, 0, 0);
				DrawCutImage(fCWidth-PtoD(-117), PtoD(212), 12, iUI[10], nSetPage*4+2, 100, 0, 0);
				// Tutorial step 3 points at the first skill icon.
				if(nTutoState[2]==3) {
					DrawImage( (fCWidth-PtoD(-33))+PtoD((nTutoAni*5)), (PtoD(212))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
				}

				// The hire button is dimmed once any hero is owned.
				if(m_sHero.idx != -1) {	//이미 영웅이 있으면 어둡게.
					SetMask(50, 0, 0, 0);
				}

					DrawImage(fCWidth-PtoD(-246), PtoD(209), iSet[16], 100, 0, 0);
				// Tutorial steps 4 and 5 both point at the hire button.
				if(nTutoState[2]==4 || nTutoState[2]==5) {
					DrawImage( (fCWidth-PtoD(-246))+PtoD((nTutoAni*5)), (PtoD(209))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
				}

				if(m_sHero.idx != -1) {
					UnsetMask();
				}

				//업그레이드 버튼.(강화창)
				DrawImage(fCWidth-PtoD(-15), PtoD(299), iSet[11], 100, 0, 0);

				//살아있는 영웅이 있을 때면, 하이라이트 켜주기.
				if(m_sHero.idx != -1 && m_sHero.hp > 0) {
					// The highlight frame appears only while the owned hero is alive.
					DrawImage(fCWidth-PtoD(-2), PtoD(295), iSet[31], 100, 0, 0);
				}

				// Price is 0 before a hero is hired, lv*500 to revive (lv 7 gives 3500), and a
				// fixed 1500 to upgrade a living hero.
				if(m_sHero.idx == -1) {		//영웅 픽업 전엔 0을 표시
					nTempPrice = 0;
				} else if(m_sHero.hp <= 0) {
					nTempPrice = m_sHero.lv * 500;	//영웅 부활비 : 500 * 레벨
				} else {
					nTempPrice = 1500;
				}

				nTempPricePos = (6 - GetNumCnt(nTempPrice)) * ((iSet[21].getWidth()/12)-9);
				if(GetNumCnt(nTempPrice)>3) {    //쉼표 찍히면 1자리 더 해주기. (추후 처리는 수정해야 함)
					nTempPricePos -= (iSet[21].getWidth()/12)-9;
				}

				DrawImgPointNum(fCWidth-PtoD(-57), PtoD(315), 12, iSet[21], nTempPrice, 7, -9, 0, 11);

				// Cell 2 with no hero, cell 1 to revive, cell 0 to upgrade, dimmed at level 50.
				if(m_sHero.idx == -1) {	//아직 영웅이 없다면..
					DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 2, 100, 0, 0);
				} else if(m_sHero.hp<=0) {	//죽은 영웅이라면...
					DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 1, 100, 0, 0);
				} else {	//살아있는 영웅이면.
					if(m_sHero.lv==50) {
						SetMask(50, 0, 0, 0);
					}
					DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 0, 100, 0, 0);
					if(m_sHero.lv==50) {
						UnsetMask();
					}
				}

				// Tutorial step 6 points at the upgrade or revive button.
				if(nTutoState[2]==6) {
					//튜토리얼 포인팅 중이면.
					DrawImage( (fCWidth-PtoD(-180))+PtoD((nTutoAni*5)), (PtoD(290))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
				}

				break;
			// Cannon menu with three tabs; tabs 0 and 1 run to level 50, tab 2 to level 8.
			case 3 :		//대포 선택했을 시
				//대포.
				DrawResizeImage(fCWidth-PtoD(250), PtoD(77), 6, iCannon[1], 0, 80, 100, 0, 0);
				// Barrel cell is nCannonLv[1]/10, so levels 0..9 use cell 0 and level 50 cell 5.
				DrawResizeImage(fCWidth-PtoD(215), PtoD(130), 6, iCannon[0], nCannonLv[1]/10, 80, 100, 0, 0);    //대포레벨이 많아질수록 색이 바뀜

				//번호에 따른 대포 설명
				for(int i=0; i<cSetExplain[nSetFocus+21].length; i++) {
					// Cannon description rows are 21+nSetFocus of cSetExplain.
					DrawStr(fCWidth-PtoD(230), PtoD(300+20*i), cSetExplain[nSetFocus+21][i], 100, 0, 0, 0, 0, true, 16);
				}

				//카테고리 탭
				for(int i=0; i<3; i++) {
					// Each tab has two cells, i*2 plain and i*2+1 highlighted; focused tab 1 uses
					// cell 3.
					if(i==nSetFocus) {		//선택된 것은 강조표시
						DrawCutImage(fCWidth-PtoD(-14), PtoD(69+75*i), 6, iSet[15], 1+(i*2), 100, 0, 0);
					} else {
						DrawCutImage(fCWidth-PtoD(-14), PtoD(69+75*i), 6, iSet[15], 0+(i*2), 100, 0, 0);
					}

					//대포 튜토리얼
					if(i==2 && nTutoState[4]==2) {
						// Cannon tutorial step 2 points at the third tab.
						DrawImage( (fCWidth-PtoD(-14))+PtoD((nTutoAni*5)), (PtoD(69+75*i))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7);
					}

					// Tabs 0 and 1 show one star per five levels plus a bar in fifths; level 23
					// gives 4 stars and a 3/5 bar.
					if(i<2) {

						//5레벨마다 별 1개
						for(int k=0; k<10; k++) {
							DrawCutImage(fCWidth-PtoD(-93)+(k%5)*iSet[12].getWidth()/2, PtoD(87+72*i)+PtoD(k/5)*(iSet[12].getHeight()), 2, iSet[12], 0, 100, 0, 0);
						}
						for(int k=0; k<(nCannonLv[i]/5); k++) {
							DrawCutImage(fCWidth-PtoD(-93)+(k%5)*iSet[12].getWidth()/2, PtoD(87+72*i)+PtoD(k/5)*(iSet[12].getHeight()), 2, iSet[12], 1, 100, 0, 0);
						}
						//다음 별까지의 진행 칸
						DrawImage(fCWidth-PtoD(-245), PtoD(87)+PtoD(70*i), iSet[13], 100, 0, 0);

						if((nCannonLv[i]%5)>0) {
							DrawCutImage2(fCWidth-PtoD(-253), PtoD(95)+PtoD(70*i), iSet[14].getWidth()/5*(nCannonLv[i]%5), iSet[14].getHeight(), iSet[14], 0, 0, 100, 0, 0);
						}


					} else {
						//레벨당 별 1개, 한 줄 4칸.
						for(int k=0; k<8; k++) {
							// Tab 2 shows one star per level, two rows of four, up to 8.
							DrawCutImage(fCWidth-PtoD(-93)+(k%4)*iSet[12].getWidth()/2, PtoD(227)+PtoD(k/4)*(iSet[12].getHeight()), 2, iSet[12], 0, 100, 0, 0);
						}
						for(int k=0; k<nCannonLv[i]; k++) {
							DrawCutImage(fCWidth-PtoD(-93)+(k%4)*iSet[12].getWidth()/2, PtoD(227)+PtoD(k/4)*(iSet[12].getHeight()), 2, iSet[12], 1, 100, 0, 0);
						}

					}
				}

				//업그레이드 버튼.(강화창)
				DrawImage(fCWidth-PtoD(-15), PtoD(299), iSet[11], 100, 0, 0);
				//업그레이드 금액 Display : 500x2^(레벨/5+1) / 100x2^(레벨+1)
				if(nSetFocus<2) {
					// Tabs 0 and 1 cost 500*2^(lv/5+1), so lv 23 costs 16000; tab 2 costs
					// 100*2^(lv+1), so lv 3 costs 1600.
					nTempPrice = (int)(500*Math.pow(2, (nCannonLv[nSetFocus]/5)+1));
				} else {
					nTempPrice = (int)(100*Math.pow(2, nCannonLv[nSetFocus]+1));
				}

				nTempPricePos = (6 - GetNumCnt(nTempPrice)) * ((iSet[21].getWidth()/12)-9);
				if(GetNumCnt(nTempPrice)>3) {    //쉼표 찍히면 1자리 더 해주기. (추후 처리는 수정해야 함)
					nTempPricePos -= (iSet[21].getWidth()/12)-9;
				}

				DrawImgPointNum(fCWidth-PtoD(-57), PtoD(315), 12, iSet[21], nTempPrice, 7, -9, 0, 11);
				//만렙달성 시 버튼 어둡게

				if(nSetFocus<2 && nCannonLv[nSetFocus]==50 || nSetFocus==2 && nCannonLv[nSetFocus]==8) {
					// && binds before ||, so this reads as a tab-0/1 cap of 50 or a tab-2 cap of
					// 8.
					SetMask(50, 0, 0, 0);
				}
				DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 0, 100, 0, 0);

				//대포 강화 튜토리얼
				if(nTutoState[4]==3) {
					// Cannon tutorial step 3 points at the upgrade button.
					DrawImage( (fCWidth-PtoD(-180))+PtoD((nTutoAni*5)), (PtoD(290))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
				}

				if(nSetFocus<2 && nCannonLv[nSetFocus]==50 || nSetFocus==2 && nCannonLv[nSetFocus]==8) {
					UnsetMask();
				}
				break;
				
			case 4 :		//사기꾼 선택했을 시
			    //아이템 아이콘 들어갈 공간 9개.
                for(int i=0; i<9; i++) {
                    // Nine item cells in the same 3x3 grid; cell i shows item icon i.
                    DrawImage( (fCWidth-PtoD(261))+PtoD((i%3)*80), (PtoD(79))+PtoD((i/3)*90), iSet[7], 100, 0, 0);
                    DrawCutImage( (fCWidth-PtoD(261))+(PtoD((i%3)*80))+iSet[7].getWidth()/2, (PtoD(79))+(PtoD((i/3)*90))+iSet[7].getHeight()/2, 9, iCannonIcon[6], i, 100, 0, 1);
                    //구매하지 않은 아이템은 어둡게(50)
                    if(bItemBuy[i]==false) {
                      // Items not yet bought stay under the half-opacity overlay.
                      DrawImage( (fCWidth-PtoD(261))+PtoD((i%3)*80), (PtoD(79))+PtoD((i/3)*90), iSet[22], 50, 0, 0);
                    }
                }
                //아이템 선택 표시
                DrawImage( (fCWidth-PtoD(260))+(PtoD((nSetFocus%3)*80)), (PtoD(80))+(PtoD((nSetFocus/3)*90)), iSet[8], 100, 0, 0);
                // Offsets 80 and 180 match column 1, row 2 of the grid, so the arrow points at
                // cell 7.
                if(nTutoState[3]==2) {
                    DrawImage( (fCWidth-PtoD(261)+PtoD(80))+PtoD((nTutoAni*5)), (PtoD(79)+PtoD(180))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7);
                }

                // Large icon and text of the focused item on the right panel.
                DrawCutImage(fCWidth-PtoD(-40), PtoD(103), 9, iCannonIcon[6], nSetFocus, 100, 0, 0);
                //번호에 따른 사기꾼 설명
				
				for(int i=0; i<cItemExplain[nSetFocus].length; i++) {
					DrawStr(fCWidth-PtoD(-100), PtoD(120+20*i), cItemExplain[nSetFocus][i], 100, 0, 0, 0, 0, true, 16);
				}
					
                //구매 버튼.
                DrawImage(fCWidth-PtoD(-15), PtoD(299), iSet[11], 100, 0, 0);
				
				// Item prices are read straight from nItemPrice by cell.
				nTempPrice = nItemPrice[nSetFocus];

                DrawImgPointNum(fCWidth-PtoD(-57), PtoD(315), 12, iSet[21], nTempPrice, 7, -9, 0, 11);

                // A bought item dims the buy button; the same test after the draw lifts the mask.
                if(bItemBuy[nSetFocus]) {	//이미 구매했으면 버튼 어둡게
                    SetMask(50, 0, 0, 0);
                }
                DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 2, 100, 0, 0);

                // Item tutorial step 3 points at the buy button.
                if(nTutoState[3]==3) {
                    DrawImage( (fCWidth-PtoD(-180))+PtoD((nTutoAni*5)), (PtoD(290))+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
                }

                if(bItemBuy[nSetFocus]) {
                    UnsetMask();
                }

                break;

            // Cash shop; page 0 lists nine goods and every other page lists one.
            case 5:		//캐시 설정화면 열었을 시
                int nTempRoof;	//0페이지는 9칸을 보여준다.
                if(nSetPage==0) nTempRoof = 9;
                else nTempRoof = 1;

                for(int i=0; i<nTempRoof; i++) {
                    DrawImage( (fCWidth-PtoD(261))+PtoD((i%3)*80), (PtoD(79))+PtoD((i/3)*90), iSet[7], 100, 0, 0);

                    // Cells 0 and 1 share picture 0; other cells use 9*page+i-1, so page 0 cell 2
                    // shows picture 1.
                    if(i<=1) {	//0, 1번 칸은 같은 그림.
                        DrawCutImage(fCWidth-PtoD(261)+PtoD((i%3)*80)+iSet[7].getWidth()/2, PtoD(79)+PtoD((i/3)*90)+iSet[7].getHeight()/2, 8, iSet[26], 0, 100, 0, 1);
                    } else {
                        DrawCutImage(fCWidth-PtoD(261)+PtoD((i%3)*80)+iSet[7].getWidth()/2, PtoD(79)+PtoD((i/3)*90)+iSet[7].getHeight()/2, 8, iSet[26], 9*nSetPage+i-1, 100, 0, 1);
                    }

                    //보유 개수 표시
                    if(i>=2 && i<=4) {
                        // Cells 2..4 show the stack counts in nCashItem[0..2].
                        DrawImgNum(fCWidth-PtoD(261)+PtoD((i%3)*80)+PtoD(30), PtoD(79)+PtoD((i/3)*90)+PtoD(55), 14, iSet[17], nCashItem[i-2], 2, -5, false, 0, 100);
                    }

                    //보유하지 않은 아이템은 어둡게(50)
                    if(i>=2 && i<=6 && nCashItem[i-2] <=0) {
                        // Cells 2..6 are darkened while their nCashItem entry is 0 or less.
                        DrawImage( (fCWidth-PtoD(261))+PtoD((i%3)*80), (PtoD(79))+PtoD((i/3)*90), iSet[22], 50, 0, 0);
                    }
                }
                //상품 선택 표시
                DrawImage( (fCWidth-PtoD(260))+(PtoD((nSetFocus%3)*80)), (PtoD(80))+(PtoD((nSetFocus/3)*90)), iSet[8], 100, 0, 0);
                //상품 설명 그림.
                if(nSetPage==0&&nSetFocus<=1) {
                    // The large picture uses the same cell-to-picture mapping as the grid.
                    DrawCutImage(fCWidth-PtoD(-40), PtoD(103), 8, iSet[26], 0, 100, 0, 0);
                } else {
                    DrawCutImage(fCWidth-PtoD(-40), PtoD(103), 8, iSet[26], 9*nSetPage+nSetFocus-1, 100, 0, 0);
                }
				

                //상품 설명
                for(int i=0; i<cCashExplain[9*nSetPage + nSetFocus].length; i++) {
                    // Description rows follow nCashPrice's key, 9*nSetPage+nSetFocus.
                    DrawStr(fCWidth-PtoD(-100), PtoD(120+20*i), cCashExplain[9*nSetPage + nSetFocus][i], 100, 0, 0, 0, 0, true, 16);
                }

                DrawImage(fCWidth-PtoD(-182), PtoD(219), iSet[25], 100, 0, 0);

                DrawImage(fCWidth+PtoD(100), PtoD(221), iSet[32], 100, 0, 0);

                DrawImage(fCWidth-PtoD(-15), PtoD(299), iSet[11], 100, 0, 0);
                DrawImage(fCWidth-PtoD(-2), PtoD(295), iSet[31], 100, 0, 0);
                //상품 가격
                nTempPrice = nCashPrice[nSetPage*9 + nSetFocus];

                nTempPricePos = (6 - GetNumCnt(nTempPrice)) * ((iSet[21].getWidth()/12)-9);
                if(GetNumCnt(nTempPrice)>3) {    //쉼표 찍히면 1자리 더 해주기. (추후 처리는 수정해야 함)
                    nTempPricePos -= (iSet[21].getWidth()/12)-9;
                }
                // Cash price drawn in the shared price spot.
                DrawImgPointNum(fCWidth-PtoD(-57), PtoD(315), 12, iSet[21], nTempPrice, 7, -9, 0, 11);

                //한도를 넘거나 살 수 없는 상품이면 버튼 어둡게
                if(((nSetFocus == 0) && (nMoney + 20000 > 99999999)) ||
                        ((nSetFocus == 1) && (nMoney + 70000 > 99999999)) ||
                        ((nSetFocus == 2) && (nCashItem[0] + 5 > 99)) ||
                        ((nSetFocus == 3) && (nCashItem[1] + 5 > 99)) ||
                        ((nSetFocus == 4) && (nCashItem[2] + 5 > 99)) ||
                        ((nSetFocus == 5) && (nCashItem[3] == 1)) ||
                        ((nSetFocus == 6) && (nCashItem[4] == 1)) ||
                        ((nSetFocus == 7) && (nCannonLv[0]+5 > 50 && nCannonLv[1]+5 > 50)) ||
                        ((nSetFocus == 8) && (m_sHero.idx == -1))) {
                    // Dims the buy button when buying would break a limit: coins above 99999999,
                    // stacks above 99, a one-time good already owned, both cannons within 5 of
                    // level 50, or no hero. For example, nMoney 99990000 plus 20000 is over the
                    // cap.
                    SetMask(50, 0, 0, 0);
                }
                DrawCutImage(fCWidth-PtoD(-180), PtoD(300), 3, iSet[4], 2, 100, 0, 0);
                if(((nSetFocus == 0) && (nMoney + 20000 > 99999999)) ||
                        ((nSetFocus == 1) && (nMoney + 70000 > 99999999)) ||
                        ((nSetFocus == 2) && (nCashItem[0] + 5 > 99)) ||
                        ((nSetFocus == 3) && (nCashItem[1] + 5 > 99)) ||
                        ((nSetFocus == 4) && (nCashItem[2] + 5 > 99)) ||
                        ((nSetFocus == 5) && (nCashItem[3] == 1)) ||
                        ((nSetFocus == 6) && (nCashItem[4] == 1)) ||
                        ((nSetFocus == 7) && (nCannonLv[0]+5 > 50 && nCannonLv[1]+5 > 50)) ||
                        ((nSetFocus == 8) && (m_sHero.idx == -1))) {
                    // The same test runs again so the mask is lifted only if it was set.
                    UnsetMask();
                }
                break;
		}

		//시작버튼.
		DrawCutImage(PtoD(1), fHeight-PtoD(6), 2, iSet[3], 0, 100, 0, 3);
		// CheckStartble is called again after the draw, so it must give the same result both times
		// for the mask to pair.
		if(!CheckStartble())
		{
			SetMask(50, 0, 0, 0);
		}
		// The start button is drawn at the right edge as cell 1 of iSet[3].
		DrawCutImage(fWidth-PtoD(1), fHeight-PtoD(6), 2, iSet[3], 1, 100, 0, 7);
		// Tutorial step 7 points at the start button.
		if(nTutoState[2]==7) {
		    //시작버튼 튜토리얼
            DrawImage( (fWidth-PtoD(1)) - iSet[3].getWidth()/2 +PtoD((nTutoAni*5)), (fHeight-PtoD(6)-iSet[3].getHeight())+PtoD((nTutoAni*5)), iUI[31], 100, 0, 7 );
        }
        if(!CheckStartble())
        {
            UnsetMask();
        }

		//슬롯창
		for(int i=0; i<8; i++) {
			// Slot ids 9..99 use the orange frame cell; others, including empty and item slots,
			// use the plain one.
			if(nSlotIdx[i]>=9 && nSlotIdx[i]<100) {
				//신식의 경우에만, 주황색.
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75), fHeight-PtoD(12), 4, iUI[8], 1, 100, 0, 3);
			} else {
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75), fHeight-PtoD(12), 4, iUI[8], 0, 100, 0, 3);
			}
			if(bSlotOpen[i]==false) {
				// The padlock is drawn before the icon, so an icon in a closed slot appears on top
				// of it.
				DrawImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, iSet[9], 100, 0, 1);
			}
			// Ids 0..17 use id%9, so both soldier types share icons; id 13 draws icon 4.
			if(nSlotIdx[i]>=0 && nSlotIdx[i]<18) {
				//병사의 경우
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, 9, iCannonIcon[1], nSlotIdx[i]%9, 100, 0, 1);
			} else if(100<=nSlotIdx[i] && nSlotIdx[i]<200) {
				//아이템일 경우
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, 9, iCannonIcon[6], nSlotIdx[i]-100, 100, 0, 1);
			} else if(nSlotIdx[i]==200) {
				//캐시 아이템 장착했을 경우
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, 8, iUI[29], 2, 100, 0, 1);
				// Slot 200 shows the count from nCashItem[1] and slot 201 from nCashItem[2]; slot
				// 202 has no count.
				DrawImgNum(fCWidth-PtoD(302)+PtoD(i*75)+PtoD(30), fHeight-PtoD(12)-PtoD(25), 14, iSet[17], nCashItem[1], 2, -5, false, 0, 100);
			} else if(nSlotIdx[i]==201) {
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, 8, iUI[29], 3, 100, 0, 1);
				DrawImgNum(fCWidth-PtoD(302)+PtoD(i*75)+PtoD(30), fHeight-PtoD(12)-PtoD(25), 14, iSet[17], nCashItem[2], 2, -5, false, 0, 100);
			} else if(nSlotIdx[i]==202) {
				DrawCutImage(fCWidth-PtoD(302)+PtoD(i*75)+iUI[8].getWidth()/8 , fHeight-PtoD(12)-iUI[8].getHeight()/2, 8, iUI[29], 4, 100, 0, 1);
			}
		}
	}

}
