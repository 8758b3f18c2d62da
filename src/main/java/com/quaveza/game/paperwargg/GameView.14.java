/*
 * Handles one screen of a touch-driven cannon game: it reads queued touch points, decides which
 * control was hit, aims and fires the cannon, places background decorations and saves or loads one
 * setting. Raw coordinates arrive in nTouch, where a pair of -1 means no pending event.
 * PlayKeyCheck turns them into aim points and the drag flags bCannonShot, bCloud and bScroll.
 * MoveCannon then turns those into angle and power, or moves the firing and special-attack frame
 * counters on by one per call. LoadCannon fills the cannon bitmap arrays, and DestroyCannon hands
 * the same arrays to DestroyImage.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Written by SaveIgnoreData and read back by LoadIgnoreData; it stays 1 until a load succeeds.
	 */
	static int iIgnore = 1;

	/**
	 * Must be set before SaveIgnoreData or LoadIgnoreData run, since both open their private file
	 * through it.
	 */
	private static Context mContext;

	boolean bCannonShot; // 대포 발사 중
	boolean bCannonSpecial; // 대포 특수 발사 중
	boolean bCannonSPone; // 대포 특수 발사 강제 
	boolean bCloud;
	boolean bScroll;
	GAME_STATE eGameState;
	int nCannonTouchAni; // 대포 대기 애니메이션
	int nCannonAni; // 대포 발사 애니메이션 프레임
	int nCannonPower; // 기본 파워 (0 - 100)
	int nCannonRealPower; // 최종 파워 (CannonPower + 레벨)
	int nCannonPullDis; // 대포 당기는 거리
	int nCannonDegrees; // 대포 방향
	int nBeforeDegrees; // 이전 대포 방향 (-100: 없음)
	int nTouchX; // 터치 시 위치
	int nTouchY;
	int nTouchMoveX; // 배포 각도 조절하는 부분
	int nTouchMoveY;
	int[] nTouch = new int[6]; // 0, 1 - 누름 / 2, 3 - 이동 / 4, 5 - 뗌
	int nMapX; // 스크롤 X좌표
	int nBGIdx;
	int nFadeIO;
	int nBombing; // 폭격 횟수
	int nMonBDSPCnt; // 특수 공격 시 벽 타격 카운트
	int nAp;
	int nApCharge; // 충전 시간

	Bitmap[] iCannon = new Bitmap[11];
	Bitmap[] iCannonEff = new Bitmap[3];
	Bitmap[] iCannonIcon = new Bitmap[7];

	Bitmap[] iUI;
	Bitmap[] iEffLightning;

	int[] nStageSize; // 스테이지 사이즈
	int[] nObjAni;
	int[] nMoveObjPosX;
	int[] nMoveObjPosY;
	int[] nMoveObjPosX2;
	int[] nMoveObjPosY2;
	int[] nMoveObjIdx;
	int[] nCannonLv; // 대포 레벨 (파워 / 성의 에너지)
	int[] nCannonSlotIdx; // 대포알 슬롯 인덱스
	int[] nCastleMaxEnergy; // 레벨별 성 최대 에너지
	int[] nCastleEnergy; // 현재 에너지 (0 - 성, 1 - 벽)
	int[] nSlotIdx; // 아이템 슬롯
	int[] nSlotTime; // 아이템 충전 시간
	CharInfo[] m_sCharInfo;
	Levelup[] m_sLvup; // 업그레이드 정보
	HeroInfo[] m_sHeroInfo; // 영웅 정보
	Hero m_sHero; // 영웅
	Monster[] m_sMonster; // 몬스터
	Missile[] m_sMissile; // 미사일 (공격에 사용하는 모든 물건)
	
	int fWidth, fCWidth; // 화면 너비, 화면 중앙
	
	int[] nItemDelay; // 아이템 딜레이
	int[] nCashItem;

	public enum CHAR_STATE {
		ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL
	}

	public enum GAME_STATE {
		START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS
	}

	/**
	 * Clears only the first five entries, so every move-object array must hold at least five.
	 */
	public void InitMoveObj() {
		nObjAni[0] = 0;
		nObjAni[1] = 0;
		for (int j = 0; j < 5; j++) {
			nMoveObjPosX[j] = 0;
			nMoveObjPosY[j] = 0;
			nMoveObjPosX2[j] = 0;
			nMoveObjPosY2[j] = 0;
			nMoveObjIdx[j] = 0;
		}
	}

	/**
	 * nStageSize[nBGIdx] must be positive, because Random.nextInt throws on zero or negative
	 * bounds. Case 0 puts clouds above the top edge (y from 0 to -199). Case 1 puts clouds 0 to
	 * 499 past the right edge, and grass gets image index 0 or 1. Any other background keeps the
	 * all-zero state from InitMoveObj.
	 */
	public void SetMoveObj() {
		Random rand = new Random();

		InitMoveObj();

		switch (nBGIdx) {
		case 0: // 첫번째 맵: 구름
			for (int j = 0; j < 5; j++) { // 구름 5개 조절
				nMoveObjPosX[j] = rand.nextInt(nStageSize[nBGIdx]);
				nMoveObjPosY[j] = -rand.nextInt(200);
			}
			break;
		case 1: // 두번째 맵 구름, 풀
			for (int j = 0; j < 5; j++) {// 구름 (오른쪽에서 왼쪽으로)
				nMoveObjPosX[j] = nStageSize[nBGIdx] + rand.nextInt(500);
				nMoveObjPosY[j] = rand.nextInt(250);
			}
			for (int j = 0; j < 5; j++) { // 풀 (랜덤 위치)
				nMoveObjPosX2[j] = PtoD(rand.nextInt(nStageSize[nBGIdx]));
				nMoveObjPosY2[j] = PtoD(rand.nextInt(140));
				nMoveObjIdx[j] = rand.nextInt(2); // 0, 1
			}
			break;
		default:
			break;
		}
	}

	/**
	 * With no press pending, a pending move is handled before a release, so a release queued with
	 * a move waits for the next call. Each release ends only the first active drag in the order
	 * shot, cloud, scroll.
	 */
	public void PlayKeyCheck() {
		if (nTouch[0] == -1 && nTouch[1] == -1) { // 터치가 풀렸을 때
			if (nTouch[2] == -1 && nTouch[3] == -1) { // 터치에 대한 정보로 사용할 경우
				if (nTouch[4] == -1 && nTouch[5] == -1) {
				} else { // 눌렀다 페었을 때
					nTouchX = nTouch[4];
					nTouchY = nTouch[5];
					if (bCannonShot) { // 대포 발사 중
						bCannonShot = false;
					} else if (bCloud) {
						bCloud = false;
					} else if (bScroll) {
						bScroll = false;
					}
					nTouch[4] = -1;
					nTouch[5] = -1;
				}
			} else { // 이동 중 눌려진 경우
				nTouchMoveX = nTouch[2];
				nTouchMoveY = nTouch[3];
				nTouch[2] = -1;
				nTouch[3] = -1;
			}
		} else { // 터치 중
			// While a drag is active, new presses are thrown away.
			if (bCannonShot || bCloud || bScroll) { // 발사 중일 때는 터치 동작 안됨
				nTouch[0] = -1;
				nTouch[1] = -1;
				return;
			}
			nTouchX = nTouch[0];
			nTouchY = nTouch[1];
			nTouchMoveX = nTouch[0];
			nTouchMoveY = nTouch[1];	
			
			if (PtoD(0) <= nTouchX && nTouchX < PtoD(600) && PtoD(480)-iUI[8].getHeight() <= nTouchY && nTouchY < PtoD(480) ) { // 아이템 슬롯 작동
				if (nBombing > 0 || bCannonSpecial) { // 폭격 사용할 때 아이템 슬롯 작동 금지, 특수 기술 중일 때 금지
					nTouch[0] = -1;
					nTouch[1] = -1;
					return;
				}
				// Eight slots, each 75 wide; a touch at PtoD(160) falls in slot 2 (150 to 225). A
				// slot must have nSlotTime at 0 to fire.
				for (int i = 0; i < 8; i++) { // 600 / 75 = 8칸
					if ((PtoD(75 * i) <= nTouchX && nTouchX < PtoD( (i+1) * 75)) && nSlotTime[i] == 0) {
						// 충전 시간을 모두 채워서 사용 가능할 때또 해당 슬롯이 있을 때
						if (nSlotIdx[i] < 0 || nSlotIdx[i] >= 200) {
							// 캐시 아이템
							if(nSlotIdx[i] == 200 && nCashItem[1] > 0) {
								// Slot ids below 0 or at 200 and above never reach SetCannonSlot.
								// The break after this chain ends the scan even when the cash
								// count is zero, so such a touch does nothing.
								nApCharge = 140;
								nCashItem[1] -= 1;
							} else if(nSlotIdx[i] == 201 && nCashItem[2] > 0) {
								nCastleEnergy[0]+=1000;
								
								// The cap is looked up by nCannonLv[1]/5; level 12 reads
								// nCastleMaxEnergy[2].
								if(nCastleEnergy[0]>nCastleMaxEnergy[nCannonLv[1]/5]){
									nCastleEnergy[0] = nCastleMaxEnergy[nCannonLv[1]/5];
								}
								nCashItem[2] -= 1;
							} else if(nSlotIdx[i] == 202 && nCashItem[3] > 0) {
								// Starts a run of 10 bomb shots aimed at -45 and saves the old
								// angle so MoveCannon can restore it; this slot waits 600.
								nBombing = 10;
								nCannonAni = 1;
								nBeforeDegrees = nCannonDegrees;
								nCannonDegrees = -45;
								nSlotTime[i] = 600;
							}
							break;
						}
						// Cooldown is set only if SetCannonSlot accepts the shot. Item ids use
						// nItemDelay[id-100] (id 103 reads index 3); character ids add the
						// level-up delay to makedelay.
						if (SetCannonSlot(nSlotIdx[i])) {
							if (nSlotIdx[i] >= 100) // 아이템 대포알
								nSlotTime[i] = nItemDelay[nSlotIdx[i] - 100];
							else // 캐릭터
								nSlotTime[i] = m_sCharInfo[nSlotIdx[i]].makedelay + m_sLvup[nSlotIdx[i]].delay;
							// Starts the firing animation only from idle, so queuing a shot never
							// restarts a running one.
							if (nCannonAni == 0)
								nCannonAni = 1;
						}
						break;
					}
				}
			} else if (PtoD(600) <= nTouchX && nTouchX < PtoD(600) + iUI[9].getWidth()/5 && PtoD(480)-iUI[9].getHeight() <= nTouchY && nTouchY < PtoD(480) ) {
				// The hero button flips direction while alive; a dead hero is revived only by
				// spending cash item 0.
				if(m_sHero.hp > 0) { // 영웅 방향 전환
					if (m_sHero.dir == 0) {
						m_sHero.dir = 1;
						m_sHero.state = CHAR_STATE.WALK;
					} else {
						m_sHero.dir = 0;
					}
					m_sHero.ani = 0;
				} else {//hp가 0 이하
					if (nCashItem[0] > 0) {
						m_sHero.hp = m_sHero.maxhp;
						InitHero();
						nCashItem[0] -= 1;
					}
				}
			} else if (PtoD(600)+PtoD(83) <= nTouchX && nTouchX < PtoD(600)+PtoD(83)+PtoD(120) && PtoD(480)-iUI[10].getHeight() <= nTouchY && nTouchY < PtoD(480)
					&& m_sHero.exist && (m_sHero.state == CHAR_STATE.WAIT || m_sHero.state == CHAR_STATE.WALK)) {
				// Two skill buttons, 60 wide, start at 683; a touch at PtoD(700) picks skill 1. A
				// nonzero skillfrm means that skill is still cooling down.
				for(int i=0; i<2; i++) { // 영웅 스킬 버튼 2개
					if(PtoD(600)+PtoD(83)+PtoD(i*60) <= nTouchX && nTouchX < PtoD(600)+PtoD(83)+PtoD((i+1)*60) ) {
						if(m_sHero.skillfrm[i] == 0) {
							m_sHero.skill = (i + 1);
							m_sHero.skillfrm[i] = m_sHeroInfo[m_sHero.idx].skilldelay[i];
							m_sHero.ani = 0;	
							m_sHero.state = CHAR_STATE.SKILL;
							
							// Hero 2's second skill applies its heal check at once, before the
							// skill animation runs.
							if(m_sHero.idx==2 && m_sHero.skill==2) {
								CheckHealWave();
							}								
							
							switch(m_sHero.idx) {
							case 0:
								if(m_sHero.skill == 1) {
									PlaySound(16,false);
								} else {
									PlaySound(27,false);
								}
								break;
							case 1:
								if(m_sHero.skill == 1) {
									PlaySound(14,false);
								} else {
									PlaySound(17,false);
								}
								break;
							case 2:
								PlaySound(14,false);	
								break;								
							}
						}							
					break;
					}
				}
			} else if(!CheckCoin())
			if (!CheckFlyAtk()) {
				// Reached only when the touch missed the bottom bars and neither CheckCoin nor
				// CheckFlyAtk took it. From here on, hit areas in the stage are moved by nMapX.
				// The special attack needs 70 AP, or a one-time free use while castle energy is
				// 100 or less.
				if (nMapX + PtoD(190) - PtoD(25) <= nTouchX
						&& nTouchX < nMapX + PtoD(190) + PtoD(25)
						&& PtoD(368) - PtoD(25) <= nTouchY
						&& nTouchY < PtoD(368) + PtoD(25)
						&& (nAp >= 70 || (nCastleEnergy[0] <= 100 && !bCannonSPone)) && eGameState == GAME_STATE.PLAY) {
					// The free use wins over AP, so the first low-energy trigger costs no AP.
					if (nCastleEnergy[0] <= 100 && !bCannonSPone) {
						bCannonSPone = true;
					} else {
						nAp -= 70;
					}
					nBeforeDegrees = nCannonDegrees;
					nCannonDegrees = 0;
					nCannonPullDis = 0;
					nCannonAni = 0;
					bCannonSpecial = true;
					// Monster counters are reset first because MoveCannon uses them to deal
					// special damage every fifth frame.
					ClearMonSPcnt();
					SetFadeIO(false);
					PlaySound(31, false);
				} else if (nMapX + PtoD(195) - PtoD(50) <= nTouchX
						&& nTouchX < nMapX + PtoD(195) + PtoD(50)
						&& PtoD(270) - PtoD(50) <= nTouchY
						&& nTouchY < PtoD(270) + PtoD(50)
						&& nCannonAni == 0) { // 대포 조작
					// Manual aiming is blocked during a bombing run.
					if (nBombing > 0) {
						nTouch[0] = -1;
						nTouch[1] = -1;
						return;
					}
					bCannonShot = true;
					// Grabbing the cannon scrolls back to the start so the cannon is in view.
					nMapX = 0;
				}
				else if (fWidth-PtoD(75) <= nTouchX && nTouchX <  fWidth-PtoD(75)+iUI[15].getWidth() 
						&& ( (eGameState == GAME_STATE.PLAY && PtoD(69) <= nTouchY && nTouchY < PtoD(69)+iUI[15].getHeight()) ||
								(eGameState == GAME_STATE.BONUS && PtoD(10) <= nTouchY && nTouchY < PtoD(10)+iUI[15].getHeight())) ) { // 메뉴
					// The menu button sits at a different height in PLAY and BONUS.
					SetPopup(POPUP_STATE.MENU);
					if (bCannonSpecial) {
						StopVib();
					}
				} else if (fCWidth - iUI[16].getWidth()/2 <= nTouchX
						&& nTouchX < fCWidth + iUI[16].getWidth()/2
						&& PtoD(7) <= nTouchY
						&& nTouchY < PtoD(7) + iUI[16].getHeight() + PtoD(30)) { // 화면 움직임
					// t is the offset into the minimap bar. The scrollable width is divided by the
					// bar width before multiplying, in integer math: stage 2000, fWidth 800, bar
					// 300 gives 1200/300=4, and t=150 gives nMapX -600. The result is then kept
					// between -(stage-fWidth) and 0.
					int t = nTouchX - (fCWidth - iUI[16].getWidth()/2);
					nMapX = -((nStageSize[nBGIdx] - fWidth)/iUI[16].getWidth()*t);
					if (nMapX > 0)
						nMapX = 0;
					if (nMapX < -(nStageSize[nBGIdx] - fWidth))
						nMapX = -(nStageSize[nBGIdx] - fWidth);
				} 
				else if(nCashItem[4] > 0 && 
						(nMapX + m_sMissile[0].x - iEffLightning[2].getWidth()/6 <= nTouchX && 
					nTouchX < nMapX + m_sMissile[0].x + iEffLightning[2].getWidth()/6 && 
					m_sMissile[0].y <= nTouchY && nTouchY < m_sMissile[0].y + iEffLightning[2].getHeight() )  ) {
					// Touching within a third of the lightning image's width around missile 0
					// starts a cloud drag, if cash item 4 is held.
					bCloud = true;
				} 
				else {
					// Otherwise the touch is stored in stage coordinates and a scroll drag begins.
					nTouchX -= nMapX;
					bScroll = true;
				}
			}
			// The press is marked consumed whichever branch ran.
			nTouch[0] = -1;
			nTouch[1] = -1;
		}
	}

	/**
	 * The index 1 image follows nCannonLv[0]/10+1, so level 23 loads "cannon3". Indices 7 to 10
	 * take the four laser images; indices 2 to 6 are not assigned here.
	 */
	public void LoadCannon() {
		String[] tempStr = { "cannon_laser0", "cannon_laser1", "cannon_laser2",
				"cannon_laser3" };
		
		iCannon[0] = getImage("cannon0");
		iCannon[1] = getImage("cannon" + ((nCannonLv[0]/10)+1) );
		for(int i=7; i<iCannon.length; i++) {
			iCannon[i] = getImage(tempStr[i-7]);
		}
		
		tempStr = new String[] { "cannoneff_1", "cannoneff_2", "cannoneff_3" };
		for(int i=0; i<3; i++) {
			iCannonEff[i] = getImage(tempStr[i]);
		}
		
		tempStr = new String[] { "cannonicon_1", "cannonicon_2",
				"cannonicon_3", "cannonicon_4", "cannonicon_5", "cannonicon_6", "cannonball" };
		for(int i=0; i<7; i++) {
			iCannonIcon[i] = getImage(tempStr[i]);
		}
	}

	/**
	 * Every slot of each array is passed on, including indices 2 to 6 of iCannon.
	 */
	public void DestroyCannon() {
		for(int i=0; i<iCannon.length; i++) {
			DestroyImage(iCannon[i]);
		}
		for(int i=0; i<iCannonEff.length; i++) {
			DestroyImage(iCannonEff[i]);
		}
		
		for(int i=0; i<iCannonIcon.length; i++) {
			DestroyImage(iCannonIcon[i]);
		}
	}
	
	/**
	 * Three modes: the special-attack timeline, idle or firing frames when not dragging, and aim
	 * calculation while dragging.
	 */
	public void MoveCannon() {
		if (nFadeIO > 0) {
			MoveFadeIO(4);
		}

		// Timeline: vibrate at frame 3, fade and stop vibration at 59, restore the saved angle and
		// end at 61; damage applies on frames 9 to 57.
		if (bCannonSpecial) {
			nCannonAni++;
			if (nCannonAni == 3) {
				PlayVib(50000);
			}
			if (nCannonAni == 59) {
				SetFadeIO(true);
				StopVib();
			}
			if (nCannonAni >= 61) {
				nCannonDegrees = nBeforeDegrees;
				nBeforeDegrees = -100;
				nCannonAni = 0;
				bCannonSpecial = false;
			}

			if (bCannonSpecial && nCannonAni >= 9 && nCannonAni <= 57) { // 특수 공격 데미지
				int nTempDmg = 5;
				
				// Bonus damage starts past tier 3: level 20 gives tier 4, (4-1)/3=1, so damage 6;
				// level 35 gives tier 7 and damage 7.
				if (nCannonLv[1] / 5 > 3)
					nTempDmg += (nCannonLv[1] / 5 - 1) / 3;
				
				// Each monster keeps its own spcnt, so each living monster is hit on every fifth
				// damage frame. The loop assumes at least 100 monster entries.
				for (int j = 0; j < 100; j++) {
					if (m_sMonster[j].exist) {
						m_sMonster[j].spcnt++;
						if (m_sMonster[j].spcnt >= 5) {
							m_sMonster[j].hp -= nTempDmg;
							m_sMonster[j].hit = true;
							m_sMonster[j].hitani = 0;
							SetDmgAni(2, j, nTempDmg);
							m_sMonster[j].spcnt = 0;
						}
					}
				}
				// The wall has a single counter and takes the same damage every fifth frame while
				// its energy is above 0.
				if (nCastleEnergy[1] > 0) { // 벽에 천벌 넣어줌
					nMonBDSPCnt++;
					if (nMonBDSPCnt >= 5) {
						SetDmg( 20, nTempDmg); // 벽
						nMonBDSPCnt = 0;
					}
				}
			}

		} else if (!bCannonShot) { // 발사 대기
			// Frame 0 is idle, and the touch hint cycles 0 to 3.
			if (nCannonAni == 0) { // 대포 준비 안된 상태 애니메이션
				nCannonTouchAni++;
				if (nCannonTouchAni > 3)
					nCannonTouchAni = 0;
			} else {
				nCannonAni++;
				// Frame 6 fires the first filled queue slot: ids 0 to 99 spawn characters, and ids
				// 100 to 199 launch missile id+300. The queue then shifts forward, so [5,7,-1]
				// becomes [7,-1,-1].
				if (nCannonAni == 6) { // 대포 발사
					if (nBombing <= 0){
						
						for (int i = 0; i < 3; i++) { // 발사 순서대로 발사를 위해 (0 ~
														// 2)
							if (nCannonSlotIdx[i] >= 0 && nCannonSlotIdx[i] < 100) { // 0 ~ 99는
																					// 캐릭터
								SetChar( nCannonSlotIdx[i]);
								
								// 9개 단위의 마지막 캐릭터는 다른 효과음
								if(nCannonSlotIdx[i] % 9 != 8)
									PlaySound(42, false);
								else 
									PlaySound(29, false);									
								
								
								// 발사 후 재정립
								nCannonSlotIdx[i] = -1;
								for (int j = i; j < 2; j++) {
									if (nCannonSlotIdx[j + 1] >= 0) {
										nCannonSlotIdx[j] = nCannonSlotIdx[j + 1];
										nCannonSlotIdx[j + 1] = -1;
									}
								}
								break;
							} else if (nCannonSlotIdx[i] >= 100
									&& nCannonSlotIdx[i] < 200) {
								int nTempIdx = nCannonSlotIdx[i] + 300;
								// nCannonDegrees/90 is -1 only at -90 and 0 for -89 to 0, so the
								// 120 offset moves the spawn point only when aiming straight up.
								int xs = PtoD(280) + iCannonIcon[6].getWidth()/9, sx = nCannonDegrees
										/ 90;
								int ys = PtoD(211) + iCannonIcon[6].getHeight(), sy = nCannonDegrees / 90;
								
								SetMissile(nTempIdx, xs + PtoD(sx * 120), ys + PtoD(sy * 120),
										0, 3, 0);
								nCannonSlotIdx[i] = -1;
								for (int j = i; j < 2; j++) {
									if (nCannonSlotIdx[j + 1] >= 0) {
										nCannonSlotIdx[j] = nCannonSlotIdx[j + 1];
										nCannonSlotIdx[j + 1] = -1;
									}
								}
								PlaySound( 42, false);
								break;
							}
						}
					} else { // 폭격기
						// Bombing always launches missile 300 from the base point and counts one
						// bomb down.
						int xs = PtoD(280) + iCannonIcon[6].getWidth()/9, sx = 0;
						int ys = PtoD(211) + iCannonIcon[6].getHeight(), sy = 0;
						SetMissile( 300, xs + PtoD(sx * 120), ys
								+ PtoD(sy * 120), 0,  3, 0);
						nBombing--;
						PlaySound(42, false);
					}
					ClearCannonHistory();
					
					PlayVib( 200);
				}

				// Pull distance drops by 5 on frames 4 to 6, halves on 7 and 8, and is 0 from
				// frame 9.
				if (nCannonAni >= 4 && nCannonAni <= 6) {
					nCannonPullDis -= 5;
				} else if (nCannonAni == 7 || nCannonAni == 8) {
					nCannonPullDis /= 2;
				} else if (nCannonAni == 9) {
					nCannonPullDis = 0;
				}

				// The angle saved by a bombing run or special attack is restored at frame 12, once
				// no bombs remain.
				if (nBombing == 0 && nBeforeDegrees != -100 && nCannonAni == 12) {
					nCannonDegrees = nBeforeDegrees;
					nBeforeDegrees = -100; // -100 초기화 변수
				}
				// After frame 12 the cycle starts again at frame 1 if bombs or queued shots
				// remain, with the pull reset from the current power; otherwise it returns to
				// idle.
				if (nCannonAni > 12) {
					nCannonAni = 0;
					if (nBombing > 0) {
						nCannonAni = 1;
					} else {
						boolean remain = false;
						for (int i = 0; i < 3; i++) {
							if (nCannonSlotIdx[i] >= 0) {
								remain = true;
								break;
							}
						}
						if (remain) {
							nCannonAni = 1;
							nCannonPullDis = nCannonPower / 3;
						}
					}
					return;
				}
			}
		} else {
			int x, y;
			// The angle updates only when the drag point is at or left of, and at or below, the
			// press point. A 50,50 offset gives atan2 of 45 degrees, stored as -45 and kept within
			// -90 to 0.
			if (nTouchMoveX <= nTouchX && nTouchMoveY >= nTouchY) {
				x = PtoD(nTouchX) - PtoD(nTouchMoveX);
				y = PtoD(nTouchMoveY) - PtoD(nTouchY);
				
				double rad = Math.atan2(y, x);
				nCannonDegrees = (int) (-rad * 180 / Math.PI);
				if (nCannonDegrees > 0) {
					nCannonDegrees = 0;
				} else if (nCannonDegrees < -90) { // 0 - 90
					nCannonDegrees = -90;
				}
			}
			x = PtoD(nTouchX) - PtoD(nTouchMoveX);
			y = PtoD(nTouchMoveY) - PtoD(nTouchY);

			if (x < 0)
				x = 0;
			if (y < 0)
				y = 0;
			// Power is the drag length with negative components set to 0, capped at 100; 30,40
			// gives 50.
			nCannonPower = (int) Math.sqrt((x * x) + (y * y));
			if (nCannonPower > 100) {
				nCannonPower = 100;
			}
			else if (nCannonPower < 0)
				nCannonPower = 0;

			// The table index is nCannonLv[0]/5, so levels above 54 go past its 11 entries. Level
			// 12 gives 1+40=41, and power 50 then gives 41*50/100=20.
			final int[] nTempPower = { 0, 0, 1, 2, 3, 4, 6, 8, 10, 12, 15 };
			nCannonRealPower = nTempPower[nCannonLv[0] / 5] + 40;
			nCannonRealPower = (nCannonPower * nCannonRealPower) / 100;
			nCannonPullDis = nCannonPower / 3;
		}
	}
	
	/**
	 * Overwrites Ignore.txt with iIgnore and a trailing comma; an IOException is only printed.
	 */
	public void SaveIgnoreData() {
        try {
            FileOutputStream fos  = mContext.openFileOutput("Ignore.txt", Context.MODE_PRIVATE );
            String tempData = "";
            tempData += iIgnore +",";
            
            fos.write(tempData.getBytes());
            fos.close();
	        } 
	        catch (IOException e) 
	    {
	    	e.printStackTrace();
	    }
	}

	/**
	 * Reads fis.available() bytes, loops until read returns -1, and parses the first comma field.
	 * An IOException, including a missing file, leaves iIgnore unchanged.
	 */
	public void LoadIgnoreData(){
			int seek = 0;
	        try 
	        {
	        	FileInputStream fis = mContext.openFileInput("Ignore.txt");
	            byte[] outByte = new byte[fis.available()];
	            int readRet = 0;
	            while (true)
	            {
	                readRet = fis.read(outByte);
	                if (readRet == -1) break;
	            } 
	            fis.close();
	            
	            String text = new String(outByte);
	            String[] out = text.split(",");
	            
	            iIgnore = Integer.parseInt(out[seek++]);
	        }
	        catch (IOException fe) { }
	}
}
