/*
 * Tracks one battle's shared state and draws its heads-up display: the energy of the portal and
 * the monster building, money, action points (AP), slot cooldowns and the queue of monsters being
 * made. SetDmg lowers a building's energy, queues a floating damage number through SetDmgAni, and
 * sets the hit, half-damage and death animation values. MoveUI advances the per-frame counters (AP
 * gain, slot cooldowns, tutorial blink), and DrawUI reads those same fields to draw bars, the
 * minimap, the queue, the timer and the hero buttons. LoadUI must run before drawing, because iUI
 * and iPopup are read by fixed index; DestroyUI releases them.
 */
package com.quaveza.game.paperwargg;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {	
	/**
	 * LoadUI checks this for 1, 2 and 3 to swap certain images for their _en, _jp or _ch variants.
	 */
	public static int nLanguage;
		
	int nMapX;

//	============================================================ 성 ==========================================================
	int[] nStageSize;
	/**
	 * Entry 0 divided by 5 picks the AP gain tier in MoveUI; entry 1 divided by 5 picks the
	 * portal's maximum from nCastleMaxEnergy.
	 */
	int[] nCannonLv;
	int[] nCastleMaxEnergy;
	/**
	 * Maximum energy of the monster building, indexed by nBGIdx.
	 */
	int[] nCastleMaxEnergy2;
	
	int[] nCastleEnergy; //0:포탈, 1:몬스터성
	/**
	 * Starts at 0 and SetDmg sets it to 1 once, when portal energy first drops to half its maximum
	 * or below.
	 */
	int nPortalState;

	/**
	 * SetDmg sets the hit value to 2 on every hit and the die value to 6 when energy reaches zero.
	 */
	int nPortalHitAni, nPortalDieAni;
	int nMonBDState, nMonBDHitAni, nMonBDDieAni;
	int nTutoAni;

	/**
	 * Row 0 is the portal and row 1 the monster building, with five damage-number slots each; -1
	 * in nCastleDmgAni marks a free slot.
	 */
	int[][] nCastleDmg;
	int[][] nCastleDmgAni;
	int nMoney;
	/**
	 * nAp stays within 100; nApCharge counts down frames during which each AP gain gets 2 extra.
	 */
	int nAp, nApChargeFrm, nApCharge;
	int[] nSlotTime;


//	============================================================================================================================	
	Char[] m_sChar;  
	HeroInfo[] m_sHeroInfo;
	Hero m_sHero;
	MonInfo[] m_sMonInfo;
	Monster[] m_sMonster;
	/**
	 * Ten queue entries, where -1 means empty; the ones digit minus 1 is the monster type and the
	 * tens digit minus 1 is its tier.
	 */
	int[] nMonOrder;
	int[] nMonMake;
	
	int fWidth, fHeight;
	int fCWidth;
	
	Bitmap[] iUI;
	Bitmap[] iPopup;
	Bitmap aboutBitmap;
	
	/**
	 * Entry 5 selects the tutorial pointer (1 on the hero button, 2 on the first skill); entry 6
	 * becomes 1 once the AP or portal tutorial popup has been shown.
	 */
	int nTutoState[];
	int nBGIdx;
	int nCheckFrm;
	
	boolean bPopup;
	POPUP_STATE ePopState;
	
	/**
	 * Entry 0 is the start time in milliseconds; entry 1 is the elapsed time in milliseconds,
	 * shown while the win popup is up.
	 */
	long[] nResultTime;
	
	int[] nCashItem;
	
	//튜토용
	boolean bCannonSPone;
	boolean bCannonSpecial;
	
	// kind 10: portal, 20: monster building
	public void SetDmg(int kind, int dmg) {
		// Example: with a maximum of 1000, a 600 hit from full energy leaves 400, which is at most
		// 500, so the state becomes 1. Energy is clamped at 0, and the death sound and vibration
		// fire on every hit that lands at or below zero.
		switch(kind) {
		case 10:
			SetDmgAni(10, 0, dmg);
			nCastleEnergy[0] -= dmg;
			nPortalHitAni = 2;
			if(nPortalState == 0 && nCastleEnergy[0] <= nCastleMaxEnergy[nCannonLv[1]/5]/2) {
				nPortalState = 1;
			}
			if(nCastleEnergy[0] <= 0) {
				nCastleEnergy[0] = 0;
				nPortalDieAni = 6;
				PlaySound(7, false);
				PlayVib(300);
			}
			// The tutorial popup appears only if step 6 has not been shown and bCannonSPone is
			// false; nMapX is reset to 0 first.
			if(nCastleEnergy[0] <= 100 && !bCannonSPone && nTutoState[6] == 0) {
				nMapX = 0;
				nTutoState[6] = 1;
				SetPopup(POPUP_STATE.TUTO);
			}
			break;
		case 20:
			SetDmgAni(20, 0, dmg);
			nCastleEnergy[1] -= dmg;
			nMonBDHitAni = 2;
			if(nMonBDState == 0 && nCastleEnergy[1] <= nCastleMaxEnergy2[nBGIdx]/2) {
				nMonBDState = 1;
			}
			if(nCastleEnergy[1] <= 0) {
				nCastleEnergy[1] = 0;
				nMonBDDieAni = 6;
				PlaySound(7, false);
				PlayVib(300);
			}
			break;
		default:
			break;
		}
	}
	
	// kind 0: hero, 1: char, 2: monster, 10: portal, 20: monster building; uses the first free slot
	public void SetDmgAni(int kind, int idx, int dmg) {
		// Takes the first of five slots whose animation value is -1 and starts it at 0. When all
		// five are busy, the number is dropped. idx is ignored for kinds 0, 10 and 20.
		switch(kind) {
		case 0:
			for(int i = 0; i < 5; i++) {
				if(m_sHero.dmgani[i] == -1) {
					m_sHero.dmgani[i] = 0;
					m_sHero.dmg[i] = dmg;
					break;
				}
			}
			break;
		case 1:
			for(int i = 0; i < 5; i++) {
				if(m_sChar[idx].dmgani[i] == -1) {
					m_sChar[idx].dmgani[i] = 0;
					m_sChar[idx].dmg[i] = dmg;
					break;
				}
			}
			break;
		case 2:
			for(int i = 0; i < 5; i++) {
				if(m_sMonster[idx].dmgani[i] == -1) {
					m_sMonster[idx].dmgani[i] = 0;
					m_sMonster[idx].dmg[i] = dmg;
					break;
				}
			}
			break;
		case 10:
			for(int i = 0; i < 5; i++) {
				if(nCastleDmgAni[0][i] == -1) {
					nCastleDmgAni[0][i] = 0;
					nCastleDmg[0][i] = dmg;
					break;
				}
			}
			break;
		case 20:
			for(int i = 0; i < 5; i++) {
				if(nCastleDmgAni[1][i] == -1) {
					nCastleDmgAni[1][i] = 0;
					nCastleDmg[1][i] = dmg;
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	public void SetMoney(int m) {
		// The result is clamped to 0 through 99999999, so a spend larger than the balance leaves
		// 0.
		nMoney += m;
		if(nMoney < 0) nMoney = 0;
		else if(nMoney > 99999999) nMoney = 99999999;
	}
	
	public void LoadUI() {
		// Names are listed in iUI index order, so iUI must hold no more entries than this list.
		String[] tempStr = {"ui_hp_font", "ui_hp_bar", "ui_ap_font", "ui_ap_bar", "ui_coin", "ui_monster_glass_gray",
				"ui_monster_glass", "ui_msp_pointer", "ui_system_button", "ui_go_bsck_button", "ui_skill_button",
				"ui_character_hp_bar", "ui_character_hp_hp", "ui_hp_hp", "ui_ap_ap", "ui_menu", "ui_map_background",
				"ui_map_situation", "ui_map_situation1", "ui_map_situation2", "ui_icon", "ui_touch", "ui_damage",
				"set_number1", "set_number2", "set_button1", "set_key", "set_star", "set_herobutton", "set_cash_icon",
				"ui_touch2", "set_tip", "set_cash_button", "ui_coin2", "ui_coin3", "ui_hpap_number"};
		int i;
		for(i = 0; i < iUI.length; i++) {
			iUI[i] = getImage(tempStr[i]);
		}
		if(nLanguage == 3) {
			DestroyImage(iUI[32]);
			iUI[32] = getImage("set_cash_button_ch");
		}
		
		// Only odd slots 1, 3, 5 and 7 below 9 are loaded one by one; from 9 on, slot i takes name
		// i-9.
		tempStr = new String[]{"popselect", "pop_menu_bonus", "pop_menu_popupmenu1", "pop_menu_popupmenu2",
				"pop_menu_popupmenu3", "pop_menu_popupmenu4", "pop_menu_popupmenu5", "pop_menu_popupmenu6",
				"pop_mission_star3", "pop_menu_popupmenu2_en"};
		iPopup[1] = getImage("pop1");
		iPopup[3] = getImage("pop3");
		iPopup[5] = getImage("pop5");
		iPopup[7] = getImage("pop7");
		aboutBitmap = getImage("about");
		for(i = 9; i < iPopup.length; i++) {
			iPopup[i] = getImage(tempStr[i-9]);
		}
		
		// Languages 1 and 2 replace only slot 12; language 3 replaces several popup slots and two
		// UI slots.
		if(nLanguage == 1) {
			DestroyImage(iPopup[12]);
			iPopup[12] = getImage("pop_menu_popupmenu2_en");
		}
		if(nLanguage == 2) {
			DestroyImage(iPopup[12]);
			iPopup[12] = getImage("pop_menu_popupmenu2_jp");
		}
		else if(nLanguage == 3) {
			DestroyImage(iUI[0]);
			iUI[0] = getImage("ui_hp_font_ch");
			DestroyImage(iUI[25]);
			iUI[25] = getImage("set_button1_ch");
			DestroyImage(iPopup[10]);
			DestroyImage(iPopup[11]);
			DestroyImage(iPopup[12]);
			DestroyImage(iPopup[13]);
			DestroyImage(iPopup[15]);
			DestroyImage(iPopup[16]);
			iPopup[10] = getImage("pop_menu_bonus_ch");
			iPopup[11] = getImage("pop_menu_popupmenu1_ch");
			iPopup[12] = getImage("pop_menu_popupmenu2_ch");
			iPopup[13] = getImage("pop_menu_popupmenu3_ch");
			iPopup[15] = getImage("pop_menu_popupmenu5_ch");
			iPopup[16] = getImage("pop_menu_popupmenu6_ch");
		}
	}
	
	public void DestroyUI() {
		int i;
		for(i = 0; i < iUI.length; i++) {
			DestroyImage(iUI[i]);
		}
		for(i = 0; i < iPopup.length; i++) {
			DestroyImage(iPopup[i]);
		}
	}
	
	void DrawMiniMap() {
		DrawImage(fCWidth, PtoD(7), iUI[16], 100, 0, 4);
		// num is the stage length in screens. The view box is the minimap width divided by num,
		// less both end caps, and is drawn as num one-pixel middle strips. Example: stage 2400,
		// fWidth 800, minimap 300 and caps of 10 each give 100-20=80.
		int num = nStageSize[nBGIdx]/fWidth;
		num = iUI[16].getWidth()/num - (iUI[17].getWidth()+iUI[19].getWidth());
		// Maps the scroll into minimap pixels: nMapX -1200 on a 2400 stage with a 300-pixel
		// minimap gives 150.
		int sx = Math.abs(nMapX)*iUI[16].getWidth()/nStageSize[nBGIdx];
		DrawImage(fCWidth - iUI[16].getWidth()/2 + sx, PtoD(7), iUI[17], 100, 0, 0);
		for(int i = 0; i < num; i++)
			DrawImage(fCWidth - iUI[16].getWidth()/2 + iUI[17].getWidth() + i +sx, PtoD(7), iUI[18], 100, 0, 0);
		DrawImage(fCWidth - iUI[16].getWidth()/2 + iUI[17].getWidth() + num +sx, PtoD(7), iUI[19], 100, 0, 0);
		
		// Marker frames: 2 is the hero, 1 is each of the 100 chars and 0 is each of the 100
		// monsters.
		if(m_sHero.exist)
			DrawCutImage(fCWidth - iUI[16].getWidth()/2 + m_sHero.x*iUI[16].getWidth()/nStageSize[nBGIdx], PtoD(16), 3, 
					iUI[7], 2, 100, 0, 0);
		for(int i = 0 ; i < 100; i++) {
			if(m_sChar[i].exist)
				DrawCutImage(fCWidth - iUI[16].getWidth()/2 + m_sChar[i].x*iUI[16].getWidth()/nStageSize[nBGIdx], PtoD(16), 3, 
						iUI[7], 1, 100, 0, 0);
		}
		for(int i = 0 ; i < 100; i++) {
			if(m_sMonster[i].exist)
				DrawCutImage(fCWidth - iUI[16].getWidth()/2 + m_sMonster[i].x*iUI[16].getWidth()/nStageSize[nBGIdx], PtoD(16), 3, 
						iUI[7], 0, 100, 0, 0);
		}
		
	}

	public void MoveUI() {
		MoveSlot();
		nApChargeFrm++;
		// AP rises once every 11 frames. The tier nCannonLv[0]/5 indexes 11 entries; for example,
		// level 12 gives tier 2, which adds 2, or 4 during a charge.
		if(nApChargeFrm > 10) {
			int n = nCannonLv[0] / 5;
			int ap[] = {1,2,2,3,3,4,4,5,5,5,6};
			int ap_ad = ap[n];
			if(nApCharge > 0) {
				ap_ad += 2;
			}
			nAp += ap_ad;
			if(nAp > 100) nAp = 100;
			nApChargeFrm = 0;
			if(nAp >= 70 && nTutoState[6] == 0) { 
				nMapX = 0;
				nTutoState[6] = 1;
				SetPopup(POPUP_STATE.TUTO);
			}
		}
		// The charge countdown pauses while bCannonSpecial is set.
		if(nApCharge > 0 && !bCannonSpecial) {
			nApCharge--;
		}
		
		if(nCheckFrm < 601) {
			nCheckFrm++;
		}
		
		if(nTutoState[5] > 0) {
			// nTutoAni cycles 0, 1, 2, which offsets the tutorial pointer by 0, 5 or 10 units.
			nTutoAni++;
			if(nTutoAni > 2) {
				nTutoAni = 0;
			}
		}
	}
	
	public void DrawUI() {
		
		DrawImage(PtoD(55), PtoD(20), iUI[1], 100, 0, 0);
		// The portal bar width is 172 times energy over maximum.
		DrawCutImage2(PtoD(58), PtoD(23), PtoD(172*nCastleEnergy[0]/nCastleMaxEnergy[nCannonLv[1]/5]), PtoD(20), iUI[13], 0, 0, 100, 0, 0);
		DrawImage(PtoD(6), PtoD(5), iUI[0], 100, 0, 0);
		DrawImgNum(PtoD(100), PtoD(24), 10, iUI[35], nCastleEnergy[0], 5, 0, false, 0, 100);
		
		DrawImage(PtoD(68), PtoD(56), iUI[3], 100, 0, 0);
		// AP is shown in 20-point segments. At nAp 45 the width is 5*118/20=29 and the image
		// column is 44/20=2; at nAp 40 the bar is full (118) in column 1.
		DrawCutImage2(PtoD(71), PtoD(59), PtoD(((nAp-1)%20+1)*118/20), PtoD(15), iUI[14], iUI[14].getWidth()/5*((nAp-1)/20), 0, 100, 0, 0);
		DrawImage(PtoD(43), PtoD(49), iUI[2], 100, 0, 0);
		DrawImgNum(PtoD(110), PtoD(57), 10, iUI[35], nAp, 0, 0, false, 0, 100);
		
		
		DrawImage(fWidth-PtoD(55) - PtoD(179), PtoD(20), iUI[1], 100, 0, 0);
		// The monster building bar shrinks toward the right edge, showing the right-hand part of
		// the bar image.
		DrawCutImage2(PtoD(800)-PtoD(59) 
				- PtoD(172*nCastleEnergy[1]/nCastleMaxEnergy2[nBGIdx]), PtoD(23), 
				PtoD(172*nCastleEnergy[1]/nCastleMaxEnergy2[nBGIdx]), PtoD(20), 
				iUI[13], 172 - 172*nCastleEnergy[1]/nCastleMaxEnergy2[nBGIdx], 0, 100, 0, 0);
		DrawImage(fWidth - PtoD(6), PtoD(5), iUI[0], 100, 0, 2);
		DrawImgNum(fWidth-PtoD(55) - PtoD(179)+PtoD(30), PtoD(24), 10, iUI[35], nCastleEnergy[1], 5, 0, false, 0, 100);
		
		
		
		DrawImage(PtoD(8), PtoD(82), iUI[4], 100, 0, 0);
		DrawImgNum(PtoD(8)+iUI[4].getWidth()+PtoD(10), PtoD(95), 14, iUI[23], nMoney, 0, 0, false, 0, 100);
		
		
		int nTempCnt = 0;
		
		// Queue icons are drawn from entry 9 down, four per row, 34 units apart and with rows 35
		// apart.
		for(int i = 9; i >= 0; i--) {
			if(nMonOrder[i] == -1) continue;
			
			DrawCutImage(PtoD(690) - PtoD(nTempCnt%4*34), 
					PtoD(53) + PtoD(nTempCnt/4*35), 
					7, iUI[6], nMonOrder[i]%10-1, 100, 0, 0);
			
			int nTempDelay = 0;
			// Types 1 to 6 use their own delay, less 5, 15 or 20 for tiers 2 to 4; type 7 uses the
			// entry offset by its tier. The overlay height (delay minus nMonMake) shrinks as
			// production completes.
			if(nMonOrder[i]%10-1<=5) {
				nTempDelay = m_sMonInfo[nMonOrder[i]%10-1].makedelay;
				switch(nMonOrder[i]/10-1) {
				case 2: nTempDelay -=5 ; break;
				case 3: nTempDelay -= 15; break;
				case 4: nTempDelay -= 20; break;
				case 0: case 1: break;
				}
			}
			else if(nMonOrder[i]%10-1==6) {
				nTempDelay = m_sMonInfo[(nMonOrder[i]%10-1)+(nMonOrder[i]/10-1)].makedelay;
			}
			
			DrawCutImage2(PtoD(690) - PtoD(nTempCnt%4*34), 
					PtoD(53) + PtoD(nTempCnt/4*35), 
					iUI[5].getWidth()/7, (nTempDelay-nMonMake[i])*iUI[5].getHeight()/nTempDelay, 
					iUI[5], (nMonOrder[i]%10-1)*(iUI[5].getWidth()/7), 0, 100, 0, 0);
			nTempCnt++;
		}		
		DrawMiniMap();

		
		DrawImage(fWidth - PtoD(75), PtoD(69), iUI[15], 100, 0, 0);

		int[] nTempTime = new int[2];
		// While the win popup shows, the timer freezes at nResultTime[1]. Example: 125000 ms draws
		// 0, 2, the separator frame 13, then 0, 5.
		if(bPopup && ePopState == POPUP_STATE.RESULT_WIN) {
			nTempTime[0] = (int) ((nResultTime[1]/1000)%60);
			nTempTime[1] = (int) ((nResultTime[1]/1000)/60);
		}
		else {
			nTempTime[0] = (int) ((System.currentTimeMillis()-nResultTime[0])/1000%60);
			nTempTime[1] = (int) ((System.currentTimeMillis()-nResultTime[0])/1000/60);
		}
//		===============================================시간
		
		DrawImgNum(fWidth - PtoD(125), fHeight - PtoD(100), 14, iUI[23], nTempTime[1]/10, 0, 0, true, 0, 100);
		DrawImgNum(fWidth - PtoD(100), fHeight - PtoD(100), 14, iUI[23], nTempTime[1]%10, 0, 0, true, 0, 100);
		DrawCutImage(fWidth - PtoD(75), fHeight - PtoD(100), 14, iUI[23], 13, 100, 0, 0);
		DrawImgNum(fWidth - PtoD(50), fHeight - PtoD(100), 14, iUI[23], nTempTime[0]/10, 0, 0, true, 0, 100);
		DrawImgNum(fWidth - PtoD(25), fHeight - PtoD(100), 14, iUI[23], nTempTime[0]%10, 0, 0, true, 0, 100);
		
		DrawSlot();
		
		// A living hero shows frame 0 or 1 by dir. A dead hero shows frame 3 with the nCashItem[0]
		// count if any remain, otherwise frame 4.
		if(m_sHero.hp > 0) {
			if(m_sHero.dir == 0)
				DrawCutImage(PtoD(600), PtoD(480), 5, iUI[9], 0, 100, 0, 3);
			else DrawCutImage(PtoD(600), PtoD(480), 5, iUI[9], 1, 100, 0, 3);
			
			if(nTutoState[5] == 1) {
				DrawImage(PtoD(600)+PtoD(nTutoAni*5), PtoD(480)-iUI[9].getHeight()+PtoD(nTutoAni*5), iUI[31], 100, 0, 7);
			}
		}
		else if(nCashItem[0] > 0) {
			DrawCutImage(PtoD(600), PtoD(480), 5, iUI[9], 3, 100, 0, 3);
			DrawImgNum(PtoD(600)+PtoD(30), PtoD(480)-PtoD(25), 14, iUI[23], nCashItem[0], 2, -5, false, 0, 100);
		}
		else {
			DrawCutImage(PtoD(600), PtoD(480), 5, iUI[9], 4, 100, 0, 3);
		}
		// Skill i uses frame i*2 + idx*4. Its cooldown overlay uses the next frame, with height
		// skillfrm over skilldelay.
		for(int i = 0 ; i < 2; i++) {
			DrawCutImage(PtoD(600)+PtoD(83) + PtoD(i*60), PtoD(480), 12, iUI[10], i*2+m_sHero.idx*4, 100, 0, 3);
			if(m_sHero.skillfrm[i] > 0) {
				DrawCutImage2(PtoD(600)+PtoD(83) + PtoD(i*60), PtoD(480) - iUI[10].getHeight(), 
						iUI[10].getWidth()/12, m_sHero.skillfrm[i]*iUI[10].getHeight()/m_sHeroInfo[m_sHero.idx].skilldelay[i], 
						iUI[10], (m_sHero.idx*4+i*2+1)*(iUI[10].getWidth()/12), 0, 100, 0, 0);
			}
			
			if(i == 0 && nTutoState[5] == 2) {
				DrawImage(PtoD(600)+PtoD(83)+PtoD(nTutoAni*5), PtoD(480)-iUI[10].getHeight()+PtoD(nTutoAni*5), iUI[31], 100, 0, 7);
			}
		}
	}
	
	void MoveSlot() {
		// Each of the eight cooldowns drops by one per frame and stops at 0.
		for(int i = 0; i < 8; i++) {
			if(nSlotTime[i] > 0) {
				nSlotTime[i]--;
			}
		}
	}
}
