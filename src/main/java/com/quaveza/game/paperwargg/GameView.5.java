/*
 * Runs a fixed 800x480 logical game screen on an Android SurfaceView. render() paces frames, and
 * each frame reads buffered touch input, advances the game, then draws, with each step dispatched
 * on eGameState. All drawing targets the off-screen canvasBg offset by zeroX/zeroY, and TouchEvent
 * scales raw touches back into logical coordinates. Initialize must run first to build the canvas,
 * scale factors and object pools. NewGame resets saved progress, while StartGame resets one
 * battle. Pools of 100 missiles, traps, characters and monsters mark live entries with exist, and
 * an open popup takes over input and is drawn on top.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private final Paint mTextPaint = new Paint();
	
	private static Context mContext;
	
	public static int nLanguage;
	
	/**
	 * Off-screen canvas wrapping bmpBg; every draw helper paints here, so it is null until
	 * Initialize runs.
	 */
	static Canvas canvasBg;
	
	/**
	 * drawScale maps logical to display pixels and touchScale maps back; each pair are
	 * reciprocals, or 1 when the sizes match.
	 */
	float drawScaleX, drawScaleY, touchScaleX, touchScaleY;
	
	/**
	 * While nFadeIO is above zero, KeyCheck discards all touches.
	 */
	int nFadeIO, nFadeIOAni;
	static int nSoundIdx, nVolume;
	
	class Levelup{
		int maxhp, spd, atk, needgage, delay;
		
		public Levelup(){
			
		}
	}
	
	/**
	 * Pooled projectile; exist marks a slot as live, and StartGame clears it for all 100 slots.
	 */
	class Missile{
		int ani, cnt, degree, dir, idx, stdsizex, stdsizey, target, vx, vy, weight, x, y;
		boolean exist;
		
		public Missile(){
			
		}
	}
	
	class Trap{
		int ani, frm, idx, state, stdsizex, stdsizey, target, x, y;
		boolean exist;
		
		public Trap(){
			
		}
	}
	
	boolean bPopup;

	POPUP_STATE ePopState;

	
	static int nCartoonView[] = new int[6];
	
	
	static Bitmap bmpBg;
	int displayW;
	int displayH;
	int zeroX, zeroY;
	
	public enum GAME_STATE{
		START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS
	}
	
	GAME_STATE eGameState;
	
	int fWidth, fHeight, fCWidth, fCHeight;

	/**
	 * time[0] holds the start of the last frame and time[1] the time elapsed since then, both in
	 * milliseconds.
	 */
	long time[] = new long[2];
	/**
	 * Slots 0-1 hold the down point, 2-3 the move point and 4-5 the up point, in logical
	 * coordinates; -1 means no touch is pending.
	 */
	int nTouch[] = new int[6];
	int nTouchX, nTouchY, nTouchMoveX, nTouchMoveY;
	
	int nCheckFrm;

	
	static int nWorldFocus;
	int nWorldClear[];
	int nMissionClear[][];
	boolean bBonusMissionOpen[][];
	int nBonusMissionClear[][];
	
	int nMapX, nMapY, nBGIdx;
	boolean bScroll;
	int nMoney, nOpenSoldier[], nSoldierLv[];
	int nCannonLv[];
	int nCannonLandDmg;
	boolean bCannonSlot[];
	int nCannonSlotIdx[];
	int nCastleEnergy[], nCastleDmg[][], nCastleDmgAni[][];
	int nCastleMaxEnergy[], nCastleMaxEnergy2[];
	
	int nCannonDegrees, nCannonPower, nCannonRealPower; 
	boolean bCannonShot; 
	int nCannonAni;
	int nCannonPullDis, nBeforeDegrees;
	int nCannonTouchAni;
	
	int nCannonEffX, nCannonEffY, nCannonEff2X, nCannonEff2Y;
	
	boolean bCannonSPone;
	boolean bCannonSpecial;
	
	int nAp, nApCharge, nApChargeFrm;
	int nSlotIdx[], nSlotTime[];
	
	int nPortalAni, nPortalHitAni, nPortalDieAni, nPortalState, nPortalFireCnt;
	
	int nMonBDAni, nMonBDHitAni, nMonBDDieAni, nMonBDState, nMonBDFireCnt, nMonBDSPCnt;
	
	Char[] m_sChar;
	Levelup[] m_sLvup;
	Hero m_sHero;
	Monster[] m_sMonster;
	Missile[] m_sMissile;
	Trap[] m_sTrap;
	
	boolean[] bSlotOpen;
	
	/**
	 * Countdown animation frame; below 18 the countdown is shown and play input is ignored.
	 */
	int nCountAni;
	
	int nBombing;
	
	int nTutoAni;
	
	boolean bCloud;

	
	//cash
	int nCash, nbCash;
	boolean bItemBuy[];
	int nCashItem[];
	long[] nResultTime;
	int nResultCnt;
	
	static boolean bVib;
	
	int nTutoState[];
	/**
	 * In MAINMENU, a value of 1 routes input to MMKeyCheck and any other value routes it to
	 * TNKeyCheck; Draw skips the menu when it is 0.
	 */
	static int iIgnore = 1;
	
	// Draws a number right-aligned to "count" digits, with a separator image every three digits
	void DrawImgPointNum(int x, int y, int cut, Bitmap img, int num, int count, 
			int space, int py, int psx){
		// Digits are cut from img as cut equal-width frames, with frame n showing digit n and
		// frame psx showing the separator. The sign is dropped through Math.abs.
		if(img == null || img.isRecycled() == true)return;
		
		int nTempPoint = 0;
		int nTempNum2 = Math.abs(num);
		int w = img.getWidth() / cut;
		
		int cnt =0;

		cnt =GetNumCnt(nTempNum2);
		
		// Shifts x right so the number ends where a count-digit number would. Example: 1234567
		// with count 9 skips 2 slots, and both have two separator gaps, so no extra shift is
		// added.
		if(count > cnt){
			int nTempNum = count - cnt;
			
			x += (w+space)*nTempNum;
			
		
			
			if((count-1)/3 > (cnt-1)/3)
				x += ((count-1)/3-(cnt-1)/3)*(w+space);
		}
		
		// Digits are drawn from the units digit leftward. Each slot is w+space wide, and every
		// completed group of three removes one of the (cnt-1)/3 reserved separator slots. For
		// 1234567 the digits land at slots 8, 7 and 6 from x, the separator at 5, and the next
		// digit at 4.
		for(int i=cnt-1 ; i>=0 ; --i)
		{
			DrawCutImage(((w+space) * (i)) + x + (((cnt-1)/3)*(w+space)) - (nTempPoint/3)*(w+space), y, cut, img, (nTempNum2%10), 100, 0, 0);
			nTempPoint++;
			if(nTempPoint%3 == 0 && nTempPoint < cnt){
				DrawCutImage((((w+space) * (i)) + x + (((cnt-1)/3)*(w+space)) - (nTempPoint/3)*(w+space)),y+py, cut,img, psx, 100, 0, 0);
			}
			nTempNum2 /= 10;
		
			// Stops once the remaining value is 0. A num of 0 still draws one "0" because
			// GetNumCnt returns 1 for it.
			if(nTempNum2 <= 0)
				return;
		}
	}
	
    /**
     * The do-while counts at least one digit, so 0 and negative inputs both return 1.
     */
    public int GetNumCnt(int num){
    	
    	int cnt=0;
    	
    	do{
    		cnt++;
    		num /= 10;
    		
    	}while(num > 0);

    	return cnt;
    }
	
	/**
	 * Treats (sx,sy) and (dx,dy) as box centres and reports overlap, touching edges included.
	 * Example: sx=100, sw=40, dx=130, dw=20 gives 30 <= 20+10, which is true.
	 */
	boolean CheckRect(int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh){
		
		
		return (Math.abs(dx-sx)<=(sw>>1)+(dw>>1) && Math.abs(dy-sy) <=(sh>>1)+(dh>>1));
		
	}
	
	boolean CheckRectX(int sx, int sw, int dx, int dw){
		return (Math.abs(dx-sx)<=(sw>>1)+(dw>>1));
	}
	
	/**
	 * Returns its input unchanged, so logical sizes are used directly as pixels on the off-screen
	 * canvas.
	 */
	int PtoD(int f)
	{
		return (int)(f);
	}
	
	

	void DrawStr(int x, int y, String str, int alpha, int red, int green, int blue, 
									int ealign, boolean bFont, int fontSize){
		
		int fsize;
		fsize = PtoD(fontSize);
		// An ealign outside 0-2 keeps whatever alignment the shared mTextPaint last had.
		switch(ealign){
		case 0:
			mTextPaint.setTextAlign(Paint.Align.LEFT);
			break;
			
		case 1:
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			break;
			
		case 2:
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			break;
			
		}
		
		// alpha is a percentage; for example, 50 becomes 127 out of 255.
		int alpha_f = 255*alpha/100;
		mTextPaint.setARGB(alpha_f, red, green, blue);
		
		// Text is never drawn smaller than 20.
		if(fsize < 20)
			fsize = 20;
		
		mTextPaint.setTextSize(fsize);
		mTextPaint.setAntiAlias(true);
		
		
		canvasBg.drawText(str, zeroX+x, zeroY+y, mTextPaint);
		
	}
	
	void DrawCutStr(int x, int y, String str, int s_Idx, int max_Char_Cnt, int line,
			int line_gap, int alpha, int red, int green, int blue,
			int ealign, boolean bFont, int fontSize){
		
		int fsize;
		fsize = PtoD(fontSize);
		switch(ealign){
		case 0:
			mTextPaint.setTextAlign(Paint.Align.LEFT);
			break;
			
		case 1:
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			break;
			
		case 2:
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			break;
			
		}
		
		int alpha_f = 255*alpha/100;
		mTextPaint.setARGB(alpha_f, red, green, blue);
		
		if(fsize < 20)
			fsize = 20;
		
		mTextPaint.setTextSize(fsize);
		mTextPaint.setAntiAlias(true);
		
		
		// max_Char_Cnt is divided by the clamped font size to get characters per line; for
		// example, 400 at size 20 gives 20. When line is 0, this quotient must be at least 1 or
		// GetStrLine divides by zero.
		int temp = max_Char_Cnt/fsize;
		
		if(line == 0){
			line = GetStrLine(str, temp);
		}
		
		for(int i=0; i<line; ++i){
			// The last segment is clipped to the end of the string; each line sits fsize+line_gap
			// below the previous one.
			if((s_Idx+temp) > str.length()){
				
				canvasBg.drawText(str,  s_Idx, str.length(), zeroX+x, zeroY+y + ((fsize + line_gap)*i), mTextPaint);
			}else{
				int f = s_Idx + temp;
				
				canvasBg.drawText(str, s_Idx, f, zeroX+x, zeroY+y+((fsize+line_gap)*i), mTextPaint);
			}
			s_Idx += temp;
		}
		
		
	}
	
	/**
	 * Ceiling division: 45 characters at 20 per line gives 2 full lines plus 1 partial, so 3.
	 */
	public int GetStrLine(String str, int max_Char_Cnt){
		
		int line=0;
		int temp = str.length()/max_Char_Cnt;
		
		
		line = temp;
		
		if(str.length()%max_Char_Cnt !=0){
			line++;
		}
		
		return line;
	}
	
	/**
	 * Only the latest position per action is kept; the int-times-float assignment truncates the
	 * scaled value.
	 */
	void TouchEvent(MotionEvent e){
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			nTouch[0] = (int) e.getX();
			nTouch[1] = (int) e.getY();
			nTouch[0] *= touchScaleX;
			nTouch[1] *= touchScaleY;
			break;
			
		case MotionEvent.ACTION_UP:
			nTouch[4] = (int) e.getX();
			nTouch[5] = (int) e.getY();
			nTouch[4] *= touchScaleX;
			nTouch[5] *= touchScaleY;
			break;
			
		case MotionEvent.ACTION_MOVE:
			nTouch[2] = (int) e.getX();
			nTouch[3] = (int) e.getY();
			nTouch[2] *= touchScaleX;
			nTouch[3] *= touchScaleY;
			break;
		}
		
	}
	
	public void KeyCheck(){
		// Checks run in priority order: a fade swallows input, then a popup claims it, and only
		// then does the current state handle it.
		if(nFadeIO > 0)
		{
			ClearKey();
			return;
		}
		
		if(bPopup)
		{
			PopupKeyCheck();
			return;
		}
		
		switch(eGameState){
		case OPENING:
			OPKeyCheck();
			break;
			
		case TITLE:
			TTKeyCheck();
			break;
			
		case MAINMENU:
			if(iIgnore == 1) 
				MMKeyCheck();
			else 
				TNKeyCheck();
			break;
			
		case WORLDMAP:
			WMKeyCheck();
			break;
			
		case MISSION:
			MissionKeyCheck();
			break;
			
		case SET:
			SetKeyCheck();
			break;
			
		case PLAY:
			// Battle input waits until the countdown passes frame 17.
			case BONUS:
				if(nCountAni > 17)
					PlayKeyCheck();
				break;
			}
	}
	
	public void ClearKey(){
		for(int i=0; i<6; ++i){
			nTouch[i] = -1;
		}
	}
	
	public void Move(){
		switch(eGameState){
		case LOGO:
			MoveLogo();
			break;
			
		case OPENING:
			MoveOP();
			break;
			
		case TITLE:
			MoveTT();
			break;
			
		case MAINMENU:
			MoveBG();
			MoveMM();
			break;
			
		case WORLDMAP:
			MoveWM();
			break;
			
		case MISSION:
			MoveBG();
			MoveMission();
			break;
			
		case SET:
			MoveBG();
			MoveSet();
			break;
			
		case PLAY:
				if(nCountAni < 18){
					MoveCount();
				}else{
					// These popups freeze the battle; the break leaves only the switch, so
					// MovePopup below still runs.
					if(bPopup && (ePopState == POPUP_STATE.MENU || ePopState == POPUP_STATE.MENU2
							|| ePopState == POPUP_STATE.CONFIG))
					break;
					
					// During the cannon special, only the cannon and monster hit animations
					// advance. Otherwise every object moves first, then CheckDie sees final
					// positions, and MoveUI runs last.
					if(bCannonSpecial == false)
					{
						MoveBG();
						MoveCannon();
						MovePortal();
						MoveMonBD();
						MoveMissile();
						MoveTrap();
						MoveMonster();
						MoveHero();
						MoveChar();
						MoveCoin();
						CheckDie();
						MoveUI();
					}
					else {
						MoveCannon();
						MoveMonHitAni();
					}
				}
				break;
				
			case BONUS :
				if(nCountAni < 18){
					
					MoveCount();
					
				}else{
					if(bPopup && (ePopState == POPUP_STATE.MENU || ePopState == POPUP_STATE.MENU2
							|| ePopState == POPUP_STATE.CONFIG || ePopState == POPUP_STATE.BONUS_EX1 
							|| ePopState == POPUP_STATE.BONUS_EX2 || ePopState == POPUP_STATE.BONUS_EX3))
					break;
					
					MoveBG();
					MoveBonusGame();
					
					
					MoveCannon();
					MoveMissile();
					MoveTrap();
					MoveChar();
					CheckBonusGame();
					MoveBonusGameUI();
				}
				break;
		}
		if(bPopup)
			MovePopup();
	}
	
	void Draw()
	{
		// Layers are painted back to front, with the popup drawn last so it sits above everything.
		switch(eGameState)
		{
		case LOGO:
			DrawLogo();
			break;
			
		case OPENING:
			DrawOP();
			break;
			
		case TITLE:
			DrawTT();
			break;
			
		case MAINMENU:
			if(iIgnore != 0){
			
			DrawBG();
			DrawMM();
			}
			break;
			
		case WORLDMAP:
			DrawWM();
			break;
			
		case MISSION:
			DrawMission();
			break;
			
		case SET:
			DrawBG();
			DrawSet();
			break;
			
		case PLAY:
			DrawBG();
			DrawTrap();
			// The cannon special darkens the scene beneath later layers, using DrawFadeIO while a
			// fade is active and otherwise a DrawRect over the whole fWidth by fHeight area.
			if(bCannonSpecial)
			{
				if(nFadeIO > 0)
					DrawFadeIO(4);
				else
					DrawRect(0, 0, fWidth, fHeight, 100, 0, 0, 0, true);
			}
			DrawShadow();
			DrawGroundEff();
			DrawBackPortal();
			DrawCannon();
			DrawMonBD();
			DrawFireGround();
			DrawChars();
			DrawMissile();
			DrawCoin();
			DrawFrontPortal();
			DrawUI();
			if(nCountAni < 18)
				DrawCount();
			break;
			
		case BONUS:
			DrawBG();
			DrawTrap();
			DrawBonusGame();
			DrawShadow();
			DrawGroundEff();
			DrawCannon();
			DrawChars();
			DrawMissile();
			DrawBonusGameUI();
			if(nCountAni < 18)
				DrawCount();
			break;
		}
		if(bPopup)
			DrawPopup();
		
	}

	// Runs one frame at most every 70 ms
	public void render() {	
		
		time[1] = System.currentTimeMillis()-time[0];
		
		// Zero or negative elapsed time, as when the clock steps backwards, counts as a full 70 ms
		// so a frame runs right away instead of stalling.
		if(time[1] <= 0)
			time[1] = 70;
		
		if(time[1] >= 70){
			time[0] = System.currentTimeMillis();
			// Input is read before moving so this frame reacts to it, and drawing comes last to
			// show the updated state.
			KeyCheck();
			Move();
			Draw();
					 
		}
	}

	public void Initialize() {
		mTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,
				Typeface.BOLD));
		Display display = ((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		displayW = display.getWidth();
		displayH = display.getHeight();
		
		fWidth = PtoD(800);
		fHeight = PtoD(480);
		
		// With 800x480 logical size, zeroX and zeroY both work out to 0.
		fCWidth = fWidth/2;
		fCHeight = fHeight/2;
		
		zeroX = fCWidth-PtoD(400);
		zeroY = fCHeight-PtoD(240);
		
		drawScaleX = 1;
		drawScaleY = 1;
		touchScaleX = 1;
		touchScaleY = 1;
		// Example: a 1280-wide display gives drawScaleX 1.6 and touchScaleX 0.625, so a touch at
		// x=640 maps to logical 400.
		if(displayW != fWidth){
			drawScaleX = (float)displayW/fWidth;
			touchScaleX = (float)fWidth/displayW;
		}
		if(displayH != fHeight){
			drawScaleY = (float)displayH/fHeight;
			touchScaleY = (float)fHeight/displayH;
		}
		
		bmpBg = Bitmap.createBitmap(fWidth, fHeight, Bitmap.Config.RGB_565);
		canvasBg = new Canvas(bmpBg);
		
		// These defaults are set before LoadConfigData, so any values it assigns take precedence.
		bVib = true;
		nVolume = 3;
		nLanguage = 1;
		
		LoadConfigData();
		
		InitImage();
		
		int i;
		
		for(i=0; i<6; ++i){
			nTouch[i] = -1;
		}
		
		nTouchX = 0;
		nTouchY = 0;
		nTouchMoveX = 0;
		nTouchMoveY = 0;
		
		nMapX = 0;
		nMapY = 0;

		InitCharBaseInfo();
		InitHeroBaseInfo();
		InitMonInfo();
		
		// The arrays are not allocated here, so m_sMissile and m_sTrap must already hold 100 slots
		// and m_sLvup 18.
		for(i=0; i<100; ++i){
			m_sMissile[i] = new Missile();
			m_sTrap[i] = new Trap();
		}
		
		for(i=0; i<18; ++i){
			m_sLvup[i] = new Levelup();
		}
		
		nFadeIO = 0;
		nFadeIOAni = 0;
		nSoundIdx = -1;
		
		LoadSound(mContext);
		
		SetGameState(GAME_STATE.START);
		
		SetcItemExplain();
		SetcCashExplain();
		SetcSetExplain();
		SetcSetHeroSkill();
		SetcCartoon();
		
	}

	public void NewGame(){
		int i;
		for(i=0; i<nWorldClear.length; ++i){
			nWorldClear[i]=0;
		}
	
		nWorldFocus = 0;
		
		// The loop bounds come from nMissionClear, so bBonusMissionOpen and nBonusMissionClear
		// must be at least as large in both dimensions.
		for(i=0; i<nMissionClear.length; ++i){
			for(int j=0; j<nMissionClear[i].length; ++j){
				nMissionClear[i][j]=0;
				bBonusMissionOpen[i][j] = false;
				nBonusMissionClear[i][j] = 0;
			}
		}
		
		nMoney = 0;
		for(i=0; i<nOpenSoldier.length; ++i){
			nOpenSoldier[i] = 0;
			nSoldierLv[i] = 0;
		}
		
		CheckOpenSoldier();
		
		nCannonLv[0] = 0;
		nCannonLv[1] = 0;
		nCannonLv[2] = 1;
		
		m_sHero.idx = -1;
		m_sHero.lv = 1;
		m_sHero.exp = 0;
		
		SetHeroStatus();
		
		for(i=0; i<8; ++i){
			bSlotOpen[i] = false;
			nSlotIdx[i] = -1;
		}
		
		CheckSlotOpen();
		
		
		for(i=0; i<bItemBuy.length; ++i){
			bItemBuy[i] = false;
		}
		
		for(i=0; i<nCashItem.length; ++i){
			nCashItem[i] = 0;
		}
		
		for(i=0; i<nTutoState.length; ++i)
			nTutoState[i] = 0;
		
		for(i=0; i<nCartoonView.length; ++i)
			nCartoonView[i] = 0;
		
		nTutoAni = 0;
		
		LoadCashData();
	
		// nbCash works as a first-run marker: after LoadCashData, a 0 is set to 1 and saved once.
		if(nbCash == 0){
			nbCash = 1;
			SaveCashData();
		}

		if(MainActivity.TEST_VER){
			nMoney = 10000000;
			
			for(i=0; i<nWorldClear.length; ++i){
				nWorldClear[i] = 2;
			}
			
			for(i=0; i<nMissionClear.length; ++i){
				for(int j=0; j<nMissionClear[i].length; ++j){
					nMissionClear[i][j] = 3;
					bBonusMissionOpen[i][j] = true;
				}
				
			}
			
			// This requires nMissionClear to be at least 10 by 10.
			nMissionClear[9][9] = 0;
			
			for(i=0; i<nOpenSoldier.length; ++i){
				nOpenSoldier[i] = 2;
			}
			
			nCash = 999999;
			
			SaveCashData();
		}
	}
	
	public void StartGame(){
		nMapX = 0;
		nMapY = 0;
		bScroll = false;
		
		nCannonDegrees = 0;
		// -100 differs from the starting nCannonDegrees of 0, so the first aim never matches the
		// previous angle.
		nBeforeDegrees = -100;
		nCannonPower = 0;
		nCannonRealPower = 0;
		bCannonShot = false;
		nCannonAni = 0;
		
		nCannonEffX = 0;
		nCannonEffY = 0;
		nCannonEff2X = 0;
		nCannonEff2Y = 0;
		
		int i;
		
		for(i=0; i<3; ++i){
			bCannonSlot[i] = false;
			nCannonSlotIdx[i] = -1;
		}
		
		bCannonSlot[0] = true;
		
		// Extra cannon slots unlock by nCannonLv[0]/5: level 15 gives 3 and opens slot 1, and
		// level 40 gives 8 and opens slot 2.
		if(nCannonLv[0]/5 >=3)
			bCannonSlot[1] = true;
		if(nCannonLv[0]/5 >=8)
			bCannonSlot[2] = true;
		
		nCannonPullDis = 0;
		nCannonTouchAni = 0;
		
		ClearCannonHistory();
		
		bCannonSpecial = false;
		bCannonSPone = false;
		
		nCannonLandDmg = 55;
		
		// With k = nCannonLv[1]/5, land damage is 55 minus 1+2+...+k; level 10 gives k=2, so 52.
		// The same k indexes nCastleMaxEnergy.
		for(i=0; i<(nCannonLv[1]/5); ++i){
			nCannonLandDmg -= (i+1);
		}
		
		nCastleEnergy[0] = nCastleMaxEnergy[nCannonLv[1]/5];
		nCastleEnergy[1] = nCastleMaxEnergy2[nBGIdx];
		
		for(i=0; i<5; ++i){
			nCastleDmg[0][i] = 0;
			nCastleDmg[1][i] = 0;
			nCastleDmgAni[0][i] = -1;
			nCastleDmgAni[1][i] = -1;
		}
		
		nPortalAni = 0;
		nPortalHitAni = 0;
		nPortalDieAni = 0;
		nPortalState = 0;
		nPortalFireCnt = 0;
		
		nMonBDAni = 0;
		nMonBDHitAni = 0;
		nMonBDDieAni = 0;
		nMonBDState = 0;
		nMonBDFireCnt = 0;
		nMonBDSPCnt = 0;
		
		nAp = 0;
		nApChargeFrm = 0;
		
		for(i=0; i<8; ++i)
			nSlotTime[i] = 0;
		
		InitHero();
		
		for(i=0; i<100; ++i){
			m_sChar[i].exist = false;
			m_sChar[i].magic = false;
			m_sMonster[i].exist = false;
			m_sMissile[i].exist = false;
			m_sTrap[i].exist = false;
		}
		
		nCheckFrm = 0;
		
		nApCharge = 0;
		
		nBombing = 0;
		
		bCloud = false;
		
		bPopup = false;
		
		// Resetting the counter restarts the countdown, which blocks play input and movement until
		// it passes 17.
		nCountAni = 0;
		
		nResultTime[0] = System.currentTimeMillis();
		nResultCnt = 0;
		
		SetDrawOrder();
		
		// Traps depend on the background; index 2 and indices above 4 get none.
		switch(nBGIdx)
		{
		case 0 :
			SetTrap(100, 463, 253);
			SetTrap(100, 982, 253);
			break;
			
		case 1 :
			SetTrap(101, 500, fHeight -73);
			SetTrap(101, 1086, fHeight -73);
			break;
			
		case 3 :
			SetTrap(102, 694, 232);
			SetTrap(102, 1156, 232);
			break;
			
		case 4 :
			SetTrap(103, 755, 337);
			SetTrap(103, 1354, 337);
			SetTrap(104, 1847, 254);
			break;
		}
		
		// A held cash item at index 4 spawns missile type 200 at logical (55, 100) when the battle
		// starts.
		if(nCashItem[4] > 0)
		{
			SetMissile(200, PtoD(55), PtoD(100), 0, 0, 0);
		}
		
		if(MainActivity.TEST_VER){
			nCastleEnergy[1] = 1;
		}
	}
	
}
