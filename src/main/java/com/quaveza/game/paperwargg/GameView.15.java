/*
 * Draws the cannon, the player's portal castle and the monster building onto the shared background
 * canvas, and places units or items into cannon slots by spending AP. The Move methods advance
 * animation counters by one step per call and age up to five floating damage numbers per side. The
 * Draw methods read those same counters, so the Move calls made between draws decide which frames
 * appear. DrawCannon picks a normal or special sequence from bCannonSpecial and nCannonAni.
 * SetCannonSlot and ClearCannonHistory maintain the slot and trajectory arrays that DrawCannon
 * reads.
 */
package com.quaveza.game.paperwargg;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	private final Paint	mBitmapPaint = new Paint();

	Bitmap[]	iUI;
	Bitmap[]	iCannon = new Bitmap[11]; 
	Bitmap[]	iCannonEff = new Bitmap[3]; 
	Bitmap[]	iCannonIcon = new Bitmap[7]; 
	Bitmap[]	iMonsterBuilding = new Bitmap[2]; 
	Bitmap[]	iPortal = new Bitmap[7]; 
	Bitmap[]	iEffFire;

	int			nMapX, nBGIdx;
	public enum GAME_STATE { START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS };
	GAME_STATE	eGameState; 
	/**
	 * Static, so every instance draws into the same canvas; each rotate below sits inside a
	 * save/restore pair so later draws are not left rotated.
	 */
	static Canvas 		canvasBg;
	int[]		nStageSize;
		
	int			nAp;											// 유저의 AP
	int[] 		nCannonLv;
	boolean		bCannonSPone;

	boolean[]	bCannonSlot;									// 대포 슬롯 오픈
	int[]		nCannonSlotIdx;									// 슬롯에 들어가 있는 캐릭터 또는 스펠의 인덱스

	/**
	 * Holds 50 points as x,y pairs (100 ints); an x of -1 marks an unused point, and both
	 * ClearCannonHistory and the path loop assume at least 100 entries.
	 */
	int[] 		nCannonHistory;									// 포탄 경로 (x, y 쌍)
	int			nCannonAni, nCannonDegrees, nCannonPullDis, nCannonPower, nCannonTouchAni;
	boolean		bCannonSpecial, bCannonShot;
	CharInfo[] 	m_sCharInfo;
	Levelup[]	m_sLvup;
	int [] 		nItemAP;


	public void DrawCannon()
	{
		// Indexed by nCannonTouchAni, so that counter must stay within 0..3; the values rise and
		// fall to pulse the button.
		int[]	nAcursonOpac = { 33, 66, 100, 66 };
		
		if (!bCannonSpecial)
		{
			// 대포 기본 몸체
			if (nCannonDegrees != 0)
			{
				// Save only when rotating; the restore below tests the same condition, so the
				// canvas stack stays balanced.
				canvasBg.save();
				// Pivot is the body's draw position (55,174) shifted by (139,89) units, so the
				// barrel turns about that point rather than the image corner.
				canvasBg.rotate(nCannonDegrees, nMapX + PtoD(55) + PtoD(84+55), PtoD(174) + PtoD(89));
			}
			
			// Frames 4..9 map to effect frames 0..5, e.g. nCannonAni 7 shows frame 3; the body
			// uses 1..6 the same way and rests on frame 0 otherwise.
			if (4 <= nCannonAni && nCannonAni <= 9)
				DrawCutImage(nMapX + PtoD(228) - nCannonPullDis, PtoD(189), 6, iCannonEff[2], nCannonAni-4, 100, 0, 0);
			if (1 <= nCannonAni && nCannonAni <= 6)
				DrawCutImage(nMapX + PtoD(55) - nCannonPullDis, PtoD(174), 6, iCannon[1], nCannonAni-1, 100, 0, 0);
			else
				DrawCutImage(nMapX + PtoD(55) - nCannonPullDis, PtoD(174), 6, iCannon[1], 0, 100, 0, 0);
	
			if (nCannonDegrees != 0)
				canvasBg.restore();
		}
		else
		{
			// The special beam loops three frames, e.g. nCannonAni 20 gives (20-9)%3 = 2; the tile
			// count nStageSize/(width/6)+1 covers the stage plus the remainder and needs
			// iCannon[9] at least 6 pixels wide.
			if (9 <= nCannonAni && nCannonAni <= 57)
			{
				DrawCutImage(nMapX + PtoD(270), PtoD(130), 3, iCannon[8], (nCannonAni-9)%3, 100, 0, 0);
				for(int i=0; i<(nStageSize[nBGIdx]/(iCannon[9].getWidth()/6))+1; i++)
					DrawCutImage(nMapX + PtoD(270) + iCannon[8].getWidth()/3 + (iCannon[9].getWidth()*i)/6, PtoD(130), 6, iCannon[9], (nCannonAni-9)%3, 100, 0, 0);														
				// The piece slides 100 units per frame over six frames and then jumps back; a
				// second copy 600 units ahead keeps the motion continuous, e.g. nCannonAni 14
				// gives an offset of 5*100.
				DrawImage(nMapX + PtoD(270) + iCannon[8].getWidth()/3 + ((nCannonAni-9)%6)*PtoD(100), PtoD(170), iCannon[10], 100, 0, 0);
				DrawImage(nMapX + PtoD(270) + iCannon[8].getWidth()/3 + PtoD(600) + ((nCannonAni-9)%6)*PtoD(100), PtoD(170), iCannon[10], 100, 0, 0);
			}
			else if (58 <= nCannonAni && nCannonAni <= 60)
			{				
				// Frames 58..60 switch to frames 3..5 of the strip, with no head piece.
				for(int i=0; i<(nStageSize[nBGIdx]/(iCannon[9].getWidth()/6))+1; i++)
					DrawCutImage(nMapX + PtoD(270) + (iCannon[9].getWidth()*i)/6, PtoD(130), 6, iCannon[9], (nCannonAni-58)%3 + 3, 100, 0, 0);
			}
			
			// The special body animates on frames 3..8 and is drawn without the pull-back offset.
			if (3 <= nCannonAni && nCannonAni <= 8)
				DrawCutImage(nMapX + PtoD(55), PtoD(174), 6, iCannon[1], nCannonAni-3, 100, 0, 0);
			else
				DrawCutImage(nMapX + PtoD(55), PtoD(174), 6, iCannon[1], 0, 100, 0, 0);
			
		}
		
		
		// 대포 강화판
		DrawCutImage(nMapX + PtoD(100), PtoD(238), 6, iCannon[0], nCannonLv[1]/10, 100, 0, 0);
		
		if (!bCannonSpecial)
		{
			// 발사 모션
			if (1 <= nCannonAni && nCannonAni <= 3)
			{
				// The muzzle flash is rotated about the same pivot as the body so it follows the
				// barrel angle.
				canvasBg.save();
				canvasBg.rotate(nCannonDegrees, nMapX + PtoD(55) + PtoD(84+55), PtoD(174) + PtoD(89));
				DrawCutImage(nMapX + PtoD(155) - nCannonPullDis, PtoD(110), 3, iCannonEff[1], nCannonAni-1, 100, 0, 0);
				canvasBg.restore();
			}
			
			// One sixth of the plate sheet height places this effect just under the plate's single
			// frame.
			if (6 <= nCannonAni && nCannonAni <= 9)
				DrawCutImage(nMapX + PtoD(50), PtoD(238) + iCannon[0].getHeight()/6 + PtoD(20), 4, iCannonEff[0], nCannonAni-6, 100, 0, 3);
				
			
			if (!bCannonShot)
			{
				// 발사 전 버튼
				if (nCannonAni == 0)
				{
					// Frame 1 is drawn at the pulsing opacity, then frame 0 at full opacity over
					// it.
					DrawCutImage(nMapX + PtoD(195), PtoD(270), 2, iUI[21], 1, nAcursonOpac[nCannonTouchAni], 0, 1);
					DrawCutImage(nMapX + PtoD(195), PtoD(270), 2, iUI[21], 0, 100, 0, 1);				
					
					// 튜토리얼 화살표
					if (nTutoState[5] == 3)			
						DrawImage(nMapX + PtoD(195) + PtoD(nTutoAni*5), PtoD(270) + PtoD(nTutoAni*5), iUI[31], 100, 0, 7);
					
					// 특수 대포 버튼
					if (eGameState == GAME_STATE.PLAY)
					{			
						// && binds tighter than ||, so the button shows whenever nAp is at least
						// 70, or when the player castle is at 100 or below and bCannonSPone is
						// false; e.g. nAp 40, energy 90, unused shows it.
						if (nAp >= 70 || nCastleEnergy[0] <= 100 && !bCannonSPone)
						{
							DrawCutImage(nMapX + PtoD(190), PtoD(368), 2, iUI[30], 1, nAcursonOpac[nCannonTouchAni], 0, 1);
							DrawCutImage(nMapX + PtoD(190), PtoD(368), 2, iUI[30], 0, 100, 0, 1);
						}
					}
				}
			}
			else	// 각도 및 파워 표시
			{
				DrawImage(nMapX + PtoD(150), PtoD(157), iCannonIcon[2], 100, 0, 0);
									
				// 대포 각도만큼 회전
				canvasBg.save();	
				// The icon is drawn at its own pivot point, so it swings about its top-left
				// corner.
				canvasBg.rotate(nCannonDegrees, nMapX + PtoD(180), PtoD(210));
				canvasBg.drawBitmap(iCannonIcon[3], nMapX + PtoD(180), PtoD(210), mBitmapPaint);
				canvasBg.restore();
				
				DrawImage(nMapX + PtoD(150), PtoD(196), iCannonIcon[4], 100, 0, 0);
				
				// 파워 숫자
				DrawImgNum(nMapX + PtoD(170), PtoD(230), 11, iCannonIcon[5], nCannonPower, 3, 0, false, 0, 100);
				// Frame 10 of the same digit sheet is drawn 80 units after the three-digit number.
				DrawCutImage(nMapX + PtoD(170) + PtoD(80), PtoD(230), 11, iCannonIcon[5], 10, 100, 0, 0);
			}

			// 대포 슬롯
			int[] uiPos = new int[] { 43, 210, 15, 272, 43, 334 };
			// Slot i is drawn at (uiPos[2i], uiPos[2i+1]).
			for (int i = 0; i < 3; i++)
			{	
				// Only closed slots draw their frame under the mask; the UnsetMask test must match
				// this one.
				if (!bCannonSlot[i])
					SetMask(50, 0, 0, 0);
				
				// 1. 틀
				DrawCutImage(nMapX + PtoD(uiPos[i * 2]), PtoD(uiPos[i * 2 + 1]), 2, iCannonIcon[0], 1, 100, 0, 0);
				
				if (!bCannonSlot[i])
					UnsetMask();
				
				// Indices 0..17 share nine icons through %9, e.g. 3 and 12 both show icon 3, so
				// 9..17 get this extra frame to tell them apart.
				if (9 <= nCannonSlotIdx[i] && nCannonSlotIdx[i] <= 17)
					DrawCutImage(nMapX + PtoD(uiPos[i * 2]), PtoD(uiPos[i * 2 + 1]), 2, iCannonIcon[0], 0, 100, 0, 0);
				
				// 2. 슬롯에 캐릭터 또는 스펠
				if (nCannonSlotIdx[i] >= 0 && nCannonSlotIdx[i] <= 17)
					DrawCutImage(nMapX + PtoD(uiPos[i * 2]) + iCannonIcon[0].getWidth()/4, PtoD(uiPos[i * 2 + 1]) + iCannonIcon[0].getHeight()/2, 9, iCannonIcon[1], nCannonSlotIdx[i] % 9, 100, 0, 1);
				else if (100 <= nCannonSlotIdx[i] && nCannonSlotIdx[i] < 200)
					DrawCutImage(nMapX + PtoD(uiPos[i * 2]) + iCannonIcon[0].getWidth()/4, PtoD(uiPos[i * 2 + 1]) + iCannonIcon[0].getHeight()/2, 9, iCannonIcon[6], nCannonSlotIdx[i] - 100, 100, 0, 1);
			}			
			
			// 경로
			for (int i = 0; i < 50; i++)
			{
				// Stored x values are map coordinates, so nMapX is added at draw time while y is
				// used as stored.
				if (nCannonHistory[i * 2] == -1)
					continue;
				
				DrawCircle(nMapX + nCannonHistory[i * 2], nCannonHistory[i * 2 + 1], 10, 10, 50, 255, 255, 255, true);
			}
		}
		else
		{
			// The special shot plays its flash on frames 3..6 without rotation.
			if (3 <= nCannonAni && nCannonAni <= 6)
				DrawCutImage(nMapX + PtoD(155), PtoD(110), 4, iCannon[7], nCannonAni - 3, 100, 0, 0);
		}
	}
	
	/**
	 * Cost depends on idx: below 100 it is the character cost plus the level-up cost, 100..199 an
	 * item cost, and 200 or more costs nothing.
	 */
	public boolean SetCannonSlot(int idx)
	{
		int nTempAp = 0;
		if (idx < 100)
			nTempAp = (m_sCharInfo[idx].needgage) + (m_sLvup[idx].needgage);
		else if (100 <= idx && idx < 200)
			nTempAp = nItemAP[idx - 100];
		
		// AP is checked before slots are searched, so when both checks would fail only the AP
		// popup appears.
		if (nAp >= nTempAp)
		{
			for (int i = 0; i < 3; i++)
			{
				// Takes the first open, empty slot, and AP is deducted only then; e.g. nAp 50 and
				// a cost of 30 with slot 0 closed puts idx in slot 1 and leaves 20.
				if (bCannonSlot[i] && nCannonSlotIdx[i] == -1)
				{
					nCannonSlotIdx[i] = idx;
					nAp -= nTempAp;
					return true;
				}
			}
			
			SetPopup(POPUP_STATE.SLOT_FULL);
		}
		else
		{
			SetPopup(POPUP_STATE.NOT_ENOUGHT_AP);
		}
		return false;
	}
	
	public void ClearCannonHistory()
	{
		// 100 matches the 50 x,y pairs that DrawCannon walks.
		for (int i = 0; i < 100; i++)
			nCannonHistory[i] = -1;
	}
	
	int nPortalAni, nPortalHitAni, nPortalDieAni;
	int nPortalState;	// 0. 평범한 상태 1. 데미지를 입은 상태 2. 파괴된 상태
	
	int nMonBDAni, nMonBDHitAni, nMonBDDieAni;
	int nMonBDState;	// 0. 평범한 상태 1. 데미지를 입은 상태 2. 파괴된 상태
	/**
	 * The idle frame cycles 0,1,2; the die countdown switches the state to destroyed once it
	 * reaches 3, while the fire continues.
	 */
	public void MovePortal()
	{
		nPortalAni++;
		if (nPortalAni > 2 ) nPortalAni = 0;
		
		if (nPortalHitAni > 0) nPortalHitAni--;
		
		if (nPortalDieAni > 0)
		{
			nPortalDieAni --;
			
			if (nPortalDieAni == 3)
				nPortalState = 2;
		}
		
		for(int i=0; i<5; i++)
		{
			// Damage numbers age from 0 to 4 and then return to -1 (idle), matching the five-entry
			// offset tables in the draw methods.
			if (nCastleDmgAni[0][i] >= 0)
			{
				nCastleDmgAni[0][i]++;
				if (nCastleDmgAni[0][i] >= 5)
					nCastleDmgAni[0][i] = -1;
			}
		}
	}
	
	public void DrawBackPortal ()
	{
		// Tinting happens only while nPortalHitAni is 2 and is undone under the same test.
		if (nPortalHitAni == 2)
			SetMask(50, 255, 0, 0);
		
		// 성 몸체
		DrawCutImage(nMapX + PtoD(242), PtoD(73), 3, iPortal[0], nPortalState, 100, 0, 0);
		
		// 피격 효과
		if (nPortalHitAni > 0)
		{
			// With a counter of 2 this draws frame 0, and with 1 it draws frame 1.
			DrawCutImage(nMapX + PtoD(242) + PtoD(101), PtoD(73) + PtoD(196), 2, iPortal[6], 2-nPortalHitAni, 100, 0, 0);
			DrawCutImage(nMapX + PtoD(242) + PtoD(101), PtoD(73) + PtoD(196), 2, iPortal[3], 2-nPortalHitAni, 100, 1, 0);
		}
		
		// nPortalState+1 picks iPortal[1] or iPortal[2]; the destroyed state draws no overlay.
		if (nPortalState != 2)
			DrawCutImage(nMapX + PtoD(242) + PtoD(93), PtoD(73) + PtoD(83), 3, iPortal[nPortalState + 1], nPortalAni, 100, 0, 0);

		if (nPortalHitAni == 2)
			UnsetMask();
	}
	
	public void DrawFrontPortal ()
	{
		if (nPortalHitAni == 2)
			SetMask(50, 255, 0, 0);
		
		// 성 몸체
		DrawCutImage(nMapX + PtoD(242), PtoD(295), 3, iPortal[5], nPortalState, 100, 0, 0);
		
		// 피격 효과
		if (nPortalHitAni > 0)
		{
			DrawCutImage(nMapX + PtoD(242) + PtoD(46), PtoD(73) + PtoD(253), 2, iPortal[6], 2-nPortalHitAni, 100, 0, 0);
			DrawCutImage(nMapX + PtoD(242) + PtoD(46), PtoD(73) + PtoD(253), 2, iPortal[3], 2-nPortalHitAni, 100, 1, 0);
		}
			
		if (nPortalHitAni == 2)
			UnsetMask();
		
		// 데미지
		int[] nTempDmgPosX = new int[] { 0, -10, -20, -30, -40 }; 
		int[] nTempDmgPosY = new int[] { -20, -25, -15, 0,  20}; 
		for(int i=0; i<5; i++)
		{
			if (nCastleDmgAni[0][i] >= 0)
			{				
				// Age 0 passes 150 where later ages pass 0, and age 4 passes 50 instead of 100 as
				// the last argument.
				if ( nCastleDmgAni[0][i] == 0 )
					DrawImgNum(nMapX + PtoD(242) + PtoD(46) + nTempDmgPosX[nCastleDmgAni[0][i]], PtoD(73) + PtoD(253) + nTempDmgPosY[nCastleDmgAni[0][i]], 10, iUI[22], nCastleDmg[0][i], 0, 0, false, 150, 100);
				else if ( 1 <= nCastleDmgAni[0][i] && nCastleDmgAni[0][i] <= 3 )
					DrawImgNum(nMapX + PtoD(242) + PtoD(46) + nTempDmgPosX[nCastleDmgAni[0][i]], PtoD(73) + PtoD(253) + nTempDmgPosY[nCastleDmgAni[0][i]], 10, iUI[22], nCastleDmg[0][i], 0, 0, false, 0, 100);
				else
					DrawImgNum(nMapX + PtoD(242) + PtoD(46) + nTempDmgPosX[nCastleDmgAni[0][i]], PtoD(73) + PtoD(253) + nTempDmgPosY[nCastleDmgAni[0][i]], 10, iUI[22], nCastleDmg[0][i], 0, 0, false, 0, 50);
			}
		}
		
		// 파괴 불꽃
		if (nPortalDieAni > 0)
			DrawResizeImage(nMapX + PtoD(242) + iPortal[0].getWidth()/6, PtoD(480) - PtoD(20), 6, iEffFire[1], 6-nPortalDieAni, 200, 100, 0, 8);
	}
	
	/**
	 * Unlike the portal, the destroyed state is set when the countdown reaches 4, and this method
	 * ages row 1 of the damage arrays.
	 */
	public void MoveMonBD ()
	{
		nMonBDAni++;
		if (nMonBDAni > 2) nMonBDAni = 0;
		
		if (nMonBDHitAni > 0) nMonBDHitAni--;
		if (nMonBDDieAni > 0) nMonBDDieAni--;
		
		if (nMonBDDieAni == 4)
			nMonBDState = 2;
		
		for(int i=0; i<5; i++)
		{
			if (nCastleDmgAni[1][i] >= 0)
			{
				nCastleDmgAni[1][i]++;
				if (nCastleDmgAni[1][i] >= 5)
					nCastleDmgAni[1][i] = -1;
			}
		}
	}
	
	public void DrawMonBD()
	{
		// The mask ends before the hit effects, so those effects are drawn untinted.
		if (nMonBDHitAni == 2)
			SetMask(30, 255, 0, 0);
		
		// 성 몸체
		DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]), PtoD(436), 3, iMonsterBuilding[0], nMonBDState, 100, 0, 7);

		if (nMonBDState != 2)
			DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(43), PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(243), 3, iMonsterBuilding[1], nMonBDAni, 100, 0, 0);

		if (nMonBDHitAni == 2)
			UnsetMask();
		
		// 피격 효과
		if (nMonBDHitAni > 0)
		{
			DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 - PtoD(8), PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(108), 2, iPortal[6], 2-nMonBDHitAni, 100, 0, 0);
			DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 - PtoD(8), PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(108), 2, iPortal[3], 2-nMonBDHitAni, 100, 0, 0);
			DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(163), PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(169), 2, iPortal[6], 2-nMonBDHitAni, 100, 0, 0);
			DrawCutImage(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(163), PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(169), 2, iPortal[3], 2-nMonBDHitAni, 100, 1, 0);
		}
		
		// 데미지
		int[] nTempDmgPosX = new int[] { 0, 10, 20, 30, 40 }; 
		int[] nTempDmgPosY = new int[] { -20, -25, -15, 0,  20}; 
		for(int i=0; i<5; i++)
		{
			if (nCastleDmgAni[1][i] >= 0)
			{				
				if ( nCastleDmgAni[1][i] == 0 )
					DrawImgNum(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(100) + nTempDmgPosX[nCastleDmgAni[1][i]], PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(170) + nTempDmgPosY[nCastleDmgAni[1][i]], 10, iUI[22], nCastleDmg[1][i], 0, 0, false, 150, 100);
				else if ( 1 <= nCastleDmgAni[1][i] && nCastleDmgAni[1][i] <= 3 )
					DrawImgNum(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(100) + nTempDmgPosX[nCastleDmgAni[1][i]], PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(170) + nTempDmgPosY[nCastleDmgAni[1][i]], 10, iUI[22], nCastleDmg[1][i], 0, 0, false, 0, 100);
				else
					DrawImgNum(nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/3 + PtoD(100) + nTempDmgPosX[nCastleDmgAni[1][i]], PtoD(436) - iMonsterBuilding[0].getHeight() + PtoD(170) + nTempDmgPosY[nCastleDmgAni[1][i]], 10, iUI[22], nCastleDmg[1][i], 0, 0, false, 0, 50);
			}
		}
		
		// 파괴 불꽃
		if (nMonBDDieAni > 0)
			DrawResizeImage( nMapX + PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth()/6, PtoD(436), 6, iEffFire[1], 6-nMonBDDieAni, 200, 100, 0, 8);
	}
	
	/**
	 * Both arrays below are indexed [side][k]; the side is 0 for the player and 1 for the monster,
	 * and up to five numbers per side are shown, with an age of -1 meaning unused.
	 */
	int	[] nCastleEnergy;			// 0 플레이어 1 몬스터
	int[][] nCastleDmg, nCastleDmgAni;

	/**
	 * The tutorial arrow appears when nTutoState[5] is 3 and moves diagonally 5 units per step of
	 * nTutoAni.
	 */
	int[] nTutoState;
	int nTutoAni;

}
