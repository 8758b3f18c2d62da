/*
 * Draws the popup layer of the game screen for the state held in ePopState, once per frame, from
 * fields that the rest of GameView sets beforehand. The cash shop state is handed whole to
 * DrawCash. Every other state follows one path: an optional full-screen dimming rectangle, then a
 * frame chosen by state, then a switch that either draws its own text, buttons and animation or
 * only puts a message in str. After the switch, one shared call prints str centred in the frame,
 * except for the states that draw their own text. nLanguage picks the text (0 Korean, 1 English, 2
 * Japanese, any other value Chinese), nPopupFocus places the Yes/No cursor, and nResultAni is the
 * frame counter that drives the result animations.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The popup code here reads only fields of this view and writes none of them, so every index and
 * counter it uses must already hold a valid value when DrawPopup runs.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Read only by the MENU2 popup: true selects frame 0 of iPopup[11], false selects frame 1.
	 */
	static boolean bVib;
	/**
	 * Compared against 0, 1 and 2 in every localized branch, and every other value falls through
	 * to the last branch. A value of 5 therefore shows the Chinese text rather than nothing.
	 */
	public static int nLanguage;
	/**
	 * Passed unchanged to DrawImgNum in MENU2, which draws it with the iUI[23] digit images.
	 */
	static int nVolume;
	
	/**
	 * Drawn by itself in the ABOUT popup, at the same offset from centre as iPopup[3], the first
	 * piece of the three-piece frame that ABOUT also gets.
	 */
	Bitmap aboutBitmap;
	/**
	 * Chooses between two paths in RESULT_EXP. When true, the effect uses iResult[14] and the text
	 * fades in from frame 11. When false, the effect uses iResult[12] and the text fades in from
	 * frame 5.
	 */
	boolean bResultLvup;
	/**
	 * Selects everything DrawPopup draws: the backdrop, the frame, the switch case and whether the
	 * trailing str text is printed. CASH_SHOP skips all of these.
	 */
	POPUP_STATE ePopState;
	
	/**
	 * Frame pieces, menus and results are placed as PtoD offsets from this point. The plain
	 * message popups use fixed PtoD(400) and PtoD(240) positions instead.
	 */
	int fCHeight;	//	가운데를 의미
	int fCWidth;	//	가운데를 의미
	/**
	 * fWidth and fHeight set the size of the full-screen rectangles: the grey result backdrop, the
	 * red tint on a loss and the white flash on a win.
	 */
	int fHeight;
	int fWidth;
	
	/**
	 * Put in front of the localized text in BONUS_MSG. Java string concatenation turns a null here
	 * into the word null.
	 */
	String getGift;
	/**
	 * Frame index that HELP passes to DrawResizeImage for the soldier sprite.
	 */
	int nHelpAni;
	/**
	 * Indexes iChar, the 18-entry name tables and cSetExplain together, so it must stay between 0
	 * and 17. Pages 5 and 14 (page % 9 == 5) use sprite slot 3 at size 60. All other pages use
	 * slot 4 at size 70.
	 */
	int nHelpPage;
	/**
	 * Cursor position for the two-button popups. With the usual formula 320 + focus * 80, a value
	 * of 0 puts the cursor at PtoD(320), left of the Yes label at 350, and 1 puts it at PtoD(400),
	 * left of the No label at 450.
	 */
	int nPopupFocus;	
	/**
	 * Score threshold for RESULT_WIN. At most 20 shows one iResult[1] mark, 21 to 40 shows two,
	 * and anything above 40 shows three.
	 */
	int nResult;
	/**
	 * Frame counter for RESULT_WIN, RESULT_LOSE and RESULT_EXP. Each step, range check and modulo
	 * in those cases is measured against it, so it is expected to start at 0 and rise by one per
	 * frame.
	 */
	int nResultAni;
	/**
	 * In RESULT_EXP without a level-up, 0 selects the "no experience gained" text. Any other value
	 * selects the "experience rose" text, unless the hero is already at level 50 or above.
	 */
	int nResultExp;
	/**
	 * Index into the nine-entry BUY_ITEM_COMPLETE message tables. Values outside 0 to 8 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int nSetFocus;

	/**
	 * Six slots are allocated here, but the popup code reads only iHero[2] and iHero[4].
	 */
	Bitmap[] iHero = new Bitmap[6];
	/**
	 * First index is the help page and second is the sprite slot; HELP reads only slots 3 and 4.
	 */
	Bitmap[][] iChar;
	/**
	 * The popup code reads iUI[23] as the digit strip for the volume and iUI[28] as an extra image
	 * in HELP.
	 */
	Bitmap[] iUI;
	/**
	 * Pieces used by the popups: frame parts 1, 3, 5 and 7, cursor 9, MENU2 toggles 11 and 12,
	 * menu icons 13 and 14, close button 15, titles 16 and the result sparkle 17.
	 */
	Bitmap[] iPopup;
	/**
	 * Images for the three result popups, indexed from 0 to 14 across RESULT_WIN, RESULT_LOSE and
	 * RESULT_EXP.
	 */
	Bitmap[] iResult;
	
	/**
	 * RESULT_EXP reads its lv (level digits and the level-50 check), idx (portrait frame and
	 * sprite choice) and exp (fill of the bar as a percentage).
	 */
	Hero m_sHero;
	
	/**
	 * Only entries 5, 6 and 7 are read, in that order of priority, to pick the tutorial text.
	 */
	int[] nTutoState;
	/**
	 * One array of text lines per help page, drawn 20 PtoD units apart. A page may hold any number
	 * of lines.
	 */
	String[][] cSetExplain;
	/**
	 * Three x,y offset pairs from centre for the MENU buttons: entries 0-1, 2-3 and 4-5. It needs
	 * at least six entries.
	 */
	int[] nPopMenuPos;
	
	/**
	 * Must run after the fields above are set for this frame; it reads them and draws in a fixed
	 * back-to-front order, so later draws cover earlier ones.
	 */
	public void DrawPopup()
	{
		// Stays empty for every state that draws its own text. The shared print after the switch
		// then receives an empty string for the states it does not exclude.
		String str = "";
		// White-flash alpha for RESULT_WIN frames 4 to 7, read at index nResultAni - 4. Frame 4
		// gives 33 and frame 6 peaks at 100. Frame 7 gives 66, and the flash stops after that
		// frame.
		int[] nAlpha = {33,66,100,66};
		// The cash shop owns its whole drawing: no backdrop, no frame and no trailing text.
		if(ePopState == POPUP_STATE.CASH_SHOP)
		{
			DrawCash();
		}
		else
		{
			// Only the three result states dim the screen, so the game stays visible under all
			// other popups.
			if(ePopState == POPUP_STATE.RESULT_WIN || ePopState == POPUP_STATE.RESULT_LOSE || ePopState == POPUP_STATE.RESULT_EXP)
			{
				DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0,true);//팝업창 밑에 회색부분			
			}
			
			// Menus, help, about and the experience result share a frame made of three images
			// placed around the centre.
			if(ePopState == POPUP_STATE.MENU || ePopState == POPUP_STATE.MENU2 || ePopState == POPUP_STATE.CONFIG || ePopState == POPUP_STATE.HELP || ePopState == POPUP_STATE.ABOUT || ePopState == POPUP_STATE.RESULT_EXP)
			{
				DrawImage(fCWidth - PtoD(167), fCHeight - PtoD(185), iPopup[3], 100, 0, 0);
				DrawImage(fCWidth + PtoD(52), fCHeight - PtoD(191), iPopup[5], 100, 0, 0);
				DrawImage(fCWidth - PtoD(212), fCHeight + PtoD(72), iPopup[7], 100, 0, 0);
			}
			else if(ePopState == POPUP_STATE.TUTO)
			{
				// The tutorial frame is centred higher, at y 140, so it leaves the play area below
				// it visible.
				DrawImage(PtoD(400), PtoD(140), iPopup[1], 100, 0, 1);
			}			
			else if(ePopState != POPUP_STATE.RESULT_WIN && ePopState != POPUP_STATE.RESULT_LOSE)
			{
				// Every remaining message state gets the standard frame centred at (400, 240).
				// RESULT_WIN and RESULT_LOSE get no frame, only the dimming.
				DrawImage(PtoD(400), PtoD(240), iPopup[1], 100, 0, 1);
			}
			
			switch(ePopState)
			{
				// The message-only cases up to NOT_ENOUGHT_NOMORE only choose str in the current
				// language. The shared DrawCutStr after the switch does the drawing.
				case CANT_EQUIP_SOL:
				{
					if(nLanguage == 0)	
						str = "더 이상 장착할 수 없습니다.";
					else if(nLanguage == 1)
						str = "Can't equip anymore.";
					else if(nLanguage == 2)
						str = "これ以上、装着できません";	
					else
						str = "无法继续武装。";	
				}
				break;
				
				case NO_SELECT_SOL:
				{
					if(nLanguage == 0)	
						str = "영웅을 선택해 주세요.";
					else if(nLanguage == 1)
						str = "Hero did not selected.";
					else if(nLanguage == 2)
						str = "英雄を選択してください";	
					else
						str = "请选择一个英雄。";	
				}
				break;
				
				case EQUIP_SOL:
				{
					if(nLanguage == 0)	
						str = "병사를 장착해 주세요.";
					else if(nLanguage == 1)
						str = "Please, Equip soldier";
					else if(nLanguage == 2)
						str = "兵士を装着してください";	
					else
						str = "请选择一个士兵。";	
				}
				break;
				
				case NOT_READY_SOL:
				{
					if(nLanguage == 0)	
						str = "아직 히든 병사를 얻지 못했습니다.";
					else if(nLanguage == 1)
						str = "Didn't get the hidden soldier yet.";
					else if(nLanguage == 2)
						str = "まだHidden兵士を得ることができなかったです";	
					else
						str = "还没有得到强化兵。";	
				}
				break;
				
				case NOT_ENOUGHT_GOLD:
				{
					if(nLanguage == 0)	
						str = "보유금이 부족합니다.";
					else if(nLanguage == 1)
						str = "Gold is not enough.";
					else if(nLanguage == 2)
						str = "ゴールドが足りません。";	
					else
						str = "金子不足。";	
				}
				break;
				
				case NOT_ENOUGHT_AP:
				{
					if(nLanguage == 0)	
						str = "AP가 부족합니다.";
					else if(nLanguage == 1)
						str = "Not enough AP.";
					else if(nLanguage == 2)
						str = "APが足りません。";	
					else
						str = "AP不足，请等待。";	
				}
				break;
				
				// This popup draws its own two lines and Yes/No labels, and it is on the exclusion
				// list after the switch, so str is never printed over it.
				case NOT_ENOUGHT_CASH:
				{
					if(nLanguage == 0)	
					{				
						DrawStr(PtoD(400), PtoD(210), "보유캐시가 부족합니다.",100,0,0,0,1,false,20);		
						DrawStr(PtoD(400), PtoD(240), "충전하시겠습니까?",100,0,0,0,1,false,20);
						DrawStr(PtoD(350), PtoD(285), "네",100,0,0,0,1,false,20);		
						DrawStr(PtoD(450), PtoD(285), "아니오",100,0,0,0,1,false,20);		
					}
					else if(nLanguage == 1)
					{
						DrawStr(PtoD(400), PtoD(210), "You need more cash.",100,0,0,0,1,false,20);
						DrawStr(PtoD(400), PtoD(240), "Do you want to go cash charge screen.",100,0,0,0,1,false,20);
						DrawStr(PtoD(350), PtoD(285), "Yes",100,0,0,0,1,false,20);		
						DrawStr(PtoD(450), PtoD(285), "No",100,0,0,0,1,false,20);		
					}
					else if(nLanguage == 2)
					{
						DrawStr(PtoD(400), PtoD(210), "所有キャッシュが足りません。",100,0,0,0,1,false,20);
						DrawStr(PtoD(400), PtoD(240), "チャージしますか？",100,0,0,0,1,false,20);
						DrawStr(PtoD(350), PtoD(285), "はい",100,0,0,0,1,false,20);		
						DrawStr(PtoD(450), PtoD(285), "いいえ",100,0,0,0,1,false,20);
					}
					else
					{
						DrawStr(PtoD(400), PtoD(210), "游戏现金余额不足。",100,0,0,0,1,false,20);
						DrawStr(PtoD(400), PtoD(240), "要转向游戏现金充值画面吗？",100,0,0,0,1,false,20);
						DrawStr(PtoD(350), PtoD(285), "是",100,0,0,0,1,false,20);		
						DrawStr(PtoD(450), PtoD(285), "否",100,0,0,0,1,false,20);
					}
					// Same cursor formula as the other Yes/No popups: focus 0 gives x 320 and
					// focus 1 gives x 400, each 30 units left of its label.
					DrawImage(PtoD(320 + nPopupFocus * 80), PtoD(280), iPopup[9], 100, 0, 1);
				}
				break;
				
				// Loss animation. Frames 1 and 2 tint the screen red at alpha 25 and then 50. The
				// loss image appears from frame 2 and stays.
				case RESULT_LOSE:
				{
					if(nResultAni >= 1 && nResultAni <= 2)
						DrawRect(0, 0, fWidth, fHeight, nResultAni * 25, 255, 0, 0,true);
					
					if(nResultAni >= 2)
						DrawImage(fCWidth - PtoD(225), PtoD(117), iResult[4], 100, 0, 0);
					
					// From frame 3, three copies of the 4-frame iResult[5] sprite loop with period
					// 5, showing sprite frame (nResultAni - 3) % 5. When that value is 4, nothing
					// is drawn, which leaves a one-frame gap. For example, nResultAni 7 gives 4
					// and is skipped, and 8 restarts at 0.
					if(nResultAni >= 3)
					{
						if((nResultAni-3) % 5 < 4)
							DrawCutImage(fCWidth - PtoD(163), PtoD(256), 4, iResult[5], (nResultAni-3)%5, 100, 0, 0);
						if((nResultAni-3) % 5 < 4)
							DrawCutImage(fCWidth - PtoD(-61), PtoD(333), 4, iResult[5], (nResultAni-3)%5, 100, 0, 0);
						if((nResultAni-3) % 5 < 4)
							DrawCutImage(fCWidth - PtoD(-103), PtoD(256), 4, iResult[5], (nResultAni-3)%5, 100, 0, 0);
					}
					
					// A second pair starts at frame 5 with the same 5-step cycle, so it runs two
					// frames behind the first group; at nResultAni 7 the first group shows frame 4
					// (hidden) while this pair shows frame 2.
					if(nResultAni >= 5)
					{
						if((nResultAni-5) % 5 < 4)
							DrawCutImage(fCWidth - PtoD(11), PtoD(307), 4, iResult[5], (nResultAni-5)%5, 100, 0, 0);
						if((nResultAni-5) % 5 < 4)
							DrawCutImage(fCWidth - PtoD(-150), PtoD(250), 4, iResult[5], (nResultAni-5)%5, 100, 0, 0);
					}					
				}
				break;

				// Win animation, in drawing order: the top banner fades in over frames 8 to 10,
				// the main image fades in over frames 1 to 3, the white flash covers frames 4 to
				// 7, and the rating marks and sparkle appear from frame 8.
				case RESULT_WIN:
				{
					// The alpha rises in steps of 25: frame 8 gives 25, 9 gives 50, 10 gives 75,
					// and from 11 on it is 100.
					if(nResultAni >= 8 && nResultAni <= 10)
						DrawImage(fCWidth - PtoD(197), PtoD(45), iResult[3], 25*(nResultAni - 7), 0, 0);
					else if(nResultAni >= 11)
						DrawImage(fCWidth - PtoD(197), PtoD(45), iResult[3], 100, 0, 0);

					// Frame 1 gives alpha 25 and frame 3 gives 75. From frame 4 the image is
					// solid, just as the white flash starts over it.
					if(nResultAni >= 1 && nResultAni <= 3)
						DrawImage(fCWidth - PtoD(171), PtoD(138), iResult[0], 25*(nResultAni), 0, 0);
					else if(nResultAni >= 4)
						DrawImage(fCWidth - PtoD(171), PtoD(138), iResult[0], 100, 0, 0);

					if(nResultAni >= 4 && nResultAni <= 7)
						DrawRect(0, 0, fWidth, fHeight, nAlpha[nResultAni - 4], 255, 255, 255,true);			

					if(nResultAni >= 8)
					{
						// The number of marks follows nResult. The first mark appears at frame 8
						// and each further mark one frame later. Each mark is drawn at alpha 50 on
						// its first frame, then at 100, and carries a 3-frame iPopup[17] sparkle
						// indexed by nResultAni % 3.
						if(nResult <= 20)
						{
							if(nResultAni == 8)
								DrawImage(fCWidth - PtoD(37), PtoD(122), iResult[1], 50, 0, 0);
							else
								DrawImage(fCWidth - PtoD(37), PtoD(122), iResult[1], 100, 0, 0);
							
							DrawCutImage(fCWidth - PtoD(60), PtoD(102), 3, iPopup[17], nResultAni%3, 100, 0, 0);
						}
						else if(nResult > 20 && nResult <= 40)
						{
							if(nResultAni == 8)
								DrawImage(fCWidth - PtoD(72), PtoD(124), iResult[1], 50, 0, 0);
							else
								DrawImage(fCWidth - PtoD(72), PtoD(124), iResult[1], 100, 0, 0);
							
							DrawCutImage(fCWidth - PtoD(95), PtoD(104), 3, iPopup[17], nResultAni%3, 100, 0, 0);

							if(nResultAni >= 9)
							{
								if(nResultAni == 9)
									DrawImage(fCWidth - PtoD(2), PtoD(124), iResult[1], 50, 0, 0);
								else
									DrawImage(fCWidth - PtoD(2), PtoD(124), iResult[1], 100, 0, 0);
								
								DrawCutImage(fCWidth - PtoD(27), PtoD(102), 3, iPopup[17], nResultAni%3, 100, 0, 0);
							}		
						}
						else
						{
							if(nResultAni == 8)
								DrawImage(fCWidth - PtoD(99), PtoD(133), iResult[1], 50, 0, 0);
							else
								DrawImage(fCWidth - PtoD(99), PtoD(133), iResult[1], 100, 0, 0);

							DrawCutImage(fCWidth - PtoD(122), PtoD(113), 3, iPopup[17], nResultAni%3, 100, 0, 0);

							if(nResultAni >= 9)
							{
								if(nResultAni == 9)
									DrawImage(fCWidth - PtoD(40), PtoD(114), iResult[1], 50, 0, 0);
								else
									DrawImage(fCWidth - PtoD(40), PtoD(114), iResult[1], 100, 0, 0);
								
								DrawCutImage(fCWidth - PtoD(63), PtoD(63), 3, iPopup[17], nResultAni%3, 100, 0, 0);
							}

							if(nResultAni >= 10)
							{
								if(nResultAni == 10)
									DrawImage(fCWidth - PtoD(-19), PtoD(133), iResult[1], 50, 0, 0);
								else
									DrawImage(fCWidth - PtoD(-19), PtoD(133), iResult[1], 100, 0, 0);
									
								DrawCutImage(fCWidth - PtoD(6), PtoD(112), 3, iPopup[17], nResultAni%3, 100, 0, 0);
							}		
						}
					}

					// The banner sparkle starts at its frame 0 when nResultAni reaches 8, because
					// 8 is subtracted before the modulo.
					if(nResultAni >= 8)
						DrawCutImage(fCWidth - PtoD(191), PtoD(81), 3, iResult[2], (nResultAni - 8)%3, 100, 0, 0);
				}
				break;
				
				// Like the other message cases, this only fills str. An empty string leaves the
				// frame with no text.
				case NOT_ENOUGHT_ITEM:
				{
					if(nLanguage == 0)	
						str = "적재가 되어 있지 않습니다.";
					else if(nLanguage == 1)
						str = "";
					else if(nLanguage == 2)
						str = "積もっていないです";	
					else
						str = "没有装载";	
				}
				break;
				
				case CANT_ADD_EXP:
				{
					if(nLanguage == 0)	
						str = "더 이상 적재할 수 없습니다.";
					else if(nLanguage == 1)
						str = "Can't load anymore.";
					else if(nLanguage == 2)
						str = "これ以上、積むことができません。";	
					else
						str = "无法继续装载。";	
				}
				break;

				case NOT_READY_SKILL:
				{
					if(nLanguage == 0)	
						str = "아직 사용할 수 없는 기능입니다.";
					else if(nLanguage == 1)
						str = "";
					else if(nLanguage == 2)
						str = "まだ使うことができない機能です";	
					else
						str = "目前无法使用的功能";	
				}
				break;

				case NOT_READY_UNIT:
				{
					if(nLanguage == 0)	
						str = "현재 개발중인 유닛입니다.";
					else if(nLanguage == 1)
						str = "";
					else if(nLanguage == 2)
						str = "現在開発中のユニットです";	
					else
						str = "目前开发中的Unit";	
				}
				break;
				
				case NOT_DATA:
				{
					if(nLanguage == 0)	
						str = "세이브 파일이 없습니다.";
					else if(nLanguage == 1)
						str = "No saved data.";
					else if(nLanguage == 2)
						str = "保存したファイルがないです.";	
					else
						str = "无存储数据。";	
				}
				break;
				
				case NOT_ENOUGHT_NOMORE:
				{
					if(nLanguage == 0)	
						str = "더 이상 구매할 수 없습니다.";
					else if(nLanguage == 1)
						str = "Can't buy anymore.";
					else if(nLanguage == 2)
						str = "これ以上購入することができません.";	
					else
						str = "无法继续购买。";	
				}
					break;
					
				// The table is rebuilt on every draw and indexed by nSetFocus. All four languages
				// must keep the same nine entries in the same order, or the message will not match
				// the item that was bought.
				case BUY_ITEM_COMPLETE:
				{
					if(nLanguage == 0)	
					{
						String[] nTempStr = new String[]{
								"25000G가 충전되었습니다.", "100000G가 충전되었습니다.",
								"영웅 부활서 5개를 구매하셨습니다. ",
								"AP 회복 포션 5개를 구매하셨습니다.",
								"HP 회복 포션 5개를 구매하셨습니다.",
								"폭격을 구매하셨습니다.",
								"먹구름을 구매하셨습니다. *게임 진행 중 드래그하여 움직일 수 있습니다.",
								"대포가 강화되었습니다.",
								"영웅이 초기화되었습니다."
								};
						str = nTempStr[nSetFocus];
					}
					else if(nLanguage == 1)
					{
						String[] nTempStr = new String[]{
								"Bought 25000Gold.", "Bought 100000Gold.",
								"Bought hero resurrection.",
								"Bought AP potion.",
								"Bought HP potion.",
								"Bought Bombing.",
								"Bought Dark cloud. Can check out during play.",
								"Cannon's POWER, BUILD Level increased.",
								"Can reselect hero."
								};
						str = nTempStr[nSetFocus];
					}
					else if(nLanguage == 2)
					{
						String[] nTempStr = new String[]{
								"25,000ゴールドを購入しました。", "100,000ゴールドを購入しました。",
								"英雄復活書を購入しました。",
								"APポーションを購入しました。",
								"HPポーションを購入しました。",
								"爆撃を購入しました。",
								"黒雲を購入しました。",
								"大砲のレベルが上昇しました。",
								"英雄を再選択することができます。"};
						str = nTempStr[nSetFocus];
					}
					else
					{
						String[] nTempStr = new String[]{
								"您购买了25,000金子。", "您购买了100,000金子。",
								"您购买了英雄复活书。",
								"您购买了AP点。",
								"您购买了HP点。",
								"您购买了炮击。",
								"您购买了乌云。您可以在游戏中确认。",
								"大炮的POWER、BUILD已升级。",
								"您可以重新选择英雄。请确认英雄标。"};
						str = nTempStr[nSetFocus];
					}
				}
				break;
				
				// Draws its own three lines starting 150 left of centre, plus two labels and a
				// cursor. The cursor spacing differs by language to match the labels: Korean uses
				// 300 + focus * 100 for labels at 350 and 450, and the others use 280 + focus *
				// 125 for labels at 340 and 460.
				case ALREADY_DOWN_FULL:
				{
					if(nLanguage == 0)	
					{
						DrawStr( fCWidth - PtoD(150), PtoD(210), "지금 FULL 버전을 받아주시는", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(230), "모든 분들에게 6000 CASH를", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(250), "보너스로 드립니다~!", 100, 0, 0, 0, 0, false, 20);
						
						DrawStr( PtoD(350), PtoD(285), "연결", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(450), PtoD(285), "취소", 100, 0, 0, 0, 1, false, 20);
						DrawImage(PtoD(300 + nPopupFocus * 100), PtoD(280), iPopup[9], 100, 0, 1);
					}
					else if(nLanguage == 1)
					{
						DrawStr( fCWidth - PtoD(150), PtoD(210), "When you download", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(230), "'FULL version' will be paid!", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(250), "'6000 CASH'", 100, 0, 0, 0, 0, false, 20);
						
						DrawStr( PtoD(340), PtoD(285), "Connect", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(460), PtoD(285), "Cancel", 100, 0, 0, 0, 1, false, 20);
						DrawImage(PtoD(280 + nPopupFocus * 125), PtoD(280), iPopup[9], 100, 0, 1);
					}
					else if(nLanguage == 2)
					{
						DrawStr( fCWidth - PtoD(150), PtoD(210), "今 FULL バージョンを受けてくれる", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(230), "すべての方々に 6000キャッシュを", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(250), "ボーナスで差し上げます。", 100, 0, 0, 0, 0, false, 20);
						
						DrawStr( PtoD(340), PtoD(285), "連結", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(460), PtoD(285), "取り消し", 100, 0, 0, 0, 1, false, 20);
						DrawImage(PtoD(280 + nPopupFocus * 125), PtoD(280), iPopup[9], 100, 0, 1);
					}
					else
					{
						DrawStr( fCWidth - PtoD(150), PtoD(210), "现在下载Full版本的", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(230), "所有人将得到", 100, 0, 0, 0, 0, false, 20);
						DrawStr( fCWidth - PtoD(150), PtoD(250), "6000Cash奖金", 100, 0, 0, 0, 0, false, 20);
						
						DrawStr( PtoD(340), PtoD(285), "连接", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(460), PtoD(285), "取消", 100, 0, 0, 0, 1, false, 20);
						DrawImage(PtoD(280 + nPopupFocus * 125), PtoD(280), iPopup[9], 100, 0, 1);
					}
				}
				break;
				
				case NOT_RECEIVE_BONUS:
				{
					if(nLanguage == 0)	
						str = "받은 선물이 없습니다.";
					else if(nLanguage == 1)
						str = "There is no gift.";
					else if(nLanguage == 2)
						str = "受けた贈り物がないです.";	
					else
						str = "没有收到的礼物";	
				}
				break;
				
				// Builds the message from getGift followed by the localized suffix, so the amount
				// is shown exactly as the string it holds.
				case BONUS_MSG:
				{
					if(nLanguage == 0)	
						str = getGift + "캐시를 받았습니다.";
					else if(nLanguage == 1)
						str = getGift + "CASH get!";
					else if(nLanguage == 2)
						str = getGift + "キャッシュを受けました!";	
					else
						str = getGift + "已收到游戏现金";	
				}
				break;

				case CANT_SEND_BONUS:
				{
					if(nLanguage == 0)	
						str = "통신이 원할하지 않습니다.";
					else if(nLanguage == 1)
						str = "Communication does not facilitate.";
					else if(nLanguage == 2)
						str = "通信がなだらかではない.";	
					else
						str = "通信不顺畅";	
				}
				break;
				
				case CANT_BONUS_RECEIVE_AGAIN:
				{
					if(nLanguage == 0)	
						str = "한 번만 클리어할 수 있습니다.";
					else if(nLanguage == 1)
						str = "Can be cleared only once.";
					else if(nLanguage == 2)
						str = "一度だけクリアすることができます.";	
					else
						str = "只能清除一次";	
				}
				break;

				// Yes/No confirmation that draws its own text. It is not on the exclusion list, so
				// the shared print still runs, with an empty str.
				case ASK_REPLAY_STAGE:
				{
					if(nLanguage == 0)	
					{
						DrawStr( PtoD(400), PtoD(210), "재시도를 하기 위해서는", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(240), "500Gold가 필요합니다.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "네", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "아니오", 100, 0, 0, 0, 1, false, 20);		
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(210), "Would you like to retry?", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(240), "cost : 500Gold", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "Yes", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "No", 100, 0, 0, 0, 1, false, 20);		
					}
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(210), "やり直しをするためには?", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(240), "500ゴールドが必要です", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "はい", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "いいえ", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(210), "为了继续玩", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(240), "需要500金子", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "是", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "否", 100, 0, 0, 0, 1, false, 20);
					}
					DrawImage(PtoD(320 + nPopupFocus * 80), PtoD(280), iPopup[9], 100, 0, 1);
				}
				break;

				// Text only, with no buttons or cursor. Closing it is left to the caller's input
				// handling.
				case NOT_REPLAY_STAGE:
				{
					if(nLanguage == 0)	
					{		
						DrawStr( PtoD(400), PtoD(210), "더 이상 재시도하실 수 없습니다.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "3번의 재시도 횟수를 모두", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "사용하셨습니다.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(210), "Retry is not possible.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "You can play", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "only three times.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(210), "これ以上やり直すことができません.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "3回のやり直し回数を", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "皆使いました.", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(210), "不能再继续", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "已使用3次尝试次数", 100, 0, 0, 0, 1, false, 20);
					}
				}
				break;
				
				// Mission briefing text only. ASK_ON_BONUS_MAP and ASK_ON_BONUS_MAP2 below follow
				// the same layout, with two or three lines at y 210, 230 and 250.
				case ASK_ON_NORMAL_MAP:
				{
					if(nLanguage == 0)	
					{					
						DrawStr( PtoD(400), PtoD(210), "지뢰를 피해 병사를 무사히", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "착지시키는 미션입니다.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "자동으로 병사를 발사합니다.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(210), "The mission is to avoid mines", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "for soldiers to safe landing.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "Automatic launch soldiers.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(210), "地雷を避けて兵士を無事に", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "着地させるミッションです.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "自動で兵士を発射します.", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(210), "任务是避地雷", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "安全的把士兵着陆", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "自动发射士兵", 100, 0, 0, 0, 1, false, 20);
					}
				}
				break;

				case ASK_ON_BONUS_MAP:
				{
					if(nLanguage == 0)	
					{
						DrawStr( PtoD(400), PtoD(210), "병사를 발사하여 동전을 획득", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "하는 미션입니다.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(210), "The mission is to launch", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "the soldiers get coins.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(210), "兵士を発射して小銭を", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "獲得するミッションです.", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(210), "任务是发射士兵", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "获得铜币", 100, 0, 0, 0, 1, false, 20);
					}
				}
				break;
				
				case ASK_ON_BONUS_MAP2:
				{
					if(nLanguage == 0)	
					{
						DrawStr( PtoD(400), PtoD(210), "지뢰를 피해 병사를 무사히", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "이동시키는 미션입니다.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "병사는 자동으로 등장합니다.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(210), "The mission is to avoid mines", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "for soldiers to safe moving.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "Soldiers will appear automatically.", 100, 0, 0, 0, 1, false, 20);
					}
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(210), "地雷を避けて兵士を無事に", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "移動させるミッションです.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "兵士は自動で登場します.", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(210), "任务是避地雷", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(230), "安全的把士兵移开", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "士兵自动登场", 100, 0, 0, 0, 1, false, 20);
					}
				}
				break;
				
				// New-game confirmation with three lines moved up to 200, 225 and 250 so that they
				// clear the Yes/No row at 285. NEWGAME is on the exclusion list after the switch.
				case NEWGAME:
				{
					if(nLanguage == 0)	
					{				
						DrawStr( PtoD(400), PtoD(200), "NEW GAME을 선택하면", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(400), PtoD(225), "저장된 게임이 삭제됩니다.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "계속 하시겠습니까?", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "네", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "아니오", 100, 0, 0, 0, 1, false, 20);		
					}
					else if(nLanguage == 1)
					{
						DrawStr( PtoD(400), PtoD(200), "Selected New Game.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(225), "saved data is deleted.", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "Do you want to continue?", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "Yes", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "No", 100, 0, 0, 0, 1, false, 20);		
					}	
					else if(nLanguage == 2)
					{
						DrawStr( PtoD(400), PtoD(200), "New Gameを選択されました。", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(225), "保存されたデータが削除されます。", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "続けますか？", 100, 0, 0, 0, 1, false, 20);	
						DrawStr( PtoD(350), PtoD(285), "はい", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "いいえ", 100, 0, 0, 0, 1, false, 20);
					}
					else
					{
						DrawStr( PtoD(400), PtoD(200), "您选择了新游戏。", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(225), "原先的数据和购买的，", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(400), PtoD(250), "金币会清零，继续吗？", 100, 0, 0, 0, 1, false, 20);
						DrawStr( PtoD(350), PtoD(285), "是", 100, 0, 0, 0, 1, false, 20);		
						DrawStr( PtoD(450), PtoD(285), "否", 100, 0, 0, 0, 1, false, 20);		
					}
					DrawImage(PtoD(320 + nPopupFocus * 80), PtoD(280), iPopup[9], 100, 0, 1);
				}
				break;
				
				// Title frame 0 of the 3-frame iPopup[16] strip. The three buttons are placed by
				// nPopMenuPos: pair i is read at [i*2] and [i*2+1], so i=1 uses entries 2 and 3.
				case MENU:
				{
					DrawCutImage(fCWidth - PtoD(50), fCHeight - PtoD(139), 3, iPopup[16], 0, 100, 0, 0);
					
					int i = 0;
					for(i = 0;i < 3;i++)	DrawImage(fCWidth + PtoD(nPopMenuPos[i*2]), fCHeight + PtoD(nPopMenuPos[i*2+1]), iPopup[14], 100, 0, 0);
										
					// Each icon is drawn after its button background so that it lands on top. The
					// small fixed offsets (9/19, 3/19, 4/20) centre icon frames 0, 1 and 3 of
					// iPopup[13] inside the buttons.
					DrawCutImage(fCWidth + PtoD(9 + nPopMenuPos[0]), fCHeight + PtoD(19 + nPopMenuPos[1]), 4, iPopup[13], 0, 100, 0, 0);
					DrawCutImage(fCWidth + PtoD(3 + nPopMenuPos[2]), fCHeight + PtoD(19 + nPopMenuPos[3]), 4, iPopup[13], 1, 100, 0, 0);
					DrawCutImage(fCWidth + PtoD(4 + nPopMenuPos[4]), fCHeight + PtoD(20 + nPopMenuPos[5]), 4, iPopup[13], 3, 100, 0, 0);
				}
				break;
				
				// Settings menu: title frame 2, with two fixed buttons at -130 and +17 from centre
				// for vibration and volume.
				case MENU2:
				{
					DrawCutImage(fCWidth - PtoD(54), fCHeight - PtoD(140), 3, iPopup[16], 2, 100, 0, 0);
					
					DrawImage(fCWidth - PtoD(130), fCHeight - PtoD(85), iPopup[14], 100, 0, 0);
					DrawImage(fCWidth + PtoD(17), fCHeight - PtoD(85), iPopup[14], 100, 0, 0);
					
					//	진동 설정
					DrawCutImage(fCWidth - PtoD(66), fCHeight - PtoD(75), 2, iPopup[12], 0, 100, 0, 4);
					// The toggle frame reflects the static bVib, so the shown state always matches
					// the current setting without extra state in the popup.
					if(bVib)
						DrawCutImage(fCWidth - PtoD(92), fCHeight - PtoD(42), 2, iPopup[11], 0, 100, 0, 0);
					else
						DrawCutImage(fCWidth - PtoD(92), fCHeight - PtoD(42), 2, iPopup[11], 1, 100, 0, 0);
					
					//	볼륨 설정
					DrawCutImage(fCWidth + PtoD(86), fCHeight - PtoD(75), 2, iPopup[12], 1, 100, 0, 4);
					// The volume value is drawn with the iUI[23] digit images. The other numeric
					// arguments are passed through to DrawImgNum.
					DrawImgNum(fCWidth + PtoD(73), fCHeight - PtoD(45), 14, iUI[23], nVolume, 1, 0, false, 0, 100);
					
					DrawImage(fCWidth - PtoD(46), fCHeight + PtoD(11), iPopup[15], 100, 0, 0);	//	Close
				}
				break;

					// Title frame 1 and a single button showing frame 3 of iPopup[13], the same
					// icon frame that the third MENU button uses.
					case CONFIG:
					{
						DrawCutImage(fCWidth - PtoD(56), fCHeight - PtoD(141), 3, iPopup[16], 1, 100, 0, 0);

						DrawImage(fCWidth - PtoD(55), fCHeight - PtoD(85), iPopup[14], 100, 0, 0);	//	Language
						DrawCutImage(fCWidth - PtoD(53), fCHeight - PtoD(67), 4, iPopup[13], 3, 100, 0, 0);
									
						DrawImage(fCWidth - PtoD(46), fCHeight + PtoD(11), iPopup[15], 100, 0, 0);	//	Close
					}
					break;
					
					// Help page for one soldier type. Pages 5 and 14 (page % 9 == 5) use sprite
					// slot 3 scaled to 60. Every other page uses slot 4 scaled to 70, both
					// animated by nHelpAni.
					case HELP:
					{
						if(nHelpPage%9 == 5 )
							DrawResizeImage(fCWidth - PtoD(70), fCHeight - PtoD(50), 4, iChar[nHelpPage][3], nHelpAni, 60, 100, 0, 1);	
						else
							DrawResizeImage(fCWidth - PtoD(70), fCHeight - PtoD(50), 4, iChar[nHelpPage][4], nHelpAni, 70, 100, 0, 1);	
						
						// Each name table has 18 entries: the nine base types at 0 to 8 and the
						// same types marked as hidden or strengthened at 9 to 17. nHelpPage
						// indexes it directly, so its order must match iChar and cSetExplain.
						if(nLanguage == 0)	
						{
							String[] cTempName = new String[]{"검병", "궁병", "창병", "기마병", "마법병", "투석기", "도끼병", "사제", "코끼리병"
								, "히든 검병", "히든 궁병", "히든 창병", "히든 기마병", "히든 마법병", "히든 투석기", "히든 도끼병", "히든 사제", "히든 코끼리병"};
							DrawStr(fCWidth, fCHeight - PtoD(110), cTempName[nHelpPage], 100, 255, 0, 0, 0, true, 18);
						}
						else if(nLanguage == 1)
						{
							String[] cTempName = new String[]{"sword", "bow", "spear", "cavalry", "magic", "catapult", "axe", "healer", "elephant"
								, "H.sword", "H.bow", "H.spear", "H.cavalry", "H.magic", "H.catapult", "H.axe", "H.healer", "H.elephant"};
							DrawStr(fCWidth, fCHeight - PtoD(110), cTempName[nHelpPage], 100, 255, 0, 0, 0, true, 18);
						}
						else if(nLanguage == 2)
						{
							String[] cTempName = new String[]{"剣兵", "弓兵", "槍兵", "騎馬兵", "魔法兵", "投石器", "斧兵", "祭司", "象"
								, "H.剣兵", "H.弓兵", "H.槍兵", "H.騎馬兵", "H.魔法兵", "H.投石器", "H.斧兵", "H.祭司", "H.象"};
							DrawStr(fCWidth, fCHeight - PtoD(110), cTempName[nHelpPage], 100, 255, 0, 0, 0, true, 18);
						}
						else
						{
							String[] cTempName = new String[]{"剑兵", "弓箭兵", "枪兵", "骑兵", "魔法师", "投石器", "斧头兵", "祭司", "大象"
									, "强化剑兵", "强化弓箭兵", "强化枪兵", "强化骑兵", "强化魔法师", "强化投石器", "强化斧头兵", "强化祭司", "强化大象"};
							DrawStr(fCWidth, fCHeight - PtoD(110), cTempName[nHelpPage], 100, 255, 0, 0, 0, true, 18);			
						}
						
						for(int i = 0;i < cSetExplain[nHelpPage].length;i++)
										DrawStr(fCWidth, fCHeight - PtoD(80 - i * 20), cSetExplain[nHelpPage][i], 100, 0, 0, 0, 0, true, 16);//병사 이름 아래 조그만 글씨
						
						DrawImage(fCWidth - PtoD(46), fCHeight + PtoD(30), iPopup[15], 100, 0, 0);//닫기	
						DrawImage(fCWidth + PtoD(88), fCHeight + PtoD(37), iUI[28], 100, 0, 0);
					}
					break;

					case ABOUT:
					{
						DrawImage(fCWidth - PtoD(167), fCHeight - PtoD(185), aboutBitmap, 100, 0, 0);	
					}
					break;
				
					// The tutorial shows the first match among nTutoState[5] equal to 1 to 4, then
					// nTutoState[6] == 1, then nTutoState[7] == 1. If none match, only the confirm
					// button is drawn.
					case TUTO:
					{
						if(nLanguage == 0)	
						{
							if(nTutoState[5] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "터치하면 영웅의 이동방향을",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "결정할 수 있습니다.",100,0,0,0,1,false,20);
							}	
							else if(nTutoState[5] == 2)
							{
								DrawStr( PtoD(400), PtoD(120), "터치하면 각 스킬을",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "사용할 수 있습니다.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[5] == 3)
							{
								DrawStr( PtoD(400), PtoD(120), "버튼을 뒤로 당겨 대포의",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "각과 힘을 조절할 수 있습니다.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[5] == 4)
							{						
								DrawStr( PtoD(400), PtoD(120), "터치하면 병사가",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "대포에서 발사됩니다.",100,0,0,0,1,false,20);
							}					
							else if(nTutoState[6] == 1)
							{						
								DrawStr( PtoD(400), PtoD(120), "버튼을 터치하면 대포의",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "필살기를 사용할 수 있습니다.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[7] == 1)
							{
								DrawStr( PtoD(400), PtoD(110), "병사의 강화 레벨이 5에 도달하면",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(130), "병사를 날린 후 화면의 빈공간을 ",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(150), "터치해 보세요.",100,0,0,0,1,false,20);						
							}
							
							// The nTutoState[7] message has three lines, starting at 110 and
							// ending at 150. The confirm button and its label therefore move 10
							// lower (175/180 instead of 165/170) so that they clear the text.
							if(nTutoState[7] == 1)
							{
								DrawImage(PtoD(360), PtoD(175), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(180), "확인", 100, 0, 0, 0, 1, false, 20);
							}
							else
							{
								DrawImage(PtoD(360), PtoD(165), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(170), "확인", 100, 0, 0, 0, 1, false, 20);
							}
		
						}
						else if(nLanguage == 1)
						{						
							if(nTutoState[5] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "Touch to determine",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "hero's move direction.",100,0,0,0,1,false,20);
							}	
							else if(nTutoState[5] == 2)
							{
								DrawStr( PtoD(400), PtoD(120), "When you touch,",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "can use each skill.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[5] == 3)
							{
								DrawStr( PtoD(400), PtoD(120), "Pull back button",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "can adjust cannon's angle and power.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[5] == 4)
							{						
								DrawStr( PtoD(400), PtoD(120), "When you touch,",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "soldiers shoot from the cannon.",100,0,0,0,1,false,20);
							}					
							else if(nTutoState[6] == 1)
							{						
								DrawStr( PtoD(400), PtoD(120), "when you touch the button,",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(140), "can use cannon's lethal moves.",100,0,0,0,1,false,20);
							}
							else if(nTutoState[7] == 1)
							{
								DrawStr( PtoD(400), PtoD(110), "When reach soldier tighten level 5,",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(130), "after shoot the soldiers",100,0,0,0,1,false,20);
								DrawStr( PtoD(400), PtoD(150), "try to touch screen free space.",100,0,0,0,1,false,20);						
							}
							
							if(nTutoState[7] == 1)
							{
								DrawImage(PtoD(360), PtoD(175), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(180), "Confirm", 100, 0, 0, 0, 1, false, 20);
							}
							else
							{
								DrawImage(PtoD(360), PtoD(165), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(170), "Confirm", 100, 0, 0, 0, 1, false, 20);
							}												
						}
						else if(nLanguage == 2)
						{
							if(nTutoState[5] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "タップすると、英雄の移動方向を", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "決定することができます。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 2)
							{
								DrawStr( PtoD(400), PtoD(120), "タップすると、各スキルを", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "使用することができます。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 3)
							{
								DrawStr( PtoD(400), PtoD(120), "ボタンを引くと、大砲の", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "角度と力を調節できます。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 4)
							{
								DrawStr( PtoD(400), PtoD(120), "タップすると、兵士が", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "大砲から発射されます。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[6] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "ボタンをタップすると、", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "大砲の必殺技を使用することができます。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[7] == 1)
							{
								DrawStr( PtoD(400), PtoD(110), "兵士の強化レベルが5になったら、", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(130), "兵士を飛ばした後、画面の空いた ", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(150), "空間をタップしてみてください。", 100, 0, 0, 0, 1, false, 20);						
							}
							
							if(nTutoState[7] == 1)
							{
								DrawImage(PtoD(360), PtoD(175), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(180), "確認", 100, 0, 0, 0, 1, false, 20);
							}
							else
							{
								DrawImage(PtoD(360), PtoD(165), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(170), "確認", 100, 0, 0, 0, 1, false, 20);
							}			
						}
						else
						{
							if(nTutoState[5] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "触摸可决定英雄的", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "移动方向。" , 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 2)
							{
								DrawStr( PtoD(400), PtoD(120), "触摸可使用", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "各种技术。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 3)
							{
								DrawStr( PtoD(400), PtoD(120), "可向后拉按键以调节", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "大炮的角度和力量。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[5] == 4)
							{
								DrawStr( PtoD(400), PtoD(120), "触摸的话，士兵从", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "大炮中发射出去。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[6] == 1)
							{
								DrawStr( PtoD(400), PtoD(120), "触摸按键，可使用", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(140), "大炮的必杀技。", 100, 0, 0, 0, 1, false, 20);
							}
							else if(nTutoState[7] == 1)
							{
								DrawStr( PtoD(400), PtoD(110), "可在士兵强化级别5上使用。", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(130), "打飞士兵后请触摸一下画面中", 100, 0, 0, 0, 1, false, 20);
								DrawStr( PtoD(400), PtoD(150), "落空的空间。", 100, 0, 0, 0, 1, false, 20);
							}
							
							if(nTutoState[7] == 1)
							{
								DrawImage(PtoD(360), PtoD(175), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(180), "确认", 100, 0, 0, 0, 1, false, 20);
							}
							else
							{
								DrawImage(PtoD(360), PtoD(165), iPopup[9], 100, 0, 1);
								DrawStr( PtoD(420), PtoD(170), "确认", 100, 0, 0, 0, 1, false, 20);
							}									
						}					
					}
					break;
				
					// Experience result: level digits, a portrait frame taken from the 3-frame
					// iResult[6] strip by m_sHero.idx, and an animated hero sprite.
					case RESULT_EXP:
					{
						DrawImage(fCWidth - PtoD(70), PtoD(105), iResult[7], 100, 0, 0);
						DrawImgNum(fCWidth - PtoD(20), PtoD(105), 10, iResult[8], m_sHero.lv, 2, 0, false, 0, 100);
						
						DrawCutImage(fCWidth + PtoD(30), PtoD(100), 3, iResult[6], m_sHero.idx, 100, 0, 0);
						
						// idx 0 and 1 both draw iHero[4] and idx 2 draws iHero[2]. Any other idx
						// draws no sprite but still indexes iResult[6] above.
						switch(m_sHero.idx)
						{
							case 0:
							case 1:
								DrawResizeImage(fCWidth - PtoD(60), PtoD(170), 4, iHero[4], nResultAni%4, 80, 100, 0, 4);
							break;
							case 2:
								DrawResizeImage(fCWidth - PtoD(60), PtoD(170), 4, iHero[2], nResultAni%4, 80, 100, 0, 4);
							break;
						}

						//경험치 Effect 사용
						if(bResultLvup)
						{
							// The effect plays once over frames 6 to 10 as sprite frames 0 to 4.
							// The level-up branch scales it to 70, while the other branch draws it
							// at its own size.
							if(nResultAni >= 6 && nResultAni <= 10)
									DrawResizeImage(fCWidth - PtoD(60), PtoD(300), 5, iResult[14], (nResultAni-6), 70, 100, 0, 8);	
						}
						else
						{
							if(nResultAni >= 6 && nResultAni <= 10)
									DrawCutImage(fCWidth - PtoD(60), PtoD(300), 5, iResult[12], (nResultAni-6), 100, 0, 8);
						}								
										
						// The bar is drawn as background, then fill, then overlay, so the fill
						// shows between the two images.
						DrawImage(fCWidth + PtoD(5), PtoD(170), iResult[11], 100, 0, 0);			
						// The fill width is a quarter of the iResult[9] width multiplied by exp /
						// 100, taken from the strip's last quarter. For a 400-pixel strip and exp
						// 45, the quarter is 100 and the fill is 100 * 45 / 100 = 45. The
						// multiplication happens before the division, so truncation happens only
						// once.
						DrawCutImage2(fCWidth + PtoD(12), PtoD(180), (iResult[9].getWidth()/4)*m_sHero.exp/100, iResult[9].getHeight(), iResult[9], (iResult[9].getWidth()/4)*3, 0, 100, 0, 0);
						DrawImage(fCWidth + PtoD(3), PtoD(169), iResult[10], 100, 0, 0);	
						
						if(bResultLvup)
						{
							// The level-up text is invisible at frame 11 (alpha 0), shows at 30 on
							// frame 12 and is solid from frame 13.
							int nTempAlpha = 100;
							if(nResultAni >= 11 && nResultAni <= 12)	nTempAlpha = (nResultAni - 11)*30;
							
							if(nResultAni >= 11)
							{
								if(nLanguage == 0)	
								{
									DrawStr( fCWidth+PtoD(20), PtoD(240), "레벨 업을", nTempAlpha, 0, 0, 0, 0, false,16);
									DrawStr( fCWidth+PtoD(20), PtoD(260), "하였습니다.", nTempAlpha, 0, 0, 0, 0, false,16);
								}
								else if(nLanguage == 1)
								{
									DrawStr( fCWidth+PtoD(20), PtoD(240), "Level", nTempAlpha, 0, 0, 0, 0, false,16);
									DrawStr( fCWidth+PtoD(20), PtoD(260), "Up!", nTempAlpha, 0, 0, 0, 0, false,16);
								}
								else if(nLanguage == 2)
								{
									DrawStr( fCWidth+PtoD(20), PtoD(240), "レベルアップ", nTempAlpha, 0, 0, 0, 0, false,16);
									DrawStr( fCWidth+PtoD(20), PtoD(260), "しました!", nTempAlpha, 0, 0, 0, 0, false,16);
								}
								else
								{
									DrawStr( fCWidth+PtoD(20), PtoD(240), "已升级", nTempAlpha, 0, 0, 0, 0, false,16);
								}								
							}
						}
						else
						{
							// Without a level-up, the same fade runs six frames earlier: alpha 0
							// at frame 5, 30 at frame 6 and 100 from frame 7.
							int nTempAlpha = 100;
							if(nResultAni >= 5 && nResultAni <= 6)	nTempAlpha = (nResultAni - 5)*30;
							
							if(nResultAni >= 5)
							{
								if(nLanguage == 0)	
								{						
									// The level-50 check comes first, so a hero at the level cap
									// sees the max-level message even when nResultExp is 0.
									if(m_sHero.lv >= 50)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "최고 레벨에", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "도달했습니다.", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else if(nResultExp == 0)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "획득한 경험치가", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "없습니다.", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "경험치가", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "상승했습니다.", nTempAlpha, 0, 0, 0, 0, false,16);
									}							
								}
								else if(nLanguage == 1)
								{
									if(m_sHero.lv >= 50)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "Max", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "Level!", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else if(nResultExp == 0)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "No", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "Exp", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "Exp", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "Up!", nTempAlpha, 0, 0, 0, 0, false,16);
									}							
								}
								else if(nLanguage == 2)
								{
									if(m_sHero.lv >= 50)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "最高レベルに", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "到逹しました.", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else if(nResultExp == 0)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "獲得した経験値", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "がないです", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "経験値が", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "上昇しました.", nTempAlpha, 0, 0, 0, 0, false,16);
									}			
								}
								else
								{
									if(m_sHero.lv >= 50)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "已达到最高水平", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else if(nResultExp == 0)
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "没有获得", nTempAlpha, 0, 0, 0, 0, false,16);
										DrawStr( fCWidth+PtoD(20), PtoD(260), "的经验值.", nTempAlpha, 0, 0, 0, 0, false,16);
									}
									else
									{
										DrawStr( fCWidth+PtoD(20), PtoD(240), "经验值已上升", nTempAlpha, 0, 0, 0, 0, false,16);
									}			
								}
							}
						}
					}//end case
					break;
					
					// Offers a cash payment instead of gold, with the standard Yes/No layout and
					// the 320 + focus * 80 cursor.
					case NOT_ENOUGHT_GOLD_USE_CASH:
					{
						if(nLanguage == 0)	
						{				
							DrawStr( PtoD(400), PtoD(210), "골드가 부족합니다.", 100, 0, 0, 0, 1, false, 20);	
							DrawStr( PtoD(400), PtoD(240), "500 캐시를 사용하여 부활하시겠습니까?", 100, 0, 0, 0, 1, false, 20);
							DrawStr( PtoD(350), PtoD(285), "네", 100, 0, 0, 0, 1, false, 20);		
							DrawStr( PtoD(450), PtoD(285), "아니오", 100, 0, 0, 0, 1, false, 20);		
						}
						else if(nLanguage == 1)
						{
							DrawStr( PtoD(400), PtoD(210), "Insufficient gold.", 100, 0, 0, 0, 1, false, 20);
							DrawStr( PtoD(400), PtoD(240), "Do you want to use '500 Cash' resurrect?", 100, 0, 0, 0, 1, false, 20);
							DrawStr( PtoD(350), PtoD(285), "Yes", 100, 0, 0, 0, 1, false, 20);		
							DrawStr( PtoD(450), PtoD(285), "No", 100, 0, 0, 0, 1, false, 20);		
						}
						else if(nLanguage == 2)
						{
							DrawStr( PtoD(400), PtoD(210), "ゴールドが足りません。", 100, 0, 0, 0, 1, false, 20);
							DrawStr( PtoD(400), PtoD(240), "500キャッシュで復活させますか？", 100, 0, 0, 0, 1, false, 20);	
							DrawStr( PtoD(350), PtoD(285), "はい", 100, 0, 0, 0, 1, false, 20);		
							DrawStr( PtoD(450), PtoD(285), "いいえ", 100, 0, 0, 0, 1, false, 20);	
						}
						else
						{
							DrawStr( PtoD(400), PtoD(210), "金子不足", 100, 0, 0, 0, 1, false, 20);	
							DrawStr( PtoD(400), PtoD(240), "要使用500游戏现金来复活吗？", 100, 0, 0, 0, 1, false, 20);		
							DrawStr( PtoD(350), PtoD(285), "是", 100, 0, 0, 0, 1, false, 20);		
							DrawStr( PtoD(450), PtoD(285), "否", 100, 0, 0, 0, 1, false, 20);		
						}
						DrawImage(PtoD(320 + nPopupFocus * 80), PtoD(280), iPopup[9], 100, 0, 1);
					}
					break;

					// Any state without a case, such as BONUS_CLOSE or BONUS_NOMORE, draws only
					// the backdrop and frame chosen above.
					default:
					{
						str = "";
					}
					break;
			}
					
			// These states draw their own text, or none. Every other state prints str here, even
			// when it is empty.
			if(ePopState != POPUP_STATE.RESULT_WIN && ePopState != POPUP_STATE.RESULT_LOSE && ePopState != POPUP_STATE.MENU && ePopState != POPUP_STATE.MENU2 && ePopState != POPUP_STATE.CONFIG && ePopState != POPUP_STATE.NEWGAME && ePopState != POPUP_STATE.TUTO && ePopState != POPUP_STATE.RESULT_EXP && ePopState != POPUP_STATE.RESULT_EXP && ePopState != POPUP_STATE.NOT_ENOUGHT_CASH && ePopState != POPUP_STATE.BONUS_CLOSE && ePopState != POPUP_STATE.BONUS_NOMORE)
			{
				// The text block is raised 10 for each unit that GetStrLine returns for str at
				// size 20. For example, a result of 2 gives PtoD(240) - 20. The offset of 10 is
				// not passed through PtoD. The remaining arguments are passed through to
				// DrawCutStr.
				DrawCutStr( PtoD(400), PtoD(240) - (GetStrLine(str, 20)*(10)), str, 0, 400, 0, 10, 100, 0, 0, 0, 1,false, 20);
			}
			
		}
	}
}
