/*
 * Declares the state behind a game drawn on a SurfaceView: the current screen, loaded images,
 * sounds, touch and scaling values, and the records for player units, the hero, monsters, missiles
 * and traps. The nested classes hold data only. Char, Monster, Hero, Missile and Trap start from
 * Java defaults, and CharInfo, MonInfo and HeroInfo copy fixed stats in through their
 * constructors. The shown code allocates only a few arrays and helper objects, so most arrays and
 * images stay null until other code fills them.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import java.io.InputStream;
import android.graphics.Typeface;
import android.view.Display;
import android.view.WindowManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Extends SurfaceView and implements SurfaceHolder.Callback. Every field below is package-private
 * or private instance state, except those marked static, which all instances share.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * The two Paint objects are final, so the same instances are reused for every draw and only
	 * their settings can change.
	 */
	/**
	 * Shared by every draw helper, so its alpha, color, style and color filter persist between
	 * calls; each helper restores only the alpha it changed.
	 */
	private final Paint mBitmapPaint = new Paint();
	private final Paint mTextPaint = new Paint();

	/**
	 * Static, so the vibration flag and Vibrator are shared by every GameView rather than held per
	 * instance.
	 */
	/**
	 * Read only by the CONFIG popup: true selects frame 0 of iPopup[11], false selects frame 1.
	 */
	static boolean bVib;
	/**
	 * Static and replaced on each construction, like mContext.
	 */
	static Vibrator vib;

	private final static int SpecialAP = 70;
	private final static int FRAME = 70;

	Handler mHandler = new Handler();

	/**
	 * Both are written only at the end of SetGameState, so inside its switch eGameState still
	 * holds the screen being left.
	 */
	/**
	 * Current mode; BONUS stops traps from firing in MoveTrap and, together with nBonusGameIdx,
	 * changes how kind 201 ends and is drawn.
	 */
	GAME_STATE eGameState;
	GAME_STATE ePreState;
	/**
	 * Read by DrawSet only with bPopup set; REBIRTH_NOMONEY switches the header to the gem
	 * balance.
	 */
	// 팝업창 타입
	/**
	 * Selects everything DrawPopup draws: the backdrop, the frame, the switch case and whether the
	 * trailing str text is printed. CASH_SHOP skips all of these.
	 */
	POPUP_STATE ePopState;

	private GameThread m_GameThread;

	int displayW, displayH;

	/**
	 * CS_ATTACK through CS_WALK (0 to 5) equal the ordinals of CHAR_STATE ATTACK through WALK, so
	 * each constant can index by state; CHAR_STATE.SKILL (ordinal 6) has no constant here.
	 */
	private final static int CS_ATTACK = 0;
	private final static int CS_DIE = 1;
	private final static int CS_DIE2 = 2;
	private final static int CS_SHOOT = 3;
	private final static int CS_WAIT = 4;
	private final static int CS_WALK = 5;

	/**
	 * MS_ANGRY through MS_WALK (0 to 10) equal the ordinals of MONSTER_STATE ANGRY through WALK;
	 * MONSTER_STATE.SKILL (ordinal 11) has no matching constant.
	 */
	private final static int MS_ANGRY = 0;
	private final static int MS_ATTACK = 1;
	private final static int MS_DIE = 2;
	private final static int MS_DIE2 = 3;
	private final static int MS_DOWN = 4;
	private final static int MS_JUMP = 5;
	private final static int MS_MISS = 6;
	private final static int MS_SMALL = 7;
	private final static int MS_TEARS = 8;
	private final static int MS_WAIT = 9;
	private final static int MS_WALK = 10;

	/**
	 * Four direction codes, 0 to 3.
	 */
	private final static int DIR_RIGHT = 0;
	private final static int DIR_LEFT = 1;
	private final static int DIR_REV = 2;
	private final static int DIR_REVL = 3;

	/**
	 * Alignment codes start at 1, so the value 0 has no named alignment.
	 */
	private final static int ALIGN_C = 1;
	private final static int ALIGN_R = 2;
	private final static int ALIGN_B = 3;
	private final static int ALIGN_WC = 4;
	private final static int ALIGN_HC = 5;
	private final static int ALIGN_RHC = 6;
	private final static int ALIGN_RB = 7;
	private final static int ALIGN_WCB = 8;

	/**
	 * Only iBG (6), iBGobj (11), iCannon (11), iCannonEff (3), iCannonIcon (7), iMonsterBuilding
	 * (2), iPortal (7) and iHero (6) get arrays here; their elements are null, and the single
	 * Bitmap fields in this declaration are null until assigned.
	 */
	// Image
	//변수명 규칙 : 앞부분에 xx를 붙여서 변수 그룹 나타내기.
	//        앞부분의 n은 bool이외엔 전부 int를 의미. b는 bool, s는 struct. i는 Bitmap, c는 string.
	//						ex)iCannon, nMoney, bTouch, sCharInfo
	//[0] : 포탑LV, [1] : 플레이어블 대포병, [2] : 플레이어블 소형 대포병, [3] : 적 대포병, [4] : 적 소형 대포병, [5] : 영웅 대기상태, [6] : 아이템
	//전투 중 애니메이션 용 영웅 이미지
	//이미지
	//아군 포탈
	//적 포탈
	/**
	 * Sprite sheets for the loaded hero kind. Slot meaning differs per kind, so read it through
	 * m_sHero.stdimg rather than fixed indices.
	 */
	//Image resources
	/**
	 * Element 0's width places the enemy building at PtoD(nStageSize[nBGIdx]) minus a third of
	 * that width plus PtoD(60); every building reach test uses this x.
	 */
	/**
	 * Only element 0 is read here. One third of its width, added to PtoD(242), forms the x line
	 * that counts as reaching the player's castle.
	 */
	/**
	 * Only iCannonIcon and iPortal are created here; every other array must be allocated before
	 * LoadEff runs, with at least as many slots as LoadEff and SetMissile index.
	 */
	/**
	 * Eleven background sheets; traps use entries 5 to 8, some of them cut horizontally into 4 or
	 * 5 frames.
	 */
	/**
	 * Only iMonsterBuilding[0] is read here; its width and height size the right-edge building's
	 * hit area.
	 */
	/**
	 * Six slots are allocated here, but the popup code reads only iHero[2] and iHero[4].
	 */
	Bitmap[] iBG = new Bitmap[6], iBGobj = new Bitmap[11], iCannon = new Bitmap[11], iCannonEff = new Bitmap[3], iCannonIcon = new Bitmap[7], iMonsterBuilding = new Bitmap[2], iPortal = new Bitmap[7], iHero = new Bitmap[6];

	Bitmap iShadow;
	/**
	 * Single strip used only for the hit effect of type 2 characters, which show a shield instead
	 * of blood.
	 */
	// [Graphics]
	/**
	 * LoadEff does not assign this; SetMissile kinds 102 and 130 read its width and height, so it
	 * must hold a bitmap before those kinds are fired.
	 */
	/**
	 * Bitmaps and sheets that DrawMissile picks from by missile idx; they must already be loaded
	 * before it runs, since it reads them without checking.
	 */
	Bitmap iEffHeroArrow, iEffShield, iEffLight;

	/**
	 * Static six-slot array, shared by all instances and zero-filled at class load.
	 */
	/**
	 * One flag per cartoon. Screens set an entry to 1 to show it and to 2 once it has been
	 * handled; 0 means not yet reached. Index 5 belongs to the final world, and the others are
	 * reached through nWorldFocus / 2.
	 */
	/**
	 * Written both into swgame.txt and swcartoon.txt; because LoadGameData calls LoadCartoonView
	 * last, the cartoon file's values replace the ones parsed from the game file.
	 */
	static int[] 		nCartoonView = new int[6];
	/*******************************************************
	 *********************캐논관련 변수 선언***********************
	 *******************************************************/
	// 대포 발사 중
	// 대포 특수 발사 중
	// 대포 특수 발사 강제 
	//튜토용
	boolean bCannonShot, bCannonSPone, bCannonSpecial;
	// 대포 대기 애니메이션
	// 대포 발사 애니메이션 프레임
	// 기본 파워 (0 - 100)
	// 최종 파워 (CannonPower + 레벨)
	// 대포 당기는 거리
	// 대포 방향
	// 이전 대포 방향 (-100: 없음)
	/**
	 * Taken from a launched unit's hp when it lands without having struck any monster in flight.
	 */
	/**
	 * Angle in degrees for kinds 400 to 408, read at launch time, so it must be set before
	 * SetMissile is called.
	 */
	/**
	 * Launch speed for kinds 400 to 408, used in place of the p argument.
	 */
	/**
	 * The cloud scrolls the map only while this is -1.
	 */
	int nCannonAni, nCannonEffX, nCannonEffY, nCannonPower, nCannonRealPower,
		nCannonDegrees, nBeforeDegrees, nCannonFlyIdx, nCannonPullDis, nCannonLandDmg,
		nCannonEff2X, nCannonEff2Y, nCannonTouchAni;
	/**
	 * Only the m_sChar slot at this index has its flight path stored in nCannonHistory.
	 */
	/**
	 * Receives the claimed slot index plus 100 whenever a kind of 300 or above is fired.
	 */
	/**
	 * Picks the missile whose path is recorded: slot i where i+100 equals this value, and only
	 * while the value is at least 100.
	 */
	int nCannonHistoryIdx;

	public static boolean bStoryOpen = false;
	public static boolean bNotiOk = false;
	public static boolean bNotiDrawPop = false;

	// 0. 평범한 상태 1. 데미지를 입은 상태 2. 파괴된 상태
	/**
	 * Starts at 0 and SetDmg sets it to 1 once, when portal energy first drops to half its maximum
	 * or below.
	 */
	/**
	 * SetDmg sets the hit value to 2 on every hit and the die value to 6 when energy reaches zero.
	 */
	int nPortalState, nPortalDieAni, nPortalHitAni, nPortalFireCnt;
	int nPortalAni;
	/****************************************************
	***************게임플레이필요 변수************************
	****************************************************/
	// 팝업창 여부
	/**
	 * Blocks the result popup from being opened again on later frames.
	 */
	/**
	 * Set while a popup is open; the result checks test it so they fire only once.
	 */
	boolean bPopup, bScroll;
	/**
	 * Chooses between two paths in RESULT_EXP. When true, the effect uses iResult[14] and the text
	 * fades in from frame 11. When false, the effect uses iResult[12] and the text fades in from
	 * frame 5.
	 */
	boolean bResultLvup;
	boolean bCloud, bLanguage;

	/**
	 * One Rect pair and one Matrix serve as scratch objects; code that shares them must set every
	 * value before each use.
	 */
	// 화면에 표시하기 위한 이미지를 그린도구
	Rect src = new Rect();
	/**
	 * With src, this serves as the source and destination rectangle for DrawCutImage2 and
	 * DrawResizeImage2, so no Rect is allocated per draw; their contents only mean something
	 * during the call that set them.
	 */
	Rect dst = new Rect();
	// Create 된 image와 좌표를 받아 그려줌 ///////////////////////////////////////
	Matrix matrix = new Matrix();

	/**
	 * Drawn by itself in the ABOUT popup, at the same offset from centre as iPopup[3], the first
	 * piece of the three-piece frame that ABOUT also gets.
	 */
	Bitmap aboutBitmap;

	/**
	 * Static, so this canvas and bitmap are shared across instances.
	 */
	// 모든 게임 요소를 그리고 이를 담고 있는 Canvas
	// 게임 그림에 대한 Canvas는 모두 Static 처리함
	/**
	 * Off-screen canvas wrapping bmpBg; every draw helper paints here, so it is null until
	 * Initialize runs.
	 */
	/**
	 * Static, so every instance draws into the same canvas; each rotate below sits inside a
	 * save/restore pair so later draws are not left rotated.
	 */
	/**
	 * Static, so every GameView instance shares one canvas. DrawChar wraps single sprites in save,
	 * rotate and restore on it, and a rotation left unrestored would tilt every later draw.
	 */
	/**
	 * Static and shared by every GameView; DrawMissile rotates it and then restores it, so any
	 * other code drawing on it between those calls would be drawn rotated too.
	 */
	static Canvas canvasBg;
	/**
	 * Static, so every GameView shares it; run() draws it each frame without a null check, so it
	 * must be assigned before the thread starts.
	 */
	static Bitmap bmpBg;
	/**
	 * Size of the drawing surface; DrawLogo fills this whole area before drawing.
	 */
	/***********************************
	 *    Games	
	 ***********************************/
	// 기기의 폭, 높이
	/**
	 * Every panel position below is offset from fCWidth rather than from the left edge, so moving
	 * that anchor shifts the whole setup screen.
	 */
	//기기의 화면크기(px)
	//화면
	// 화면 너비, 화면 중앙
	/**
	 * Screen size used for the ground line and the scroll clamp.
	 */
	/**
	 * Used only by the full-screen white flash, whose rectangle runs from 0,0 to fWidth,fHeight.
	 */
	/**
	 * fWidth and fHeight set the size of the full-screen rectangles: the grey result backdrop, the
	 * red tint on a loss and the white flash on a win.
	 */
	// 3:중국어
	// 그리기관련정의
	int fWidth, fHeight; //폰트 판독
	/**
	 * Horizontal anchor that nearly every button x position on this screen is offset from.
	 */
	// 가상의 halfwidth
	/**
	 * Frame pieces, menus and results are placed as PtoD offsets from this point. The plain
	 * message popups use fixed PtoD(400) and PtoD(240) positions instead.
	 */
	//	가운데를 의미
	/**
	 * nMapX is added to every entity x before drawing, which shifts world positions into screen
	 * space.
	 */
	int fCWidth, fCHeight;

	/**
	 * Two slots of millisecond time.
	 */
	/**
	 * time[0] holds the start of the last frame and time[1] the time elapsed since then, both in
	 * milliseconds.
	 */
	/**
	 * time[0] is set to the wall-clock time when run() starts; nothing here touches time[1].
	 */
	long[] time = new long[2]; //시간제어(ms)
	/**
	 * Six-slot touch array, zero-filled at construction.
	 */
	/**
	 * Slots 0-1 hold the down point, 2-3 the move point and 4-5 the up point, in logical
	 * coordinates; -1 means no touch is pending.
	 */
	/**
	 * Six touch slots where -1 means no touch; OPKeyCheck reads only slots 4 and 5.
	 */
	/**
	 * Three x,y pairs, where -1 marks an empty slot. The key-check methods consume a pair and set
	 * it back to -1.
	 */
	// not Static  (0 , 1) , (2,3) , (4,5) , Touch , Moved  , Released
	/**
	 * Indices 0 and 1 hold the current touch x/y. The mission screen also reads indices 4 and 5 as
	 * a second x/y pair for swipe detection; -1 marks an empty slot.
	 */
	/**
	 * Only indices 0 and 1 (x, y) are read here; -1 in both means no touch is pending.
	 */
	// 터치좌표 저장
	// 0, 1 - 누름 / 2, 3 - 이동 / 4, 5 - 뗌
	/**
	 * Only indices 0 and 1 are read here, as the x and y of the pending touch. -1 in both means no
	 * touch, and PopupKeyCheck ends with ClearKey once it has handled one.
	 */
	/**
	 * Index 0 holds the touch x and index 1 the touch y; -1 means no pending touch, and
	 * CashKeyCheck sets both back to -1 once it handles a touch.
	 */
	int[] nTouch = new int[6];
	/**
	 * One Random per view.
	 */
	/**
	 * Shared generator used to choose between characters and monsters and then to pick one target
	 * from the hits.
	 */
	/**
	 * Used only for the monster coin-drop roll in the death pass.
	 */
	Random rand = new Random();

	//배경 스크롤
	//맵 위치
	/**
	 * Horizontal scroll offset added to every layer that moves with the map. Items drawn without
	 * it, such as the moon, stay fixed on screen.
	 */
	// 스크롤 X좌표
	/**
	 * Added to every character x, and to tx and spX, before drawing, so changing this one value
	 * moves every drawn character and effect together.
	 */
	/**
	 * Horizontal offset added to every monster x in DrawMonster, so monster coordinates are kept
	 * relative to the map.
	 */
	/**
	 * Horizontal map scroll offset, kept between -(stage width - fWidth) and 0 when the cloud
	 * moves the view.
	 */
	//전역변수 
	//현재 화면에 표시되는 부분의 QQ_x 렌더링 시작 좌표(맵 전체 렌더링 좌표에서의 QQ_x 시작 좌표)
	//地图移动X坐标
	int nMapX, nMapY;
	/**
	 * While nFadeIO is above zero, KeyCheck discards all touches.
	 */
	/**
	 * nOPPage picks the scene (0 to 2), and nOPAni is the frame index into the coordinate tables
	 * below.
	 */
	/**
	 * Frame index that HELP passes to DrawResizeImage for the soldier sprite.
	 */
	/**
	 * Indexes iChar, the 18-entry name tables and cSetExplain together, so it must stay between 0
	 * and 17. Pages 5 and 14 (page % 9 == 5) use sprite slot 3 at size 60. All other pages use
	 * slot 4 at size 70.
	 */
	/**
	 * Cursor position for the two-button popups. With the usual formula 320 + focus * 80, a value
	 * of 0 puts the cursor at PtoD(320), left of the Yes label at 350, and 1 puts it at PtoD(400),
	 * left of the No label at 450.
	 */
	// ////////////////////////////////////////////////////////////////////
	// 페이드인아웃연출(값0:연출끝, 1:페이드인, 2:페이드아웃)
	int nLogoAni, nTitleAni, nMenuFocus, nHelpPage, nHelpAni, nPopupFocus, nOPAni, nOPPage, nFadeIO, nFadeIOAni;
	/**
	 * Origin offset added by DrawRect and used as the center by DrawCircle; the bitmap helpers do
	 * not add it, so their coordinates are already canvas coordinates.
	 */
	/**
	 * Anchor position, set on press and on release.
	 */
	//터치 위치
	// 터치 시 위치
	/**
	 * Last touch point, compared against coins by CheckCoin.
	 */
	int nTouchX, nTouchY, zeroX, zeroY;
	/**
	 * Cycles 0..2; arrows shift by nTutoAni*5, giving offsets 0, 5 and 10.
	 */
	//튜토리얼 화살표를 움직일 좌표값.
	/**
	 * Counts allies that entered DIE this stage; fewer losses give a higher score.
	 */
	/**
	 * Frame counter for RESULT_WIN, RESULT_LOSE and RESULT_EXP. Each step, range check and modulo
	 * in those cases is measured against it, so it is expected to start at 0 and rise by one per
	 * frame.
	 */
	/**
	 * In RESULT_EXP without a level-up, 0 selects the "no experience gained" text. Any other value
	 * selects the "experience rose" text, unless the hero is already at level 50 or above.
	 */
	int nResultCnt, nResultAni, nResultExp, nTutoAni;
	/**
	 * Selects which switch branch draws: 0 to 4 are the five stages, and any other value gets only
	 * the shared sky strip.
	 */
	//배경 스테이지
	/**
	 * Stage index into nStageSize; stage 2 also slows walking in MoveHero.
	 */
	/**
	 * When this equals 2, walking monsters lose two points of speed.
	 */
	int nBGIdx, nCartoonPage, nMissionPage, nWorldAni;
	//menu
	//page
	/**
	 * nSetMenu picks the setup page (0..5), nSetFocus the selected cell on that page and nSetPage
	 * a sub-page. All three are reset together whenever the page changes.
	 */
	// 셋팅 메뉴, 포커스?, 페이지
	/**
	 * Cycles 0..3 in MoveSet and picks the soldier or hero frame.
	 */
	//세트 화면 병사 애니메이션 프레임.
	//선택한 메뉴 번호
	/**
	 * Hero page in menu 2 and cash page in menu 5; the hero menu overwrites it with the owned
	 * hero's idx.
	 */
	/**
	 * Hero kind used for stats when m_sHero.idx is -1.
	 */
	int nSetAni, nSetMenu, nSetPage;
	/**
	 * Current drag position. A press sets it equal to the anchor, so a drag starts with zero
	 * offset.
	 */
	// 배포 각도 조절하는 부분
	/**
	 * Touch x in screen space; subtracting nMapX turns it into the map x that a dragged cloud
	 * follows.
	 */
	int nTouchMoveX, nTouchMoveY;

	int nBonusFrm;
	// 특수 공격 시 벽 타격 카운트
	// 0. 평범한 상태 1. 데미지를 입은 상태 2. 파괴된 상태
	// 상태별 몬스터의 특수이펙트 개수
	/**
	 * Counts frames of fire contact with the building; each fifth one deals 1 damage and resets
	 * it, and a direct missile hit also resets it.
	 */
	int nMonBDState, nMonBDAni, nMonBDHitAni, nMonBDDieAni, nMonBDFireCnt, nMonBDSPCnt;
	// 폭격 횟수
	/**
	 * Used only by missile kind 300, whose launch speed is (9 - nBombing) * 4 + 16, so values 0 to
	 * 9 give speeds 52 down to 16.
	 */
	int nBombing;
	/***************************************************
	***********보너스미니게임변수***********************
	***********************************************/
	/**
	 * In BONUS play, 0 selects fixed fall weights and CheckBonus1Land on landing, 1 selects a
	 * weight table indexed by idx, and 2 awards 1000 points for each unit that walks off the right
	 * edge.
	 */
	/**
	 * Which bonus game is active while eGameState is BONUS; index 2 lets kind 201 expire, and
	 * index 0 changes how it is drawn.
	 */
	int nBonusPoint, nBonusCnt, nBonusMoney, nBonusGameIdx;
	/**
	 * Countdown animation frame; below 18 the countdown is shown and play input is ignored.
	 */
	// 충전 시간
	// 유저의 AP
	/**
	 * nAp stays within 100; nApCharge counts down frames during which each AP gain gets 2 extra.
	 */
	int nAp, //계산하는 특수게이지
	nApCharge,
	nApChargeFrm, //계산하는 특수게이지이미지
	nCountAni; //카운트
	int nCheckFrm; //체크하는프레임

	// 0, 1, 2, 3, 4, 5
	/**
	 * Passed unchanged to DrawImgNum in MENU2, which draws it with the iUI[23] digit images.
	 */
	static int nVolume; // 볼륨
	/**
	 * Holds the index of the last clip started with repeat, so RestartSound and StopSound act on
	 * that looping track and not on one-shot effects; -1 makes both do nothing.
	 */
	static int nSoundIdx;
	/**
	 * 67 static slots, null until assigned, so a lookup by nSoundIdx finds nothing until its slot
	 * is filled.
	 */
	/**
	 * LoadSound fills the 67 slots in resource-list order, so a slot index is the id that
	 * PlaySound, RestartSound and StopSound take.
	 */
	static AudioClip sSound[] = new AudioClip[67];
	/**
	 * Static strings set by the constructor from the device line number or from fixed fallbacks.
	 */
	static String strPhoneNumber;
	static String strPhoneNumber2;

	/**************************************************
	******************시스템 변수********************************
	**************************************************/
	/**
	 * In MAINMENU, a value of 1 routes input to MMKeyCheck and any other value routes it to
	 * TNKeyCheck; Draw skips the menu when it is 0.
	 */
	/**
	 * Written by SaveIgnoreData and read back by LoadIgnoreData; it stays 1 until a load succeeds.
	 */
	static int iIgnore = 1;
	static boolean bIgnore = false;

	/**
	 * Static, so one Context is held for all instances and outlives any single view.
	 */
	/**
	 * Static, so every GameView shares one context; each construction overwrites it with the
	 * newest context.
	 */
	/**
	 * Must be set before SaveIgnoreData or LoadIgnoreData run, since both open their private file
	 * through it.
	 */
	/**
	 * Every file method uses this context, including the static SaveCartoonView, so it must be set
	 * before any save or load.
	 */
	private static Context mContext;

	/**
	 * Drawing and touch each keep their own X and Y scale, and scale is a third, separate factor.
	 */
	/**
	 * drawScale maps logical to display pixels and touchScale maps back; each pair are
	 * reciprocals, or 1 when the sizes match.
	 */
	float drawScaleX, drawScaleY;
	float touchScaleX,touchScaleY;
	float scale;

	/**
	 * Mutable record for one player-side unit; ints start at 0, flags at false and state at null
	 * until set.
	 */
	/**
	 * Per-unit runtime record; InitCharBaseInfo fills every slot of m_sChar with one, so the array
	 * holds no nulls afterwards.
	 */
	/**
	 * Mutable per-unit record. This file reads exist, state, x, y and idx, and each unit keeps
	 * five dmgani/dmg entries.
	 */
	class Char
	{
		int x, y, vx, vy, idx, ani, stdimg, dir, spd, atk, poison, degree,
			// sp : 슬로우 포이즌 아이시 슬립 라이트 플라이
			hp, maxhp, target, powerup, sleep, slow, trapcnt, tx, ty, hitdmg, light,
			// 보스 & 돌진
			icy, fast, special, randY, firecnt, spX, spY;

		boolean exist;
		// magic : 전기 불 냉기
		boolean magic;
		int magicani;
		boolean magickind;
		boolean hit;
		int hitani;
		CHAR_STATE state;
		int stdsize;
		boolean flyatk;

		/**
		 * dmgani and dmg are parallel five-slot arrays, so index i of each refers to the same
		 * entry.
		 */
		/**
		 * dmgani and dmg are parallel arrays of five slots that share the same index.
		 */
		int[] dmgani = new int[5];
		int[] dmg = new int[5];

		int atkfrm;
		/**
		 * Empty constructor: every field keeps its Java default.
		 */
		public Char()
		{
		}
	};

	/**
	 * Hero record; skillfrm holds two values while skillfrm1 and skillfrm2 are separate fields,
	 * and target has 11 slots.
	 */
	class Hero
	{
		int x, y, idx, dir, ani, stdimg, atkfrm, spd, stdsize,
			exp, lv, hp, maxhp, atk, atkspd,
			icy, skill, firecnt, poison, trapcnt,
			magicani, hitani, light, sleep, slow;
		boolean exist, magic;
		boolean skyatk;
		CHAR_STATE state;

		int[] skillfrm = new int[2];
		int skillfrm1, skillfrm2;
		boolean hit;
		int[] dmg = new int[5];
		int[] dmgani = new int[5];

		int[] target = new int[11];
		public Hero()
		{
		}
	};

	/**
	 * Per-level stat values; no constructor arguments, so all start at 0.
	 */
	class Levelup
	{
		int maxhp, atk, spd, delay;

		int needgage;
		public Levelup()
		{
		}
	};

	/**
	 * Projectile record; exist at false by default marks an unused slot.
	 */
	/**
	 * Pooled projectile; exist marks a slot as live, and StartGame clears it for all 100 slots.
	 */
	class Missile
	{
		int x, y, vx, vy, idx, ani, dir, weight, degree, cnt, target, stdsizex, stdsizey;
		boolean exist;

		public Missile()
		{
		}
	};

	/**
	 * Trap record; state and frm are plain ints starting at 0.
	 */
	class Trap
	{
		int x, y, idx, ani, target, stdsizex, stdsizey, state, frm;
		boolean exist;

		public Trap()
		{
		}
	};

	/**
	 * Zero-based mission within the current world. SetMonOrder adds it to the mission counts of
	 * earlier worlds, and ignores it for worlds above 10.
	 */
	/**
	 * Current mission within the world. Together with nCheckFrm reaching 600, it decides when a
	 * boss is summoned.
	 */
	int nNowMission;
	//focus
	/**
	 * A 0..8 grid cell in menus 0, 1, 4 and 5; a tab 0..2 in menu 3; in menu 2, 0 shows upgrade
	 * text and 1 or 2 a skill text.
	 */
	//선택한 병사 번호
	/**
	 * Index into the nine-entry CASH_BUY message tables. Values outside 0 to 8 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int nSetFocus;
	//cash
	int nCash;
	// 상태변수정의(캐시)
	int nCashDepth, nCashFocus, nbCash;
	/**
	 * nMoney pays for unlocks and upgrades; nCash pays for the page-5 shop, whose grants keep
	 * nMoney at or below 99999999.
	 */
	int nMoney;
	/**
	 * Win score from 20 to 60: a time part (10..30) plus an ally-loss part (10..30).
	 */
	/**
	 * Score threshold for RESULT_WIN. At most 20 shows one iResult[1] mark, 21 to 40 shows two,
	 * and anything above 40 shows three.
	 */
	int nResult;
	/**
	 * Put in front of the localized text in GETGIFT. Java string concatenation turns a null here
	 * into the word null.
	 */
	// 데이터처리
	String getGift;
	boolean bFree;
	//Mission End
	//Set
	/**
	 * Rows 0..17 are soldiers, 18+nSetPage the hero pages, and 21+nSetFocus the cannon tabs.
	 */
	//설정화면의 병사 설명
	/**
	 * One array of text lines per help page, drawn 20 PtoD units apart. A page may hold any number
	 * of lines.
	 */
	String[][] cSetExplain_ko, cSetExplain_en, cSetExplain_jp, cSetExplain_ch, cSetExplain;
	/**
	 * Two rows per hero page: page*2 + (nSetFocus-1).
	 */
	//[x] : 영웅 스킬 설명.
	String[][] cSetHeroSkill_ko, cSetHeroSkill_en, cSetHeroSkill_jp, cSetHeroSkill_ch, cSetHeroSkill;
	/**
	 * Attack animation length per hero kind; the ATTACK state ends once ani reaches this count.
	 */
	/**
	 * Attack frame count per hero idx, used for heroes 0 and 1 only.
	 */
	/**
	 * Maps the death animation step (ani) to a frame: values 0 to 2 use the first death sheet, 3
	 * and above use the second.
	 */
	/**
	 * Indexed by idx%9; gives the length of the ATTACK animation in ticks.
	 */
	/**
	 * charAtkFrm, indexed by idx % 9, is passed as the strip argument for each type's attack sheet
	 * where other calls pass a literal. charDieAni maps a DIE step (ani) to a die phase: phases 0
	 * to 2 come from sheet 1 and phases 3 to 5 from sheet 2 as frame phase-3. bloodPosX and
	 * bloodPosY are indexed by hitani.
	 */
	int[] HeroAtkFrm, HeroDieAni, charAtkFrm, charDieAni;
	/**
	 * Blood offsets indexed by hitani, which is also the frame of the 3-frame blood sheet, so
	 * hitani stays within 0 to 2.
	 */
	/**
	 * bloodPosX and bloodPosY are indexed by the monster's hitani, giving per-frame offsets for
	 * the blood effect.
	 */
	int[] bloodPosX, bloodPosY;
	/**
	 * Number of attack animation frames for each monster idx. It ends the ATTACK state and also
	 * divides sprite widths when launch points for idx 6 to 10 are computed.
	 */
	/**
	 * Skill cooldown reloaded into a boss's skilldelay, indexed by idx minus 11, so it needs
	 * entries for idx 11 through 15.
	 */
	/**
	 * Frame count of each idx's attack sheet, indexed by idx. It is passed to DrawCutImage and
	 * also divides the sheet width when flying-monster effects are placed.
	 */
	/**
	 * Three x,y offset pairs from centre for the MENU buttons: entries 0-1, 2-3 and 4-5. It needs
	 * at least six entries.
	 */
	int[] MonAtkFrm, nBossSkillDelay, nPopMenuPos;
	String[] sPriceList_ko, sPriceList_en;
	int[] nSalePer, nCashList;
	String[][] cCartoon_ko, cCartoon_en, cCartoon;

	// ====================================================================
	/*
	 * Declares a package-private SurfaceView subclass that also listens for its surface's lifecycle
	 * callbacks.
	 */


	// ====================================================================
	/*
	 * Defines the central game view: a SurfaceView that holds almost all game state as instance
	 * fields. That state includes bitmap frame tables, campaign progress grids, fixed-size pools of
	 * units, missiles and traps, tuning tables, localized text in four language variants with
	 * destination buffers, and fixed coordinate tables for animated scenes. Java runs every field
	 * initializer, including those written after the constructor, as soon as the superclass
	 * constructor returns. The constructor then fills further text and animation tables, reads the
	 * vibrator and phone line number into static fields, and registers itself as the surface callback.
	 * It creates the GameThread on the same holder, calls Initialize, forces nLanguage to 3, calls
	 * SaveConfigData, and finally runs the five Setc calls in that order.
	 */
	/**
	 * The view is its own SurfaceHolder.Callback: the constructor passes this to addCallback, so
	 * surface lifecycle events arrive on this instance.
	 */
	
	/**
	 * Eighteen rows, the same count as m_sCharInfo, m_sLvup, nOpenSoldier, nSoldierLv and
	 * nTempSoldierLv, so a character index in 0..17 is valid in all of them. Like every Bitmap
	 * array here, its elements stay null until something assigns them.
	 */
	/**
	 * Declared without allocation, so these stay null until assigned.
	 */
	/**
	 * The first index is the soldier id (menu*9+cell, 0..17); the second selects the animation row
	 * drawn on the setup screen.
	 */
	//계급 구분된 전투 중 애니메이션 용 병사 이미지
	//플레이캐릭터 그림
	/**
	 * Indexed [idx][frame]; frame 0's height sets the launch height for idx%9 == 5, and the stdimg
	 * frame gives hit-box height and heal-search width.
	 */
	/**
	 * Sheets per character index, as iChar[idx][k]. In DrawChar, sheet 0 is the attack strip,
	 * sheet 1 the first die strip, sheet 2 the later die strip (and the wait image for type 5),
	 * sheet 3 the thrown image, sheet 4 the wait strip and sheet 5 the walk strip; stdimg picks
	 * the sheet whose height places the health bar, icons and damage numbers.
	 */
	// Character (15: Character, 5:Wait, Alert, Walk, Attack, Victory)
	/**
	 * Indexed [ally idx][stdimg]; the image height sets the vertical extent of an ally's box when
	 * it is tested against missiles.
	 */
	/**
	 * First index is the help page and second is the sprite slot; HELP reads only slots 3 and 4.
	 */
	Bitmap[][] iChar = new Bitmap[18][6];
	/**
	 * 5 x 5 x 11 = 275 frame slots, all null at construction.
	 */
	/**
	 * Monster bitmaps are looked up by monster idx: idx <= 4 uses iMonster[kind][idx][stdimg], idx
	 * 5..10 uses iMonster2[idx-5][stdimg], and anything higher uses iBoss[stdimg].
	 */
	/**
	 * Ground monster frames, indexed [tens digit - 1][units digit - 1][frame 0 to 10]. LoadMonster
	 * fills only frames 1 to 3, 9 and 10.
	 */
	/**
	 * Sheets for regular monsters (idx 0–4), indexed [kind][idx][sheet]. Sheet 1 is used for
	 * attack, 2 and 3 for the two halves of death, 9 for wait and 10 for walk.
	 */
	/**
	 * Indexed [kind][idx][stdimg] for monsters with idx 0..4; those with idx 5..10 use
	 * iMonster2[idx-5], and higher idx use iBoss.
	 */
	Bitmap[][][] iMonster = new Bitmap[5][5][11];
	/**
	 * Four-image sets per row. Row 0 comes from codes ending in 6. Rows 1 to 5 come from codes
	 * ending in 7, or from LoadBoss in odd worlds up to 9.
	 */
	// 몬스터 그림
	/**
	 * Sheets for idx 5–10, indexed by idx-5, so idx 5 is row 0 and idx 10 is row 5. The second
	 * index picks the attack, death or wait/walk sheet.
	 */
	Bitmap[][] iMonster2 = new Bitmap[6][4];
	/**
	 * Array lengths fix the highest frame index each animation can use; an index at or past the
	 * length throws ArrayIndexOutOfBoundsException.
	 */
	/**
	 * LoadBoss writes up to eight entries from index 0 (world 6 loads eight), so this array needs
	 * at least eight slots.
	 */
	/**
	 * Boss sheets (idx 11 and above). Entries are picked by magickind, by stdimg or by fixed
	 * numbers chosen per boss and state.
	 */
	Bitmap[] iBoss = new Bitmap[8];
	// 이미지 변수
	//UI 이미지.
	/**
	 * Effect arrays are read at fixed slots: iUI[11] and iUI[12] for the health bar frame and
	 * fill, iUI[22] for damage digits, and fixed slots of the others for overlays, so reordering
	 * any of these arrays changes what is drawn.
	 */
	/**
	 * The popup code reads iUI[23] as the digit strip for the volume and iUI[28] as an extra image
	 * in HELP.
	 */
	Bitmap[] iUI = new Bitmap[36];
	/**
	 * Pieces used by the popups: frame parts 1, 3, 5 and 7, cursor 9, MENU2 toggles 11 and 12,
	 * menu icons 13 and 14, close button 15, titles 16 and the result sparkle 17.
	 */
	Bitmap[] iPopup = new Bitmap[19];
	Bitmap[] iLogo = new Bitmap[2];
	/***********************************
	 *	    Gaming ...
	 ***********************************/
	Bitmap[] iOpening = new Bitmap[19];
	Bitmap[] iTitle = new Bitmap[20];
	Bitmap[] iMainMenu = new Bitmap[4];
	//Main Menu End
	//WorldMap
	Bitmap[] iWorld = new Bitmap[14];
	//WorldMap End
	//Mission
	Bitmap[] iMission = new Bitmap[6];
	// picture
	/**
	 * Setup-screen images. Their sizes double as hit-box sizes, sometimes divided (width / 6,
	 * width / 3) so only part of the image counts.
	 */
	//장비 관련 설명, 이미지, 배경 등.
	Bitmap[] iSet = new Bitmap[33];
	Bitmap[] iCash = new Bitmap[13];
	// [Images]
	/**
	 * Images for the three result popups, indexed from 0 to 14 across RESULT_WIN, RESULT_LOSE and
	 * RESULT_EXP.
	 */
	Bitmap[] iResult = new Bitmap[17];
	Bitmap[] iEff = new Bitmap[10];
	/**
	 * Frame widths of iEffFire[1] and iEffFire[2] set the horizontal band that the idx%9==4
	 * caster's fire spells cover.
	 */
	Bitmap[] iEffFire = new Bitmap[6];
	Bitmap[] iEffMagic = new Bitmap[2];
	Bitmap[] iEffIce = new Bitmap[3];
	Bitmap[] iEffHeal = new Bitmap[3];
	Bitmap[] iEffHeroHeal = new Bitmap[4];
	Bitmap[] iEffMonAtk = new Bitmap[8];
	Bitmap[] iEffBomb = new Bitmap[10];
	/**
	 * Flying effect images, selected per kind through nPosEff. Their width and height shift the
	 * launch point of idx 6 to 10 missiles.
	 */
	Bitmap[] iEffFly = new Bitmap[7];
	Bitmap[] iEffHeroSkill = new Bitmap[5];
	/**
	 * LoadBoss writes slots 0 to 3, so this array needs at least four entries.
	 */
	Bitmap[] iEffBoss = new Bitmap[4];
	// [Missile_Lightning]
	// Lightning
	Bitmap[] iEffLightning = new Bitmap[5];
	Bitmap[] iEffSpecial = new Bitmap[8];
	Bitmap[] iCartoon = new Bitmap[3];
	Bitmap[] iCount = new Bitmap[2];
	Bitmap[] iTitleNoti = new Bitmap[5];
	
	/**
	 * Zero-filled at construction, like every int array below that is created with new rather than
	 * a literal.
	 */
	int[] nWorldClear = new int[20];
	/**
	 * Ten worlds; the largest count is 10 (indices 4, 8 and 9), which exactly fills a row of
	 * nMissionClear, bBonusMissionOpen and nBonusMissionClear, all 10 x 10. A world with count 5
	 * leaves columns 5..9 of its row unused.
	 */
	/**
	 * Mission counts per world. SetMonOrder sums them to find where a world's missions start in
	 * nMonOrderList.
	 */
	/**
	 * Mission count per world, read at nWorldFocus minus 1. A boss is summoned only on the last
	 * mission, that is, count minus 1.
	 */
	int[] nMissionCnt = {5, 6, 7, 6, 10, 5, 8, 8, 10, 10};
	/**
	 * Rows match nMissionCnt entries and columns match the largest mission count of 10.
	 */
	/**
	 * First index is the mission world (nWorldFocus - 1), second is the mission slot; the value is
	 * the clear count, drawn as stars, and 0 means not cleared.
	 */
	/**
	 * Star count per [world-1][mission], raised (never lowered) to (nResult-1)/20+1, so it stays
	 * in 1..3 once set.
	 */
	int[][] nMissionClear = new int[10][10];
	boolean[][] bBonusMissionOpen = new boolean[10][10];
	int[][] nBonusMissionClear = new int[10][10];
	/**
	 * Indexed by page * 9 + cell. 1 means locked but buyable and 2 means unlocked; a cell can be
	 * focused only when its value is at least 1.
	 */
	// 소환 가능한 유닛
	/**
	 * 0 draws a padlock; 1 shows the icon darkened, priced at CharInfo.price; 2 is upgraded and
	 * priced by nSoldierLv.
	 */
	//[x] : 1이상이면 오픈된 애. 2차원으로 만든 뒤 1차원으로 풀었음. nOpenSoldier[type*9+num] // num : 0~8
	int[] nOpenSoldier = new int[18];
	/**
	 * Same index as nOpenSoldier; upgrades stop once the level reaches 10.
	 */
	// 유닛의 레벨
	/**
	 * Ranges 0..10 here: ten stars are drawn and level 10 dims the upgrade button and zeroes its
	 * price.
	 */
	//[x] : 현재 장착한 애의 등급.
	int[] nSoldierLv = new int[18];
	/**
	 * Evaluates to {1600, 1600, 2400, 1600, 2400}: three entries of 1600 and two of 2400.
	 */
	/**
	 * Indexed by nBGIdx; gives the stage width that bounds scrolling and respawn positions.
	 */
	/**
	 * Width of each stage, indexed by nBGIdx. It is divided by a bitmap width to count how many
	 * copies of a repeating layer are laid end to end.
	 */
	// 스테이지 사이즈
	/**
	 * Indexed by nBGIdx; passed through PtoD, it is both the right edge where walking units leave
	 * and the base of the building position.
	 */
	/**
	 * Stage widths indexed by nBGIdx; they end type 130 shots past the stage end and bound the map
	 * scroll.
	 */
	/**
	 * Indexed by nBGIdx. PtoD of this value gives the stage's right end, which all building hit
	 * tests use.
	 */
	//	============================================================ 성 ==========================================================
	int[] nStageSize = {1280+320, 1280+320, 2560-160, 1280+320, 2560-160};
	/**
	 * Two counters, zero at start.
	 */
	//애니메이션
	/**
	 * Animation counters. Element 0 picks the current frame or rain offset in several stages.
	 * Element 1 indexes the three-entry alpha table of the second stage, so it must stay between 0
	 * and 2.
	 */
	int[] nObjAni = new int[2];
	/**
	 * Five parallel slots: entry i of each of these five arrays belongs to the same moving object.
	 */
	//이벤트 애니
	/**
	 * Positions of the five moving sprites. The first and second stages read indices 0 to 4, so
	 * these arrays need at least five entries.
	 */
	int[] nMoveObjPosX = new int[5];
	int[] nMoveObjPosY = new int[5];
	/**
	 * Positions of the five clouds of the second stage, read at the same index as their frame
	 * numbers in nMoveObjIdx.
	 */
	int[] nMoveObjPosX2 = new int[5];
	int[] nMoveObjPosY2 = new int[5];
	/**
	 * Chooses 0 or 1 for each object in the second set, which uses nMoveObjPosX2 and
	 * nMoveObjPosY2.
	 */
	/**
	 * Per-cloud frame number for the second stage, paired by index with nMoveObjPosX2 and
	 * nMoveObjPosY2.
	 */
	int[] nMoveObjIdx = new int[5];
	
	/**
	 * Three cannon entries; nCannonLv, bCannonSlot and nCannonSlotIdx are parallel and are
	 * mirrored in shape by nTempCannonLv.
	 */
	/*****************************************************
	 ********************캐논업그레이드 정보***********************
	 *****************************************************/
	/**
	 * Entries 0 and 1 go up to 50, and entry 2 up to 8. Each level of entry 2 opens one bSlotOpen
	 * entry.
	 */
	// 캐논 레벨 구분(공격력, 대기속도, 해금)
	/**
	 * [0] and [1] top out at 50 and [2] at 8, the values that dim the cannon upgrade button.
	 */
	//[x] : 포탑 레벨.
	// 대포 레벨 (파워 / 성의 에너지)
	/**
	 * Entry 0 divided by 5 picks the AP gain tier in MoveUI; entry 1 divided by 5 picks the
	 * portal's maximum from nCastleMaxEnergy.
	 */
	int[] nCannonLv = new int[3];
	/**
	 * Parallel to nCannonSlotIdx below: index i of each describes the same slot.
	 */
	// 슬롯 활성화 정보
	// 대포 슬롯 오픈
	boolean[] bCannonSlot = new boolean[3];
	// 참조할 능력의 정보
	// 대포알 슬롯 인덱스
	// 슬롯에 들어가 있는 캐릭터 또는 스펠의 인덱스
	int[] nCannonSlotIdx = new int[3];
	/**
	 * Length is 9 + 60 + 30 + 1 = 100.
	 */
	/****************************************************
	 ********************캐논발사 기록정보********************
	 ****************************************************/
	/**
	 * Holds 50 points as x,y pairs (100 ints); an x of -1 marks an unused point, and both
	 * ClearCannonHistory and the path loop assume at least 100 entries.
	 */
	// 포탄 경로 (x, y 쌍)
	/**
	 * Stores x,y pairs in 50 slots (100 ints); a -1 in the even slot marks a pair as free, and the
	 * first free pair is filled.
	 */
	/**
	 * Flat buffer of x,y pairs; an even entry of -1 marks a free pair.
	 */
	int[] nCannonHistory = new int[9+60+30+1];
	/**
	 * Eleven ascending values from 1000 at index 0 to 10000 at index 10; an index of 11 or more
	 * throws.
	 */
	/********************************************************
	 ********************캐논 특수 게이지정보********************
	 ********************************************************/
	//성게이지
	// 레벨별 성 최대 에너지
	int[] nCastleMaxEnergy = {1000, 1200, 1400, 1800, 2400, 3200, 4200, 5400, 6600, 8000, 10000};
	/**
	 * Five ascending values, 2000 to 8000.
	 */
	/**
	 * Maximum energy of the monster building, indexed by nBGIdx.
	 */
	int[] nCastleMaxEnergy2 = {2000, 3000, 4000, 5000, 8000};
	/**
	 * Two entries; the first dimension of nCastleDmg and nCastleDmgAni is also 2, so index 0 or 1
	 * selects the same side in all three.
	 */
	// 현재 에너지 (0 - 성, 1 - 벽)
	/**
	 * Both arrays below are indexed [side][k]; the side is 0 for the player and 1 for the monster,
	 * and up to five numbers per side are shown, with an age of -1 meaning unused.
	 */
	// 0 플레이어 1 몬스터
	/**
	 * Element 1 must be above 0 before a unit in reach treats the enemy building as something to
	 * attack.
	 */
	/**
	 * MoveMonster spawns only while index 1 is above zero. When index 0 is at or below zero, WAIT
	 * and WALK monsters stop looking for targets and keep walking.
	 */
	// 0:헤로도토스 진지 체력     1:상대방 진지 체력
	/**
	 * [0] is the portal that monsters attack, [1] the building that allies attack; damage goes
	 * through SetDmg(10,...) and SetDmg(20,...) respectively, and each is only attacked while
	 * above 0.
	 */
	//0:포탈, 1:몬스터성
	int[] nCastleEnergy = new int[2];
	/**
	 * Each side has 4 + 1 = 5 damage and animation cells.
	 */
	/**
	 * Row 0 is the portal and row 1 the monster building, with five damage-number slots each; -1
	 * in nCastleDmgAni marks a free slot.
	 */
	int[][] nCastleDmg = new int[2][4+1];
	int[][] nCastleDmgAni = new int[2][4+1];
	
	/**
	 * Eight slots; bSlotOpen, nSlotIdx and nSlotTime are parallel, and bTempSlotOpen has the same
	 * length.
	 */
	//[x] : 슬롯이 개방된 상태면 true.
	boolean[] bSlotOpen = new boolean[8];
	/**
	 * nSlotIdx needs at least 8 entries, with -1 marking an empty slot. nMissionCnt holds the
	 * mission count per world, indexed by world minus one. nTutoState entries go from 0 to 1 when
	 * a tutorial step becomes due.
	 */
	/**
	 * Eight slot entries, where -1 means empty. Tapping a filled slot on pages 0, 1, 4 or 5 sets
	 * it back to -1.
	 */
	// 장착 슬롯
	/**
	 * Ids 9..99 get the orange slot frame, and soldier ids 0..17 draw their icon as id%9.
	 */
	//[x]장착한 병사의 번호(0~8값 : 구식, 9~17: 신식 / 100~: 아이템 / 200~202: 캐시 아이템)
	// 아이템 슬롯
	/**
	 * Each of the 8 entries is a row index into iChar (0 to 17) or -1 for an empty slot.
	 */
	//selected character per slot
	// negative when empty
	int[] nSlotIdx = new int[8];
	// 아이템 충전 시간
	// 0 ready, 1~ gage filling
	int[] nSlotTime = new int[8];
	
	/**
	 * Two zeroed long values.
	 */
	long[] nTestTime = new long[1+1];
		
	/**
	 * Only m_sHero is constructed here. CharInfo, Char, Levelup, HeroInfo, MonInfo, Monster,
	 * Missile and Trap arrays hold nulls until each element is assigned.
	 */
	/**
	 * Indexed by unit type; InitCharBaseInfo writes slots 0 to 17, so the array needs at least 18
	 * entries before that call.
	 */
	/**
	 * Indexed by soldier id; its stats are added to m_sLvup's to size the gauges.
	 */
	//[x] : 설정화면 중 선택한 병사의 능력치(ex : gage)
	/**
	 * Indexed by Char.idx; supplies the attack cooldown (atkfrm) and the gravity added per tick
	 * (weight).
	 */
	CharInfo[] m_sCharInfo = new CharInfo[18];
	/**
	 * Fixed capacity of 100 characters; the monster, missile and trap pools below use the same
	 * capacity.
	 */
	/**
	 * The entity arrays and stat tables below are declared only, so they are null until allocated.
	 */
	//Data
	/**
	 * At least 100 slots, all visited every tick whether or not exist is set.
	 */
	/**
	 * Indexed by nID; only slots with exist set are drawn. DrawChar also scans slots 0 to 99 for
	 * healers, so the array must hold at least 100 entries.
	 */
	/**
	 * 100 character slots searched for targets. The hero is checked separately and, once chosen,
	 * is recorded as target index 100.
	 */
	/**
	 * Read only by the bomb cases, which index it with a missile's target to draw the blast at
	 * that character's position rather than at the missile's.
	 */
	/**
	 * Slots 0 to 99 are scanned by MoveTrap; a trap's target stores a character slot index
	 * unchanged, so 0 to 99 means a character.
	 */
	/**
	 * Allied units; behaviour keys on idx%9, so idx and idx+9 act alike, as missiles 100/110 and
	 * 101/111 use CharInfo 1/10 and 5/14.
	 */
	//	============================================================================================================================	
	Char[] m_sChar = new Char[100];
	//[x] : 설정화면 중 선택한 병사의 강화 능력치(ex : gage)
	// 업그레이드 정보
	Levelup[] m_sLvup = new Levelup[18];	
	/**
	 * InitHeroBaseInfo writes rows 0 to 2, so at least three entries are needed.
	 */
	// 영웅 정보
	/**
	 * Indexed by the hero's idx; only maxhp is read, to decide whether the hero needs healing.
	 */
	/**
	 * DrawChar reads only m_sHeroInfo[2].skilldelay[1] here, to time the area heal of hero type 2.
	 */
	HeroInfo[] m_sHeroInfo = new HeroInfo[3];
	//설정화면의 영웅 정보
	// 영웅
	/**
	 * Can be chosen as a heal target; it is then recorded as target 100, one past the last m_sChar
	 * slot.
	 */
	/**
	 * Its idx, magic, magicani, skill, skillfrm and target slots decide whether a hero heal effect
	 * is drawn on a character.
	 */
	/**
	 * The single hero, who can be targeted and can receive the slow, sleep and icy effects set in
	 * this file.
	 */
	/**
	 * RESULT_EXP reads its lv (level digits and the level-50 check), idx (portrait frame and
	 * sprite choice) and exp (fill of the bar as a percentage).
	 */
	Hero m_sHero = new Hero();
	/**
	 * Sixteen monster kinds, matching the sixteen entries of MonAtkFrm set in the constructor.
	 */
	/**
	 * InitMonInfo writes rows 0 to 15, so this needs at least 16 entries.
	 */
	/**
	 * Indexed two ways: by a monster's idx (atkfrm is the attack-delay cap) and by a spawn order's
	 * ones digit minus one (makedelay is the spawn interval).
	 */
	MonInfo[] m_sMonInfo = new MonInfo[16];
	// 몬스터
	/**
	 * At least 100 slots; only entries with exist set and hp above 0 are hit or targeted.
	 */
	/**
	 * Fixed pool of 100 monster slots. A slot is live while exist is true, and it is cleared by
	 * walking past x 0 or by finishing the DIE animation.
	 */
	/**
	 * Monster slots that DrawMonster reads by index. A slot is drawn only when its exist flag is
	 * set.
	 */
	/**
	 * Both pools are walked over indexes 0 to 99, so each needs at least 100 non-null elements.
	 */
	/**
	 * Slots 0 to 99 are scanned by MoveTrap; a trap target of j + 100 refers to monster slot j.
	 */
	Monster[] m_sMonster = new Monster[100];		
	/**
	 * nMonOrder and nMonMake both have 9 + 1 = 10 entries.
	 */
	/**
	 * Monster codes for the current mission, padded with -1. It must hold at least seven entries,
	 * the length of the longest list.
	 */
	/**
	 * Ten spawn queue entries, with -1 marking an unused slot. The ones digit picks the stat row
	 * and the tens digit shortens the spawn delay, and the whole value is passed to SetMonster.
	 */
	/**
	 * Ten queue entries, where -1 means empty; the ones digit minus 1 is the monster type and the
	 * tens digit minus 1 is its tier.
	 */
	int[] nMonOrder = new int[9+1];
	/**
	 * Per-code counters, cleared whenever SetMonOrder rebuilds the monster order.
	 */
	/**
	 * Per-queue-slot frame counter. It grows by one each tick and returns to 0 whenever that slot
	 * spawns.
	 */
	int[] nMonMake = new int[9+1];
	// 미사일 (공격에 사용하는 모든 물건)
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	Missile[] m_sMissile = new Missile[100];
	/**
	 * Pool of 100 reusable slots filled by SetTrap; a slot is live while exist is true, and
	 * MoveTrap frees it by clearing exist.
	 */
	Trap[] m_sTrap = new Trap[100];
	
	/**
	 * nItemPrice, nItemDmg, nItemAP and nItemDelay are parallel nine-entry tables. Index i matches
	 * row i of the item text tables and bItemBuy[i]. For example, index 4 gives price 100000,
	 * damage 1000, AP 50 and delay 120, and English row 4 describes instant kill. Indices 2, 7 and
	 * 8 carry damage 0, matching their debuff and buff descriptions.
	 */
	//아이템을 살 수 있는 보석 가격.
	int[] nItemPrice = {1000, 5000, 10000, 50000, 100000, 100000, 30000, 2000, 20000};
	// 아이템 딜레이
	/**
	 * Indexed by missile idx-400; slots 0, 1, 3 and 6 are read here.
	 */
	int[] nItemDmg = {5, 15, 0, 12, 1000, 20, 30, 0, 0}, nItemAP = {2, 4, 20, 12, 50, 24, 6, 6, 6}, nItemDelay = {20, 200, 20, 100, 120, 40, 20, 20, 20};
	
	/**
	 * Nine rows with differing lengths; the last row has four strings, one of the reasons
	 * cItemExplain is four wide.
	 */
	// 아이템 관련
	String[][] cItemExplain_ko = {{"\ud654\uc5fc \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\uacf5\uaca9\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\ubd88\ubc14\ub2e4\ub97c \uc0dd\uc131\ud569\ub2c8\ub2e4."},
			{"\uc5bc\uc74c \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ub3d9\uacb0\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uc801\uc744 \uc5bc\uc74c\uc5d0 \uac00\ub461\ub2c8\ub2e4."},
			{"\uc12c\uad11 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ub514\ubc84\ud504\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uc801\uc744 \ud6c4\ud1f4\ud558\uac8c \ub9cc\ub4ed\ub2c8\ub2e4."},
			{"\ubc88\uac1c \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ub9c8\ube44\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uc801\uc774 \uc6c0\uc9c1\uc774\uc9c0 \ubabb\ud569\ub2c8\ub2e4."},
			{"\uc9c0\uc9c4 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\uc989\uc0ac\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uc801\uc744 \uc989\uc0ac\uc2dc\ud0b5\ub2c8\ub2e4."},
			{"\uc9c0\ub8b0 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\uc7a5\uce58\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\ubc1f\uc73c\uba74 \ud3ed\ubc1c\ud569\ub2c8\ub2e4."},
			{"\ud68c\ubcf5 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ud68c\ubcf5\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uccb4\ub825\uc744 \ud68c\ubcf5\uc2dc\ucf1c\uc90d\ub2c8\ub2e4."},
			{"\ub454\ud654 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ub514\ubc84\ud504\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uc774\ub3d9 \uc18d\ub3c4\uac00 \ud558\ub77d\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ub9c8\ubc95\uc774 \ub4e4\uc5b4\uc788\ub294", "\ubc84\ud504\ud615 \ud3ec\ud0c4\uc785\ub2c8\ub2e4.", "\uacf5\uaca9\ub825\uc774 \uc0c1\uc2b9\ud569\ub2c8\ub2e4.", "(\uadfc\uc811 \ubcd1\uc0ac \uc804\uc6a9)"}};	
	/**
	 * Row lengths vary: row 4 has four strings and row 5 only two, so any code reading these rows
	 * must stop at each row's own length.
	 */
	String[][] cItemExplain_en = {{"Has flame magic", "attack type shells.", "create the fire sea."}, {"Has ice magic freezing", "type shells. traps", "enemies on the ice."}, {"Has flash magic", "debuff type shells.", "make enemies retreat."},
			{"Has lightning magic", "paralysis type shells.", "enemies can\u2019t  move."}, {"Has earthquake magic", "killed instantly type", "shells. enemies will die", "immediately."}, {"Has mine magic", "equip type shells."},
			{"Has recovery magic", "recovery type shells.", "recover the strength."}, {"Has slowdown magic", "debuff type shells.", "falling move speed."}, {"Has tighten magic", "buff type shells.", "increase attack speed."}};
	String[][] cItemExplain_jp = {{"\u706b\u708e\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u653b\u6483\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u706b\u306e\u6d77\u3092\u751f\u6210\u3057\u307e\u3059\u3002"},
			{"\u6c37\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u51cd\u7d50\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u6575\u3092\u6c37\u306b\u9589\u3058\u8fbc\u3081\u307e\u3059\u3002"},
			{"\u9583\u5149\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u30c7\u30d0\u30d5\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u6575\u3092\u5f8c\u9000\u3055\u305b\u307e\u3059\u3002"},
			{"\u7a32\u59bb\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u9ebb\u75fa\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u6575\u3092\u52d5\u3051\u306a\u304f\u3057\u307e\u3059\u3002"},
			{"\u5730\u9707\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u5373\u6642\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u6575\u3092\u5373\u6b7b\u3055\u305b\u307e\u3059\u3002"},
			{"\u5730\u96f7\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u88c5\u7f6e\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u8e0f\u3080\u3068\u7206\u767a\u3057\u307e\u3059\u3002"},
			{"\u56de\u5fa9\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u56de\u5fa9\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u4f53\u529b\u3092\u56de\u5fa9\u3055\u305b\u307e\u3059\u3002"},
			{"\u920d\u5316\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u30c7\u30d0\u30d5\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u79fb\u52d5\u901f\u5ea6\u304c\u4e0b\u843d\u3057\u307e\u3059\u3002"},
			{"\u5f37\u5316\u9b54\u6cd5\u304c\u8fbc\u3081\u3089\u308c\u305f", "\u30d0\u30d5\u578b\u7832\u5f3e\u3067\u3059\u3002", "\u653b\u6483\u901f\u5ea6\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002"}};
	String[][] cItemExplain_ch = {{"\u5177\u6709\u706b\u7130\u9b54\u6cd5\u7684", "\u653b\u51fb\u578b\u70ae\u5f39\u3002", "\u5f62\u6210\u706b\u6d77\u3002"},
			{"\u5177\u6709\u7ed3\u51b0\u9b54\u6cd5\u7684", "\u51bb\u7ed3\u578b\u70ae\u5f39\u3002", "\u628a\u654c\u4eba\u56f0\u5728\u51b0\u4e2d\u3002"},
			{"\u5177\u6709\u95ea\u5149\u9b54\u6cd5\u7684", "\u51cf\u76ca\u578b\u70ae\u5f39\u3002", "\u8ba9\u654c\u4eba\u540e\u9000\u3002"},
			{"\u5177\u6709\u95ea\u7535\u9b54\u6cd5\u7684", "\u9ebb\u75f9\u578b\u70ae\u5f39\u3002", "\u8ba9\u654c\u4eba\u65e0\u6cd5\u52a8\u5f39\u3002"},
			{"\u5177\u6709\u5730\u9707\u9b54\u6cd5\u7684", "\u5373\u6bd9\u578b\u70ae\u5f39\u3002", "\u8ba9\u654c\u4eba\u7acb\u5373\u6bd9\u547d\u3002"},
			{"\u5177\u6709\u5730\u96f7\u9b54\u6cd5\u7684", "\u88c5\u7f6e\u578b\u70ae\u5f39\u3002", "\u8e29\u5230\u5c31\u4f1a\u7206\u70b8\u3002"},
			{"\u5177\u6709\u6062\u590d\u9b54\u6cd5\u7684", "\u6062\u590d\u578b\u70ae\u5f39\u3002", "\u80fd\u8ba9\u4f53\u529b\u6062\u590d\u539f\u72b6\u3002"},
			{"\u5177\u6709\u949d\u5316\u9b54\u6cd5\u7684", "\u51cf\u76ca\u578b\u70ae\u5f39\u3002", "\u79fb\u52a8\u901f\u5ea6\u51cf\u6162\u3002"},
			{"\u5177\u6709\u5f3a\u5316\u9b54\u6cd5\u7684", "\u589e\u76ca\u578b\u70ae\u5f39\u3002", "\u653b\u51fb\u901f\u5ea6\u4e0a\u5347\u3002"}};
	/**
	 * A 9 x 4 buffer whose elements start null; four columns fit the longest row of any item text
	 * table.
	 */
	/**
	 * Holds only a reference to one of the four language tables above; SetcItemExplain swaps the
	 * reference, so the chosen table must already be filled.
	 */
	//아이템 설명글
	String[][] cItemExplain = new String[9][4];
	
	/**
	 * Nine prices parallel to the nine cash text rows. English row 0 says it pays 1000 and row 1
	 * says 3000, matching nCashPrice[0] = 1000 and nCashPrice[1] = 3000.
	 */
	/**
	 * Indexed by nSetPage*9+nSetFocus, the same key as cCashExplain.
	 */
	//설명에 나온 상품들의 가격
	int[] nCashPrice = {1000, 3000, 1000, 1000, 800, 3000, 4000, 5000, 5000};	
	// 캐쉬 아이템 관련
	String[][] cCashExplain_ko = {{"1,000CASH\ub97c \uc9c0\ubd88\ud558\uc5ec", "25,000GOLD\ub97c \ubc1b\uc2b5\ub2c8\ub2e4.", "\uad6c\ub9e4 \uc989\uc2dc \uc9c0\uae09\ub429\ub2c8\ub2e4."},
			{"3,000CASH\ub97c \uc9c0\ubd88\ud558\uc5ec", "100,000GOLD\ub85c \ubc1b\uc2b5\ub2c8\ub2e4.", "\uad6c\ub9e4 \uc989\uc2dc \uc9c0\uae09\ub429\ub2c8\ub2e4."},
			{"\ud50c\ub808\uc774 \uc911 \uc0ac\ub9dd\ud55c \uc601\uc6c5\uc744", "\uc989\uc2dc \ubd80\ud65c\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.", "(5\uac1c)"},
			{"\uc2ac\ub86f\uc5d0 \uc7a5\ucc29\ud558\uc5ec \uc0ac\uc6a9", "\ud558\ub294 AP\ud3ec\uc158(5\uac1c)\uc785\ub2c8\ub2e4.", "AP \ud68c\ubcf5\ub7c9\uc774 \uc99d\uac00\ud569\ub2c8\ub2e4."},
			{"\uc2ac\ub86f\uc5d0 \uc7a5\ucc29\ud558\uc5ec \uc0ac\uc6a9", "\ud558\ub294 HP\ud3ec\uc158(5\uac1c)\uc785\ub2c8\ub2e4.", "HP\uac00 \ud68c\ubcf5\ub429\ub2c8\ub2e4."},
			{"\uc2ac\ub86f\uc5d0 \uc7a5\ucc29\ud558\uc5ec \uc0ac\uc6a9", "\ud558\ub294 \ub300\ud3ec \uc2a4\ud0ac\uc785\ub2c8\ub2e4.", "10\ubc1c\uc758 \ud3ec\ud0c4\uc744 \uc3e9\ub2c8\ub2e4."},
			{"\ubc88\uac1c\ub97c \uc0ac\uc6a9\ud558\uc5ec", "\uc801\uc744 \uacf5\uaca9\ud569\ub2c8\ub2e4.", "\ub4dc\ub798\uadf8\ub97c \ud1b5\ud574 \uc774\ub3d9\ud569\ub2c8\ub2e4."},
			{"\ub300\ud3ec\uc758 POWER, BUILD", "\uac15\ud654 \ub808\ubca8\uc774 \uc0c1\uc2b9\ud569\ub2c8\ub2e4.", "\uad6c\ub9e4 \uc989\uc2dc \uac15\ud654\ub429\ub2c8\ub2e4."},
			{"\ud604\uc7ac \uc601\uc6c5\uacfc \uc774\ubcc4\ud558\uace0", "\ub2e4\ub978 \uc601\uc6c5\uacfc \uacc4\uc57d\ud569\ub2c8\ub2e4.", "\ub808\ubca8\uc740 \ubcf4\uc874\ub429\ub2c8\ub2e4."}};
	/**
	 * Row 8 holds five strings, the longest cash row, which is why cCashExplain is five wide.
	 */
	String[][] cCashExplain_en = {{"Paying 1000CASH", "receive 25000GOLD.", "Will be paid", "immediately."}, {"Paying 3000CASH", "receive 100000GOLD.", "Will be paid", "immediately."}, {"When playing", "died a hero", "can be resurrect.", "(5EA)"},
			{"Equip in the slot that", "used AP potion(5EA).", "AP recovery", "will increase."}, {"Equip in the slot that", "used HPpotion(5EA).", "HP will recover."}, {"Equip in the slot that", "used cannon skill.", "shoot 10 shells."},
			{"Using lightning to", "attack the enemies.", "Through drag to move."}, {"Cannon POWER,BULID", "increase tighten level.", "Will be tighten", "immediately."}, {"Break up with", "present hero", "and contract with", "another hero.", "level will preserve."}};
	String[][] cCashExplain_jp = {{"1,000CASH\u3092\u652f\u6255\u3044\u3001", "25,000G\u3092\u53d7\u9818\u3057\u307e\u3059\u3002", "\u8cfc\u5165\u6642\u306b\u652f\u7d66\u3055\u308c\u307e\u3059\u3002"},
			{"3,000CASH\u3092\u652f\u6255\u3044\u3001", "100,000G\u3092\u53d7\u9818\u3057\u307e\u3059\u3002", "\u8cfc\u5165\u6642\u306b\u652f\u7d66\u3055\u308c\u307e\u3059\u3002"},
			{"\u30d7\u30ec\u30a4\u4e2d\u306b\u6b7b\u4ea1\u3057\u305f", "\u82f1\u96c4\u3092\u5373\u6642\u5fa9\u6d3b", "\u3067\u304d\u307e\u3059\u3002(5EA)"},
			{"\u30b9\u30ed\u30c3\u30c8\u306b\u88c5\u7740\u3057\u3066\u4f7f\u7528", "\u3059\u308bAP\u30dd\u30fc\u30b7\u30e7\u30f3(5\u500b)", "AP\u56de\u5fa9\u91cf\u304c\u5897\u52a0\u3057\u307e\u3059\u3002"},
			{"\u30b9\u30ed\u30c3\u30c8\u306b\u88c5\u7740\u3057\u3066\u4f7f\u7528", "\u3059\u308bHP\u30dd\u30fc\u30b7\u30e7\u30f3(5\u500b)", "HP\u304c\u56de\u5fa9\u3055\u308c\u307e\u3059\u3002"},
			{"\u30b9\u30ed\u30c3\u30c8\u306b\u88c5\u7740\u3057\u3066\u4f7f\u7528", "\u3059\u308b\u5927\u7832\u30b9\u30ad\u30eb\u3067\u3059\u3002", "10\u767a\u306e\u7832\u5f3e\u3092\u6483\u3061\u307e\u3059\u3002"},
			{"\u96f7\u3092\u4f7f\u7528\u3057\u3066", "\u6575\u3092\u653b\u6483\u3057\u307e\u3059\u3002", "\u30c9\u30e9\u30c3\u30b0\u3067\u79fb\u52d5\u3067\u304d\u307e\u3059\u3002"},
			{"\u5927\u7832\u306ePOWER\u3001 BUILD", "\u5f37\u5316\u30ec\u30d9\u30eb\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002", "\u8cfc\u5165\u6642\u3001\u5f37\u5316\u3055\u308c\u307e\u3059\u3002"},
			{"\u82f1\u96c4\u3068\u306e\u5951\u7d04\u3092\u89e3\u9664\u3057", "\u9055\u3046\u82f1\u96c4\u3068\u5951\u7d04\u3057\u307e\u3059\u3002", "\u30ec\u30d9\u30eb\u306f\u4fdd\u5b58\u3055\u308c\u307e\u3059\u3002"}};	
	String[][] cCashExplain_ch = {{"\u4ed81,000\u6e38\u620f\u73b0\u91d1", "\u5f9725,000\u91d1\u5e01\u3002", "\u8d2d\u4e70\u540e\u7acb\u5373\u5151\u73b0\u3002"},
			{"\u4ed83,000\u6e38\u620f\u73b0\u91d1", "\u5f97100,000\u91d1\u5e01\u3002", "\u8d2d\u4e70\u540e\u7acb\u5373\u5151\u73b0\u3002"},
			{"\u80fd\u8ba9\u6218\u6597\u4e2d\u6b7b\u4ea1\u7684\u82f1\u96c4", "\u7acb\u5373\u590d\u6d3b\u3002", "(5\u4e2a)"},
			{"\u5b89\u88c5\u4e8e\u6761\u5b54\u4e2d\u4f7f\u7528\u7684", "AP\u70b9(5\u4e2a)\u3002", "AP\u6062\u590d\u91cf\u589e\u52a0\u3002"},
			{"\u5b89\u88c5\u4e8e\u6761\u5b54\u4e2d\u4f7f\u7528\u7684", "HP\u70b9(5\u4e2a)\u3002", "\u80fd\u6062\u590dHP\u3002"},
			{"\u5b89\u88c5\u4e8e\u6761\u5b54\u4e2d\u4f7f\u7528\u7684", "\u5927\u70ae\u6280\u672f\u3002", "\u80fd\u6253\u51fa10\u53d1\u70ae\u5f39\u3002"},
			{"\u7528\u95ea\u7535", "\u653b\u51fb\u654c\u4eba\u3002", "\u7528\u6258\u52a8\u6765\u91ca\u653e\u3002"},
			{"\u5927\u70ae\u7684POWER\u3001BUILD", "\u589e\u5f3a\u7ea7\u522b\u4e0a\u5347\u3002", "\u8d2d\u4e70\u540e\u7acb\u5373\u589e\u5f3a\u3002"},
			{"\u4e0e\u73b0\u5728\u7684\u82f1\u96c4\u5206\u624b\uff0c", "\u4e0e\u65b0\u7684\u82f1\u96c4\u7b7e\u7ea6\u3002", "\u7ea7\u522b\u4fdd\u6301\u4e0d\u53d8\u3002"}};
	/**
	 * A 9 x 5 buffer of nulls until filled.
	 */
	//상품 설명글
	String[][] cCashExplain = new String[9][5];
	
	/**
	 * One flag per item, aligned with the nine item tables.
	 */
	//아이템을 구매했는지 여부.
	boolean[] bItemBuy = new boolean[9];
	/**
	 * Five zeroed counters.
	 */
	/**
	 * Entries 0..2 are counts capped at 99; entries 3 and 4 are one-time flags holding 0 or 1.
	 */
	/**
	 * [0]..[2] are stack counts capped at 99; [3] and [4] are one-time goods where 1 means owned.
	 */
	//캐시 아이템 보유 정보
	int[] nCashItem = new int[5];
	/**
	 * [0] holds the stage start in milliseconds, [1] the elapsed time measured at the win.
	 */
	/**
	 * Entry 0 is the start time in milliseconds; entry 1 is the elapsed time in milliseconds,
	 * shown while the win popup is up.
	 */
	long[] nResultTime = new long[2];
	/**
	 * Eight zeroed tutorial state values.
	 */
	// 변수
	/**
	 * [2] steps the hero tutorial (0..7, -1 when off), [3] the item tutorial (1..3) and [4] the
	 * cannon tutorial (1..3).
	 */
	//(x)튜토리얼 진행 단계
	/**
	 * The tutorial arrow appears when nTutoState[5] is 3 and moves diagonally 5 units per step of
	 * nTutoAni.
	 */
	/**
	 * Entry 5 selects the tutorial pointer (1 on the hero button, 2 on the first skill); entry 6
	 * becomes 1 once the AP or portal tutorial popup has been shown.
	 */
	/**
	 * Only entries 5, 6 and 7 are read, in that order of priority, to pick the tutorial text.
	 */
	int[] nTutoState = new int[8];
	/**
	 * nDrawOrderIdx and nDrawOrderY are parallel, both 201 long, so an entry at index i in one
	 * pairs with index i in the other.
	 */
	// 주인공포함
	int[] nDrawOrderIdx = new int[201];
	// 0~99 성,부하 100~199 몬스터 200 주인공
	int[] nDrawOrderY = new int[201];
	
	// -1 marks an empty cell of each bonus game row
	/*****************************************************
	 ****************보너스변수************************
	 ******************************************************/
	/**
	 * Row is the world (nWorldFocus - 1) and column the mission; the stored value 0, 1 or 2 picks
	 * which bonus game runs.
	 */
	int[][] nBonusGameList = {{-1, -1, 0, -1, -1, -1, -1, -1, -1, -1}, {-1, 0, -1, 1, -1, -1, -1, -1, -1, -1}, {-1, 2, -1, 0, -1, -1, -1, -1, -1, -1},
			{-1, 0, -1, -1, 2, -1, -1, -1, -1, -1}, {-1, 0, -1, -1, 1, -1, -1, -1, -1, -1}, {-1, -1, 0, -1, -1, -1, -1, -1, -1, -1},
			{-1, -1, -1, -1, 1, 0, 2, -1, -1, -1}, {-1, 1, -1, 0, -1, 2, -1, -1, -1, -1}, {0, -1, -1, -1, 2, -1, -1, 1, -1, -1},
			{-1, 0, -1, -1, 2, -1, -1, 1, -1, -1}};
	
	/**
	 * These three arrays copy the shapes of nCannonLv, bSlotOpen and nSoldierLv: 3, 8 and 18
	 * entries.
	 */
	int[] nTempCannonLv = new int[3];
	boolean[] bTempSlotOpen = new boolean[8];
	int[] nTempSoldierLv = new int[18];
	
	/**
	 * Eighteen strictly ascending positions.
	 */
	int[] nBonusGameMineX = {290, 340, 454, 504, 554, 604, 654, 704, 818, 868, 918, 968, 1082, 1196, 1246, 1360, 1474, 1524};
	/**
	 * nBonusGameLandX and nBonusGameLandScore are parallel: positions rise from 390 to 1410 while
	 * scores fall from 900 to 100. For example, position 390 pairs with 900 and 1410 with 100.
	 */
	int[] nBonusGameLandX = {390, 754, 1018, 1132, 1296, 1410};
	int[] nBonusGameLandScore = {900, 600, 500, 300, 200, 100};
	/**
	 * Ten entries each for nBonusGameGetScore and nBonusGameCharFrm.
	 */
	int[] nBonusGameGetScore = new int[10];
	int[] nBonusGameCharFrm = new int[10];
	/**
	 * A 25 x 7 grid of zeros.
	 */
	int[][] nBonusCoin = new int[25][7];
	/**
	 * Seven ascending positions.
	 */
	int[] nBonusGame2MineX = {400, 480, 600, 900, 1000, 1200, 1400};
	/**
	 * nCoin, nCoinX and nCoinY are parallel, 100 entries each.
	 */
	int[] nCoin = new int[100];
	int[] nCoinX = new int[100];
	int[] nCoinY = new int[100];
	
	/**
	 * Scene tables hold even counts of values that read naturally as x, y pairs. op_waves1 has 40
	 * values, so 20 pairs, and its second value of every pair is 295.
	 */
	/**
	 * Each op_* table is a flat list of x,y pairs read at frame*2 and frame*2+1, so it needs a
	 * pair for every frame value that reaches it.
	 */
	int[] op_waves1 = {40, 295, 56, 295, 61, 295, 70, 295, 86, 295, 95, 295, 103, 295, 106, 295, 95, 295, 86, 295, 76, 295, 66, 295, 40, 295, 58, 295, 65, 295, 69, 295, 86, 295, 83, 295, 73, 295, 52, 295};
	/**
	 * Forty values, 20 pairs, with small variation around the same area.
	 */
	int[] op1_ship = {293, 315, 310, 319, 305, 315, 311, 312, 311, 317, 311, 319, 297, 320, 301, 319, 305, 316, 311, 312, 311, 317, 303, 319, 293, 316, 301, 319, 305, 316, 311, 312, 312, 317, 316, 321, 302, 327, 292, 313};
	/**
	 * Forty values whose second member is always 350.
	 */
	int[] op_waves2 = {129, 350, 119, 350, 111, 350, 97, 350, 93, 350, 83, 350, 92, 350, 96, 350, 114, 350, 126, 350, 116, 350, 168, 350, 139, 350, 119, 350, 111, 350, 97, 350, 74, 350, 88, 350, 103, 350, 113, 350};
	/**
	 * Six values, three pairs.
	 */
	int[] op_wildgoose = {526, 109, 506, 88, 516, 98};
	int[] op1_man = {318, 253, 326, 256, 329, 254, 335, 250, 259, 254, 249, 306};
	/**
	 * Four values, two pairs.
	 */
	int[] op1_mark = {306, 230, 297, 220};
	/**
	 * Eight values, four pairs.
	 */
	int[] op1_shark = {168, 363, 193, 349, 211, 337, 220, 327};
	int[] op2_spark = {108, 159, 181, 226};
	/**
	 * Sixteen values, eight pairs.
	 */
	int[] op2_fire = {289, 269, 295, 271, 302, 270, 319, 269, 309, 269, 311, 273, 298, 280, 300, 269};
	/**
	 * Pairs step diagonally: (32, 333), (52, 353), (73, 373), (92, 393), (112, 413), (153, 453).
	 */
	int[] op2_rain = {32, 333, 52, 353, 73, 373, 92, 393, 112, 413, 153, 453};
	/**
	 * Twenty-eight values with the second member of each pair fixed at 295.
	 */
	int[] op_waves3 = {132, 295, 124, 295, 122, 295, 117, 295, 112, 295, 102, 295, 72, 295, 66, 295, 24, 295, 77, 295, 86, 295, 92, 295, 108, 295, 119, 295};
	int[] op3_ship = {132, 318, 132, 315, 136, 318, 140, 318, 144, 319, 151, 316, 154, 312, 161, 312, 163, 316, 167, 317, 165, 316, 153, 314, 149, 316, 143, 318};
	/**
	 * First members are zero or negative, reaching 0 at the eighth pair; the second member is
	 * always 364.
	 */
	int[] op_waves4 = {-78, 364, -64, 364, -56, 364, -42, 364, -34, 364, -28, 364, -16, 364, 0, 364, -8, 364, -10, 364, -32, 364, -34, 364, -38, 364, -58, 364};
	int[] op_wildgoose2 = {340, 82, 325, 74, 329, 72};
	int[] op3_shark = {293, 350, 293, 347, 297, 350, 301, 350, 305, 350, 312, 348, 315, 344, 322, 344, 324, 347, 327, 349, 326, 348, 314, 346, 310, 348, 304, 350};
	
	/**
	 * Boss and warrior tables hold four or eight values. ta_logo_1 holds twelve, with its first
	 * member fixed at 19.
	 */
	int[] ta_bossback = {-136, 0, 0, 0};
	int[] ta_boss_1 = {-61, 21, 73, 21};
	int[] ta_boss_2 = {-73, 23, 15, 23};
	int[] ta_boss_3 = {-31, 161, 84, 161};
	int[] ta_warrior_back = {680, 317, 407, 317, 414, 317, 407, 317};
	int[] ta_warrior_1 = {636, 285, 481, 285, 501, 285, 483, 285};
	int[] ta_warrior_2 = {657, 14, 502, 14, 523, 14, 504, 14};
	int[] ta_warrior_3 = {800, 480, 686, 320, 707, 320, 688, 320};
	int[] ta_warrior_4 = {711, 406, 553, 406, 577, 406, 558, 406};
	int[] ta_logo_1 = {19, -159, 19, 165, 19, 160, 19, 191, 19, 175, 19, 175};
	
	/**
	 * Field initializers, including the world tables and iTitleNotiy written below, have already
	 * run when the body starts. The body builds the text and animation tables first, then reads
	 * system services, then wires the surface and thread. Initialize is called before nLanguage is
	 * set, and the Setc calls come last.
	 */
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Twenty-four rows of up to five strings, stored into the same-named field.
		cSetExplain_ko = new String[][]{{"\uae30\ubcf8 \uadfc\uc811 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\ud68c\uc804'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\uc6d0\uac70\ub9ac \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\uc9c0\uc6d0'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\ubc29\uc5b4 \uc804\ubb38 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\ub3cc\uc9c4'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\uace0\uc18d \uadfc\uc811 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\ub3c4\ub9dd'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\uacf5\uaca9 \ub9c8\ubc95 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\uc774\ub3d9'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\ubc94\uc704 \uc6d0\uac70\ub9ac \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\ub099\ud558'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\ubc94\uc704 \uacf5\uaca9 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\uc810\ud504'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\uce58\ub8cc \ub9c8\ubc95 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\ubc29\uc5b4'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\ucd5c\uac15 \uacf5\uaca9 \ubcd1\uc0ac", "\uac15\ud654 \ub808\ubca8 5\uc5d0", "\ub3c4\ub2ec\ud558\uba74 '\uac70\ub300'", "\uc2a4\ud0ac\uc744 \uc0ac\uc6a9\ud560", "\uc218 \uc788\uc2b5\ub2c8\ub2e4."},
			{"\uac15\ud654 \uadfc\uc811 \ubcd1\uc0ac", "\uc77c\ubc18 \uac80\uc0ac\ubcf4\ub2e4\ub3c4", "\ube60\ub978 \uacf5\uaca9 \uc18d\ub3c4\ub97c", "\uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \uc6d0\uac70\ub9ac \ubcd1\uc0ac", "\uc77c\ubc18 \uad81\ubcd1\ubcf4\ub2e4\ub3c4", "\uae30\ub2e4\ub780 \uc0ac\uc815\uac70\ub9ac", "\ub97c \uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ubc29\uc5b4 \ubcd1\uc0ac", "\uc77c\ubc18 \ucc3d\ubcd1\ubcf4\ub2e4\ub3c4", "\ube60\ub978 \uc774\ub3d9 \uc18d\ub3c4\ub97c", "\uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \uace0\uc18d \ubcd1\uc0ac", "\uc77c\ubc18 \uae30\ub9c8\ubcd1\ubcf4\ub2e4", "\ub192\uc740 HP(\uccb4\ub825)\ub97c", "\uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ub9c8\ubc95 \ubcd1\uc0ac", "\uc77c\ubc18 \ub9c8\ubc95\uc0ac\ubcf4\ub2e4", "\ub192\uc740 \uacf5\uaca9\ub825\uc744", "\uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ubc94\u00b7\uc6d0 \ubcd1\uc0ac", "(\ubc94\uc704\u00b7\uc6d0\uac70\ub9ac)", "\uc77c\ubc18 \ud22c\uc11d\uae30\ubcf4\ub2e4", "\ube60\ub978 \uacf5\uaca9 \uc18d\ub3c4", "\ub97c \uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ubc94\u00b7\uacf5 \ubcd1\uc0ac", "(\ubc94\uc704\u00b7\uacf5\uaca9\ub825)", "\uc77c\ubc18 \ub3c4\ub07c\ubcd1\ubcf4\ub2e4", "\ube60\ub978 \uacf5\uaca9 \uc18d\ub3c4", "\ub97c \uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \uce58\ub8cc \uc0ac\uc81c", "\uc77c\ubc18 \uc0ac\uc81c\ubcf4\ub2e4", "\ub9ce\uc740 \uccb4\ub825 \ud68c\ubcf5 ", "\uc744 \uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\uac15\ud654 \ucd5c\uac15 \ubcd1\uc0ac", "\uc77c\ubc18 \ucf54\ub07c\ub9ac\ubcf4\ub2e4", "\uac15\ud55c '\uac70\ub300' \ub2a5\ub825", "\uc744 \uc790\ub791\ud569\ub2c8\ub2e4."},
			{"\ubc94\uc704 \uacf5\uaca9 \uc601\uc6c5", "\uccb4\ub825\uc774 \ub9ce\uace0 \uacf5\uaca9\ub825\uc774", "\ub192\uc740 \uc601\uc6c5\uc785\ub2c8\ub2e4."},
			{"\ub2e4\uc911 \uacf5\uaca9 \uc6d0\uac70\ub9ac \uc601\uc6c5", "\uc0ac\uac70\ub9ac\uac00 \uae38\uace0 \uacf5\uaca9 \uc18d\ub3c4", "\uac00 \ube60\ub978 \uc601\uc6c5\uc785\ub2c8\ub2e4."},
			{"\ubc84\ud504 \uce58\ub8cc \uc601\uc6c5", "\ubcd1\uc0ac\uc758 \uccb4\ub825\uc744 \ud68c\ubcf5\uc2dc\ucf1c", "\uc804\ud22c\ub97c \ub3d5\ub294 \uc601\uc6c5\uc785\ub2c8\ub2e4."},
			{"\ub300\ud3ec\uc758 \uc0ac\uac70\ub9ac, \uc801\uc7ac\ub7c9,", "AP\ud68c\ubcf5\ub7c9\uc774 \uc0c1\uc2b9\ud569\ub2c8\ub2e4."},
			{"\ub300\ud3ec\uc758 \uccb4\ub825, \uacf5\uaca9\ub825,", "\ubcd1\uc0ac \uccb4\ub825 \ubcf4\uc874\ub3c4\uac00", "\uc0c1\uc2b9\ud569\ub2c8\ub2e4."},
			{"\ubcd1\uc0ac \ubc0f \uc544\uc774\ud15c\uc744", "\uc7a5\ucc29\ud560 \uc218 \uc788\ub294 \uacf5\uac04\uc774", "\ucd94\uac00\ub429\ub2c8\ub2e4."}};
		// Twenty-four rows. By their English text, rows 0..8 are soldiers that gain a skill at
		// tighten level 5, rows 9..17 are hidden variants, rows 18..20 are heroes, rows 21..22 are
		// cannon upgrades and row 23 is slot space. Row 0 has six strings, the widest.
		cSetExplain_en = new String[][]{{"Basic close", "soldiers", "reach tighten", "level 5,", "can use", "'rotate' skill."}, {"Ranged soldier", "reach tighten", "level 5,", "can use", "'Support' skill."},
			{"Defense", "special soldier", "reach tighten", "level 5,", "can use", "'Rush' skill."},
			{"High-speed close", "soldiers", "reach tighten", "level 5,", "can use", "'Kick' skill."},
			{"Attack magic", "soldier", "reach tighten", "level 5,", "can use", "'Teleport' skill."},
			{"Ranged splash", "soldier", "reach tighten", "level 5,", "can use", "'Parachute' skill."},
			{"Splash attack", "soldiers", "reach tighten", "level 5,", "can use", "'Jump' skill."},
			{"Healed magic", "soldier", "reach tighten", "level 5,", "can use", "'Defense' skill."},
			{"Ultimate attack", "soldier", "reach tighten", "level 5,", "can use", "'Avatar' skill."},
			{"Hidden close", "soldiers", "attack speed", "faster than", "regular", "sword soldier."},
			{"Hidden ranged", "soldier", "range longer", "then regular", "bow soldier."},
			{"Hidden defense", "soldier move", "speed higher", "than regular", "spearman."},
			{"Hidden", "high-speed", "soldiers HP", "higher", "than regular", "horse soldier."},
			{"Hidden magic", "soldier", "attack higher", "than regular", "magic soldier."},
			{"Hidden ranged", "splash soldier", "attck speed", "higher than", "regular catapult."},
			{"Hidden splash", "attack soldiers", "attack speed", "faster than", "regular axe", "soldier."},
			{"Hidden healed", "soldier strength", "recovery higher", "than regular", "healed soldier."},
			{"Hidden strongest", "soldier attack", "speed higher", "than regular", "elephant."},
			{"Splash attack hero", "has high attack and", "high HP hero."},
			{"Multi attack range", "hero fast and long", "range attack hero."},
			{"buff healing hero", "recover soldiers"}, {"Cannon's range,", "reload, AP recovery", "will increase."},
			{"Cannon's HP,", "attack, HP of", "soldiers will increase."},
			{"Soldiers and items", "can be mounted", "space will add."}};
		cSetExplain_jp = new String[][]{{"\u57fa\u672c\u8fd1\u63a5\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u56de\u8ee2]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u9060\u8ddd\u96e2\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u652f\u63f4]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u9632\u5fa1\u5c02\u9580\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u7a81\u9032]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u9ad8\u901f\u8fd1\u63a5\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u9003\u4ea1]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u653b\u6483\u9b54\u6cd5\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u79fb\u52d5]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u7bc4\u56f2\u9060\u8ddd\u96e2\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u843d\u4e0b]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u7bc4\u56f2\u653b\u6483\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5", "\u304b\u3089[\u30b8\u30e3\u30f3\u30d7]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u6cbb\u7642\u9b54\u6cd5\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u9632\u5fa1]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u6700\u5f37\u9060\u8ddd\u96e2\u5175\u58eb", "\u5f37\u5316\u30ec\u30d9\u30eb5\u306b", "\u306a\u308b\u3068[\u5de8\u5927]", "\u30b9\u30ad\u30eb\u304c\u4f7f\u7528", "\u3067\u304d\u307e\u3059\u3002"},
			{"\u5f37\u5316\u63a5\u8fd1\u5175\u58eb", "\u4e00\u822c\u5263\u58eb\u3088\u308a\u3082", "\u901f\u3044\u653b\u6483\u901f\u5ea6\u3092", "\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u9060\u8ddd\u96e2\u5175\u58eb", "\u4e00\u822c\u5f13\u5175\u3088\u308a\u3082", "\u9577\u3044\u5c04\u7a0b\u8ddd\u96e2\u3092", "\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u9632\u5fa1\u5175\u58eb", "\u4e00\u822c\u69cd\u5175\u3088\u308a\u3082", "\u901f\u3044\u79fb\u52d5\u901f\u5ea6\u3092", "\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u9ad8\u901f\u5175\u58eb", "\u4e00\u822c\u9a0e\u5175\u3088\u308a", "\u9ad8\u3044HP(\u4f53\u529b)", "\u3092\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u9b54\u6cd5\u5175\u58eb", "\u4e00\u822c\u9b54\u6cd5\u4f7f\u3044", "\u3088\u308a\u9ad8\u3044\u653b\u6483\u529b", "\u3092\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u7bc4\uff65\u9060\u5175\u58eb", "(\u7bc4\u56f2\u30fb\u9060\u8ddd\u96e2)", "\u4e00\u822c\u6295\u77f3\u5668\u3088\u308a", "\u901f\u3044\u653b\u6483\u901f\u5ea6", "\u3092\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u7bc4\uff65\u653b\u5175\u58eb", "(\u7bc4\u56f2\u30fb\u653b\u6483\u529b)", "\u4e00\u822c\u65a7\u5175\u3088\u308a", "\u901f\u3044\u653b\u6483\u901f\u5ea6", "\u3092\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u6cbb\u7642\u53f8\u796d", "\u4e00\u822c\u53f8\u796d\u3088\u308a", "\u9ad8\u3044\u4f53\u529b\u56de\u5fa9\u529b", "\u3092\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u6700\u5f37\u5175\u58eb", "\u4e00\u822c\u30be\u30a6\u3088\u308a", "\u901f\u3044\u653b\u6483\u901f\u5ea6\u3092", "\u8a87\u308a\u307e\u3059\u3002"},
			{"\u5f37\u5316\u6700\u5f37\u5175\u58eb", "\u4e00\u822c\u30be\u30a6\u3088\u308a", "\u901f\u3044\u653b\u6483\u901f\u5ea6\u3092", "\u8a87\u308a\u307e\u3059\u3002"},
			{"\u591a\u91cd\u653b\u6483\u9060\u8ddd\u96e2\u82f1\u96c4", "\u5c04\u8ddd\u96e2\u304c\u9577\u304f\u653b\u6483\u901f\u5ea6", "\u304c\u901f\u3044\u82f1\u96c4\u3067\u3059\u3002"},
			{"\u30d0\u30d5\u6cbb\u7642\u82f1\u96c4", "\u5175\u58eb\u306e\u4f53\u529b\u3092\u56de\u5fa9\u3055\u305b", "\u6226\u95d8\u3092\u30b5\u30dd\u30fc\u30c8\u3059\u308b", "\u82f1\u96c4\u3067\u3059\u3002"},
			{"\u5927\u7832\u306e\u5c04\u8ddd\u96e2\u3001\u7a4d\u8f09\u91cf\u3001", "AP\u56de\u5fa9\u91cf\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002"},
			{"\u5927\u7832\u306e\u4f53\u529b\u3001\u653b\u6483\u529b\u3001", "\u5175\u58eb\u4f53\u529b\u4fdd\u5b58\u5ea6\u304c", "\u4e0a\u6607\u3057\u307e\u3059\u3002"},
			{"\u5175\u58eb\u53ca\u3073\u30a2\u30a4\u30c6\u30e0\u3092", "\u88c5\u7740\u3067\u304d\u308b\u7a7a\u9593\u304c", "\u8ffd\u52a0\u3055\u308c\u307e\u3059\u3002"}};
		// Twenty-four rows of two to four strings each.
		cSetExplain_ch = new String[][]{{"\u666e\u901a\u8fd1\u8eab\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u65cb\u8f6c'", "\u6280\u672f\u3002"},
			{"\u8fdc\u8ddd\u79bb\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u652f\u63f4'", "\u6280\u672f\u3002"},
			{"\u4e13\u95e8\u9632\u5fa1\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u51b2\u950b'", "\u6280\u672f\u3002"},
			{"\u9ad8\u901f\u8fd1\u8eab\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u9003\u8dd1'", "\u6280\u672f\u3002"},
			{"\u653b\u51fb\u9b54\u6cd5\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u79fb\u52a8'", "\u6280\u672f\u3002"},
			{"\u8303\u56f4\u8fdc\u8ddd\u79bb\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u964d\u843d'", "\u6280\u672f\u3002"},
			{"\u8303\u56f4\u653b\u51fb\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u8df3\u8dc3'", "\u6280\u672f\u3002"},
			{"\u6cbb\u7597\u9b54\u6cd5\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u9632\u5fa1'", "\u6280\u672f\u3002"},
			{"\u6700\u5f3a\u653b\u51fb\u58eb\u5175", "\u8fbe\u5230\u5f3a\u5316\u7ea7\u522b5\uff0c", "\u53ef\u4f7f\u7528'\u5de8\u5927'", "\u6280\u672f\u3002"},
			{"\u5f3a\u5316\u8fd1\u8eab\u58eb\u5175", "\u5177\u6709\u6bd4\u666e\u901a\u5251\u624b", "\u66f4\u5feb\u7684\u653b\u51fb\u901f\u5ea6\u3002"},
			{"\u5f3a\u5316\u8fdc\u8ddd\u79bb\u58eb\u5175", "\u5177\u6709\u6bd4\u4e00\u822c\u5f13\u7bad\u5175", "\u66f4\u8fdc\u7684\u5c04\u7a0b\u3002"},
			{"\u5f3a\u5316\u9632\u5fa1\u58eb\u5175", "\u5177\u6709\u6bd4\u4e00\u822c\u67aa\u5175", "\u66f4\u5feb\u7684\u79fb\u52a8\u901f\u5ea6\u3002"},
			{"\u5f3a\u5316\u9ad8\u901f\u58eb\u5175", "\u5177\u6709\u6bd4\u4e00\u822c\u9a91\u5175", "\u66f4\u9ad8\u7684HP(\u4f53\u529b)\u3002"},
			{"\u5f3a\u5316\u9b54\u6cd5\u58eb\u5175", "\u5177\u6709\u6bd4\u4e00\u822c\u9b54\u6cd5\u5e08", "\u66f4\u9ad8\u7684\u653b\u51fb\u529b\u3002"},
			{"\u5f3a\u5316\u8303\u00b7\u8fdc\u58eb\u5175", "(\u8303\u56f4\u00b7\u8fdc\u8ddd\u79bb)", "\u5177\u6709\u6bd4\u4e00\u822c\u6295\u77f3\u5668", "\u66f4\u5feb\u7684\u653b\u51fb\u901f\u5ea6\u3002"},
			{"\u5f3a\u5316\u8303\u00b7\u653b\u58eb\u5175", "(\u8303\u56f4\u00b7\u653b\u51fb\u529b)", "\u5177\u6709\u6bd4\u4e00\u822c\u65a7\u5934\u5175", "\u66f4\u5feb\u7684\u653b\u51fb\u901f\u5ea6\u3002"},
			{"\u5f3a\u5316\u6cbb\u7597\u796d\u53f8", "\u5177\u6709\u6bd4\u4e00\u822c\u796d\u53f8", "\u66f4\u591a\u7684\u4f53\u529b\u6062\u590d\u3002"},
			{"\u5f3a\u5316\u6700\u5f3a\u58eb\u5175", "\u5177\u6709\u6bd4\u4e00\u822c\u5927\u8c61", "\u66f4\u5feb\u7684\u653b\u51fb\u901f\u5ea6\u3002"},
			{"\u8303\u56f4\u653b\u51fb\u82f1\u96c4", "\u4f53\u529b\u5145\u6c9b\u3001\u653b\u51fb\u529b\u5f3a\u7684", "\u82f1\u96c4\u3002"},
			{"\u591a\u91cd\u653b\u51fb\u8fdc\u8ddd\u79bb\u82f1\u96c4", "\u662f\u5c04\u7a0b\u8fdc\u3001", "\u653b\u51fb\u901f\u5ea6\u5feb\u7684\u82f1\u96c4\u3002"},
			{"\u589e\u76ca\u6cbb\u7597\u82f1\u96c4", "\u662f\u6062\u590d\u58eb\u5175\u7684\u4f53\u529b", "\u4ee5\u5e2e\u52a9\u6218\u6597\u7684\u82f1\u96c4\u3002"},
			{"\u5927\u70ae\u7684\u5c04\u7a0b\u3001\u88c5\u5f39\u91cf\u3001", "AP\u6062\u590d\u91cf\u4e0a\u5347\u3002"},
			{"\u5927\u70ae\u7684\u4f53\u529b\u3001\u653b\u51fb\u529b\u3001", "\u58eb\u5175\u4f53\u529b\u4fdd\u6301\u5ea6", "\u4e0a\u5347\u3002"},
			{"\u589e\u52a0\u80fd\u5b89\u7f6e\u58eb\u5175", "\u53ca\u88c5\u5907\u7684\u7a7a\u95f4\u3002"}};
		// A 24 x 6 buffer; six columns fit the six-string English row 0.
		cSetExplain = new String[24][6];
		
		// Six skill rows of three strings each, the width used by cSetHeroSkill.
		cSetHeroSkill_ko = new String[][]{{"\uac15\ud654\uc81c", "\uc7a0\uc2dc\ub3d9\uc548 \uacf5\uaca9 \uc18d\ub3c4\uac00", "\ube44\uc57d\uc801\uc73c\ub85c \uc0c1\uc2b9\ud569\ub2c8\ub2e4."},
			{"\ud5ec\ud30c\uc774\uc5b4", "\uc804\ubc29\uc758 \uc801\ub4e4\uc5d0\uac8c \uc9c0\uc625\uc758", "\ubd88\uae38\ub85c \uacf5\uaca9\ud569\ub2c8\ub2e4."},
			{"\ud568\uc815", "\ud544\ub4dc\uc5d0 \ud568\uc815\uc744 \uc124\uce58\ud558\uc5ec", "\uc801\uc744 \uc989\uc0ac\uc2dc\ud0b5\ub2c8\ub2e4."},
			{"\uc9d1\uc911 \uc0ac\uaca9", "1\ubc1c\uc758 \ud654\uc0b4\ub85c 10\ubc1c\uc758", "\ub370\ubbf8\uc9c0\ub97c \uc785\ud799\ub2c8\ub2e4."},
			{"\ud5e4\uc774\uc2a4\ud2b8", "\ubcd1\uc0ac\ub4e4\uc758 \uc774\ub3d9 \uc18d\ub3c4\uac00", "\ube44\uc57d\uc801\uc73c\ub85c \uc0c1\uc2b9\ud569\ub2c8\ub2e4."},
			{"\ud790\ubc84\uc2a4\ud2b8", "\ub2e4\uc218\uc758 \ubcd1\uc0ac \uccb4\ub825\uc744", "\ud68c\ubcf5\uc2dc\ucf1c \uc90d\ub2c8\ub2e4."}};
		// Each English row gives the skill name first and then two description fragments.
		cSetHeroSkill_en = new String[][]{{"Enhancer potion", "attack", "speed up"}, {"Hellfire", "attack", "the flames of hell"}, {"Trap", "installed trap", "in the field"},
			{"Converging fire", "damage almost", "10 shoot."}, {"Haste", "soldiers move speed", "rapidly rise."}, {"Hill bust", "recover many", "soldiers strength."}};
		cSetHeroSkill_jp = new String[][]{{"\u5f37\u5316\u5264", "\u3057\u3070\u3089\u304f\u653b\u6483\u901f\u5ea6\u304c", "\u98db\u8e8d\u7684\u306b\u4e0a\u6607\u3057\u307e\u3059\u3002"},
			{"\u30d8\u30eb\u30d5\u30a1\u30a4\u30a2", "\u5730\u7344\u306e\u708e\u3067\u524d\u65b9\u306e", "\u6575\u3092\u653b\u6483\u3057\u307e\u3059\u3002"},
			{"\u7f60", "\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u7f60\u3092\u8a2d\u7f6e", "\u3057\u3001\u6575\u3092\u5373\u6b7b\u3055\u305b\u308b\u3002"},
			{"\u96c6\u4e2d\u5c04\u6483", "1\u3064\u306e\u5f13\u306710\u500d\u306e", "\u30c0\u30e1\u30fc\u30b8\u3092\u8ca0\u308f\u305b\u308b\u3002"},
			{"\u30d8\u30a4\u30b9\u30c8", "\u5175\u58eb\u305f\u3061\u306e\u79fb\u52d5\u901f\u5ea6\u3092", "\u98db\u8e8d\u7684\u306b\u4e0a\u6607\u3055\u305b\u307e\u3059\u3002"},
			{"\u30d2\u30fc\u30ea\u30f3\u30b0\u30d0\u30fc\u30b9\u30c8", "\u591a\u6570\u306e\u5175\u58eb\u4f53\u529b\u3092", "\u56de\u5fa9\u3055\u305b\u307e\u3059\u3002"}};
		cSetHeroSkill_ch = new String[][]{{"\u5f3a\u5316\u5242", "\u653b\u51fb\u901f\u5ea6\u6682\u65f6\u6027\u5730", "\u6781\u5ea6\u4e0a\u5347\u3002"},
			{"\u5730\u72f1\u706b", "\u7528\u5730\u72f1\u4e4b\u706b", "\u653b\u51fb\u654c\u4eba\u3002"},
			{"\u9677\u9631", "\u5728\u9635\u5730\u91cc\u8bbe\u7f6e\u9677\u4e95\uff0c", "\u7f6e\u654c\u4eba\u4e8e\u6b7b\u5730\u3002"},
			{"\u96c6\u4e2d\u5c04\u51fb", "\u7528\u4e00\u7bad\u7ed9\u4e88\u5341\u7bad\u7684", "\u6253\u51fb\u3002"},
			{"\u52a0\u901f\u672f", "\u58eb\u5175\u4eec\u7684\u901f\u5ea6", "\u98de\u8dc3\u6027\u5730\u4e0a\u5347\u3002"},
			{"\u5f00\u542f\u4e18\u6ce2\uff0c", "\u8ba9\u591a\u6570\u7684\u58eb\u5175", "\u6062\u590d\u4f53\u529b\u3002"}};
		// A 6 x 3 buffer, all null until filled.
		cSetHeroSkill = new String[6][3];
		
		// Three entries, one per m_sHeroInfo slot.
		HeroAtkFrm = new int[]{4, 4, 7};
		// Eight steps over six distinct values: 0, 1, 2 then 1, 2 again before 3, 4, 5.
		HeroDieAni = new int[]{0, 1, 2, 1, 2, 3, 4, 5};
		// Nine entries, not eighteen like the character tables.
		charAtkFrm = new int[]{4, 4, 4, 4, 5, 3, 4, 5, 4};
		// Ten steps that repeat 1, 2 and end on 5 three times.
		charDieAni = new int[]{0, 1, 2, 1, 2, 3, 4, 5, 5, 5};
		// bloodPosX and bloodPosY are parallel offsets: (0, 0), (-26, -8), (-36, -18).
		bloodPosX = new int[]{0, -26, -36};
		bloodPosY = new int[]{0, -8, -18};
		// Sixteen entries, matching m_sMonInfo.
		MonAtkFrm = new int[]{4, 4, 3, 5, 5, 5, 4, 4, 5, 5, 5, 6, 4, 3, 6, 4};
		// Five values between 400 and 1200.
		nBossSkillDelay = new int[]{800, 1000, 1200, 400, 600};
		// Six values; the first and third share -84.
		nPopMenuPos = new int[]{-130, -84, 17, -84, -57, -2};
		
		// sPriceList_ko, sPriceList_en, nSalePer and nCashList are parallel four-entry tables.
		// Prices are kept as strings while percentages and amounts are ints. For example, index 0
		// pairs "99900", "20", 90 and 990000; index 3 pairs "1900", "1", 10 and 2000.
		sPriceList_ko = new String[]{"99900", "29900", "9900", "1900"};
		sPriceList_en = new String[]{"20", "6", "3", "1"};
		nSalePer = new int[]{90, 50, 20, 10};
		nCashList = new int[]{990000, 70000, 12000, 2000};
		
		// Twenty-four rows of one to three strings, so cCartoon is 24 x 3.
		cCartoon_ko = new String[][]{{"\uac00\ubcbc\uc6b4 \ub9c8\uc74c\uc73c\ub85c \uc815\ucc30\uc744 \ub098\uc11c\ub294 \uac80\ubcd11(14\uc138. \uc878\ubcd1)",
			"\uadf8\ub7ec\ub098 \uc624\ub298\uc740 \uc774\uc0c1\ud55c \ub08c\uc0c8\uc5d0 \ub4a4\ub97c \ub3cc\uc544\ubcf4\uc558\uc2b5\ub2c8\ub2e4."},
			{"\uc544\ub2c8!? \ub300\uccb4 \uc800 \uac80\uc740 \uadf8\ub9bc\uc790\uc758 \uc815\uccb4\ub294?", "\ub2e4\uc74c\ud654\uc5d0 \uacc4\uc18d..."},
			{"\uc5b4\ub514 \uc228\uc5b4 \uc788\uc5c8\ub294 \uc9c0 \uc5c4\uccad\ub09c \uc218\uc758", "\uad70\ub300\uac00 \uac80\ubcd11(14\uc138. \uc878\ubcd1)\uc744 \uae30\uc2b5\ud588\uc2b5\ub2c8\ub2e4!"},
			{"\uac00\uae4c\uc2a4\ub85c \uac80\ubcd11(14\uc138. \uc878\ubcd1)\uc740 \uc9c4\uc601\uc5d0 \ub3c4\ucc29\ud574", "\uc801\uad70\uc758 \uacf5\uaca9\uc744 \uc54c\ub838\uc2b5\ub2c8\ub2e4!"},
			{"\ub2ed(100\uc138. \uc21c\uc0b0)\uc740 \uc624\ub298\ub3c4 \uc54c\uc744 \ub0b3\uae30 \uc704\ud574 \ud798\uc744 \uc8fc\uace0 \uc788\uc5c8\uc2b5\ub2c8\ub2e4.",
			"\uadf8\ub9ac\uace0 \ub2ed\uc744 \ubc1c\uacac\ud55c \ud55c \ub0a8\uc790... \uc774 \ub0a8\uc790\uc758 \uc815\uccb4\ub294?"},
			{"\uac80\ubcd11(15\uc138. \uc878\ubcd1)\uc774\uc5c8\uc2b5\ub2c8\ub2e4.", "\uad76\uc5b4\uc8fd\uae30 \uc77c\ubcf4\uc9c1\uc804\uc5d0 \ub2ed\uc744 \ubc1c\uacac\ud55c \uac83\uc774\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\ub2ed\uc740 \uc0b4\uae30 \uc704\ud574 \ud544\uc0ac\uc801\uc73c\ub85c \uc2f8\uc6e0\uace0,", "\uac80\ubcd11(15\uc138. \uc878\ubcd1)\ub3c4 \uc0b4\uae30 \uc704\ud574 \ud544\uc0ac\uc801\uc73c\ub85c \uc2f8\uc6e0\uc2b5\ub2c8\ub2e4."},
			{"\uace0\uae30\uac00 \ub418\uc5b4\ubc84\ub9b0 \ub2ed\uc744 \uac80\ubcd11(15\uc138. \uc878\ubcd1)\uc740", "\ub9db\uc788\uac8c \uba39\uc5b4\uc8fc\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\ubcf4\uc2a4(52\uc138. \ucd0c\uc7a5)\ub97c \uc4f0\ub7ec\ud2b8\ub9b0 \uac80\ubcd11(20\uc138. \uc18c\uc704).", "\uadf8\uc758 \ub098\uc774, \uc9c1\uae09\uc5d0\ub294 \uc5c4\uccad\ub09c \uacf5\uc801\uc744 \uc138\uc6b4 \uac83\uc774\uc5c8\uc2b5\ub2c8\ub2e4. "},
			{"\uac80\ubcd11(20\uc138. \uc18c\uc704)\ub294 \uae30\uc05c \ub9c8\uc74c\uc5d0", "\ud65c\uc9dd \uc6c3\uc73c\uba70, \uc778\uc99d\uc0f7\uc744 \ucc0d\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\uacf5\uc801\uc744 \uc138\uc6b4 \uac80\ubcd11(20\uc138. \uc18c\uc704)\uc740", "\uc9c1\uc811 \ud669\uc81c\ub97c \ubc30\uc54c\ud558\ub294 \uc601\uad11\uc744 \uc5bb\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\uadf8 \ubfd0 \uc544\ub2c8\ub77c \ubcf4\uc0c1\uae4c\uc9c0 \ud558\uc0ac\ubc1b\uc558\uc2b5\ub2c8\ub2e4."},
			{"\ud669\uc81c\uc758 \ud558\uc0ac\ud488\uc744 \ubc1b\uace0 \uac10\ub3d9\uc744 \ubc1b\uc558\ub358 \uac80\ubcd11(24\uc138. \ub300\uc704).", "\uc774\ubc88\uc5d0\ub294 \ud669\uc81c\uc5d0\uac8c \uc9c4\uc0c1\uc744 \ud558\uac8c \ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\ud669\uc81c\ub294 \uc120\ubb3c\uc774 \ub9c8\uc74c\uc5d0 \ub4e4\uc5c8\ub358 \ub4ef,", "\uc785\uaf2c\ub9ac\uae4c\uc9c0 \uc530\ub8e9\uac70\ub9ac\uba70 \ud45c\uc815\uc744 \uac10\ucd94\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4."},
			{"\uc637\uc744 \uc785\uc5b4\ubcf8 \ud669\uc81c\ub294 \ub354\uc6b1 \ub9d8\uc5d0 \ub4e4\uc5b4\ud558\uba70, \uac80\ubcd11(24\uc138. \ub300\uc704)\uc5d0\uac8c", "\uc9c4\uae09\uae4c\uc9c0 \uc2dc\ucf1c\uc8fc\uc5c8\ub2e4. \uadf8\ub9ac\uace0 \ud6c8\ud6c8\ud558\uac8c \ub05d\uc774 \ub0ac\uc2b5\ub2c8\ub2e4."},
			{"\ud138\uc744 \uc783\uc5b4\ubc84\ub9b0 \uc124\uc778(6-5 \ubcf4\uc2a4)\uc744 \uc81c\uc678\ud558\uace0\ub294."},
			{"8\uc2a4\ud14c\uc774\uc9c0 \ud074\ub9ac\uc5b4 \uae30\ub150\uc73c\ub85c", "\uc0ac\ub9c9\uc5d0 \ub180\ub7ec\uc628 \uc288\ud305\uc6cc\ub9ac\uc5b4 \ub300\uc6d0\ub4e4."},
			{"\uc990\uac81\uac8c \uad00\uad11\uc744 \ud558\ub358 \uc911", "\ud30c\ub77c\uc624(\ub098\uc774\ucd94\uc815\ubd88\uac00. \uc804 8-8 \ubcf4\uc2a4) \ubc1c\uacac\ud55c \uac80\ubcd11(30\uc138. \uc18c\ub839)"},
			{"\uc990\uac81\uac8c \ud30c\ub77c\uc624\uc640 \uacfc\uac70 \uc598\uae30\ub97c \ud558\ub358 \uc911", "\uc6b0\uc5f0\ud788(?) \ud669\uc81c\uc758 \uc774\uc57c\uae30\ub97c \ud558\uac8c \ub418\uc5c8\uc2b5\ub2c8\ub2e4."},
			{"\ud30c\ub77c\uc624\ub294 \ud669\uc81c\ub97c \ub098\uc05c \ub9c8\uc655\uc774\ub77c\uba70 \ubaa8\uc695\ud588\uace0, \ud654\uac00 \ub09c", "\uac80\ubcd1(\ud669\uc81c\ubc16\uc5d0 \ubaa8\ub974\ub294 \ubc14\ubcf4)\uc740 \ud30c\ub77c\uc624\ub97c \ubb34\ucc28\ubcc4\ud558\uac8c \uc751\uc9d5\ud588\uc2b5\ub2c8\ub2e4."},
			{"\ucd5c\uc885\ubcf4\uc2a4(100\uc138. \uc0ac\ub9dd)\ub97c", "\uc4f0\ub7ec\ud2b8\ub9ac\uace0 \uc548\ub3c4\ud558\ub294 \uac80\ubcd11(68\uc138. \uc7a5\uad70)"},
			{"\uc2e0\ub300\ub959 \uc815\ubcf5\uc744 \uc644\ub8cc\ud55c \uac80\ubcd11(68\uc138. \uc7a5\uad70)\uc740", "\ud669\uc81c\uc5d0\uac8c \ubcf4\uace0\ub97c \ud588\uc2b5\ub2c8\ub2e4."},
			{"\uc218\uace0\ud588\ub2e4. \uac80\ubcd11(68\uc138. \uc7a5\uad70)\uc774\uc5ec...", "\uac11\uc791\uc2a4\ub7f0 \ubaa9\uc18c\ub9ac\uc5d0 \ub180\ub77c \uadf8 \uacf3\uc744 \uccd0\ub2e4\ubcf4\ub2c8!", "\uc774\ub7f4\uc218\uac00! \ubb34\uc5b8\uac00 \uc18c\ud658\ub418\uace0 \uc788\uc5c8\uc2b5\ub2c8\ub2e4!"},
			{"\ub098\ud0c0\ub09c \uc0c1\ub300\ub294 \ubb34\uc790\ube44\ud55c \uacf5\uaca9\uc744 \ud558\uba70 \uac80\ubcd11\uc744 \ubab0\uc544\ubd80\ucce4\uace0", "\uac80\ubcd11\uc740 \ubc18\ud56d \ud55c \ubc88 \ubabb\ud55c \ucc44, \uc808\ubcbd \uc544\ub798\ub85c \ub5a8\uc5b4\uc84c\uc2b5\ub2c8\ub2e4.",
			"\uadf8\ub9ac\uace0 \ub9c8\uc9c0\ub9c9 \uc808\ubcbd \ub05d\uc5d0\uc11c \uadf8\uac00 \ubcf8 \uac83\uc740 \ud669\uc81c\uc758 \uadf8\ub9bc\uc790\uc600\uc2b5\ub2c8\ub2e4..."}};
		// Twenty-four rows, mostly one or two strings; the last two have three.
		cCartoon_en = new String[][]{{"Holding the relaxed attitude go scouting the sword soldier 1(14. Private),", "today he has looked back in a strange scent."},
			{"Hum... What the hell is the identity of the black shadow?", "To be continue..."}, {"Hidden in a place of large armies raid sword soldier 1(14. Private)."},
			{"Barely sword soldier 1(14. Private) arrived in camps,", "told the enemy attack."},
			{"Chicken(100. safe delivery) striving for lay egg today also.", "And a man found the chicken\u2026The identity of the man is?"}, {"Sword soldier 1(15. Private).", "Starved to death before found a chicken."},
			{"Chicken and Sword soldier 1(15. Private) in order to survive", "to fight desperately."}, {"Has become chicken meat, sword soldier 1(15.Private) enjoyed the meat."},
			{"Sword soldier 1(20.second lieutenant) defeated the Boss(52. village head).", "In his age, rank. It's great achievements."},
			{"Happy sword soldier 1(20.second lieutenant) smiling took the photos."}, {"The achivements of sword soldiers 1(20.second lieutenant)", "gaining audience of the emperor's glory."},
			{"Not only that he received a reward. "}, {"Sword soldier 1(24.Captain) was inpressed by emperpr give the reward.", "This time he give gift to emperor."},
			{"The emperor look like the gifts,", "smiling expression could not conceal."}, {"Dressed emperor like him more, to Sword soldier 1(24.captain) promote. And over the story."},
			{"Except lost hair the snowman(6-5 boss)."}, {"In honor of clear 8 stage, come out to play in the desert shooting worror members."},
			{"On pleasant traveling, Sword soldier 1(30. major) found Pharaoh(can't estimate the age. 8-8 Former boss)."}, {"During the funny past conversation with Pharaoh,mentioned emperor's story by chance."},
			{"Pharaoh insulted the emperor is bad Devil, angry sword soldier", "(only know the emperor's fool)had indiscriminately to punish Pharaoh."},
			{"Defeat the final boss(100. death) and relieved the sword soldier 1(68. General)."}, {"Completed the conquest of the New land, sword soldier 1(68. general) were reported to the emperor."},
			{"'Nice work! Sword soldier 1(68. general)...'", "surprised at the sudden voice and looked there.", "Unbelievable! Something was being summoned."},
			{"Opponent relentlessly attacking the sword soldier 1,", "The sword soldier 1 fails to a revolt fell down to a cliff.", "And last thing at the end of the cliff he saw was the Emperor's shadow."}};
		// A 24 x 3 buffer of nulls until filled.
		cCartoon = new String[24][3];
				
    	// Uses the constructor parameter directly, since mContext is assigned only later.
    	vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE); 
    	
		// getLine1Number may return null, an empty string or a short number; all are handled below.
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String oemPhone = telManager.getLine1Number();
		strPhoneNumber = null;
		strPhoneNumber2 = null;
				
		// keeps only trailing digits of the line number, with fixed fallbacks when it is unknown
		if (oemPhone!=null) {
			// Applies to a non-null line number of six or more characters. Both non-null branches
			// then fall through to the last-four trim.
			if (oemPhone.length()>=6) {
				// Prefixing "0" to the text after the first three characters does not change its
				// end. After the trim below, strPhoneNumber therefore equals the last four
				// characters of the input. For a twelve-character input, substring(3) gives nine
				// characters, the prefix makes ten, and the trim keeps input positions 8 to 11.
				// strPhoneNumber2 keeps the last six.
				strPhoneNumber = "0" + oemPhone.substring(3); 
				strPhoneNumber2 = oemPhone.substring(oemPhone.length()-6);
			}
			else {
				// Fallback for an empty or shorter line number. The trim below cuts strPhoneNumber
				// to its last four characters, while strPhoneNumber2 keeps all eleven.
				strPhoneNumber = "01000000000";
				strPhoneNumber2 = "01000000000";
			}				

			// Runs for both non-null branches, so strPhoneNumber always ends four characters long
			// there.
			strPhoneNumber = strPhoneNumber.substring(strPhoneNumber.length()-4);
		}
		else {
			// When the line number is null, no trim runs and both strings keep all eleven
			// characters. strPhoneNumber is therefore four characters long in one case and eleven
			// in the other.
			strPhoneNumber = "01000000000";
			strPhoneNumber2 = "01000000000";
		}    	
				
        // Registration happens before the thread is created, and both use this same holder
        // instance.
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        
        // From here on, the static context refers to this view's context.
        mContext = context;
                
        // The thread receives the same holder that now reports to this view.
        m_GameThread = new GameThread(holder);
        
        // Lets the view take focus, which Android requires before it delivers key events.
        setFocusable(true);
        
        // Runs while nLanguage still holds its previous value, which is zero for a first
        // construction.
        Initialize();
        
        nLanguage = 3;
        
    	// Called after nLanguage is set to 3.
    	SaveConfigData();
        
        // All five buffers already exist at this point: cItemExplain and cCashExplain from field
        // initializers, the other three from earlier in this body. The calls run in the order
        // item, cash, set, hero skill, cartoon.
        SetcItemExplain();
        SetcCashExplain();
        SetcSetExplain();
        SetcSetHeroSkill();    
        SetcCartoon();
	}

	/**
	 * Although written after the constructor, these tables are filled before its body runs. The
	 * position tables hold 21 entries and the lock tables 10. nWorldDrawOrder holds each value
	 * 0..20 exactly once, so following it visits every world position once.
	 */
	//Logic Pos
	/**
	 * Indexed by mission world minus one, so world 2's lock icon uses entry 1.
	 */
	//Logic Pos for Lock Bitmap
	//World Button Draw Order
	//Bitmap Index
	int[] nWorldPosX = {35, 38, 87, 320, 215, 171, 434, 491, 608, 662, 614, 118, 60, 393, 345, 103, 508, 589, 451, 510, 689},
			nWorldPosY = {271, 176, 95, 14, 50, 283, 203, 76, 10, 226, 308, 210, 29, 58, 163, 364, 309, 139, 18, 230, 360},
			nWorldLockPosX = {51, 98, 337, 229, 181, 444, 517, 634, 685, 639}, nWorldLockPosY = {205, 125, 40, 75, 313, 230, 100, 32, 246, 325}, 
			nWorldDrawOrder = {8, 3, 18, 12, 4, 13, 7, 2, 17, 14, 1, 6, 11, 9, 19, 0, 5, 10, 16, 20, 15},
			nWorldDrawIdx = {8, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	/**
	 * Evaluated during field initialization, before the constructor body, giving PtoD(0) + 190.
	 */
	int iTitleNotiy = PtoD(0)+240-50;
	
	/**
	 * Six rows spaced 51 to 53 apart, from 43 to 303.
	 */
	/**
	 * Top y of each of the six side-menu buttons. The outer hit box runs from entry 0 to entry 5
	 * plus one button height, so entry 0 is expected to be topmost and entry 5 bottommost.
	 */
	/**
	 * Y position of each menu row, indexed by nSetMenu for the yellow arrow and by menu number for
	 * tutorial arrows.
	 */
	int nSetMenuY[] = {43, 96, 148, 199, 251, 303};

	// ====================================================================
	/*
	 * Draws the game's bitmaps and shapes onto one shared static canvas, holds the stat tables for
	 * player units, monsters and heroes, and ties a GameThread to the surface lifecycle. The surface
	 * callbacks create, start, pause and join that thread, and every touch is passed to TouchEvent.
	 * All draw helpers share one Paint, two Rects and one Matrix, so alpha, color filters and styles
	 * set by one call carry into the next until something resets them. Bitmaps come from PNG files in
	 * the assets folder. They are cut into equal-width frames along their width, placed by one of nine
	 * anchor codes, and can be mirrored, scaled and faded by a 0 to 100 alpha percentage.
	 */
    // 캐릭터 변수 //////////////////////////////////
    /**
     * Fixed stats for a unit type; the constructor stores hp in maxhp and keeps the other
     * arguments under their own names.
     */
    class CharInfo
    {
        //공격력
        int atk;
        //최대체력
        int maxhp;
        //이동속도
        int spd;
        //공격속도(프레임)
        int atkfrm;
        //생성대기
        int makedelay;
        //필요자원
        int needgage;
        //크기
        int weight;
        //고용가격
        int price;
        //레벨업 가격
        int upprice;

        /**
         * Arguments map in order onto the fields: hp becomes maxhp, frm becomes atkfrm, delay
         * becomes makedelay and gage becomes needgage.
         */
        /**
         * Arguments are positional, so the order atk, hp, spd, atkfrm, makedelay, needgage,
         * weight, price, upprice must be kept; new CharInfo(10, 50, ...) sets atk to 10 and maxhp
         * to 50.
         */
        /**
         * Argument order differs from field order: the second argument fills maxhp and the fourth
         * fills atkfrm.
         */
        public CharInfo(int atk, int hp, int spd, int frm, int delay,
                int gage, int weight,int price, int upprice)
        {
            this.atk = atk;
            maxhp = hp;
            this.spd = spd;
            atkfrm = frm;
            makedelay = delay;
            needgage = gage;
            this.weight = weight;
            this.price = price;
            this.upprice = upprice;
        }
    };

    /**
     * Mutable monster record; unlike Char, magickind is an int here.
     */
    class Monster
    {
        int idx, ani;
        boolean exist;
        int x, y;
        int stdimg, stdsize;
        MONSTER_STATE state;
        int tx;
        int hp, maxhp;
        int spd;
        int atk, atkfrm;

        int kind;
        boolean fire;
        int dir;
        int[] dmg = new int[5];
        int[] dmgani = new int[5];

        // 슬로우  아이시  라이트  플라이
        int thunder;
        int slow;
        int icy;
        int light;

        // magic : 전기  불  냉기
        int magickind;
        boolean hit;
        int hitani;

        int skilldelay;
        int spcnt;
        int firecnt;
        int trapcnt;

        public Monster()
        {
        }
    };


    //
    //      View 가 생성될 때 호출
    //*********************************************************************************************
    public void surfaceCreated(SurfaceHolder holder)
    {
        // A thread is built only when none exists. surfaceDestroyed clears this field after
        // joining, so each new surface gets a fresh thread, because a Java Thread can be started
        // only once.
        if (m_GameThread == null)
        {
            m_GameThread = new GameThread(holder);
        }

        // 초기 실행시에만 로고로 이동
        if (eGameState == GAME_STATE.START)
        {
            SetGameState(GAME_STATE.LOGO);
        }

        RestartSound();

        // Both flags are set before start() so they are already in place when the thread begins.
        m_GameThread.SetbRender(true);
        m_GameThread.SetRunning(true);
        m_GameThread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        boolean retry = true;

        // 진동 사운드 멈춤 *************************************************
        StopVib();
        StopSound();

        // The flags are cleared before joining, and the thread is then waited on until it ends.
        m_GameThread.SetbRender(false);
        m_GameThread.SetRunning(false);

        while (retry)
        {
            try
            {
                // join blocks until the thread finishes. An InterruptedException only logs whether
                // the thread is still alive and loops to wait again, so this method returns only
                // after the thread has ended.
                m_GameThread.join();
                retry = false;
            }
            catch (InterruptedException e)
            {
                Log.d("m_GameThread", "thread err = " + m_GameThread.isAlive());
            }
        }
        // Cleared so the next surfaceCreated builds a new thread instead of restarting a finished
        // one.
        m_GameThread = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);

        // The null check covers focus changes that arrive before a surface exists or after it is
        // destroyed. Losing focus only clears the render flag: the thread keeps running and is not
        // joined, and regaining focus sets the flag again.
        if (m_GameThread != null)
        {
            if (!hasWindowFocus)
                m_GameThread.SetbRender(false);
            else
                m_GameThread.SetbRender(true);
        }
    }

    ///////////////////////////////////////////////////////////////////
    //
    //      터치 관련
    //
    ///////////////////////////////////////////////////////////////////
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true claims the gesture from ACTION_DOWN, so the view keeps receiving the
        // later move and up events.
        TouchEvent(event);
        return true;
    }

    /**
     * Both arrays must be allocated before this call, or it throws a NullPointerException; rows 0
     * to 17 are fixed values, and each m_sChar slot then gets a blank Char.
     */
    public void InitCharBaseInfo()
    {
        // atk, hp, spd, frm, delay, gage, weight, price, upprice
        m_sCharInfo[0] = new CharInfo(10,200,2,10,60,8, 3,0, 1000);
        m_sCharInfo[1] = new CharInfo(8, 200,2,20,80,12, 3,100, 1500);
        m_sCharInfo[2] = new CharInfo(10,400,2,20,120,25, 3,1000,3000);
        m_sCharInfo[3] = new CharInfo(6, 300,6,4,150,30, 3,5000,2500);
        m_sCharInfo[4] = new CharInfo(14,150,2,50,180,50, 3,20000,4000);
        m_sCharInfo[5] = new CharInfo(18,350,1,50,200,40, 3,40000,5000);
        m_sCharInfo[6] = new CharInfo(20,300,1,40,140,60, 3,80000, 8000);
        m_sCharInfo[7] = new CharInfo(20,200,2,15,160,30, 3,50000,10000);
        m_sCharInfo[8] = new CharInfo(24,550,1,25,300,90, 3,100000,20000);

        // Rows 9 to 17 use the same constructor order as rows 0 to 8; every row passes 3 as
        // weight.
        m_sCharInfo[9] = new CharInfo(8, 250,2,8,70,10, 3,5000,1500);
        m_sCharInfo[10] = new CharInfo(10,200,1,16,100,20, 3, 5000,3000);
        m_sCharInfo[11] = new CharInfo(10,500,3,20,130,30, 3, 10000,2500);
        m_sCharInfo[12] = new CharInfo(10,350,6,6,160,40, 3,20000,4000);
        m_sCharInfo[13] = new CharInfo(20,250,2,45,250,60, 3,50000,5000);
        m_sCharInfo[14] = new CharInfo(15,200,1,40,140,30, 3,100000,8000);
        m_sCharInfo[15] = new CharInfo(14,400,2,8,200,60, 3,150000,10000);
        m_sCharInfo[16] = new CharInfo(24,200,2,10,180,50, 3,120000,20000);
        m_sCharInfo[17] = new CharInfo(24,600,2,10,300,90, 3,200000,25000);

        // Refills the whole pool, so calling this again discards every existing Char and its
        // runtime fields.
        for(int i=0; i<m_sChar.length; i++)
            m_sChar[i] = new Char();

    }

    public void InitHeroBaseInfo()
    {
        // atk, hp, spd, atkfrm, skill1, skill2
        m_sHeroInfo[0] = new HeroInfo(10,400,3,15,800,400);
        m_sHeroInfo[1] = new HeroInfo(10,300,2,20,1000,600);
        m_sHeroInfo[2] = new HeroInfo(30,350,2,20,1000,600);

    }

    /**
     * Writes 16 fixed rows, where rows 11 to 15 pass 0 as makedelay, and then replaces every
     * m_sMonster slot with a blank Monster.
     */
    public void InitMonInfo()
    {
        // atk, hp, spd, frm, delay

        m_sMonInfo[0] = new MonInfo(7, 80, 6, 8, 100);
        m_sMonInfo[1] = new MonInfo(4, 70, 5, 15, 124);
        m_sMonInfo[2] = new MonInfo(10, 120, 8, 22, 147);
        m_sMonInfo[3] = new MonInfo(12, 70, 5, 20, 234);
        m_sMonInfo[4] = new MonInfo(0, 120, 4, 200, 288);
        m_sMonInfo[5] = new MonInfo(32, 150, 2, 40, 343);
        m_sMonInfo[6] = new MonInfo(10, 200, 15, 40, 480);
        m_sMonInfo[7] = new MonInfo(20, 200, 15, 40, 540);
        m_sMonInfo[8] = new MonInfo(20, 300, 20, 40, 80);
        m_sMonInfo[9] = new MonInfo(40, 400, 20, 40, 660);
        m_sMonInfo[10] = new MonInfo(50, 500, 20, 30, 700);
        m_sMonInfo[11] = new MonInfo(10, 1000, 2, 20, 0);
        m_sMonInfo[12] = new MonInfo(8, 1500, 3, 7, 0);
        m_sMonInfo[13] = new MonInfo(5, 2000, 4, 5, 0);
        m_sMonInfo[14] = new MonInfo(10, 2500, 2, 100, 0);
        m_sMonInfo[15] = new MonInfo(12, 3000, 1, 200, 0);

        for(int i=0; i< m_sMonster.length; i++){
            m_sMonster[i] = new Monster();
        }
    }


    /**
     * Any nLanguage other than 0, 1 or 2, including negative values, falls through to the Chinese
     * table. It must be called again after nLanguage changes, because cItemExplain keeps the old
     * reference.
     */
    void SetcItemExplain()
    {
        // 0 이면 한국어
        if (nLanguage == 0)
            cItemExplain = cItemExplain_ko;
            // 1  이면 영어
        else if (nLanguage == 1)
            cItemExplain = cItemExplain_en;
            // 2  이면 일어
        else if (nLanguage == 2)
            cItemExplain = cItemExplain_jp;
        else// 3 이면 중국어
            cItemExplain = cItemExplain_ch;
    }

    /**
     * Follows the same selection rule as SetcItemExplain, and must likewise be called again after
     * nLanguage changes.
     */
    void SetcCashExplain()
    {
        // 0 이면 한국어
        if (nLanguage == 0)
            cCashExplain = cCashExplain_ko;
            // 1  이면 영어
        else if (nLanguage == 1)
            cCashExplain = cCashExplain_en;
            // 2  이면 일어
        else if (nLanguage == 2)
            cCashExplain = cCashExplain_jp;
        else// 3 이면 중국어
            cCashExplain = cCashExplain_ch;
    }

    //
    //      PNG 이미지 파일을 읽어와 리턴함
    //
    //**************************************************************************************************
    Bitmap getImage(String file)
    {
        // image를 사용하기 위한 AssetManager.
        // resource의 assets폴더를 사용하기 위함.
        AssetManager amanager = getResources().getAssets(); // get asset's instance.
        InputStream is;

        Bitmap bitmap = null;
        // Callers pass the asset path without an extension, so "title" opens "title.png" from the
        // assets folder.
        String filePath = file + ".png";

        try
        {
            is = amanager.open(filePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inPurgeable lets the system reclaim the decoded pixels under memory pressure and
            // decode them again when they are needed.
            options.inPurgeable = true;

            bitmap = BitmapFactory.decodeStream(is, null, options); // open a inputStream
            is.close();
        } catch (Exception e)
        {
            // AssetManager.open() 에서 해당 파일을 찾지 못하면 FileNotFoundException 오류 발생
            // 예외처리를 하지 않으면 에러 발생 !!
        }

        // Returns null when the asset is missing or cannot be decoded, because the exception is
        // swallowed; every draw helper returns early on null, so a missing file draws nothing
        // instead of failing.
        return bitmap;
    }

    //
    //          이미지를 해제함
    //**********************************************************************
    public void DestroyImage(Bitmap img)
    {
        // Null is ignored. After recycle the caller still holds the reference, and the draw
        // helpers skip it through their isRecycled check.
        if (img != null)
        {
            img.recycle();
        }
    }

    // Create 된 image와 좌표를 받아 그려줌 ///////////////////////////////////////
    public void DrawImage(int x, int y, Bitmap img, int a, int nDir, int align)
    {

        // Null, recycled or zero-sized bitmaps draw nothing. Otherwise the whole bitmap is drawn
        // at the anchored position, with alpha percentage a and flip code nDir.
        if (img == null || img.isRecycled())
            return;

        int w = img.getWidth();
        int h = img.getHeight();
        if (w <= 0 || h <= 0)
            return;

        // Align shifts (x, y) from the chosen anchor to the top-left corner. 0 or any unlisted
        // value means top-left, 1 center, 2 top-right, 3 bottom-left, 4 top-center, 5 middle-left,
        // 6 middle-right, 7 bottom-right and 8 bottom-center. For example, a 40 by 20 image at
        // (100, 50) with align 1 starts at (80, 40).
        switch (align)
        {
            case ALIGN_C:
                x -= w / 2;
                y -= h / 2;
                break;
            case ALIGN_R:
                x -= w;
                break;
            case ALIGN_B:
                y -= h;
                break;
            case ALIGN_WC:
                x -= w / 2;
                break;
            case ALIGN_HC:
                y -= h / 2;
                break;
            case ALIGN_RHC:
                x -= w;
                y -= h / 2;
                break;
            case ALIGN_RB:
                x -= w;
                y -= h;
                break;
            case ALIGN_WCB:
                x -= w / 2;
                y -= h;
                break;
        }

        // An alpha below 100 applies to this call only and is reset to full opacity at the end;
        // 100 or more leaves the paint's current alpha untouched.
        if (a < 100)
            SetAlpha(a);

        if (nDir == DIR_RIGHT)
            canvasBg.drawBitmap(img, x, y, mBitmapPaint);
        else
        {
            // The matrix keeps the image on the same rectangle but mirrored: with nDir 1, x=100
            // and w=40, pixel column 0 lands at 140 and column 40 at 100. nDir 2 flips vertically
            // and 3 flips both ways.
            canvasBg.save();
            matrix.reset();
            if (nDir == DIR_LEFT)
            {
                matrix.setTranslate(x + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == DIR_REV)
            {
                matrix.setTranslate(x, y + h);
                matrix.preScale(1, -1);
            } else if (nDir == DIR_REVL)
            {
                matrix.setTranslate(x + w, y + h);
                matrix.preScale(-1, -1);
            }
            canvasBg.drawBitmap(img, matrix, mBitmapPaint);
            canvasBg.restore();
        }

        if (a < 100)
            SetAlpha(100);
    }

    /**
     * Treats the bitmap as nCut equal frames side by side and draws frame idx. A 300-pixel strip
     * with nCut 10 gives w 30, and idx 3 starts at sx 90. Pixels left over by the integer division
     * are never shown, and nCut must be positive or the division throws.
     */
    public void DrawCutImage(int x, int y, int nCut, Bitmap img, int idx, int a, int nDir, int align)
    {
        if (img == null || img.isRecycled())
            return;

        int w = img.getWidth() / nCut;

        DrawCutImage2(x, y, w, img.getHeight(), img, w * idx, 0, a, nDir, align);
    }

    /**
     * Draws the w by h region at (sx, sy) of img at the anchored position, using the same align
     * codes and alpha handling as DrawImage; the caller keeps that region inside the bitmap.
     */
    public void DrawCutImage2(int x, int y, int w, int h, Bitmap img, int sx, int sy, int a, int nDir, int align)
    {

        if (img == null || img.isRecycled())
            return;

        if (w <= 0 || h <= 0)
            return;

        switch (align)
        {
            case ALIGN_C:
                x -= w / 2;
                y -= h / 2;
                break;
            case ALIGN_R:
                x -= w;
                break;
            case ALIGN_B:
                y -= h;
                break;
            case ALIGN_WC:
                x -= w / 2;
                break;
            case ALIGN_HC:
                y -= h / 2;
                break;
            case ALIGN_RHC:
                x -= w;
                y -= h / 2;
                break;
            case ALIGN_RB:
                x -= w;
                y -= h;
                break;
            case ALIGN_WCB:
                x -= w / 2;
                y -= h;
                break;
        }

        if (a < 100)
            SetAlpha(a);

        if (nDir == DIR_RIGHT)
        {
            // Without flipping, src selects the region and dst places it at the same size, so no
            // scaling happens.
            src.top = sy;
            src.left = sx;
            src.right = sx + w;
            src.bottom = sy + h;
            dst.top = y;
            dst.left = x;
            dst.right = x + w;
            dst.bottom = y + h;
            canvasBg.drawBitmap(img, src, dst, mBitmapPaint);
        } else
        {
            // For mirroring, the whole bitmap is drawn through the matrix, and clipRect limits the
            // output to the destination rectangle so only the chosen region shows. With nDir 1,
            // x=100, sx=90 and w=30, column 90 maps to 130 and column 120 maps to 100, so the
            // frame fills 100 to 130 reversed.
            canvasBg.save();
            canvasBg.clipRect(x, y, x + w, y + h);
            matrix.reset();
            if (nDir == DIR_LEFT)
            {
                matrix.setTranslate(x + sx + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == DIR_REV)
            {
                matrix.setTranslate(x - sx, y + sy + h);
                matrix.preScale(1, -1);
            } else if (nDir == DIR_REVL)
            {
                matrix.setTranslate(x + sx + w, y + sy + h);
                matrix.preScale(-1, -1);
            }
            canvasBg.drawBitmap(img, matrix, mBitmapPaint);
            canvasBg.restore();
        }

        if (a < 100)
            SetAlpha(100);
    }

    /**
     * Scales a frame by the same percentage on both axes.
     */
    public void DrawResizeImage(int x, int y, int nCut, Bitmap img, int idx, int ratio, int a, int nDir, int align)
    {
        if (img == null || img.isRecycled())
            return;

        DrawResizeImage2(x, y, nCut, img, idx, ratio, ratio, a, nDir, align);
    }

    public void DrawResizeImage2(int x, int y, int nCut, Bitmap img, int idx, int nResizeX, int nResizeY, int a, int nDir, int nAlign)
    {
        if (img == null || img.isRecycled())
            return;

        // The frame size is computed as in DrawCutImage; src below captures it before scaling.
        int w = img.getWidth() / nCut;
        int h = img.getHeight();
        if (w <= 0 || h <= 0)
            return;

        int sx = w * idx;
        int sy = 0;
        src.top = sy;
        src.left = sx;
        src.right = sx + w;
        src.bottom = sy + h;
        // Scaling happens after src is set, so src keeps the unscaled frame while w and h become
        // the drawn size. A 30 by 40 frame at 150 and 50 becomes 45 by 20, and the alignment below
        // uses the scaled size.
        w = w * nResizeX / 100;
        h = h * nResizeY / 100;

        switch (nAlign)
        {
            case ALIGN_C:
                x -= w / 2;
                y -= h / 2;
                break;
            case ALIGN_R:
                x -= w;
                break;
            case ALIGN_B:
                y -= h;
                break;
            case ALIGN_WC:
                x -= w / 2;
                break;
            case ALIGN_HC:
                y -= h / 2;
                break;
            case ALIGN_RHC:
                x -= w;
                y -= h / 2;
                break;
            case ALIGN_RB:
                x -= w;
                y -= h;
                break;
            case ALIGN_WCB:
                x -= w / 2;
                y -= h;
                break;
        }
        if (a < 100)
            SetAlpha(a);

        // dst has the scaled size, so drawBitmap stretches the src frame to fit it.
        if (nDir == DIR_RIGHT)
        {
            dst.top = y;
            dst.left = x;
            dst.right = x + w;
            dst.bottom = y + h;
            canvasBg.drawBitmap(img, src, dst, mBitmapPaint);
        } else
        {
            canvasBg.save();
            canvasBg.clipRect(x, y, x + w, y + h);
            matrix.reset();
            // The frame's offset in the strip is scaled like the frame (sy stays 0).
            sx = sx * nResizeX / 100;
            if (nDir == DIR_LEFT)
            {
                matrix.setTranslate(x + sx + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == DIR_REV)
            {
                matrix.setTranslate(x - sx, y + sy + h);
                matrix.preScale(1, -1);
            } else if (nDir == DIR_REVL)
            {
                matrix.setTranslate(x + sx + w, y + sy + h);
                matrix.preScale(-1, -1);
            }
            // The frame is scaled to the drawn size after it is mirrored into place.
            matrix.preScale(nResizeX / 100f, nResizeY / 100f);
            canvasBg.drawBitmap(img, matrix, mBitmapPaint);
            canvasBg.restore();
        }

        if (a < 100)
            SetAlpha(100);
    }

    // 사각형 그림 a: alpha
    void DrawRect(int x, int y, int w, int h, int a, int R, int G, int B, boolean fill)
    {
        // setARGB replaces the paint's whole color, not only its alpha, and the fill or stroke
        // style stays on the shared paint after the call; an alpha of 50 percent gives 127.
        mBitmapPaint.setARGB(a * 255 / 100, R, G, B);
        if (fill)
            mBitmapPaint.setStyle(Paint.Style.FILL);
        else
            mBitmapPaint.setStyle(Paint.Style.STROKE);

        // x and y are relative to (zeroX, zeroY), and w and h extend right and down from that
        // point.
        canvasBg.drawRect(zeroX + x, zeroY + y, zeroX + x + w, zeroY + y + h, mBitmapPaint);

        if (a < 100)
            SetAlpha(100);
    }

    // 원 그림 a: alpha
    void DrawCircle(int x, int y, int w, int h, int a, int R, int G, int B, boolean fill)
    {
        mBitmapPaint.setARGB(a * 255 / 100, R, G, B);
        if (fill)

            mBitmapPaint.setStyle(Paint.Style.FILL);
        else
            mBitmapPaint.setStyle(Paint.Style.STROKE);

        // The bounds are w by h centered on (zeroX, zeroY), and a 0 to 360 sweep draws a full
        // ellipse. The halves use integer division, so a width of 5 spans only 4 pixels.
        canvasBg.drawArc(new RectF(zeroX - w / 2, zeroY - h / 2, zeroX + w / 2, zeroY + h / 2), 0, 360, true, mBitmapPaint);

        if (a < 100)
            SetAlpha(100);
    }

    /**
     * n is a packed ARGB color. SRC_ATOP paints it only over pixels the bitmap already has, so
     * transparent areas stay transparent, and the filter stays on the shared paint until
     * UnsetMask.
     */
    public void SetMask(int n)
    {

        ColorFilter filter = new PorterDuffColorFilter(n, PorterDuff.Mode.SRC_ATOP);
        mBitmapPaint.setColorFilter(filter);
    }

    /**
     * Builds the same filter from an alpha percentage and 0 to 255 channels by writing "0x" and
     * eight hex digits into c. Each value must stay within 0 to 255, or tempList is indexed past
     * its end. For a=100, r=255, g=0 and b=128, the digits are FF FF 00 80.
     */
    public void SetMask(int a, int r, int g, int b)
    {
        int n[] = {a * 255 / 100, r, g, b};
        char c[] = new char[10];
        char tempList[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
                'D', 'E', 'F'};

        // "0xAARRGGBB" 형태의 문자열로 만든 뒤 정수로 변환
        c[0] = '0';
        c[1] = 'x';
        for (int i = 0; i < n.length; i++)
        {
            c[i * 2 + 2] = tempList[n[i] / 16];
            c[i * 2 + 2 + 1] = tempList[n[i] % 16];
        }

        // hexToInt reads all ten chars and counts 'x' as 0. The two leading zero nibbles are
        // shifted out of the 32-bit int, leaving 0xAARRGGBB; an alpha of 0x80 or more makes the
        // int negative, which Android reads as the same ARGB color.
        int n2 = hexToInt(c);

        ColorFilter filter = new PorterDuffColorFilter(n2, PorterDuff.Mode.SRC_ATOP);
        mBitmapPaint.setColorFilter(filter);
    }

    public void UnsetMask()
    {
        mBitmapPaint.setColorFilter(null);
    }

    /**
     * Shifts in one nibble per char and accepts either letter case; any other char counts as 0
     * instead of failing. Only the last eight chars survive in the int, so "1F" gives 31 and a
     * ninth digit from the end is shifted out.
     */
    public int hexToInt(char szHex[])
    {
        int cnt;
        int hex = 0;
        int nibble;
        for (cnt = 0; cnt < szHex.length; cnt++)
        {
            hex <<= 4;
            if (szHex[cnt] >= '0' && szHex[cnt] <= '9')
                nibble = szHex[cnt] - '0';
            else if (szHex[cnt] >= 'a' && szHex[cnt] <= 'f')
                nibble = szHex[cnt] - 'a' + 10;
            else if (szHex[cnt] >= 'A' && szHex[cnt] <= 'F')
                nibble = szHex[cnt] - 'A' + 10;
            else
                nibble = 0;
            hex |= nibble;
        }
        return hex;
    }

    /**
     * Maps a percentage to the paint's 0 to 255 alpha with integer math: 100 gives 255 and 50
     * gives 127.
     */
    public void SetAlpha(int nAlpha)
    {
        nAlpha = nAlpha * 255 / 100;
        mBitmapPaint.setAlpha(nAlpha);
    }

    /**
     * Draws num with a strip whose frame k shows the digit k, at native size when nResize is 0 or
     * at that percentage otherwise. The sign is dropped, digits sit w+space apart, and place sets
     * a minimum field width that right-aligns the number.
     */
    public void DrawImgNum(int x, int y, int nCut, Bitmap img, int num, int place, int space, boolean setZero, int nResize, int Alpha)
    {
        if (img == null || img.isRecycled())
            return;

        int a;
        a = Math.abs(num);


        int n;
        int w = img.getWidth() / nCut;
        // nCurNum is used below as the digit count of a.
        int nCurNum = GetNumCnt(a);

        // When setZero is true, the unused leading slots are filled with digit 0; otherwise they
        // stay empty and only the shift below applies.
        if (setZero && nCurNum < place)
        {
            int nTempRoof = place - nCurNum;
            for (int i = 0; i < nTempRoof; i++)
            {
                if (nResize == 0)
                    DrawCutImage(x + (w + space) * i, y, nCut, img, 0, Alpha, 0, 0);
                else
                    DrawResizeImage(x + (w + space) * i, y, nCut, img, 0, nResize, Alpha, 0, 0);
            }
        }

        if (place > nCurNum)
            x += (place - nCurNum) * (w + space);

        // Digits are drawn from the rightmost slot leftwards, and a % 10 takes off the last digit
        // each time. With num 42, place 4, w 20, space 2 and nCurNum 2, zeros go at x and x+22, x
        // moves by 44, and then 2 is drawn at x+66 and 4 at x+44 of the original x.
        n = nCurNum - 1;
        for (int i = n; i >= 0; i--)
        {
            if (nResize == 0)
                DrawCutImage(x + (w + space) * i, y, nCut, img, a % 10, Alpha, 0, 0);
            else
                DrawResizeImage(x + (w + space) * i, y, nCut, img, a % 10, nResize, Alpha, 0, 0);
            a = a / 10;
            // The loop stops once no digits remain, so with nCurNum at least 1 a value of 0 still
            // draws its single 0 before a reaches 0.
            if (a <= 0)
                break;
        }
    }

	// ====================================================================
	/*
	 * Runs a fixed 800x480 logical game screen on an Android SurfaceView. render() paces frames, and
	 * each frame reads buffered touch input, advances the game, then draws, with each step dispatched
	 * on eGameState. All drawing targets the off-screen canvasBg offset by zeroX/zeroY, and TouchEvent
	 * scales raw touches back into logical coordinates. Initialize must run first to build the canvas,
	 * scale factors and object pools. NewGame resets saved progress, while StartGame resets one
	 * battle. Pools of 100 missiles, traps, characters and monsters mark live entries with exist, and
	 * an open popup takes over input and is drawn on top.
	 */
	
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
		return f;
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
			time[1] = FRAME;
		
		if(time[1] >= FRAME){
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

	// ====================================================================
	/*
	 * Runs a game's screen flow on a SurfaceView. SetGameState frees what the screen being left
	 * loaded, sets up and loads the screen being entered, switches looping music, and only then
	 * records the previous and new state. The logo and opening screens each keep a frame counter that
	 * their Move methods advance every tick: the logo hands over to the opening once its counter passes
	 * a limit, and opening pages advance on touch. Arrays such as iChar, iMonster and iUI have no
	 * allocation here, so they must be created before InitImage reads their lengths.
	 */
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
				for (int k = 0; k < iMonster[i][j].length; k++)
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
		// to the opening.
		if (nLogoAni > 60) {
			ClearKey();
			SetGameState(GAME_STATE.OPENING);
		}
	}

	public void DrawLogo() {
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

	// ====================================================================
	/*
	 * Runs the intro screens of a game drawn on a SurfaceView: the three-page opening cutscene with
	 * captions, the animated title screen (which also lets the player pick a language), the main-menu
	 * and notice image loading, and touch handling. Touch positions arrive in the nTouch slots, which
	 * these methods read and reset to -1. Title animation is driven by nTitleAni, which MoveTT
	 * advances each frame while DrawTT and TTKeyCheck read it. nFadeIO links a tap to the later switch
	 * to MAINMENU. LoadTT must fill iTitle before DrawTT runs, and InitTT resets the counter and
	 * language mode.
	 */
	/**
	 * Each page draws a background, then the sprite layers back to front for the current frame.
	 * The iOpening[16] overlay comes next, and the caption lines go on top of it.
	 */
	void DrawOP()
	{
		switch ( nOPPage )
		{
			case 0 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[0], 100 , 0, 3);
				// nOPAni%3 picks both the position pair and the cut frame. Cut frame 1 shows only
				// on remainder 0. For example, nOPAni=4 gives remainder 1, so it reads
				// op_wildgoose[2],[3] with cut frame 0.
				if (nOPAni % 3 == 0) DrawCutImage(PtoD(op_wildgoose[(nOPAni % 3)*2]), PtoD(op_wildgoose[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 1 , 100 , 0, 3); 
				else                 DrawCutImage(PtoD(op_wildgoose[(nOPAni % 3)*2]), PtoD(op_wildgoose[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 0 , 100, 0, 3);
				DrawImage(PtoD(op_waves1[nOPAni*2]) , PtoD(op_waves1[nOPAni*2+1]) , iOpening[17], 100, 0, 3);
				if (nOPAni < 6) DrawImage(PtoD(op1_man[nOPAni*2]) , PtoD(op1_man[nOPAni*2+1]) , iOpening[2]  , 100, 0, 3);
				DrawImage(PtoD(op1_ship[nOPAni*2]) , PtoD(op1_ship[nOPAni*2+1]) , iOpening[5]  , 100, 0, 3);
				// Shown only on frames 1 and 2; subtracting 1 makes frame 1 read the first pair.
				if (1  <= nOPAni && nOPAni <= 2  ) 
					DrawImage(PtoD(op1_mark[(nOPAni-1)*2]) , PtoD(op1_mark[(nOPAni-1)*2+1]) , iOpening[3]  , 100, 0, 3);
				// Frames 14, 15 and 16 map to cut frames 0, 1 and 2.
				if (14 <= nOPAni && nOPAni <= 16 ) 
					DrawCutImage(PtoD(227), PtoD(309), 3, iOpening[1], nOPAni - 14 , 100, 0, 3);
				// From frame 16 on, the table is read from its start; frame 18 uses
				// op1_shark[4],[5].
				if (nOPAni >= 16) {
				    DrawImage(PtoD(op1_shark[(nOPAni-16)*2]) , PtoD(op1_shark[(nOPAni-16)*2+1]) , iOpening[4]  , 100, 0, 3);
				}
				// Drawn after the ship and shark so this wave layer covers them. Its fifth
				// argument is 1, unlike the first wave's 0.
				DrawImage(PtoD(op_waves2[nOPAni*2]) , PtoD(op_waves2[nOPAni*2+1]) , iOpening[17], 100, 1, 3);
				break;
			case 1 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[6], 100 , 0, 3);
				DrawImage(PtoD(op_waves1[nOPAni*2]) , PtoD(op_waves1[nOPAni*2+1]) , iOpening[11], 100, 0, 3);
				if (nOPAni < 6) DrawImage(PtoD(op1_man[nOPAni*2]) , PtoD(op1_man[nOPAni*2+1]) , iOpening[2]  , 100, 0, 3);
				DrawImage(PtoD(op1_ship[nOPAni*2]) , PtoD(op1_ship[nOPAni*2+1]) , iOpening[9]  , 100, 0, 3);
				if ( 11 <= nOPAni && nOPAni <= 12) 
					DrawImage(PtoD(op2_spark[(nOPAni-11)*2]) , PtoD(op2_spark[(nOPAni-11)*2+1]) , iOpening[10]  , 100, 0, 3);
				// Fire loops through four cut frames from frame 12. Frame 17 gives cut frame 1 at
				// op2_fire[10],[11].
				if ( nOPAni >=12 )    
					DrawCutImage(PtoD(op2_fire[(nOPAni-12)*2]) , PtoD(op2_fire[(nOPAni-12)*2+1]) , 4, iOpening[7]  , ((nOPAni-12))%4 , 100, 0, 3);
				DrawImage(PtoD(op_waves2[nOPAni*2]) , PtoD(op_waves2[nOPAni*2+1]) , iOpening[11], 100, 1, 3);
				// Rain repeats over six positions whatever the frame count.
				DrawImage(PtoD(op2_rain[(nOPAni%6)*2]) , PtoD(op2_rain[(nOPAni%6)*2+1]) , iOpening[8], 100, 0, 3);
				break;
			case 2 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[12], 100 , 0, 3);
				// Unlike page 0, cut frame 1 shows on remainder 1.
				if (nOPAni % 3 == 1) DrawCutImage(PtoD(op_wildgoose2[(nOPAni % 3)*2]), PtoD(op_wildgoose2[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 1 , 100 , 1, 3); 
				else                 DrawCutImage(PtoD(op_wildgoose2[(nOPAni % 3)*2]), PtoD(op_wildgoose2[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 0 , 100 , 1, 3);
				DrawImage(PtoD(op_waves3[nOPAni*2]) , PtoD(op_waves3[nOPAni*2+1]) , iOpening[17], 100, 0, 3);
				DrawImage(PtoD(op3_ship[nOPAni*2]) , PtoD(op3_ship[nOPAni*2+1]) , iOpening[9], 100, 0, 3);
				DrawImage(PtoD(op3_shark[nOPAni*2]) , PtoD(op3_shark[nOPAni*2+1]) , iOpening[14], 100, 0 ,3);
				DrawImage(PtoD(op_waves4[nOPAni*2]) , PtoD(op_waves4[nOPAni*2+1]) , iOpening[17], 100, 1 ,3);
				DrawImage(PtoD(414)  , PtoD( 334), iOpening[13], 100 , 0, 3);
				break;
		}
		// Overlay drawn after every page's scene so the captions below sit on top of it.
		DrawImage(0, 0, iOpening[16], 100, 0, 0);
		// Korean, Japanese and Chinese captions start at x 130 with 0 after the colour values.
		// English uses x 400 with 1 there, and page 0 gets a third line at y 390.
		if (nLanguage == 0 ) // Korean
		{
			switch (nOPPage)
			{
				case 0:
					DrawStr(PtoD( 130 ), PtoD(350),"황제의 명을 받아 신대륙을 찾기 위해 바다로 나오게 된 슈팅", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"워리어호. 그러나 바다는 우리를 반기지 않았다. ▼", 100, 255, 255, 255, 0 , false , 18);
					break;
				case 1:
					DrawStr(PtoD( 130 ), PtoD(350),"험난한 파도와 심술\uad83은 날씨가 배를 덮치기를 수십번. 결국", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"에는 배가 타버린다는 최악의 상황까지 겪게 되었다. ▼", 100, 255, 255, 255, 0 , false , 18);
					break;
				case 2:
					DrawStr(PtoD( 130 ), PtoD(350),"그래도 우린 포기 하지 않았고, 마침내 신대륙에 도달하게 되", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"었다. 그러나 그곳은 우리가 생각하던 곳이 아니었다. ▼", 100, 255, 255, 255, 0, false ,18);
				    break;
			}
		}
		else if (nLanguage == 1 )
		{
			switch ( nOPPage )
			{
				case 0:
					DrawStr(PtoD( 400 ), PtoD(350),"Commissioned by the emperor to find the New land,", 100,255,255,255,1, false , 18);
					DrawStr(PtoD( 400 ), PtoD(370),"ShootingWarrior was forced to come to the sea.", 100,255,255,255,1, false , 18);					
					DrawStr(PtoD( 400 ), PtoD(390),"But the sea did not expect to see us. ▼",100,255,255,255,1,false, 18);					
					break;
				case 1:
					DrawStr(PtoD( 400 ), PtoD(350),"Steep wave and the bad weather attacks ship dozens of times.",100,255,255,255,1,false, 18);															
					DrawStr(PtoD( 400 ), PtoD(370),"At last the ship was burned away. It\u2019s the worst experience. ▼",100,255,255,255,1,false, 18);															
					break;
				case 2:
					DrawStr(PtoD( 400 ), PtoD(350),"But we did not give up and finally we reached the New Land.",100,255,255,255,1,false , 18);					
					DrawStr(PtoD( 400 ), PtoD(370),"However, the New Land was not the place we imagined before. ▼",100,255,255,255,1,false, 18);															
					break;				
			}
		}
		else if (nLanguage == 2 )
		{
			switch (nOPPage)
			{
				case 0 : 
					DrawStr(PtoD(130),PtoD(350),"皇帝の命を受け、新大陸を探す旅に出たシューティングウォーリア号。",100,255,255,255,0,false, 18);
					DrawStr(PtoD(130),PtoD(370),"しかし、海は彼らを歓迎しなかった。 ▼",100,255,255,255,0, false, 18);
					break;
				case 1 : 
					DrawStr(PtoD(130),PtoD(350),"荒い波と激しい天気が船を襲ってくること数十回。結局は船が",100,255,255,255,0, false , 18);
					DrawStr(PtoD(130),PtoD(370),"燃えてしまうという最悪の状況まで経験した。 ▼",100,255,255,255,0, false, 18);
					break;
				case 2 : 
					DrawStr(PtoD(130),PtoD(350),"それでも我々は諦めずに前に進んだ結果、",100,255,255,255,0,false, 18);
					DrawStr(PtoD(130),PtoD(370),"遂に新大陸に到達することができた。 ▼",100,255,255,255,0,false, 18);
					break;
			}
		}
		else 
		{
			switch (nOPPage)
			{
				case 0 :
					DrawStr(PtoD(130),PtoD(350),"受皇帝之命，为寻找新大陆来到大海里的",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"突击战士号。但大海好像并不欢迎我们。▼",100,255,255,255,0,false, 18);											
					break;
				case 1 : 
					DrawStr(PtoD(130),PtoD(350),"巨大的海浪和恶劣的天气无数次地威胁我们的船。",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"最终，我们的船都被烧毁了，我们陷入了最为艰险的境地。▼",100,255,255,255,0,false,18);											
					break;
				case 2 :
					DrawStr(PtoD(130),PtoD(350),"但我们仍然没有放弃，终于到达了新大陆。",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"然而，这里也不是我们所想的那片乐土。▼",100,255,255,255,0,false,18);											
					break;				
			}			
		}		
	}

 	/**
 	 * Loads iTitle slot by slot from the name list, so iTitle must have no more than the 20 names
 	 * listed. Slot 6 then holds the language's logo; languages 0 and 1 load the same name. Chinese
 	 * also swaps slot 10, the touch prompt.
 	 */
 	public void LoadTT()
	{	
 		String[] tempStr = { "ta_boss_1" , "ta_boss_2" , "ta_boss_3" , "ta_bossback" , "ta_fire" , "ta_king" , "ta_logo_1" , "ta_logo_2" , "ta_logo_3" 
      	 ,"ta_sword" , "ta_touch" , "ta_warrior_1" , "ta_warrior_2" , "ta_warrior_3" , "ta_warrior_4" , "ta_warrior_back" , "ta_x_class" , "language1" , "language2", "ta_plus" }; 
		for (int i = 0 ; i <  iTitle.length; i++)  {
			iTitle[i] = getImage(tempStr[i]);
		} 
		DestroyImage(iTitle[6]);
		if      (nLanguage == 0) iTitle[6] = getImage("ta_logo_1");  //korean 
		else if (nLanguage == 1) iTitle[6] = getImage("ta_logo_1");  //English
		else if (nLanguage == 2) iTitle[6] = getImage("ta_logo_1_jp"); //japanese
		else if (nLanguage == 3) iTitle[6] = getImage("ta_logo_1_ch"); //China
		if (nLanguage == 3) { DestroyImage(iTitle[10]); iTitle[10] = getImage("ta_touch_ch"); }
		DestroyImage(iTitle[16]);
	}

	// <---------------- destroy image -------------------> 
	public void DestroyTT(){
		// Releases every iTitle slot, including those replaced during loading.
		for (int i = 0 ; i <  iTitle.length ; i++)       DestroyImage(iTitle[i]);
	}

	// <----------------  Initialize -------------------> 
	public void InitTT()  {
		nTitleAni = 0;
		// false means a tap starts the fade to the menu; true means taps choose a language.
		bLanguage = false;
	}
	// <---------------  Job KeyCheck -----------------> 	
	public void TTKeyCheck()
	{
		// Only a release counts, and only once nTitleAni has reached 17, after the logo settles.
		// ClearKey runs on every release, even early ones.
		if (nTouch[4] != -1 || nTouch[5] != -1) 
		{
			if (nTitleAni >= 17)
			{ 	
				if ( bLanguage == false ) 
				{ 		
					// Starts a fade only when none is active; MoveTT finishes the switch.
					if      (nFadeIO == 0) SetFadeIO(false);
				}
				else
				{
					// Raw-coordinate hit boxes: rows 70 tall from y 170, spanning x 60 to 230 for
					// languages 0 and 1, to 300 for 2, and to 370 for 3. For example, a release at
					// (100,250) picks English, saves it and leaves language mode.
					if      (60 <= nTouch[4] && nTouch[4] < 230 && 170 <= nTouch[5] && nTouch[5] < 240) { nLanguage = 0; { SaveConfigData(); } bLanguage = false; }
					else if (60 <= nTouch[4] && nTouch[4] < 230 && 240 <= nTouch[5] && nTouch[5] < 310){ nLanguage = 1; { SaveConfigData(); } bLanguage = false; }
					else if (60 <= nTouch[4] && nTouch[4] < 300 && 310 <= nTouch[5] && nTouch[5] < 380){ nLanguage = 2; { SaveConfigData(); } bLanguage = false;}
					else if (60 <= nTouch[4] && nTouch[4] < 370 && 380 <= nTouch[5] && nTouch[5] < 450){ nLanguage = 3; { SaveConfigData(); } bLanguage = false;}
					// refresh localized texts
					SetcItemExplain();
					SetcCashExplain();
					SetcSetExplain ();
					SetcSetHeroSkill();
				    // set cartoon 
				    SetcCartoon();					
				}
									
			}	
			ClearKey();
		}
	}
	
	// <---------------- Job MovementCut -----------------> 
	public void MoveTT(){
		// Frames run 0 to 22 once, then loop 17 to 22: 22 becomes 23, which resets to 17.
		nTitleAni++;
		if (nTitleAni > 22) nTitleAni = 17;
		// While the fade runs, a false from MoveFadeIO marks its end. The state then moves to
		// MAINMENU and a new fade starts with true.
		if (nFadeIO == 1 )     {
	        if (MoveFadeIO(10) == false) 
			{
		    	SetGameState(GAME_STATE.MAINMENU);
		    	SetFadeIO(true);
			}     	
	    }
    }

	public void DrawTT(){
		// The background appears from frame 8. Frames 10 to 14 slide the logo through ta_logo_1
		// pairs shifted by +148,-120, and from 15 it rests at a fixed unscaled position.
		if (nTitleAni >= 8)  DrawImage(0,0,iTitle[3], 100, 0, 0);
		if (10 <= nTitleAni && nTitleAni  <=14)  
		{
			DrawImage(PtoD(ta_logo_1[(nTitleAni - 10)*2] + 148), PtoD(ta_logo_1[(nTitleAni - 10)*2+1] - 120), iTitle[6],  100, 0, 0);
		}
		else if (nTitleAni >= 15)
		{
			DrawImage(  67 + 100  ,55,iTitle[6], 100, 0,0);	
		}
		// The prompt blinks: (n-17)%6==5 hides it only on frame 22, one frame in six of the loop.
		if (nTitleAni >= 17 && (nTitleAni - 17) % 6 != 5)  DrawImage( PtoD(231), PtoD(408) , iTitle[10],100,0,0);	
		DrawImage(fWidth,0, iTitle[16],100,0,2);
		// <--- fadeIO ------>  
		if (nFadeIO > 0) DrawFadeIO(10);
		
	}
	
	//<---------------!      Main Menu           ---------------->
	
	void LoadMM(){
		// Fills the four menu slots, with Chinese replacing slot 1. The language is then passed to
		// MainActivity.ChangeMoreIcon.
		iMainMenu[0] = getImage("menu_menu1");
		iMainMenu[1] = getImage("menu_menu2");
		iMainMenu[2] = getImage("menu_menu3");
		iMainMenu[3] = getImage("menu_menu4");
		if (nLanguage == 3) {
			DestroyImage(iMainMenu[1]);
			iMainMenu[1] = getImage("menu_menu2_ch");
		}
		MainActivity.ChangeMoreIcon(nLanguage);
	}
	
	void DestroyMM(){
		for ( int i = 0 ; i < iMainMenu.length; i++) DestroyImage(iMainMenu[i]);
	}
	
	//<-------------!         Notice ---------------------------> 
	public void InitNoti(){
		// Needs iTitleNoti to hold no more than these five names. LoadIgnoreData runs after the
		// images load.
		String[] tempStr = {"notice_1" , "bar" , "chek" , "ok" , "pop"};
		for (int i = 0 ;i <  iTitleNoti.length; i++) iTitleNoti[i] = getImage(tempStr[i]);		
		LoadIgnoreData();
	}	
	
	// Initialize
	public void InitMM(){
		// Resets menu focus and help paging each time the menu starts.
		nMenuFocus = 0;
		nHelpPage = 0;
		nHelpAni = 0;
	}
	void TNKeyCheck()
	{		
		// Handles one pair per call in the order press, move, release, so a pending press hides
		// the other pairs until it is cleared.
		if (nTouch[0] != -1 || nTouch[1] != -1 || nTouch[2] != -1 || nTouch[3] != -1 || nTouch[4] != -1 || nTouch[5] != -1)
		{		 
			if ((nTouch[0] != -1 || nTouch[1] != -1))
			{ 
				// While scrolling, a new press is discarded. Otherwise the anchor and drag
				// position are both set to it, and the press slots stay set.
				if ( bScroll == true ) {
					nTouch[0] = -1; nTouch[1] = -1;   // release
				}
				else { 
					nTouchX = nTouch[0];
					nTouchY = nTouch[1];
					nTouchMoveX = nTouch[0];
					nTouchMoveY = nTouch[1];
				}
			}
			
			else if ((nTouch[2] != -1 || nTouch[3] != -1))
			{ 
				// moved
				nTouchMoveX = nTouch[2];
				// Only the drag position follows a move. Clearing the pair keeps the same move
				// from being applied twice.
				nTouchMoveY = nTouch[3];
				// touch release 
				nTouch [2] = -1;
				nTouch [3] = -1;
			}
			else if ((nTouch[4] != -1 || nTouch[5] != -1))
			{
				// The release point becomes the anchor and scrolling ends. The pair is cleared so
				// the release is handled once.
				nTouchX = nTouch[4];
				nTouchY = nTouch[5];				
				// released: end of scroll
				if ( bScroll == true ) {
					bScroll = false;
				}				
				nTouch[4] = -1;
				nTouch[5] = -1;
			}			
		}
	}

	// ====================================================================
	/*
	 * Runs the main menu, world map and mission select screens of a touch game, each as a group of
	 * key-check, move (per-frame update) and draw methods plus load and destroy steps. Touches arrive
	 * in nTouch as x/y pairs, with -1 meaning none. Key checks test them against button rectangles and
	 * then change the game state, open a popup or start a fade. The move methods advance small
	 * animation counters and fades, and the draw methods render from the same shared fields. Static
	 * nWorldFocus and nCartoonView carry the selected world and the cartoon progress across screens,
	 * and nLanguage picks which Set text tables are active.
	 */
    /**
     * Five menu rows are stacked 89 logical units apart, starting at 5. A touch at logical y 100,
     * for example, falls in [94, 183) and selects row 1. The x test uses the width of
     * iMainMenu[1], and the inner break stops at the first row hit.
     */
    void MMKeyCheck() {
        if(nTouch[0] != -1 || nTouch[1] != -1) {
            if(PtoD(406) <= nTouch[0] && nTouch[0] < PtoD(406) + iMainMenu[1].getWidth()) {
                for(int i = 0; i < 5; i++) {
                    if(PtoD(5 + i * 89) <= nTouch[1] && nTouch[1] < PtoD(5 + (i + 1) * 89)) {
                        switch(i) {
                            case 0:
                                // A saved game file means New Game must first ask for confirmation
                                // before it overwrites progress.
                                File temp = mContext.getFileStreamPath("swgame.txt");
                                if(temp.exists()){
                                    SetPopup(POPUP_STATE.NEWGAME);
                                    nPopupFocus = 1;
                                }
                                else {
                                    // Cash data is loaded after NewGame so purchases made earlier
                                    // are restored on top of the fresh state.
                                    NewGame();
                                    if(mContext.getFileStreamPath("swcash.txt").exists()) {
                                        LoadCashData();
                                    }

                                    // Starts the fade-out; MoveMM switches to the world map once
                                    // this fade finishes.
                                    SetFadeIO(false);
                                    PlaySound(8, false);
                                }
                                break;

                            case 1:
                                File temp2 = mContext.getFileStreamPath("swgame.txt");
                                if(temp2.exists()){
                                    NewGame();

                                    // Continue rebuilds defaults with NewGame, then overwrites
                                    // them from the save. The hero is reloaded only when the saved
                                    // index is above 0, and SetHeroStatus runs in either case.
                                    LoadGameData();
                                    if(m_sHero.idx > 0) {
                                        DestroyHero();
                                        LoadHero(m_sHero.idx);
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    SetHeroStatus();

                                    if (mContext.getFileStreamPath("swcash.txt").exists()) {
                                        LoadCashData();
                                    }

                                    SetFadeIO(false);
                                    PlaySound(8, false);
                                }
                                else {
                                    SetPopup(POPUP_STATE.NO_GAMEDATA);
                                }
                                break;

                            case 2:
                                SetPopup(POPUP_STATE.CONFIG);
                                break;

                            case 3:
                                SetPopup(POPUP_STATE.HELP);
                                break;

                            case 4:
                                MainActivity.instance.exit();
                                break;
                        }
                        break;
                    }
                }
            }
            else if(PtoD(20) <= nTouch[0] && nTouch[0] < PtoD(20) + iMainMenu[2].getWidth()
            && PtoD(375) <= nTouch[1] && nTouch[1] < PtoD(375 + iMainMenu[2].getHeight())) {
                SetPopup(POPUP_STATE.ABOUT);
            }
            else if(PtoD(40) <= nTouch[0] && nTouch[0] < PtoD(40) + iMainMenu[3].getWidth()
                    && PtoD(20) <= nTouch[1] && nTouch[1] < PtoD(20 + iMainMenu[3].getHeight())) {
                // This button has no action
            }
            // Every processed touch is cleared, even one that hit no button, so a single tap is
            // never handled twice.
            ClearKey();
        }
    }

    /**
     * nFadeIO 2 only runs the fade. With value 1, the moment MoveFadeIO returns false the screen
     * changes to the world map and a fade-in begins.
     */
    void MoveMM() {
        if(nFadeIO == 2) {
            MoveFadeIO(10);
        } else if(nFadeIO == 1) {
            if(!MoveFadeIO(10)) {//When the fade is done, go to the next part.
                SetGameState(GAME_STATE.WORLDMAP); //Go To WorldMap
                SetFadeIO(true); //Fade In
                if(MainActivity.FREE_VER && bFree) bFree = false; //Release Free Menu
            }
        }
    }

    void DrawMM() {
        for(int i = 0; i < 5; i++) {
            // Each row draws its frame at y 5 + i*89 and a label 20 units lower, taken as frame i
            // of the five-frame strip iMainMenu[1].
            DrawImage(PtoD(406), PtoD(5 + i * 89), iMainMenu[0], 100, 0, 0);
            DrawCutImage(PtoD(480), PtoD(25 + i * 89), 5, iMainMenu[1], i, 100, 0, 0);
        }
        DrawImage(PtoD(20), PtoD(375), iMainMenu[2], 100, 0, 0);
        DrawImage(PtoD(40), PtoD(20), iMainMenu[3], 100, 0, 0);

        if(nFadeIO > 0) DrawFadeIO(10);
    }

    public void InitWM() {
        nWorldAni = 0;

        // The final cartoon is queued only when world 10 is focused, its tenth mission is cleared
        // and the cartoon has never been shown.
        if(nWorldFocus == 10 && nMissionClear[9][9] > 0 && nCartoonView[5] == 0) {
            nCartoonView[5] = 1;
            nCartoonPage = 0;
        }
    }

    public void LoadWM() {
        LoadCashData2();

        // Order matters: iWorld is indexed by position here. For example, 0 is the focus flag and
        // 2 is the map background, and nWorldDrawIdx refers to these slots.
        String  ImageName[] = {
                "world_che",
                "world_dungeon",
                "world_map",
                "world_stage1",
                "world_stage2",
                "world_stage3",
                "world_stage4",
                "world_stage5",
                "world_start",
                "world_stage6",
                "world_stage7",
                "world_stage8",
                "world_stage9",
                "world_stage10"};

        // The loop runs to iWorld.length, so iWorld must be allocated beforehand with no more
        // entries than this list has.
        for(int i = 0; i < iWorld.length; i++) iWorld[i] = getImage(ImageName[i]);

        //Cartoon Set Skip Setting
        if(nCartoonView[5] == 1) nCartoonView[nWorldFocus / 2] = 2;
    }

    public void DestroyWM() {
        for (int i = 0; i < iWorld.length; i++) DestroyImage(iWorld[i]);
    }

    public void WMKeyCheck() {
        if (nTouch[0] != -1 || nTouch[1] != -1) {
            // While the final cartoon is showing, touches are ignored but still cleared below.
            if(nCartoonView[5] != 1) {
                //Back Button
                if((PtoD(1) <= nTouch[0] && nTouch[0] < PtoD(1) + (iUI[25].getWidth() / 2)) && (fHeight - PtoD(6) - iUI[25].getHeight() <= nTouch[1] && nTouch[1] < fHeight - PtoD(6))) {
                    SetGameState(GAME_STATE.MAINMENU);
                    PlaySound(8, false);
                }
                //Cash Shop Button Check Part
                else if ((0 <= nTouch[0] && nTouch[0] < iUI[32].getWidth()) && (0 <= nTouch[1] && nTouch[1] < iUI[32].getHeight())) {
                    SetPopup(POPUP_STATE.CASH_SHOP);
                }
                //Cash Shop Button Check Part End
                //Map Button Check Part
                else {
                    // Button indices: 0 is the domain, 1 to 10 are mission worlds and 11 to 20 are
                    // stages. The sound plays and the scan stops on any hit, including a locked
                    // one.
                    for (int i = 0; i < 21; i++) {
                        if ((nWorldPosX[i] <= nTouch[0] && nTouch[0] < nWorldPosX[i] + iWorld[nWorldDrawIdx[i]].getWidth()) && (nWorldPosY[i] <= nTouch[1] && nTouch[1] < nWorldPosY[i] + iWorld[nWorldDrawIdx[i]].getHeight())) {
                            if (i == 0) {//Domain
                                nWorldFocus = i;
                            }
                            else if (1 <= i && i <= 10) {//Mission
                                // Mission world i opens once world i-1 has at least one clear;
                                // world 3, for example, checks nWorldClear[1]. The first tap only
                                // moves the focus, and a second tap on the focused world enters
                                // it.
                                if(i == 1 || (i > 1 && nWorldClear[i - 2] >= 1)) {
                                    if (nWorldFocus != i) nWorldFocus = i;
                                    else SetGameState(GAME_STATE.MISSION);
                                }
                            }
                            else {//Stage
                                // Stage i needs nWorldClear[i - 11] to equal 2, so stage 11
                                // depends on world index 0.
                                if(nWorldClear[i - 11] == 2) {
                                    if( nWorldFocus != i) nWorldFocus = i;
                                    else SetGameState(GAME_STATE.SET);
                                }
                            }

                            PlaySound(8, false);
                            break;
                        }
                    }
                }
            }

            nTouch[0] = -1;
            nTouch[1] = -1;
        }
    }

    public void MoveWM() {
        // Cycles 0, 1, 2, which is both the callout frame number and the bounce step.
        nWorldAni++;
        if(nWorldAni > 2) nWorldAni = 0;

        if(nFadeIO > 0) {
            MoveFadeIO(10);
        }

        //Tuto Animation
        if(nTutoState[0] != -1) {
            // nTutoAni advances only while a tutorial target is active, giving a 0, 5, 10 offset
            // for the pointer.
            nTutoAni++;
            if(nTutoAni > 2) nTutoAni = 0;
        }
    }

    public void DrawWM() {
        if(nCartoonView[5] != 1) {
            // The background is drawn at the centre point fCWidth/fCHeight with anchor mode 1;
            // buttons then follow in nWorldDrawOrder so later entries overlap earlier ones.
            DrawImage(fCWidth, fCHeight, iWorld[2], 100, 0, 1);

            for (int i = 0; i < 21; i++) {
                if (nWorldDrawOrder[i] == 0) {
                    DrawImage(PtoD(nWorldPosX[nWorldDrawOrder[i]]), PtoD(nWorldPosY[nWorldDrawOrder[i]]), iWorld[nWorldDrawIdx[nWorldDrawOrder[i]]], 0, 0, 0);
                }
                else if (nWorldDrawOrder[i] > 10) {
                    // Stages are drawn only once their world is fully cleared (value 2), which
                    // matches the unlock rule in WMKeyCheck.
                    if(nWorldClear[nWorldDrawOrder[i] - 11] == 2) DrawImage(PtoD(nWorldPosX[nWorldDrawOrder[i]]), PtoD(nWorldPosY[nWorldDrawOrder[i]]), iWorld[nWorldDrawIdx[nWorldDrawOrder[i]]], 100, 0, 0);
                }
                else {
                    // Locked mission worlds are drawn under a mask. The mask is removed before the
                    // lock icon so the icon itself is drawn unmasked.
                    if(nWorldDrawOrder[i] > 1 && nWorldClear[nWorldDrawOrder[i] - 2] < 1) SetMask(50, 0, 0, 0);

                    DrawImage(PtoD(nWorldPosX[nWorldDrawOrder[i]]), PtoD(nWorldPosY[nWorldDrawOrder[i]]), iWorld[nWorldDrawIdx[nWorldDrawOrder[i]]], 0, 0, 0);

                    if(nWorldDrawOrder[i] > 1 && nWorldClear[nWorldDrawOrder[i] - 2] < 1) {
                        UnsetMask();
                        DrawImage(PtoD(nWorldLockPosX[nWorldDrawOrder[i] - 1]), PtoD(nWorldLockPosY[nWorldDrawOrder[i] - 1]), iUI[26], 100, 0, 0);
                    }
                }
            }

            //World Tuto
            if(nTutoState[0] != -1) {
                // nTutoState[0] is a zero-based mission world, so +1 turns it into a button index.
                DrawImage(PtoD(nWorldPosX[nTutoState[0] + 1] + (nTutoAni * 5)), PtoD(nWorldPosY[nTutoState[0] + 1] + (nTutoAni * 5)), iUI[31], 100, 0, 2);
            }

            //Mission Select Callout Part
            int nTempFlagPos;
            // The flag is centred on the domain button but sits at a quarter width on the other
            // buttons.
            if(nWorldFocus == 0) nTempFlagPos = PtoD(nWorldPosX[nWorldFocus]) + (iWorld[nWorldDrawIdx[nWorldFocus]].getWidth() / 2);
            else nTempFlagPos = PtoD(nWorldPosX[nWorldFocus]) + (iWorld[nWorldDrawIdx[nWorldFocus]].getWidth() / 4);
            int flagY = nWorldPosY[nWorldFocus];
            DrawImage(nTempFlagPos, flagY + (iWorld[nWorldDrawIdx[nWorldFocus]]).getHeight(), iWorld[0], 100, 0, 3);
            // The callout is drawn 19 units left of the flag and above it, animated as frame
            // nWorldAni of the three-frame strip iPopup[17].
            DrawCutImage(PtoD(nTempFlagPos - 19), PtoD(nWorldPosY[nWorldFocus]) + (iWorld[nWorldDrawIdx[nWorldFocus]]).getHeight() - (iWorld[0]).getHeight() - PtoD(19), 3, iPopup[17], nWorldAni, 100, 0, 0);
            //Mission Select Callout Part End

            //Cash Shop Button Part
            DrawImage(0, 0, iUI[32], 100, 0, 0);
            //Cash Shop Button Part End

            //Back Button Part
            DrawCutImage(PtoD(1), fHeight - PtoD(6), 2, iUI[25], 0, 100, 0, 3);
            //Back Button Part End
        }

        if(nFadeIO > 0) {
            DrawFadeIO(10);
        }
    }

    //Initial
    public void InitMS() {
        nMissionPage = 0;
        nNowMission = 0;

        // Only odd worlds below 10 trigger a cartoon, one per pair: world 1 uses index 0, world 3
        // uses index 1, up to world 9 using index 4.
        if(nWorldFocus < 10 && nWorldFocus % 2 == 1 && nCartoonView[nWorldFocus / 2] == 0) {
            nCartoonView[nWorldFocus / 2] = 1;
            nCartoonPage = 0;
        }
    }

    public void LoadMS() {
        String  ImageName[] = {
                "mission_button1",
                "mission_button2",
                "mission_line1",
                "mission_line2",
                "mission_star1",
                "mission_star2"};

        for(int i = 0; i < iMission.length; i++) iMission[i] = getImage(ImageName[i]);

        // A cartoon queued by InitMS (value 1) is marked handled (2) when the screen loads.
        if(nWorldFocus < 10 && nCartoonView[nWorldFocus / 2] == 1) nCartoonView[nWorldFocus / 2] = 2;
    }

    public void DestroyMS() {
        for (int i = 0; i < iMission.length; i++) DestroyImage(iMission[i]);

        for (int i = 0; i < iCartoon.length; i++) DestroyImage(iCartoon[i]);
    }

    public void MoveMission() {
        if(nFadeIO > 0) {
            MoveFadeIO(10);
        }

        // Also animates when page 0's last slot is cleared and the world has a second page, which
        // drives the next-page pointer drawn in DrawMission. Requires nWorldFocus >= 1, since
        // index 0 is nWorldFocus - 1.
        if(nTutoState[1] != -1 || (nMissionPage == 0 && nMissionClear[nWorldFocus - 1][4] >= 1 && nMissionCnt[nWorldFocus - 1] > 5)) {
            nTutoAni++;
            if(nTutoAni > 2) nTutoAni = 0;
        }
    }

    public void MissionKeyCheck() {
        // nTouch[4]/[5] act as the start point of the gesture, while nTouch[0]/[1] give the end
        // point used for hit tests.
        if(nTouch[4] != -1 || nTouch[5] != -1) {
            if(nCartoonView[nWorldFocus / 2] != 1) {
                //Cash Shop Button Check Part
                if ((0 <= nTouch[0] && nTouch[0] < iUI[32].getWidth()) && (0 <= nTouch[1] && nTouch[1] < iUI[32].getHeight())) {
                    SetPopup(POPUP_STATE.CASH_SHOP);
                }
                //Cash Shop Button Check Part End
                else if((fWidth - PtoD(1) - iUI[25].getWidth() / 2 <= nTouch[0] && nTouch[0] < fWidth - PtoD(1)) && (fHeight - PtoD(6) - iUI[25].getHeight() <= nTouch[1] && nTouch[1] < fHeight - PtoD(6))) {
                    SetGameState(GAME_STATE.WORLDMAP);
                    PlaySound(8, false);
                }
                else {
                    // A horizontal move longer than a quarter of the screen flips pages. With
                    // fWidth 800 the threshold is 200, so a move from x 100 to 350 (250) goes to
                    // page 1, and a move the other way returns to page 0.
                    if(Math.abs(nTouch[4] - nTouch[0]) > fWidth / 4 && nMissionCnt[nWorldFocus - 1] > 5) {
                        if(nTouch[4] < nTouch[0]) nMissionPage = 1;
                        else nMissionPage = 0;
                    }
                    else {
                        // Five slots are laid out 150 logical units apart from fCWidth -
                        // PtoD(358), up to the world's mission count as DrawMission draws them.
                        // Hits use half the width of iMission[0] because it has a locked and an
                        // unlocked frame. A slot is enterable when it is the first mission or when
                        // the mission before it has been cleared.
                        for (int i = 0; i < 5 && nMissionPage * 5 + i < nMissionCnt[nWorldFocus - 1]; i++) {
                            if ((fCWidth - PtoD(358) + PtoD(i * 150) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(358) + PtoD(i * 150) + (iMission[0].getWidth() / 2))
                                    && (PtoD(67) <= nTouch[1] && nTouch[1] < PtoD(67) + iMission[0].getHeight())
                                    && (nMissionPage * 5 + i == 0 || (nMissionPage * 5 + i > 0 && nMissionClear[nWorldFocus - 1][nMissionPage * 5 + i - 1] >= 1))) {

                                nNowMission = nMissionPage * 5 + i;
                                PlaySound(8, false);
                                SetGameState(GAME_STATE.SET);
                            }
                            // The bonus button under a slot whose bonus was earned: won, open, three
                            // lost tries or closed (a retry costs 500 Gold).
                            else if (nBonusGameList[nWorldFocus - 1][nMissionPage * 5 + i] != -1 && (bBonusMissionOpen[nWorldFocus - 1][nMissionPage * 5 + i] || nBonusMissionClear[nWorldFocus - 1][nMissionPage * 5 + i] > 0)
                                    && (fCWidth - PtoD(358) + PtoD(i * 150) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(358) + PtoD(i * 150) + iMission[1].getWidth())
                                    && (PtoD(77) + iMission[0].getHeight() <= nTouch[1] && nTouch[1] < PtoD(77) + iMission[0].getHeight() + iMission[1].getHeight())) {
                                nNowMission = nMissionPage * 5 + i;
                                PlaySound(8, false);
                                if (nBonusMissionClear[nWorldFocus - 1][nNowMission] == 4) SetPopup(POPUP_STATE.BONUS_ONE);
                                else if (bBonusMissionOpen[nWorldFocus - 1][nNowMission] && m_sHero.idx == -1) SetPopup(POPUP_STATE.NO_HERO);
                                else if (bBonusMissionOpen[nWorldFocus - 1][nNowMission]) SetGameState(GAME_STATE.BONUS);
                                else if (nBonusMissionClear[nWorldFocus - 1][nNowMission] >= 3) SetPopup(POPUP_STATE.BONUS_NOMORE);
                                else SetPopup(POPUP_STATE.BONUS_CLOSE);
                            }
                        }
                    }
                }
            }

            ClearKey();
        }
    }

    public void DrawMission() {
        if(nCartoonView[nWorldFocus / 2] != 1) {
            int tempRoof = 0;

            //Mission Info Draw
            DrawBG();
            DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true);

            //Mission Button Part
            if(nMissionPage == 0) tempRoof = 5;
            else if(nMissionPage == 1 && nMissionCnt[nWorldFocus - 1] > 5) tempRoof = nMissionCnt[nWorldFocus - 1] - 5;

            for(int i = 0; i < tempRoof; i++) {
                // This uses the same unlock rule as MissionKeyCheck, so only slots that can be
                // entered use frame 1 and show stars.
                if(nMissionPage * 5 + i == 0 || (nMissionPage * 5 + i > 0 && nMissionClear[nWorldFocus - 1][nMissionPage * 5 + i - 1] >= 1)) {
                    //Button
                    DrawCutImage(fCWidth - PtoD(358) + PtoD(i * 150), PtoD(67), 2, iMission[0], 1, 100, 0, 0);

                    //Clear Star
                    for(int j = 0; j < nMissionClear[nWorldFocus - 1][nMissionPage * 5 + i]; j++) DrawCutImage(fCWidth - PtoD(347) + PtoD(i * 150) + (iUI[27].getWidth() * j / 2), PtoD(140), 2, iUI[27], 1, 100, 0, 0);
                }
                else {
                    DrawCutImage(fCWidth - PtoD(358) + PtoD(i * 150), PtoD(67), 2, iMission[0], 0, 100, 0, 0);
                    DrawImage(fCWidth - PtoD(323) + PtoD(i * 150), PtoD(104), iUI[26], 100, 0, 0);
                }

                //Bonus Button
                if(nBonusGameList[nWorldFocus - 1][nMissionPage * 5 + i] != -1 && (bBonusMissionOpen[nWorldFocus - 1][nMissionPage * 5 + i] || nBonusMissionClear[nWorldFocus - 1][nMissionPage * 5 + i] > 0))
                    DrawImage(fCWidth - PtoD(358) + PtoD(i * 150), PtoD(77) + iMission[0].getHeight(), iMission[1], 100, 0, 0);

                //Mission Number
                if(nWorldFocus < 10) {
                    // The digits come from the 14-frame strip iUI[23], scaled to 80%. One scaled
                    // frame is iUI[23].getWidth() / 14 * 80 / 100, so a 280-wide strip gives a
                    // step of 16.
                    DrawResizeImage(fCWidth - PtoD(325) + PtoD(i * 150), PtoD(80), 14, iUI[23], nWorldFocus, 80, 100, 0, 0);

                }
                else {
                    // World 10 is drawn as frame 1 one digit step to the left, followed by frame
                    // 0.
                    DrawResizeImage(fCWidth - PtoD(325 + (iUI[23].getWidth() / 14 * 80 / 100)) + PtoD(i * 150), PtoD(80), 14, iUI[23], 1, 80, 100, 0, 0);
                    DrawResizeImage(fCWidth - PtoD(325) + PtoD(i * 150), PtoD(80), 14, iUI[23], 0, 80, 100, 0, 0);
                }

                DrawResizeImage(fCWidth - PtoD(325 - (iUI[23].getWidth() / 14 * 80 / 100)) + PtoD(i * 150), PtoD(80), 14, iUI[23], 11, 80, 100, 0, 0);

                // The mission number is the slot index plus one. A value of 10 is split into
                // frames 1 and 0, with the 0 placed one extra step to the right.
                if(nMissionPage * 5 + i + 1 < 10)DrawResizeImage(fCWidth - PtoD(325 - (iUI[23].getWidth() / 14 * 80 / 100) * 2) + PtoD(i * 150), PtoD(80), 14, iUI[23], nMissionPage * 5 + i + 1, 80, 100, 0, 0);
                else {
                    DrawResizeImage(fCWidth - PtoD(325 - (iUI[23].getWidth() / 14 * 80 / 100) * 2) + PtoD(i * 150), PtoD(80), 14, iUI[23], 1, 80, 100, 0, 0);
                    DrawResizeImage(fCWidth - PtoD(325 - (iUI[23].getWidth() / 14 * 80 / 100) * 3) + PtoD(i * 150), PtoD(80), 14, iUI[23], 0, 80, 100, 0, 0);
                }

                //Mission Map Line
                if(nMissionClear[nWorldFocus - 1][nMissionPage * 5 + i] >= 1 && nMissionPage * 5 + i < nMissionCnt[nWorldFocus - 1] - 1) {
                    DrawImage(fCWidth - PtoD(358) + (iMission[0].getWidth() / 2) + PtoD(3) + PtoD(i * 150), PtoD(67) + (iMission[0].getHeight() / 2), iMission[2], 100, 0, 5);

                    if(i == 4) {
                        DrawImage(fCWidth - PtoD(358) + (iMission[0].getWidth() / 2) + PtoD(13) + (PtoD(i * 150) + PtoD(nTutoAni * 5)), PtoD(67) + (iMission[0].getHeight() / 2) - PtoD(10) + PtoD(nTutoAni * 5), iUI[31], 100, 0, 7);
                    }
                }
                else if(nMissionPage == 1 && i == 0) {
                    // Page 1's first slot gets a line on its left side, drawn with anchor mode 6,
                    // that continues the path from page 0.
                    DrawImage(fCWidth - PtoD(358) - PtoD(3), PtoD(67) + (iMission[0].getHeight() / 2), iMission[2], 100, 0, 6);
                }
            }

            //Tuto Part
            if(nTutoState[1] != -1) {
                DrawImage(fCWidth - PtoD(358) + PtoD(nTutoState[1] * 150) + (PtoD(nTutoAni * 5)), (PtoD(67) + PtoD(nTutoAni * 5)), iUI[31], 100, 0, 7);
            }

            //Cash Shop Button Part
            DrawImage(0, 0, iUI[32], 100, 0, 0);
            //Cash Shop Button Part End

            //Back Button
            DrawCutImage(fWidth - PtoD(1), fHeight - PtoD(6), 2, iUI[25], 0, 100, 0, 7);
        }
    }

    /**
     * Language 0 maps to the _ko tables, 1 to _en and 2 to _jp; any other value falls back to _ch.
     */
    void SetcSetExplain() {
        if(nLanguage == 0) {//한글
            cSetExplain = cSetExplain_ko;
        }
        else if(nLanguage == 1) {//영어
            cSetExplain = cSetExplain_en;
        }
        else if(nLanguage == 2) {//일어
            cSetExplain = cSetExplain_jp;
        }
        else {//중국어
            cSetExplain = cSetExplain_ch;
        }
    }

    /**
     * Uses the same language mapping as SetcSetExplain, so both should be called after nLanguage
     * changes to keep the two tables in the same language.
     */
    void SetcSetHeroSkill() {
        if(nLanguage == 0) {//한글
            cSetHeroSkill = cSetHeroSkill_ko;
        }
        else if(nLanguage == 1) {//영어
            cSetHeroSkill = cSetHeroSkill_en;
        }
        else if(nLanguage == 2) {//일어
            cSetHeroSkill = cSetHeroSkill_jp;
        }
        else {//중국어
            cSetHeroSkill = cSetHeroSkill_ch;
        }
    }
    //Set End

	// ====================================================================
	/*
	 * Loads, swaps and releases the bitmaps for the settings screen and resets its menu state. LoadSet
	 * fills iSet by index from a fixed list of resource names, then, for a nonzero nLanguage, destroys
	 * chosen entries and reloads them under a suffixed name. DestroySet releases every entry, and
	 * InitSet runs CheckSlotOpen before zeroing the menu, focus, page and animation counters.
	 */
	/**
	 * Shared by every instance: 1, 2 and 3 make LoadSet use the _en, _jp and _ch variants, and any
	 * other value keeps the base images.
	 */
	/**
	 * Static and public; the constructor assigns 3 on every construction, after Initialize and
	 * before SaveConfigData and the Setc calls, so those calls see 3.
	 */
	// n language = 0: korea, 1: english, 2: japan, 3: china
	/**
	 * Static, so every instance shares it. It picks caption text and localized images; DrawOP
	 * sends any value other than 0, 1 or 2 to the Chinese captions.
	 */
	//0 Kor , 1 Eng , 2 Japan , 3 China
	//세이브
	/**
	 * LoadUI checks this for 1, 2 and 3 to swap certain images for their _en, _jp or _ch variants.
	 */
	/**
	 * Compared against 0, 1 and 2 in every localized branch, and every other value falls through
	 * to the last branch. A value of 5 therefore shows the Chinese text rather than nothing.
	 */
	// 게임관련정의
	// 0:한국어 1:영어 2:일본어
	public static int nLanguage = 0;

	public void LoadSet() {
		String[] tempStr = {"set_bar1", "set_bar2", "set_bar3", "set_button1", "set_button2",
				"set_cha_setting1", "set_cha_setting2", "set_cha_setting3", "set_cha_setting4",
				"set_key", "set_max", "set_money1", "set_star",

				"set_cannonbar1", "set_cannonbar2", "set_cannonbutton", "set_herobutton",
				"set_number1", "set_skillbutton", "set_tip", "set_cha_setting5", "set_number2",
				"set_cha_setting6", "set_bar4", "set_bar5", "set_cash_button", "set_cash_icon",
				"set_herolevel1", "set_herolevel2", "set_herolevel3", "set_cha_setting7",
				"set_money2",
				"gift", };

		// iSet must already be allocated and hold no more than the 33 names in tempStr, because
		// entry i is loaded from name i and a longer array would throw at tempStr[i].
		for (int i = 0; i < iSet.length; i++) {
			iSet[i] = getImage(tempStr[i]);
		}
		// load differen language
		if (nLanguage == 1) {

			// cha_setting1 cha_setting2 herolevel1 gift
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[32]);
			// Each slot's default bitmap was released just above before being overwritten; indices
			// follow tempStr, so 27 is set_herolevel1 and 32 is gift.
			iSet[5] = getImage("set_cha_setting1" + "_en");
			iSet[6] = getImage("set_cha_setting2" + "_en");
			iSet[27] = getImage("set_herolevel1" + "_en");
			iSet[32] = getImage("gift" + "_en");

		} else if (nLanguage == 2) {
			// cha_setting1 cha_setting2 herolevel1 gift
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[32]);
			iSet[5] = getImage("set_cha_setting1" + "_jp");
			iSet[6] = getImage("set_cha_setting2" + "_jp");
			iSet[27] = getImage("set_herolevel1" + "_jp");
			iSet[32] = getImage("gift" + "_jp");
		} else if (nLanguage == 3) {
			// Besides the four slots the other languages replace, this variant also swaps the bar
			// and button images at 2, 3, 4, 15, 24, 25 and 28.
			DestroyImage(iSet[2]);
			DestroyImage(iSet[3]);
			DestroyImage(iSet[4]);
			DestroyImage(iSet[15]);
			DestroyImage(iSet[24]);
			DestroyImage(iSet[25]);
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[28]);
			DestroyImage(iSet[32]);
			iSet[2] = getImage("set_bar3" + "_ch");
			iSet[3] = getImage("set_button1" + "_ch");
			iSet[4] = getImage("set_button2" + "_ch");
			iSet[15] = getImage("set_cannonbutton" + "_ch");
			iSet[24] = getImage("set_bar5" + "_ch");
			iSet[25] = getImage("set_cash_button" + "_ch");
			iSet[5] = getImage("set_cha_setting1" + "_ch");
			iSet[6] = getImage("set_cha_setting2" + "_ch");
			iSet[27] = getImage("set_herolevel1" + "_ch");
			iSet[28] = getImage("set_herolevel2" + "_ch");
			iSet[32] = getImage("gift" + "_ch");
		}
		DestroyImage(iSet[32]);
	}

	public void DestroySet() {
		// Any language variants swapped in by LoadSet sit at the same indices, so this loop
		// releases them too.
		for (int i = 0; i < iSet.length; i++) {
			DestroyImage(iSet[i]);
		}
	}

	public void InitSet() {
		CheckSlotOpen();
		nSetMenu = 0;
		nSetFocus = 0;
		nSetPage = 0;
		nSetAni = 0;

	}

	// ====================================================================
	/*
	 * Handles one pending touch on the setup screen. The point in nTouch is tested against the
	 * six-button side menu first, then the back and start buttons at the bottom corners, then the
	 * buttons of the page that nSetMenu selects. A hit can spend nMoney or nCash, unlock or level up
	 * soldiers, cannon parts and the hero, fill or clear equip slots, or move the tutorial steps
	 * stored in nTutoState forward. nSetMenu, nSetFocus and nSetPage keep the open page, the focused
	 * cell and the sub-page from one touch to the next. At the end the touch is reset to -1, so a
	 * later call does not handle it again.
	 */
	/**
	 * Surface-backed view whose fields hold the layout, images, currencies and progress that
	 * SetKeyCheck reads and changes.
	 */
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

	// ====================================================================
	/*
	 * Draws and animates the equipment setup screen, where the player picks soldiers, the hero, cannon
	 * upgrades, shop items and cash goods before a battle. MoveSet is the per-tick step: it cycles
	 * nSetAni and nTutoAni, which DrawSet then reads to pick soldier frames and to bounce the tutorial
	 * arrow. DrawSet draws the common frame, branches on nSetMenu for the panel body, then draws the
	 * start button and the eight slots. nSetFocus, nSetPage, nTutoState and m_sHero are shared state
	 * that both methods and the rest of the class rely on. Every SetMask call is matched by an
	 * UnsetMask under the same condition, so dimming never leaks into later draws.
	 */
	/**
	 * SurfaceView that registers itself as its own SurfaceHolder.Callback; the fields below hold the
	 * setup-screen state that MoveSet and DrawSet read and write.
	 */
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

	// ====================================================================
	/*
	 * Loads and frees the sprite sets for buildings, mission results and the current world's backdrop,
	 * then animates that backdrop frame by frame. LoadBG turns the game state and nWorldFocus into
	 * nBGIdx, which picks a run of background and object images. MoveBG later reads that same nBGIdx,
	 * together with nStageSize, to clamp scrolling and to drive the per-world ambient effects. So
	 * eGameState and nWorldFocus must be set before LoadBG, and LoadBG must run before MoveBG.
	 */
	//배경
	//세계지도 초점
	/**
	 * Static, so it is shared by every instance. PLAY treats it as 1-based and reads
	 * nMissionCnt[nWorldFocus - 1], which needs it to be at least 1 whenever it is 10 or less.
	 */
	/**
	 * Sets where the back button goes: a value of 10 or less returns to MISSION, anything higher
	 * returns to WORLDMAP.
	 */
	/**
	 * World selector shared by all instances. Worlds 1 to 10 pick a row of the mission table, and
	 * their parity decides boss or flying set. Worlds 11 and up use nMonOrderList2 and the later
	 * boss formula.
	 */
	/**
	 * Current world number. MoveMonster treats 1 to 10 and 12 and above differently when summoning
	 * bosses, and a value of 11 summons no boss at all.
	 */
	/**
	 * One-based: read as nWorldFocus-1. Values up to 10 record results per mission, higher values
	 * per world.
	 */
	/**
	 * Worlds are counted from 1 here: per-world arrays are indexed with nWorldFocus - 1, and
	 * worlds 11 and up take branches that never read nMissionCnt.
	 */
	/**
	 * Treated as 1-based: InitBonusGame subtracts one before using it as a row of nBonusGameList.
	 */
	static int nWorldFocus= 0;
	
	public void LoadImage()
	{
		//이미지
		LoadMonster();

		//이펙트
		LoadEff();
		
		//아군 건물	
		String tempStr[] = {
				"building_player1", "building_flag1", "building_flag2", "building_eff1", "building_eff2",
				"building_player2", "eff_boss3_attack"
				};
		for(int i = 0; i < iPortal.length; i++)
			iPortal[i] = getImage(tempStr[i]);
		
		//적 건물
		tempStr = new String[]{
				"building_monster", "building_monster_fire"
				};
		for(int i = 0; i < iMonsterBuilding.length; i++)
			iMonsterBuilding[i] = getImage(tempStr[i]);

		//결과
		tempStr = new String[]{
				"result_missionclear1", "result_missionclear2", "result_missionclear3", "result_missionclear4", //0~3
				"result_missionfail1", "result_missionfail2", //4, 5
				"set_herolevel1", "set_herolevel2", "set_herolevel3",	//6, 7, 8
				"set_bar2", "set_bar5", "set_bar4",	//9, 10, 11
				"eff_coin", "eff_hero_berserk1", "eff_hero_berserk2", "eff_hero_berserk3", //12, 13, 14, 15
				"set_herolevel1_en"
				};
		// The clear and fail images must be in place before the language swaps below; each swap
		// first frees the default image and then loads the localized one.
		for(int i = 0; i < iResult.length; i++)
			iResult[i] = getImage(tempStr[i]);

		if(nLanguage == 1)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_en");
		}
		else if(nLanguage == 2)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_jp");
		}
		else if(nLanguage == 3)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_ch");
			
			DestroyImage(iResult[7]);
			iResult[7] = getImage("set_herolevel2_ch");
			
			DestroyImage(iResult[0]);
			iResult[0] = getImage("result_missionclear1_ch");
			
			DestroyImage(iResult[4]);
			iResult[4] = getImage("result_missionfail1_ch");
		}
	}
	
	public void DestroyImage()
	{
		//이미지
		DestroyMonster();

		//이펙트
		DestroyEff();
		
		//아군 건물
		for(int i = 0; i < iPortal.length; i++)
			DestroyImage(iPortal[i]);
		//적 건물
		for(int i = 0; i < iMonsterBuilding.length; i++)
			DestroyImage(iMonsterBuilding[i]);
		//결과
		for(int i = 0; i < iResult.length; i++)
			DestroyImage(iResult[i]);
	}
		
	public void LoadBG()
	{
		//이미지 세팅
		int bgCnt[] = {6, 5, 6, 5, 2}; //월드별 bg 개수
		// Each world's images sit next to each other in the name lists, so a world's first index
		// is the sum of the counts of the worlds before it.
		int bgobjCnt[] = {9, 11, 7, 7, 9}; //월드별 bg오브젝트개수
		int dungeonBG[] = new int [10];
		// Maps a dungeon (nWorldFocus minus 11) to a world backdrop; entry 0 stays at its default
		// 0.
		dungeonBG[1] = 1;
		dungeonBG[2] = 3;
		dungeonBG[3] = 2;
		dungeonBG[4] = 2;
		dungeonBG[5] = 4;
		dungeonBG[6] = 3;
		dungeonBG[7] = 1;
		dungeonBG[8] = 2;
		dungeonBG[9] = 4;

		if(eGameState == GAME_STATE.TITLE ||
				eGameState == GAME_STATE.MISSION)
		{
			nBGIdx = 0;
		}
		else
		{
			// Example: focus 5 gives (5-1)/2 = 2, and dungeon focus 13 gives dungeonBG[2] = 3.
			if(nWorldFocus <= 10)	//World Mode
				nBGIdx = (nWorldFocus - 1) / 2;
			else	//Dungeon Mode
				nBGIdx = dungeonBG[nWorldFocus - 11];
		}
		
		//파일 로드
		String tempStr[] = {
				"stage1_bg_1", "stage1_bg_2", "stage1_bg_3", "stage1_bg_4", "stage1_bg_5", "stage1_bg_6", //0~5
				"stage2_bg_1", "stage2_bg_2", "stage2_bg_3", "stage2_bg_4", "stage2_bg_5",	//6~10
				"stage3_bg_1", "stage3_bg_2", "stage3_bg_3", "stage3_bg_4", "stage3_bg_5", "stage3_bg_6", //11~16
				"stage4_bg_1", "stage4_bg_2", "stage4_bg_3", "stage4_bg_4", "stage4_bg_5",	//17~21
				"stage5_bg_1", "stage5_bg_2"		//22, 23
				};
		int nTempIdx = 0;
		// For nBGIdx 2, the offset is 6+5 = 11, which loads stage3_bg_1 through stage3_bg_6.
		for(int i = 0; i < nBGIdx; i++)
			nTempIdx += bgCnt[i];
		for(int i = 0; i < bgCnt[nBGIdx]; i++)
			iBG[i] = getImage(tempStr[nTempIdx + i]);

		tempStr = new String[]{
				"stage1_bgobject_1", "stage1_bgobject_2", "stage1_bgobject_3", "stage1_bgobject_4", //0~3
				"stage1_bgobject_5", "stage1_bgobject_6_attack1", "stage1_bgobject_6_attack2", //4~6
				"stage1_bgobject_6_wait", "stage1_bgobject_7", //7, 8
				"stage2_bgobject_01", "stage2_bgobject_02", "stage2_bgobject_03", //9, 10, 11
				"stage2_bgobject_04", "stage2_bgobject_05", "stage2_bgobject_06", //12, 13, 14
				"stage2_bgobject_07", "stage2_bgobject_08", "stage2_bgobject_09", //15, 16, 17
				"stage2_bgobject_10", "stage2_bgobject_11", //18, 19 
				"stage3_bgobject_1", "stage3_bgobject_2", "stage3_bgobject_3", "stage3_bgobject_4", //20~23
				"stage3_bgobject_5", "stage3_bgobject_6", "stage3_bgobject_snow", //24~26
				"stage4_bgobject_1", "stage4_bgobject_2", "stage4_bgobject_3", "stage4_bgobject_4", //27~30
				"stage4_bgobject_5", "stage4_bgobject_6_attack1", "stage4_bgobject_6_attack2", //31~33
				"stage5_bgobject_1", "stage5_bgobject_2", "stage5_bgobject_3", //34~36
				"stage5_bgobject_4", "stage5_bgobject_5", "stage5_bgobject_6", //37~39
				"stage5_bgobject_7", "stage5_bgobject_8", "stage5_bgobject_9" //40~42
				};
		// For nBGIdx 2, the object offset is 9+11 = 20, which loads stage3_bgobject_1 through
		// stage3_bgobject_snow.
		nTempIdx = 0;
		for(int i = 0; i < nBGIdx; i++)
			nTempIdx += bgobjCnt[i];
		for(int i = 0; i < bgobjCnt[nBGIdx]; i++)
			iBGobj[i] = getImage(tempStr[nTempIdx + i]);
		
		SetMoveObj();
	}
	
	public void DestroyBG()
	{
		// Walks every slot, including slots the current world did not fill; world 5 fills only 2
		// of the 6 iBG slots.
		for(int i = 0; i < iBG.length; i++)
			DestroyImage(iBG[i]);
		for(int i = 0; i < iBGobj.length; i++)
			DestroyImage(iBGobj[i]);		
	}

	public void MoveBG()
	{
		if(bScroll)
		{
			// The offset is the drag distance. It is clamped to lie between PtoD(fWidth minus
			// stage width) and 0, so the stage edges never pass the screen edges.
			nMapX = nTouchMoveX - nTouchX;
			if(nMapX < PtoD(fWidth - nStageSize[nBGIdx]))
				nMapX = PtoD(fWidth - nStageSize[nBGIdx]);
			if(nMapX > 0)
				nMapX = PtoD(0);
		}
		
		//스테이지별 BG움직임
		switch(nBGIdx)
		{
		case 0:	//BG물방울 효과
			// Drops fall a random 0 to 29 per frame. Once past PtoD(330), a drop respawns at a
			// random x across the stage and up to 199 above the top.
			for(int i = 0; i < 5; i++)
			{
				nMoveObjPosY[i]+=rand.nextInt(30);
				if(nMoveObjPosY[i] > PtoD(330))
				{
					nMoveObjPosX[i] = rand.nextInt(nStageSize[nBGIdx]);
					nMoveObjPosY[i] = -rand.nextInt(200);
				}
			}
			nObjAni[0]++;
			if(nObjAni[0] >= 6)
				nObjAni[0]=0;
			break;
			
		case 1:			
			// Objects with even indices drift left 4 per frame and odd ones drift 2. Once past
			// -100, an object respawns up to 499 beyond the right edge of the stage, at a y of 0
			// to 249.
			for(int i = 0; i < 5; i++)
			{
				if(i%2==0)
					nMoveObjPosX[i]-=4;
				else
					nMoveObjPosX[i]-=2;
				if(nMoveObjPosX[i] < -100)
				{
					nMoveObjPosX[i] = nStageSize[nBGIdx]+rand.nextInt(500);
					nMoveObjPosY[i] = rand.nextInt(250);
				}
			}
			nObjAni[0]++;
			if(nObjAni[0] >= 4)
				nObjAni[0]=0;
				
			nObjAni[1]++;
			// Every third frame, the second set jumps to new random spots and picks a new variant.
			if(nObjAni[1] >= 3)
			{
				nObjAni[1]=0;
				for(int i = 0; i < 5; i++)
				{
					nMoveObjPosX2[i] = PtoD(rand.nextInt(nStageSize[nBGIdx]));
					nMoveObjPosY2[i] = PtoD(rand.nextInt(140));
					nMoveObjIdx[i] = rand.nextInt(2);
				}
			}
			break;
		case 2:
			nObjAni[0]++;
			// Loops the animation frame counter through 0 to 15.
			if(nObjAni[0] >= 16) nObjAni[0]=0;
			break;
		case 4:
			nObjAni[0]++;
			if(nObjAni[0] >= 3) nObjAni[0]=0;
			break;
		case 3:				
		default: break;
		}
	}

	// ====================================================================
	/*
	 * Renders the scrolling backdrop of the current stage onto the game surface, one layer after
	 * another from far to near. DrawBG reads the stage index, horizontal scroll offset, view size and
	 * animation counters held in the fields. Other code must set these fields and load the bitmaps,
	 * stage widths and moving-object positions before the method is called. Fixed tables of layout
	 * positions become screen coordinates by adding nMapX and passing layout values through PtoD, and
	 * all drawing goes through DrawImage and DrawCutImage. Later draws cover earlier ones, so the
	 * order of the loops in each stage decides which layer appears in front.
	 */
	/**
	 * Surface-backed view that keeps its background state in the fields below. The slots of iBG and
	 * iBGobj hold different images in each stage, so the same index is a different layer depending on
	 * nBGIdx.
	 */
    
	/**
	 * Draws one frame of the background for nBGIdx. It only reads state and never changes the
	 * scroll offset or counters, so repeated calls without updating them redraw the same picture.
	 */
	public void DrawBG() {
		// Layout positions per stage, in the units passed to PtoD. An X table and its matching Y
		// or Dir table are read at the same index, and the loops run over the X length, so a
		// paired table must be at least as long as its X table.
		final int s1_tree1PosX[] = {49, 265, 551, 725, 951, 1175, 1464};
		final int s1_tree1PosY[] = {105, 140, 111, 160, 160, 109, 108};
		final int s1_tree2PosX[] = {45, 153, 247, 350, 448, 552, 662, 752, 842, 951, 1050, 1143, 1243, 1344, 1457};	
		final int s1_tree2PosY[] = {271, 270, 271, 271, 276, 272, 276, 270, 277, 277, 276, 271, 276, 266, 271};	
		final int s1_tree3PosX[] = {56, 352, 662, 1030, 1372};		
		final int s1_obj6PosX[] = {226, 581, 906, 1271};
		final int s1_obj7PosX[] = {289, 813, 1183, 1451};		
		final int mountainPosX [] = {23, 343, 447, 739, 1018, 1272};
		final int housePosX [] = {66, 198, 1061, 1316};
		final int treePosX [] = {100, 277, 480, 636, 811, 918, 1130, 1409};
		final int treePosY [] = {128, 109, 128, 61, 128, 61, 111, 128};
		final int treeDir [] = {0, 1, 0, 0, 1, 0, 0, 0};
		final int land1PosX [] = {22, 568, 1101};
		final int land2PosX [] = {272, 885, 1365};
		final int stone1PosX [] = {23, 418, 909, 1294};
		final int stone2PosX [] = {229, 667, 1157, 1520};
		final int mushroomPosX [] = {135, 500, 836, 1205};
		final int s3_obj1PosX [] = {200, 622, 925, 1119, 1510, 2031};
		final int s3_obj2PosX [] = {34,334,844,1248,1770,1889,2278};
		final int s3_obj3PosX [] = {79,389,472,671,959,1070,1347,1446,1598,1930,2109};
		final int s3_obj3PosY [] = {158,158,176,159,159,159,159,177,158,158,158};
		final int s3_obj4PosX [] = {133,666,1171,1590,1845};
		final int s3_obj4PosY [] = {366,371,365,362,381};
		final int s3_obj5PosX [] = {272,885,1365};
		final int s3_obj6PosX [] = {445,811,1254,1834,2089};
		final int s3_obj6PosY [] = {344,343,347,347,345};
		final int s3_obj7PosX [] = {114,502,1061,1320,1636,2060,2337};
		final int s3_obj7PosY [] = {328,329,327,333,327,327,333};
		final int s3_obj8PosX [] = {168,859,1777,2217};
		final int s3_obj8PosY [] = {304,302,305,305};		
		final int s4_obj1PosX [] = {234,442,802,1040,1277,1454};
		final int s4_obj2PosX [] = {17,375,651,1142};
		final int s4_obj3PosX [] = {20,286,517,783,1074,1416};
		final int s4_obj4PosX [] = {80, 529, 877, 1303};
		final int s4_obj5PosX [] = {25, 447, 819, 1057};
		final int s4_obj5PosY [] = {358, 358, 362, 360};
		final int s4_obj6PosX [] = {702, 1168};
		final int s4_obj7PosX [] = {570, 1268};
		final int s4_obj8PosX [] = {52, 210, 370, 764, 965, 1017, 1432, 1498, 1525};
		final int s4_obj8PosY [] = {344, 352, 347, 344, 360, 346, 346, 362, 353};
		final int s5_obj2PosX [] = {117, 583, 840, 1330, 1742, 2108};
		final int s5_obj3PosX [] = {596, 1343, 1753};
		final int s5_obj4PosX [] = {112, 369, 718, 908, 1135, 1263, 1500, 1800, 2060, 2201};
		final int s5_obj4PosY [] = {319, 319, 319, 315, 311, 310, 311, 311, 312, 317};
		final int s5_obj4Dir [] = {0, 0, 0, 1, 0, 1, 0, 1, 1, 0};
		final int s5_obj5PosX [] = {51, 251, 317, 470, 651, 815, 905, 1084, 1264, 1450, 1545, 1800, 2060, 2152};
		final int s5_obj5PosY [] = {325, 325, 334, 323, 323, 323, 329, 324, 324, 324, 324, 324, 324, 329};
		final int s5_obj6PosX [] = {99, 289, 706, 1125, 1584, 2192};
		final int s5_obj6PosY [] = {331, 325, 333, 326, 324, 331};
		
		// 백그라운드 애니메이션 및 출력
		if(nBGIdx >= 0 && nBGIdx < 4) {
			// Sky strip along the top of the view. The count is fWidth divided by the bitmap width
			// plus one, so a 480-wide view with a 200-wide bitmap gives 3 copies, and each copy
			// steps PtoD(200) to the right.
			for(int i = 0; i < fWidth/iBG[0].getWidth() + 1; i++) {
				DrawImage(i * PtoD(200), PtoD(480), iBG[0], 100, 0, 3);
			}			
		}
		else {
			for(int i = 0; i < fWidth/iBG[0].getWidth() + 1; i++) {
				DrawImage(i * PtoD(200), PtoD(480), iBG[0], 100, 0, 3);
			}			
		}
		switch(nBGIdx) {		
		 case 0: // 스테이지 1
			// 1. sky
			// 2. 산,나무
			// 3. 구름
			// 4. 산(낮은)
			// 5. 바닥			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[5].getWidth() + 1 ; i++) {
				// Repeating layer drawn nStageSize / width + 1 times so the remainder is still
				// covered. For example, a 1600-wide stage with a 400-wide bitmap gives 5 copies
				// spanning 2000.
				DrawImage(nMapX+i*iBG[5].getWidth(), fHeight - PtoD(149), iBG[5], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s1_tree1PosX.length; i++) {
				// The vertical value is subtracted from fHeight, and that offset is 480 minus the
				// table y minus the bitmap height. Placement therefore follows the bottom edge of
				// the view rather than its top.
				DrawImage(nMapX + s1_tree1PosX[i], fHeight - PtoD(480 - s1_tree1PosY[i] - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 나무01
			}
			for(int i = 0; i < s1_tree2PosX.length; i++) {
				DrawImage(nMapX + s1_tree2PosX[i], fHeight - PtoD(480 - s1_tree2PosY[i] - iBG[4].getHeight()), iBG[4], 100, 0, 3); // 나무02
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), fHeight - PtoD(109), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s1_tree3PosX.length; i++) {
				DrawImage(nMapX + s1_tree3PosX[i], fHeight - PtoD(233 - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 나무03			
			}			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[3].getWidth() + 1 ; i++) {
				// The ground band sits at a fixed PtoD(430) from the top. The tree layers above it
				// are instead measured from fHeight.
				DrawImage(nMapX+i*iBG[3].getWidth(), PtoD(430), iBG[3], 100, 0, 3); // 바닥
			}			
			for(int i = 0; i < land1PosX.length; i++) {				
				DrawImage(nMapX+PtoD(land1PosX[i]), PtoD(480)-PtoD(103), iBGobj[3], 100, 0, 3); // 바닥 01
			}			
			for(int i = 0; i < land2PosX.length; i++) {				
				DrawImage(nMapX+PtoD(land2PosX[i]), PtoD(480)-PtoD(95), iBGobj[4], 100, 0, 3); // 바닥 02
			}	
			for(int i = 0; i < s1_obj6PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s1_obj6PosX[i]), fHeight-PtoD(181-iBGobj[1].getHeight()), iBGobj[1], 100, 0, 3); // 돌 01
			}
			for(int i = 0; i < s1_obj7PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s1_obj7PosX[i]), fHeight-PtoD(164-iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 버섯 01
			}		
			for(int i = 0; i < 5; i++) {
				// All five leaves share frame nObjAni[0], so they animate in step and differ only
				// in position.
				DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), nMoveObjPosY[i], 6, iBGobj[8], nObjAni[0], 100, 0, 0); // 단풍잎
			}						
			break;
		case 1: // 스테이지 2
			// 1. sky
			// 2. 산
			// 3. 나무
			// 4. 할로윈
			// 5. 바닥
			
			final int[] nTempAlpha = {50, 100, 50};
			
			for(int i = 0; i < 5; i++) {
				// Cloud alpha comes from nTempAlpha[nObjAni[1]], giving 50, 100, 50 as the counter
				// moves through 0, 1, 2. A counter outside that range throws
				// ArrayIndexOutOfBoundsException.
				DrawCutImage(nMapX + PtoD(nMoveObjPosX2[i]), PtoD(nMoveObjPosY2[i]), 2, iBGobj[10], nMoveObjIdx[i], nTempAlpha[nObjAni[1]],0, 0); // 구름
			}				
			// Drawn without nMapX, so the moon stays put while the map scrolls. It is drawn after
			// the clouds, so it covers them.
			DrawImage(PtoD(448), PtoD(27), iBGobj[6], 100, 0, 0); // 달
			// These loops use fixed counts equal to the current table lengths (6, 4, 8, 3, 3, 4,
			// 4, 4). Resizing a table also means changing its count here.
			for(int i = 0; i < 6; i++) {
				DrawImage(nMapX + PtoD(mountainPosX[i]), PtoD(480)-PtoD(141), iBG[3], 100, 0, 3); // 가장 처음 산							
			}
			for(int i = 0; i < 4; i++) {
				DrawImage(nMapX+PtoD(housePosX[i]), PtoD(480)-PtoD(198), iBG[4], 100, 0, 3); // 나무 집						
			}
			for(int i = 0; i < 8; i++) {
				// treeDir supplies a per-tree value for the argument that other calls fix at 0.
				DrawImage(nMapX+PtoD(treePosX[i]), PtoD(480)-PtoD(treePosY[i]), iBG[1], 100, treeDir[i], 3); // 나무						
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), PtoD(430), iBG[2], 100, 0, 3); // 중간 산
			}
			for(int i = 0; i < 3; i++) {				
				DrawImage(nMapX+PtoD(land1PosX[i]), PtoD(480)-PtoD(103), iBGobj[3], 100, 0, 3); // 바닥 01
			}			
			for(int i = 0; i < 3; i++) {				
				DrawImage(nMapX+PtoD(land2PosX[i]), PtoD(480)-PtoD(95), iBGobj[4], 100, 0, 3); // 바닥 02
			}			
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(stone1PosX[i]), PtoD(480)-PtoD(119), iBGobj[1], 100, 0, 3); // 화분 01
			}
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(stone2PosX[i]), PtoD(480)-PtoD(125), iBGobj[2], 100, 0, 3); // 화분 02
			}
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(mushroomPosX[i]), PtoD(480)-PtoD(115), iBGobj[0], 100, 0, 3); // 버섯
			}
			// 움직이는 오브젝트 애니메이션
			for(int i = 0; i < 5; i++) {
				// Even sprites use iBGobj[8] and odd ones use iBGobj[9]. Adding i to the frame and
				// wrapping at 4 staggers them, so with nObjAni[0] = 3 the five take frames 3, 0,
				// 1, 2, 3.
				if(i%2 == 0) {
					DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), PtoD(nMoveObjPosY[i]), 4, iBGobj[8], (nObjAni[0]+i)%4, 100, 0, 0);
				}
				else {
					DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), PtoD(nMoveObjPosY[i]), 4, iBGobj[9], (nObjAni[0]+i)%4, 100, 0, 0);
				}
			}
			DrawCutImage(nMapX+ PtoD(570), PtoD(480)-PtoD(200), 4, iBGobj[7], nObjAni[0], 100, 0, 0); // 입
			// The second copy runs two frames ahead of the first, so the pair never show the same
			// frame. For example, it shows frame 1 when the first shows frame 3.
			DrawCutImage(nMapX+ PtoD(980), PtoD(480)-PtoD(220), 4, iBGobj[7], (nObjAni[0]+2)%4, 100, 0, 0); // 입
			break;
		case 2: // 스테이지 3
			// 1. 구름
			// 2. 달
			// 3. 산
			// 4. 돌
			// 5. 잔디
			// 6. 나무 몸통
			// 7. 나무 구름
			// 8. 나무 구름 그림자
			// 9. 나무 과일
			DrawImage(PtoD(448), PtoD(27), iBGobj[5], 100, 0, 0); // 달
			// Clouds here use table x values scaled by PtoD, while the moon above stays
			// unscrolled.
			for(int i = 0; i < s3_obj1PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj1PosX[i]), fHeight - PtoD(212-iBG[4].getHeight()), iBG[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s3_obj2PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj2PosX[i]), fHeight - PtoD(269-iBG[5].getHeight()), iBG[5], 100, 0, 3); // 구름2
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), fHeight - PtoD(109), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s3_obj3PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj3PosX[i]), fHeight - PtoD(480 - s3_obj3PosY[i] - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 돌				
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[3].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[3].getWidth(), PtoD(430), iBG[3], 100, 0, 3); // 잔디
			}			
			for(int i = 0; i < s3_obj4PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s3_obj4PosX[i]), fHeight-PtoD(480 - s3_obj4PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, 0, 3); // 나무 몸통
			}
			for(int i = 0; i < s3_obj5PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s3_obj5PosX[i]), fHeight-PtoD(128 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 나무 구름
			}
			for(int i = 0; i < s3_obj6PosX.length; i++) {				
				DrawImage(nMapX + PtoD(s3_obj6PosX[i]), fHeight - PtoD(480 - s3_obj6PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 구름 그림자
			}	
			for(int i = 0; i < s3_obj7PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj7PosX[i]), fHeight-PtoD(480 - s3_obj7PosY[i] - iBGobj[1].getHeight()), iBGobj[1], 100, 0, 3); // 나무 과일
			}
			for(int i = 0; i < s3_obj8PosX.length; i++) {
				DrawImage(nMapX + PtoD(s3_obj8PosX[i]), fHeight - PtoD(480 - s3_obj8PosY[i] - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 돌 
			}					
			// The rain layer is tiled across the stage twice. One copy is shifted down by
			// PtoD(nObjAni[0]*30), and the other sits 480 layout units above it. With nObjAni[0] =
			// 5 they start at PtoD(150) and PtoD(-330), and together they cover the height as the
			// offset grows.
			for(int i = 0; i < nStageSize[nBGIdx]/iBGobj[6].getWidth() + 1; i++) {							
				DrawImage(nMapX + i * iBGobj[6].getWidth(), PtoD(nObjAni[0]*30),iBGobj[6], 100, 0, 0); // 비 위에
				DrawImage(nMapX + i * iBGobj[6].getWidth(), PtoD(nObjAni[0]*30-480), iBGobj[6], 100, 0, 0); // 비 아래
			}				
			break;
		case 3: // 스테이지 4			
			// 1. 유령나무 몸통
			// 2. 산
			// 3. 바닥
			// 4. 컨
			// 5. 해골3
			// 6. 구름
			// 7. 박쥐
			// 8. 고목			
			for(int i = 0; i < s4_obj1PosX.length; i++) {
				// Each layer of this stage subtracts its own fixed layout offset from fHeight
				// instead of a table y, so every copy of that layer sits on the same line.
				DrawImage(nMapX + PtoD(s4_obj1PosX[i]), fHeight - PtoD(216 - iBG[3].getHeight()), iBG[3], 100, 0, 3); // 유령나무 몸통
			}				
			for(int i = 0; i < s4_obj2PosX.length; i++) {
				DrawImage(nMapX + PtoD(s4_obj2PosX[i]), fHeight - PtoD(231 - iBG[4].getHeight()), iBG[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s4_obj3PosX.length; i++) {
				DrawImage(nMapX +  PtoD(s4_obj3PosX[i]), fHeight - PtoD(337 - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 해골3
			}
			for(int i = 0; i < s4_obj4PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj4PosX[i]), fHeight - PtoD(249 - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 해골4	
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX + i*iBG[2].getWidth(), PtoD(430), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s4_obj5PosX.length; i++) {				
				// Uses s4_obj5PosY per copy, so this layer is the one whose items vary in height.
				DrawImage(nMapX + PtoD(s4_obj5PosX[i]), fHeight - PtoD(480 - s4_obj5PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, 0, 3); // 컨
			}
			for(int i = 0; i < s4_obj6PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj6PosX[i]), fHeight - PtoD(111 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s4_obj7PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj7PosX[i]), fHeight - PtoD(143 - iBGobj[1].getHeight()), iBGobj[1], 100, 0, 3); // 박쥐
			}
			for(int i = 0; i < s4_obj8PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj8PosX[i]), fHeight - PtoD(480 - s4_obj8PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 고목							
			}
			break;
		case 4: // 스테이지 5						
			// 1. 해골1
			// 2. 바닥
			// 3. 천장
			// 4. 거인 팔다리
			// 5. 걸지않는 사슬
			// 6. 걸지않는 사슬
			// 7. 거인 그림자
			for(int i = 0; i < 12; i++) {
				// Twelve skull sprites at a 200-unit step, from x 62 to 2262, all on frame
				// nObjAni[0]. The count is fixed rather than derived from nStageSize.
				DrawCutImage(nMapX + PtoD(62+200*i), fHeight - PtoD(401 - iBGobj[1].getHeight()), 3, iBGobj[1], nObjAni[0], 100, 0, 3); // 해골1
			}			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[1].getWidth() +  1 ; i++) {
				DrawImage(nMapX + iBG[1].getWidth() * i, PtoD(430), iBG[1], 100, 0, 3); // 바닥
			}			
			for(int i = 0; i < s5_obj2PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj2PosX[i]), fHeight - PtoD(200 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 천장
			}			
			for(int i = 0; i < s5_obj3PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj3PosX[i]), fHeight - PtoD(208 - iBGobj[5].getHeight()), iBGobj[5], 100, 0, 3); // 걸지않는 사슬
			}
			for(int i = 0; i < s5_obj4PosX.length; i++) {				
				// s5_obj4Dir gives each limb its own value for the argument that other calls fix
				// at 0. It is read at the same index as the X and Y tables.
				DrawImage(nMapX + PtoD(s5_obj4PosX[i]), fHeight - PtoD(480 - s5_obj4PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, s5_obj4Dir[i], 3); // 거인 팔다리
			}			
			for(int i = 0; i < s5_obj5PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj5PosX[i]), fHeight - PtoD(480 - s5_obj5PosY[i] - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 걸지않는 사슬
			}
			for(int i = 0; i < s5_obj6PosX.length; i++) {				
				// Drawn last in this stage, so this layer covers everything drawn before it.
				DrawImage(nMapX +  PtoD(s5_obj6PosX[i]), fHeight - PtoD(480 - s5_obj6PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 거인 그림자					
			}
			break;
		}		
	}

	// ====================================================================
	/*
	 * Handles one screen of a touch-driven cannon game: it reads queued touch points, decides which
	 * control was hit, aims and fires the cannon, places background decorations and saves or loads one
	 * setting. Raw coordinates arrive in nTouch, where a pair of -1 means no pending event.
	 * PlayKeyCheck turns them into aim points and the drag flags bCannonShot, bCloud and bScroll.
	 * MoveCannon then turns those into angle and power, or moves the firing and special-attack frame
	 * counters on by one per call. LoadCannon fills the cannon bitmap arrays, and DestroyCannon hands
	 * the same arrays to DestroyImage.
	 */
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
				// 100 or less, and waits until a bombing run is over.
				if (nMapX + PtoD(190) - PtoD(25) <= nTouchX
						&& nTouchX < nMapX + PtoD(190) + PtoD(25)
						&& PtoD(368) - PtoD(25) <= nTouchY
						&& nTouchY < PtoD(368) + PtoD(25)
						&& (nAp >= SpecialAP || (nCastleEnergy[0] <= 100 && !bCannonSPone)) && eGameState == GAME_STATE.PLAY && nBombing <= 0) {
					// The free use wins over AP, so the first low-energy trigger costs no AP.
					if (nCastleEnergy[0] <= 100 && !bCannonSPone) {
						bCannonSPone = true;
					} else {
						nAp -= SpecialAP;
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
	 * Reads fis.available() bytes, loops until read returns no more, and parses the first comma
	 * field. An IOException, including a missing file, or an empty file leaves iIgnore unchanged.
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
	                if (readRet <= 0) break;
	            } 
	            fis.close();
	            
	            String text = new String(outByte);
	            String[] out = text.split(",");
	            
	            iIgnore = Integer.parseInt(out[seek++]);
	        }
	        catch (IOException | NumberFormatException fe) { }
	}

	// ====================================================================
	/*
	 * Draws the cannon, the player's portal castle and the monster building onto the shared background
	 * canvas, and places units or items into cannon slots by spending AP. The Move methods advance
	 * animation counters by one step per call and age up to five floating damage numbers per side. The
	 * Draw methods read those same counters, so the Move calls made between draws decide which frames
	 * appear. DrawCannon picks a normal or special sequence from bCannonSpecial and nCannonAni.
	 * SetCannonSlot and ClearCannonHistory maintain the slot and trajectory arrays that DrawCannon
	 * reads.
	 */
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
						if (nAp >= SpecialAP || nCastleEnergy[0] <= 100 && !bCannonSPone)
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

	// ====================================================================
	/*
	 * Loads, sets up and advances the player hero of a side-scrolling lane battle. LoadHero fills the
	 * shared image slots for one of three hero kinds, InitHero then reads those images and the
	 * per-kind HeroInfo table to reset position, timers and stats, and SetHeroStatus adds level
	 * bonuses. MoveHero is the per-tick step: it runs a state machine over CHAR_STATE that walks the
	 * hero along the lane, chooses monster, castle or ally targets, fires missiles, traps and skills,
	 * and counts down status timers. All of it shares the m_sHero record and the m_sChar and
	 * m_sMonster pools of 100 entries each.
	 */
    /**
     * Slot layouts differ by kind: kinds 0 and 1 fill all six iHero slots with the wait image at
     * 4, while kind 2 fills only slots 0 to 2 with its walk image at 2. That matches the stdimg
     * values InitHero picks, so LoadHero must run with the same idx before InitHero reads
     * iHero[stdimg]. Any idx other than 0, 1 or 2 loads nothing.
     */
    public void LoadHero(int idx) {
        int i;
        String[] tempStr;

        switch (idx) {
            case 0:
                tempStr = new String[] { "hero1_attack", "hero1_attack_skill", "hero1_die1", "hero1_die2", "hero1_wait", "hero1_walk", };
                for (i = 0; i < 6; i++)
                    iHero[i] = getImage(tempStr[i]);


                tempStr = new String[] { "eff_hero_wave1", "eff_hero_wave2", "eff_hero_berserk1", "eff_hero_berserk2", "eff_hero_berserk3" };
                for (i = 0; i < 5; i++)
                    iEffHeroSkill[i] = getImage(tempStr[i]);
                break;
            case 1:
                tempStr = new String[] { "hero2_attack", "hero2_attack_trap", "hero2_die1", "hero2_die2", "hero2_wait", "hero2_walk", };
                for (i = 0; i < 6; i++)
                    iHero[i] = getImage(tempStr[i]);

                iEffHeroArrow = getImage("eff_hero_attack_arrow");

                // Kind 1 keeps its arrow in skill slot 0 and its three trap images in slots 1 to
                // 3, which is why the loop below writes at i + 1.
                iEffHeroSkill[0] = getImage("eff_hero_arrow");
                tempStr = new String[] { "eff_hero_trap0", "eff_hero_trap1", "eff_hero_2" };
                for (i = 0; i < 3; i++)
                    iEffHeroSkill[i + 1] = getImage(tempStr[i]);
                break;
            case 2:
                tempStr = new String[] { "hero3_die1", "hero3_die2", "hero3_walk_wait_heal" };
                for (i = 0; i < 3; i++)
                    iHero[i] = getImage(tempStr[i]);

                tempStr = new String[] { "eff_hero_heal1", "eff_hero_heal2", "eff_hero_heal3", "eff_hero_heal4" };
                for (i = 0; i < 4; i++)
                    iEffHeroHeal[i] = getImage(tempStr[i]);
                tempStr = new String[] { "eff_hero_haste1", "eff_hero_haste2", "eff_hero_haste3" };
                for (i = 0; i < 3; i++)
                    iEffHeroSkill[i] = getImage(tempStr[i]);
                break;
        }
    }

    /**
     * Frees every slot of the hero, heal and skill arrays regardless of which hero kind filled
     * them, and kind 1's arrow.
     */
    public void DestroyHero() {
        int i;
        for (i = 0; i < iHero.length; i++)
            DestroyImage(iHero[i]);
        for (i = 0; i < iEffHeroHeal.length; i++)
            DestroyImage(iEffHeroHeal[i]);
        for (i = 0; i < iEffHeroSkill.length; i++)
            DestroyImage(iEffHeroSkill[i]);
        DestroyImage(iEffHeroArrow);
    }

    public void SetHero(int idx) {
        m_sHero.idx = idx;
    }

    /**
     * Must follow SetHero and LoadHero, because the standing width comes from the loaded image.
     * atkspd is seeded from the HeroInfo table before SetHeroStatus because that method only
     * subtracts the level bonus from the current value.
     */
    public void InitHero() {
        int i;

        m_sHero.x = 0;
        // Ground line of the lane; the WALK state snaps y back to this same value.
        m_sHero.y = PtoD(480) - PtoD(90);
        m_sHero.ani = 0;
        m_sHero.state = CHAR_STATE.WALK;
        m_sHero.dir = 0;
        m_sHero.hit = false;
        m_sHero.magic = false;
        m_sHero.atkspd = m_sHeroInfo[m_sHero.idx].atkfrm;
        switch (m_sHero.idx) {
            case 0:
                m_sHero.stdimg = 4;
                break;
            case 1:
                m_sHero.stdimg = 4;
                break;
            case 2:
                m_sHero.stdimg = 2;
                break;
        }
        // Range and hit width are one quarter of the standing image's width.
        m_sHero.stdsize = iHero[m_sHero.stdimg].getWidth() / 4;
        m_sHero.skill = 0;
        m_sHero.skillfrm[0] = 0;
        m_sHero.skillfrm[1] = 0;
        for (i = 0; i < 11; i++)
            m_sHero.target[i] = -1;
        SetHeroStatus();

        // Health is refilled and the hero revived only while hp is still positive, so a hero whose
        // hp is zero or below stays as it was.
        if (m_sHero.hp > 0) {
            m_sHero.hp = m_sHero.maxhp;
            m_sHero.exist = true;
        }
        // Starting the cooldown counter full lets the first attack happen on the first tick a
        // target is in range.
        m_sHero.atkfrm = m_sHero.atkspd;

        for (i = 0; i < 5; i++)
            m_sHero.dmgani[i] = -1;
        m_sHero.slow = 0;
        m_sHero.sleep = 0;
        m_sHero.poison = 0;
        m_sHero.icy = 0;
        m_sHero.light = 0;
        m_sHero.firecnt = 0;
        m_sHero.trapcnt = 0;

    }

    /**
     * Bonuses use integer division, so they grow in steps of the hero's level. For example, kind 0
     * at lv 20 gains 10 atk, 600 maxhp, 2 spd and 2 fewer attack frames. Kind 1 at lv 19 gains
     * 19/10*5 = 5 atk and loses 4 attack frames; at lv 20 it gains 10 atk and loses 8.
     */
    public void SetHeroStatus() {
        int nTempIdx;
        if (m_sHero.idx == -1)
            nTempIdx = nSetPage;
        else
            nTempIdx = m_sHero.idx;
        m_sHero.maxhp = m_sHeroInfo[nTempIdx].maxhp;
        m_sHero.atk = m_sHeroInfo[nTempIdx].atk;
        m_sHero.spd = m_sHeroInfo[nTempIdx].spd;

        switch (nTempIdx) {
            case 0:
                m_sHero.atk += m_sHero.lv / 2;
                m_sHero.maxhp += m_sHero.lv * 30;
                m_sHero.spd += m_sHero.lv / 10;
                m_sHero.atkspd -= m_sHero.lv / 10;
                break;
            case 1:
                m_sHero.atk += m_sHero.lv / 10 * 5;
                m_sHero.maxhp += m_sHero.lv * 2;
                m_sHero.spd += m_sHero.lv / 10;
                m_sHero.atkspd -= m_sHero.lv / 10 * 4;
                break;
            case 2:
                m_sHero.atk += m_sHero.lv / 2;
                m_sHero.maxhp += m_sHero.lv * 20;
                m_sHero.spd += m_sHero.lv / 15;
                m_sHero.atkspd -= m_sHero.lv / 10;
                break;
        }
    }

    /**
     * Once per game tick. The order is: healer glow, a direction flip for light, the state machine
     * (skipped while asleep or icy), then hit and damage animations, cooldowns and status timers.
     * Because timers drop only after the state machine, a sleep of n keeps the hero idle for n
     * ticks.
     */
    public void MoveHero() {
        int i, j;
        int nearest;
        int nTempRange, nTempRange2;
        int nTempSpd, nTempAtkFrm;
        nTempRange2 = 0;

        // The healer's casting glow lasts 16 ticks after a cast sets magicani to 0.
        if (m_sHero.idx == 2 && m_sHero.magic == true)
        {
            m_sHero.magicani++;
            if (m_sHero.magicani > 15) {
                m_sHero.magic = false;
            }
        }

        // While light is active, the direction is flipped here and flipped back at the end of the
        // tick. Targeting and walking during the tick therefore use the reversed direction, while
        // other code sees the normal one between ticks.
        if (m_sHero.light > 0)
        {
            if (m_sHero.dir == 0)
                m_sHero.dir = 1;
            else
                m_sHero.dir = 0;
        }

        if (m_sHero.exist == true && m_sHero.sleep == 0 && m_sHero.icy == 0) {
            // For kind 1, nTempRange is the ground-shot reach and nTempRange2 is the separate
            // reach used for the skyatk shot, both built from the arrow width plus GetDestX of the
            // same launch values that SetMissile receives below. The healer looks 300 beyond its
            // width for allies.
            nTempRange = m_sHero.stdsize;
            if (m_sHero.idx == 1) {
                nTempRange = iEffHeroArrow.getWidth() / 2;
                nTempRange += (GetDestX(m_sHero.x, m_sHero.y, 45, -30, 5) * 2);
                nTempRange2 = iEffHeroArrow.getWidth() / 2;
                nTempRange2 += GetDestX(m_sHero.x, m_sHero.y, 51, -70, 10);
            } else if (m_sHero.idx == 2)
                nTempRange += 300;

            nTempAtkFrm = m_sHero.atkspd;
            // For kind 0, attack frames are halved while skillfrm[0] stays above skilldelay[0] -
            // 100. For example, atkspd 20 becomes 10.
            if (m_sHero.idx == 0 && m_sHero.skillfrm[0] > m_sHeroInfo[0].skilldelay[0] - 100)
            {
                nTempAtkFrm /= 2;
            }

            // atkfrm climbs to the current threshold and waits there; reaching it is what allows
            // the next attack.
            if (m_sHero.atkfrm < nTempAtkFrm)
                m_sHero.atkfrm++;

            m_sHero.ani++;
            switch (m_sHero.state) {
                case ATTACK:
                    // The archer releases its three arrows on animation frame 2, choosing the
                    // volley set by whichever target check last set skyatk.
                    if (m_sHero.idx == 1 && m_sHero.ani == 2) {
                        if (m_sHero.skyatk==false) {
                            SetMissile(102, m_sHero.x, m_sHero.y, 45, 5, -30);
                            SetMissile(102, m_sHero.x, m_sHero.y, 47, 5, -30);
                            SetMissile(102, m_sHero.x, m_sHero.y, 49, 5, -30);
                        } else {
                            SetMissile(102, m_sHero.x, m_sHero.y, 51, 10, -70);
                            SetMissile(102, m_sHero.x, m_sHero.y, 53, 10, -70);
                            SetMissile(102, m_sHero.x, m_sHero.y, 65, 10, -70);
                        }
                    }
                    // The attack lasts HeroAtkFrm[idx] ticks. With a value of 4, ani runs 1, 2, 3,
                    // 4 and returns to WAIT on the fourth tick.
                    if (m_sHero.ani > HeroAtkFrm[m_sHero.idx] - 1) {
                        m_sHero.ani = 0;
                        m_sHero.state = CHAR_STATE.WAIT;
                    }
                    break;
                case DIE:
                    // Knockback on death: x drops by PtoD of 5, 10, 15 and 20 on frames 1 to 4,
                    // then PtoD(90) on frame 5. The hero is removed when ani passes 7.
                    if (1 <= m_sHero.ani && m_sHero.ani <= 4) {
                        m_sHero.x -= PtoD(m_sHero.ani * 5);
                    } else if (m_sHero.ani == 5) {
                        m_sHero.x -= PtoD(90);
                    }
                    if (m_sHero.ani > 7) {
                        m_sHero.ani = 0;
                        m_sHero.exist = false;
                    }
                    break;
                case WAIT:
                    if (m_sHero.idx == 2) {
                        // the healer picks the nearest wounded ally in range ahead of it
                        nearest = -1;
                        for (j = 0; j < 100; j++) {
                            // Allies whose idx % 9 is 7 are never healing targets.
                            if (m_sChar[j].exist == true && !(m_sChar[j].idx % 9 == 7)) {

                                if (CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sChar[j].x, m_sChar[j].y, iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth() / 4, 20)) {
                                    if ((m_sHero.dir == 0 && m_sChar[j].x > m_sHero.x) || (m_sHero.dir == 1 && m_sChar[j].x < m_sHero.x)) {
                                        if (m_sChar[j].hp < m_sChar[j].maxhp) {

                                            // Among wounded allies in range and on the facing
                                            // side, the one with the smallest x wins, whichever
                                            // way the hero faces.
                                            if (nearest == -1)
                                                nearest = j;
                                            else if (m_sChar[j].x < m_sChar[nearest].x)
                                                nearest = j;
                                        }
                                    }
                                }


                            }

                        }

                        // With no one to heal the healer resumes walking. With a target but the
                        // cooldown not yet full, it stays in WAIT and rescans next tick.
                        if (nearest == -1) {
                            m_sHero.ani = 0;
                            m_sHero.state = CHAR_STATE.WALK;
                        }
                        else {

                                if (m_sHero.atkfrm >= nTempAtkFrm) {
                                    m_sHero.target[0] = nearest;
                                    m_sHero.atkfrm = 0;
                                    m_sHero.ani = 0;
                                    m_sHero.magic = true;
                                    m_sHero.magicani = 0;
                                    m_sHero.state = CHAR_STATE.ATTACK;
                                    PlaySound(14, false);
                                }
                        }
                    }
                    else if (m_sHero.dir == 0) {
                        // Only a hero facing right scans monsters. The first live monster ahead
                        // that overlaps the ground range wins; for the archer, a monster within
                        // the sky reach also counts and sets skyatk.
                        for (j = 0; j < 100; j++) {
                            if (m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
                                if (m_sHero.x < m_sMonster[j].x && CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y, m_sMonster[j].stdsize, 20)) {
                                    m_sHero.skyatk=false;
                                    break;
                                }
                                else if (m_sHero.idx == 1 && m_sHero.x < m_sMonster[j].x && CheckRectX(m_sHero.x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
                                    m_sHero.skyatk=true;
                                    break;
                                }
                            }
                        }

                        // j below 100 means the loop broke on a target.
                        if (j != 100) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.atkfrm = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                m_sHero.ani = 0;
                            }
                        }
                        else if (m_sHero.x + nTempRange / 2 >= PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60)
                                && (m_sHero.x + nTempRange / 2 < PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60) || nCastleEnergy[1] > 0)) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.atkfrm = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                m_sHero.ani = 0;
                            }
                        }
                        else {
                            m_sHero.state = CHAR_STATE.WALK;
                            m_sHero.ani = 0;
                        }
                    }
                    else {
                        m_sHero.state = CHAR_STATE.WALK;
                        m_sHero.ani = 0;
                    }
                    break;
                case WALK:
                    if (m_sHero.y != PtoD(480) - PtoD(90)) {
                        m_sHero.y = PtoD(480) - PtoD(90);
                    }

                    // Speed example: spd 4 on stage 2 gives 2. slow forces 1, and on stage 2 that
                    // drops to -1 before being clamped back to 1.
                    nTempSpd = m_sHero.spd;
                    if (m_sHero.slow > 0)
                        nTempSpd = 1;
                    if (nBGIdx == 2) {
                        nTempSpd -= 2;
                        if (nTempSpd < 1)
                            nTempSpd = 1;
                    }
                    if (m_sHero.dir == 0)
                        m_sHero.x += PtoD(nTempSpd);
                    else
                        m_sHero.x -= PtoD(nTempSpd);
                    // x is clamped to the range 0 to the stage length in device units.
                    if (m_sHero.x > PtoD(nStageSize[nBGIdx]))
                        m_sHero.x = PtoD(nStageSize[nBGIdx]);
                    if (m_sHero.x < 0)
                        m_sHero.x = 0;

                    // Walking cycles animation frames 0 to 3.
                    if (m_sHero.ani > 3)
                        m_sHero.ani = 0;

                    if (m_sHero.idx == 2) {
                        nearest = -1;
                        for (j = 0; j < 100; j++) {
                            if (m_sChar[j].exist == true && !(m_sChar[j].idx % 9 == 7)) {
                                if (CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sChar[j].x, m_sChar[j].y, iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth() / 4, 20)) {
                                    if ((m_sHero.dir == 0 && m_sChar[j].x > m_sHero.x) || (m_sHero.dir == 1 && m_sChar[j].x < m_sHero.x)) {
                                        if (m_sChar[j].hp < m_sChar[j].maxhp) {
                                            if (nearest == -1)
                                                nearest = j;
                                            else if (m_sChar[j].x < m_sChar[nearest].x)
                                                nearest = j;
                                        }
                                    }
                                }
                            }
                        }
                        // A wounded ally in range stops the healer: it casts if the cooldown is
                        // full and otherwise waits. With no target it keeps walking.
                        if (nearest != -1) {
                            if (m_sHero.atkfrm >= nTempAtkFrm) {
                                m_sHero.target[0] = nearest;
                                m_sHero.atkfrm = 0;
                                m_sHero.ani = 0;
                                m_sHero.magic = true;
                                m_sHero.magicani = 0;
                                m_sHero.state = CHAR_STATE.ATTACK;
                                PlaySound(14, false);
                            } else {
                                m_sHero.ani = 0;
                                m_sHero.state = CHAR_STATE.WAIT;
                            }
                        }
                    } else {

                        if (m_sHero.dir == 0) {
                            for (j = 0; j < 100; j++) {
                                if (m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
                                    if (m_sHero.x < m_sMonster[j].x && CheckRect(m_sHero.x, m_sHero.y, nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y, m_sMonster[j].stdsize, 20)) {
                                        // A monster in range always stops the walk. The hero
                                        // attacks if the cooldown is full and otherwise enters
                                        // WAIT to let atkfrm catch up.
                                        if (m_sHero.atkfrm >= nTempAtkFrm) {
                                            m_sHero.atkfrm = 0;
                                            m_sHero.state = CHAR_STATE.ATTACK;
                                        } else
                                            m_sHero.state = CHAR_STATE.WAIT;
                                        m_sHero.ani = 0;
                                        m_sHero.skyatk=false;
                                        break;
                                    }
                                    else if (m_sHero.idx == 1 && m_sHero.x < m_sMonster[j].x && CheckRectX(m_sHero.x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
                                        if (m_sHero.atkfrm >= nTempAtkFrm) {
                                            m_sHero.atkfrm = 0;
                                            m_sHero.state = CHAR_STATE.ATTACK;
                                        } else
                                            m_sHero.state = CHAR_STATE.WAIT;
                                        m_sHero.ani = 0;
                                        m_sHero.skyatk=true;
                                        break;
                                    }
                                }
                            }

                            // Checking state != ATTACK lets a hero already set to WAIT by a
                            // monster still be moved to ATTACK if the castle is in reach. It also
                            // sends the hero into a castle attack when no monster is near.
                            if (m_sHero.state != CHAR_STATE.ATTACK && nCastleEnergy[1] > 0 && m_sHero.dir == 0 && m_sHero.x + nTempRange / 2 >= PtoD(nStageSize[nBGIdx]) - iMonsterBuilding[0].getWidth() / 3 + PtoD(60)
                                    )
                            {
                                if (m_sHero.atkfrm >= nTempAtkFrm) {
                                    m_sHero.atkfrm = 0;
                                    m_sHero.state = CHAR_STATE.ATTACK;
                                } else
                                    m_sHero.state = CHAR_STATE.WAIT;
                                m_sHero.ani = 0;
                                m_sHero.skyatk=false;
                            }
                        }
                    }

                    break;
                case SKILL:
                    // Each branch ends the skill by returning to WAIT after a fixed number of
                    // frames. Some branches spawn their effect on the same tick the skill ends,
                    // because the effect check comes first.
                    switch (m_sHero.idx) {
                        case 0:
                            if (m_sHero.ani == 2)
                                PlayVib(300);

                            if (m_sHero.skill == 1) {
                                if (m_sHero.ani > 6) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                // The burst missile is placed 150 ahead and 30 below in raw units.
                                // It fires on ani 4, the same tick the ani > 3 check below ends
                                // the skill.
                                if (m_sHero.ani == 4) {
                                    int nTempX, nTempY;
                                    nTempX = m_sHero.x + 150;
                                    nTempY = m_sHero.y + 30;
                                    SetMissile(120, nTempX, nTempY, 40, 0, 0);
                                }
                                if (m_sHero.ani > 3) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                        case 1:
                            if (m_sHero.skill == 1) {

                                if (m_sHero.ani == 2) {
                                    // The trap is laid PtoD(120) ahead on frame 2, and the skill
                                    // ends on the next tick.
                                    SetTrap(0, m_sHero.x + PtoD(120), m_sHero.y + PtoD(20));
                                    PlayVib(100);
                                }
                                if (m_sHero.ani > 2) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                if (m_sHero.ani == 1)
                                    PlayVib(500);
                                // On ani 6 the missile spawns just before the ani > 5 check ends
                                // the skill.
                                if (m_sHero.ani == 6) {
                                    int nTempX, nTempY;
                                    nTempX = m_sHero.x + PtoD(120);
                                    nTempY = m_sHero.y - PtoD(50);
                                    SetMissile(130, nTempX, nTempY, 0, 0, 0);
                                }
                                if (m_sHero.ani > 5) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                        case 2:
                            if (m_sHero.skill == 1) {
                                if (m_sHero.ani == 1)
                                    PlayVib(500);
                                if (m_sHero.ani == 5) {
                                    // The haste skill sets fast to 65 on every existing ally at
                                    // frame 5.
                                    for (i = 0; i < 100; i++)
                                        if (m_sChar[i].exist == true) {
                                            m_sChar[i].fast = 65;
                                        }
                                    PlaySound(15, false);
                                }

                                if (m_sHero.ani > 6) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            } else if (m_sHero.skill == 2) {
                                if (m_sHero.ani == 5)
                                    PlayVib(500);
                                if (m_sHero.ani > 7) {
                                    m_sHero.ani = 0;
                                    m_sHero.state = CHAR_STATE.WAIT;
                                }
                            }
                            break;
                    }


                    break;
            }
        }

        // The hit flash lasts three ticks: hitani 1 and 2 keep it on, and 3 clears it.
        if (m_sHero.hit == true) {
            m_sHero.hitani++;
            if (m_sHero.hitani > 2) {
                m_sHero.hitani = 0;
                m_sHero.hit = false;
            }
        }

        // Up to five damage popups run at once. -1 marks a free slot, and an active one counts
        // from 0 and is freed when it reaches 5.
        for (i = 0; i < 5; i++)
            if (m_sHero.dmgani[i] >= 0) {
                m_sHero.dmgani[i]++;
                if (m_sHero.dmgani[i] >= 5)
                    m_sHero.dmgani[i] = -1;
            }

        // Both skill cooldowns tick down to 0 whether or not the hero is able to act.
        for (i = 0; i < 2; i++)
            if (m_sHero.skillfrm[i] > 0)
                m_sHero.skillfrm[i]--;

        // Restores the direction flipped at the top of the tick while light is still positive,
        // before light is decremented below.
        if (m_sHero.light > 0)
        {
            if (m_sHero.dir == 0)
                m_sHero.dir = 1;
            else
                m_sHero.dir = 0;
        }

        if (m_sHero.poison > 0)
            m_sHero.poison--;
        if (m_sHero.slow > 0)
            m_sHero.slow--;
        if (m_sHero.sleep > 0)
            m_sHero.sleep--;
        if (m_sHero.icy > 0)
            m_sHero.icy--;
        if (m_sHero.light > 0)
            m_sHero.light--;
    }

	// ====================================================================
	/*
	 * Renders the hero each frame and prepares the hero's heal wave targets and the character image
	 * sets. DrawHero layers its output in a fixed order: tinted body sprite, then state effects,
	 * status effects (slow, sleep, ice), heals cast on the hero by healer characters, blood, HP bar
	 * and floating damage numbers. Every x is offset by nMapX, and the hero's idx (0 to 2) indexes the
	 * per-hero offset and frame tables. LoadChar fills iChar from the slot selection in nSlotIdx, and
	 * DestroyChar releases every row of iChar.
	 */
	
	//Draws the hero with its state animation, effects, HP bar and damage numbers
	public void DrawHero(){
		
    	int nTempPosY[] = {4, 0, 0};
    	int nTempPosY2[] = {61, 54, 44};
    	int nTempCnt;
    	int nTempImgIdx;
    	int nTempAlpha;
    	
    	if(m_sHero.exist == true){
    		//tint while poisoned, hit, or while hero 0's first skill is charging
    		if(m_sHero.poison > 0 && m_sHero.poison%5 == 0){
    			
    			// Both tint conditions are checked again after the body is drawn so UnsetMask runs
    			// only when SetMask did. If the two checks differ, the tint spreads onto the
    			// effects and HP bar. Poison tints on every fifth value, for example 10 but not 7.
    			SetMask(50, 150, 0, 255);
    		}else if((m_sHero.hit && (m_sHero.hitani==0 || m_sHero.hitani==2))
    				|| m_sHero.idx == 0 && m_sHeroInfo[0].skilldelay[0]-100 < m_sHero.skillfrm[0] && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-2){
    			
    			// Because && binds tighter than ||, the second half applies only to hero 0. It
    			// tints while skillfrm[0] lies in (skilldelay-100, skilldelay-2]; with a
    			// skilldelay of 300 that is frames 201 to 298.
    			SetMask(50, 255, 0, 0);
    		}
    		//body animation by CHAR_STATE
    		switch(m_sHero.state){
    			case ATTACK:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					
    					// nTempPosY is indexed by hero idx, so idx must be 0, 1 or 2.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), HeroAtkFrm[m_sHero.idx], iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    	        	}else {	
    	        		// Hero 2 uses a 4-frame sheet, so ani%4 keeps the frame within 0 to 3.
    	        		DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[2], m_sHero.ani%4, 100, m_sHero.dir, 8);
    				}
    				break;
    			case WAIT:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					nTempImgIdx = 4; 
    				}else{
    					nTempImgIdx	= 2;
    				}
    				DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[nTempImgIdx], m_sHero.ani%4, 100, m_sHero.dir, 8);
    				break;
    			case WALK:
    				if(m_sHero.idx==0 || m_sHero.idx==1){
    					nTempImgIdx	= 5; 
    				}else{
    					nTempImgIdx	= 2;
    				}
    				// Heroes 0 and 1 have a 2-frame sheet here and hero 2 has 4, and the frame is
    				// wrapped by the same count.
    				if(m_sHero.idx==0 || m_sHero.idx==1) {
    					nTempCnt = 2;
    	        	}else{
    	        		nTempCnt = 4;
    				}
    				
    				DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), nTempCnt, iHero[nTempImgIdx], m_sHero.ani%nTempCnt, 100, m_sHero.dir, 8);
    				break;
    			case DIE:			
    				//hero death animation
    				nTempImgIdx	= 2;
    				if(m_sHero.idx==2){
    					nTempImgIdx	= 0;
    				}
    				if(HeroDieAni[m_sHero.ani] < 3){
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[nTempImgIdx], HeroDieAni[m_sHero.ani], 100, m_sHero.dir, 8);
    				}else if(3 <= HeroDieAni[m_sHero.ani] && HeroDieAni[m_sHero.ani] < 5){
    					// The second death sheet is drawn at nTempPosY2, and its frame is rebased
    					// by 3. For example, a value of 4 draws frame 1.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY2[m_sHero.idx]), 3, iHero[nTempImgIdx+1], HeroDieAni[m_sHero.ani]-3, 100, m_sHero.dir, 8);
    				}else{
    					// Values of 5 and above draw the second sheet's last frames at alpha 50.
    					DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY2[m_sHero.idx]), 3, iHero[nTempImgIdx+1], HeroDieAni[m_sHero.ani]-3, 50, m_sHero.dir, 8);
    				}
    				break;
    			
    			case SKILL:
    				switch(m_sHero.idx){
    					case 0 :
    						if(m_sHero.skill == 1){
    							// Hero 0's first skill plays frames 0 to 2 and then holds frame 0
    							// for the rest of the animation.
    							if(m_sHero.ani <= 2) {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], m_sHero.ani, 100, m_sHero.dir, 8);
    							}else {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], 0, 100, m_sHero.dir, 8);
    							}
    						}else if (m_sHero.skill == 2){
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), HeroAtkFrm[m_sHero.idx], iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    							}
    						break;
    					case 1 :
    						if(m_sHero.skill == 1){
    							DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 3, iHero[1], m_sHero.ani, 100, m_sHero.dir, 8);
    						}else if (m_sHero.skill == 2){
    							
    							// Hero 1's second skill plays frames 0 to 3 and then holds frame
    							// 3.
    							if(m_sHero.ani <= 3) {
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[0], m_sHero.ani, 100, m_sHero.dir, 8);
    							}else{
    								DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[0], 3, 100, m_sHero.dir, 8);
    							}
    						}
    						break;
    					case 2 : 
    						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 4, iHero[2], m_sHero.ani%4, 100, m_sHero.dir, 8);
    						break;
    				}	
    		}
    		if(m_sHero.poison > 0 && m_sHero.poison%5 == 0){
    			UnsetMask();
    		}else if((m_sHero.hit && (m_sHero.hitani==0 || m_sHero.hitani==2))
    					|| m_sHero.idx == 0 && m_sHeroInfo[0].skilldelay[0]-100 < m_sHero.skillfrm[0] && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-2){
    			UnsetMask();
    		}
    		//effects drawn over the body
    		switch(m_sHero.state){
    			case ATTACK:
    				switch(m_sHero.idx){
    					case 0:
    						if(m_sHero.ani==2){
    		    				// The slash effect appears only on attack frames 2 and 3, as
    		    				// frames 0 and 1 of iEff[3]. It is placed relative to one eighth
    		    				// of iHero[0]'s width.
    		    				DrawCutImage(nMapX+m_sHero.x - iHero[0].getWidth()/8 + PtoD(31), m_sHero.y + PtoD(3) - iHero[0].getHeight() + PtoD(43), 2, iEff[3], 0, 100, 0, 0);
    		    			}else if(m_sHero.ani==3){
    		    				DrawCutImage(nMapX+m_sHero.x - iHero[0].getWidth()/8 + PtoD(38), m_sHero.y + PtoD(3) - iHero[0].getHeight() + PtoD(66), 2, iEff[3], 1, 100, 0, 0);
    		    			}
    						break;
    					case 2:
    						if(m_sHero.ani >= 0 && m_sHero.ani<= 5){
    		    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 6, iEffHeroHeal[1], m_sHero.ani, 100, m_sHero.dir, 8);
    		    			}
    						break;
    					default: 
    						break;
    				}
    				break;
    			case SKILL:
    				switch(m_sHero.idx){
    				
    					case 0:
    						if(m_sHero.skill == 1){
    							if(2 <= m_sHero.ani && m_sHero.ani <=6 ){
    								// The effect starts at body frame 2, so ani-2 maps ani 2 to 6
    								// onto effect frames 0 to 4.
    								DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]), 5, iEffHeroSkill[3], m_sHero.ani-2, 100, 0,8);
    							}
    						}
    						break;
    					case 1:
    						if(m_sHero.skill == 2){
    							if(1 <= m_sHero.ani && m_sHero.ani <= 5 ){
    								DrawCutImage(nMapX+m_sHero.x + PtoD(40), m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 5, iEffHeroSkill[0], m_sHero.ani-1, 100, 0,8);
    							}
    						}
    						break;
    					case 2:
    						if(m_sHero.skill == 1){
    							if(1 <= m_sHero.ani && m_sHero.ani <= 6){
    								DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), 6, iEffHeroSkill[0], m_sHero.ani-1, 100, 0,8);
    							}
    						}
    						break;
    					default: 
    						break;
    				}
    				break;
    			
    			default: break;
    		}
    		//slow effect
    		if(m_sHero.slow>0){
    			nTempAlpha = 100;
    			// At exactly slow==60 the overlays draw at half alpha. The slow%6 frame cycles the
    			// 6-frame sheet, and slow%2 makes the icon bob 5 pixels.
    			if(m_sHero.slow==60){
    				nTempAlpha = 50;
    			}
    			DrawCutImage(nMapX+m_sHero.x, m_sHero.y + 20, 6, iEffBomb[5], (m_sHero.slow % 6), nTempAlpha, 0, 8);
    			DrawImage(nMapX+m_sHero.x, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - 60 + (m_sHero.slow % 2)*5, iEffMonAtk[5], nTempAlpha, 0, 4);
    		}
    		//sleep effect
    		if(m_sHero.sleep>0){
    			nTempAlpha = 100;
    			if(m_sHero.sleep==40){
    				nTempAlpha = 50;
    			}
    			DrawImage(nMapX+m_sHero.x, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - 60 + (m_sHero.sleep % 2)*5, iEffMonAtk[6], nTempAlpha, 0, 4);
    			// The frame 40-sleep stays within 0 to 5 only while sleep is 35 to 40. For
    			// example, sleep 38 gives frame 2.
    			if(m_sHero.sleep>=35){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + 20, 6, iEffMonAtk[7], 40-m_sHero.sleep, 100, 0, 8);
    			}
    		}
    		//ice effect: thawing, frozen, freezing
    		if(m_sHero.icy>0){
    			
    			// icy 59 to 51 plays frames 0 to 8, icy 50 to 3 holds frame 9, and icy 2 and 1
    			// give frames 10 and 11.
    			if(51 <= m_sHero.icy && m_sHero.icy <= 59){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 59-m_sHero.icy, 100, 0,8);
    			}else if(3 <= m_sHero.icy && m_sHero.icy <= 50){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 9, 100, 0,8);
    			}else if(1 <= m_sHero.icy && m_sHero.icy <= 2){
    				DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(4) + PtoD(30), 12, iEffIce[1], 12-m_sHero.icy, 100, 0,8);
    			}
    		}
    		//heal cast on the hero by healer characters
    		for(int i=0; i<100; i++){
    			// idx%9==7 matches the healer in both the normal and hidden character rows (idx 7
    			// and 16). A target of 100 marks the hero as the heal target.
    			if(m_sChar[i].idx%9==7){
    				if(m_sChar[i].magic){
    					if(m_sChar[i].target==100){
    						// Heal steps 5 to 11 map onto the 7 frames 0 to 6.
    						if(5<=m_sChar[i].magicani && m_sChar[i].magicani<=11){
    							DrawCutImage(nMapX+m_sHero.x, m_sHero.y + PtoD(20), 7, iEffHeal[2], m_sChar[i].magicani-5, 100, 0,8);
    						}
    					}
    					
    				}
    			}
    		}
    		//blood when hit
    		if(m_sHero.hit){
    			DrawCutImage(nMapX+m_sHero.x+m_sHero.stdsize/2+bloodPosX[m_sHero.hitani], m_sHero.y+bloodPosY[m_sHero.hitani], 3, iEff[4], m_sHero.hitani, 100, 1,7);
    		}
    		//HP bar
    		DrawImage(nMapX+m_sHero.x  - iUI[11].getWidth()/2, m_sHero.y - iHero[m_sHero.stdimg].getHeight() - PtoD(25), iUI[11], 100, 0, 0);
    		// The bar's width is PtoD(hp*58/maxhp). For example, hp 50 with maxhp 200 gives
    		// PtoD(14). Multiplying before dividing keeps integer precision.
    		DrawCutImage2(nMapX+m_sHero.x  - iUI[11].getWidth()/2 + PtoD(7), m_sHero.y - iHero[m_sHero.stdimg].getHeight() - PtoD(25) + PtoD(3),
    				PtoD(m_sHero.hp*58/m_sHero.maxhp), 10, iUI[12], 0, 0, 100, 0, 0); 
    		// Per-step offsets for floating damage numbers, indexed by dmgani, which must stay
    		// within 0 to 4.
    		int[] nTempDmgPosX = {0, -10, -20, -30, -40};
    		int[] nTempDmgPosY = {-20, -25, -15, 0, 20};
    		
    		//damage numbers
    		for(int i=0; i<5; i++){
    			
    			// A negative dmgani marks an unused slot. For example, step 2 draws at an offset
    			// of (-20, -15); step 0 passes 150 rather than 0 as the second-to-last argument,
    			// and step 4 draws at alpha 50.
    			if(m_sHero.dmgani[i] >= 0){
    				
    				if(m_sHero.dmgani[i] == 0){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 150, 100);
    				}else if(1 <= m_sHero.dmgani[i] && m_sHero.dmgani[i] <= 3){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 0, 100);
    				}else if(4 <= m_sHero.dmgani[i]){
    					DrawImgNum(nMapX+m_sHero.x+nTempDmgPosX[m_sHero.dmgani[i]], m_sHero.y - iHero[m_sHero.stdimg].getHeight()+nTempDmgPosY[m_sHero.dmgani[i]], 10, iUI[22], m_sHero.dmg[i], 0, 0, false, 0, 50);
    				}
    			}
    		}
    	}
	}
	
	//Picks up to 10 damaged allies ahead of the hero as heal wave targets
	public void CheckHealWave(){
		// Counts the candidates taken so far, capped at the 10 target slots 1 to 10; slot 0 is not
		// touched here.
		int nTempCnt = 0;
		
		for(int i=1; i<11; i++){
			// Clears slots 1 to 10 so every call starts with no heal wave targets.
			m_sHero.target[i] = -1;
		}
		
		for(int i=0; i<100; i++){
			// Healers (idx%9==7) are skipped. Only characters right of the hero with hp below
			// maxhp qualify.
			if(m_sChar[i].exist == true && m_sChar[i].idx%9 != 7){
				if(m_sChar[i].x > m_sHero.x && m_sChar[i].hp < m_sChar[i].maxhp){
					
					if(nTempCnt < 10){
						
						for(int j =1; j<11; j++){
							if(m_sHero.target[j] == -1){
								// A candidate fills the first free slot until 10 are taken.
								m_sHero.target[j] = i;
								break;
							}
						}
						nTempCnt++;
					}else{
						for(int j =1; j<11; j++){
							// Once 10 slots are full, a newcomer replaces the first slot whose
							// character lies further right. For example, targets at x 300, 200 and
							// so on lose slot 1 to a newcomer at x 250.
							if(m_sChar[i].x < m_sChar[m_sHero.target[j]].x){
								m_sHero.target[j] = i;
								break;
							}
						}
					}
				}
			}
		}
	}
	
	//Loads character images: flag 0 loads one preview image each, otherwise full sets for the selected slots
    public void LoadChar(int flag){
    	String tempStr[][] = {
    			{"cha1_attack","cha1_die1","cha1_die2","cha1_shoot","cha1_wait","cha1_walk"},
    			{"cha2_attack","cha2_die1","cha2_die2","cha2_shoot","cha2_wait","cha2_walk"},
    			{"cha3_attack","cha3_die1","cha3_die2","cha3_shoot","cha3_wait","cha3_walk"},
    			{"cha4_attack","cha4_die1","cha4_die2","cha4_shoot","cha4_wait","cha4_walk"},
    			{"cha5_attack","cha5_die1","cha5_die2","cha5_shoot","cha5_wait","cha5_walk"},
    			{"cha6_attack","cha6_die","cha6_wait_shoot","cha6_walk"},
    			{"cha7_attack","cha7_die1","cha7_die2","cha7_shoot","cha7_wait","cha7_walk"},
    			{"cha8_attack","cha8_die1","cha8_die2","cha8_shoot","cha8_wait","cha8_walk"},
    			{"cha9_attack","cha9_die1","cha9_die2","cha9_shoot","cha9_wait","cha9_walk"},
    			
    			{"hiddencha1_attack","hiddencha1_die1","hiddencha1_die2","hiddencha1_shoot","hiddencha1_wait","hiddencha1_walk"},
    			{"hiddencha2_attack","hiddencha2_die1","hiddencha2_die2","hiddencha2_shoot","hiddencha2_wait","hiddencha2_walk"},
    			{"hiddencha3_attack","hiddencha3_die1","hiddencha3_die2","hiddencha3_shoot","hiddencha3_wait","hiddencha3_walk"},
    			{"hiddencha4_attack","hiddencha4_die1","hiddencha4_die2","hiddencha4_shoot","hiddencha4_wait","hiddencha4_walk"},
    			{"hiddencha5_attack","hiddencha5_die1","hiddencha5_die2","hiddencha5_shoot","hiddencha5_wait","hiddencha5_walk"},
    			{"hiddencha6_attack","hiddencha6_die","hiddencha6_wait_shoot","hiddencha6_walk","hiddencha6_stone"},
    			{"hiddencha7_attack","hiddencha7_die1","hiddencha7_die2","hiddencha7_shoot","hiddencha7_wait","hiddencha7_walk"},
    			{"hiddencha8_attack","hiddencha8_die1","hiddencha8_die2","hiddencha8_shoot","hiddencha8_wait","hiddencha8_walk"},
    			{"hiddencha9_attack","hiddencha9_die1","hiddencha9_die2","hiddencha9_shoot","hiddencha9_wait","hiddencha9_walk"}};
    	int i, j;
    	// With flag 0, each of the 18 rows gets one image. The rows where i%9==5 are shorter, so
    	// they load entry 3 instead of the usual entry 4.
    	if(flag == 0){
    		for(i=0; i<18; i++){
    			if(i%9 == 5){
    				iChar[i][3] = getImage(tempStr[i][3]);
    			}else{
    				iChar[i][4] = getImage(tempStr[i][4]);
    			}
    		}
    		
        }else{
        	//characters have different image sets, so each kind is loaded separately
        	for(i=0; i<8; i++){
        		// Only slots holding a row index below 100 are loaded; -1 marks an empty slot.
        		if(nSlotIdx[i] != -1 && nSlotIdx[i]< 100){
        			if(nSlotIdx[i]==5){
        				for(j=0; j<4; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        				// Row 5 has only 4 names, so its fifth image is taken from row 14's fifth
        				// name.
        				iChar[nSlotIdx[i]][4] = getImage(tempStr[14][4]);
        				
        			}else if(nSlotIdx[i]==14){
        				// Row 14 has 5 names and every other row has 6; the loop bounds must match
        				// these lengths or the tempStr index goes out of range.
        				for(j=0; j<5; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        			}else{
        				for(j=0; j<6; j++){
        					iChar[nSlotIdx[i]][j] = getImage(tempStr[nSlotIdx[i]][j]);
        				}
        			}
        		}
        	}
        }
    }
    
    //Releases character images
    public void DestroyChar(){
    	// Walks every row and entry of iChar, not only the selected slots, so images that LoadChar
    	// never filled are passed to DestroyImage too.
    	for(int i=0; i<iChar.length; i++){
    		for(int j=0; j<iChar[i].length; j++){
    			DestroyImage(iChar[i][j]);
    		}
    	}
    }

	// ====================================================================
	/*
	 * Spawns one character into the first free slot of a fixed 100-entry pool, which it shares with
	 * the rest of the game. The character is placed at the cannon muzzle and its stats are the
	 * per-type base values from m_sCharInfo plus the bonuses from m_sLvup. Its velocity and impact
	 * damage come from the cannon's angle, pull distance and power. The method then records the slot
	 * in nCannonHistoryIdx and re-sorts drawing.
	 */
    /**
     * Screen states; eGameState and ePreState below both hold values of this type.
     */
    /**
     * surfaceCreated moves from START to LOGO only the first time, so a surface recreated later
     * keeps whatever state the game had reached.
     */
    //게임 상태
    /**
     * Only PLAY and BONUS are tested here: PLAY makes airborne units fall by their own weight, and
     * any other state uses the bonus-game weights.
     */
    /**
     * Modes the game moves through; MoveMissile reads it only to tell whether the bonus game is
     * running.
     */
    /**
     * Screen and mode states; the trap code only tests PLAY and BONUS.
     */
    public enum GAME_STATE {
        START,		//게임 시작
        LOGO,		//업사 로고 (스킵가능)
        OPENING,	//오프닝 (스킵가능)
        TITLE,		//타이틀 (전운주의등)
        // 메인 메뉴
        MAINMENU,	//메인 메뉴 (설정 및 메뉴 선택)
        WORLDMAP,	//맵 선택
        MISSION,	//미션 설정
        SET,        //병사배치,셋팅
        // 플레이  
        PLAY,		//게임
        BONUS		//보너스 스테이지
    }

    // Launches a new character from the cannon using its current angle and power.
	public void SetChar(int idx){
        Random rand = new Random();

        // Only the first 100 slots are scanned. A slot counts as free only when both exist and
        // magic are false. If no slot is free, nothing spawns and nCannonHistoryIdx keeps its old
        // value.
        for(int i=0;i<100;i++) {
            if (m_sChar[i].exist == false && m_sChar[i].magic == false) {
                m_sChar[i].exist = true;
                m_sChar[i].idx = idx;
                // Types with idx % 9 == 5 are placed using image 2 and the others using image 3;
                // for example, idx 14 gives 14 % 9 = 5. The angle offset uses integer division: 45
                // degrees gives 45*120/90 = 60 before PtoD.
                if (m_sChar[i].idx % 9 == 5) {
                    m_sChar[i].x = PtoD(280) - nCannonPullDis + iChar[m_sChar[i].idx][2].getWidth() / 2 + PtoD(nCannonDegrees * 120 / 90);
                    m_sChar[i].y = PtoD(243 - 32) + iChar[m_sChar[i].idx][2].getHeight() + PtoD(nCannonDegrees * 120 / 90);
                } else {
                    m_sChar[i].x = PtoD(280) - nCannonPullDis + iChar[m_sChar[i].idx][3].getWidth() / 2 + PtoD(nCannonDegrees * 120 / 90);
                    m_sChar[i].y = PtoD(243 - 32) + iChar[m_sChar[i].idx][3].getHeight() + PtoD(nCannonDegrees * 120 / 90);
                }
                m_sChar[i].ani = 0;
                m_sChar[i].state = CHAR_STATE.SHOOT;
                m_sChar[i].maxhp = m_sCharInfo[m_sChar[i].idx].maxhp + m_sLvup[m_sChar[i].idx].maxhp;
                m_sChar[i].hp = m_sChar[i].maxhp;
                m_sChar[i].degree = 0;
                // Velocity is split from power and angle. At power 100 and 60 degrees, cos gives
                // 50 for vx. The int cast truncates before PtoD scales the value.
                m_sChar[i].vx = PtoD((int) (nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
                m_sChar[i].vy = PtoD((int) (nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
                m_sChar[i].hit = false;
                m_sChar[i].hitani = 0;
                m_sChar[i].target = -1;
                m_sChar[i].atkfrm = m_sCharInfo[m_sChar[i].idx].atkfrm;
                if (m_sChar[i].idx % 9 == 5) {
                    m_sChar[i].stdimg = 2;
                    m_sChar[i].stdsize = iChar[m_sChar[i].idx][m_sChar[i].stdimg].getWidth();
                } else {
                    m_sChar[i].stdimg = 4;
                    // Here stdsize is image 4's width divided by 4, while type-5 characters use
                    // the full width of image 2.
                    m_sChar[i].stdsize = iChar[m_sChar[i].idx][m_sChar[i].stdimg].getWidth() / 4;
                }
                m_sChar[i].dir = 0;
                m_sChar[i].randY = rand.nextInt(20);
                m_sChar[i].atk = m_sCharInfo[m_sChar[i].idx].atk + m_sLvup[m_sChar[i].idx].atk;
                m_sChar[i].spd = m_sCharInfo[m_sChar[i].idx].spd + m_sLvup[m_sChar[i].idx].spd;
                for (int j = 0; j < 5; j++)
                    m_sChar[i].dmgani[j] = -1;
                m_sChar[i].fast = 0;
                m_sChar[i].slow = 0;
                m_sChar[i].sleep = 0;
                m_sChar[i].poison = 0;
                m_sChar[i].icy = 0;
                m_sChar[i].light = 0;
                m_sChar[i].firecnt = 0;
                m_sChar[i].trapcnt = 0;
                m_sChar[i].powerup = 0;
                m_sChar[i].flyatk = false;
                m_sChar[i].special = 0;
                int nTempIdx = 3;
                if (m_sChar[i].idx % 9 == 5)
                    nTempIdx = 2;
                // Damage is (nCannonLv[1]/5+1) * (480 - GetMaxY(...)) * 0.01. With level 7 and a
                // GetMaxY of 280, that is 2 * 200 * 0.01 = 4, truncated to int.
                m_sChar[i].hitdmg = (int) ((nCannonLv[1] / 5 + 1) * (480 - GetMaxY(m_sChar[i].y - iChar[m_sChar[i].idx][nTempIdx].getHeight(), nCannonRealPower, nCannonDegrees, m_sCharInfo[m_sChar[i].idx].weight)) * 0.01f);
                nCannonHistoryIdx = i;

                // In bonus game 2 the launch position is replaced: the character starts at x 0 and
                // a y jittered by randY, in WALK state. The velocity computed above is still
                // stored.
                if (eGameState == GAME_STATE.BONUS && nBonusGameIdx == 2) {
                    m_sChar[i].x = 0;    //랜덤 위치에서 등장
                    m_sChar[i].y = PtoD(480) - PtoD(100) + m_sChar[i].randY;
                    m_sChar[i].state = CHAR_STATE.WALK;
                }

                // The draw order is refreshed for the new character, and the break limits each
                // call to one spawn.
                SetDrawOrder();
                break;
            }
        }
	}

	// ====================================================================
	/*
	 * Advances every friendly unit in m_sChar by one game tick. The tick first updates spell timers
	 * and works out an attack reach for each unit type. It then runs a switch over CHAR_STATE that
	 * moves the unit, scans m_sMonster, m_sHero or the enemy building for targets, fires missiles or
	 * deals contact damage, and moves the unit between states. Last, it counts down hit flashes,
	 * damage popups and status-effect timers. Behaviour is chosen by idx%9, with exact idx checks (1,
	 * 10, 5) choosing variants within a family. All state lives in shared fields that other game code
	 * also reads and writes.
	 */
	/**
	 * Holds the battle state as package-visible fields that MoveChar reads and mutates in place each
	 * tick.
	 */
	
	/**
	 * Call once per frame. A fresh Random is created on each call and is used only for the 50/50
	 * spell choices of idx%9 == 4.
	 */
	public void MoveChar()
	{
		Random rand = new Random();
		for(int i = 0; i < 100; i++) {
			// The spell of idx%9 == 4 uses target as a monster index. With magickind false it sets
			// that monster's icy to 60 on frame 6, sounds on frame 7 and ends after frame 48. With
			// magickind true it only sounds on frame 7 and ends after frame 115.
			if(m_sChar[i].idx%9 == 4 && m_sChar[i].magic == true && m_sChar[i].target >= 0) {
				m_sChar[i].magicani++;
				if(m_sChar[i].magickind == false) {	// icy
					if(m_sChar[i].magicani == 6) {
						if(m_sMonster[m_sChar[i].target].exist == true)
							m_sMonster[m_sChar[i].target].icy = 60;
					}
					if(m_sChar[i].magicani == 7)
						PlaySound(26, false);
					if(m_sChar[i].magicani > 48)
						m_sChar[i].magic = false;
				} else {
					if(m_sChar[i].magicani == 7)
						PlaySound(27, false);
					if(m_sChar[i].magicani > 115)
						m_sChar[i].magic = false;
				}
			} else if(m_sChar[i].idx%9 == 7 && m_sChar[i].magic == true && m_sChar[i].target >= 0) {
				m_sChar[i].magicani++;
				if(m_sChar[i].magicani > 11)
					m_sChar[i].magic = false;
			}
			
			// While light is positive, dir is flipped here and flipped back near the end of the
			// tick, unless the state code changes dir itself. So only this tick's movement and
			// target search see the reversed facing.
			if(m_sChar[i].light > 0) {
				if(m_sChar[i].dir == 0)
					m_sChar[i].dir = 1;
				else
					m_sChar[i].dir = 0;
			}
			
			// Units that are absent, asleep or frozen skip the state machine but still run the
			// timer countdowns below. A sleep of 3 skips exactly three ticks.
			if(m_sChar[i].exist == true && m_sChar[i].sleep == 0 && m_sChar[i].icy == 0) {
				// nTempRange is the reach checked against ordinary monsters and the building;
				// nTempRange2 is a second reach used for monsters with idx 6..10.
				int nTempRange = m_sChar[i].stdsize;
				int nTempRange2 = m_sChar[i].stdsize;
				// For idx 1 and 10 the reach comes from GetDestX with the same -30 angle as the
				// flat shot fired in ATTACK. Doubling it makes the building test x + nTempRange/2
				// compare exactly that landing offset. nTempRange2 uses the steep -55 angle, less
				// PtoD(10).
				if(m_sChar[i].idx == 1) {
					nTempRange = GetDestX(m_sChar[i].x, m_sChar[i].y, 30, -30, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x, m_sChar[i].y, 45, -55, 3);
					nTempRange2 -= PtoD(10);
				} else
				if(m_sChar[i].idx == 10) {
					nTempRange = GetDestX(m_sChar[i].x, m_sChar[i].y, 35, -30, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x, m_sChar[i].y, 45, -55, 3);
					nTempRange2 -= PtoD(10);
				}else
				if(m_sChar[i].idx%9 == 4) {
					nTempRange += 600;
				} else
				if(m_sChar[i].idx%9 == 5) {
					// The origin here is PtoD(80) right of the unit and a bitmap height plus
					// PtoD(75) above it. This matches the launch point used when this type fires
					// in ATTACK.
					nTempRange = GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), 30, -50, 3)*2;
					nTempRange2 = GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), 30, -50, 3);
				} else
				if(m_sChar[i].idx%9 == 7){
					nTempRange += 200;
				} else
				if(m_sChar[i].idx%9 == 8){
					nTempRange += 100;
				}
				
				// atkfrm is a cooldown that climbs to nTempFrm and stays there. An attack may
				// start only when atkfrm >= nTempFrm, and starting one resets it to 0.
				int nTempFrm = m_sCharInfo[m_sChar[i].idx].atkfrm;
				
				// idx%9 == 8 with special 1 waits 20 ticks longer between attacks.
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) {
					nTempFrm += 20;
				}
				
				if(m_sChar[i].atkfrm < nTempFrm) {
					m_sChar[i].atkfrm++;
				}
				
				// Outside SHOOT, degree serves as a counter for idx%9 == 8 in special mode 1; once
				// it passes 202 the unit moves to special 2.
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1 && m_sChar[i].state != CHAR_STATE.SHOOT) {
					m_sChar[i].degree++;
					if(m_sChar[i].degree > 202)
						m_sChar[i].special = 2;
				}
				switch(m_sChar[i].state) {
				case ATTACK:	// 공격모션
				{
					m_sChar[i].ani++;
					// Fires on the first ATTACK tick only. target 0 (set when the chosen monster
					// is not idx 6..10) gives a flat shot with power 30, or 35 for idx 10. target
					// 1 gives a steep shot with power 50 at angle -55.
					if(m_sChar[i].idx%9 == 1) {
						int nTempPower = 30;
						if(m_sChar[i].idx == 10)
							nTempPower = 35;
						if(m_sChar[i].ani == 1) {
							if(m_sChar[i].target == 0) {
								if(m_sChar[i].idx == 1)
									SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, nTempPower, 3, -30);
								else
									SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, nTempPower, 3, -30);
							} else {
								if(m_sChar[i].idx == 1)
									SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, 50, 3, -55);
								else
									SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, 50, 3, -55);
							}
						}
					}
					else if(m_sChar[i].idx%9 == 5) {
						// On the second ATTACK tick, this picks the monster right of the unit that
						// has the smallest x. Monsters outside idx 6..10 must be within nTempRange
						// of the launch point, and monsters inside it must be within nTempRange2.
						if(m_sChar[i].ani == 2) {
							int nearest = -1;
							for(int j = 0; j < 100; j++) {
								if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
									if(m_sChar[i].x < m_sMonster[j].x) {
										if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x+PtoD(80), nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x+PtoD(80), nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sMonster[j].x < m_sMonster[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
							// pick the shot power whose landing span contains the target
							if(nearest != -1) {	
								// Powers 0..30 are tried in turn; the first landing span [power j,
								// power j+1) that contains the target fires with power j+1.
								// Example: offsets 400 for power 12 and 440 for power 13 put a
								// monster 420 past the launch point at j = 12, so the shot uses
								// power 13. A target beyond power 30's reach fires nothing.
								int[] dx = new int[2];
								for(int j = 0; j < 30; j++) {
									dx[0] = m_sChar[i].x+PtoD(80); 
									dx[0] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j, -50, 3); 
									dx[1] = m_sChar[i].x+PtoD(80); 
									dx[1] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, -50, 3);
									if((dx[0] <= m_sMonster[nearest].x && m_sMonster[nearest].x < dx[1])) {
										if(m_sChar[i].idx == 5)
											SetMissile(101, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										else
											SetMissile(111, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										
										break;
									}
								}
							} else {
								// With no monster in reach, the same power search aims at the
								// building x. Sound 36 plays after the search whether or not a
								// power matched.
								int[] dx = new int[2];
								int nPos = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
								for(int j = 0; j < 30; j++) {
									dx[0] = m_sChar[i].x+PtoD(80); 
									dx[0] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j, -50, 3); 
									dx[1] = m_sChar[i].x+PtoD(80); 
									dx[1] += GetDestX(m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, -50, 3);
									if((dx[0] <= nPos && nPos < dx[1])) {
										if(m_sChar[i].idx == 5)
											SetMissile(101, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										else
											SetMissile(111, m_sChar[i].x+PtoD(80), m_sChar[i].y-iChar[m_sChar[i].idx][0].getHeight()-PtoD(75), j+1, 3, -50);
										
										break;
									}
								}
								PlaySound(36, false);
							}
						}
					}
					
					// ATTACK ends when ani passes charAtkFrm-1. With charAtkFrm 5, ani runs 1..5
					// and 5 > 4 returns the unit to WAIT, five ticks in all. idx%9 == 4 adds two
					// more ticks.
					int nTempAtkFrm = charAtkFrm[m_sChar[i].idx%9]-1;
					if(m_sChar[i].idx%9 == 4) {
						nTempAtkFrm += 2;
					}
						
					if(m_sChar[i].ani > nTempAtkFrm) {
						m_sChar[i].ani = 0;
						m_sChar[i].state = CHAR_STATE.WAIT;
					}
					break;
				}
				case DIE:		// 서서 죽어감
				{
					// idx%9 == 5 vanishes after six ticks and is not knocked back.
					m_sChar[i].ani++;
					
					if(m_sChar[i].idx%9 == 5) {
						if(m_sChar[i].ani > 5) {
							m_sChar[i].exist = false;
							m_sChar[i].ani = 0;
						}
						
						break;
					}
					
					// Other units are knocked left by PtoD(5), PtoD(10), PtoD(15) and PtoD(20) on
					// ticks 1..4, then by PtoD(90) on tick 5. They are removed when ani reaches
					// 10.
					if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 4)
						m_sChar[i].x-= PtoD(m_sChar[i].ani*5);
					else if(m_sChar[i].ani == 5)
						m_sChar[i].x-= PtoD(90);
					
					if(m_sChar[i].ani > 9) {
						m_sChar[i].exist = false;
						m_sChar[i].ani = 0;
					}
					break;
				}
				case DIE2:
					
					break;
				case SHOOT:		// 날아감. 
				{
					// Ground level for a launched unit is PtoD(480)-PtoD(100)+randY. Special 0 is
					// a plain ballistic flight using vx and vy; special 1 runs a flight pattern
					// chosen by unit type.
					if(m_sChar[i].special == 0) {
						
						if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
							// flyatk records that this flight already struck a monster. The first
							// overlap deals hitdmg once and stops the scan, and a later landing
							// then costs no landing damage.
							if(!m_sChar[i].flyatk) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										// The monster's bitmap height gives its hit box, and both
										// boxes are centred on y by subtracting half their height.
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp-= m_sChar[i].hitdmg;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, m_sChar[i].hitdmg);
											m_sChar[i].flyatk = true;
											
											break;
										}
									}
								}
							}
							
							// Position moves first and is then clamped, so the tick that crosses
							// ground level ends exactly on it.
							m_sChar[i].x+= m_sChar[i].vx;
							m_sChar[i].y+= m_sChar[i].vy;
							
							if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								
								if(!m_sChar[i].flyatk) {
									if(nCannonLandDmg > 0) {
										m_sChar[i].hp -= nCannonLandDmg;
										SetDmgAni(1, i, nCannonLandDmg);
									}
								}
							}
								
							// In PLAY, gravity is the unit's own weight. In bonus game 0 it is 10,
							// except 4 for idx 1 and 3 for idx 10. In game 1 it comes from a table
							// indexed by idx. Other bonus games add no gravity.
							if(eGameState == GAME_STATE.PLAY)
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
							else {
								switch(nBonusGameIdx) {
								case 0:
									int nTempWeight = 10;
									if(m_sChar[i].idx == 1)
										nTempWeight = 4;
									else if(m_sChar[i].idx == 10)
										nTempWeight = 3;
									
									m_sChar[i].vy += PtoD(nTempWeight);
									break;
								case 1:
									int[] nTempWeight2 = new int[6];
									nTempWeight2[0] = 10;
									nTempWeight2[1] = 8;
									nTempWeight2[2] = 3;
									nTempWeight2[3] = 2;
									nTempWeight2[5] = 12;
									m_sChar[i].vy += PtoD(nTempWeight2[m_sChar[i].idx]);
									break;
								}
							}
							
							// Spinning adds 45 degrees a tick and wraps at 360 to 0, one full turn
							// every eight ticks.
							m_sChar[i].degree+= 45;
							if(m_sChar[i].degree >= 360)
								m_sChar[i].degree = 0;
						} else {
							// The bonus landing check runs only while ani is 0. ani then counts
							// ground ticks, and on the fourth (4 > 3) the unit goes back to WALK.
							if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0 && m_sChar[i].ani == 0) {
								CheckBonus1Land(i);
							}
							
							m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
							m_sChar[i].ani++;
							if(m_sChar[i].ani > 3) {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						}
					} else if(m_sChar[i].special == 1) {
						
						switch(m_sChar[i].idx%9) {
						// Type 0 has no flyatk guard and no break: every overlapping monster takes
						// 10 on every airborne tick, so one monster can be hit several ticks
						// running.
						case 0: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp-= 10;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, 10);
											m_sChar[i].flyatk = true;
										}
									}
								}
								m_sChar[i].ani++;
								m_sChar[i].x+= m_sChar[i].vx;
								m_sChar[i].y+= m_sChar[i].vy;
								
								if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
									
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							
							break;
						}
						// Type 1 rises PtoD(5) on ticks 1..3 and PtoD(30) on tick 4, then falls
						// PtoD(10) a tick. It fires a flat power-25 missile on ticks 5, 6 and 7.
						// From tick 6, x shakes +5, -5, 0 in a three-tick cycle. It deals no
						// contact or landing damage.
						case 1: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								if(5 <= m_sChar[i].ani && m_sChar[i].ani <= 7) {
									if(m_sChar[i].idx == 1)
										SetMissile(100, m_sChar[i].x+15, m_sChar[i].y, 25, 3, -30);
									else
										SetMissile(110, m_sChar[i].x+15, m_sChar[i].y, 25, 3, -30);
								}
								
								if(m_sChar[i].ani >= 6) {
									if((m_sChar[i].ani-6)%3 == 0)
										m_sChar[i].x += PtoD(5);
									else if((m_sChar[i].ani-6)%3 == 1)
										m_sChar[i].x -= PtoD(5);
								}
								
								if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 3)
									m_sChar[i].y -= PtoD(5);
								else if(m_sChar[i].ani == 4)
									m_sChar[i].y -= PtoD(30);
								else if(m_sChar[i].ani >= 5)
									m_sChar[i].y += PtoD(10);
								
								if(m_sChar[i].y >= PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
							} else {
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0 && m_sChar[i].ani == 0) {
									CheckBonus1Land(i);
								}
								
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 2 has no once-only guard and hits every overlapping monster for 30
						// on every airborne tick. Type 3 hits once and then rebounds: 15 at -160
						// degrees truncates to vx PtoD(-14) and vy PtoD(-5), backward and upward.
						case 2:
						case 3: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								if(m_sChar[i].idx%9 == 2 || (m_sChar[i].idx%9 == 3 && !m_sChar[i].flyatk)) {
									for(int j = 0; j < 100; j++) {
										if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
											
											int nTempHeight;
											if(m_sMonster[j].idx <= 4)
												nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
											else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
												nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
											else
												nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
											
											if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
												m_sMonster[j].hp-= 30;
												m_sMonster[j].hit = true;
												m_sMonster[j].hitani = 0;
												
												SetDmgAni(2, j, 30);
												m_sChar[i].flyatk = true;
												
												if(m_sChar[i].idx%9 == 3) {
													double fDegree = Math.PI/180*-160;
													m_sChar[i].vx = PtoD((int)(15 * Math.cos(fDegree))); 
													m_sChar[i].vy = PtoD((int)(15 * Math.sin(fDegree)));
												}
											}
										}
									}
								}
								
								m_sChar[i].ani++;
								// On tick 2 the unit hops PtoD(10) forward and PtoD(40) up, then
								// dives at 70 degrees. Speed 30 truncates to vx PtoD(10) and vy
								// PtoD(28); positive vy is downward, since y grows toward the
								// ground.
								if(m_sChar[i].ani == 2) {
									m_sChar[i].x += PtoD(10);
									m_sChar[i].y -= PtoD(40);
									
									m_sChar[i].degree = 90;
									
									double fDegree = Math.PI/180*70;
									m_sChar[i].vx = PtoD((int)(30 * Math.cos(fDegree)));
									m_sChar[i].vy = PtoD((int)(30 * Math.sin(fDegree)));
									
								} else if(m_sChar[i].ani >= 3) {
									
									if(m_sChar[i].idx%9 == 3) {
										m_sChar[i].x += m_sChar[i].vx;
										m_sChar[i].y += m_sChar[i].vy;
										
										// After its rebound, type 3 falls by a raw 3 per tick, not
										// converted through PtoD, and spins backward 45 degrees a
										// tick, wrapping below 0 to 360. Before a hit it falls by
										// 4 and holds the tilt at 160.
										if(m_sChar[i].flyatk) {
											m_sChar[i].vy+= 3;
											//기울기
											m_sChar[i].degree-= 45;
											if(m_sChar[i].degree < 0)
												m_sChar[i].degree = 360;
											
										} else {
											m_sChar[i].vy+= 4;
											//기울기
											m_sChar[i].degree = 160;
										}
									} else {
										m_sChar[i].x += m_sChar[i].vx;
										m_sChar[i].y += m_sChar[i].vy;
										
										m_sChar[i].vy+= 4;
										//기울기
										m_sChar[i].degree = 160;
									}
								}
								
								// Landing here triggers only when y passes ground level, not when
								// it equals it. Landing damage still applies only if nothing was
								// struck.
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 4 follows a fixed timeline with no collision. It snaps to ground on
						// tick 7, running the bonus landing check there if needed, and returns to
						// WALK after tick 12.
						case 4: {
							m_sChar[i].ani++;
							if(m_sChar[i].ani == 7) {
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0) {
									CheckBonus1Land(i);
								}
								
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
							}
							
							if(m_sChar[i].ani > 12) {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
							break;
						}
						// Type 5 moves like type 1 without missiles or the PtoD(30) lift. x
						// alternates -5 and +5 from tick 4.
						case 5: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								
								if(m_sChar[i].ani >= 4) {
									if((m_sChar[i].ani-4)%2 == 0)
										m_sChar[i].x -= PtoD(5);
									else
										m_sChar[i].x += PtoD(5);
								}
								
								if(1 <= m_sChar[i].ani && m_sChar[i].ani <= 3)
									m_sChar[i].y -= PtoD(5);
								else
									m_sChar[i].y += PtoD(10);
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						case 6: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								
								if(!m_sChar[i].flyatk) {
									for(int j = 0; j < 100; j++) {
										if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
											
											int nTempHeight;
											if(m_sMonster[j].idx <= 4)
												nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
											else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
												nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
											else
												nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
											
											if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
												m_sMonster[j].hp -= 30;
												m_sMonster[j].hit = true;
												m_sMonster[j].hitani = 0;
												
												SetDmgAni(2, j, 30);
												m_sChar[i].flyatk = true;
												
												break;
											}
										}
									}
								}
								
								m_sChar[i].ani++;
								// On the first tick, speed 5 at -30 degrees truncates to vx
								// PtoD(4) and vy PtoD(-2). The unit then falls by its weight and
								// hits at most one monster in the whole flight.
								if(m_sChar[i].ani == 1) {
									double fDegree = Math.PI/180*-30;
									m_sChar[i].vx = PtoD((int)(5 * Math.cos(fDegree))); 
									m_sChar[i].vy = PtoD((int)(5 * Math.sin(fDegree)));
								}
								
								m_sChar[i].x += m_sChar[i].vx;
								m_sChar[i].y += m_sChar[i].vy;
									
								m_sChar[i].vy += PtoD(m_sCharInfo[m_sChar[i].idx].weight);
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						// Type 7 deals no damage. It sinks PtoD(5) a tick and pushes every
						// overlapping monster PtoD(5) to the right.
						case 7: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								m_sChar[i].ani++;
								
								if(m_sChar[i].ani == 1) {
									m_sChar[i].degree = 0;
								}
								
								m_sChar[i].y += PtoD(5);
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
								}
								
								// flyatk is cleared every tick here, so it means "touched a
								// monster this tick". degree advances at most once per tick on
								// contact and cycles through 0..4.
								m_sChar[i].flyatk = false;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].x += PtoD(5);
											
											if(!m_sChar[i].flyatk) {
												m_sChar[i].flyatk = true;
												m_sChar[i].degree++;
												if(m_sChar[i].degree > 4)
													m_sChar[i].degree = 0;
											}
										}
									}
								}
								
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							}
							break;
						}
						case 8: {
							if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
								
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										
										int nTempHeight;
										if(m_sMonster[j].idx <= 4)
											nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
										else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
											nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
										else
											nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
										
										if(CheckRect(m_sChar[i].x, m_sChar[i].y-m_sChar[i].stdsize/2,m_sChar[i].stdsize, iChar[m_sChar[i].idx][m_sChar[i].stdimg].getHeight(), m_sMonster[j].x, m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize, nTempHeight)) {
											m_sMonster[j].hp -= 30;
											m_sMonster[j].hit = true;
											m_sMonster[j].hitani = 0;
											
											SetDmgAni(2, j, 30);
											m_sChar[i].flyatk = true;
											
										}
									}
								}
								
								// vy is set once, on the first tick, from the distance still to
								// fall, so the descent speed stays fixed for the whole drop. Like
								// type 2, this type hits every overlapping monster for 30 each
								// tick.
								m_sChar[i].ani++;
								if(m_sChar[i].ani == 1) {
									m_sChar[i].vy = PtoD(PtoD(480)-PtoD(100)+m_sChar[i].randY-m_sChar[i].y)/3;
								}
								
								m_sChar[i].y += m_sChar[i].vy;
								
								m_sChar[i].degree+= 45;
								if(m_sChar[i].degree >= 360)
									m_sChar[i].degree = 0;
								
								if(m_sChar[i].y > PtoD(480)-PtoD(100)+m_sChar[i].randY) {
									m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
									m_sChar[i].ani = 0;
									
									if(!m_sChar[i].flyatk) {
										if(nCannonLandDmg > 0) {
											m_sChar[i].hp -= nCannonLandDmg;
											SetDmgAni(1, i, nCannonLandDmg);
										}
									}
								}
							} else {
								m_sChar[i].y = PtoD(480)-PtoD(100)+m_sChar[i].randY;
								m_sChar[i].ani++;
								if(m_sChar[i].ani > 3) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
									m_sChar[i].degree = 0;
								}
							}
							break;
						}
						}
					}
					
					// Only the slot at nCannonHistoryIdx is recorded, and only in a special 0
					// flight while still above ground after this tick's move. The landing tick is
					// never stored, and once all 50 pairs are filled nothing more is added.
					if(i == nCannonHistoryIdx) {
						if(m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY) {
							if(m_sChar[i].special == 0) {
								for(int j = 0; j < 50; j++) {
									if(nCannonHistory[j*2] == -1) {
										nCannonHistory[j*2] = m_sChar[i].x;
										nCannonHistory[j*2 + 1] = m_sChar[i].y;
										
										break;
									}
								}
							}
						}
					}
					
					break;
				}
				case WAIT:		// 다음 모션을 위해 대기. 적의 위치 감지.
				{
					// ani counts ticks spent waiting; the target search below runs again on every
					// one of them.
					m_sChar[i].ani++;
					
					// Healer type: it looks at other non-healer units it faces, within nTempRange
					// by a height-20 box, that are below max hp. It picks the smallest x, and the
					// hero counts as index 100. With no candidate it walks on. With a candidate
					// but cooldown pending it stays in WAIT.
					if(m_sChar[i].idx%9 == 7) {
						int nearest = -1;
						
						for(int j = 0; j < 100; j++) {
							if(m_sChar[j].exist == true && m_sChar[j].idx%9 != 7) {
								if(CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sChar[j].x, m_sChar[j].y,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth()/4, 20)) {
									if((m_sChar[i].dir == 0 && m_sChar[j].x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sChar[j].x < m_sChar[i].x)) {
										if(m_sChar[j].hp < m_sChar[j].maxhp) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sChar[j].x < m_sChar[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
						}
						
						if(m_sHero.exist && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sHero.x, m_sHero.y,m_sHero.stdsize, 20)) {
							if((m_sChar[i].dir == 0 && m_sHero.x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sHero.x < m_sChar[i].x)) {
								if(m_sHero.hp < m_sHeroInfo[m_sHero.idx].maxhp) {
									if(nearest == -1)
										nearest = 100;
									else {
										if(m_sHero.x < m_sChar[nearest].x)
											nearest = 100;
									}
								}
							}
						}
							
						if(nearest != -1) {
							if(m_sChar[i].atkfrm >= nTempFrm) {
								m_sChar[i].target = nearest;
								m_sChar[i].atkfrm = 0;
								m_sChar[i].ani = 0;
								
								m_sChar[i].magic = true;
								m_sChar[i].magicani = 0;
								
								m_sChar[i].state = CHAR_STATE.ATTACK;
								PlaySound(14, false); 
							}
						} else {
							m_sChar[i].ani = 0;
							m_sChar[i].state = CHAR_STATE.WALK;
						}
					} else {
						// Types 1 and 5 attack only while facing right. target is left at 1 when
						// the chosen monster has idx 6..10, which makes type 1 fire its steep
						// shot.
						if(m_sChar[i].idx%9 == 1 || m_sChar[i].idx%9 == 5) {
							if(m_sChar[i].dir == 0) {
								int nearest = -1;
								m_sChar[i].target = 0;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x) {
											if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x, nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
												if(nearest == -1) {
													nearest = j;
													if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
														m_sChar[i].target = 1;
													else
														m_sChar[i].target = 0;
												} else {
													if(m_sMonster[j].x < m_sMonster[nearest].x) {
														nearest = j;
														if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
															m_sChar[i].target = 1;
														else
															m_sChar[i].target = 0;
													}
												}
											}
										}
									}
								}
								// An attack is also due when the reach midpoint x + nTempRange/2
								// reaches the building while its energy is positive. If the
								// cooldown is still running the unit remains in WAIT.
								if(nearest != -1 || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] > 0)) {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
									}
								} else {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								}
							} else {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						} else {
						
							// The other types take the first monster in slot order that overlaps
							// ahead of them, not the nearest one.
							if(m_sChar[i].dir == 0) {
								// first monster ahead within range
								int nearest = -1;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y,m_sMonster[j].stdsize, 20)) {
											nearest = j;
											break;
										}
									}
								}
								// The unit walks on only when no monster is in reach and the
								// building is either out of reach or has no energy left.
								if(nearest == -1 && (m_sChar[i].x+nTempRange/2 < PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] <= 0))) {
									m_sChar[i].state = CHAR_STATE.WALK;
									m_sChar[i].ani = 0;
								} else {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										// For type 4 the spell kind is a coin flip against a
										// monster. Against the building alone there is a 50%
										// chance to cast kind true. A failed flip leaves the unit
										// in WAIT, but the lines after this block still reset
										// atkfrm, so the cooldown restarts.
										if(m_sChar[i].idx%9 == 4) {
											if(nearest != -1) {
												m_sChar[i].atkfrm = 0;
												m_sChar[i].magic = true;
												m_sChar[i].magicani = 0; 
												m_sChar[i].magickind = false;
												if(rand.nextInt(2) == 0)
													m_sChar[i].magickind = true;
												
												m_sChar[i].state = CHAR_STATE.ATTACK;
												PlaySound(14, false); 
											} else {
												if(rand.nextInt(2) == 0) {
													m_sChar[i].atkfrm = 0;
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = true;
													
													m_sChar[i].state = CHAR_STATE.ATTACK;
													PlaySound(14, false);										
												} else {
													m_sChar[i].state = CHAR_STATE.WAIT;
												}
											}
										} else
											m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
										
										// tx keeps the x being attacked, either the monster's or
										// the building's. target is only updated when a monster
										// was found.
										if(nearest != -1) {
											m_sChar[i].target = nearest;
											m_sChar[i].tx = m_sMonster[nearest].x;
										} else
											m_sChar[i].tx = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
										
										if(m_sChar[i].idx%9 == 8) {
											PlaySound(37, false);
										}
									}
								}
							} else {
								m_sChar[i].state = CHAR_STATE.WALK;
								m_sChar[i].ani = 0;
							}
						}
					}
				
					break;
				}
				case WALK:		// 앞으로 진격
				{
					m_sChar[i].ani++;
					
					// Speed example: spd 3 while fast with hero spd 2 gives 5, and on background 2
					// gives 4. slow overrides fast with 1, and the background-2 reduction never
					// takes speed below 1.
					int nTempSpd = m_sChar[i].spd;
					if(m_sChar[i].fast > 0)
						nTempSpd += m_sHero.spd;
					if(m_sChar[i].slow > 0)
						nTempSpd = 1;
					
					if(nBGIdx == 2) {
						nTempSpd--;
						if(nTempSpd < 1)
							nTempSpd = 1;
					}
					
					if(m_sChar[i].dir == 0) {
						m_sChar[i].x+=nTempSpd;
						
						// Passing the stage's right edge turns a healer around and removes any
						// other unit; in bonus game 2 that removal scores 1000.
						if(m_sChar[i].x > PtoD(nStageSize[nBGIdx])) {
							
							if(m_sChar[i].idx%9 == 7) {
								m_sChar[i].dir = 1;
							} else {
								m_sChar[i].exist = false;
								
								if(eGameState == GAME_STATE.BONUS && nBonusGameIdx == 2) {
									nBonusPoint += 1000;	
								}
							}
						}
					} else {
						
						m_sChar[i].x-=nTempSpd;
						// At the left edge a healer turns back to the right, and other units are
						// held at x 0.
						if(m_sChar[i].x < 0) {
							if(m_sChar[i].idx%9 == 7) {
								m_sChar[i].dir = 0;
							} else {
								m_sChar[i].x = 0;
							}
						}
					}
					
					// This is the same search as in WAIT, but run after the move. Finding nothing
					// keeps the unit walking, while finding something with the cooldown pending
					// switches it to WAIT.
					int nearest = -1;
					
					if(m_sChar[i].idx%9 == 7) {
						for(int j = 0; j < 100; j++) {
							if(m_sChar[j].exist == true && m_sChar[j].idx%9 != 7) {
								if(CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sChar[j].x, m_sChar[j].y,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getWidth()/4, 20)) {
									if((m_sChar[i].dir == 0 && m_sChar[j].x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sChar[j].x < m_sChar[i].x)) {
										if(m_sChar[j].hp < m_sChar[j].maxhp) {
											if(nearest == -1)
												nearest = j;
											else {
												if(m_sChar[j].x < m_sChar[nearest].x)
													nearest = j;
											}
										}
									}
								}
							}
						}
						
						if(m_sHero.exist && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sHero.x, m_sHero.y,m_sHero.stdsize, 20)) {
							if((m_sChar[i].dir == 0 && m_sHero.x > m_sChar[i].x) || (m_sChar[i].dir == 1 && m_sHero.x < m_sChar[i].x)) {
								if(m_sHero.hp < m_sHeroInfo[m_sHero.idx].maxhp) {
									if(nearest == -1)
										nearest = 100;
									else {
										if(m_sHero.x < m_sChar[nearest].x)
											nearest = 100;
									}
								}
							}
						}
							
						if(nearest != -1) {
							if(m_sChar[i].atkfrm >= nTempFrm) {
								m_sChar[i].target = nearest;
								m_sChar[i].atkfrm = 0;
								m_sChar[i].ani = 0;
								
								m_sChar[i].magic = true;
								m_sChar[i].magicani = 0;
								
								m_sChar[i].state = CHAR_STATE.ATTACK;
								PlaySound(14, false); 
							} else {
								m_sChar[i].ani = 0;
								m_sChar[i].state = CHAR_STATE.WAIT;
							}
						}
					} else {
						// Unlike WAIT, types 1 and 5 here do nothing when nothing is in reach, and
						// they keep walking.
						if(m_sChar[i].idx%9 == 1 || m_sChar[i].idx%9 == 5) {
							if(m_sChar[i].dir == 0) {
								m_sChar[i].target = 0;
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x) {
											if((!(5 < m_sMonster[j].idx && m_sMonster[j].idx < 11) && CheckRectX(m_sChar[i].x, nTempRange, m_sMonster[j].x, m_sMonster[j].stdsize)) || (6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) && CheckRectX(m_sChar[i].x, nTempRange2, m_sMonster[j].x, m_sMonster[j].stdsize)) {
												if(nearest == -1) {
													nearest = j;
													if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
														m_sChar[i].target = 1;
													else
														m_sChar[i].target = 0;
												} else {
													if(m_sMonster[j].x < m_sMonster[nearest].x) {
														nearest = j;
														if(6 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10)
															m_sChar[i].target = 1;
														else
															m_sChar[i].target = 0;
													}
												}
											}
										}
									}
								}
								if(nearest != -1 || (m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60) && nCastleEnergy[1] > 0)) {
									if(m_sChar[i].atkfrm >= nTempFrm) {
										m_sChar[i].state = CHAR_STATE.ATTACK;
										m_sChar[i].ani = 0;
										m_sChar[i].atkfrm = 0;
									} else {
										m_sChar[i].state = CHAR_STATE.WAIT;
										m_sChar[i].ani = 0;
									}
								}
							}
						} else {
				
							// The first monster in reach either starts an attack or, while on
							// cooldown, puts the unit in WAIT. The scan stops at that monster.
							if(m_sChar[i].dir == 0) {
								for(int j = 0; j < 100; j++) {
									if(m_sMonster[j].exist == true && m_sMonster[j].hp > 0) {
										if(m_sChar[i].x < m_sMonster[j].x && CheckRect(m_sChar[i].x, m_sChar[i].y,nTempRange, 20, m_sMonster[j].x, m_sMonster[j].y,m_sMonster[j].stdsize, 20)) {
											if(m_sChar[i].atkfrm >= nTempFrm) {
												m_sChar[i].atkfrm = 0;
												m_sChar[i].state = CHAR_STATE.ATTACK;
												m_sChar[i].ani = 0;
												
												if(m_sChar[i].idx%9 == 4) {
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = false;
													if(rand.nextInt(2) == 0)
														m_sChar[i].magickind = true;
													
													PlaySound(14, false);
												}
												
												m_sChar[i].target = j;
												m_sChar[i].tx = m_sMonster[j].x;
												
												if(m_sChar[i].idx%9 == 8) {
													PlaySound(37, false);
												}
											} else {
												m_sChar[i].ani = 0;
												m_sChar[i].state = CHAR_STATE.WAIT;
											}
											
											break;
										}
									}
								}
								
								// The building check runs after the monster scan, whatever that
								// scan decided, and sets tx to the building when it fires.
								if(nCastleEnergy[1] > 0) {
									if(m_sChar[i].x+nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60)) {
										if(m_sChar[i].atkfrm >= nTempFrm) {
											if(m_sChar[i].idx%9 == 4) {
												if(rand.nextInt(2) == 0) {
													m_sChar[i].magic = true;
													m_sChar[i].magicani = 0; 
													m_sChar[i].magickind = true;
													
													m_sChar[i].state = CHAR_STATE.ATTACK;
													PlaySound(14, false);										
												} else {
													m_sChar[i].state = CHAR_STATE.WAIT;
												}
											} else
												m_sChar[i].state = CHAR_STATE.ATTACK;
											m_sChar[i].atkfrm = 0;
											m_sChar[i].ani = 0;
											
											m_sChar[i].tx = PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60);
											
											if(m_sChar[i].idx%9 == 8) {
												PlaySound(37, false);
											}
										} else {
											m_sChar[i].ani = 0;
											m_sChar[i].state = CHAR_STATE.WAIT;
										}
									}
								}
							}
						}
					}
					
					// Keeps the walk frame cycling 1, 0, 1, 0; a state change this tick has
					// already set ani to 0, which this leaves alone.
					if(m_sChar[i].ani > 1)
						m_sChar[i].ani = 0;
					
					break;
				}
				case SKILL:
					
					break;
				}
			}
		
			// A hit flash lasts three ticks: hitani 1 and 2 keep it, and 3 clears it.
			if(m_sChar[i].hit) {
				m_sChar[i].hitani++;
				if(m_sChar[i].hitani > 2) {
					m_sChar[i].hit = false;
					m_sChar[i].hitani = 0;
				}
			}
			// Five damage-popup slots; -1 means idle, and an active slot is cleared once its
			// counter reaches 5.
			for(int j = 0; j < 5; j++) {
				if(m_sChar[i].dmgani[j] >= 0) {
					m_sChar[i].dmgani[j]++;
					
					if(m_sChar[i].dmgani[j] >= 5)
						m_sChar[i].dmgani[j] = -1;
				}
			}
			
			// Undoes the facing flip made at the start of the tick for units with light active.
			if(m_sChar[i].light > 0) {
				if(m_sChar[i].dir == 0)
					m_sChar[i].dir = 1;
				else
					m_sChar[i].dir = 0;
			}
			
			// Status timers count down once per tick and stop at 0. sleep and icy block the state
			// machine, fast and slow change walking speed, and light drives the facing flip.
			if(m_sChar[i].poison > 0) {
				m_sChar[i].poison--;
			}
			
			if(m_sChar[i].fast > 0) {
				m_sChar[i].fast--;
			}
			if(m_sChar[i].slow > 0) {
				m_sChar[i].slow--;
			}
			if(m_sChar[i].sleep > 0) {
				m_sChar[i].sleep--;
			}
			if(m_sChar[i].icy > 0) {
				m_sChar[i].icy--;
			}
			if(m_sChar[i].light > 0) {
				m_sChar[i].light--;
			}
			if(m_sChar[i].powerup > 0) {
				m_sChar[i].powerup--;
			}
		}
	}

	// ====================================================================
	/*
	 * Renders one battlefield character per call to DrawChar. Sprite sheets, frame indices and sizes
	 * are chosen from the character's state, its type (idx % 9 for body poses, the exact idx for
	 * attack overlays) and counters such as ani, degree, hitani and the status timers. Each call draws
	 * in a fixed order, so later layers cover earlier ones: optional colour mask, body pose, mask
	 * removal, state overlays, status effects, heals aimed at this character, hit marks, health bar
	 * and damage numbers. Everything it uses is shared through fields: the bitmap tables, the per-type
	 * lookup arrays, the m_sChar and hero records, nMapX and the static canvasBg that every rotation
	 * acts on. The method itself assigns no character or hero field.
	 */
	/**
	 * Holds the bitmaps, lookup tables and character records that DrawChar reads, and implements
	 * SurfaceHolder.Callback, the interface through which Android reports surface creation, change and
	 * destruction.
	 */
    // 캐릭터 한 명의 동작, 상태 효과, 체력바, 데미지 숫자를 그린다
    public void DrawChar(int nID){
        // Per-idx vertical offsets, passed through PtoD, for poses drawn at the standing baseline.
        // Entries 3 and 4 are never assigned and stay 0. Both offset tables are rebuilt on every
        // call and have 18 entries, so idx must be 0 to 17.
        int[] nNormalY = new int[18]; //기본자세 그릴 때 좌표
        nNormalY[0]=3; nNormalY[1]=3; nNormalY[2]=6;  nNormalY[5]=1;
        nNormalY[6]=8; nNormalY[7]=4; nNormalY[8]=6;  nNormalY[9]=2;
        nNormalY[10]=4; nNormalY[11]=8; nNormalY[12]=4; nNormalY[13]=2;
        nNormalY[14]=12; nNormalY[15]=1; nNormalY[16]=10; nNormalY[17]=3 ;
        // Used instead of nNormalY for the die phases drawn from sheet 2, which sit lower; for
        // example idx 8 adds PtoD(63) where its standing pose adds PtoD(6).
        int[] nDieY = new int[18]; //죽을 때 이미지 그릴 때 좌표
        nDieY[0]=23; nDieY[1]=32; nDieY[2]=35; nDieY[3]=37; nDieY[4]=38; nDieY[5]=23; nDieY[6]=30; nDieY[7]=33; nDieY[8]=63;
        nDieY[9]=30; nDieY[10]=31;  nDieY[11]=37; nDieY[12]=55; nDieY[13]=40; nDieY[14]=20; nDieY[15]=32; nDieY[16]=38; nDieY[17]=63;

        // Each row is one heal step (ani 1 to 4) holding three x,y pairs, one per sparkle. For ani
        // 2, row 1 gives the points (0,57), (-23,42) and (-18,18) before PtoD. Only index 7 in the
        // overlay switch reads it.
        int[][] char8Eff={ //붉은 여신 치료 효과 위치
                {0,25,23,6,44,6}, {0,57,-23,42,-18,18}, {42,57,15,65,-6,66}, {46,41,25,60,7,66}};
        // Same layout as char8Eff, read only by the index 16 case of the overlay switch.
        int[][] char17Eff={ //푸른 여신 치료 효과 위치
                {2,25,25,7,46,7}, {3,58,-20,44,-13,18}, {45,57,20,66,-3,66}, {53,40,32,60,15,65}};

        // The mask chain picks one tint by priority: powerup first, then poison, then hit. Poison
        // tints only on ticks where poison % 5 == 0 (10 and 5, not 9 to 6), and hit tints only
        // while hitani is 0 or 2, so both flicker. The same three conditions are repeated after
        // the body switch to call UnsetMask. They must stay identical so that each SetMask gets
        // exactly one UnsetMask and the tint brackets only the body pose.
        if(m_sChar[nID].exist) {
            //상태 표시용 색 마스크
            if(m_sChar[nID].powerup>0)    SetMask(50,255,0,0);
            else if(m_sChar[nID].poison>0 && m_sChar[nID].poison%5 == 0)    SetMask(50,150,0,255);
            else if(m_sChar[nID].hit && (m_sChar[nID].hitani==0 || m_sChar[nID].hitani==2))    SetMask(50,255,0,0);


            // Type checks use idx % 9, so indices 9 apart (such as 5 and 14) share a branch.
            // Standing poses add PtoD(nNormalY[idx]) to y. dir is forwarded for most body poses,
            // but the attack poses of types 2 and 4 and every SHOOT drawing pass 0 instead.
            switch (m_sChar[nID].state) {
                case WALK:  //걷는 자세
                    // Type 5 walks with sheet 3 and a strip argument of 4. A special type 8 is
                    // resized by degree, and every other character uses sheet 5 with 2.
                    if (m_sChar[nID].idx % 9 == 5)//짱돌 힘든 표현
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 4, iChar[m_sChar[nID].idx][3], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);//왼,오 방향 아군
                    else if (m_sChar[nID].idx % 9 == 8) //로봇은 degree에 따라 크기가 달라짐
                    {
                        // For a special robot, degree selects one of three size pairs: 200 or
                        // below gives 200,100, 201 gives 150,60 and 202 gives 120,30. A degree
                        // above 202 matches no branch, and no body is drawn that frame.
                        if (m_sChar[nID].special == 1){
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 200,100, m_sChar[nID].dir, 8);//왼,오 방향 로봇
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    } else //전사 아군
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    break;
                // The wait pose uses sheet 4 with frame ani % 4, which keeps the index in 0..3
                // while ani keeps counting. Type 5 instead shows the whole sheet 2 image.
                case WAIT:  //기다리는 자세
                    if (m_sChar[nID].idx % 9 == 5)//짱돌 힘든 표현
                        DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , iChar[m_sChar[nID].idx][2], 100, m_sChar[nID].dir, 8);//왼,오 방향 아군
                    else if (m_sChar[nID].idx % 9 == 8) //로봇은 degree에 따라 크기가 달라짐
                        if (m_sChar[nID].special == 1){
                            // Same degree-to-size mapping as the walking robot, applied to the
                            // wait strip.
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 200,100, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 100, m_sChar[nID].dir, 8);//전사 아군
                    else
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 100, m_sChar[nID].dir, 8);//전사 적군
                    break;
                case ATTACK:  //공격하는 자세
                    if (m_sChar[nID].idx % 9 == 2) { //검사
                        // Step 3 is drawn as frame 0, so the sword swing returns to its first
                        // frame on its last step.
                        if (m_sChar[nID].ani == 3)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    3, iChar[m_sChar[nID].idx][0], 0, 100, 0, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    3, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, 0, 8);
                    }else if (m_sChar[nID].idx % 9 == 4) { //승려
                        // Steps 0 to 4 play frames 0 to 4, and any later step holds frame 0.
                        if (m_sChar[nID].ani<5)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    5, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, 0, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    5, iChar[m_sChar[nID].idx][0], 0, 100, 0, 8);
                    } else if (m_sChar[nID].idx % 9 == 8) { //robot
                        // The robot attack follows the same degree size rule, with charAtkFrm[8]
                        // as the strip argument.
                        if (m_sChar[nID].special == 1){
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 200,100, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                    , 100, m_sChar[nID].dir, 8);
                    } else if (m_sChar[nID].idx % 9 == 5) { //돌담당
                        // Type 5 first draws the stone from sheet 4, offset left and up from the
                        // body: upright on step 0, rotated 30 degrees on step 1, and not at all
                        // later. The body is drawn after it, so the body covers the stone where
                        // they overlap.
                        if(m_sChar[nID].ani==0)
                            DrawCutImage(nMapX + m_sChar[nID].x - PtoD(55), m_sChar[nID].y - PtoD(50)
                                    , 3, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                        else if (m_sChar[nID].ani==1){ //돌던지기 회전효과
                            // save and restore bracket the rotation so only the stone turns. The
                            // pivot uses the stone's draw point raised by half the stone image
                            // height.
                            canvasBg.save();
                            canvasBg.rotate(30, nMapX + m_sChar[nID].x-PtoD(40)
                                    ,m_sChar[nID].y - PtoD(90) -iChar[m_sChar[nID].idx][4].getHeight()/2);
                            DrawCutImage(nMapX + m_sChar[nID].x - PtoD(40), m_sChar[nID].y - PtoD(90)
                                    , 3, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                            canvasBg.restore();
                        }
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , charAtkFrm[m_sChar[nID].idx % 9], iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    }
                    else
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);

                    break;
                // A character counts as airborne while y < PtoD(480) - PtoD(100) + randY. Once y
                // reaches that line, the overlay switch treats it as on the ground, and most types
                // fall back to frame 0 of sheet 4.
                case SHOOT: //총쏘는 자세
                    // special 1 gives each type its own throw sequence; special 0 uses the generic
                    // rotated flight image in the else branch.
                    if(m_sChar[nID].special == 1) {
                        switch (m_sChar[nID].idx % 9) {
                            // In flight, type 0 shows ani 1 as the rotated spear, ani 2 to 5 as
                            // frames 0 to 3 of the planting strip, and ani 6 or above as frame 4
                            // rotated by degree. On the ground, ani 0 shows that planted frame
                            // lowered by PtoD(30), and other steps show the standing frame.
                            case 0: //창
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(m_sChar[nID].ani == 1){ //창 던지기
                                        // t is half the image height, so rotation pivots half an
                                        // image above the draw point rather than at y itself.
                                        int t=iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                        DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100,0, 8);
                                        canvasBg.restore();
                                    }else if(2<=m_sChar[nID].ani && m_sChar[nID].ani<=5) //창 꽂기
                                        DrawCutImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, 5, iEffSpecial[3], m_sChar[nID].ani-2, 100,0,8);
                                    else if(m_sChar[nID].ani>=6){ //회복
                                        int t=iEffSpecial[3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                        DrawCutImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, 5, iEffSpecial[3],4, 100,0,8);
                                        canvasBg.restore();
                                    }
                                }else{
                                    if(m_sChar[nID].ani==0){//땅에 꽂힌 채로 입장
                                        int t=iEffSpecial[3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t + PtoD(30));
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(30) + m_sChar[nID].y, 5, iEffSpecial[3], 4, 100, 0, 8);
                                        canvasBg.restore();
                                    } else
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                                , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                }
                                break;
                            case 1: //채찍
                                // In flight, type 1 shows the body by ani: 0 to 2 the still sheet
                                // 3 image, 3 to 5 attack frames 0 to 2, 6 and 7 hold frame 2, and
                                // later steps the standing frame. The whip strip is then layered
                                // above the body.
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(m_sChar[nID].ani <=2)
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3],100, 0, 8);
                                    else if(3<=m_sChar[nID].ani && m_sChar[nID].ani<=5)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani-3,100, 0, 8);
                                    else if(6<=m_sChar[nID].ani && m_sChar[nID].ani<=7)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][0], 2,100, 0, 8);
                                    else
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                                , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);

                                    // Vertical offsets for whip frames, indexed by ani-1. Index 1
                                    // is left at 0, so ani 1, 2 and 3 shift by PtoD(15), PtoD(0)
                                    // and PtoD(-5).
                                    int[] nTempY = new int[3];
                                    nTempY[0] = 15;
                                    nTempY[2] = -5;
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) //채찍 휘두르기
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][3].getHeight() +PtoD(nTempY[m_sChar[nID].ani-1]), 3, iEffSpecial[5], m_sChar[nID].ani-1, 100,0,8);
                                    else if(m_sChar[nID].ani>=4){ //뽑기
                                        // From step 4 on, the whip holds its last frame, 2, raised
                                        // by PtoD(15).
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][3].getHeight() -PtoD(15), 3, iEffSpecial[5], 2, 100,0,8);
                                    }
                                }else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // Types 2 and 3 share this branch. On steps 1 to 3 they play a
                            // fireball strip at spX, spY, rotated -20 degrees about that same
                            // point so it tilts in place.
                            case 2: //완드
                            case 3:
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) {//완드
                                        canvasBg.save();
                                        canvasBg.rotate(-20, nMapX + m_sChar[nID].spX, m_sChar[nID].spY);
                                        DrawCutImage(nMapX + m_sChar[nID].spX, m_sChar[nID].spY, 3, iEffSpecial[0], m_sChar[nID].ani - 1, 100, 0, 1);//파이어볼 던지기
                                        canvasBg.restore();
                                    }
                                    // Only types 2 and 3 reach here, so this test is true only for
                                    // type 3 with flyatk set, which draws frame 0 of sheet 4. Type
                                    // 2, and type 3 without flyatk, draw the whole sheet 3 image.
                                    // Both are rotated by degree.
                                    if (m_sChar[nID].idx % 9 != 2 && (m_sChar[nID].idx % 9 != 3 || m_sChar[nID].flyatk)){
                                        int t = iChar[m_sChar[nID].idx][4].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                        canvasBg.restore();
                                    } else{
                                        int t = iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100, 0, 8);
                                        canvasBg.restore();
                                    }
                                    // On step 3, when the fireball leaves, iEffSpecial[1] is drawn
                                    // over the character at its own position.
                                    if(m_sChar[nID].ani==3)  //파이어볼 나갈 때
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iEffSpecial[1], 100, 0, 8);
                                }
                                else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // Type 4 has no airborne test. From step 9 the standing frame shows,
                            // and steps 1 to 12 cycle the iEffSpecial[7] strip twice through
                            // (ani-1) % 6, so ani 7 gives frame 0 again. Steps 9 to 12 draw both,
                            // with the effect over the body.
                            case 4:
                                if(m_sChar[nID].ani>=9)
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=12)
                                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 6, iEffSpecial[7], (m_sChar[nID].ani-1)%6, 100,0,8);
                                break;
                            // In flight, type 5 draws sheet 2 with the iEffSpecial[5] strip above
                            // it: frames 0 to 2 on steps 1 to 3, otherwise frame 2. On the ground
                            // it shows its stdimg sheet whole.
                            case 5:
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][2], 100, 0, 8);
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][2].getHeight() -PtoD(10), 3, iEffSpecial[5], m_sChar[nID].ani-1, 100,0,8);
                                    else
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][2].getHeight() -PtoD(10), 3, iEffSpecial[5], 2, 100,0,8);
                                } else
                                    DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , iChar[m_sChar[nID].idx][m_sChar[nID].stdimg], 100, 0, 8);
                                break;
                            // Type 6 plays the same -20 degree strip at spX, spY as types 2 and 3
                            // on steps 1 to 3. It then always draws the sheet 3 image rotated by
                            // degree.
                            case 6: //창광병
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) {
                                        canvasBg.save();
                                        canvasBg.rotate(-20, nMapX + m_sChar[nID].spX, m_sChar[nID].spY);
                                        DrawCutImage(nMapX + m_sChar[nID].spX, m_sChar[nID].spY, 3, iEffSpecial[0], m_sChar[nID].ani - 1, 100, 0, 1);
                                        canvasBg.restore();
                                    }
                                    int t=iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                    canvasBg.save();//중앙에서 나가는 창
                                    canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                    DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100,0, 8);
                                    canvasBg.restore();
                                } else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);

                                break;
                            // Type 7 reuses degree as a frame counter. At 0 no extra strip is
                            // drawn; a positive value selects frame degree-1 of iEffSpecial[6], so
                            // degree 1 gives frame 0. The iEffSpecial[2] strip cycles with ani %
                            // 3.
                            case 7: //석궁
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100, 0, 8);
                                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][3].getHeight()/2, 3, iEffSpecial[2], m_sChar[nID].ani%3, 100,0,1);
                                    if(m_sChar[nID].degree>0)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][3].getHeight()/2, 4, iEffSpecial[6], m_sChar[nID].degree-1, 100,0,1);
                                } else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // In flight, type 8 grows with ani: step 1 uses 120,30, step 2 uses
                            // 150,60 and later steps 200,100, the same size pairs the degree rule
                            // uses. On the ground it is drawn at 200,100.
                            case 8: //로봇
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY) {
                                    // The save/restore pair wraps all three size branches, so
                                    // whichever one is drawn is rotated about a point half the
                                    // sheet 3 height above y.
                                    int t = iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                    canvasBg.save();
                                    canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                    if(m_sChar[nID].ani==1)
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 120,30, 0, 8);
                                    else if(m_sChar[nID].ani==2)
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 150,60, 0, 8);
                                    else
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 200,100, 0, 8);
                                    canvasBg.restore();
                                } else
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 200,100, 0, 8);
                                break;
                        }
                    }else {
                        // i picks the flying image: sheet 3, or sheet 2 for type 5. It is rotated
                        // by degree about half its height. On the ground, type 5 shows its stdimg
                        // sheet and the other types show frame 0 of sheet 4.
                        int i = 3;
                        if (m_sChar[nID].idx % 9 == 5)//짱돌 던지는 표현
                            i = 2;
                        if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                            int t=iChar[m_sChar[nID].idx][i].getHeight() / 2;
                            canvasBg.save();
                            canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                            DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][i], 100,0, 8);
                            canvasBg.restore();
                        } else
                            if (m_sChar[nID].idx % 9 == 5)//짱돌 던지는 표현
                                DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , iChar[m_sChar[nID].idx][m_sChar[nID].stdimg], 100, 0, 8);//왼,오 방향 아군
                            else
                                DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                    }
                    break;
                // Type 5 plays all of sheet 1 with ani directly and an extra PtoD(20) drop. The
                // others go through charDieAni, so ani must stay a valid index into it.
                case DIE: //죽는 자세
                    if (m_sChar[nID].idx % 9 == 5) //짱돌 힘든 표현
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) + PtoD(20)
                                , 6, iChar[m_sChar[nID].idx][1], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    else if (m_sChar[nID].idx % 9 == 8) { //로봇
                        // Phases 0 to 2 come from sheet 1 at the standing offset; the special
                        // robot is resized to 200,100, then 150,60, then 120,30. Phases 3 to 5
                        // come from sheet 2 as frames 0 to 2 at the nDieY offset.
                        if (charDieAni[m_sChar[nID].ani] < 3) {
                            if (m_sChar[nID].special == 1){
                                if(charDieAni[m_sChar[nID].ani] == 0)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 200,100, m_sChar[nID].dir, 8);
                                else if(charDieAni[m_sChar[nID].ani] == 1)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 150,60, m_sChar[nID].dir, 8);
                                else if(charDieAni[m_sChar[nID].ani] == 2)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 120,30, m_sChar[nID].dir, 8);
                            } else
                                DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 100, m_sChar[nID].dir, 8);
                        } else if (charDieAni[m_sChar[nID].ani] == 5)
                            DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nDieY[m_sChar[nID].idx])
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nDieY[m_sChar[nID].idx])
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100, m_sChar[nID].dir, 8);
                    } else {
                        // In phase 5 the value passed where other calls pass 100 becomes 100 -
                        // (ani - 7) * 30, so ani 7, 8 and 9 give 100, 70 and 40.
                        if (charDieAni[m_sChar[nID].ani] < 3)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 100, m_sChar[nID].dir, 8);
                        else if (charDieAni[m_sChar[nID].ani] == 5)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nDieY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3, 100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nDieY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100, m_sChar[nID].dir, 8);
                    }
                    break;
            }
            //상태 표시용 색 마스크 해제
            if(m_sChar[nID].powerup>0)    UnsetMask();
            else if(m_sChar[nID].poison>0 && m_sChar[nID].poison%5 == 0)    UnsetMask();
            else if(m_sChar[nID].hit && (m_sChar[nID].hitani==0 || m_sChar[nID].hitani==2))    UnsetMask();

            // These overlays come after UnsetMask, so they are never tinted. ATTACK switches on
            // the exact idx rather than idx % 9, so each index has its own offsets. Indices
            // without a case, such as 1, 5, 10 and 14, draw no attack effect.
            switch (m_sChar[nID].state) {
                case ATTACK:  //공격하는 자세
                    switch (m_sChar[nID].idx) {
                        case 0: //창
                            // Effects are placed from the size of sheet 0: x moves left by a
                            // fraction of its width and y up by its full height, then fixed PtoD
                            // offsets finish the placement. Steps 2 and 3 show frames 0 and 1.
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(7)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(25), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(13)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(31), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 2: //검 (근접 공격)
                            if (m_sChar[nID].ani == 2 || m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 6 + PtoD(49) //칼
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(22), 2, iEff[1], m_sChar[nID].ani - 2, 100, 0, 0);
                            break;
                        case 3: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(19)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(34), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(24)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(35), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 6: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(21) //적기병창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(29), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(17)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(35), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 7: //치료완드
                            // The heal sparkles play on steps 1 to 4, three per step, at positions
                            // from char8Eff row ani-1. Here x moves left by one tenth of the sheet
                            // width.
                            if (1<=m_sChar[nID].ani && m_sChar[nID].ani<=4) {
                                // i runs 0 to 2. Pair i of the row supplies the offset and i is
                                // also the frame, so the three sparkles each show a different
                                // frame.
                                for (int i = 0; i < 3; i++)
                                    DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 10 + PtoD(char8Eff[m_sChar[nID].ani-1][i*2])
                                            , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(char8Eff[m_sChar[nID].ani-1][i*2+1]), 3, iEffHeal[0], i, 100, m_sChar[nID].dir, 0);
                            }
                            break;
                        case 8: //로브
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(79) //적로브
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(2), 2, iEff[9], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(93)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(33), 2, iEff[9], 1, 100, 0, 0);
                            break;
                        case 9: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(37) //적창창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(38), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(44)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(57), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 12: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(30) //강한적창창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(30)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 11: //칼
                            if (m_sChar[nID].ani == 2 || m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 6 + PtoD(62) //강한적칼
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(39), 2, iEff[1], m_sChar[nID].ani - 2, 100, 0, 0);
                            break;
                        case 4:
                        case 13: //완드
                            // Indices 4 and 13 play frames 0 to 4 of iEffMagic[1] on steps 2 to 6,
                            // drawn at the character position with no sheet-relative offset.
                            if (2<=m_sChar[nID].ani && m_sChar[nID].ani<=6)
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 5, iEffMagic[1],m_sChar[nID].ani-2, 100,0,8); //완드 공격
                            break;
                        case 17:
                            // Index 17 draws iEff[9] like index 8 does, with its own offsets.
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(76)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(10), 2, iEff[9], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(94)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[9], 1, 100, 0, 0);



                            break;
                        case 15: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 +PtoD(24) //흑기사창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(36), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 +PtoD(24)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(44), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 16: //치료완드
                            if (1<=m_sChar[nID].ani && m_sChar[nID].ani<=4) {
                                for (int i = 0; i < 3; i++)
                                    DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 10 + PtoD(char17Eff[m_sChar[nID].ani-1][i*2])
                                            , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(char17Eff[m_sChar[nID].ani-1][i*2+1]), 3, iEffHeal[0], i, 100, m_sChar[nID].dir, 0);
                            }
                            break;
                    }
                    break;
                case DIE:
                    // In die phase 5 an effect rises and fades: frame ani-7, lifted by
                    // PtoD((ani-7)*20), with the same 100 - (ani-7)*30 value as the body. For
                    // example, ani 8 gives frame 1, a lift of PtoD(20) and 70.
                    if (charDieAni[m_sChar[nID].ani] == 5){
                        DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][2].getWidth() / 3 + PtoD(100)
                                , m_sChar[nID].y - PtoD((m_sChar[nID].ani - 7) * 20)
                                , 3, iEff[5], m_sChar[nID].ani - 7, 100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 3);
                    }
                    break;
                case SHOOT:
                    // On the ground, special 0 shows frames 0 to 2 of iEff[7] while ani is under
                    // 3, lifted by PtoD(30). A special type 2 shows frames 0 to 3 of
                    // iEffSpecial[4] while ani is under 4, lowered by PtoD(30).
                    if(m_sChar[nID].y >= PtoD(480)-PtoD(100)+m_sChar[nID].randY) { //땅에 있으면
                        if (m_sChar[nID].special == 0) {
                            if (m_sChar[nID].ani < 3)
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - PtoD(30), 3, iEff[7], m_sChar[nID].ani, 100, 0, 4);
                        } else
                            if (m_sChar[nID].idx % 9 == 2 && m_sChar[nID].ani < 4) //꼬꼬마 검 들기
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(30), 4, iEffSpecial[4], m_sChar[nID].ani, 100, 0, 8);
                    }
                    break;
            }

            //잠, 느려짐 효과
            if(m_sChar[nID].sleep>0 && m_sChar[nID].sleep>=35)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + 20 , 6, iEffMonAtk[7], 40-m_sChar[nID].sleep, 100,0,8);
            // slow counts down. The first tick, 60, passes 50 instead of 100, and the strip frame
            // cycles with slow % 6. The icon above the head bobs by 5 on odd ticks. The offsets
            // 20, 60 and 5 are added as they are, not through PtoD.
            if(m_sChar[nID].slow>0){
                int tempA=100;
                if(m_sChar[nID].slow==60)
                    tempA = 50;
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + 20 , 6, iEffBomb[5],m_sChar[nID].slow%6, tempA,0,8);
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - 60 + (m_sChar[nID].slow%2)*5 , iEffMonAtk[5], tempA, 0, 4);
            }
            // Sleep has two layers. The strip drawn just above appears only while sleep is 35 to
            // 40, with frame 40 - sleep, so 40 gives 0 and 35 gives 5. This icon stays for the
            // whole sleep, passes 50 on the first tick (40) and bobs like the slow icon.
            if(m_sChar[nID].sleep>0)  {
                int tempA=100;
                if(m_sChar[nID].sleep==40)
                    tempA = 50;
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - 60 + (m_sChar[nID].sleep%2)*5 , iEffMonAtk[6], tempA, 0, 4);
            }
            //아군 히어로 스킬 이펙트
            if(61<=m_sChar[nID].fast && m_sChar[nID].fast<=65)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 5, iEffHeroSkill[1],65-m_sChar[nID].fast,100,0,8);
            if(m_sChar[nID].fast>0 && m_sChar[nID].fast<= 60)
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(30), iEffHeroSkill[2],100, 0, 8);

            // Single-target heal by hero type 2: frames 0 to 9 for magicani 6 to 15, drawn on the
            // character held in target[0].
            if(m_sHero.idx==2 && m_sHero.magic && m_sHero.target[0]==nID && 6<=m_sHero.magicani && m_sHero.magicani<=15)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(70) , 10, iEffHeroHeal[3],m_sHero.magicani-6,100,0,8); 	//한명타겟 치료
            // Area heal by hero type 2 with skill 2. During the ten skillfrm[1] values from
            // skilldelay[1]-15 to skilldelay[1]-6, every character in target slots 1 to 10 gets
            // frame skilldelay[1]-6-skillfrm[1]. With skilldelay 100, skillfrm 94 gives frame 0
            // and 85 gives frame 9.
            if(m_sHero.idx==2 && m_sHero.skill==2 && m_sHeroInfo[2].skilldelay[1]-15<=m_sHero.skillfrm[1] && m_sHero.skillfrm[1]<=m_sHeroInfo[2].skilldelay[1]-6){
                for (int i = 1; i < 11; i++)
                    if(m_sHero.target[i]==nID)
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(70) , 10, iEffHeroHeal[3],m_sHeroInfo[2].skilldelay[1]-6 - m_sHero.skillfrm[1],100,0,8); 	//범위타겟 치료
            }
            // Scans the first 100 slots for a type 7 healer whose target is this character and
            // whose magicani is 5 to 11, drawing frames 0 to 6 of iEffHeal[2] here. Several
            // healers on one target each add a layer.
            for (int i = 0; i < 100; i++) //etc 치료
                if(m_sChar[i].exist && (m_sChar[i].idx%9 == 7) && m_sChar[i].magic && m_sChar[i].target ==nID && 5<=m_sChar[i].magicani && m_sChar[i].magicani<=11)
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 7, iEffHeal[2], m_sChar[i].magicani-5, 100,0,8); //치료
            // Fire spell of type 4 with magickind set, drawn at the target x tx but at the
            // caster's own y. Steps 5 to 8 drop sparks. The fire circle plays frames 0 and 1 on
            // steps 7 and 8 and frames 2 to 5 on steps 9 to 12, so its strip runs without a gap.
            if(m_sChar[nID].idx % 9 == 4 && m_sChar[nID].magic && m_sChar[nID].magickind){
                if(m_sChar[nID].magicani==5)
                    DrawCutImage(nMapX + m_sChar[nID].tx - 50, m_sChar[nID].y-200, 2, iEffFire[0], 0, 100,0,8); //불똥
                else if(m_sChar[nID].magicani==6){
                    DrawCutImage(nMapX + m_sChar[nID].tx - 30, m_sChar[nID].y-100, 2, iEffFire[0], 1, 100,0,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx + 50, m_sChar[nID].y-200, 2, iEffFire[0], 0, 100,1,8); //불똥
                }else if(m_sChar[nID].magicani==7){
                    DrawCutImage(nMapX + m_sChar[nID].tx - 10, m_sChar[nID].y-50, 2, iEffFire[0], 1, 100,0,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx + 30, m_sChar[nID].y-100, 2, iEffFire[0], 1, 100,1,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx,  m_sChar[nID].y + PtoD(40), 6, iEffFire[1], 0, 100,0,8); //소환 불진
                }else if(m_sChar[nID].magicani==8){
                    DrawCutImage(nMapX + m_sChar[nID].tx + 10, m_sChar[nID].y-50, 2, iEffFire[0], 1, 100,1,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx, m_sChar[nID].y + PtoD(40), 6, iEffFire[1], 1, 100,0,8); //불진 (불꽃 유지)
                }else if(9<=m_sChar[nID].magicani && m_sChar[nID].magicani<=12)
                    DrawCutImage(nMapX + m_sChar[nID].tx, m_sChar[nID].y + PtoD(40), 6, iEffFire[1], m_sChar[nID].magicani-7, 100,0,8); //불진
            }
            // icy counts down. 59 to 51 play frost frames 0 to 8, 50 to 3 hold frame 9, and 2 and
            // 1 play frames 10 and 11, filling a 12-frame strip. icy above 59 draws nothing.
            if(m_sChar[nID].icy>0) {//얼어 있음
                if(51<=m_sChar[nID].icy && m_sChar[nID].icy<=59) //얼기 시작
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4) + PtoD(30), 12, iEffIce[1], 59-m_sChar[nID].icy, 100,0,8); //서리
                else if(3<=m_sChar[nID].icy && m_sChar[nID].icy<=50) //언상태 유지
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4) + PtoD(30), 12, iEffIce[1], 9,100,0,8);
                else if(1<=m_sChar[nID].icy && m_sChar[nID].icy<=2) //풀림
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4)+ PtoD(30), 12, iEffIce[1], 12-m_sChar[nID].icy, 100,0,8);
            }

            if(m_sChar[nID].hit){ //현재 타격 당하고 있음
                // Type 2 shows a shield with frame hitani-1, so hitani 0 shows nothing. Other
                // types draw blood frame hitani at bloodPosX/Y[hitani], measured from x plus half
                // of stdsize, so hitani must stay below the length of those arrays.
                if(m_sChar[nID].idx % 9 == 2){ //검사는 방패
                    if(m_sChar[nID].hitani>0)
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 2, iEffShield, m_sChar[nID].hitani-1, 100,0,8);
                } else
                    DrawCutImage(nMapX + m_sChar[nID].x + m_sChar[nID].stdsize/2 + bloodPosX[m_sChar[nID].hitani]
                            , m_sChar[nID].y + bloodPosY[m_sChar[nID].hitani],  3, iEff[4], m_sChar[nID].hitani, 100, 1, 7);
            }
            // The health bar is hidden in SHOOT and otherwise sits PtoD(25) above the height of
            // the stdimg sheet.
            if(m_sChar[nID].state != CHAR_STATE.SHOOT) {
                //체력바
                DrawImage(nMapX + m_sChar[nID].x - iUI[11].getWidth() / 2, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(25), iUI[11], 100, 0, 0);
                // The fill width scales hp against maxhp with integer division: hp 30 of 120 gives
                // 30*58/120 = 14, so PtoD(14). maxhp must be nonzero, and hp above maxhp or below
                // 0 makes the fill wider than full or negative.
                DrawCutImage2(nMapX + m_sChar[nID].x - iUI[11].getWidth() / 2 + PtoD(7), m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(25)+PtoD(3)
                        , PtoD((m_sChar[nID].hp * 58) / m_sChar[nID].maxhp), 10, iUI[12], 0, 0, 100, 0, 0);
            }

            // Up to five damage numbers float per character. dmgani[i] is a slot's step: a
            // negative value marks the slot unused, and 0 to 4 index dmgX and dmgY, so a larger
            // value would overrun these five-entry tables.
            int[] dmgX = new int[5]; int[] dmgY = new int[5];//데미지 출력
            dmgY[1] = -25;dmgY[2] = -15;dmgY[4] = 20;
            // Offsets by step: 0 (0,-20), 1 (-10,-25), 2 (-20,-15), 3 (-30,0) and 4 (-40,20), so a
            // number drifts left, rises, then drops. Entries not assigned default to 0.
            dmgY[0] = -20; dmgX[1] = -10;dmgX[2] = -20;     dmgX[3] = -30; dmgX[4] = -40;
            for (int i = 0; i < 5; i++) {
                if (m_sChar[nID].dmgani[i]>=0) {
                    // Step 0 passes 150 and 100 as the last two arguments, steps 1 to 3 pass 0 and
                    // 100, and step 4 passes 0 and 50.
                    if(m_sChar[nID].dmgani[i]==0){
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,150,100);
                    }else if(1<=m_sChar[nID].dmgani[i] && m_sChar[nID].dmgani[i]<=3){
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,0,100);
                    } else{
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,0,50);
                    }

                }
            }
        }
    }

	// ====================================================================
	/*
	 * Loads and releases the bitmaps for a mission's monsters, flying monsters and bosses, and steps a
	 * simple ballistic arc to find where a throw lands and how high it rises. SetMonOrder writes the
	 * two-digit monster codes for the current world and mission into nMonOrder. LoadMonster calls it
	 * first, then turns each code into a slot of iMonster or iMonster2 and a resource name. LoadBoss
	 * depends only on nWorldFocus: it fills either a flying-monster row of iMonster2 or the iBoss and
	 * iEffBoss arrays. The loaders assign slots without releasing what they held, so images are
	 * released only through DestroyMonster and DestroyBoss, which walk those arrays in full.
	 */
	// Trajectory calculation, loading and releasing monster and boss images,
	// and building the monster order for each mission.
    /**
     * Steps the arc one tick at a time and returns the horizontal distance travelled from the
     * start, not an absolute x. Degrees are converted to radians, and each velocity part is
     * truncated to int before PtoD. For example, power 10 at 45 degrees gives 7.07, truncated to
     * 7, for both parts. If sy is already past PtoD(400), the loop never runs and 0 is returned.
     */
    int GetDestX(int sx, int sy, int power, int degree, final int weight) {
        int dx = 0;
        int dy = sy;
        int vx = PtoD((int) (power * Math.cos(degree * Math.PI / 180.0f)));
        int vy = PtoD((int) (power * Math.sin(degree * Math.PI / 180.0f)));

        // The loop ends only once dy passes PtoD(400). If vy starts at zero or below, PtoD(weight)
        // must be positive so that dy keeps growing.
        while (dy <= PtoD(400)) {
            dx = dx + vx;
            dy = dy + vy;
            // Gravity is added after the move, so the first step uses the launch velocity
            // unchanged.
            vy = vy + PtoD(weight);

            // The break repeats the loop test. The step that crosses the line is still counted in
            // dx.
            if (dy > PtoD(400))
                break;
        }
        return dx;
    }

    /**
     * Returns the extreme dy of the same arc by stepping only while vy is negative. With vy -5 and
     * PtoD(weight) 2, dy goes to sy-5, sy-8 and then sy-9, and sy-9 is returned once vy reaches 1.
     * A launch whose vy is already zero or positive returns sy. PtoD(weight) must be positive for
     * the loop to end.
     */
    int GetMaxY(int sy, int power, int degree, final int weight) {
        int dy = sy;
        int vy = PtoD((int) (power * Math.sin(degree * Math.PI / 180.0f)));

        while (vy < 0) {
            dy = dy + vy;
            vy = vy + PtoD(weight);

            if (vy >= 0)
                break;
        }
        return dy;
    }

    public void LoadMonster() {
        // Rebuilds nMonOrder first so the codes match the current world and mission. The -1
        // entries are padding and are skipped.
        SetMonOrder();

        for (int i = 0; i < nMonOrder.length; i++) {
            if (nMonOrder[i] == -1)
                continue;

            // Monster code: tens digit selects the world set, units digit the monster type
            int nTempIdx, nTempIdx2 = 0;

            // For units digits 1 to 6, the tens digit gives the world index. A units digit of 6
            // gives nTempIdx 5, which falls into the four-image branch, and there nTempIdx2 is not
            // used.
            if (nMonOrder[i] % 10 <= 6) {
                nTempIdx = nMonOrder[i] % 10 - 1;
                nTempIdx2 = nMonOrder[i] / 10 - 1;
            } else {
                // Codes ending in 7 fold the tens digit into the index: 17 gives 6, 27 gives 7,
                // and so on up to 57 giving 10. These become iMonster2 rows 1 to 5.
                nTempIdx = nMonOrder[i] % 10 - 1 + nMonOrder[i] / 10 - 1;
            }

            // An index below 5 means a ground monster in iMonster. An index of 5 or more means an
            // iMonster2 row.
            if (nTempIdx < 5) {
                final String[] tempStr = {
                        "mon_na1_angry",
                        "mon_na1_attack",
                        "mon_na1_die1",
                        "mon_na1_die2",
                        "mon_na1_down",
                        "mon_na1_jump",
                        "mon_na1_miss",
                        "mon_na1_smile",
                        "mon_na1_tears",
                        "mon_na1_wait",
                        "mon_na1_walk",
                        "mon_na2_angry",
                        "mon_na2_attack",
                        "mon_na2_die1",
                        "mon_na2_die2",
                        "mon_na2_down",
                        "mon_na2_jump",
                        "mon_na2_miss",
                        "mon_na2_smile",
                        "mon_na2_tears",
                        "mon_na2_wait",
                        "mon_na2_walk",
                        "mon_na3_angry",
                        "mon_na3_attack",
                        "mon_na3_die1",
                        "mon_na3_die2",
                        "mon_na3_down",
                        "mon_na3_jump",
                        "mon_na3_miss",
                        "mon_na3_smile",
                        "mon_na3_tears",
                        "mon_na3_wait",
                        "mon_na3_walk",
                        "mon_na4_angry",
                        "mon_na4_attack",
                        "mon_na4_die1",
                        "mon_na4_die2",
                        "mon_na4_down",
                        "mon_na4_jump",
                        "mon_na4_miss",
                        "mon_na4_smile",
                        "mon_na4_tears",
                        "mon_na4_wait",
                        "mon_na4_walk",
                        "mon_na5_angry",
                        "mon_na5_attack",
                        "mon_na5_die1",
                        "mon_na5_die2",
                        "mon_na5_down",
                        "mon_na5_jump",
                        "mon_na5_miss",
                        "mon_na5_smile",
                        "mon_na5_tears",
                        "mon_na5_wait",
                        "mon_na5_walk",
                        "mon_go1_angry",
                        "mon_go1_attack",
                        "mon_go1_die1",
                        "mon_go1_die2",
                        "mon_go1_down",
                        "mon_go1_jump",
                        "mon_go1_miss",
                        "mon_go1_small",
                        "mon_go1_tears",
                        "mon_go1_wait",
                        "mon_go1_walk",
                        "mon_go2_angry",
                        "mon_go2_attack",
                        "mon_go2_die1",
                        "mon_go2_die2",
                        "mon_go2_down",
                        "mon_go2_jump",
                        "mon_go2_miss",
                        "mon_go2_smaill",
                        "mon_go2_tears",
                        "mon_go2_wait",
                        "mon_go2_walk",
                        "mon_go3_angry",
                        "mon_go3_attack",
                        "mon_go3_die1",
                        "mon_go3_die2",
                        "mon_go3_down",
                        "mon_go3_jump",
                        "mon_go3_miss",
                        "mon_go3_smaill",
                        "mon_go3_tears",
                        "mon_go3_wait",
                        "mon_go3_walk",
                        "mon_go4_angry",
                        "mon_go4_attack",
                        "mon_go4_die1",
                        "mon_go4_die2",
                        "mon_go4_down",
                        "mon_go4_jump",
                        "mon_go4_miss",
                        "mon_go4_smaill",
                        "mon_go4_tears",
                        "mon_go4_wait",
                        "mon_go4_walk",
                        "mon_go5_angry",
                        "mon_go5_attack",
                        "mon_go5_die1",
                        "mon_go5_die2",
                        "mon_go5_down",
                        "mon_go5_jump",
                        "mon_go5_miss",
                        "mon_go5_smaill",
                        "mon_go5_tears",
                        "mon_go5_wait",
                        "mon_go5_walk",
                        "mon_sn1_angry",
                        "mon_sn1_attack",
                        "mon_sn1_die1",
                        "mon_sn1_die2",
                        "mon_sn1_down",
                        "mon_sn1_jump",
                        "mon_sn1_miss",
                        "mon_sn1_smile",
                        "mon_sn1_tears",
                        "mon_sn1_wait",
                        "mon_sn1_walk",
                        "mon_sn2_angry",
                        "mon_sn2_attack",
                        "mon_sn2_die1",
                        "mon_sn2_die2",
                        "mon_sn2_down",
                        "mon_sn2_jump",
                        "mon_sn2_miss",
                        "mon_sn2_smile",
                        "mon_sn2_tears",
                        "mon_sn2_wait",
                        "mon_sn2_walk",
                        "mon_sn3_angry",
                        "mon_sn3_attack",
                        "mon_sn3_die1",
                        "mon_sn3_die2",
                        "mon_sn3_down",
                        "mon_sn3_jump",
                        "mon_sn3_miss",
                        "mon_sn3_smile",
                        "mon_sn3_tears",
                        "mon_sn3_wait",
                        "mon_sn3_walk",
                        "mon_sn4_angry",
                        "mon_sn4_attack",
                        "mon_sn4_die1",
                        "mon_sn4_die2",
                        "mon_sn4_down",
                        "mon_sn4_jump",
                        "mon_sn4_miss",
                        "mon_sn4_smile",
                        "mon_sn4_tears",
                        "mon_sn4_wait",
                        "mon_sn4_walk",
                        "mon_sn5_angry",
                        "mon_sn5_attack",
                        "mon_sn5_die1",
                        "mon_sn5_die2",
                        "mon_sn5_down",
                        "mon_sn5_jump",
                        "mon_sn5_miss",
                        "mon_sn5_smile",
                        "mon_sn5_tears",
                        "mon_sn5_wait",
                        "mon_sn5_walk",
                        "mon_mu1_angry",
                        "mon_mu1_attack",
                        "mon_mu1_die1",
                        "mon_mu1_die2",
                        "mon_mu1_down",
                        "mon_mu1_jump",
                        "mon_mu1_miss",
                        "mon_mu1_smile",
                        "mon_mu1_tears",
                        "mon_mu1_wait",
                        "mon_mu1_walk",
                        "mon_mu2_angry",
                        "mon_mu2_attack",
                        "mon_mu2_die1",
                        "mon_mu2_die2",
                        "mon_mu2_down",
                        "mon_mu2_jump",
                        "mon_mu2_miss",
                        "mon_mu2_smile",
                        "mon_mu2_tears",
                        "mon_mu2_wait",
                        "mon_mu2_walk",
                        "mon_mu3_angry",
                        "mon_mu3_attack",
                        "mon_mu3_die1",
                        "mon_mu3_die2",
                        "mon_mu3_down",
                        "mon_mu3_jump",
                        "mon_mu3_miss",
                        "mon_mu3_smile",
                        "mon_mu3_tears",
                        "mon_mu3_wait",
                        "mon_mu3_walk",
                        "mon_mu4_angry",
                        "mon_mu4_attack",
                        "mon_mu4_die1",
                        "mon_mu4_die2",
                        "mon_mu4_down",
                        "mon_mu4_jump",
                        "mon_mu4_miss",
                        "mon_mu4_smile",
                        "mon_mu4_tears",
                        "mon_mu4_wait",
                        "mon_mu4_walk",
                        "mon_mu5_angry",
                        "mon_mu5_attack",
                        "mon_mu5_die1",
                        "mon_mu5_die2",
                        "mon_mu5_down",
                        "mon_mu5_jump",
                        "mon_mu5_miss",
                        "mon_mu5_smile",
                        "mon_mu5_tears",
                        "mon_mu5_wait",
                        "mon_mu5_walk",
                        "mon_el1_angry",
                        "mon_el1_attack",
                        "mon_el1_die1",
                        "mon_el1_die2",
                        "mon_el1_down",
                        "mon_el1_jump",
                        "mon_el1_miss",
                        "mon_el1_smile",
                        "mon_el1_tears",
                        "mon_el1_wait",
                        "mon_el1_walk",
                        "mon_el2_angry",
                        "mon_el2_attack",
                        "mon_el2_die1",
                        "mon_el2_die2",
                        "mon_el2_down",
                        "mon_el2_jump",
                        "mon_el2_miss",
                        "mon_el2_smile",
                        "mon_el2_tears",
                        "mon_el2_wait",
                        "mon_el2_walk",
                        "mon_el3_angry",
                        "mon_el3_attack",
                        "mon_el3_die1",
                        "mon_el3_die2",
                        "mon_el3_down",
                        "mon_el3_jump",
                        "mon_el3_miss",
                        "mon_el3_smile",
                        "mon_el3_tears",
                        "mon_el3_wait",
                        "mon_el3_walk",
                        "mon_el4_angry",
                        "mon_el4_attack",
                        "mon_el4_die1",
                        "mon_el4_die2",
                        "mon_el4_down",
                        "mon_el4_jump",
                        "mon_el4_miss",
                        "mon_el4_smile",
                        "mon_el4_tears",
                        "mon_el4_wait",
                        "mon_el4_walk",
                        "mon_el5_angry",
                        "mon_el5_attack",
                        "mon_el5_die1",
                        "mon_el5_die2",
                        "mon_el5_down",
                        "mon_el5_jump",
                        "mon_el5_miss",
                        "mon_el5_smile",
                        "mon_el5_tears",
                        "mon_el5_wait",
                        "mon_el5_walk"
                };

                // The name table holds 5 worlds × 5 monsters × 11 images, which gives the strides
                // 55 and 11. Only frames 1 to 3, 9 and 10 are loaded, so the other frame slots
                // keep what they held. Code 23 gives a base of 55 + 22 = 77 and loads names 78 to
                // 80, 86 and 87.
                for (int j = 0; j < 11; j++)
                    if ((j >= 1 && j <= 3) || j >= 9)
                        iMonster[nTempIdx2][nTempIdx][j] = getImage(tempStr[nTempIdx2 * 55 + nTempIdx * 11 + j]);

            } else {
                final String[] tempStr = {
                        "mon_ballista_arrow",
                        "mon_ballista_attack",
                        "mon_ballista_die",
                        "mon_ballista_walk",
                        "mon_fly_chicken_attack",
                        "mon_fly_chicken_die1",
                        "mon_fly_chicken_die2",
                        "mon_fly_chicken_wing",
                        "mon_fly_wyvern_attack",
                        "mon_fly_wyvern_die1",
                        "mon_fly_wyvern_die2",
                        "mon_fly_wyvern_wing",
                        "mon_fly_penguin_attack",
                        "mon_fly_penguin_die1",
                        "mon_fly_penguin_die2",
                        "mon_fly_penguin_wing",
                        "mon_fly_bons_attack",
                        "mon_fly_bons_die1",
                        "mon_fly_bons_die2",
                        "mon_fly_bons_wing",
                        "mon_fly_black_attack",
                        "mon_fly_black_die1",
                        "mon_fly_black_die2",
                        "mon_fly_black_wing"
                };

                // Each row reads four consecutive names: code 16 gives row 0 from entries 0 to 3,
                // and code 57 gives row 5 from entries 20 to 23. Every code ending in 6 lands in
                // row 0, whatever its tens digit.
                for (int j = 0; j < 4; j++)
                    iMonster2[nTempIdx - 5][j] = getImage(tempStr[(nTempIdx - 5) * 4 + j]);
            }
        }

        final String[] tempStr = {
                "eff_mon_fly_black_effect",
                "eff_mon_fly_bons_effect_1",
                "eff_mon_fly_bons_effect_2",
                "eff_mon_fly_chicken_effect",
                "eff_mon_fly_effect",
                "eff_mon_fly_penguin_effect",
                "eff_mon_fly_wyvern_effect"
        };

        // Effects are matched to names by position, so iEffFly must not be longer than the seven
        // names.
        for (int i = 0; i < iEffFly.length; i++)
            iEffFly[i] = getImage(tempStr[i]);
    }

    /**
     * Releases every slot of the three arrays, not only those LoadMonster filled. This also covers
     * the iMonster2 rows that LoadBoss fills for odd worlds, since DestroyBoss leaves iMonster2
     * alone.
     */
    public void DestroyMonster() {
        for (int i = 0; i < iMonster.length; i++)
            for (int j = 0; j < iMonster[i].length; j++)
                for (int k = 0; k < iMonster[i][j].length; k++)
                    DestroyImage(iMonster[i][j][k]);

        for (int i = 0; i < iMonster2.length; i++)
            for (int j = 0; j < iMonster2[i].length; j++)
                DestroyImage(iMonster2[i][j]);

        for (int i = 0; i < iEffFly.length; i++)
            DestroyImage(iEffFly[i]);
    }

    public void LoadBoss() {
        // Odd worlds up to 9 get a flying set instead of a boss. Even worlds up to 10 and worlds
        // 12 and up get boss frames and effects. World 11 takes the boss branch but matches
        // neither index formula, so only iEffBoss slots 0 and 1 are loaded for it.
        if (nWorldFocus <= 10 && nWorldFocus % 2 == 1) {
            String[] tempStr = {
                    "mon_fly_chicken_attack",
                    "mon_fly_chicken_die1",
                    "mon_fly_chicken_die2",
                    "mon_fly_chicken_wing",
                    "mon_fly_wyvern_attack",
                    "mon_fly_wyvern_die1",
                    "mon_fly_wyvern_die2",
                    "mon_fly_wyvern_wing",
                    "mon_fly_penguin_attack",
                    "mon_fly_penguin_die1",
                    "mon_fly_penguin_die2",
                    "mon_fly_penguin_wing",
                    "mon_fly_bons_attack",
                    "mon_fly_bons_die1",
                    "mon_fly_bons_die2",
                    "mon_fly_bons_wing",
                    "mon_fly_black_attack",
                    "mon_fly_black_die1",
                    "mon_fly_black_die2",
                    "mon_fly_black_wing"
            };

            // This name list is LoadMonster's four-image table minus its first four entries. So
            // world 1 fills row 1 from entries 0 to 3, and world 9 fills row 5 from entries 16 to
            // 19: the same rows that codes 17 and 57 use.
            for (int i = 0; i < 4; i++)
                iMonster2[nWorldFocus / 2 + 1][i] = getImage(tempStr[nWorldFocus / 2 * 4 + i]);
        } else {
            String[] tempStr = {
                    "boss1_attack",
                    "boss1_attack_magic",
                    "boss1_die1",
                    "boss1_die2",
                    "boss1_wait",
                    "boss1_walk",
                    "boss2_attack",
                    "boss2_attack_magic",
                    "boss2_die1",
                    "boss2_die2",
                    "boss2_wait",
                    "boss2_walk",
                    "boss3_attack1",
                    "boss3_attack2",
                    "boss3_attack3",
                    "boss3_attack_magic",
                    "boss3_die1",
                    "boss3_die2",
                    "boss3_wait",
                    "boss3_walk",
                    "boss4_attack_magic",
                    "boss4_die1",
                    "boss4_die2",
                    "boss4_wait",
                    "boss4_walk",
                    "boss5_attack",
                    "boss5_attack_magic",
                    "boss5_die1",
                    "boss5_die2",
                    "boss5_wait",
                    "boss5_walk",
            };

            // Number of images per boss in tempStr
            int[] bossImgCnt = {6, 6, 8, 5, 6};
            // Becomes the position of the chosen boss's first name: the sum of the image counts of
            // the bosses before it.
            int nTempIdx = 0;

            if (nWorldFocus <= 10) {
                // Even worlds 2 to 10 map to bosses 0 to 4 through (nWorldFocus - 1) / 2. World 6
                // skips 6 + 6 names and loads names 12 to 19 into iBoss 0 to 7.
                for (int i = 0; i < (nWorldFocus - 1) / 2; i++)
                    nTempIdx += bossImgCnt[i];

                for (int i = 0; i < bossImgCnt[(nWorldFocus - 1) / 2]; i++)
                    iBoss[i] = getImage(tempStr[nTempIdx + i]);
            } else if (nWorldFocus >= 12) {
                // Worlds 12 and up pair off onto the same bosses: 12 and 13 give boss 0, 14 and 15
                // give boss 1, and so on up to 20 giving boss 4.
                for (int i = 0; i < (nWorldFocus - 12) / 2; i++)
                    nTempIdx += bossImgCnt[i];

                // iBoss slots beyond the chosen boss's count are not written here.
                for (int i = 0; i < bossImgCnt[(nWorldFocus - 12) / 2]; i++)
                    iBoss[i] = getImage(tempStr[nTempIdx + i]);
            }

            iEffBoss[0] = getImage("eff_boss_magic1");
            iEffBoss[1] = getImage("eff_boss_magic2");

            // Worlds 2, 12 and 13 load slots 2 and 3. Worlds 8, 18, 19, 10 and 20 load slot 2
            // only. Every other world leaves slots 2 and 3 untouched.
            if (nWorldFocus == 2 || nWorldFocus == 12 || nWorldFocus == 13) {
                iEffBoss[2] = getImage("eff_boss1_attack1");
                iEffBoss[3] = getImage("eff_boss1_attack2");
            } else if (nWorldFocus == 8 || nWorldFocus == 18 || nWorldFocus == 19) {
                iEffBoss[2] = getImage("eff_hero_wave2");
            } else if (nWorldFocus == 10 || nWorldFocus == 20) {
                iEffBoss[2] = getImage("eff_boss5_attack");
            }
        }
    }

    /**
     * Releases every iBoss and iEffBoss slot, however many the last LoadBoss filled. Flying sets
     * that LoadBoss put into iMonster2 are released by DestroyMonster instead.
     */
    public void DestroyBoss() {
        for (int i = 0; i < iBoss.length; i++)
            DestroyImage(iBoss[i]);

        for (int i = 0; i < iEffBoss.length; i++)
            DestroyImage(iEffBoss[i]);
    }

    /**
     * Resets nMonOrder to -1, copies the chosen code list to its front, and clears nMonMake.
     */
    public void SetMonOrder() {
        // Monster codes per mission, indexed by the mission number counted over all worlds
        final int[][] nMonOrderList = {
                {11},
                {11, 12},
                {11, 13},
                {11, 12, 15},
                {11, 12, 15},
                {11, 12, 13, 15},
                {11, 12, 13, 14},
                {11, 12, 14, 15},
                {11, 13, 14, 16},
                {11, 12, 14, 15},
                {12, 13, 14, 15},
                {11, 12, 13, 14, 15},
                {11, 13, 14, 15, 17},
                {11, 12, 13, 14, 21, 23},
                {11, 12, 13, 17, 21, 23},
                {12, 13, 15, 17, 23, 22},
                {13, 14, 17, 22, 23, 25},
                {22, 23, 24, 25, 27},
                {21, 23, 25, 26},
                {21, 23, 24, 25, 26},
                {21, 22, 23, 24, 25},
                {21, 22, 23, 24, 26, 27},
                {21, 22, 23, 24, 25, 26},
                {21, 22, 23, 24, 25, 26},
                {21, 22, 23, 24, 32},
                {21, 22, 23, 31, 33},
                {21, 22, 26, 31, 33},
                {31, 32, 33, 34, 35},
                {32, 33, 34, 35, 36},
                {31, 32, 34, 35, 36},
                {31, 32, 33, 35, 36},
                {31, 32, 33, 34, 35},
                {31, 32, 33, 34, 35},
                {31, 33, 34, 35, 36},
                {31, 32, 33, 34, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {31, 32, 33, 34, 35, 36},
                {11, 17, 22, 33, 44},
                {11, 22, 27, 33, 45},
                {11, 22, 36, 44},
                {33, 34, 41, 42, 45},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45, 47},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45, 46},
                {14, 21, 32, 43, 47, 55},
                {21, 32, 43, 47, 54, 55, 56},
                {33, 35, 42, 44, 46, 47, 51},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {47, 51, 52, 53, 54, 55, 56},
                {51, 52, 53, 54, 55, 56},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57}
        };

        // Monster codes for worlds above 10, indexed by nWorldFocus - 11
        final int[][] nMonOrderList2 = {
                {11, 12, 13, 17},
                {11, 12, 13, 14, 17},
                {21, 22, 23, 24, 25, 27},
                {21, 22, 23, 24, 25, 26, 27},
                {31, 32, 33, 34, 35, 36, 37},
                {31, 32, 33, 34, 35, 36, 37},
                {41, 42, 43, 44, 45, 46, 47},
                {41, 42, 43, 44, 45, 46, 47},
                {51, 52, 53, 54, 55, 56, 57},
                {51, 52, 53, 54, 55, 56, 57}
        };

        // The -1 fill lets shorter lists leave trailing entries, which LoadMonster then skips.
        for (int i = 0; i < nMonOrder.length; i++)
            nMonOrder[i] = -1;

        if (nWorldFocus <= 10) {
            int nTempCnt = 0;

            // Worlds count from 1, so world w starts at the sum of nMissionCnt[0] to
            // nMissionCnt[w-2]. For example, world 3 with counts 12 and 13 before it and
            // nNowMission 2 reads row 27. That sum plus nNowMission must stay within the table's
            // 75 rows.
            for (int i = 0; i < nWorldFocus - 1; i++)
                nTempCnt += nMissionCnt[i];

            for (int i = 0; i < nMonOrderList[nNowMission + nTempCnt].length; i++)
                nMonOrder[i] = nMonOrderList[nNowMission + nTempCnt][i];
        } else {
            // Worlds above 10 take one list per world, whatever nNowMission is. The rows cover
            // worlds 11 to 20.
            for (int i = 0; i < nMonOrderList2[nWorldFocus - 11].length; i++)
                nMonOrder[i] = nMonOrderList2[nWorldFocus - 11][i];
        }

        // Only the first ten counters are cleared, so nMonMake needs at least ten entries.
        for (int i = 0; i < 10; i++)
            nMonMake[i] = 0;
    }

	// ====================================================================
	/*
	 * Spawns one monster into a fixed pool of reusable slots. SetMonster claims the first m_sMonster
	 * entry whose exist flag is false and decodes its integer type into a kind and a sprite index.
	 * That index selects the sprite table (iMonster, iMonster2 or iBoss), the start position and the
	 * base stats in m_sMonInfo. The bitmap arrays, m_sMonInfo and nStageSize must be filled before it
	 * is called. Each spawn ends with a call to SetDrawOrder.
	 */
	
	
	/**
	 * The tens digit gives kind and the units digit gives idx. For 23, kind is 1 and idx is 2. For
	 * 37, kind is 2 and idx is 6+2=8. For 18, kind is 0 and idx is 0+11=11. If every slot is in
	 * use, nothing is spawned.
	 */
	public void SetMonster(int type) {
		int idx = 0, kind = 0;

		Random ran = new Random();

		for (idx = 0; idx < m_sMonster.length; idx++) {
			if (!m_sMonster[idx].exist) {
				m_sMonster[idx].exist = true;
				m_sMonster[idx].kind = (type / 10) - 1;
				if(((type % 10) <= 6))
					m_sMonster[idx].idx = (type % 10) - 1;
				else if((type % 10) == 7)
					m_sMonster[idx].idx = (type % 10) - 1 + m_sMonster[idx].kind;
				else
					m_sMonster[idx].idx = m_sMonster[idx].kind + 11;

				// Indices 0 to 4 read iMonster[kind][idx], so kind must be a valid first index
				// there. The reference width is a third of frame 9.
				if(0 <= m_sMonster[idx].idx && m_sMonster[idx].idx <= 4) {
					m_sMonster[idx].stdimg = 9;

					m_sMonster[idx].stdsize = iMonster[m_sMonster[idx].kind][m_sMonster[idx].idx][m_sMonster[idx].stdimg].getWidth() / 3;
				}
				else if(5 <= m_sMonster[idx].idx && m_sMonster[idx].idx <= 10) {
					m_sMonster[idx].stdimg = 3;

					// iMonster2 is indexed by idx-5, so indices 5 to 10 map to rows 0 to 5.
					// Indices 5 and 8 divide the frame width by 4 and the rest divide it by 3.
					if(m_sMonster[idx].idx == 5) {
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 4;
					}
					else if(m_sMonster[idx].idx == 8) {
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 4;
					}
					else
						m_sMonster[idx].stdsize = iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getWidth() / 3;
				}
				else {
					// Every index above 10 takes a frame from the single iBoss array, chosen by
					// index alone, and divides its width by 4.
					if(m_sMonster[idx].idx == 13)
						m_sMonster[idx].stdimg = 6;
					else if(m_sMonster[idx].idx == 14)
						m_sMonster[idx].stdimg = 3;
					else
						m_sMonster[idx].stdimg = 4;

					m_sMonster[idx].stdsize = iBoss[m_sMonster[idx].stdimg].getWidth() / 4;
				}

				// Indices up to 4 are pulled left by a third of the building width and then
				// shifted by PtoD(60). All others start at the converted stage size.
				if (m_sMonster[idx].idx <= 4) {
					m_sMonster[idx].x = PtoD(nStageSize[nBGIdx])
							- iMonsterBuilding[0].getWidth() / 3 + PtoD(60);
				} else
					m_sMonster[idx].x = PtoD(nStageSize[nBGIdx]);
				// Indices 6 to 10 get a fixed per-type offset plus their frame height. Every other
				// index gets a base y with 0 to 19 of random jitter.
				if(5 < m_sMonster[idx].idx && m_sMonster[idx].idx < 11) {
					switch(m_sMonster[idx].idx) {
					case 6:
						m_sMonster[idx].y = PtoD(103) + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 7:
						m_sMonster[idx].y = PtoD(74)  + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 8:
						m_sMonster[idx].y = PtoD(125) + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 9:
						m_sMonster[idx].y = PtoD(50)  + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					case 10:
						m_sMonster[idx].y = PtoD(5)   + iMonster2[m_sMonster[idx].idx - 5][m_sMonster[idx].stdimg].getHeight();
						break;
					};
				}
				else 
					m_sMonster[idx].y = PtoD(480) - PtoD(100) + ran.nextInt(20);
				m_sMonster[idx].ani = 0;
				m_sMonster[idx].state = MONSTER_STATE.WALK;
				m_sMonster[idx].maxhp = m_sMonInfo[m_sMonster[idx].idx].maxhp;
				// Only indices up to 5 get per-kind bonuses. Kind 0 and kind 3 add no HP.
				if (m_sMonster[idx].idx <= 5) {
					switch (m_sMonster[idx].kind) {
					case 1: m_sMonster[idx].maxhp += 10; break;
					case 2: m_sMonster[idx].maxhp += 100; break;
					case 4: m_sMonster[idx].maxhp += 30; break;
					}
				}
				// hp is copied after the bonus, so the monster starts at full health.
				m_sMonster[idx].hp = m_sMonster[idx].maxhp;
				m_sMonster[idx].dir = 0;
				m_sMonster[idx].atkfrm = m_sMonInfo[m_sMonster[idx].idx].atkfrm;
				m_sMonster[idx].atk = m_sMonInfo[m_sMonster[idx].idx].atk;
				m_sMonster[idx].spd = m_sMonInfo[m_sMonster[idx].idx].spd;
				if (m_sMonster[idx].idx <= 5) {
					switch (m_sMonster[idx].kind) {
					case 1:
						m_sMonster[idx].atk += 3;
						m_sMonster[idx].spd += 4;
						m_sMonster[idx].atkfrm -= 4;
						break;
					case 2:
						m_sMonster[idx].atk += 5;
						m_sMonster[idx].spd += 6;
						m_sMonster[idx].atkfrm += 10;
						break;
					case 3:
						m_sMonster[idx].atk += 10;
						m_sMonster[idx].spd += 4;
						break;
					case 4:
						m_sMonster[idx].atk += 15;
						m_sMonster[idx].spd += 5;
						break;
					}
				}

				// The local variable kind is reused here as a counter, and this clears five
				// damage-animation slots.
				for (kind = 0; kind < 5; kind++) {
					m_sMonster[idx].dmgani[kind] = -1;
				}

				// Slots are reused, so status counters left from a previous occupant must be
				// reset.
				m_sMonster[idx].skilldelay = 0;
				m_sMonster[idx].firecnt = 0;
				m_sMonster[idx].trapcnt = 0;
				m_sMonster[idx].spcnt = 0;
				m_sMonster[idx].icy = 0;
				m_sMonster[idx].light = 0;
				m_sMonster[idx].thunder = 0;
				m_sMonster[idx].slow = 0;
				
				if(m_sMonster[idx].idx == 6)
					PlaySound(11, false);
				else if(m_sMonster[idx].idx == 7)
					PlaySound(53, false);
				else if(m_sMonster[idx].idx == 8)
					PlaySound(49, false);
				else if(m_sMonster[idx].idx == 9 || m_sMonster[idx].idx == 10)
					PlaySound(13, false);

				SetDrawOrder();

				// The test build forces hp to 1 after all the setup above.
				if (MainActivity.TEST_VER) {
					m_sMonster[idx].hp = 1;
				}
				// The loop breaks here so that one call fills at most one slot.
				break;
			}
		}
	}

	// ====================================================================
	/*
	 * Advances the enemy side of the battle by one tick. While the enemy castle still has energy, it
	 * first spawns monsters: bosses at a set frame of the mission and regular monsters from a ten-slot
	 * order queue. Each of the 100 monster slots then runs a per-state machine. WALK moves the monster
	 * and looks for a target, WAIT holds position until the attack delay is ready, ATTACK fires
	 * missiles or magic on fixed animation frames, SKILL runs boss abilities, and DIE plays a short
	 * knock-back before the slot is freed. Targets come from the 100-slot character array, the single
	 * hero (index 100 in target searches) and the player's castle line. MoveMonHitAni runs last so hit
	 * flashes and damage numbers age once per tick.
	 */
	/**
	 * Holds the battle state as parallel fixed-size arrays: monsters, characters, spawn queue and
	 * per-type tables. MoveMonster and MoveMonHitAni read and write these arrays directly and assume
	 * the monster and character arrays have at least 100 slots.
	 */
    // 몬스터 상태
    /**
     * Its first eleven ordinals line up with the MS_ constants above; SKILL comes last.
     */
    /**
     * Only ATTACK, DIE, WAIT, WALK and SKILL draw a body in DrawMonster. The other states reach
     * the default branch, which draws no sprite, but their overlays, HP bar and damage numbers are
     * still drawn.
     */
    /**
     * DrawGroundEff compares monster state only against ATTACK and SKILL to decide whether a glow
     * is drawn.
     */
    public enum MONSTER_STATE {
        /**
         * Only ATTACK, WAIT, WALK, SKILL and DIE have handlers in MoveMonster. A monster in any
         * other state only advances its ani counter and status timers.
         */
        ANGRY,
        ATTACK,
        DIE,
        DIE2,
        DOWN,
        JUMP,
        MISS,
        SMALL,
        TEARS,
        WAIT,
        WALK,
        SKILL
    }

    /**
     * Expected once per game tick, because every timer here counts frames: spawn delays, attack
     * delay, skill delay, animation frames and status effects all move by one per call.
     */
    public void MoveMonster() {
        int nCheck;
        // A fresh Random is made on each call. It is used only for the coin flip that picks slow
        // or sleep for idx 4 attacks.
        Random rand = new Random();

        int nBossKind;
        // Spawning, including bosses, stops once the enemy castle energy reaches zero. Monsters
        // already on the field keep moving below.
        if (nCastleEnergy[1] > 0) {
            if (nWorldFocus <= 10) {
                // Bosses in worlds 1 to 10 appear only on the last mission, and only on the call
                // where nCheckFrm is exactly 600, so one boss appears per mission run unless the
                // frame value repeats.
                if (nNowMission == nMissionCnt[nWorldFocus - 1] - 1 && nCheckFrm == 600) {
                    //보스 소환
                    nBossKind = (nWorldFocus - 1) / 2 + 1;
                    // Two worlds share a boss kind, and the ones digit alternates between 7 and 8.
                    // World 5 gives kind (4/2)+1 = 3 and order 37. World 6 gives kind (5/2)+1 = 3
                    // and order 38.
                    SetMonster(nBossKind * 10 + 7 + (nWorldFocus - 1) % 2);
                }
            }
            else if (nWorldFocus >= 12) {
                // From world 12 on, a boss appears at frame 600 of every mission, and the ones
                // digit is always 8. World 12 gives kind 1 and order 18, and world 14 gives kind 2
                // and order 28.
                if (nCheckFrm == 600) {
                    //보스 소환
                    nBossKind = (nWorldFocus - 12) / 2 + 1;
                    // Boss orders go through SetMonster directly and never enter the nMonOrder
                    // queue.
                    SetMonster(nBossKind * 10 + 8);
                }
            }

            //몬스터 만들기
            int nTempDelay;
            // Each queue slot keeps its own counter, so ten entries can spawn on independent
            // rhythms.
            for (int i = 0; i < 10; i++) {
                if (nMonOrder[i] != -1) {
                    nMonMake[i]++;
                    nTempDelay = 0;
                    // Ones digit minus 1 up to 5 selects a regular monster row. The tens digit
                    // minus 1 then shortens its delay: 0 or 1 leaves it unchanged, 2 subtracts 5,
                    // 3 subtracts 15 and 4 subtracts 20. Order 32 reads m_sMonInfo[1].makedelay
                    // and subtracts 5.
                    if (nMonOrder[i] % 10 - 1 <= 5) //보스 아닌 것들
                    {
                        nTempDelay = m_sMonInfo[nMonOrder[i] % 10 - 1].makedelay;
                        // Any tens value outside 2 to 4 falls through the switch and keeps the
                        // full makedelay.
                        switch (nMonOrder[i] / 10 - 1) {
                            case 0:
                            case 1:
                                break;
                            case 2:
                                nTempDelay -= 5;
                                break;
                            case 3:
                                nTempDelay -= 15;
                                break;
                            case 4:
                                nTempDelay -= 20;
                                break;
                        }
                    }
                    else if (nMonOrder[i] % 10 - 1 == 6)
                    {
                        // For ones digit 7, the row is 6 plus the tens digit minus 1. Order 17
                        // reads row 6 and order 27 reads row 7.
                        nTempDelay = m_sMonInfo[nMonOrder[i] % 10 - 1 + nMonOrder[i] / 10 - 1].makedelay;
                    }
                    // Because the comparison is greater-or-equal, a delay shortened to zero or
                    // below spawns on every tick.
                    if (nMonMake[i] >= nTempDelay) {
                        SetMonster(nMonOrder[i]);
                        nMonMake[i] = 0;
                    }
                }
            }
        }
        //몬스터 이동
        int nTempRange;
        int x, y;
        int nTempDegree, nTempPower, nTempWeight;
        int nTempDx, nTempDy;

        // Every one of the 100 slots is visited. Live monsters run the state machine, and the
        // status countdowns at the bottom run for every slot.
        for (int i = 0; i < 100; i++) {
            // A monster with icy or thunder above zero does nothing this tick. Its attack delay,
            // skill delay and animation are all frozen, and only its status timers below tick
            // down.
            if (m_sMonster[i].exist && m_sMonster[i].icy == 0 && m_sMonster[i].thunder == 0) {
                //light 효과 중이면 방향 반전
                if (m_sMonster[i].light > 0) {
                    // While light is active, the direction is flipped for this tick only and
                    // restored after the state switch. Movement therefore reverses, and the dir !=
                    // 0 checks in WAIT and WALK stop it from seeking targets.
                    if (m_sMonster[i].dir == 0)
                        m_sMonster[i].dir = 1;
                    else
                        m_sMonster[i].dir = 0;
                }

                //사거리 설정
                nTempRange = m_sMonster[i].stdsize;

                // Range for idx 1 is twice the GetDestX result for the same 35, -30, 3 values its
                // ATTACK frame passes to SetMissile, so the range follows the arc its shot takes.
                if (m_sMonster[i].idx == 1)
                {
                    x = m_sMonster[i].x;
                    y = m_sMonster[i].y;
                    nTempPower = 35;
                    nTempDegree = -30;
                    nTempWeight = 3;
                    int nLandx = GetDestX(x, y, nTempPower, nTempDegree, nTempWeight);
                    // Doubled before it is used as the width in CheckRect and CheckRectX.
                    nTempRange = nLandx * 2;
                } else if (m_sMonster[i].idx == 3)
                {
                    // idx 3 and idx 4 both extend their base stdsize by 600.
                    nTempRange += 600;
                } else if (m_sMonster[i].idx == 4)
                {
                    nTempRange += 600;
                } else if (m_sMonster[i].idx == 5)
                {
                    // idx 5 range uses the same launch point as its fallback missiles, with
                    // GetDestX values 30, -40 and 2, doubled and padded by one frame width of the
                    // image at [0][0].
                    x = iMonster2[0][0].getWidth() + GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), 30, -40, 2) * 2;
                    nTempRange = x;
                } else if (m_sMonster[i].idx >= 6 && m_sMonster[i].idx <= 10) {
                    // Per-kind tables shared with the idx 6 to 10 ATTACK branch. nPosX holds x,y
                    // offset pairs at kind*2 and kind*2+1, so kind must be 0 to 4.
                    int nPosX[] = {-53, 106, -36, 150, -55, 92, -75, 203, -127, 193};
                    int nPosEff[] = {3, 6, 5, 1, 0};
                    int nPower[] = {30, 30, 15, 30, 15};
                    int nDegree[] = {30, 30, 30, 30, 30};
                    int nWeight[] = {8, 6, 6, 4, 4};
                    // Builds the same launch point the ATTACK branch gives SetMissile, then asks
                    // GetDestX for the landing distance with the kind's power, degree and weight.
                    x = iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 2
                            + GetDestX(m_sMonster[i].x - iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2) + PtoD(nPosX[m_sMonster[i].kind * 2]) + iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4,
                            m_sMonster[i].y + PtoD(4) - iMonster2[m_sMonster[i].idx - 5][0].getHeight() + PtoD(nPosX[m_sMonster[i].kind * 2 + 1]) + iEffFly[nPosEff[m_sMonster[i].kind]].getHeight(),
                            nPower[m_sMonster[i].kind], nDegree[m_sMonster[i].kind], nWeight[m_sMonster[i].kind]) * 2;
                    // Adds back the horizontal offset from the monster to the launch point, so the
                    // range is measured from the monster's own x. The whole sum is doubled like
                    // the other computed ranges.
                    x += (Math.abs(PtoD(nPosX[m_sMonster[i].kind * 2]))
                            - iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4 + iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2)) * 2;
                    nTempRange = x;
                } else if (m_sMonster[i].idx == 14)
                {
                    // idx 14 and idx 15 extend stdsize by fixed amounts, 355 and 700.
                    nTempRange += 355;
                } else if (m_sMonster[i].idx == 15) {
                    nTempRange += 700;
                }

                //공격딜레이 처리
                if (m_sMonster[i].atkfrm < m_sMonInfo[m_sMonster[i].idx].atkfrm)
                    m_sMonster[i].atkfrm++;

                //스킬딜레이 처리
                if (m_sMonster[i].skilldelay > 0)
                    m_sMonster[i].skilldelay--;

                //이동과 공격
                m_sMonster[i].ani++;
                // ani has already been incremented, so the first tick after a state change sees
                // ani 1. Frame tests such as ani == 3 fire exactly once, on the third tick of the
                // state.
                switch (m_sMonster[i].state) {
                    case ATTACK:
                        // Missiles for each idx fire on one fixed frame of the attack. idx 4 casts
                        // magic instead of firing. nTempRange still holds the range computed
                        // above, because it is not overwritten until the end-of-attack step.
                        switch (m_sMonster[i].idx) {
                            case 1:
                                // Fires on the first attack tick. Its power 35, weight 3 and
                                // degree -30 match the values used for the idx 1 range.
                                if (m_sMonster[i].ani == 1)
                                    SetMissile(m_sMonster[i].kind * 10 + 1, m_sMonster[i].x - 15, m_sMonster[i].y, 35, 3, -30);
                                break;
                            case 3:
                                if (m_sMonster[i].ani == 3)
                                    SetMissile(m_sMonster[i].kind * 10 + 0, m_sMonster[i].x - 40, m_sMonster[i].y - 10, 15, 0, 0);
                                break;
                            case 4:
                                // On frame 4, idx 4 casts slow or sleep on a chosen target and on
                                // everyone standing just behind it.
                                if (m_sMonster[i].ani == 4) {
                                    //magickind 1이면 슬로우, 0이면 수면
                                    m_sMonster[i].magickind = 0;
                                    // Even odds: magickind stays 0 for sleep or becomes 1 for
                                    // slow.
                                    if (rand.nextInt(2) == 0) m_sMonster[i].magickind = 1;
                                    //우선순위 타깃 선정
                                    int n;
                                    int nTarget;
                                    nTarget = -1;
                                    // Only live characters in range and strictly left of the
                                    // monster qualify. Slow prefers the smallest x and sleep the
                                    // largest. With qualifying characters at x 100 and 200, slow
                                    // picks 100 and sleep picks 200.
                                    for (n = 0; n < 100; n++) {
                                        if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                && CheckRect(
                                                m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                                m_sChar[n].x, m_sChar[n].y, m_sChar[n].stdsize, 20)
                                                && m_sChar[n].x < m_sMonster[i].x) {

                                            // The first match seeds nTarget, so a single candidate
                                            // is always chosen whatever the preference.
                                            if (nTarget == -1)
                                                nTarget = n;
                                            else {
                                                if (m_sMonster[i].magickind == 1) //슬로우
                                                {
                                                    if (m_sChar[n].x < m_sChar[nTarget].x)
                                                        nTarget = n;
                                                } else //수면
                                                {
                                                    if (m_sChar[n].x > m_sChar[nTarget].x)
                                                        nTarget = n;
                                                }
                                            }
                                        }
                                    }
                                    // The hero competes with the best character under the same
                                    // rule and becomes index 100 when preferred.
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                            m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                            && m_sHero.x < m_sMonster[i].x) {

                                        if (nTarget == -1)
                                            nTarget = 100;
                                        else {
                                            if (m_sMonster[i].magickind == 1) //슬로우
                                            {
                                                if (m_sHero.x < m_sChar[nTarget].x)
                                                    nTarget = 100;
                                            } else //수면
                                            {
                                                if (m_sHero.x > m_sChar[nTarget].x)
                                                    nTarget = 100;
                                            }
                                        }
                                    }
                                    // When nothing qualifies, no effect is applied and no sound
                                    // plays, but the attack animation still runs to its end.
                                    if (nTarget != -1)
                                    {
                                        // Hero target: characters passing a 4-wide CheckRect test
                                        // around the hero and at or right of the hero's x get the
                                        // same effect, and then the hero does too. Slow lasts 60
                                        // frames and sleep 40.
                                        if (nTarget == 100) {
                                            for (n = 0; n < 100; n++) {
                                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                        && CheckRect(
                                                        m_sHero.x, m_sHero.y, 4, 20,
                                                        m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                        && m_sChar[n].x >= m_sHero.x) {
                                                    if (m_sMonster[i].magickind == 1) //슬로우
                                                        m_sChar[n].slow = 60;
                                                    else //수면
                                                        m_sChar[n].sleep = 40;
                                                }
                                            }
                                            if (m_sMonster[i].magickind == 1) //슬로우
                                                m_sHero.slow = 60;
                                            else //수면
                                                m_sHero.sleep = 40;
                                        } else {
                                            // Character target: the same spread around the chosen
                                            // character. The target itself passes the x >= test,
                                            // so it is included in the loop.
                                            for (n = 0; n < 100; n++) {
                                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                        && CheckRect(
                                                        m_sChar[nTarget].x, m_sChar[nTarget].y, 4, 20,
                                                        m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                        && m_sChar[n].x >= m_sChar[nTarget].x) {
                                                    if (m_sMonster[i].magickind == 1) //슬로우
                                                        m_sChar[n].slow = 60;
                                                    else //수면
                                                        m_sChar[n].sleep = 40;
                                                }
                                            }
                                        }
                                        // The sound picks its clip by magickind and plays only
                                        // when a target was found.
                                        if (m_sMonster[i].magickind == 1) //슬로우
                                            PlaySound(18, false);
                                        else //수면
                                            PlaySound(19, false);
                                    }
                                }
                                break;
                            case 5:
                                // On frame 5, idx 5 searches for a launch value whose landing spot
                                // brackets the leftmost target, then fires two missiles from two
                                // launch points.
                                if (m_sMonster[i].ani == 5) {
                                    //우선순위 타깃 선정
                                    int n;
                                    int nTarget;
                                    nTarget = -1;
                                    // Only the horizontal CheckRectX test is used, with no
                                    // left-of-monster condition, and the smallest x wins.
                                    for (n = 0; n < 100; n++) {
                                        if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                && CheckRectX(
                                                m_sMonster[i].x, nTempRange,
                                                m_sChar[n].x, m_sChar[n].stdsize)) {

                                            if (nTarget == -1)
                                                nTarget = n;
                                            else {
                                                if (m_sChar[n].x < m_sChar[nTarget].x)
                                                    nTarget = n;
                                            }
                                        }
                                    }
                                    if (nTarget != -1) {
                                        //타깃에 닿는 힘을 구함
                                        int nDegree;
                                        // Weight 2 is used both for the search and for the
                                        // missiles fired, so the searched arc and the fired arc
                                        // share it.
                                        nTempDy = 2;
                                        int nTempLandx;
                                        int nTempLandx2;
                                        // The loop variable goes into the third GetDestX argument,
                                        // the slot that idx 1 fills with its power 35, and it is
                                        // tried from 0 to 29 with -50 in the fourth slot.
                                        for (nDegree = 0; nDegree < 30; nDegree++) {
                                            nTempLandx =
                                                    m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49) - iMonster2[0][0].getWidth() / 2
                                                            - GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), nDegree, -50, nTempDy);
                                            nTempLandx2 =
                                                    m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49) - iMonster2[0][0].getWidth() / 2
                                                            - GetDestX(m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49), m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9), nDegree + 1, -50, nTempDy);
                                            // Landing x is the launch x minus half a frame width
                                            // minus GetDestX. A larger value reaches further left,
                                            // so the first value d whose landing range from d+1
                                            // down to d contains the target's x is fired. If no
                                            // value brackets the target, no missile is fired.
                                            if (nTempLandx2 <= m_sChar[nTarget].x && m_sChar[nTarget].x < nTempLandx) {
                                                SetMissile(
                                                        m_sMonster[i].kind * 10 + 2,
                                                        m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49),
                                                        m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9),
                                                        nDegree,
                                                        nTempDy,
                                                        -40);
                                                // The second missile starts one PtoD unit further
                                                // left and from a lower y offset (plus 7 instead of
                                                // minus 9) but uses the same arc values.
                                                SetMissile(
                                                        m_sMonster[i].kind * 10 + 2,
                                                        m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(50),
                                                        m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() + PtoD(7),
                                                        nDegree,
                                                        nTempDy,
                                                        -40);
                                                break;
                                            }
                                        }
                                    } else {
                                        // With no target in range, both missiles use the default
                                        // 30, 2, -40, the same values used in the idx 5 range
                                        // calculation.
                                        SetMissile(
                                                m_sMonster[i].kind * 10 + 2,
                                                m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(49),
                                                m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() - PtoD(9),
                                                30,
                                                2,
                                                -40);
                                        SetMissile(
                                                m_sMonster[i].kind * 10 + 2,
                                                m_sMonster[i].x - iMonster2[0][1].getWidth() / 10 - PtoD(50),
                                                m_sMonster[i].y + PtoD(4) - iMonster2[0][1].getHeight() + PtoD(7),
                                                30,
                                                2,
                                                -40);
                                    }
                                    PlaySound(39, false);
                                }
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                // Same tables as in the range calculation, so the missile starts
                                // from the point the range was measured from.
                                int nPosX[] = {-53, 106, -36, 150, -55, 92, -75, 203, -127, 193};
                                int nPosEff[] = {3, 6, 5, 1, 0};
                                int nPower[] = {30, 30, 15, 30, 15};
                                int nDegree[] = {30, 30, 30, 30, 30};
                                int nWeight[] = {8, 6, 6, 4, 4};
                                // Kinds 3 and 4 release on frame 3, and kinds 0 to 2 on frame 2.
                                int nIdx = ((m_sMonster[i].kind >= 3) ? 3 : 2);
                                if (m_sMonster[i].ani == nIdx) {
                                    // Missile type is kind plus 50. Arguments follow the order
                                    // power, weight, degree, whereas GetDestX takes power, degree,
                                    // weight.
                                    SetMissile(
                                            m_sMonster[i].kind + 50,
                                            m_sMonster[i].x - iMonster2[m_sMonster[i].idx - 5][0].getWidth() / (MonAtkFrm[m_sMonster[i].idx] * 2) + PtoD(nPosX[m_sMonster[i].kind * 2]) + iEffFly[nPosEff[m_sMonster[i].kind]].getWidth() / 4,
                                            m_sMonster[i].y + PtoD(4) - iMonster2[m_sMonster[i].idx - 5][0].getHeight() + PtoD(nPosX[m_sMonster[i].kind * 2 + 1]) + iEffFly[nPosEff[m_sMonster[i].kind]].getHeight(),
                                            nPower[m_sMonster[i].kind],
                                            nWeight[m_sMonster[i].kind],
                                            nDegree[m_sMonster[i].kind]);
                                    // idx 6 to 8 and idx 9 to 10 use different launch sounds.
                                    if (6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 8)
                                        PlaySound(28, false);
                                    else
                                        PlaySound(27, false);
                                }
                                break;
                            // idx 14 releases type 70 on frame 6, and idx 15 releases type 80 on
                            // frame 3. Both use fixed offsets from the monster position.
                            case 14:
                                if (m_sMonster[i].ani == 6)
                                    SetMissile(70, m_sMonster[i].x - 100, m_sMonster[i].y + 30, 14, 0, 0);
                                break;
                            case 15:
                                if (m_sMonster[i].ani == 3)
                                    SetMissile(80, m_sMonster[i].x - 50, m_sMonster[i].y, 17, 0, 0);
                                break;
                        }
                        //공격모션 종료
                        nTempRange = MonAtkFrm[m_sMonster[i].idx];
                        // The attack lasts MonAtkFrm frames, plus 2 for idx 4 and 1 for idx 5. idx
                        // 13 adds magickind, so successive attacks last base, base+1, base+2 and
                        // then repeat.
                        if (m_sMonster[i].idx == 4)
                            nTempRange += 2;
                        else if (m_sMonster[i].idx == 5)
                            nTempRange += 1;
                        else if (m_sMonster[i].idx == 13) {
                            if (m_sMonster[i].magickind == 1) nTempRange += 1;
                            else if (m_sMonster[i].magickind == 2) nTempRange += 2;
                        }
                        // After the attack, the monster returns to WAIT. Its atkfrm was zeroed
                        // when the attack began, so it cannot attack again until atkfrm climbs
                        // back to the cap.
                        if (m_sMonster[i].ani >= nTempRange) {
                            m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;

                            // idx 13 cycles magickind through 0, 1 and 2, one step per finished
                            // attack. This is what lengthens its next attack.
                            if (m_sMonster[i].idx == 13) {
                                m_sMonster[i].magickind++;
                                if (m_sMonster[i].magickind > 2)
                                    m_sMonster[i].magickind = 0;
                            }
                        }
                        break;
                    // WAIT stands still and only decides the next state: skill, attack, or WALK
                    // when nothing is in reach.
                    case WAIT: {
                        // Once the player's castle is down, or while the direction is flipped, the
                        // monster stops looking for targets and walks.
                        if (nCastleEnergy[0] <= 0 || m_sMonster[i].dir != 0)
                        {
                            m_sMonster[i].state = MONSTER_STATE.WALK;
                            m_sMonster[i].ani = 0;
                            break;
                        }

                        // Bosses (idx 11 and up) whose cooldown has expired check for a skill
                        // before the normal attack. A successful check leaves the WAIT case at
                        // once.
                        if (m_sMonster[i].idx >= 11) {
                            if (m_sMonster[i].skilldelay == 0) {
                                //스킬 돌입 체크
                                int nSkillRange[] = {300, 300, 150, 300, 100};
                                //스킬 사거리
                                int nTempRange2 = m_sMonster[i].stdsize;
                                // Skill range is stdsize plus 300, 300, 150, 300 or 100 for idx 11
                                // to 15. An idx 13 boss with stdsize 50 reaches 200.
                                nTempRange2 += nSkillRange[m_sMonster[i].idx - 11];
                                nCheck = 0;
                                // The scan stops at the first live character left of the boss
                                // inside the skill range. nCheck reaching 100 means no character
                                // qualified.
                                while (nCheck < 100) {
                                    if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                            && m_sMonster[i].x > m_sChar[nCheck].x
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20,
                                            m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                        break;
                                    nCheck++;
                                }
                                // Entering SKILL restarts the animation and reloads the cooldown
                                // from nBossSkillDelay.
                                if (nCheck != 100) {
                                    m_sMonster[i].state = MONSTER_STATE.SKILL;
                                    m_sMonster[i].ani = 0;
                                    m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                    break;//WAIT코드에서 나감!
                                } else if (nCheck == 100) {
                                    nCheck = 0;
                                    // The hero is tried only when no character qualified. Setting
                                    // nCheck to 100 reuses the variable as a found flag.
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && m_sMonster[i].x > m_sHero.x
                                            && CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20, m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)) {
                                        nCheck = 100;
                                    }
                                    // With nobody in skill range, idx 12 and idx 15 still cast
                                    // when their left edge (x minus half the skill range) reaches
                                    // the castle line.
                                    if (nCheck == 100) {
                                        m_sMonster[i].state = MONSTER_STATE.SKILL;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                        break;//WAIT코드에서 나감!
                                    } else {
                                        //12, 15는 진지 앞에서도 스킬 사용
                                        if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange2 / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                            m_sMonster[i].state = MONSTER_STATE.SKILL;
                                            m_sMonster[i].ani = 0;
                                            m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                            break;//WAIT코드에서 나감!
                                        }
                                    }
                                }
                            }
                        }

                        // Only live characters left of the monster count. idx 6 to 10 need just
                        // the horizontal CheckRectX test, while all other idx need the CheckRect
                        // test with height 20. Each half of the condition is made true for the
                        // types it does not apply to.
                        nCheck = 0;
                        while (nCheck < 100) {
                            if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                    && m_sMonster[i].x > m_sChar[nCheck].x
                                    && ((m_sMonster[i].idx > 5 && m_sMonster[i].idx < 11) ||
                                    CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20, m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                    && (!(6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) ||
                                    CheckRectX(m_sMonster[i].x, nTempRange, m_sChar[nCheck].x, m_sChar[nCheck].stdsize)))
                                break;
                            nCheck++;
                        }
                        // A target in reach but an attack delay not yet at the cap keeps the
                        // monster in WAIT until a later tick.
                        if (nCheck != 100) {
                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                m_sMonster[i].ani = 0;
                                m_sMonster[i].atkfrm = 0;
                            }
                        } else if (nCheck == 100) {
                            nCheck = 0;
                            // The hero check splits by idx the same way: CheckRect for idx up to 5
                            // and 11 and up, CheckRectX for idx 6 to 10.
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && m_sMonster[i].x > m_sHero.x
                                    && ((m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11) && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    || ((6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) && CheckRectX(
                                    m_sMonster[i].x, nTempRange, m_sHero.x, m_sHero.stdsize))))
                                nCheck = 100;
                            if (nCheck == 100) //헤로도 공격
                            {
                                if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                    m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                    m_sMonster[i].ani = 0;
                                    m_sMonster[i].atkfrm = 0;

                                    if (m_sMonster[i].idx == 4)
                                        PlaySound(14, false);
                                }
                            } else {
                                //헤로도토스 진지 공격
                                if (m_sMonster[i].idx != 4
                                        && m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) //헤로도 진지
                                {
                                    // With no unit in reach, the castle is attacked once x minus
                                    // half the range is at or left of the castle line, and idx 4
                                    // never attacks it. Range 100 at x equal to the line plus 50
                                    // gives 50 less than the line, which qualifies.
                                    if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                        m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].atkfrm = 0;
                                    }
                                } else //헤로도 진지 앞까지 go
                                {
                                    // Nothing to attack, so walking resumes with the animation
                                    // restarted.
                                    m_sMonster[i].state = MONSTER_STATE.WALK;
                                    m_sMonster[i].ani = 0;
                                }
                            }
                        }
                    }
                    break;
                    // WALK moves first and then runs the same skill, unit and castle checks as
                    // WAIT. Because of this, a monster can stop and attack on the same tick it
                    // steps into range.
                    case WALK: {
                        nTempDx = m_sMonster[i].spd;

                        // Speed never drops below 1, so walking monsters always advance.
                        if (nBGIdx == 2) { //배경에 따라 속도 감소
                            nTempDx -= 2;
                            if (nTempDx < 1) nTempDx = 1;
                        }

                        // The floor is applied after each reduction. Speed 2 on background 2 with
                        // slow gives 2-2 = 0, raised to 1, then 1-1 = 0, raised to 1 again, so the
                        // monster still moves 1.
                        if (m_sMonster[i].slow > 0) //슬로우면 속도 감소
                        {
                            nTempDx--;
                            if (nTempDx < 1) nTempDx = 1;
                        }

                        // dir 0 walks toward smaller x, which is the player's side. Any other dir
                        // walks the other way.
                        if (m_sMonster[i].dir == 0)
                            m_sMonster[i].x -= nTempDx; //이동
                        else
                            m_sMonster[i].x += nTempDx;
                        // A monster past x 0 is removed, but the rest of this tick's handling
                        // still runs for it.
                        if (m_sMonster[i].x < 0)
                            m_sMonster[i].exist = false;

                        // Walking continues without any target search, as it does in WAIT.
                        if (nCastleEnergy[0] <= 0 || m_sMonster[i].dir != 0)
                        {
                            break;//WALK코드에서 나감!
                        }

                        // Same skill entry test as in WAIT. The cooldown is reloaded here as well,
                        // so a boss cannot recast until nBossSkillDelay frames have passed.
                        if (m_sMonster[i].idx >= 11) {
                            if (m_sMonster[i].skilldelay == 0) {
                                //스킬 돌입 체크
                                int nSkillRange[] = {300, 300, 150, 300, 100};
                                //스킬 사거리
                                int nTempRange2 = m_sMonster[i].stdsize;
                                nTempRange2 += nSkillRange[m_sMonster[i].idx - 11];
                                nCheck = 0;
                                while (nCheck < 100) {
                                    if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                            && m_sMonster[i].x > m_sChar[nCheck].x
                                            && CheckRect(
                                            m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20,
                                            m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                        break;
                                    nCheck++;
                                }
                                if (nCheck != 100) {
                                    m_sMonster[i].state = MONSTER_STATE.SKILL;
                                    m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                    m_sMonster[i].ani = 0;
                                    break;//WALK코드에서 나감!
                                } else if (nCheck == 100) {
                                    nCheck = 0;
                                    if (m_sHero.exist && m_sHero.hp > 0
                                            && m_sMonster[i].x > m_sHero.x
                                            && CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange2, 20, m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)) {
                                        nCheck = 100;
                                    }
                                    if (nCheck == 100) {
                                        m_sMonster[i].state = MONSTER_STATE.SKILL;
                                        m_sMonster[i].ani = 0;
                                        m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                        break;//WALK코드에서 나감!
                                    } else {
                                        //12, 15는 진지 앞에서도 스킬 사용
                                        if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange2 / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                            m_sMonster[i].state = MONSTER_STATE.SKILL;
                                            m_sMonster[i].ani = 0;
                                            m_sMonster[i].skilldelay = nBossSkillDelay[m_sMonster[i].idx - 11];
                                            break;//WALK코드에서 나감!
                                        }
                                    }
                                }
                            }
                        }
                        // Same reach rule as WAIT. On a hit, the monster attacks if its delay is
                        // ready and otherwise drops to WAIT to wait for it.
                        nCheck = 0;
                        while (nCheck < 100) {
                            if (m_sChar[nCheck].exist && m_sChar[nCheck].hp > 0
                                    && m_sMonster[i].x > m_sChar[nCheck].x
                                    && ((m_sMonster[i].idx > 5 && m_sMonster[i].idx < 11) ||
                                    CheckRect(m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20, m_sChar[nCheck].x, m_sChar[nCheck].y, m_sChar[nCheck].stdsize, 20))
                                    && (!(6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) ||
                                    CheckRectX(m_sMonster[i].x, nTempRange, m_sChar[nCheck].x, m_sChar[nCheck].stdsize)))
                                break;
                            nCheck++;
                        }
                        // ani is reset for either outcome, so the new animation starts from frame
                        // 0.
                        if (nCheck != 100) {
                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                m_sMonster[i].atkfrm = 0;
                                if (m_sMonster[i].idx == 4)
                                    PlaySound(14, false);
                            } else
                                m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;
                            break;
                        } else if (nCheck == 100) {
                            nCheck = 0;
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && m_sMonster[i].x > m_sHero.x
                                    && ((m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11) && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    || ((6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10) && CheckRectX(
                                    m_sMonster[i].x, nTempRange, m_sHero.x, m_sHero.stdsize))))
                                nCheck = 100;
                            // The hero is considered only when no character is in reach. idx 4
                            // plays its cast sound when it starts the attack.
                            if (nCheck == 100) //헤로도 공격
                            {
                                if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                    m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                    m_sMonster[i].atkfrm = 0;
                                    if (m_sMonster[i].idx == 4)
                                        PlaySound(14, false);
                                } else
                                    m_sMonster[i].state = MONSTER_STATE.WAIT;
                                m_sMonster[i].ani = 0;
                                break;
                            } else {
                                //헤로도 진지 공격
                                if (m_sMonster[i].idx != 4)
                                {
                                    // Castle line test as in WAIT. A monster short of the line
                                    // simply keeps walking next tick.
                                    if (m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) //헤로도 진지
                                    {
                                        // The earlier break already guarantees castle energy is
                                        // above zero here, so this test always passes.
                                        if (nCastleEnergy[0] > 0) {
                                            if (m_sMonster[i].atkfrm >= m_sMonInfo[m_sMonster[i].idx].atkfrm) {
                                                m_sMonster[i].state = MONSTER_STATE.ATTACK;
                                                m_sMonster[i].atkfrm = 0;
                                            } else
                                                m_sMonster[i].state = MONSTER_STATE.WAIT;
                                            m_sMonster[i].ani = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                    // Each boss applies its skill once, on a fixed frame, then returns to WAIT
                    // when the skill animation ends.
                    case SKILL: {
                        // idx 11 acts on frame 5 and idx 12 to 15 on frame 6.
                        if (m_sMonster[i].idx == 11 && m_sMonster[i].ani == 5
                                || m_sMonster[i].idx == 12 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 13 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 14 && m_sMonster[i].ani == 6
                                || m_sMonster[i].idx == 15 && m_sMonster[i].ani == 6) {
                            //스킬 사거리
                            int nSkillRange[] = {300, 300, 150, 300, 100};
                            // nTempRange is replaced by the skill range here. The attack range
                            // computed earlier is not used in SKILL.
                            nTempRange = m_sMonster[i].stdsize;
                            nTempRange += nSkillRange[m_sMonster[i].idx - 11];
                            //11, 14는 가장 왼쪽, 나머지는 가장 오른쪽 대상 우선
                            int n;
                            int nTarget;
                            nTarget = -1;
                            // idx 11 and 14 prefer the leftmost candidate, and the others the
                            // rightmost, among live characters in skill range and left of the
                            // boss.
                            for (n = 0; n < 100; n++) {
                                if (m_sChar[n].exist && m_sChar[n].hp > 0
                                        && CheckRect(
                                        m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                        m_sChar[n].x, m_sChar[n].y, m_sChar[n].stdsize, 20)
                                        && m_sChar[n].x < m_sMonster[i].x) {
                                    if (nTarget == -1)
                                        nTarget = n;
                                    else if (m_sMonster[i].idx != 11 && m_sMonster[i].idx != 14) {
                                        if (m_sChar[n].x > m_sChar[nTarget].x)
                                            nTarget = n;
                                    } else {
                                        if (m_sChar[n].x < m_sChar[nTarget].x)
                                            nTarget = n;
                                    }
                                }
                            }
                            // The hero competes with the chosen character under the same
                            // preference and is recorded as 100 when preferred.
                            if (m_sHero.exist && m_sHero.hp > 0
                                    && CheckRect(
                                    m_sMonster[i].x, m_sMonster[i].y, nTempRange, 20,
                                    m_sHero.x, m_sHero.y, m_sHero.stdsize, 20)
                                    && m_sHero.x < m_sMonster[i].x) {

                                if (nTarget == -1)
                                    nTarget = 100;
                                else if (m_sMonster[i].idx != 11 && m_sMonster[i].idx != 14) {
                                    if (m_sHero.x > m_sChar[nTarget].x)
                                        nTarget = 100;
                                } else {
                                    if (m_sHero.x < m_sChar[nTarget].x)
                                        nTarget = 100;
                                }
                            }
                            //12, 15는 진지 앞이면 진지를 대상으로
                            // When an idx 12 or 15 boss is at the castle line, the castle (200) is
                            // its target, in place of any unit found above.
                            if ((m_sMonster[i].idx == 12 || m_sMonster[i].idx == 15) && m_sMonster[i].x - nTempRange / 2 <= PtoD(242) + iPortal[0].getWidth() / 3) {
                                nTarget = 200;
                            }
                            if (nTarget != -1)
                            {
                                // Hero target: idx 11 slows for 60 frames and idx 13 freezes for
                                // 60 frames. idx 12, 14 and 15 drop missiles 60, 71 and 81 at the
                                // hero's position, 30 units lower.
                                if (nTarget == 100) {
                                    if (m_sMonster[i].idx == 11) {
                                        m_sHero.slow = 60;
                                    } else if (m_sMonster[i].idx == 12) {
                                        SetMissile(60, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    } else if (m_sMonster[i].idx == 13) {
                                        m_sHero.icy = 60;
                                    } else if (m_sMonster[i].idx == 14) {
                                        SetMissile(71, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    } else if (m_sMonster[i].idx == 15) {
                                        SetMissile(81, m_sHero.x, m_sHero.y + 30, 0, 0, 0);
                                    }

                                    //주위 캐릭터 처리
                                    if (m_sMonster[i].idx == 11 || m_sMonster[i].idx == 13) {
                                        // For idx 11 and 13, the effect also spreads to characters
                                        // passing a 4-wide CheckRect test around the hero and at
                                        // or right of the hero's x.
                                        for (n = 0; n < 100; n++) {
                                            if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                    && CheckRect(
                                                    m_sHero.x, m_sHero.y, 4, 20,
                                                    m_sChar[n].x, m_sChar[n].y, 4, 20)
                                                    && m_sChar[n].x >= m_sHero.x) {
                                                if (m_sMonster[i].idx == 11)
                                                    m_sChar[n].slow = 60;
                                                else if (m_sMonster[i].idx == 13)
                                                    m_sChar[n].icy = 60;
                                            }
                                        }
                                    }
                                } else if (nTarget == 200) {
                                    // Only idx 12 fires at the castle point, at fixed height
                                    // PtoD(73).
                                    if (m_sMonster[i].idx == 12) {
                                        //헤로도 진지
                                        SetMissile(60, PtoD(242) + iPortal[0].getWidth() / 3, PtoD(73), 0, 0, 0);
                                    }
                                } else {
                                    if (m_sMonster[i].idx == 11 || m_sMonster[i].idx == 13) {
                                        //주위 캐릭터 처리
                                        int nSkillRange2 = 20;
                                        for (n = 0; n < 100; n++) {
                                            if (m_sChar[n].exist && m_sChar[n].hp > 0
                                                    && CheckRect(
                                                    m_sChar[nTarget].x, m_sChar[nTarget].y, nSkillRange2, nSkillRange2,
                                                    m_sChar[n].x, m_sChar[n].y, nSkillRange2, nSkillRange2)
                                                    && m_sChar[n].x >= m_sChar[nTarget].x) {
                                                if (m_sMonster[i].idx == 11)
                                                    m_sChar[n].slow = 60;
                                                else if (m_sMonster[i].idx == 13)
                                                    m_sChar[n].icy = 60;
                                            }
                                        }
                                        // The hero is also caught when inside that box and at or
                                        // right of the target.
                                        if (m_sHero.exist && m_sHero.hp > 0
                                                && CheckRect(
                                                m_sChar[nTarget].x, m_sChar[nTarget].y, nSkillRange2, nSkillRange2,
                                                m_sHero.x, m_sHero.y, nSkillRange2, nSkillRange2)
                                                && m_sHero.x >= m_sChar[nTarget].x) {
                                            if (m_sMonster[i].idx == 11)
                                                m_sHero.slow = 60;
                                            else if (m_sMonster[i].idx == 13)
                                                m_sHero.icy = 60;
                                        }
                                    } else {
                                        // idx 12, 14 and 15 drop a single missile on the target
                                        // character rather than affecting an area.
                                        if (m_sMonster[i].idx == 12) {
                                            SetMissile(60, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        } else if (m_sMonster[i].idx == 14) {
                                            SetMissile(71, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        } else if (m_sMonster[i].idx == 15) {
                                            SetMissile(81, m_sChar[nTarget].x, m_sChar[nTarget].y + 30, 0, 0, 0);
                                        }
                                    }
                                }
                            }
                        }
                        // The skill ends on the tick after ani passes the trigger frame. idx 11
                        // acts at ani 5 and returns to WAIT at ani 6, and the others act at 6 and
                        // return at 7.
                        int nSkillFrm[] = {5, 6, 6, 6, 6};
                        if (m_sMonster[i].ani > nSkillFrm[m_sMonster[i].idx - 11])
                        {
                            m_sMonster[i].state = MONSTER_STATE.WAIT;
                            m_sMonster[i].ani = 0;
                        }
                        if (m_sMonster[i].idx == 13 && m_sMonster[i].ani == 9)
                            PlayVib(300);
                        break;
                    }
                    // Dying monsters are pushed toward larger x, away from the direction dir 0
                    // walks, and then freed.
                    case DIE: {
                        // The push grows each frame: PtoD(10), then PtoD(20), then PtoD(30) on ani
                        // 1 to 3, for a total of PtoD(60).
                        if (1 <= m_sMonster[i].ani && m_sMonster[i].ani < 4) {
                            m_sMonster[i].x += PtoD(m_sMonster[i].ani * 10);
                        }

                        // The slot is freed at ani 6, and ani is zeroed so a reused slot starts
                        // clean.
                        if (m_sMonster[i].ani > 5) {
                            m_sMonster[i].exist = false;
                            m_sMonster[i].ani = 0;
                        }
                    }
                }
                //light 효과 중이면 방향 복구
                if (m_sMonster[i].light > 0) {
                    // Undoes the flip made before the switch, so the stored direction is unchanged
                    // by light. The check sees light before the countdown below lowers it.
                    if (m_sMonster[i].dir == 0)
                        m_sMonster[i].dir = 1;
                    else
                        m_sMonster[i].dir = 0;
                }
            }
            //상태이상 시간 감소
            if (m_sMonster[i].icy > 0)
                m_sMonster[i].icy--;
            // These countdowns sit outside the live and not-frozen test, so icy and thunder still
            // expire while they block movement. Every status drops by one per tick until it
            // reaches 0.
            if (m_sMonster[i].light > 0)
                m_sMonster[i].light--;
            if (m_sMonster[i].thunder > 0)
                m_sMonster[i].thunder--;
            if (m_sMonster[i].slow > 0)
                m_sMonster[i].slow--;
        }
        // Runs after all movement so that hit flashes and damage numbers age exactly once per
        // tick.
        MoveMonHitAni();
    }

    //=====================================================================//

    public void MoveMonHitAni() {

        // Ages the hit flash and damage-number timers for all 100 slots, whether or not the
        // monster is still alive.
        int nCnt, nCnt2;

        for (nCnt = 0; nCnt < 100; nCnt++) {
            // Slots with neither hit nor fire set are skipped, so hitani only counts while a flash
            // is showing.
            if (!m_sMonster[nCnt].hit && !m_sMonster[nCnt].fire)
                continue;
            // 무적잔상
            m_sMonster[nCnt].hitani++;
            // The flash lasts three ticks: hitani goes 1, 2, 3, and at 3 both flags clear and the
            // counter resets.
            if (m_sMonster[nCnt].hitani > 2) {
                m_sMonster[nCnt].hitani = 0;
                m_sMonster[nCnt].hit = false;
                m_sMonster[nCnt].fire = false;
            }
        }

        // Each monster keeps five damage-number slots, and -1 marks a slot as idle.
        for (nCnt = 0; nCnt < 100; nCnt++) {
            // 데미지 폰트 애니메이션
            for (nCnt2 = 0; nCnt2 < 5; nCnt2++) {
                if (m_sMonster[nCnt].dmgani[nCnt2] < 0)
                    continue;
                m_sMonster[nCnt].dmgani[nCnt2]++;
                // A slot started at 0 counts 1, 2, 3, 4, 5 and becomes idle on the fifth tick.
                if (m_sMonster[nCnt].dmgani[nCnt2] >= 5) {
                    m_sMonster[nCnt].dmgani[nCnt2] = -1;
                }
            }
        }
    }

	// ====================================================================
	/*
	 * Renders one monster per call. It picks a sprite sheet and frame from the monster's state, its
	 * type number idx, kind and animation counter ani, then draws on top of it the attack effects,
	 * slow and ice overlays, blood, the HP bar and any pending damage numbers. All input comes from
	 * m_sMonster[i] and the preloaded bitmap arrays, and this method writes no monster field. Every x
	 * position is the monster's x plus nMapX. Later draws sit on top of earlier ones, so the order of
	 * the steps below sets the layering.
	 */
	/**
	 * Caller must pass a valid index into m_sMonster. A slot whose exist is false draws nothing at
	 * all.
	 */
	public void DrawMonster(int i){
		if(m_sMonster[i].exist) {
			// The tint is applied only while hit or fire is set and hitani is 0 or 2, so the red
			// flashes on and off across the hit animation instead of staying on.
			if( (m_sMonster[i].hit || m_sMonster[i].fire) && (m_sMonster[i].hitani == 0 || m_sMonster[i].hitani == 2) ) {
				// 빨개지도록 처리
				SetMask(50,255,0,0);
			}
			
			// Each state branch chooses the bitmap array by idx range: iMonster for 0–4 (except in
			// DIE, where idx 4 also uses it), iMonster2 for 5–10, iBoss for the rest. y is always
			// offset by PtoD(4), or PtoD(27) for the second half of a death.
			switch(m_sMonster[i].state) {
			case ATTACK:
				// In ATTACK only idx 0–3 use ani directly as the frame; idx 4 gets its own
				// remapping below.
				if( m_sMonster[i].idx <= 3 ) {		// 일반 몬스터 
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 4 ) {
					// For idx 4, ani 0–2 map to frames 0–2, ani 3 replays frame 1, ani 4–5 map to
					// frames 3–4, and ani 6 returns to frame 0. Any other ani draws nothing.
					if( m_sMonster[i].ani <= 2 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( m_sMonster[i].ani == 3 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], 1, 100, m_sMonster[i].dir, 8);
					else if( 4 <= m_sMonster[i].ani && m_sMonster[i].ani <= 5 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], m_sMonster[i].ani-1, 100, m_sMonster[i].dir, 8);
					else if( m_sMonster[i].ani == 6 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1], 0, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 5 ) {
					// Holds three pairs of arrow offsets, four numbers per step. Step nTempIdx
					// uses entries nTempIdx*4 to nTempIdx*4+3. For example, ani 3 gives step 2, so
					// the two arrows are offset by (69,19) and (65,40) from the sheet's top-left
					// area.
					int[] nTempArrowPos = {36, 10, 32, 32, 58, 16, 54, 37, 69, 19, 65, 40};
					int nTempIdx;
					// ani 0–1 → step 0, ani 2 → step 1, and any higher ani → step 2. The arrows
					// themselves are drawn only while ani ≤ 4.
					if( m_sMonster[i].ani <= 1 ) nTempIdx = 0;
					else if( m_sMonster[i].ani == 2 ) nTempIdx = 1;
					else nTempIdx = 2;

					// 화살 두 개
					if( m_sMonster[i].ani <= 4 ) {
						DrawImage(nMapX+m_sMonster[i].x-iMonster2[0][1].getWidth()/10+nTempArrowPos[nTempIdx*4], m_sMonster[i].y+PtoD(4)-iMonster2[0][1].getHeight()+nTempArrowPos[nTempIdx*4+1], iMonster2[0][0], 100, m_sMonster[i].dir, 0);
						DrawImage(nMapX+m_sMonster[i].x-iMonster2[0][1].getWidth()/10+nTempArrowPos[nTempIdx*4+2], m_sMonster[i].y+PtoD(4)-iMonster2[0][1].getHeight()+nTempArrowPos[nTempIdx*4+3], iMonster2[0][0], 100, m_sMonster[i].dir, 0);
					}

					// Body frame for idx 5: ani 0–2 play as is, ani 3 and 4 both hold frame 3, and
					// ani 5 and above hold frame 4.
					int nTempFrame;
					if( m_sMonster[i].ani <= 2 ) nTempFrame = m_sMonster[i].ani;
					else if( m_sMonster[i].ani == 3 || m_sMonster[i].ani == 4 ) nTempFrame = 3;
					else nTempFrame = 4;

					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster2[m_sMonster[i].idx - 5][1], nTempFrame, 100, m_sMonster[i].dir, 8);
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					// Flying idx 6–10 draw a second sprite from iEffFly on the first two or three
					// ani values. Its x is the monster x minus half of one attack frame's width
					// (sheet width / (frames*2)), plus a PtoD table offset and a quarter of the
					// effect's width. Its y is measured up from the sheet height plus the table
					// offset and the effect's height.
					if( m_sMonster[i].kind == 0 ) {
						if( m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1 ) {
							// Two (x, y) pairs picked by ani*2, so ani 0 uses (-5,85) and ani 1
							// uses (15,91).
							int[] nTempArr = {-5, 85, 15, 91};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 2 && (m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1) ) {
						int[] nTempArr = {-7, 71, -3, 68};
						DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);
					}

					// The body is drawn between the two effect groups. The kind 0 and kind 2
					// effects, drawn earlier, appear behind it, and the kind 1, 3 and 4 effects,
					// drawn after, appear in front. The direction argument here is always 0,
					// unlike the other branches.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), MonAtkFrm[m_sMonster[i].idx], iMonster2[m_sMonster[i].idx - 5][0], m_sMonster[i].ani, 100, 0, 8);

					if( m_sMonster[i].kind == 1 ) {
						if( m_sMonster[i].ani == 0 || m_sMonster[i].ani == 1 ) {
							int[] nTempArr = {24, 105, 19, 98};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[m_sMonster[i].ani*2])+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[m_sMonster[i].ani*2+1])+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 3 ) {
						// Kinds 3 and 4 trigger on ani 1–2, so their tables are indexed with
						// (ani-1)*2. For example, ani 2 uses entries 2 and 3, which are (29,118)
						// for kind 3.
						if( m_sMonster[i].ani == 1 || m_sMonster[i].ani == 2 ) {
							int[] nTempArr = {33, 81, 29, 118};
							DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[(m_sMonster[i].ani-1)*2])+iEffFly[1].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[(m_sMonster[i].ani-1)*2+1])+iEffFly[1].getHeight(), 2, iEffFly[1], 0, 100, m_sMonster[i].dir, 8);
						}
					} else if( m_sMonster[i].kind == 4 && (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 2) ) {
						int[] nTempArr = {9, 82, -18, 107};
						DrawCutImage(nMapX+m_sMonster[i].x-iMonster2[m_sMonster[i].idx - 5][0].getWidth()/(MonAtkFrm[m_sMonster[i].idx]*2)+PtoD(nTempArr[(m_sMonster[i].ani-1)*2])+iEffFly[0].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][0].getHeight()+PtoD(nTempArr[(m_sMonster[i].ani-1)*2+1])+iEffFly[0].getHeight(), 2, iEffFly[0], 0, 100, m_sMonster[i].dir, 8);
					}
				} else if( m_sMonster[i].idx == 13 ) {		// 보스
					// The frame count and the sheet both shift with magickind, so each magic
					// variant of boss idx 13 has its own sheet and its own frame count.
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), MonAtkFrm[m_sMonster[i].idx] + m_sMonster[i].magickind, iBoss[m_sMonster[i].magickind], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 14 ) {
					// Maps ani 0–6 to frames 0,1,2,1,2,2,0 of a three-frame sheet. ani must stay
					// within 0–6 or the lookup throws.
					int[] nTempArr = {0, 1, 2, 1, 2, 2, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[0], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), MonAtkFrm[m_sMonster[i].idx], iBoss[0], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
				}
				break;
			case DIE:
				// Death plays in two three-frame halves: ani 0–2 from one sheet, then ani 3–5 from
				// the next, shown as frames ani-3 and drawn lower by PtoD(27). At ani 6 and above
				// no body is drawn, though the overlays and HP bar still are.
				if( m_sMonster[i].idx <= 4 ) {		// 일반 몬스터 
					if( m_sMonster[i].ani < 3 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][2], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( 3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][3], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				} else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 8, iMonster2[m_sMonster[i].idx - 5][2], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].ani < 3 )	DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][1], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if( 3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iMonster2[m_sMonster[i].idx - 5][2], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				} else {		// 보스
					int nTempIdx;
					// Each boss's first death sheet. The second half uses the next entry, so idx
					// 13 uses iBoss[4] then iBoss[5], idx 14 uses 1 then 2, and the others use 2
					// then 3.
					if( m_sMonster[i].idx == 13 ) nTempIdx = 4;
					else if( m_sMonster[i].idx == 14 ) nTempIdx = 1;
					else nTempIdx = 2;

					if( m_sMonster[i].ani < 3 )	DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[nTempIdx], m_sMonster[i].ani, 100, m_sMonster[i].dir, 8);
					else if(3 <= m_sMonster[i].ani && m_sMonster[i].ani < 6) {
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(27), 3, iBoss[nTempIdx+1], m_sMonster[i].ani - 3, 100, m_sMonster[i].dir, 8);
					}
				}
				break;
			case WAIT:
				// Idle loops are built with modulo so that ani may keep counting: ani % 3 on a
				// three-frame sheet here, and ani % 4 for idx 8 and the bosses. idx 5 always shows
				// frame 0.
				if( m_sMonster[i].idx <= 4 ) DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][9], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);
				else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], 0, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 8 ) {
					// idx 8 is tested before the 6–10 range, so it uses a four-frame loop and gets
					// none of the flying effect overlays.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].kind == 0 ) {
						// The effect is placed from stdsize and the stdimg sheet height. The term
						// ani % 3 % 2 is 0,1,0 over the three-frame loop, so the effect bobs by
						// PtoD(8) on the middle frame. Kind 2 has no bob.
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(13)+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(90)+PtoD(m_sMonster[i].ani % 3 % 2 * 8)+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);			
					} else if( m_sMonster[i].kind == 1 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(36)+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(103)+PtoD(m_sMonster[i].ani % 3 % 2 * 7)+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);		
					} else if( m_sMonster[i].kind == 2 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(21)+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(72)+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);		
					}
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);	
				} else {			// 보스
					// The boss idle sheet comes from stdimg, which is the same index the HP bar
					// uses to read the boss height.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iBoss[m_sMonster[i].stdimg], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				}
				break;
			case WALK:
				if( m_sMonster[i].idx <= 4 ) {		// 일반 몬스터 
					// Walking regular monsters alternate between two frames using ani % 2.
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 2, iMonster[m_sMonster[i].kind][m_sMonster[i].idx][10], m_sMonster[i].ani % 2, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 5 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( m_sMonster[i].idx == 8 ) {
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 4, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 4, 100, m_sMonster[i].dir, 8);	
				} else if( 6 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {	// 날라다니는 애들
					if( m_sMonster[i].idx == 6 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(13)+iEffFly[3].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(90)+PtoD(m_sMonster[i].ani % 3 % 2 * 8)+iEffFly[3].getHeight(), 2, iEffFly[3], 0, 100, m_sMonster[i].dir, 8);					
					} else if( m_sMonster[i].kind == 1 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(36)+iEffFly[6].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(103)+PtoD(m_sMonster[i].ani % 3 % 2 * 7)+iEffFly[6].getHeight(), 2, iEffFly[6], 0, 100, m_sMonster[i].dir, 8);
					} else if( m_sMonster[i].kind == 2 ) {
						DrawCutImage(nMapX+m_sMonster[i].x-m_sMonster[i].stdsize/2+PtoD(21)+iEffFly[5].getWidth()/4, m_sMonster[i].y+PtoD(4)-iMonster2[m_sMonster[i].idx - 5][m_sMonster[i].stdimg].getHeight()+PtoD(72)+iEffFly[5].getHeight(), 2, iEffFly[5], 0, 100, m_sMonster[i].dir, 8);		
					}
					DrawCutImage(nMapX+m_sMonster[i].x, m_sMonster[i].y+PtoD(4), 3, iMonster2[m_sMonster[i].idx - 5][3], m_sMonster[i].ani % 3, 100, m_sMonster[i].dir, 8);	
				} else {			// 보스
					// Boss walk sheets: idx 13 uses iBoss[7], idx 14 uses 4, and the others use 5.
					// Each alternates two frames.
					int nTempIdx;
					if(m_sMonster[i].idx == 13) nTempIdx = 7;
					else if( m_sMonster[i].idx == 14 ) nTempIdx = 4;
					else nTempIdx = 5;

					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 2, iBoss[nTempIdx], m_sMonster[i].ani % 2, 100, m_sMonster[i].dir, 8);
				}
				break;
			case SKILL:		// 보스
				// Each boss maps ani through its own table. idx 11's table has 6 entries and the
				// others have 7, so SKILL's ani must stay within the table length for that boss.
				// idx 14 draws the same frames as in its ATTACK branch.
				if( m_sMonster[i].idx == 11 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 12 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 13 ) {
					int[] nTempArr = {0, 1, 2, 3, 2, 3, 1};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[3], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 14 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 2, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 3, iBoss[0], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				} else if( m_sMonster[i].idx == 15 ) {
					int[] nTempArr = {0, 1, 2, 1, 2, 3, 0};
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4), 4, iBoss[1], nTempArr[m_sMonster[i].ani], 100, m_sMonster[i].dir, 8);
				}
				break;
			default:
				break;
			}

			// Repeats the exact test from before the body draw so each SetMask is paired with one
			// UnsetMask, and the later effects, HP bar and numbers are drawn untinted.
			if( (m_sMonster[i].hit || m_sMonster[i].fire) && (m_sMonster[i].hitani == 0 || m_sMonster[i].hitani == 2) ) {
				UnsetMask();
			}

			// 공격 이펙트
			switch(m_sMonster[i].idx) {
			// idx 0 adds a two-frame strike effect on attack ani 2 and 3 (frames 0 and 1), placed
			// from the top-left of one eighth of the attack sheet's width and height.
			case 0:
				if(m_sMonster[i].state == MONSTER_STATE.ATTACK) {
					if(m_sMonster[i].ani == 2 || m_sMonster[i].ani == 3)		DrawCutImage(nMapX + m_sMonster[i].x - iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1].getWidth() / 8 + PtoD(3), m_sMonster[i].y+PtoD(4) - iMonster[m_sMonster[i].kind][m_sMonster[i].idx][1].getHeight()+PtoD(33), 2, iEffMonAtk[0], m_sMonster[i].ani-2, 100, 0, 0);
				}
				break;
			case 4:
				if( m_sMonster[i].state == MONSTER_STATE.ATTACK) {
					// idx 4's magic effect runs five frames over ani 2–6 and is drawn at the
					// unshifted y, without the PtoD(4) offset.
					if( 2 <= m_sMonster[i].ani && m_sMonster[i].ani <= 6 ) {	DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 5, iEffMagic[1], m_sMonster[i].ani-2, 100, 0, 8); }
				}
				break;
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				// The effect plays on ani 1–5 (frames 0–4) whenever a boss is in SKILL, or when
				// boss idx 14 is in ATTACK. Because && binds tighter than ||, the idx 14 test
				// applies only to ATTACK.
				if( (m_sMonster[i].idx == 14 && m_sMonster[i].state == MONSTER_STATE.ATTACK || 
					m_sMonster[i].state == MONSTER_STATE.SKILL) &&1 <= m_sMonster[i].ani && m_sMonster[i].ani <= 5) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 5, iEffBoss[1], m_sMonster[i].ani-1, 100, 0, 8);
				}
				break;
			default:
				break;
			}

			// 슬로 디버프
			if( m_sMonster[i].slow > 0) {
				// The slow overlay cycles frames by slow % 6. At exactly slow 40 it is drawn at
				// alpha 50 instead of 100; for example, slow 40 shows frame 4 at half value.
				int nTempAlpha = 100;
				if( m_sMonster[i].slow == 40) nTempAlpha = 50;
				DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+20, 6, iEffBomb[5], (m_sMonster[i].slow)%6, nTempAlpha, 0, 8);
			}
			// Blood is skipped while the monster is frozen, even during a hit. hitani picks both
			// the frame and the bloodPosX/bloodPosY offsets.
			if( m_sMonster[i].hit && m_sMonster[i].icy == 0 ) {
				// 피... 이펙트
				DrawCutImage(nMapX + m_sMonster[i].x - m_sMonster[i].stdsize / 2 - bloodPosX[m_sMonster[i].hitani], m_sMonster[i].y + bloodPosY[m_sMonster[i].hitani], 3, iEff[4], m_sMonster[i].hitani, 100, 0, 3);
			}

			// 얼음
			if( m_sMonster[i].icy > 0 ) {
				// Ice plays as a countdown. icy 59→51 shows frames 0–8, icy 50→3 holds frame 9,
				// and icy 2 and 1 show frames 10 and 11, so a twelve-frame sheet covers the whole
				// freeze.
				if( 51 <= m_sMonster[i].icy && m_sMonster[i].icy <= 59 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], (59-m_sMonster[i].icy), 100, 0, 8);
				} else if( 3 <= m_sMonster[i].icy && m_sMonster[i].icy <= 50 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], 9, 100, 0, 8);
				} else if( 1 <= m_sMonster[i].icy && m_sMonster[i].icy <= 2 ) {
					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y+PtoD(4)+PtoD(30), 12, iEffIce[1], 12-m_sMonster[i].icy, 100, 0, 8);
				}
			}
			
			// HP
			int nTempHeight;
			
			// The bar's height is taken from the monster's stdimg sheet in whichever bitmap array
			// its idx range uses, so the bar sits above the standing sprite whatever frame is
			// being drawn.
			if( m_sMonster[i].idx <= 4 ) {
				nTempHeight = iMonster[m_sMonster[i].kind][m_sMonster[i].idx][m_sMonster[i].stdimg].getHeight();
			} else if( 5 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {
				nTempHeight = iMonster2[m_sMonster[i].idx-5][m_sMonster[i].stdimg].getHeight();
			} else {
					nTempHeight = iBoss[m_sMonster[i].stdimg].getHeight();
			}
			DrawImage(nMapX + m_sMonster[i].x - iUI[11].getWidth()/2, m_sMonster[i].y - nTempHeight - PtoD(25), iUI[11], 100, 0, 0);
			// The fill width is hp*58/maxhp with integer division before PtoD. For example, hp 30
			// of maxhp 60 gives 29, and a value that is not a whole number rounds down.
			DrawCutImage2(nMapX + m_sMonster[i].x - iUI[11].getWidth()/2+PtoD(7), m_sMonster[i].y - nTempHeight - PtoD(25) + PtoD(3), PtoD(m_sMonster[i].hp * 58 / m_sMonster[i].maxhp), 10, iUI[12], 0, 0, 100, 0, 0);
			
			// Unset entries stay 0, so the X offsets by stage are 0,10,20,30,40 and the Y offsets
			// are -20,-25,-15,0,20. The number drifts right as its stage advances.
			int[] nTempDmgPosX = new int[5];
			nTempDmgPosX[1] = 10;
			nTempDmgPosX[2] = 20;
			nTempDmgPosX[3] = 30;
			nTempDmgPosX[4] = 40;
			int[] nTempDmgPosY = new int[5];
			nTempDmgPosY[0] = -20;
			nTempDmgPosY[1] = -25;
			nTempDmgPosY[2] = -15;
			nTempDmgPosY[4] = 20;	
			
			// Up to five damage numbers are shown at once. A negative dmgani marks an empty slot,
			// and values 0–4 pick the stage, which also indexes both offset arrays.
			for(int j=0; j<5; j++) {
				if( m_sMonster[i].dmgani[j] >= 0 ) {
					if( m_sMonster[i].idx <= 4 ) {
						nTempHeight = iMonster[m_sMonster[i].kind][m_sMonster[i].idx][m_sMonster[i].stdimg].getHeight();
					} else if( 5 <= m_sMonster[i].idx && m_sMonster[i].idx <= 10 ) {
						nTempHeight = iMonster2[m_sMonster[i].idx-5][m_sMonster[i].stdimg].getHeight();
					} else {
						nTempHeight = iBoss[m_sMonster[i].stdimg].getHeight();
					}
					
					
					// Stage 0 passes 150 as the ninth argument, stages 1–3 pass 0, and stage 4
					// passes 0 with 50 in place of 100 as the last argument.
					if( m_sMonster[i].dmgani[j] == 0 ) DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y - nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 150, 100);
					else if( 1 <= m_sMonster[i].dmgani[j] && m_sMonster[i].dmgani[j] <= 3 ) DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y -  nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 0, 100);
					else DrawImgNum(nMapX + m_sMonster[i].x + nTempDmgPosX[m_sMonster[i].dmgani[j]], m_sMonster[i].y - nTempHeight + nTempDmgPosY[m_sMonster[i].dmgani[j]], 10, iUI[22], m_sMonster[i].dmg[j], 0, 0, false, 0, 50);
				}
			}
		}
		
	}

	// ====================================================================
	/*
	 * Holds the game surface's bitmap sets, loads and releases the effect images, resets the monsters'
	 * special-effect counters and launches missiles into a fixed pool. LoadEff fills the effect arrays
	 * by resource name through getImage, and DestroyEff passes them back through DestroyImage, so
	 * LoadEff must run before any missile is fired and DestroyEff only after firing stops. SetMissile
	 * claims the first free slot of m_sMissile and sizes the new missile from those bitmaps, so the
	 * effect arrays, iChar, iMonster2, iEffBoss, iEffFly, iEffHeroSkill, iEffHeroArrow and iCannonIcon
	 * must already hold images. Cannon missiles take their speed and angle from the shared fields
	 * nCannonRealPower, nCannonDegrees and nBombing instead of the call arguments.
	 */
 
	/**
	 * Touches only the first 100 monsters; any elements beyond index 99 keep their spcnt.
	 */
	public void ClearMonSPcnt(){
		
		for(int i=0;i<100;i++)
			m_sMonster[i].spcnt=0;
		nMonBDSPCnt=0;
	}
	

	public void LoadEff(){
		// Names map position by position onto iEff slots; iEff.length must not exceed these 10
		// names or the loop reads past tempStr.
		String[] tempStr = {"eff_attack1", "eff_attack2", "eff_attack3", "eff_hero_boss_attack", "eff_blood", "eff_ghost", "eff_shoot_1", "eff_shoot_2", "eff_hit", "eff_attack4"};
		int i;
		for(i = 0; i < iEff.length; i++) 
			iEff[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_fire_1", "eff_fire_2", "eff_fire_3", "eff_fire_4", "eff_fire_5", "eff_fire_building"};
		// Uses a fixed count of 6 rather than the array length, so iEffFire needs at least 6
		// slots; SetMissile later reads iEffFire[1].
		for(i = 0; i < 6; i++)
			iEffFire[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_magician_1", "eff_magician_2"};
		for(i = 0; i < 2; i++)
			iEffMagic[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_ice_1", "eff_ice_2", "eff_ice_lightning_item"};
		// Bounded by the array length, so iEffIce may have at most 3 slots; SetMissile kind 401
		// reads slot 2.
		for(i = 0; i < iEffIce.length; i++)
			iEffIce[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_heal1", "eff_heal2", "eff_heal3"};
		for(i = 0; i < 3; i++)
			iEffHeal[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_mon1_effect", "eff_mon2_effect", "eff_mon3_effect", "eff_mon4_effect", "eff_mon5_effect_miss", "eff_mon5_effect_one_1", "eff_mon5_effect_two_1", "eff_mon5_effect_two_2"};
		for(i = 0; i < iEffMonAtk.length; i++) 
			iEffMonAtk[i] = getImage(tempStr[i]);
		
		tempStr = new String[] {"eff_bomb_cure", "eff_bomb_effect_1", "eff_bomb_effect_2", "eff_bomb_explosion", "eff_bomb_lure", "eff_bomb_slow_1", "eff_bomb_slow_2", "eff_bomb_tremor_1", "eff_bomb_tremor_2"};
		// The loop stops one short of the end so the last slot stays free for the landmine image;
		// names fill slots 0 to length-2, so the array may have at most 10 slots.
		for(i = 0; i < iEffBomb.length-1; i++)
			iEffBomb[i] = getImage(tempStr[i]);
		iEffBomb[iEffBomb.length-1] = getImage("eff_landmine");
		
		tempStr = new String[] {"eff_lightning1", "eff_lightning2", "eff_lightning_cloud_item", "eff_lightning_item1", "eff_lightning_item2"};
		for(i = 0; i < iEffLightning.length; i++) 
			iEffLightning[i] = getImage(tempStr[i]);
		
		iShadow = getImage("shadow");
		
		tempStr = new String[]{"eff_jump1", "eff_jump2", "eff_defense1", "eff_defense2", "eff_cha2_dust", "eff_parachute", "eff_shield3", "eff_teleportation"};
		// iEffSpecial may have at most the 8 names listed here.
		for(i=0;i<iEffSpecial.length;i++) 
			iEffSpecial[i]=getImage(tempStr[i]);
		
		iEffLight = getImage("eff_light"); 
		iEffShield = getImage("eff_shield"); 
	}
	
	/**
	 * Also releases iPortal and iResult, which LoadEff does not fill; every array walked here must
	 * be non-null by then.
	 */
	void DestroyEff()
	{
		int i;
		for(i = 0; i < iEff.length; i++)
			DestroyImage(iEff[i]);
		for(i = 0; i < iPortal.length; i++)
			DestroyImage(iPortal[i]);
		for(i = 0; i < iResult.length; i++)
			DestroyImage(iResult[i]);
		for(i = 0; i < iEffFire.length; i++)
			DestroyImage(iEffFire[i]);
		for(i = 0; i < iEffMagic.length; i++) 
			DestroyImage(iEffMagic[i]);
		for(i = 0; i < iEffIce.length; i++)
			DestroyImage(iEffIce[i]);
		for(i = 0; i < iEffHeal.length; i++)
			DestroyImage(iEffHeal[i]);
		for(i = 0; i < iEffMonAtk.length; i++)
			DestroyImage(iEffMonAtk[i]);
		for(i = 0; i < iEffBomb.length; i++)
			DestroyImage(iEffBomb[i]);
		for(i = 0; i < iEffLightning.length; i++)
			DestroyImage(iEffLightning[i]);
		
		DestroyImage(iShadow);
	
 		for(i=0;i<iEffSpecial.length;i++)
 			DestroyImage(iEffSpecial[i]);
		
		DestroyImage(iEffLight);
		DestroyImage(iEffShield);
	}
	
	// 미사일 쏘기    idx : 미사일 종류  p : 속도  dgr : 날아가는 각도
	void SetMissile(int idx, int x, int y, int p, int w, int dgr) 
	{
		// Linear scan for the first slot whose exist is false; if all 100 are in use the call
		// returns without firing, sounding or vibrating.
		for(int i = 0; i < 100; i++)
			if( m_sMissile[i].exist == false)   // 이미 쏴진 미사일이 있으면 지나가고  아직 쏴지지 않았으면 만들어줌
			{
				m_sMissile[i].exist = true;
				m_sMissile[i].idx = idx; // 미사일 이미지 인덱스
				m_sMissile[i].x = x;
				m_sMissile[i].y = y;
				m_sMissile[i].ani = 0;
				m_sMissile[i].weight = w;
				// A new missile starts with no target, so a value left from the slot's previous
				// use is not carried over.
				m_sMissile[i].target = -1;
				
				// For example, slot 7 fired with idx 400 stores 107; kinds below 300 leave the
				// field as it was.
				if(idx >= 300) nCannonHistoryIdx = (i + 100);
				
				// Each case sets dir, degree, velocity and sprite size; for an idx that matches no
				// case those fields keep whatever the slot last held, while exist, position, ani,
				// weight and target are still set.
				switch(idx) {		
				case 0:
				case 10:
				case 20:
				case 30:
				case 40: // 몬스터1 : 기본공격, 몬스터 2 : 멀리뛰기 공격, 몬스터3 : 던지기, 몬스터 5: 총알
					// default state
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Straight horizontal shot: p is passed as the x speed and dgr is ignored.
					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					// Size is one third of the sheet's width and its full height.
					m_sMissile[i].stdsizex = iEffMonAtk[3].getWidth()/3; // 이펙트 이미지의 사이즈
					m_sMissile[i].stdsizey = iEffMonAtk[3].getHeight();
					PlaySound(34,false); // 총알 날라가는 소리 -> 몬스터가
					
					break;
				case 1:
				case 11: 
				case 21: 
				case 31:
				case 41: // 미사일 이펙트
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Degrees are turned into radians, and each product is truncated toward zero
					// before PtoD; for example p = 10 and dgr = -45 give 7.07 and -7.07, which
					// become 7 and -7.
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					m_sMissile[i].stdsizex = iEffMonAtk[1].getWidth()/3;
					m_sMissile[i].stdsizey = iEffMonAtk[1].getHeight();
					PlaySound(34,false); // 총알 날라가는 소리 -> 몬스터가
					break;
				case 2:
				case 12:
				case 22:
				case 32:
				case 42: // 돌멩이 이펙트
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0;
				  
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180)));
					// Sized from the first frame of the first monster set, at full width, and this
					// kind plays no sound.
					m_sMissile[i].stdsizex = iMonster2[0][0].getWidth();
					m_sMissile[i].stdsizey = iMonster2[0][0].getHeight();
					break;
					
				case 50: // 장애요소 - 나무
				case 51: 
				case 52:
				case 53:
				case 54:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					// m_sMissile[i].idx was just set to idx, so this selects the iEffFly sheet by
					// kind: 50 uses 3, 51 uses 6, 52 uses 5, 53 uses 1 and 54 uses 0, each at half
					// its width.
					switch(m_sMissile[i].idx)
					{
					case 50:
						m_sMissile[i].stdsizex = iEffFly[3].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[3].getHeight();
						break;
					case 51:
						m_sMissile[i].stdsizex = iEffFly[6].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[6].getHeight();
						break;
					case 52:
						m_sMissile[i].stdsizex = iEffFly[5].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[5].getHeight();
						break;
					case 53:
						m_sMissile[i].stdsizex = iEffFly[1].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[1].getHeight();
						break;
					case 54:
						m_sMissile[i].stdsizex = iEffFly[0].getWidth()/2;
						m_sMissile[i].stdsizey = iEffFly[0].getHeight();
						break;
					}

					break;
					
				case 60: // 번개 이펙트 (아이템)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					// Stationary effect: velocity is zero and only a 500 vibration is triggered.
					m_sMissile[i].vx = 0;
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffLightning[0].getWidth() / 6;
					m_sMissile[i].stdsizey = iEffLightning[0].getHeight();
					PlayVib(500);
					break;
					
				case 70: // 번개 이펙트 ATTACK 몬스터가 뽑아 쓰는 카드
					// dir 1 here and in kind 71 marks a leftward effect; every other kind uses 0.
					m_sMissile[i].dir = 1; // 왼쪽으로 쏘는 이펙트 -> 스프라이트 조절
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffBoss[2].getWidth()/7;
					m_sMissile[i].stdsizey = iEffBoss[2].getHeight();
					break;
				
				case 71: // 번개 이펙트 SKILL 몬스터가 뽑아 쓰는 카드
					m_sMissile[i].dir = 1; // 왼쪽으로 쏘는 이펙트 -> 스프라이트 조절
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = 0;
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffLight.getWidth()/2;
					m_sMissile[i].stdsizey = iEffLight.getHeight();
					PlayVib(500);
					
				
					break;				
					
				case 80: // (몬스터가 쓰는 카드)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = PtoD(p);
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffBoss[2].getWidth()/6;
					m_sMissile[i].stdsizey = iEffBoss[2].getHeight();
				
					break;
				case 81: // [블리잣] 전시 - 얼음 이펙트 MISSILE
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0;

					m_sMissile[i].vx = 0; 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					PlayVib(600);
					break;
					
				case 100: // 영웅이 쏘는 카드 1
				case 110:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					m_sMissile[i].stdsizex = iEff[2].getWidth()/3;
					m_sMissile[i].stdsizey = iEff[2].getHeight();
					PlaySound(34,false); 
					break;
				
				case 101: // 영웅이 쏘는 카드 2
				case 111:
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					int nTempIdx;
					// Kind 101 takes its size from character row 5 and kind 111 from row 14, in
					// both cases sheet 4 at one third of its width.
					if(idx == 101) nTempIdx = 5; 
					else nTempIdx = 14;
					m_sMissile[i].stdsizex = iChar[nTempIdx][4].getWidth()/3;
					m_sMissile[i].stdsizey = iChar[nTempIdx][4].getHeight();
				
					break;
				case 102: // 화살&대포 전시용
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD((int)(p * Math.cos(dgr * Math.PI / 180)));	// Math.cos는 라디안을 매개변수로 받음 
					m_sMissile[i].vy = PtoD((int)(p * Math.sin(dgr * Math.PI / 180))); // p = 속도, dgr = 날라가는 각도
					
					m_sMissile[i].stdsizex = iEffHeroArrow.getWidth()/2;
					m_sMissile[i].stdsizey = iEffHeroArrow.getHeight();
					
					PlaySound(34,false); 
					break;
				case 120: // 빛 미사일 이펙트 - 영웅이 쏘는 카드 
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					m_sMissile[i].vx = PtoD(p);	// p = 속도
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffHeroSkill[1].getWidth()/7;
					m_sMissile[i].stdsizey = iEffHeroSkill[1].getHeight();
					break;
					
				case 130: // 영웅 카드 - 화살 이펙트 1
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// Ignores p and dgr and always moves at speed 15; cnt is reset only for this
					// kind.
					m_sMissile[i].vx = PtoD(15); 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = iEffHeroArrow.getWidth()/2;
					m_sMissile[i].stdsizey = iEffHeroArrow.getHeight();
					m_sMissile[i].cnt = 0;

					break;
				
				case 200: // 중간에 쏘는 번개 이펙트   
					
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 

					m_sMissile[i].vx = 0; 
					m_sMissile[i].vy = 0;
					m_sMissile[i].stdsizex = (iEffLightning[4].getWidth()/6);
					m_sMissile[i].stdsizey = iEffLightning[4].getHeight() ;

					break;	
					 
				case 300: // 포탄 이펙트 >> 영웅이 쏘는 카드
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// The angle is fixed at -45 degrees and p and dgr are unused; nBombing 0 gives
					// speed 52, so 52 * 0.7071 = 36.77 truncates to 36 and -36, while nBombing 9
					// gives 16, which becomes 11 and -11.
					m_sMissile[i].vx = PtoD((int)(((9 - this.nBombing) * 4 + 16) * Math.cos(-45 * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(((9 - this.nBombing) * 4 + 16) * Math.sin(-45 * Math.PI / 180)));
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					break;
				case 400: // [Missile] Cannonball >>> nCannonHistoryIdx 
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].stdsizex = iEffFire[1].getWidth()/6;
					m_sMissile[i].stdsizey = iEffFire[1].getHeight();
					break;
					
				case 401: // [Missile] Cannon skill - Ice
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iEffIce[2].getWidth();
					m_sMissile[i].stdsizey = iEffIce[2].getHeight();
				
					break;
					
				case 402: // [Missile] Cannon skill - Poison
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					// Kinds 402, 404 and 405 get a zero sprite size.
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				
					break;					
				case 403: // [Missile] Cannon skill - Freeze
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				 
					// The width comes from iEffLightning[4] at one sixth, but the height comes
					// from iEffLightning[1].
					m_sMissile[i].stdsizex = iEffLightning[4].getWidth()/6;
					m_sMissile[i].stdsizey = iEffLightning[1].getHeight();
				
					break;
				case 404: // [Missile] Cannon skill - Bomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				     
					break;
					
				case 405: // [Missile] Cannon skill - Bomb(TEST)
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = 0;
					m_sMissile[i].stdsizey = 0;
				
					break;
				
				case 406: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					// Kinds 406, 407 and 408 share one sizing: cannon icon 6 at one ninth of its
					// width.
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
					break;
					
				case 407: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
				    break; 
				
				case 408: // [Missile] Cannon skill - firebomb
					m_sMissile[i].dir = 0;
					m_sMissile[i].degree = 0; 
					
					// 각도에 따른 발사 속도 조절
					m_sMissile[i].vx = PtoD((int)(nCannonRealPower * Math.cos(nCannonDegrees * Math.PI / 180)));
					m_sMissile[i].vy = PtoD((int)(nCannonRealPower * Math.sin(nCannonDegrees * Math.PI / 180)));
				
					m_sMissile[i].stdsizex = iCannonIcon[6].getWidth() / 9;
					m_sMissile[i].stdsizey = iCannonIcon[6].getHeight();
					break; 
					
				default:
					break;
				}
				// Leaves the scan loop, so each call claims at most one slot.
				break;
			}
	}

	// ====================================================================
	/*
	 * Advances every live projectile in m_sMissile by one frame, with the behaviour picked by its idx
	 * value: the small idx groups move left, idx 100 and up move right, and 200 is a cloud that
	 * follows the touch. Most kinds fall by adding PtoD(weight) to vy each frame. They then either
	 * vanish on crossing the ground line fHeight - PtoD(80), or stop there while ani counts impact
	 * frames. Some kinds also change shared state: the map scroll nMapX, the monster pool, traps,
	 * sound and the bonus-game landing check. A slot is freed only by setting exist to false.
	 */
	/**
	 * Holds the game state and the fixed-size pools that MoveMissile walks each frame.
	 */
	/**
	 * Size of the missile pool; MoveMissile visits all slots each call and skips those whose exist
	 * is false, and the path buffer holds N_MISSILE/2 coordinate pairs.
	 */
	final static int N_MISSILE						 		= 100;

    /**
     * Size of the monster pool scanned when a type 402 shell flashes the monsters.
     */
    private final static int N_MONSTER						= 100;
	
	/**
	 * Every counter here is in frames, so each expiry below is a frame count measured from when
	 * ani started.
	 */
	public void MoveMissile()
	{
		for (int i=0 ; i<N_MISSILE ; i++)
		if (m_sMissile[i].exist)
		{
			switch (m_sMissile[i].idx)
			{
				// Straight shots slide left by vx with no gravity and expire once ani exceeds 20,
				// i.e. after 21 frames from 0.
				case 0:
				case 10:
				case 20:
				case 30:
				case 40:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>20)
							m_sMissile[i].exist = false;						
					}
					break;
				// Lobbed shots fall under gravity and are removed on the first frame y passes the
				// ground line, with no impact frames.
				case 1:
				case 11:
				case 21:				
				case 31:
				case 41:					
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						
						if (m_sMissile[i].y > fHeight - PtoD(80) )
							m_sMissile[i].exist = false;						
					}
					break;
				case 2:
				case 12:
				case 22:
				case 32:
				case 42:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;						
						if (m_sMissile[i].y > fHeight - PtoD(80) )
							m_sMissile[i].exist = false;						
					}
					break;
				// Motion is applied only above the ground line, so the shell stays where it landed
				// while ani counts 3 impact frames.
				case 50:
				case 51:
				case 52:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x -= m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=3)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Same landing pattern with an 8 frame impact.
				case 53:
				case 54:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x -= m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=8)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Stationary effect that ends after 6 frames.
				case 60:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>5)
							m_sMissile[i].exist = false;						
					}
					break;
				// Slides left for 25 frames.
				case 70:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=25)
							m_sMissile[i].exist = false;
					}
					break;
				case 71:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=5)
							m_sMissile[i].exist = false;
					}
					break;
				case 80:
					{
						m_sMissile[i].x -= m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=40)
							m_sMissile[i].exist = false;
					}
					break;
				// Stationary effect lasting 105 frames (5*21).
				case 81:
					{
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=5*21)
							m_sMissile[i].exist = false;
					}
					break;
				// Lobbed shots that add vx, so they travel right, and end at the ground line.
				case 100:
				case 110:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						
						if (m_sMissile[i].y > fHeight - PtoD(80) )
							m_sMissile[i].exist = false;						
					}
					break;
				// Spinning shell: degree rises 30 per airborne frame and wraps once past 360, so
				// 360 is kept but the next step, 390, becomes 0.
				case 101:
				case 111:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
							m_sMissile[i].degree += 30;
							if (m_sMissile[i].degree>360)
								m_sMissile[i].degree = 0;
						}
					
						// The ani>0 test keeps the impact running once it has started; the sound
						// plays only on impact frame 0, and the shell ends after 3 frames.
						if (m_sMissile[i].y > fHeight - PtoD(80) || m_sMissile[i].ani>0)
						{
							if (m_sMissile[i].ani==0)
								PlaySound(37, false);
							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=3)
								m_sMissile[i].exist = false;
						}
						
					}
					break;
				case 102:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						m_sMissile[i].y += m_sMissile[i].vy;
						
						m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].y > fHeight - PtoD(80) )
							m_sMissile[i].exist = false;						
					}
					break;
					
				// Right-moving short shot lasting 7 frames.
				case 120:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>6)
							m_sMissile[i].exist = false;						
					}
					break;
				// No timer: lives until x passes the stage width for nBGIdx, taken through PtoD.
				case 130:
					{
						m_sMissile[i].x += m_sMissile[i].vx;
						
						if (m_sMissile[i].x>PtoD(nStageSize[nBGIdx]))
							m_sMissile[i].exist = false;						
					}
					break;
				// The cloud never expires here; ani wraps within 0..199, so its animation loops
				// for as long as it exists.
				case 200:
					{
						if (bCloud)
						{
							m_sMissile[i].x = nTouchMoveX - nMapX;
							
							// scroll the map along with the dragged cloud
							if (nCannonFlyIdx==-1)
							{
								// With P = PtoD(320+80), nMapX = P - x. The clamps then keep the
								// view on the stage: for example, a 2000-wide stage on an 800-wide
								// screen gives a range of -1200..0.
								nMapX = -m_sMissile[i].x + PtoD(320+80);
								if( nMapX > 0 )
									nMapX = 0;							
								if (nMapX<-(nStageSize[nBGIdx]-fWidth))
									nMapX = -(nStageSize[nBGIdx]-fWidth);
							}
						}
						
						m_sMissile[i].ani++;
						if (m_sMissile[i].ani>=200)
							m_sMissile[i].ani = 0;						
					}
					break;
				// Landing shell with a 106 frame impact.
				case 300:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=106)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Idx 400 to 405 share the landing pattern; they differ in impact length and in
				// what fires on a given impact frame.
				case 400:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=7)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 401:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=2)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 402:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							
							// Only on impact frame 3 does every existing monster with hp above 0
							// get light 20; ani only grows, so this happens once per shell.
							if (m_sMissile[i].ani==3)
							{
								for (int j=0 ; j<N_MONSTER ; j++)
								if (m_sMonster[j].exist)
								if (m_sMonster[j].hp>0)
								{
									m_sMonster[j].light = 20;	
								}
							}
							
							if (m_sMissile[i].ani>=6)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 403:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							// In the bonus game with nBonusGameIdx 2, CheckBonus3Land runs once,
							// on impact frame 13 of 17.
							if (eGameState==GAME_STATE.BONUS && nBonusGameIdx==2)
								if (m_sMissile[i].ani==13)
									CheckBonus3Land(i);
							
							m_sMissile[i].ani++;		
							if (m_sMissile[i].ani>=17)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 404:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							
							// Trap 200 is placed at the landing spot on the first impact frame;
							// case 405 places trap 201 on its second frame instead.
							if (m_sMissile[i].ani==1)
							{
								SetTrap(200, m_sMissile[i].x, m_sMissile[i].y);
							}							
							
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				case 405:
					{
						if (m_sMissile[i].y < fHeight - PtoD(80) )
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{							
							m_sMissile[i].ani++;		
							
							if (m_sMissile[i].ani==2)
							{
								SetTrap(201, m_sMissile[i].x, m_sMissile[i].y);
							}							
							
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}						
					}
					break;
				// Idx 406 to 408 fly freely while target is -1. Once target is set they stop and
				// count out a hit animation of 10, 4 or 7 frames. Reaching the ground line ends
				// them at once in either phase.
				case 406:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=10)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
				case 407:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=4)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
				case 408:
					{
						if (m_sMissile[i].target==-1)
						{
							m_sMissile[i].x += m_sMissile[i].vx;
							m_sMissile[i].y += m_sMissile[i].vy;
							m_sMissile[i].vy += PtoD(m_sMissile[i].weight);
						}
						else
						{
							m_sMissile[i].ani++;
							if (m_sMissile[i].ani>=7)
								m_sMissile[i].exist = false;
						}
						if (m_sMissile[i].y >= fHeight - PtoD(80) )
						{	
							m_sMissile[i].exist = false;
						}
					}
					break;
			}
			
			// record the flight path of the tracked missile while it is airborne
			if (nCannonHistoryIdx>=100)
			if (i+100==nCannonHistoryIdx)
			if (m_sMissile[i].y < fHeight - PtoD(80))
			{
				// Writes the position into the first free pair and stops; only 50 pairs fit, so
				// once all are used further points are dropped.
				for (int j=0 ; j<N_MISSILE/2 ; j++)
				if (nCannonHistory[j*2]==-1)
				{
					nCannonHistory[j*2] = m_sMissile[i].x;
					nCannonHistory[j*2+1] = m_sMissile[i].y;
					break;
				}
			}
		}
	}

	// ====================================================================
	/*
	 * Draws every live missile and spell effect onto the shared background canvas for one frame.
	 * DrawMissile walks the missile table, picks a sprite sheet by each missile's idx and a value by
	 * its ani counter, and hands the result to DrawCutImage, DrawImage or DrawRect. Every x is shifted
	 * by nMapX, so positions are held in map space and turned into screen space only here. Tilted
	 * projectiles bracket their drawing in save and restore on canvasBg, so each rotation ends before
	 * the next missile is drawn.
	 */
	// ===============================================================================================================
	
	/**
	 * Draws one frame of every live missile, and changes no missile state. ani acts as a frame
	 * counter advanced elsewhere, so each case maps a range of ani onto the value passed to the
	 * draw call.
	 */
	public void DrawMissile()
	{
		// Reads slots 0 to 99, so m_sMissile must hold at least 100 entries and none may be null;
		// empty slots are skipped by their exist flag.
		for(int i = 0; i < 100; i++)
		{		
			if(m_sMissile[i].exist)
			{					
				// Idx values not listed here fall through the switch and draw nothing.
				switch(m_sMissile[i].idx)
				{
					case 0:
					case 10:
					case 20:
					case 30:
					case 40:
					{	
						// After the third frame the last argument is held at 1, so ani 0,1,2 pass
						// 0,1,2 and any later ani passes 1.
						if(m_sMissile[i].ani <=2 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[3], m_sMissile[i].ani, 100, 0, 8);		// 대형 
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[3], 1, 100, 0, 8);		// 대형
						}
					}break;
						
						
					case 1:		// 불화살
					case 11:
					case 21:
					case 31:
					case 41:
					{	
						canvasBg.save();

	            		// Tilts the sprite by its vertical speed about a point half of stdsizey
	            		// above y: vy of -8 gives 15 degrees, vy of 3 gives none, vy of 7 gives
	            		// -15.
	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		// Unlike the group above, this one holds at the last value: ani 5 passes
	            		// 2.
	            		if(m_sMissile[i].ani <= 2)
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[1], m_sMissile[i].ani, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffMonAtk[1], 2, 100, 0, 8);
	            		}

	            		canvasBg.restore();
	            		
					}break;
					
					case 2:		// 얼음화살
					case 12:
					case 22:
					case 32:
					case 42:
					{
						canvasBg.save();

	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x, m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
						// Draws one whole bitmap with no frame choice, so only the tilt changes
						// over the flight.
						DrawImage( m_sMissile[i].x + nMapX, m_sMissile[i].y, iMonster2[0][0], 100, 0, 8);
						
	            		canvasBg.restore();
					}
					break;			
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 50:	
					case 51:
					case 52:							
					{
						// Adds a second sheet, 40 pixels lower, only while ani is 1 or 2, passing
						// 0 and then 1.
						if(m_sMissile[i].ani == 1 || m_sMissile[i].ani == 2)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + 40, 2, iEffFly[4], m_sMissile[i].ani - 1, 100, 0, 8);
						}
						
						// Maps idx 50, 51, 52 through idx minus 50 to sheets 3, 6 and 5 of
						// iEffFly; ani of 0 or 1 passes 0, any higher ani passes 1.
						int nTempArr[] = new int[3];
						
						nTempArr[0] = 3;
						nTempArr[1] = 6;
						nTempArr[2] = 5;			
							
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[nTempArr[m_sMissile[i].idx - 50]], 0, 100, 0, 8);
						else
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[nTempArr[m_sMissile[i].idx - 50]], 1, 100, 0, 8);
					}break;
					case 53:	// 화염병
					{
						// While ani is 0 the thrown object shows; from ani 1 on, the burst sheet
						// plays, passing ani minus 1.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[1], 1, 100, 0, 8);
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffFly[2], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					case 54:	// 독구름
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffFly[0], 1, 100, 0, 8);
						}
						else
						{	
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBomb[3], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
						
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 60:		// 식인수 번개
					{
						// The extra bitmap is drawn first, so the cut frame for ani 1 lands on top
						// of it.
						if(m_sMissile[i].ani == 1)
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffLightning[1], 100, 0, 8);
						
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffLightning[0], m_sMissile[i].ani, 100, 0, 8);
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 70:		// 팔랑컨
					{
						// ani 0 passes 0; ani 1 to 21 alternate 1,2,1,2 through (ani-1)%2+1; from
						// ani 22 on the value is ani minus 19, so ani 22 passes 3.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], 0, 100, m_sMissile[i].dir, 8);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 21)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], (m_sMissile[i].ani - 1)%2 + 1, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffBoss[2], m_sMissile[i].ani - 19, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 71:	// 생명수
					{
						if(m_sMissile[i].ani <= 1)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffLight, m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							// Full-screen white flash that fades by step: ani 2, 3, 4 give alphas
							// 100, 60, 30 through ani minus 2.
							int nTempAlpha[] = new int[3];
							
							nTempAlpha[0] = 100;
							nTempAlpha[1] = 60;
							nTempAlpha[2] = 30;
							
							DrawRect( 0, 0, fWidth, fHeight, nTempAlpha[m_sMissile[i].ani - 2], 255, 255, 255, true);
						}
					}break;
					//////////////////////////////////////////////////////////////////////////////////////////////
					
					//////////////////////////////////////////////////////////////////////////////////////////////
					case 80:
					{
						// ani 0 to 2 pass themselves; ani 3 to 37 loop 3,4,5 through (ani-3)%3+3;
						// after that 40 minus ani counts down, so 38 passes 2 and 40 passes 0.
						if(m_sMissile[i].ani <=2 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);	// 보스
						}
						else if(3 <= m_sMissile[i].ani && m_sMissile[i].ani <= 3 + 34)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], (m_sMissile[i].ani - 3)%3 + 3, 100, m_sMissile[i].dir, 8);	// 보스
						}
				        else
				        {
				        	DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffBoss[2], 40 -  m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);	// 보스
						}				
					}
					break;
					
					case 81: 		// 팔랑컨 불
					{
						// Draws only while ani is 5 or less; later frames keep the missile alive
						// but show nothing.
						if(m_sMissile[i].ani <= 5)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y , 6, iEffFire[1], m_sMissile[i].ani, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 100:
					case 110:
					{						
						canvasBg.save();
					
	            		// Same tilt as the enemy arrows but with the sign reversed, so vy of -8
	            		// gives -15 degrees here; dir is passed as 0 in both.
	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(15.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		if(m_sMissile[i].ani <=2 )
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEff[2], m_sMissile[i].ani, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEff[2], 2, 100, 0, 8);
	            		}
						
	            		canvasBg.restore();	
					}break;	
					case 101:
					case 111:
					{	
						// idx 101 draws from iChar row 5 and idx 111 from row 14, always column 4.
						int n = -1;
						
						if(m_sMissile[i].idx == 101)
							n = 5;
						else
							n = 14;
								
						// Once ani is above 0 the sheet plays unrotated; only at ani 0 is it
						// turned by degree about a point half that bitmap's height above y.
						if(m_sMissile[i].ani > 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iChar[n][4], m_sMissile[i].ani, 100, 0, 8);
						}
						else
						{	
							canvasBg.save();

			    			canvasBg.rotate( m_sMissile[i].degree, nMapX + m_sMissile[i].x , m_sMissile[i].y - iChar[n][4].getHeight()/2 );
			    			
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iChar[n][4], 0, 100, 0, 8);
							
							canvasBg.restore();	
						}
						
					}break;
					case 102://영웅 투창
					{
						canvasBg.save();

	            		if(m_sMissile[i].vy < -5)
	            		{
	            			canvasBg.rotate(-15f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else if( -5 <= m_sMissile[i].vy && m_sMissile[i].vy <= 5 )
	            		{
	            			canvasBg.rotate(0.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		else
	            		{
	            			canvasBg.rotate(15.0f, nMapX + m_sMissile[i].x , m_sMissile[i].y - m_sMissile[i].stdsizey/2);
	            		}
	            		
	            		// ani 0 passes 0; any other ani passes 1.
	            		if( 0 == m_sMissile[i].ani )
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 0, 100, 0, 8);
	            		}
	            		else
	            		{
	            			DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 1, 100, 0, 8);
	            		}
						
	            		canvasBg.restore();	
					}break;	
					

					case 120:	// 스킬 1 - 회오리
					{
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 7, iEffHeroSkill[1], m_sMissile[i].ani, 100, 0, 8);
					}break;	
					// Always passes value 1 of the same arrow sheet, with no tilt and no change
					// over time.
					case 130:
					{
						DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffHeroArrow, 1, 100, 0, 8);
					}break;	
					
					case 200:		// 번개창 - 검기 - 검기 - 번개 - 검기
					{
						// From ani 173 to 192 a fixed value 7 of the bigger sheet is drawn; from
						// 193 to 196 the table gives 7,8,9,7, so ani 195 passes 9; every other ani
						// cycles 0,1,2 through ani%3 on the smaller sheet.
						if(m_sMissile[i].ani > 172 && m_sMissile[i].ani < 197)
						{
							if(173 <= m_sMissile[i].ani && m_sMissile[i].ani <= 192)
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 10, iEffLightning[3], 7, 100, 0, 4);
							}
							else if(193 <= m_sMissile[i].ani && m_sMissile[i].ani <= 196)
							{
								int nTempI[] = {7, 8, 9, 7};
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 10, iEffLightning[3], nTempI[m_sMissile[i].ani - 193]	, 100, 0, 4);
							}
						}
						else
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 3, iEffLightning[2], m_sMissile[i].ani%3, 100, 0, 4);
						
						// Overlaps the sequence above at ani 195 and 196, drawing a second sheet
						// half the height of iEffLightning[2] lower and passing ani minus 195, 0
						// to 5.
						if(195 <= m_sMissile[i].ani && m_sMissile[i].ani <= 200 )
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + iEffLightning[2].getHeight()/2, 6, iEffLightning[4], m_sMissile[i].ani - 195, 100, 0, 4);
						}

					}break;	
					
					case 300:		// 대포
					{
						// ani 0 draws value 0 of the cannon icon sheet; ani 1 to 6 play the fire
						// sheet through ani minus 1, and nothing shows after that.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 0, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 6)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffFire[1], m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 400:		// 화염
					{						
						// Same drawing as idx 300.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 0, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 6)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffFire[1], m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
					}break;
					
					case 401:		// 서리
					{
						// Cannon icon value 1 while ani is 0, then one frame of a whole ice bitmap
						// at ani 1 only.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 1, 100, 0, 3);
						}
						else if(m_sMissile[i].ani == 1)
						{
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffIce[2], 100, m_sMissile[i].dir, 8);
						}
					}break;

					case 402:		// 폭풍
					{						
						// ani 0 is the icon, ani 1 and 2 pass 0 and 1 of iEffLight, and from ani 3
						// the white flash uses ani minus 3, so ani 3, 4, 5 give alphas 100, 60,
						// 30.
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 2, 100, 0, 3);
						}
						else if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 2)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 2, iEffLight, m_sMissile[i].ani - 1, 100, m_sMissile[i].dir, 8);
						}
						else
						{
							int nTempAlpha[] = new int[3];
							
							nTempAlpha[0] = 100;
							nTempAlpha[1] = 60;
							nTempAlpha[2] = 30;
							
							DrawRect( 0, 0, fWidth, fHeight, nTempAlpha[m_sMissile[i].ani - 3], 255, 255, 255, true );
						}						

						
					}break;
					
					case 403:		// 뇌전
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 3, 100, 0, 3);
						}
						else if(m_sMissile[i].ani == 1)
						{
							DrawImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, iEffIce[2], 100, m_sMissile[i].dir, 8);
						}						
						else if(2 <= m_sMissile[i].ani && m_sMissile[i].ani <= 11)
						{
							// Lifts the sheet as it plays: ani 2 to 7 take offsets 0, 20, 50, 100,
							// 200, 230 through ani minus 2, so ani 4 draws 50 pixels above y with
							// value 2; ani 8 to 11 stay 230 up with values 6 to 9.
							int nTempY[] = new int[6];
							
							nTempY[0] = 0;
							nTempY[1] = 20;
							nTempY[2] = 50;
							nTempY[3] = 100;
							nTempY[4] = 200;
							nTempY[5] = 200+30;
							
							if(m_sMissile[i].ani <= 2 + 5)
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - nTempY[m_sMissile[i].ani - 2], 10, iEffLightning[3], m_sMissile[i].ani - 2, 100, 0, 8);
							else
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - (200+30), 10, iEffLightning[3], m_sMissile[i].ani - 2, 100, 0, 8);
						}						
						else if(12 <= m_sMissile[i].ani && m_sMissile[i].ani <= 14)
						{	
							// Runs the sheet back down: 19 minus ani gives 7, 6, 5 for ani 12, 13,
							// 14.
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y - (200+30), 10, iEffLightning[3], 21 - 2 - m_sMissile[i].ani, 100, 0, 8);
						}
						// Overlaps the branches above at ani 11 to 14, adding a second sheet at y
						// itself with ani minus 11, 0 to 5.
						if(11 <= m_sMissile[i].ani && m_sMissile[i].ani <= 16)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 6, iEffLightning[4], m_sMissile[i].ani - 11, 100, 0, 8);
						}
					}break;
					
					case 404:		// 지진 - 공룡
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 4, 100, 0, 3);
							
							// While still falling, the first burst frame is added once y has come
							// within PtoD(80) of the bottom of the screen; after that ani picks
							// the burst frame alone.
							if(m_sMissile[i].y >=  fHeight - PtoD(80))
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 4, iEffBomb[2], 0, 100, 0, 8);
							}
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 4, iEffBomb[2], m_sMissile[i].ani, 100, 0, 8);
						}

					}break;
					
					case 405:		// 부자의 재산 - 동전
					{
						if(m_sMissile[i].ani == 0)
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 5, 100, 0, 3);
							
							// Same as idx 404, but the burst is drawn PtoD(20) lower.
							if(m_sMissile[i].y >=  fHeight - PtoD(80))
							{
								DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + PtoD(20), 4, iEffBomb[2], 0, 100, 0, 8);
							}
						}
						else
						{
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y + PtoD(20), 4, iEffBomb[2], m_sMissile[i].ani, 100, 0, 8);
						}

					}break;
					
					case 406:		// 폭탄 투척
					{
						// ani 0 and 1 show the icon, so at ani 1 icon and first burst frame are
						// drawn together.
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 6, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
						
						// A target of -1 skips the blast on a character; any other target must be
						// a valid m_sChar index, since it is used without a bounds check.
						if(m_sMissile[i].ani >= 1 && m_sMissile[i].target != -1)
						{
							DrawCutImage(m_sChar[m_sMissile[i].target].x + nMapX, m_sChar[m_sMissile[i].target].y, 9, iEffBomb[0], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
					
					case 407:		// 폭진 - 부자의 분노
					{
						// Same icon and burst as idx 406, with no blast drawn on a target.
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 7, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
					}break;
					
					case 408:		// 부자의 습격 - 광역폭탄투척
					{
						if(m_sMissile[i].ani <= 1)
							DrawCutImage(m_sMissile[i].x + nMapX, m_sMissile[i].y, 9, iCannonIcon[6], 8, 100, 0, 3);
						
						if(1 <= m_sMissile[i].ani && m_sMissile[i].ani <= 4)
							DrawCutImage(m_sMissile[i].x + nMapX + PtoD(20), m_sMissile[i].y + PtoD(40), 4, iEffBomb[1], m_sMissile[i].ani - 1, 100, 0, 8);
						
						// Like idx 406, but with another blast sheet drawn 10 pixels below the
						// target.
						if(m_sMissile[i].ani >= 1 && m_sMissile[i].target != -1)
						{
							DrawCutImage(m_sChar[m_sMissile[i].target].x + nMapX, m_sChar[m_sMissile[i].target].y + 10, 6, iEffBomb[4], m_sMissile[i].ani - 1, 100, 0, 8);
						}
					}break;
				}
			}
		}
	}

	// ====================================================================
	/*
	 * Manages a fixed pool of 100 trap and effect slots for the game screen. SetTrap claims the first
	 * free slot and sizes it from the loaded bitmaps. MoveTrap advances each live slot's animation
	 * counters and periodic retargeting, one step per call. DrawTrap renders each slot from those
	 * counters, offset by the horizontal map scroll nMapX. All three share m_sTrap through its exist,
	 * idx, ani, state, frm and target fields, so the bitmap arrays must be loaded before SetTrap or
	 * DrawTrap runs, and m_sChar, m_sMonster and m_sTrap must each hold at least 100 entries because
	 * every loop indexes 0 to 99.
	 */
	/**
	 * This view implements the drawing canvas for the game
	 */
    /**
     * Claims the first slot whose exist is false and resets its counters, with target set to -1.
     * It sets stdsizex and stdsizey from the bitmap that kind draws; sheet-based kinds divide the
     * width by the frame count, so a 400-pixel-wide iBGobj[7] gives kind 100 a stdsizex of 100. If
     * all 100 slots are live, nothing happens. An idx with no case keeps the sizes left by the
     * slot's previous use.
     */
    public void SetTrap(int idx, int x, int y) {
        for ( int i = 0; i < 100; i++ ) {
            if (m_sTrap[i].exist) continue;

            m_sTrap[i].exist = true;
            m_sTrap[i].idx = idx;
            m_sTrap[i].x = x;
            m_sTrap[i].y = y;
            m_sTrap[i].ani = 0;
            m_sTrap[i].state = 0;
            m_sTrap[i].frm = 0;
            m_sTrap[i].target = -1;

            switch ( idx ) {
                case 0 :
                    m_sTrap[i].stdsizex = iEffHeroSkill[2].getWidth();
                    m_sTrap[i].stdsizey = iEffHeroSkill[2].getHeight();
                    break;
                case 100 :
                    m_sTrap[i].stdsizex = iBGobj[7].getWidth() / 4;
                    m_sTrap[i].stdsizey = iBGobj[7].getHeight();
                    break;
                case 101 :
                    m_sTrap[i].stdsizex = iBGobj[5].getWidth();
                    m_sTrap[i].stdsizey = iBGobj[5].getHeight();
                    // Kind 101 is anchored by its bottom edge: y moves up by the sprite height, so
                    // y = 500 with a 120-pixel sprite is stored as 380.
                    m_sTrap[i].y = m_sTrap[i].y - m_sTrap[i].stdsizey;
                    break;
                case 102 :
                    m_sTrap[i].stdsizex = iBGobj[5].getWidth() / 4;
                    m_sTrap[i].stdsizey = iBGobj[5].getHeight();
                    break;
                case 103 :
                    m_sTrap[i].stdsizex = iBGobj[8].getWidth();
                    m_sTrap[i].stdsizey = iBGobj[8].getHeight();
                    break;
                case 104 :
                    m_sTrap[i].stdsizex = iBGobj[7].getWidth() / 5;
                    m_sTrap[i].stdsizey = iBGobj[7].getHeight();
                    break;
                case 200 : //폭탄
                    m_sTrap[i].stdsizex = iEffBomb[7].getWidth() / 2;
                    m_sTrap[i].stdsizey = iEffBomb[7].getHeight();
                    break;
                case 201 :  //폭약
                    m_sTrap[i].stdsizex = iEffBomb[3].getWidth() / 7;
                    m_sTrap[i].stdsizey = iEffBomb[3].getHeight();
                    break;
            }
            // Stops after claiming a single slot.
            break;
        }
    }

    /**
     * Advances every live slot by one step; kinds 101 and 103 have no case and stay static. Kinds
     * 0 and 200 pause partway, at ani 4 and ani 1, until other code raises ani past that point;
     * after that they run on until the slot is freed.
     */
    public void MoveTrap() {
        for ( int i = 0; i < 100; i++ ) {
            if (!m_sTrap[i].exist) continue;

            switch ( m_sTrap[i].idx ) {
                // ani runs from 0 up to 4 once and then waits at 4; from 5 it counts to 8 and the
                // slot is freed.
                case 0 :
                    if ( m_sTrap[i].ani < 4 ) {
                        m_sTrap[i].ani++;
                    } else {
                        if ( m_sTrap[i].ani < 5 ) continue;
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 8 ) m_sTrap[i].exist = false;
                    }
                    continue;
                case 100 :
                case 102 :
                case 104 :
                    // Kind 100 animates all the time over 4 frames and drops back to state 0 at
                    // each wrap. Kinds 102 and 104 animate only while state is 1, over 6 and 5
                    // steps, and then go idle again.
                    if (m_sTrap[i].idx == 100) {
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 4 ) {
                            m_sTrap[i].ani = 0;
                            if (m_sTrap[i].state == 1) m_sTrap[i].state = 0;
                        }
                    } else if ( m_sTrap[i].idx == 102 && m_sTrap[i].state == 1 ) {
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 6 ) {
                            m_sTrap[i].ani = 0;
                            m_sTrap[i].state = 0;
                        }
                    } else if ( m_sTrap[i].idx == 104 && m_sTrap[i].state == 1 ) {
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 5 ) {
                            m_sTrap[i].ani = 0;
                            m_sTrap[i].state = 0;
                        }
                    }
                    // frm counts calls; on every 60th call the trap rescans for a target and
                    // restarts its animation.
                    m_sTrap[i].frm++;
                    if ( m_sTrap[i].frm == 60 ) {
                        int nTempCnt = 0;
                        int[] nTempList = new int[10];
                        int nTempPosX = 0;
                        // Scan centre per kind: x for 100, x + 130 for 102 and x + 10 for 104. A
                        // unit counts if its x is within 10 of the centre and its y lies in a
                        // fixed band PtoD(20) tall that starts PtoD(100) above PtoD(480).
                        if ( m_sTrap[i].idx == 100 ) nTempPosX = m_sTrap[i].x;
                        else if ( m_sTrap[i].idx == 102 ) nTempPosX = m_sTrap[i].x + 130;
                        else if ( m_sTrap[i].idx == 104 ) nTempPosX = m_sTrap[i].x + 10;
                        for ( int j = 0; j < 10; j++ ) nTempList[j] = -1;
                        //플레이어와 몬스터 구분하여 근처 유닛 찾기
                        if (rand.nextInt(2) == 0) {
                            for (int j = 0; j < 100; j++) {
                                if (!m_sChar[j].exist) continue;
                                if (nTempPosX - 10 <= m_sChar[j].x && m_sChar[j].x <= nTempPosX + 10 &&
                                        PtoD(480) - PtoD(100) <= m_sChar[j].y && m_sChar[j].y <= PtoD(480) - PtoD(100) + PtoD(20)) {
                                    nTempList[nTempCnt] = j;
                                    nTempCnt++;
                                    if ( nTempCnt >= 9 ) break;
                                }
                            }
                        } else {
                            for (int j = 0; j < 100; j++) {
                                if (!m_sMonster[j].exist) continue;
                                // Monsters with idx 5 or higher are never picked.
                                if (m_sMonster[j].idx >= 5) continue;
                                if (nTempPosX - 10 <= m_sMonster[j].x && m_sMonster[j].x <= nTempPosX + 10 &&
                                        PtoD(480) - PtoD(100) <= m_sMonster[j].y && m_sMonster[j].y <= PtoD(480) - PtoD(100) + PtoD(20)) {
                                    // Monster indices are offset by 100 so one int can tell the
                                    // two kinds apart.
                                    nTempList[nTempCnt] = j + 100;
                                    nTempCnt++;
                                    if ( nTempCnt >= 9 ) break;
                                }
                            }
                        }
                        // Recounts the filled entries; the list fills from the front, so this
                        // equals the number of hits. With 3 hits, nextInt(3) picks entry 0, 1 or
                        // 2.
                        nTempCnt = 0;
                        for ( int j = 0; j < 10; j++ ) {
                            if ( nTempList[j] != -1 ) nTempCnt++;
                        }
                        m_sTrap[i].target = -1;
                        if ( nTempCnt > 0 ) m_sTrap[i].target = nTempList[rand.nextInt(nTempCnt)];
                        // A found target fires the trap by setting state 1, except in BONUS, where
                        // the target is recorded but the trap stays idle.
                        if ( m_sTrap[i].target != -1 && eGameState != GAME_STATE.BONUS ) m_sTrap[i].state = 1;
                        m_sTrap[i].frm = 0;
                        m_sTrap[i].ani = 0;
                    }
                    break;
                case 200 : //폭탄
                    // ani goes from 0 to 1 and waits there; once raised to 2 it advances to 4 and
                    // the slot is freed.
                    if ( m_sTrap[i].ani < 1 ) {
                        m_sTrap[i].ani++;
                    } else {
                        if ( m_sTrap[i].ani < 2 ) continue;
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 4 ) m_sTrap[i].exist = false;
                    }
                    continue;
                case 201 : //폭약
                    // Kind 201 stays at ani 0 until other code starts it. It then counts to 8 and
                    // is removed in PLAY or in bonus game 2; otherwise it resets to 0 and waits
                    // again.
                    if ( m_sTrap[i].ani > 0 ) {
                        m_sTrap[i].ani++;
                        if ( m_sTrap[i].ani >= 8 ) {
                            if ( eGameState == GAME_STATE.PLAY || (eGameState == GAME_STATE.BONUS && nBonusGameIdx == 2) ) {
                                m_sTrap[i].exist = false;
                            }
                            m_sTrap[i].ani = 0;
                        }
                    }
                    continue;
            }
        }
    }

    /**
     * Renders every live slot at its world x shifted by nMapX, choosing frames from the ani and
     * state values that MoveTrap advances.
     */
    public void DrawTrap() {
        for ( int i = 0; i < 100; i++ ) {
            if (!m_sTrap[i].exist) continue;
            switch ( m_sTrap[i].idx ) {
                case 0 :
                    DrawImage(nMapX + m_sTrap[i].x, m_sTrap[i].y,
                            iEffHeroSkill[2], 100, 0, 8);
                    // ani 0 to 3 draws a frame of iEffHeroSkill[1] over the base, and ani 4 shows
                    // only the base. ani 5 to 7 draws frames 0 to 2 of iEffHeroSkill[3], plus
                    // iEff[5] rising PtoD(5) per step.
                    if ( m_sTrap[i].ani <= 3 ) {
                        DrawCutImage(nMapX + m_sTrap[i].x, m_sTrap[i].y,
                                4, iEffHeroSkill[1], m_sTrap[i].ani,
                                100, 0, 8);
                    }else if ( m_sTrap[i].ani >= 5 ){
                        DrawCutImage(nMapX + m_sTrap[i].x, m_sTrap[i].y-PtoD(13),
                                3, iEffHeroSkill[3], m_sTrap[i].ani - 5,
                                100, 0, 8);
                        // The last step, ani 7, passes 50 instead of 100 to DrawCutImage.
                        if ( m_sTrap[i].ani == 5 || m_sTrap[i].ani == 6 ) {
                            DrawCutImage(PtoD(30) + nMapX + m_sTrap[i].x, m_sTrap[i].y
                                    - PtoD(30) -  PtoD((m_sTrap[i].ani - 5) * 5), 3, iEff[5],
                                    m_sTrap[i].ani - 5, 100, 0, 8);
                        } else {
                            DrawCutImage(PtoD(30) + nMapX + m_sTrap[i].x, m_sTrap[i].y
                                    - PtoD(30) -  PtoD((m_sTrap[i].ani - 5) * 5), 3, iEff[5],
                                    m_sTrap[i].ani - 5, 50, 0, 8);
                        }
                    }
                    break;
                case 100 :
                    // In the idle state it loops iBGobj[7]. Once fired it draws iBGobj[5] shifted
                    // left and up, and from ani 2 it adds the two-frame iBGobj[6] below.
                    if ( m_sTrap[i].state == 0 ) {
                        DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 4, iBGobj[7],
                                m_sTrap[i].ani, 100, 0, 0);
                    } else {
                        DrawCutImage(m_sTrap[i].x + nMapX - PtoD(24), m_sTrap[i].y - PtoD(46), 4, iBGobj[5],
                                m_sTrap[i].ani, 100, 0, 0);
                        if ( m_sTrap[i].ani >= 2 ) {
                            DrawCutImage(m_sTrap[i].x + nMapX - PtoD(24) - PtoD(24), m_sTrap[i].y - PtoD(46) + PtoD(96), 2, iBGobj[6],
                                    m_sTrap[i].ani - 2, 100, 0, 0);
                        }
                    }
                    break;
                case 101 :
                    DrawImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, iBGobj[5], 100, 0, 0);
                    break;
                case 102 :
                    if ( m_sTrap[i].state == 1 ) {
                        // ani 4 and 5 map to frames 1 and 0, so the fired animation plays forward
                        // through four frames and then back.
                        if ( m_sTrap[i].ani <= 3 ) {
                            DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 4, iBGobj[5],
                                    m_sTrap[i].ani, 100, 0, 0);
                        } else {
                            DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 4, iBGobj[5],
                                    5 - m_sTrap[i].ani, 100, 0, 0);
                        }
                        // The two iBGobj[6] frames appear only at ani 3 and 4.
                        if ( 3 <= m_sTrap[i].ani && m_sTrap[i].ani <= 4 ) {
                            DrawCutImage(m_sTrap[i].x + nMapX + PtoD(115), m_sTrap[i].y + PtoD(118), 2, iBGobj[6],
                                    m_sTrap[i].ani - 3, 100, 0, 0);
                        }
                    }
                    break;
                case 103 :
                    DrawImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, iBGobj[8], 100, 0, 0);
                    break;
                case 104 :
                    DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 5, iBGobj[7],
                            m_sTrap[i].ani, 100, 0, 0);
                    break;

                case 200 : //폭탄
                    //폭탄
                    if ( m_sTrap[i].ani == 0 ) {
                        DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 2, iEffBomb[7],
                                0, 100, 0, 8);
                    } else {
                        DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 2, iEffBomb[7],
                                1, 100, 0, 8);
                    }
                    //터짐 이펙트
                    if ( m_sTrap[i].ani >= 2 ) {
                        DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 2, iEffBomb[8],
                                m_sTrap[i].ani - 2, 100, 0, 8);
                    }
                    break;
                case 201 :  //폭약
                    // In bonus game 0 the base image stays drawn and the burst sheet is overlaid
                    // 20 pixels lower. Elsewhere the burst replaces the base once ani is above 0.
                    // ani - 1 maps ani 1 to 7 onto frames 0 to 6 of the seven-frame sheet.
                    if ( eGameState == GAME_STATE.BONUS && nBonusGameIdx == 0 ) {
                        DrawImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, iEffBomb[9], 100, 0, 1);
                        if ( m_sTrap[i].ani > 0 ) DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y + 20, 7, iEffBomb[3],
                                m_sTrap[i].ani - 1, 100, 0, 8);
                    } else {
                        if ( m_sTrap[i].ani == 0 ) {
                            DrawImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, iEffBomb[9], 100, 0, 8);
                        } else {
                            DrawCutImage(m_sTrap[i].x + nMapX, m_sTrap[i].y, 7, iEffBomb[3],
                                    m_sTrap[i].ani - 1, 100, 0, 8);
                        }
                    }
                    break;

            }
        }
    }

	// ====================================================================
	/*
	 * Holds the state of one combat stage drawn on an Android SurfaceView, and resolves a single frame
	 * of combat in CheckDie. The hero, allied units, monsters, missiles and traps sit in fixed arrays
	 * of 100 slots (one object for the hero), each live only while exist is true. CheckDie walks them
	 * in a fixed order: allied and hero attacks, healing, spells, player missiles, item effects,
	 * traps, monster attacks, status damage, monster missiles, traps on allies and poison, then death
	 * handling. Most hits only lower hp, so death states are set in one pass at the end.
	 * nCastleEnergy[0] (the portal near PtoD(242)) and nCastleEnergy[1] (the building at the stage's
	 * right end) decide the lose or win popup and its score.
	 */
	// Resolves hits, healing, traps and status damage for the current frame, handles deaths and checks for the end of the stage.
	public void	CheckDie()
	{
		// Hero idx 0 strikes only on animation frame 2 of ATTACK, and hits every live monster
		// ahead of it (larger x) whose box overlaps, with no break after the first.
		if(m_sHero.exist && m_sHero.idx == 0 && m_sHero.state == CHAR_STATE.ATTACK && m_sHero.ani == 2)
		{
			for(int i=0;i<100;i++)
				if(m_sMonster[i].exist && m_sMonster[i].hp > 0 && m_sHero.x < m_sMonster[i].x)
				{
					if(CheckRect(m_sHero.x,m_sHero.y,m_sHero.stdsize,20,m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20))
					{
						m_sMonster[i].hp-=m_sHero.atk;
						m_sMonster[i].hit = true;
						m_sMonster[i].hitani = 0;
						SetDmgAni(2,i,m_sHero.atk);
						PlaySound(37,false);
					}
				}
			// The hero's front edge, x + stdsize/2, is compared with the building's left boundary,
			// PtoD(nStageSize) - building width/3 + PtoD(60).
			if(nCastleEnergy[1] > 0)
				if(m_sHero.x + m_sHero.stdsize/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
				{
					SetDmg(20,m_sHero.atk);
					PlaySound(37,false);
				}
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist)
			{
				// Only allies whose idx%9 is 0, 2, 3, 6 or 8 deal damage on their own ATTACK frame
				// 2; the rest act through missiles or spells.
				if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6 || m_sChar[i].idx%9 == 8)
				{
					if(m_sChar[i].state == CHAR_STATE.ATTACK && m_sChar[i].ani == 2)
					{
						int nTempRange = m_sChar[i].stdsize;
						// Type 8 reaches 100 further. Damage builds up: for example, atk 12 with
						// special 1 and an active powerup gives 12+5+10 = 27.
						if(m_sChar[i].idx%9 == 8) nTempRange+=100;
						int nTempDmg = m_sChar[i].atk;
						if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) nTempDmg+=5;
						if(m_sChar[i].powerup > 0) nTempDmg+=10;
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0 && m_sChar[i].x < m_sMonster[j].x)
								if(CheckRect(m_sChar[i].x,m_sChar[i].y,nTempRange,20,m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20))
								{
									m_sMonster[j].hp -= nTempDmg;
									m_sMonster[j].hit = true;
									m_sMonster[j].hitani = 0;
									SetDmgAni(2,j,nTempDmg);
									if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
									else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
									
									// Types 2 and 6 hit every monster in reach. The others stop at
									// the first slot that overlaps, which need not be the nearest
									// one, and set nTempRange to 0 as a marker that the strike was
									// used.
									if(m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 6) { }
									else { nTempRange = 0; break; }
								}
						// Types 0, 3 and 8 reach the building only if their strike hit no monster,
						// since a hit zeroed nTempRange.
						if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 8)
							if(nTempRange != 0)
							{
								if(nCastleEnergy[1] > 0)
									if(m_sChar[i].x + nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
									{
										SetDmg(20,nTempDmg);
										if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
										else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
									}
							}
						// Types 2 and 6 hit the building as well as any monsters, because their
						// range is never zeroed.
						if(m_sChar[i].idx%9 == 2 || m_sChar[i].idx%9 == 6)
							if(nCastleEnergy[1] > 0)
								if(m_sChar[i].x + nTempRange/2 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
								{
									SetDmg(20,nTempDmg);
									if(m_sChar[i].idx%9 == 0 || m_sChar[i].idx%9 == 3 || m_sChar[i].idx%9 == 6) PlaySound(32,false);
									else if(m_sChar[i].idx%9 == 2) PlaySound(33,false);
								}
					}
				}
			}
		// Hero idx 2 heals target[0] once, on spell frame 8, by its atk, and hp is capped at that
		// ally's maxhp.
		if(m_sHero.exist && m_sHero.idx == 2 && m_sHero.magic && m_sHero.magicani == 8)
		{
			if(m_sChar[m_sHero.target[0]].exist && m_sChar[m_sHero.target[0]].state != CHAR_STATE.DIE)
			{
				m_sChar[m_sHero.target[0]].hp+=m_sHero.atk;
				if(m_sChar[m_sHero.target[0]].hp > m_sChar[m_sHero.target[0]].maxhp) m_sChar[m_sHero.target[0]].hp = m_sChar[m_sHero.target[0]].maxhp;
			}
		}
		// The skill heal fires on one frame, skilldelay[1]-8, for target slots 1..10; -1 marks an
		// empty slot. Each ally gains five times atk, for example atk 6 gives +30, capped at
		// maxhp.
		if(m_sHero.exist && m_sHero.idx == 2 && m_sHero.skill == 2 && m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-8)
		{
			for(int i=1;i<11;i++)
				if(m_sHero.target[i] != -1 && m_sChar[m_sHero.target[i]].exist && m_sChar[m_sHero.target[i]].state != CHAR_STATE.DIE)
				{
					m_sChar[m_sHero.target[i]].hp+=m_sHero.atk*5;
					if(m_sChar[m_sHero.target[i]].hp > m_sChar[m_sHero.target[i]].maxhp) m_sChar[m_sHero.target[i]].hp = m_sChar[m_sHero.target[i]].maxhp;
					PlaySound(17,false);
				}
		}
		// idx%9==7 allies heal on spell frame 8. A target of 100 means the hero, who gets a fixed
		// 20, capped by HeroInfo maxhp; any other target is an ally slot healed by the caster's
		// atk.
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].idx%9 == 7 && m_sChar[i].magic)
			{
				if(m_sChar[i].magicani == 8)
				{
					if(m_sChar[i].target == 100)
					{
						if(m_sHero.exist && m_sHero.state != CHAR_STATE.DIE)
						{
							m_sHero.hp+=20;
							if(m_sHero.hp > m_sHeroInfo[m_sHero.idx].maxhp) m_sHero.hp = m_sHeroInfo[m_sHero.idx].maxhp;
							PlaySound(20,false);
						}
					}
					else
					{
						if(m_sChar[m_sChar[i].target].exist && m_sChar[m_sChar[i].target].state != CHAR_STATE.DIE)
						{
							m_sChar[m_sChar[i].target].hp+=m_sChar[i].atk;
							if(m_sChar[m_sChar[i].target].hp > m_sChar[m_sChar[i].target].maxhp) m_sChar[m_sChar[i].target].hp = m_sChar[m_sChar[i].target].maxhp;
							PlaySound(20,false);
						}
					}
				}
			}
		// The idx%9==4 caster has three spell phases: a single-target bolt (magickind false, frame
		// 47), a fire burst (true, frame 7), and lingering fire over frames 13..113.
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].idx%9 == 4 && m_sChar[i].magic)
			{
				if(!m_sChar[i].magickind && m_sChar[i].magicani == 47)
				{
					if(m_sMonster[m_sChar[i].target].exist && m_sMonster[m_sChar[i].target].hp > 0)
					{
						m_sMonster[m_sChar[i].target].hp-=m_sChar[i].atk;
						SetDmgAni(2,m_sChar[i].target,m_sChar[i].atk);
					}
				}
				else if(m_sChar[i].magickind && m_sChar[i].magicani == 7)
				{
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(CheckRectX(m_sChar[i].tx,iEffFire[1].getWidth()/6,m_sMonster[j].x,m_sMonster[j].stdsize))
								if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y <= PtoD(400))
								{
									m_sMonster[j].hp-=m_sChar[i].atk;
									m_sMonster[j].fire = true;
									m_sMonster[j].hitani = 0;
									SetDmgAni(2,j,m_sChar[i].atk);
								}
					// Half of the band width (width/12) is added to tx to find the burst's right
					// edge for the building test.
					if(nCastleEnergy[1] > 0)
						if(m_sChar[i].tx + iEffFire[1].getWidth()/12 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
							SetDmg(20,m_sChar[i].atk);
				}
				else if(m_sChar[i].magickind && 13 <= m_sChar[i].magicani && m_sChar[i].magicani <= 113)
				{
					// Lingering fire counts contact frames per monster in firecnt and takes 1 hp
					// on every fifth, so 100 frames of contact cost 20 hp.
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(CheckRectX(m_sChar[i].tx,iEffFire[2].getWidth()/4,m_sMonster[j].x,m_sMonster[j].stdsize))
								if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y < PtoD(400))
								{
									m_sMonster[j].firecnt++;
									if(m_sMonster[j].firecnt >= 5)
									{
										m_sMonster[j].hp--;
										m_sMonster[j].fire = true;
										m_sMonster[j].hitani = 0;
										m_sMonster[j].firecnt = 0;
										SetDmgAni(2,j,1);
									}
								}
					if(nCastleEnergy[1] > 0)
						if(m_sChar[i].tx + iEffFire[2].getWidth()/8 >= PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/3+PtoD(60))
						{
							// The building has no per-object counter, so one shared nMonBDFireCnt
							// ticks for it instead.
							nMonBDFireCnt++;
							if(nMonBDFireCnt >= 5)
							{
								SetDmg(20,1);
								nMonBDFireCnt = 0;
							}		
						}
				}
			}
		// Chooses the frames on which a player or item missile deals damage. 100..199 deal it
		// every frame except 101/111, which deal it only at ani 0. Then 200 at ani 196, 300 once
		// ani > 0, 400 at ani 1 or from 7 on, 401 once ani > 0, 403 at 12, and 407 at 0.
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist)
				if((100 <= m_sMissile[i].idx && m_sMissile[i].idx < 200 && m_sMissile[i].idx != 101 && m_sMissile[i].idx != 111) || 
					(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) && m_sMissile[i].ani == 0 || 
					m_sMissile[i].idx == 200 && m_sMissile[i].ani == 196 || 
					m_sMissile[i].idx == 300 && m_sMissile[i].ani > 0 || 
					m_sMissile[i].idx == 400 && (m_sMissile[i].ani == 1 || m_sMissile[i].ani >= 7) || 
					m_sMissile[i].idx == 401 && m_sMissile[i].ani > 0 || 
					m_sMissile[i].idx == 403 && m_sMissile[i].ani == 12 || 
					m_sMissile[i].idx == 407 && m_sMissile[i].ani == 0)
				{
					int nTempDmg = 0;
					// Ally missiles take the owning unit type's base atk plus its level-up bonus.
					// Missile 120 truncates half the hero's atk (atk 15 gives 7), and 407 keeps 0
					// because it only picks a target.
					if(m_sMissile[i].idx == 100) nTempDmg = m_sCharInfo[1].atk+m_sLvup[1].atk;
					else if(m_sMissile[i].idx == 110) nTempDmg = m_sCharInfo[10].atk+m_sLvup[10].atk;
					else if(m_sMissile[i].idx == 101) nTempDmg = m_sCharInfo[5].atk+m_sLvup[5].atk;
					else if(m_sMissile[i].idx == 111) nTempDmg = m_sCharInfo[14].atk+m_sLvup[14].atk;
					else if(m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) nTempDmg = m_sHero.atk;
					else if(m_sMissile[i].idx == 120) nTempDmg = (int)(m_sHero.atk*0.5);
					else if(m_sMissile[i].idx == 200) nTempDmg = 20;
					else if(m_sMissile[i].idx == 300) nTempDmg = 50;
					else if(m_sMissile[i].idx == 400) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					else if(m_sMissile[i].idx == 401) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					else if(m_sMissile[i].idx == 403) nTempDmg = nItemDmg[m_sMissile[i].idx-400];
					// Most missile boxes are shifted up by half their height; 200 is shifted down
					// by the same amount.
					int nTempY = m_sMissile[i].stdsizey/2;
					if(m_sMissile[i].idx == 200) nTempY = -m_sMissile[i].stdsizey/2;
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
						{
							int nTempHeight;
							// Monster height comes from whichever image table matches its idx
							// range, as for the fields above.
							if(m_sMonster[j].idx <= 4) nTempHeight = iMonster[m_sMonster[j].kind][m_sMonster[j].idx][m_sMonster[j].stdimg].getHeight();
							else if(5 <= m_sMonster[j].idx && m_sMonster[j].idx <= 10) nTempHeight = iMonster2[m_sMonster[j].idx-5][m_sMonster[j].stdimg].getHeight();
							else nTempHeight = iBoss[m_sMonster[j].stdimg].getHeight();
							// exist is checked again inside the loop because a missile can be
							// removed part-way through, such as 130 after its tenth hit.
							if(m_sMissile[i].exist && CheckRect(m_sMissile[i].x,m_sMissile[i].y-nTempY,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
																m_sMonster[j].x,m_sMonster[j].y-nTempHeight/2,m_sMonster[j].stdsize,nTempHeight))
							{
								// From frame 7, missiles 300 and 400 act as lingering fire in the
								// ground lane, costing 1 hp every fifth contact frame instead of
								// their full damage.
								if((m_sMissile[i].idx == 300 || m_sMissile[i].idx == 400) && m_sMissile[i].ani >= 7)
								{
									if(PtoD(380) <= m_sMonster[j].y && m_sMonster[j].y < PtoD(400))
									{
										m_sMonster[j].firecnt++;
										if(m_sMonster[j].firecnt >= 5)
										{
											m_sMonster[j].hp--;
											m_sMonster[j].fire = true;
											m_sMonster[j].hitani = 0;
											m_sMonster[j].firecnt = 0;
											SetDmgAni(2,j,1);
										}
									}
								}
								else
								{
									if(m_sMissile[i].idx == 407)
									{
										// 407 only records the first overlapping monster; the slow
										// is applied later, in the item pass.
										m_sMissile[i].target = j;
										break;
									}
									else
									{
										m_sMonster[j].hp -= nTempDmg;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,nTempDmg);
										if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 110 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) PlaySound(35,false);
										else if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) PlaySound(37,false);
										else if(m_sMissile[i].idx == 120) PlaySound(37,false);
										// 130 passes through enemies and is removed after 10 hits,
										// counted over monsters and the building together.
										if(m_sMissile[i].idx == 130) 
										{ 
											m_sMissile[i].cnt++; 
											if(m_sMissile[i].cnt >= 10) m_sMissile[i].exist = false; 
										} 
										else if(m_sMissile[i].idx == 401) m_sMonster[j].icy = 60;
										else if(m_sMissile[i].idx == 403) m_sMonster[j].thunder = 80;
										// 101/111 move to ani 1, so the selection above skips them
										// on later frames. 100, 102 and 110 vanish on their first
										// hit; break ends the monster scan for them.
										if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) m_sMissile[i].ani = 1;
										else if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 110)
										{
											m_sMissile[i].exist = false;
											break;
										}
									}
								}
							}
						}
					// The building's hit box is width/3 - PtoD(60) wide and as tall as the image,
					// placed from PtoD(436), and it is tested only if the missile survived the
					// monster scan.
					if(m_sMissile[i].exist && nCastleEnergy[1] > 0)
						if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-nTempY,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
									PtoD(nStageSize[nBGIdx])-iMonsterBuilding[0].getWidth()/6+PtoD(30),PtoD(436)-iMonsterBuilding[0].getHeight()/2,
									iMonsterBuilding[0].getWidth()/3-PtoD(60),iMonsterBuilding[0].getHeight()))
						{
							if((m_sMissile[i].idx == 300 || m_sMissile[i].idx == 400) && m_sMissile[i].ani >= 7)
							{
								nMonBDFireCnt++;
								if(nMonBDFireCnt >= 5)
								{
									SetDmg(20,1);
									nMonBDFireCnt = 0;
								}
							}
							else
							{
								SetDmg(20,nTempDmg);
								// A direct hit restarts the building's fire-tick count.
								nMonBDFireCnt = 0;
								if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 110 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 130) PlaySound(35,false);
								else if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) PlaySound(37,false);
								else if(m_sMissile[i].idx == 120) PlaySound(37,false);
								if(m_sMissile[i].idx == 130) 
								{ 
									m_sMissile[i].cnt++; 
									if(m_sMissile[i].cnt >= 10) m_sMissile[i].exist = false; 
								}
								if(m_sMissile[i].idx == 101 || m_sMissile[i].idx == 111) m_sMissile[i].ani = 1;
								else if(m_sMissile[i].idx == 100 || m_sMissile[i].idx == 102 || m_sMissile[i].idx == 110) m_sMissile[i].exist = false;
							}
						}
				}
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist && m_sMissile[i].idx == 406)
			{
				// Healing item 406: at ani 0 it targets the last overlapping ally in slot order,
				// because the loop does not break. At ani 5 it heals every ally within 5 of that
				// target's x by nItemDmg[6], capped at maxhp.
				if(m_sMissile[i].ani == 0)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
											m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
								m_sMissile[i].target = j;
				}
				else if(m_sMissile[i].ani == 5)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(m_sChar[m_sMissile[i].target].x-5 <= m_sChar[j].x && m_sChar[j].x <= m_sChar[m_sMissile[i].target].x+5)
							{
								m_sChar[j].hp+=nItemDmg[m_sMissile[i].idx-400];
								if(m_sChar[j].hp > m_sChar[j].maxhp) m_sChar[j].hp = m_sChar[j].maxhp;
							}
				}
			}
			else if(m_sMissile[i].exist && m_sMissile[i].idx == 407)
			{
				// At ani 2, 407 sets slow to 40 for every live monster within 5 of its chosen
				// target's x.
				if(m_sMissile[i].ani == 2)
					for(int j=0;j<100;j++)
						if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
							if(m_sMonster[m_sMissile[i].target].x-5 <= m_sMonster[j].x && m_sMonster[j].x <= m_sMonster[m_sMissile[i].target].x+5)
								m_sMonster[j].slow = 40;
			}
			else if(m_sMissile[i].exist && m_sMissile[i].idx == 408)
			{
				// 408 targets only melee-type allies (idx%9 of 0, 2, 3, 6 or 8), and at ani 2
				// gives each such ally near the target a powerup of 200, which adds 10 to melee
				// damage above.
				if(m_sMissile[i].ani == 0)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
							if(m_sChar[j].idx%9 == 0 || m_sChar[j].idx%9 == 2 || m_sChar[j].idx%9 == 3 || m_sChar[j].idx%9 == 6 || m_sChar[j].idx%9 == 8)
								if(CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
												m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
									m_sMissile[i].target = j;
				}
				else if(m_sMissile[i].ani == 2)
				{
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist)
							if(m_sChar[j].idx%9 == 0 || m_sChar[j].idx%9 == 2 || m_sChar[j].idx%9 == 3 || m_sChar[j].idx%9 == 6 || m_sChar[j].idx%9 == 8)
								if(m_sChar[m_sMissile[i].target].x-5 <= m_sChar[j].x && m_sChar[j].x <= m_sChar[m_sMissile[i].target].x+5)
									m_sChar[j].powerup = 200;
				}
			}
		for(int i=0;i<100;i++)
			if(m_sTrap[i].exist)
			{
				switch(m_sTrap[i].idx)
				{
					// Trap 0 removes a non-boss monster (idx <= 5) within 5 of its x. Setting
					// exist false skips the death pass, so such kills give no money.
					case 0:
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
								if(m_sMonster[j].idx <= 5)
									if(m_sTrap[i].x-5 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+5)
									{
										m_sMonster[j].hp = 0;
										m_sMonster[j].exist = false;
										m_sTrap[i].ani = 5;
										PlaySound(23,false);
									}
						break;
					case 100:
					case 102:
					case 104:
						// Grab traps store their victim in target: 100..199 is monster slot
						// target-100, and 0..99 is an ally slot, handled in the later trap pass.
						// On the grab frame the victim is removed and target reset to -1.
						if(100 <= m_sTrap[i].target && m_sTrap[i].target < 200)
							if((m_sTrap[i].idx == 100 && m_sTrap[i].ani == 2) ||
								(m_sTrap[i].idx == 102 && m_sTrap[i].ani == 3) ||
								(m_sTrap[i].idx == 104 && m_sTrap[i].ani == 2))
							{
								m_sMonster[m_sTrap[i].target-100].hp = 0;
								m_sMonster[m_sTrap[i].target-100].exist = false;
								m_sTrap[i].target = -1;
							}
						break;
					case 101:
					case 103:
						// Area traps raise a per-monster trapcnt on each frame of overlap; every
						// twentieth frame costs 5 hp.
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist)
							{
								if(CheckRect(m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
								{
									m_sMonster[j].trapcnt++;
									if(m_sMonster[j].trapcnt >= 20)
									{
										m_sMonster[j].hp -= 5;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,5);
										m_sMonster[j].trapcnt = 0;
									}
								}
							}
						break;
					case 200:
						for(int j=0;j<100;j++)
							if(m_sMonster[j].exist && m_sMonster[j].hp > 0)
								if(m_sMonster[j].idx <= 5)
									if(m_sTrap[i].ani == 1)
										if(m_sTrap[i].x-50 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+50)
										{
											m_sMonster[j].hp = 0;
											m_sMonster[j].exist = false;
											m_sTrap[i].ani = 2;
											PlaySound(23,false);
										}
						break;
					case 201:
						// Trap 201 is armed by any slot's x within ±25 (exist is not checked
						// here). At ani 2 it deals 20 to every overlapping monster on each frame
						// it stays there.
						if(m_sTrap[i].ani == 0)
							for(int j=0;j<100;j++)
								if(m_sTrap[i].x-25 <= m_sMonster[j].x && m_sMonster[j].x < m_sTrap[i].x+25)
								{
									m_sTrap[i].ani = 1;
									break;
								}
						if(m_sTrap[i].ani == 2)
							for(int j=0;j<100;j++)
								if(m_sMonster[j].exist)
								{
									if(CheckRect(m_sMonster[j].x,m_sMonster[j].y,m_sMonster[j].stdsize,20,m_sTrap[i].x,m_sTrap[i].y-m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
									{
										m_sMonster[j].hp -= 20;
										m_sMonster[j].hit = true;
										m_sMonster[j].hitani = 0;
										SetDmgAni(2,j,20);
									}
								}
						break;
				}
			}
		for(int i=0;i<100;i++)
			if(m_sMonster[i].exist && m_sMonster[i].icy == 0)
			{
				if(m_sMonster[i].state == MONSTER_STATE.ATTACK)
				{
					// The frame on which a monster's ATTACK lands depends on its idx, and for idx
					// 13 also on magickind.
					if(((m_sMonster[i].idx == 0 || m_sMonster[i].idx == 2) && m_sMonster[i].ani == 2) ||
						(m_sMonster[i].idx == 11 && m_sMonster[i].ani == 5) ||
						(m_sMonster[i].idx == 12 && m_sMonster[i].ani == 3) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 0 && m_sMonster[i].ani == 2) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 1 && m_sMonster[i].ani == 3) ||
						(m_sMonster[i].idx == 13 && m_sMonster[i].magickind == 2 && m_sMonster[i].ani == 4))
					{
						int nTempRange = m_sMonster[i].stdsize;
						int nTempDmg = m_sMonster[i].atk;
						// idx 13 adds 10 per magickind level: atk 30 at magickind 2 deals 50.
						if(m_sMonster[i].idx == 13) nTempDmg+=m_sMonster[i].magickind*10;
						for(int j=0;j<100;j++)
							if(m_sChar[j].exist && m_sChar[j].hp > 0 && m_sMonster[i].x > m_sChar[j].x)
								if(CheckRect(m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20,m_sChar[j].x,m_sChar[j].y,m_sChar[j].stdsize,20))
									if(!(m_sChar[j].idx%9 == 7 && m_sChar[j].special == 1 && m_sChar[j].y < PtoD(480)-PtoD(100)+m_sChar[j].randY))
									{
										if(m_sMonster[i].idx == 0) PlaySound(32,false);
										else if(m_sMonster[i].idx == 2) PlaySound(33,false);
										else if(m_sMonster[i].idx == 11) PlaySound(33,false);
										else if(m_sMonster[i].idx == 12) PlaySound(32,false);
										else if(m_sMonster[i].idx == 13) PlaySound(37,false);
										m_sChar[j].hp -= nTempDmg;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,nTempDmg);
										// idx 0, 12 and 13 hit a single ally and stop; the others
										// hit every ally in reach, then the hero and the portal.
										if(m_sMonster[i].idx == 0 || m_sMonster[i].idx == 12 || m_sMonster[i].idx == 13)
										{
											nTempRange = 0;
											break;
										}
									}
						if(nTempRange != 0)
							if(m_sHero.exist && m_sHero.hp > 0 && m_sMonster[i].x > m_sHero.x)
								if(CheckRect(m_sMonster[i].x,m_sMonster[i].y,m_sMonster[i].stdsize,20,m_sHero.x,m_sHero.y,m_sHero.stdsize,20))
								{
									// idx 0 marks its strike used on the hero, so it cannot also
									// hit the portal.
									if(m_sMonster[i].idx == 0) nTempRange = 0;
									if(m_sMonster[i].idx == 0) PlaySound(32,false);
									else if(m_sMonster[i].idx == 2) PlaySound(33,false);
									else if(m_sMonster[i].idx == 11) PlaySound(33,false);
									else if(m_sMonster[i].idx == 12) PlaySound(32,false);
									else if(m_sMonster[i].idx == 13) PlaySound(37,false);
									m_sHero.hp -= nTempDmg;
									m_sHero.hit = true;
									m_sHero.hitani = 0;
									SetDmgAni(0,0,nTempDmg);
								}
						if(nTempRange != 0)
							if(nCastleEnergy[0] > 0)
								if(m_sMonster[i].x-nTempRange/2 <= PtoD(242)+iPortal[0].getWidth()/3)
								{
									SetDmg(10,nTempDmg);
									if(m_sMonster[i].idx == 0) PlaySound(32,false);
									else if(m_sMonster[i].idx == 2) PlaySound(33,false);
									else if(m_sMonster[i].idx == 11) PlaySound(33,false);
									else if(m_sMonster[i].idx == 12) PlaySound(32,false);
									else if(m_sMonster[i].idx == 13) PlaySound(37,false);
								}
					}
				}
			}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp > 0)
				if(!(m_sChar[i].idx%9 == 7 && m_sChar[i].special == 1 && m_sChar[i].y < PtoD(480)-PtoD(100)+m_sChar[i].randY))
					if(m_sChar[i].icy == 2)
					{
						m_sChar[i].hp-=30;
						SetDmgAni(1,i,30);
					}
		if(m_sHero.exist && m_sHero.hp > 0)
			if(m_sHero.icy == 2)
			{
				m_sHero.hp-=30;
				SetDmgAni(0,100,30);
			}
		for(int i=0;i<100;i++)
			if(m_sMissile[i].exist && m_sMissile[i].idx < 100)
			{
				// Selects the frames on which monster missiles (idx < 100) deal damage: 50..59 at
				// ani 2, 60 at ani 1, and every frame for idx below 50 or above 60.
				if((50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60 && m_sMissile[i].ani == 2) ||
					(m_sMissile[i].idx == 60 && m_sMissile[i].ani == 1) || 
					m_sMissile[i].idx < 50 || m_sMissile[i].idx > 60)
				{
					int nTempDmg = 0;
					// Below 50, idx%10 picks the MonInfo base and idx/10 adds a bonus. For
					// example, idx 31 gives MonInfo[1].atk + 10, and idx 45 gives only the +15
					// bonus, because the base stays 0.
					if(m_sMissile[i].idx < 50) 
					{ 
						if(m_sMissile[i].idx%10 == 0) nTempDmg = m_sMonInfo[2].atk; 
						else if(m_sMissile[i].idx%10 == 1) nTempDmg = m_sMonInfo[1].atk; 
						else if(m_sMissile[i].idx%10 == 2) nTempDmg = m_sMonInfo[5].atk; 
						switch(m_sMissile[i].idx/10) 
						{ 
							case 1: nTempDmg+=3; break; 
							case 2: nTempDmg+=5; break; 
							case 3: nTempDmg+=10; break; 
							case 4: nTempDmg+=15; break; 
							default: break; 
						}
					}
					else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) nTempDmg = m_sMonInfo[m_sMissile[i].idx-50+6].atk;
					else if(m_sMissile[i].idx == 60) nTempDmg = m_sMonInfo[12].atk;
					else if(m_sMissile[i].idx == 70) nTempDmg = m_sMonInfo[14].atk;
					else if(m_sMissile[i].idx == 80) nTempDmg = m_sMonInfo[15].atk;
					else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani <= 5) nTempDmg = 50;
					for(int j=0;j<100;j++)
						if(m_sChar[j].exist && m_sChar[j].hp > 0)
						{
							if(m_sMissile[i].exist && CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
								m_sChar[j].x,m_sChar[j].y-iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()/2,m_sChar[j].stdsize,iChar[m_sChar[j].idx][m_sChar[j].stdimg].getHeight()))
								if(!(m_sChar[j].idx%9 == 7 && m_sChar[j].special == 1 && m_sChar[j].y < PtoD(480)-PtoD(100)+m_sChar[j].randY))
								{
									if(m_sMissile[i].idx < 50) 
									{ 
										if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
										else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
										else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
									}
									else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
									// 71 sets light to 80 on ani 2 and deals no damage.
									if(m_sMissile[i].idx == 71) { if(m_sMissile[i].ani == 2) m_sChar[j].light = 80; }
									else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6)
									{
										m_sChar[j].firecnt++;
										if(m_sChar[j].firecnt >= 5)
										{
											m_sChar[j].firecnt = 0;
											m_sChar[j].hp -= 10;
											m_sChar[j].hit = true;
											m_sChar[j].hitani = 0;
											SetDmgAni(1,j,10);
										}
									}
									else
									{
										// Missiles with idx below 50 and idx%10 == 0 also set
										// poison to 100. All idx below 50 vanish on their first
										// hit; the rest pass through every ally they touch.
										if(m_sMissile[i].idx < 50 && m_sMissile[i].idx%10 == 0) m_sChar[j].poison = 100;
										m_sChar[j].hp -= nTempDmg;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,nTempDmg);
										if(m_sMissile[i].idx < 50)
										{
											m_sMissile[i].exist = false;
											break;
										}
									}
								}
						}
					// The hero is tested after the allies. The portal branch is an else, so a
					// missile touching the hero does not also hit the portal on that frame; 71
					// never damages the portal.
					if(m_sMissile[i].exist && m_sHero.exist && m_sHero.hp > 0 &&
						CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
							m_sHero.x,m_sHero.y-iHero[m_sHero.stdimg].getHeight()/2,m_sHero.stdsize,iHero[m_sHero.stdimg].getHeight()))
					{
						if(m_sMissile[i].idx < 50) 
						{ 
							if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
							else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
							else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
						}
						else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
						if(m_sMissile[i].idx == 71) { if(m_sMissile[i].ani == 2) { m_sHero.light = 80; } }
						else if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6)
						{
							m_sHero.firecnt++;
							if(m_sHero.firecnt >= 5)
							{
								m_sHero.firecnt = 0;
								m_sHero.hp -= 10;
								m_sHero.hit = true;
								m_sHero.hitani = 0;
								SetDmgAni(0,0,10);
							}
						}
						else
						{
							if(m_sMissile[i].idx < 50 && m_sMissile[i].idx%10 == 0) m_sHero.poison = 100;
							m_sHero.hp -= nTempDmg;
							m_sHero.hit = true;
							m_sHero.hitani = 0;
							SetDmgAni(0,0,nTempDmg);
							if(m_sMissile[i].idx < 50) m_sMissile[i].exist = false;
						}
					}
					else if(m_sMissile[i].exist && m_sMissile[i].idx != 71 && nCastleEnergy[0] > 0 &&
						CheckRect(m_sMissile[i].x,m_sMissile[i].y-m_sMissile[i].stdsizey/2,m_sMissile[i].stdsizex,m_sMissile[i].stdsizey,
									PtoD(242)+iPortal[0].getWidth()/6,PtoD(480)-PtoD(40)-iPortal[0].getHeight()/2,iPortal[0].getWidth()/3,iPortal[0].getHeight()))
					{
						if(m_sMissile[i].idx < 50) 
						{ 
							if(m_sMissile[i].idx%10 == 0) PlaySound(38,false); 
							else if(m_sMissile[i].idx%10 == 1) PlaySound(35,false); 
							else if(m_sMissile[i].idx%10 == 2) PlaySound(40,false); 
						}
						else if(50 <= m_sMissile[i].idx && m_sMissile[i].idx < 60) { if(m_sMissile[i].idx%10 <= 2) PlaySound(37,false); else PlaySound(25,false); }
						// Fire from 81 ticks the portal through nPortalFireCnt, 10 damage on every
						// fifth contact frame.
						if(m_sMissile[i].idx == 81 && m_sMissile[i].ani >= 6) 
						{ 
							nPortalFireCnt++; 
							if(nPortalFireCnt >= 5) 
							{ 
								SetDmg(10,10); 
								nPortalFireCnt = 0; 
							} 
						}
						else SetDmg(10,nTempDmg);
						if(m_sMissile[i].idx < 50) m_sMissile[i].exist = false;
					}
				}
			}
		for(int i=0;i<100;i++)
			if(m_sTrap[i].exist)
			{
				switch(m_sTrap[i].idx)
				{
					case 100:
					case 102:
					case 104:
						// Grab traps holding an ally slot (0..99) remove that ally on the grab
						// frame, with no death sound or nResultCnt increase.
						if(m_sTrap[i].target >= 0 && m_sTrap[i].target < 100)
							if((m_sTrap[i].idx == 100 && m_sTrap[i].ani == 2) ||
								(m_sTrap[i].idx == 102 && m_sTrap[i].ani == 3) ||
								(m_sTrap[i].idx == 104 && m_sTrap[i].ani == 2))
							{
								m_sChar[m_sTrap[i].target].hp = 0;
								m_sChar[m_sTrap[i].target].exist = false;
								m_sTrap[i].target = -1;
							}
						break;
					case 101:
					case 103:
						// The area traps count contact frames for the hero and each ally on their
						// own trapcnt: 5 damage per 20 frames.
						if(m_sHero.exist)
							if(CheckRect(m_sHero.x,m_sHero.y,m_sHero.stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
							{
								m_sHero.trapcnt++;
								if(m_sHero.trapcnt >= 20)
								{
									m_sHero.hp -= 5;
									m_sHero.hit = true;
									m_sHero.hitani = 0;
									SetDmgAni(0,0,5);
									m_sHero.trapcnt = 0;
								}
							}
						for(int j=0;j<100;j++)
							if(m_sChar[j].exist)
							{
								if(CheckRect(m_sChar[j].x,m_sChar[j].y,m_sChar[j].stdsize,20,m_sTrap[i].x+m_sTrap[i].stdsizex/2,m_sTrap[i].y+m_sTrap[i].stdsizey/2,m_sTrap[i].stdsizex,m_sTrap[i].stdsizey))
								{
									m_sChar[j].trapcnt++;
									if(m_sChar[j].trapcnt >= 20)
									{
										m_sChar[j].hp -= 5;
										m_sChar[j].hit = true;
										m_sChar[j].hitani = 0;
										SetDmgAni(1,j,5);
										m_sChar[j].trapcnt = 0;
									}
								}
							}
						break;
				}
			}
		if(m_sHero.exist && m_sHero.hp > 0)
		{
			if(m_sHero.poison > 0)
				if(m_sHero.poison%5 == 3)
				{
					m_sHero.hp-=3;
					SetDmgAni(0,0,3);
				}
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp > 0)
				if(m_sChar[i].poison > 0)
					if(m_sChar[i].poison%5 == 3)
					{
						m_sChar[i].hp-=3;
						SetDmgAni(1,i,3);
					}
		// Death is applied here, after all damage, so units that fell this frame still acted. The
		// sound table is indexed by hero idx, which must be 0..2.
		if(m_sHero.exist && m_sHero.hp <= 0 && m_sHero.state != CHAR_STATE.DIE)
		{
			int nTempList[] = { 59, 60, 63 };
			PlaySound(nTempList[m_sHero.idx],false);
			m_sHero.state = CHAR_STATE.DIE;
			m_sHero.ani = 0;
		}
		for(int i=0;i<100;i++)
			if(m_sChar[i].exist && m_sChar[i].hp <= 0 && m_sChar[i].state != CHAR_STATE.DIE)
			{
				// One sound per idx%9 type; each ally death also raises nResultCnt for the score.
				int nTempList[] = { 59, 60, 59, 60, 63, 64, 60, 63, 29 };
				PlaySound(nTempList[m_sChar[i].idx%9],false);
				m_sChar[i].state = CHAR_STATE.DIE;
				m_sChar[i].ani = 0;
				nResultCnt++;
				if(m_sChar[i].idx%9 == 8 && m_sChar[i].special == 1) m_sChar[i].degree = 200;
			}
		// Monsters already at hp <= 0 wait here while frozen, and die once icy returns to 0.
		for(int i=0;i<100;i++)
			if(m_sMonster[i].exist && m_sMonster[i].hp <= 0 && m_sMonster[i].state != MONSTER_STATE.DIE && m_sMonster[i].icy == 0)
			{
				int nTempList[] = { 58, 57, 61, 62, 56, 64, 11, 53, 49, 13, 13, 61, 58, 60, 56, 59 };
				PlaySound(nTempList[m_sMonster[i].idx],false);
				m_sMonster[i].state = MONSTER_STATE.DIE;
				m_sMonster[i].ani = 0;
				// Reward = base × (kind+1) × 0.3, truncated: idx 3 at kind 1 gives 100×2×0.3 = 60.
				// idx must be 0..15 to fit both tables.
				int nTempMoney[] = { 50, 60, 70, 100, 40, 200, 500, 500, 500, 500, 500, 5000, 10000, 20000, 40000, 100000 };
				SetMoney((int)(nTempMoney[m_sMonster[i].idx]*(m_sMonster[i].kind+1)*0.3f));
				// With UPDATE_VER on, regular monsters (idx <= 5) and bosses (idx >= 11) drop a
				// coin when nextInt(200) is below 20, one chance in ten.
				if(MainActivity.UPDATE_VER && (m_sMonster[i].idx <= 5 || m_sMonster[i].idx >= 11))
					if(rand.nextInt(200) < 20)
						SetCoin(m_sMonster[i].x);
				switch(m_sMonster[i].idx)
				{
					case 6: PlaySound(11,false); break;
					case 7: PlaySound(53,false); break;
					case 8: PlaySound(49,false); break;
					case 9:
					case 10: PlaySound(13,false); break;
				}
			}
		// The loss is checked first, so if both energies run out on the same frame, the lose popup
		// wins. Each check also waits for its die animation counter to be 0.
		if(nCastleEnergy[0] <= 0 && nPortalDieAni == 0 && !bPopup) 
		{
			SetPopup(POPUP_STATE.RESULT_LOSE); 
			PlaySound(47,false);
		}
		else if(nCastleEnergy[1] <= 0 && nMonBDDieAni == 0 && !bPopup)
		{
			SetPopup(POPUP_STATE.RESULT_WIN);
			nResult = 0; 
			// Score example: a 75 s win with 12 allies lost gives 20 + 20 = 40.
			nResultTime[1] = System.currentTimeMillis()-nResultTime[0];
			if(nResultTime[1] <= 60000) nResult = 30;
			else if(60000 < nResultTime[1] && nResultTime[1] <= 120000) nResult = 20;
			else nResult = 10;
			if(nResultCnt <= 10) nResult += 30;
			else if(10 < nResultCnt && nResultCnt <= 20) nResult += 20;
			else nResult += 10;
			nResultExp = 0;
			if(nWorldFocus <= 10)
			{
				if(nMissionClear[nWorldFocus-1][nNowMission] < 3)
				{
					// nResult in (50,60] gives i=0 and 100 exp; (40,50] gives 95, down to (0,20]
					// with 80. Each full 10 hero levels takes 5 off, so 40 at level 23 gives 90-10
					// = 80. Exp is only given while the mission has fewer than 3 stars.
					int nTempScore[] = { 60, 50, 40, 30, 20, 0 };
					for(int i=0;i<5;i++)
						if(nTempScore[i+1] < nResult && nResult <= nTempScore[i])
						{
							nResultExp = 100-i*5-(m_sHero.lv/10)*5;
							break;
						}
				}
				// Stars come from (nResult-1)/20+1: 20 gives 1, 21..40 give 2, 41..60 give 3; the
				// stored value only ever rises.
				if(nMissionClear[nWorldFocus-1][nNowMission] < (nResult-1)/20+1)
					nMissionClear[nWorldFocus-1][nNowMission] = (nResult-1)/20+1;
				// Reaching 3 stars opens the bonus mission, unless the bonus mission is already
				// cleared.
				if(nMissionClear[nWorldFocus-1][nNowMission] == 3 && nBonusMissionClear[nWorldFocus-1][nNowMission] == 0)
					bBonusMissionOpen[nWorldFocus-1][nNowMission] = true;
			}
			else
			{
				// Worlds above 10 keep one clear level per world and give exp only while it is
				// below 2, using the same bands and formula as above.
				if(nWorldClear[nWorldFocus-1] < 2)
				{
					int nTempScore[] = { 60, 50, 40, 30, 20, 0 };
					for(int i=0;i<5;i++)
						if(nTempScore[i+1] < nResult && nResult <= nTempScore[i])
						{
							nResultExp = 100-i*5-(m_sHero.lv/10)*5;
							break;
						}
				}
				if(nWorldClear[nWorldFocus-1] < (nResult-1)/20+1)
					nWorldClear[nWorldFocus-1] = (nResult-1)/20+1;
			}
			PlaySound(46,false);
		}
	}

	// ====================================================================
	/*
	 * Tracks one battle's shared state and draws its heads-up display: the energy of the portal and
	 * the monster building, money, action points (AP), slot cooldowns and the queue of monsters being
	 * made. SetDmg lowers a building's energy, queues a floating damage number through SetDmgAni, and
	 * sets the hit, half-damage and death animation values. MoveUI advances the per-frame counters (AP
	 * gain, slot cooldowns, tutorial blink), and DrawUI reads those same fields to draw bars, the
	 * minimap, the queue, the timer and the hero buttons. LoadUI must run before drawing, because iUI
	 * and iPopup are read by fixed index; DestroyUI releases them.
	 */
	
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
		DestroyImage(aboutBitmap);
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
			if(nAp >= SpecialAP && nTutoState[6] == 0) { 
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

	// ====================================================================
	/*
	 * Draws the battle slot bar and runs the modal popups of the game view: their opening, their touch
	 * handling and their per-frame animation. SetPopup chooses a POPUP_STATE, raises bPopup and resets
	 * the counters that state uses. Each frame, MovePopup advances those counters and PopupKeyCheck
	 * reads the pending touch in nTouch. PopupKeyCheck may change ePopState, close the popup, save
	 * data or call SetGameState. The result popups wait until MovePopup has pushed nResultAni past 15
	 * before they accept a tap.
	 */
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

	// ====================================================================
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
	/**
	 * The popup code here reads only fields of this view and writes none of them, so every index and
	 * counter it uses must already hold a valid value when DrawPopup runs.
	 */
	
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
				// The message-only cases up to CANNOT_BUY only choose str in the current
				// language. The shared DrawCutStr after the switch does the drawing.
				case CANNOT_SET:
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
				
				case NO_HERO:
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
				
				case NO_EQUIP:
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
				
				case NO_HIDDEN:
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
				
				case NOT_ENOUGHT_MONEY:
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
				
				// Like the other message cases, this only fills str.
				case SLOT_EMPTY:
				{
					if(nLanguage == 0)	
						str = "적재가 되어 있지 않습니다.";
					else if(nLanguage == 1)
						str = "Nothing is loaded.";
					else if(nLanguage == 2)
						str = "積もっていないです";	
					else
						str = "没有装载";	
				}
				break;
				
				case SLOT_FULL:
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

				case CANNOT_USE:
				{
					if(nLanguage == 0)	
						str = "아직 사용할 수 없는 기능입니다.";
					else if(nLanguage == 1)
						str = "This feature can't be used yet.";
					else if(nLanguage == 2)
						str = "まだ使うことができない機能です";	
					else
						str = "目前无法使用的功能";	
				}
				break;

				case NOT_YET_UNIT:
				{
					if(nLanguage == 0)	
						str = "현재 개발중인 유닛입니다.";
					else if(nLanguage == 1)
						str = "This unit is still in development.";
					else if(nLanguage == 2)
						str = "現在開発中のユニットです";	
					else
						str = "目前开发中的Unit";	
				}
				break;
				
				case NO_GAMEDATA:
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
				
				case CANNOT_BUY:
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
				case CASH_BUY:
				{
					if(nLanguage == 0)	
					{
						String[] cTempStr = new String[]{
								"25000G가 충전되었습니다.", "100000G가 충전되었습니다.",
								"영웅 부활서 5개를 구매하셨습니다. ",
								"AP 회복 포션 5개를 구매하셨습니다.",
								"HP 회복 포션 5개를 구매하셨습니다.",
								"폭격을 구매하셨습니다.",
								"먹구름을 구매하셨습니다. *게임 진행 중 드래그하여 움직일 수 있습니다.",
								"대포가 강화되었습니다.",
								"영웅이 초기화되었습니다."
								};
						str = cTempStr[nSetFocus];
					}
					else if(nLanguage == 1)
					{
						String[] cTempStr = new String[]{
								"Bought 25000Gold.", "Bought 100000Gold.",
								"Bought hero resurrection.",
								"Bought AP potion.",
								"Bought HP potion.",
								"Bought Bombing.",
								"Bought Dark cloud. Can check out during play.",
								"Cannon's POWER, BUILD Level increased.",
								"Can reselect hero."
								};
						str = cTempStr[nSetFocus];
					}
					else if(nLanguage == 2)
					{
						String[] cTempStr = new String[]{
								"25,000ゴールドを購入しました。", "100,000ゴールドを購入しました。",
								"英雄復活書を購入しました。",
								"APポーションを購入しました。",
								"HPポーションを購入しました。",
								"爆撃を購入しました。",
								"黒雲を購入しました。",
								"大砲のレベルが上昇しました。",
								"英雄を再選択することができます。"};
						str = cTempStr[nSetFocus];
					}
					else
					{
						String[] cTempStr = new String[]{
								"您购买了25,000金子。", "您购买了100,000金子。",
								"您购买了英雄复活书。",
								"您购买了AP点。",
								"您购买了HP点。",
								"您购买了炮击。",
								"您购买了乌云。您可以在游戏中确认。",
								"大炮的POWER、BUILD已升级。",
								"您可以重新选择英雄。请确认英雄标。"};
						str = cTempStr[nSetFocus];
					}
				}
				break;
				
				// Draws its own three lines starting 150 left of centre, plus two labels and a
				// cursor. The cursor spacing differs by language to match the labels: Korean uses
				// 300 + focus * 100 for labels at 350 and 450, and the others use 280 + focus *
				// 125 for labels at 340 and 460.
				case FREE:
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
				
				case NOGIFT:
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
				case GETGIFT:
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

				case NETERROR:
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
				
				case BONUS_ONE:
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
				case BONUS_CLOSE:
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
				case BONUS_NOMORE:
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
				
				// Mission briefing text only. BONUS_EX2 and BONUS_EX3 below follow
				// the same layout, with two or three lines at y 210, 230 and 250.
				case BONUS_EX1:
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

				case BONUS_EX2:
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
				
				case BONUS_EX3:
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
				case CONFIG:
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
					case MENU2:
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
					case REBIRTH_NOMONEY:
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

	// ====================================================================
	/*
	 * Keeps the player's progress and settings for the game surface, and saves them as comma-separated
	 * text in app-private files: settings, main progress, cash items, the story flag and the
	 * cartoon-view states. Progress checks grade the focused world, move tutorial steps forward,
	 * unlock soldiers and open deploy slots. Each load method reads tokens by position with a running
	 * index, so every save and load pair must keep the same field order. LoadGameData also reads the
	 * second game file and the cartoon file after the main one. The cash shop reacts to the touch
	 * stored in nTouch, using nCashDepth to track which screen is showing.
	 */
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
			while (fis.read(data) > 0) {
			}
			fis.close();
			String[] out = new String(data).split(",");

			// When the file is missing or empty the current settings stay as they are.
			nVolume = Integer.parseInt(out[i++]);
			bVib = Boolean.parseBoolean(out[i++]);

			// The language field is optional, so a file holding only the first two fields still
			// loads.
			if (i < out.length)
				nLanguage = Integer.parseInt(out[i++]);

		} catch (IOException | NumberFormatException e) {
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
			while (fis.read(data) > 0) {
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

			if (nVer < out.length)
				bStoryOpen = Boolean.parseBoolean(out[nVer++]);

		} catch (IOException | NumberFormatException e) {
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
			while (fis.read(data) > 0) {
			}
			fis.close();
			String[] out = new String(data).split(",");
			for (i = 0; i < nCashItem.length; i++) {
				nCashItem[i] = Integer.parseInt(out[nVer++]);
			}
		} catch (IOException | NumberFormatException e) {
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
			while (fis.read(data) > 0) {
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
			while (fis.read(data) > 0) {
			}
			fis.close();
			String[] out = new String(data).split(",");

			nbCash = Integer.parseInt(out[nVer++]);
			nCash = Integer.parseInt(out[nVer++]);

			for (i = 0; i < 5; i++)
				nCashItem[i] = Integer.parseInt(out[nVer++]);
		} catch (IOException | NumberFormatException e) {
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
			while (fis.read(data) > 0) {
			}
			fis.close();

			String[] out = new String(data).split(",");

			for (i = 0; i < nCartoonView.length; i++)
				nCartoonView[i] = Integer.parseInt(out[nVer++]);
		} catch (IOException | NumberFormatException e) {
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
								MainActivity.bStoryOpenCash = false;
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

								MainActivity.bStoryOpenCash = false;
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

	// ====================================================================
	// ////////////////////////////캐시/////////////////////////////////
	// 캐시화면
	public void DrawCash() {
		int i, j;

		// 배경
		for (i = 0; i < PtoD(800) / iCash[1].getWidth() + 1; i++)
			for (j = 0; j < PtoD(480) / iCash[1].getHeight() + 1; j++)
				DrawImage(i * iCash[1].getWidth(), j * iCash[1].getHeight(),
						iCash[1], 100, 0, 0);
		DrawImage(PtoD(552), PtoD(2), iCash[0], 100, 0, 0);

		// 보유 캐시수
		DrawImgPointNum(PtoD(585), PtoD(8), 12, iUI[24], nCash, 7, -9, 0, 11);

		// 판매창 테두리
		DrawCutImage2(PtoD(92), PtoD(36), iCash[8].getWidth() / 3,
				iCash[8].getHeight() / 3, iCash[8], 0, 0, 100, 0, 0);
		DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6, PtoD(36),
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
				iCash[8].getWidth() / 3 * 2, 0, 100, 0, 0);
		DrawCutImage2(PtoD(92), PtoD(36) + iCash[8].getHeight() / 3 * 4,
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8], 0,
				iCash[8].getHeight() / 3 * 2, 100, 0, 0);
		DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6,
				PtoD(36) + iCash[8].getHeight() / 3 * 4,
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
				iCash[8].getWidth() / 3 * 2, iCash[8].getHeight() / 3 * 2, 100,
				0, 0);
		for (i = 0; i < 5; i++) {
			DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
					PtoD(36), iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3, iCash[8],
					iCash[8].getWidth() / 3, 0, 100, 0, 0);
			DrawCutImage2(
					PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
					PtoD(36) + iCash[8].getHeight() / 3 * 4,
					iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3,
					iCash[8],
					iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3 * 2,
					100, 0, 0);
		}
		for (i = 0; i < 3; i++) {
			DrawCutImage2(PtoD(92), PtoD(36) + iCash[8].getHeight() / 3
					* (i + 1), iCash[8].getWidth() / 3, iCash[8].getHeight() / 3,
					iCash[8], 0, iCash[8].getHeight() / 3, 100, 0, 0);
			DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6,
					PtoD(36) + iCash[8].getHeight() / 3 * (i + 1),
					iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
					iCash[8].getWidth() / 3 * 2, iCash[8].getHeight() / 3, 100,
					0, 0);
		}
		for (i = 0; i < 5; i++)
			for (j = 0; j < 3; j++)
				DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
						PtoD(36) + iCash[8].getHeight() / 3 * (j + 1),
						iCash[8].getWidth() / 3, iCash[8].getHeight() / 3,
						iCash[8], iCash[8].getWidth() / 3,
						iCash[8].getHeight() / 3, 100, 0, 0);

		// 헤더
		DrawImage(PtoD(155), PtoD(23), iCash[10], 100, 0, 0);
		DrawImage(PtoD(240), PtoD(42), iCash[11], 100, 0, 0);

		// 닫기버튼
		DrawImage(PtoD(649), PtoD(45), iCash[4], 100, 0, 0);

		// 종류
		int[] nTempX = new int[4];
		nTempX[0] = 151;
		nTempX[1] = 433;
		nTempX[2] = 151;
		nTempX[3] = 433;
		int[] nTempY = new int[4];
		nTempY[0] = 121;
		nTempY[1] = 121;
		nTempY[2] = 236;
		nTempY[3] = 236;
		for (i = 0; i < 4; i++)
			DrawCutImage(PtoD(nTempX[i]), PtoD(nTempY[i]), 4, iCash[5], i, 100,
					0, 0);

		// 종류선택
		DrawImage(PtoD(nTempX[nCashFocus]), PtoD(nTempY[nCashFocus]), iCash[6],
				100, 0, 0);

		// 가격
		int[] nTempX2 = new int[4];
		nTempX2[0] = 122;
		nTempX2[1] = 406;
		nTempX2[2] = 122;
		nTempX2[3] = 406;
		int[] nTempY2 = new int[4];
		nTempY2[0] = 119;
		nTempY2[1] = 119;
		nTempY2[2] = 244;
		nTempY2[3] = 244;
		for (i = 0; i < 4; i++)
			DrawCutImage(PtoD(nTempX2[i]), PtoD(nTempY2[i]), 4, iCash[12], i,
					100, 0, 0);

		// 구매바
		DrawCutImage(PtoD(109), PtoD(341), 3, iCash[3], 0, 100, 0, 0);
		for (i = 0; i < 21; i++)
			DrawCutImage(PtoD(109) + iCash[3].getWidth() / 3 * (i + 1),
					PtoD(341), 3, iCash[3], 1, 100, 0, 0);
		DrawCutImage(PtoD(109) + iCash[3].getWidth() / 3 * 22, PtoD(341), 3,
				iCash[3], 2, 100, 0, 0);

		// 구매 이팩트
		if (nLanguage == 0) {
			DrawStr(PtoD(140), PtoD(400), nCashList[nCashFocus] + " cash 를 ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(320), PtoD(400), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(380), PtoD(400), "할인된 금액", 100, 0, 0, 0, 0, true,
					22);

			DrawStr(PtoD(140), PtoD(430), sPriceList_ko[nCashFocus]
					+ "원에 구매하시겠습니까?", 100, 0, 0, 0, 0, true, 22);
		} else if (nLanguage == 1) {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " CASH ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(280), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(350), PtoD(380), "discount", 100, 0, 0, 0, 0,
					true, 22);

			DrawStr(PtoD(140), PtoD(405), sPriceList_en[nCashFocus]
					+ "元", 100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(140), PtoD(430), "Do you want to buy?", 100, 0, 0, 0,
					0, true, 22);
		} else if (nLanguage == 2) {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " CASH ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(280), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(350), PtoD(380), "セール価格", 100, 0, 0, 0, 0,
					true, 22);

			DrawStr(PtoD(140), PtoD(405), "$" + sPriceList_en[nCashFocus] + "で購買しますか？",
					100, 0, 0, 0, 0, true, 22);
		} else {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " 游戏现金 ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(320), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(390), PtoD(380), "打折的价格", 100, 0, 0, 0, 0, true,
					22);

			DrawStr(PtoD(140), PtoD(405), sPriceList_en[nCashFocus] + "元", 100, 0, 0,
					0, 0, true, 22);
			DrawStr(PtoD(140), PtoD(430), "您想购买吗？", 100, 0, 0, 0, 0, true,
					22);
		}

		DrawImage(PtoD(576), PtoD(363), iCash[2], 100, 0, 0);

		// 구매확인팝업
		if (nCashDepth == 1) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawCutImage(PtoD(231), PtoD(109), 3, iCash[8], 0, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3, PtoD(109), 3,
					iCash[8], 1, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3 * 2, PtoD(109), 3,
					iCash[8], 1, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3 * 3, PtoD(109), 3,
					iCash[8], 2, 100, 0, 0);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus]
						+ " cash'를", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "구입하시겠습니까? ", 100, 0, 0, 0, 1, true,
						18);
				DrawStr(PtoD(400), PtoD(210), sPriceList_ko[nCashFocus]
						+ "원의 정보이용료와 소량의", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(230), "통화료가 부과됩니다.", 100, 0, 0, 0, 1, true,
						18);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus]
						+ " CASH'", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "discount $"
						+ sPriceList_ko[nCashFocus], 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(210), "Do you want to buy?", 100, 0, 0, 0,
						1, true, 18);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus] + " CASHを'", 100, 0,
						0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), sPriceList_ko[nCashFocus]
						+ "情報利用料と少量の", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(210), "通話料が賦課されます", 100, 0, 0, 0, 1,
						true, 18);
			} else {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus] + " cash'", 100, 0,
						0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "您想购买游戏现金吗? ", 100, 0, 0, 0, 1,
						true, 18);
				DrawStr(PtoD(400), PtoD(210), "$" + sPriceList_ko[nCashFocus]
						+ "元的通信使用费和少量的", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(230), "通话费", 100, 0, 0, 0, 1, true, 18);
			}
			DrawCutImage(PtoD(282), PtoD(257), 3, iCash[9], 0, 100, 0, 0);
			DrawCutImage(PtoD(449), PtoD(257), 3, iCash[9], 1, 100, 0, 0);
		}
		// 구매완료팝업
		else if (nCashDepth == 2) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawImage(PtoD(400), PtoD(240), iPopup[1], 100, 0, 1);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(220), nCashList[nCashFocus]
						+ " CASH가 충전되었습니다.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "구매해주셔서 감사합니다.", 100, 0, 0, 0,
						1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "확인", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(220), "Charged " + nCashList[nCashFocus]
						+ " CASH.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "Thank you for buying.", 100, 0, 0,
						0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "OK", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(220), nCashList[nCashFocus]
						+ "CASHがチャージされました.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "ご購入ありがとうございます。", 100, 0, 0,
						0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "確認", 100, 0, 0, 0, 1, false, 20);
			} else {
				DrawStr(PtoD(400), PtoD(220), "已充值" + nCashList[nCashFocus]
						+ " CASH.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "谢谢惠顾。", 100, 0, 0, 0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "确认", 100, 0, 0, 0, 1, false, 20);
			}
		}
		// 구매불가팝업
		else if (nCashDepth == 3) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawImage(PtoD(400), PtoD(240), iPopup[1], 100, 0, 1);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(220), "보유 캐시가 너무 많아", 100, 0, 0, 0, 1,
						false, 20);
				DrawStr(PtoD(400), PtoD(250), "더이상 구매할 수 없습니다.", 100, 0, 0, 0, 1,
						false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "확인", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(220), "There are too many CASH.", 100,
						0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "Can't buy anymore.", 100, 0, 0, 0,
						1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "Ok", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(220), "保有したキャッシュがあまりにも多くて", 100, 0,
						0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "これ以上購入することができません.", 100, 0,
						0, 0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "はい", 100, 0, 0, 0, 1, false, 20);
			} else {
				DrawStr(PtoD(400), PtoD(220), "已有的游戏现金太多", 100, 0, 0, 0, 1,
						false, 20);
				DrawStr(PtoD(400), PtoD(250), "不能再购买", 100, 0, 0, 0, 1,
						false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "确认", 100, 0, 0, 0, 1, false, 20);
			}
		}
	}

	// 데이터처리(구매)
	public void SetCash() {
		nCashDepth = 2;
		nCash += nCashList[nCashFocus];
		SaveCashData();
	}

	public void GiftCash(int ret) {
		if (ret <= 0)
			return;

		LoadCashData();
		nCash += ret;
		SaveCashData();
		getGift = "" + ret;
	}

	public void SetFadeIO(boolean io) {
		if (!io)
			nFadeIO = 1;
		else
			nFadeIO = 2;
		nFadeIOAni = 0;
	} // 켜기

	public boolean MoveFadeIO(int cut) {
		boolean bTemp = false;
		if (nFadeIO > 0) {
			nFadeIOAni++;
			if (nFadeIOAni > cut)
				nFadeIO = 0;
			else
				bTemp = true;
		}
		return bTemp;
	} // 이동

	public void DrawFadeIO(int cut) {
		int nTempDiv = 100 / cut;
		if (nFadeIO == 1)
			DrawRect(0, 0, fWidth, fHeight, nTempDiv * nFadeIOAni, 0, 0, 0, true);
		else
			DrawRect(0, 0, fWidth, fHeight, 100 - (nFadeIOAni * nTempDiv), 0, 0, 0,
					true);
	} // 그려주기

	// ====================================================================
	/*
	 * Draws the battle scene's shadows and start countdown, and sets the back-to-front drawing order
	 * of soldiers, monsters and the hero. SetDrawOrder fills nDrawOrderIdx with encoded entity codes
	 * sorted by a ground Y, and DrawChars then walks that list, so SetDrawOrder must run before it.
	 * The countdown uses LoadCount, then MoveCount and DrawCount on the shared nCountAni counter.
	 * MoveCount frees the images and opens tutorial or bonus popups once the counter passes 17.
	 * CheckFlyAtk switches a shooting high-level soldier into flight, one soldier per call.
	 */
    // 그림자 그리기
    public void DrawShadow() {
        int nTempIdx = 0;

        //주인공
        if (m_sHero.exist == true) {

            {
                // The hero uses shadow frame 1 unless its idx is 0, which gets frame 2, the frame
                // giant soldiers use.
                nTempIdx = 1;

                if (m_sHero.idx == 0) {
                    nTempIdx = 2;
                }

                DrawCutImage(m_sHero.x + nMapX, m_sHero.y, 3, iShadow, nTempIdx, 100, 0, 1);

            }

        }

        //개체
        for (int i = 0; i < 100; i++) {
            nTempIdx = 0;

            if (m_sChar[i].exist == true) {

                {
                    nTempIdx = 0;

                    // The shadow frame follows the soldier type idx % 9. Type 5, or type 8 once
                    // special is 1, takes frame 2. Type 8 with special 0 takes frame 1, and every
                    // other type takes frame 0. For example, idx 17 gives 17 % 9 = 8, so its frame
                    // depends on special.
                    if (((m_sChar[i].idx % 9) == 5) ||
                            (((m_sChar[i].idx % 9) == 8) && (m_sChar[i].special == 1)))// 거대
                    {
                        nTempIdx = 2;
                    } else if (((m_sChar[i].idx % 9) == 8) && (m_sChar[i].special == 0))// 척후병(날기 전)
                    {
                        nTempIdx = 1;
                    }

                    //발판보다 위에 있으면 그림자는 발판 위에 그림
                    int tmpDrawY = PtoD(480) - PtoD(100) + m_sChar[i].randY;
                    // A soldier whose y is above its platform line (smaller y) gets its shadow
                    // pinned to that line, randY included, so a raised unit keeps its shadow on
                    // the ground. Otherwise the shadow follows y.
                    if (m_sChar[i].y < tmpDrawY) {
                        DrawCutImage(m_sChar[i].x + nMapX, PtoD(480) - PtoD(100) + m_sChar[i].randY, 3, iShadow, nTempIdx, 100, 0, 1);
                    } else {
                        DrawCutImage(m_sChar[i].x + nMapX, m_sChar[i].y, 3, iShadow, nTempIdx, 100, 0, 1);
                    }
                }
            }
        }

        //몬스터
        for (int i = 0; i < 100; i++) {
            nTempIdx = 0;

            if (m_sMonster[i].exist == true) {

                {
                    nTempIdx = 0;

                    // Monster idx 5, 9, 10, 11 and 15 use frame 2, idx 6, 7, 12, 13 and 14 use
                    // frame 1, and every other idx uses frame 0.
                    if (((m_sMonster[i].idx == 11) || (m_sMonster[i].idx == 15) ||
                            (m_sMonster[i].idx == 9) || (m_sMonster[i].idx == 10) || (m_sMonster[i].idx == 5))) {
                        nTempIdx = 2;

                    } else if (((m_sMonster[i].idx == 12) || (m_sMonster[i].idx == 13) || (m_sMonster[i].idx == 14) || (m_sMonster[i].idx == 6) || (m_sMonster[i].idx == 7))) {
                        nTempIdx = 1;
                    }

                    int tmpDrawY = m_sMonster[i].y;
                    //6~10번 몬스터는 맵 하단에 그림자
                    if (m_sMonster[i].idx > 5 && m_sMonster[i].idx < 11) {
                        tmpDrawY = PtoD(480) - PtoD(110);
                    }
                    DrawCutImage(m_sMonster[i].x + nMapX, tmpDrawY, 3, iShadow, nTempIdx, 100, 0, 1);
                }

            }
        }
    }

    //fly_atk에 대한 처리
    public boolean CheckFlyAtk() {
        for (int i = 0; i < 100; i++) {
            if (m_sChar[i].exist == true) {
                // Only a shooting soldier whose type level in nSoldierLv is at least 5 qualifies.
                // Special 0 means it has not yet taken off.
                if ((m_sChar[i].state == CHAR_STATE.SHOOT) && (nSoldierLv[m_sChar[i].idx] >= 5)) {
                    if (m_sChar[i].special == 0) // 스킬 처음 사용
                    {
                        m_sChar[i].flyatk = false;  // 대기중..
                        m_sChar[i].special = 1;     // 날자.

                        // The take-off point is saved in spX/spY and the animation restarts from
                        // frame 0 before the sound plays.
                        m_sChar[i].spX = m_sChar[i].x;
                        m_sChar[i].spY = m_sChar[i].y;
                        m_sChar[i].ani = 0;

                        int sel_sound = 0;
                        int[] tempList = {0, 1, 2, 3, 4, 1, 5, 4, 6};

                        // The sound is chosen by soldier type: idx 17 gives 17 % 9 = 8, so
                        // tempList[8] = 6 is played.
                        sel_sound = tempList[(m_sChar[i].idx % 9)];

                        PlaySound(sel_sound, false);

                        // The method returns at the first soldier it switches, so other qualifying
                        // soldiers wait for later calls. A false result means no soldier changed.
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // 시작 카운트다운 로드
    public void LoadCount() {
        iCount[0] = getImage("start_count1");
        iCount[1] = getImage("start_count2");
        // The default second image is loaded first and only then swapped, which is why the
        // replaced bitmap is released through DestroyImage.
        if (nLanguage == 3) {
            // 중국어 전용 이미지로 교체
            DestroyImage(iCount[1]);
            iCount[1] = getImage("start_count2_ch");
        }
    }

    // 시작 카운트다운 제거
    public void DestroyCount() {
        DestroyImage(iCount[0]);
        DestroyImage(iCount[1]);
    }

    // 시작 카운트다운 이동
    public void MoveCount() {
        nCountAni++;
        // Past tick 17 the countdown is over and both images are released.
        if (nCountAni > 17) {
            DestroyCount();

            // Slot 5 is set to 1 so the stage-start tutorial opens only the first time. Slot 7
            // equal to 1 opens the tutorial popup every time this branch runs.
            if (nTutoState[5] == 0) {
                nTutoState[5] = 1; // 스테이지 시작 튜토리얼 보여줌
                SetPopup(POPUP_STATE.TUTO);
            }

            if (nTutoState[7] == 1) {
                SetPopup(POPUP_STATE.TUTO);
            }

            if (eGameState == GAME_STATE.BONUS) {
                // In a bonus stage the explanation popup matches nBonusGameIdx 0 to 2. Other
                // values open nothing.
                switch (nBonusGameIdx) {
                    case 0:
                        SetPopup(POPUP_STATE.BONUS_EX1);
                        break;
                    case 1:
                        SetPopup(POPUP_STATE.BONUS_EX2);
                        break;
                    case 2:
                        SetPopup(POPUP_STATE.BONUS_EX3);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 시작 카운트다운 그리기
    public void DrawCount() {
        int nTempAlpha;
        int nTempRatio;

        // Ticks 1 to 12 show frames of iCount[0] in groups of four. The expression 2 - (n-1)/4
        // gives frame 2 for ticks 1-4, frame 1 for 5-8 and frame 0 for 9-12. The first tick of
        // each group (1, 5, 9) draws at ratio 200 and alpha 30, and the rest at 100 and 100.
        if (1 <= nCountAni && nCountAni <= 12) {
            nTempAlpha = 100;
            nTempRatio = 100;
            if ((nCountAni - 1) % 4 == 0) {
                nTempAlpha = 30;
                nTempRatio = 200;
            } else if ((nCountAni - 1) % 4 == 0) {
                nTempAlpha = 60;
                nTempRatio = 300;
            }
            DrawResizeImage(fCWidth, fCHeight, 3, iCount[0], 2 - (nCountAni - 1) / 4, nTempRatio, nTempAlpha, 0, 1);
        } else if (13 <= nCountAni && nCountAni <= 17) {
            nTempAlpha = 100;
            nTempRatio = 100;
            // Ticks 13 to 17 show iCount[1]. Tick 13 draws at ratio 180 and alpha 30, tick 14 at
            // 150 and 60, and ticks 15 to 17 at 100 and 100.
            if (nCountAni == 13) {
                nTempAlpha = 30;
                nTempRatio = 180;
            } else if (nCountAni == 14) {
                nTempAlpha = 60;
                nTempRatio = 150;
            }
            DrawResizeImage(fCWidth, fCHeight, 1, iCount[1], 0, nTempRatio, nTempAlpha, 0, 1);
        }
    }

    /**
     * Fills free slots with codes: soldier i as i, monster i as i + 100, and the hero as 200. A
     * value of -1 marks an empty slot, which DrawChars skips.
     */
    void SetDrawOrder() {
        for (int i = 0; i < nDrawOrderIdx.length; i++) {
            nDrawOrderIdx[i] = -1;
        }

        for (int i = 0; i < m_sChar.length; i++) {
            if (m_sChar[i].exist == true) {
                for (int j = 0; j < nDrawOrderIdx.length; j++) {
                    if (nDrawOrderIdx[j] == -1) {
                        nDrawOrderIdx[j] = i;

                        //발판 높이 기준
                        int tmpDrawY = PtoD(480) - PtoD(100) + m_sChar[i].randY;
                        nDrawOrderY[j] = tmpDrawY;

                        break;
                    }
                }
            }
        }

        for (int i = 0; i < m_sMonster.length; i++) {
            if (m_sMonster[i].exist == true) {
                for (int j = 0; j < nDrawOrderIdx.length; j++) {
                    if (nDrawOrderIdx[j] == -1) {
                        nDrawOrderIdx[j] = i + 100;
                        nDrawOrderY[j] = m_sMonster[i].y;

                        break;
                    }
                }
            }
        }

        if (m_sHero.exist) {
            for (int j = 0; j < nDrawOrderIdx.length; j++) {
                if (nDrawOrderIdx[j] == -1) {
                    nDrawOrderIdx[j] = 200;
                    nDrawOrderY[j] = m_sHero.y;

                    break;
                }
            }
        }

        // 정렬
        for (int i = 200; i >= 1; i--) {
            for (int j = 0; j < i; j++) {
                if (nDrawOrderY[j] > nDrawOrderY[j + 1]) {
                    int temp = nDrawOrderY[j];
                    nDrawOrderY[j] = nDrawOrderY[j + 1];
                    nDrawOrderY[j + 1] = temp;

                    temp = nDrawOrderIdx[j];
                    nDrawOrderIdx[j] = nDrawOrderIdx[j + 1];
                    nDrawOrderIdx[j + 1] = temp;
                }
            }
        }
    }

    /**
     * Decodes each code from SetDrawOrder back into a soldier, monster or hero draw call. Codes
     * outside 0 to 200, such as -1, draw nothing.
     */
    void DrawChars() {
        for (int i = 0; i < nDrawOrderIdx.length; i++) {
            if (nDrawOrderIdx[i] >= 0 && nDrawOrderIdx[i] < 100) {
                DrawChar(nDrawOrderIdx[i]);
            } else if (100 <= nDrawOrderIdx[i] && nDrawOrderIdx[i] < 200) {
                DrawMonster(nDrawOrderIdx[i] - 100);
            } else if (nDrawOrderIdx[i] == 200) {
                DrawHero();
            }
        }
    }

	// ====================================================================
	/*
	 * Renders the game's layered sprite effects and runs its sound, vibration and localized cartoon
	 * screens on a SurfaceView. Each draw pass reads the shared hero, character, monster and missile
	 * arrays and turns per-entity timers (skillfrm, magicani, ani, slow, icy) into an image, a frame
	 * and an alpha, shifted by nMapX. Sound and vibration state is static, so one loaded set of clips
	 * serves every instance. LoadSound must run before any PlaySound call, and SetcCartoon must run
	 * before DrawCartoon.
	 */
	/**
	 * Draws under-sprite effects in a fixed order: hero skill and heal glows, then slow and ice
	 * markers, then each character's state and magic effects, then hero heal targets, then monster
	 * auras. Effects drawn later in this method overlap earlier ones.
	 */
	void DrawGroundEff()
	{
		// Indexed by hero idx; only the idx 2 branches read it, and they get 0.
		int nTempPosY[] = {4, 0, 0};

		if (m_sHero.exist)
		{

			if (m_sHero.idx == 0)
			{
				// Assuming skillfrm counts toward skilldelay D: the flash is drawn at half alpha
				// at D-3 and full alpha from D-10 to D-4.
				if (m_sHero.skillfrm[0] > 0)
				{
					if (m_sHero.skillfrm[0] == m_sHeroInfo[m_sHero.idx].skilldelay[0]-3)
					{
						DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(30), iEffHeroSkill[2], 50, 0, 8);
					}
					else if (m_sHero.skillfrm[0] >= m_sHeroInfo[0].skilldelay[0]-10 && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-4)
					{
						DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(30), iEffHeroSkill[2], 100, 0, 8);
					}

					if (m_sHero.skillfrm[0] >= m_sHeroInfo[0].skilldelay[0]-5 && m_sHero.skillfrm[0] <= m_sHeroInfo[0].skilldelay[0]-3)
					{
						// The frame is D-3-skillfrm, so skillfrm D-5, D-4, D-3 picks frames 2, 1,
						// 0 of the 3-frame strip.
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(40), 3, iEffHeroSkill[4], m_sHeroInfo[m_sHero.idx].skilldelay[0]-3 - m_sHero.skillfrm[0], 100, 0, 8);
					}
				}
			}
			else if (m_sHero.idx == 2)
			{
				// The heal glow fades in and out: magicani 0 and 6 to 7 draw at 50, and 1 to 5
				// draw at 100.
				if (m_sHero.magic && m_sHero.magicani >= 0 && m_sHero.magicani <= 7)
				{

					int nTempAlpha = 50;
					if (m_sHero.magicani >= 1 && m_sHero.magicani <= 5)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}

				if (m_sHero.skill == 1 && m_sHero.skillfrm[0] >= m_sHeroInfo[2].skilldelay[0]-6 && m_sHero.skillfrm[0] <= m_sHeroInfo[2].skilldelay[0]-1)
				{
					int nTempAlpha = 50;
					if (m_sHero.skillfrm[0] >= m_sHeroInfo[2].skilldelay[0]-5 && m_sHero.skillfrm[0] <= m_sHeroInfo[2].skilldelay[0]-2)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}

				if (m_sHero.skill == 2 && m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-7 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]+0)
				{
					int nTempAlpha = 50;
					if (m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-5 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]-1)
					{
						nTempAlpha = 100;
					}
					DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(nTempPosY[m_sHero.idx]) + PtoD(20), iEffHeroHeal[0], nTempAlpha, m_sHero.dir, 8);
				}
			}

			if (m_sHero.slow > 0)
			{
				int nTempAlpha = 100;

				if (m_sHero.slow == 60)
				{
					nTempAlpha = 50;
				}

				// slow%3 cycles the 3 frames, for example slow 59 gives frame 2. The first tick at
				// 60 draws at half alpha.
				DrawCutImage(nMapX + m_sHero.x, m_sHero.y, 3, iEffBomb[6], m_sHero.slow%3, nTempAlpha, 0, 1);
			}

			if (m_sHero.icy > 0)
			{
				if (m_sHero.icy <= 60 && m_sHero.icy >= 52)
				{
					if (m_sHero.icy == 60 || m_sHero.icy == 53)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
					}
					else if (m_sHero.icy == 52)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
					}
					else if (m_sHero.icy == 58 || m_sHero.icy == 57)
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
					}
					else
					{
						DrawCutImage(nMapX + m_sHero.x, m_sHero.y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
					}
				}
			}
		}

		int i;
		for (i = 0; i < m_sChar.length; i++)
		{
			if (m_sChar[i].exist)
			{
				if (m_sChar[i].slow > 0)
				{
					int nTempAlpha = 100;

					if (m_sChar[i].slow == 60)
					{
						nTempAlpha = 50;
					}

					DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y, 3, iEffBomb[6], m_sChar[i].slow%3, nTempAlpha, 0, 1);
				}

				if (m_sChar[i].icy > 0)
				{
					if (m_sChar[i].icy <= 60 && m_sChar[i].icy >= 52)
					{
						if (m_sChar[i].icy == 60 || m_sChar[i].icy == 53)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
						}
						else if (m_sChar[i].icy == 52)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
						}
						else if (m_sChar[i].icy == 58 || m_sChar[i].icy == 57)
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
						}
						else
						{
							DrawCutImage(nMapX + m_sChar[i].x, m_sChar[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
						}
					}
				}

				switch (m_sChar[i].state)
				{
				case ATTACK:
					// idx%9 groups character ids into nine kinds. Kind 4 gets a magic circle,
					// faint on frames 1 and 4 and solid on 2 and 3.
					if (m_sChar[i].idx%9 == 4)
					{
						if (m_sChar[i].ani == 1 || m_sChar[i].ani == 4)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEffMagic[0], 50, 0, 1);
						}
						else if (m_sChar[i].ani == 2 || m_sChar[i].ani == 3)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEffMagic[0], 100, 0, 1);
						}
					}
					break;
				case SHOOT:
					// The effect shows only once the character is low enough on screen (randY
					// spreads the threshold) and special is 0. It is solid for frames 0 to 2 and
					// half alpha afterward.
					if (m_sChar[i].y >= PtoD(480) - PtoD(100) + m_sChar[i].randY && m_sChar[i].special == 0)
					{
						if (m_sChar[i].ani < 3)
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEff[6], 100, 0, 1);
						}
						else
						{
							DrawImage(nMapX + m_sChar[i].x, m_sChar[i].y, iEff[6], 50, 0, 1);
						}
					}
					break;
				default:
					break;
				}

				if (m_sChar[i].idx%9 == 7)
				{
					if (m_sChar[i].magic && m_sChar[i].magicani >= 5 && m_sChar[i].magicani <= 11)
					{
						int nTempAlpha = 100;
						if (m_sChar[i].magicani == 5)
						{
							nTempAlpha = 50;
						}
						else if (m_sChar[i].magicani == 10)
						{
							nTempAlpha = 60;
						}
						else if (m_sChar[i].magicani == 11)
						{
							nTempAlpha = 30;
						}
						// A target of 100 means the hero. Any other value is taken as an index
						// into m_sChar, so it must be a valid slot.
						if (m_sChar[i].target == 100)
						{
							DrawImage(nMapX + m_sHero.x, m_sHero.y + PtoD(20), iEffHeal[1], nTempAlpha, 0, 8);
						}
						else
						{
							DrawImage(nMapX + m_sChar[m_sChar[i].target].x, m_sChar[m_sChar[i].target].y + PtoD(20), iEffHeal[1], nTempAlpha, 0, 8);
						}
					}
				}

				// Kind 4 with magickind set has a fire-cast burst at its target x (tx) during
				// magicani 11 to 20. DrawFireGround continues the ground fire from frame 13.
				if (m_sChar[i].idx%9 == 4 && m_sChar[i].magic && m_sChar[i].magickind && (m_sChar[i].magicani >= 11 && m_sChar[i].magicani <= 20))
				{
					DrawImage(nMapX + m_sChar[i].tx, m_sChar[i].y + PtoD(10), iEffFire[4], 100, 0, 8);
				}
			}
		}

		// target[0] is the single heal target of hero idx 2, and -1 means none. The glow is half
		// alpha on its first and last frames, 5 and 14.
		if (m_sHero.idx == 2 && m_sHero.magic && m_sHero.target[0] != -1 && m_sHero.magicani >= 5 && m_sHero.magicani <= 14)
		{
			int nTempAlpha = 100;
			if (m_sHero.magicani == 5 || m_sHero.magicani == 14)
			{
				nTempAlpha = 50;
			}

			DrawImage(nMapX + m_sChar[m_sHero.target[0]].x, m_sChar[m_sHero.target[0]].y + PtoD(20), iEffHeroHeal[2], nTempAlpha, 0, 8);
		}
		// The area heal (skill 2) marks up to ten characters held in target[1..10], skipping -1
		// slots. It shows from D-14 to D-5, half alpha at both ends.
		if (m_sHero.idx == 2 && m_sHero.skill == 2 && m_sHero.skillfrm[1] >= m_sHeroInfo[2].skilldelay[1]-14 && m_sHero.skillfrm[1] <= m_sHeroInfo[2].skilldelay[1]-5)
		{
			int nTempAlpha = 100;
			if (m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-14 || m_sHero.skillfrm[1] == m_sHeroInfo[2].skilldelay[1]-5)
			{
				nTempAlpha = 50;
			}

			for (i = 1; i < 11; i++)
			{
				if (m_sHero.target[i] != -1)
				{
					DrawImage(nMapX + m_sChar[m_sHero.target[i]].x, m_sChar[m_sHero.target[i]].y + PtoD(20), iEffHeroHeal[2], nTempAlpha, 0, 8);
				}
			}
		}

		for (i = 0; i < m_sMonster.length; i++)
		{
			if (m_sMonster[i].exist)
			{
				if (m_sMonster[i].slow > 0)
				{
					int nTempAlpha = 100;

					// Monsters start their slow marker at 40, where characters and the hero start
					// at 60. That tick alone draws at half alpha.
					if (m_sMonster[i].slow == 40)
					{
						nTempAlpha = 50;
					}

					DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, 3, iEffBomb[6], m_sMonster[i].slow%3, nTempAlpha, 0, 1);
				}

				if (m_sMonster[i].icy <= 60 && m_sMonster[i].icy >= 52)
				{
					if (m_sMonster[i].icy == 60 || m_sMonster[i].icy == 53)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 50, 0, 8);
					}
					else if (m_sMonster[i].icy == 52)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 30, 0, 8);
					}
					else if (m_sMonster[i].icy == 58 || m_sMonster[i].icy == 57)
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 1, 100, 0, 8);
					}
					else
					{
						DrawCutImage(nMapX + m_sMonster[i].x, m_sMonster[i].y + PtoD(4) + PtoD(20), 2, iEffIce[0], 0, 100, 0, 8);
					}
				}
				
				// Monster 4 reuses the character kind-4 circle. Monster 11 and monsters 12 to 15
				// draw the boss aura during SKILL, and monster 14 also draws it during ATTACK. The
				// frame ranges that give full alpha differ per boss.
				if (m_sMonster[i].idx == 4)
				{
					if (m_sMonster[i].state == MONSTER_STATE.ATTACK)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 4)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffMagic[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani == 2 || m_sMonster[i].ani == 3)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffMagic[0], 100, 0, 1);
						}
					}
				}
				else if (m_sMonster[i].idx == 11)
				{
					if (m_sMonster[i].state == MONSTER_STATE.SKILL)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 5)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani >= 2 && m_sMonster[i].ani <= 4)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 100, 0, 1);
						}
					}
				}
				else if (m_sMonster[i].idx >= 12 && m_sMonster[i].idx <= 15)
				{
					if ((m_sMonster[i].idx == 14 && m_sMonster[i].state == MONSTER_STATE.ATTACK) || m_sMonster[i].state == MONSTER_STATE.SKILL)
					{
						if (m_sMonster[i].ani == 1 || m_sMonster[i].ani == 6)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 50, 0, 1);
						}
						else if (m_sMonster[i].ani >= 2 && m_sMonster[i].ani <= 5)
						{
							DrawImage(nMapX + m_sMonster[i].x, m_sMonster[i].y, iEffBoss[0], 100, 0, 1);
						}
					}
				}
			}
		}
	}


	/**
	 * Draws burning ground for kind-4 fire magic and for some missiles. Both loops read exactly
	 * 100 slots, so m_sChar and m_sMissile must each hold at least 100 entries.
	 */
	public void DrawFireGround()
	{
		int i;
		for (i = 0; i < 100; i++)
		{
			if (m_sChar[i].idx%9 == 4 && m_sChar[i].magic && m_sChar[i].magickind && (m_sChar[i].magicani >= 13 && m_sChar[i].magicani <= 113))
			{
				// The frame is (magicani-12)%4, so magicani 13 gives frame 1 and 16 gives frame 0.
				// The 4-frame loop repeats across the 101 frames from 13 to 113.
				DrawCutImage(nMapX + m_sChar[i].tx, m_sChar[i].y + PtoD(10), 4, iEffFire[2], (m_sChar[i].magicani - 12)%4, 100, 0, 8);
			}
		}

		for (i = 0; i < 100; i++)
		{
			if (m_sMissile[i].exist)
			{
				 // Missile ids 81, 300 and 400 leave fire only after their first frames, past ani
				 // 5, 6 and 6. The y offset of 15 is raw, not PtoD-scaled.
				 if ((m_sMissile[i].idx == 81 && m_sMissile[i].ani > 5) || (m_sMissile[i].idx == 300 && m_sMissile[i].ani > 6) || (m_sMissile[i].idx == 400 && m_sMissile[i].ani > 6))
				 {
					 DrawCutImage(nMapX + m_sMissile[i].x, m_sMissile[i].y - 15, 4, iEffFire[2], m_sMissile[i].ani%4, 100, m_sMissile[i].dir, 8);
				 }
			}
		}
	}

	/**
	 * t of 0 starts an endless buzz, and any other t vibrates once for t milliseconds. Nothing
	 * happens while bVib is off.
	 */
	void PlayVib(int t)
	{
		if (bVib)
		{
			if (t == 0)
			{
				long[] pattern = {1000, 1000};
				// On Android a pattern alternates off and on times, and repeat index 0 restarts
				// it, so this waits 1 s, buzzes 1 s, and repeats until StopVib cancels it.
				vib.vibrate(pattern,0);
			}
			else
			{
				vib.vibrate(t);
			}
		}
	}

	void StopVib()
	{
		vib.cancel();
	}

	public void LoadSound(Context context)
	{
		// The list has 67 entries to match sSound, and its order fixes each sound's index.
		// Inserting or removing one shifts every later index used elsewhere.
		int[] nTempSoundList = 
		{
            R.raw.air_effect_1,		R.raw.air_effect_2,		R.raw.air_effect_3,		R.raw.air_effect_4,
        	R.raw.air_effect_5,		R.raw.air_effect_6,		R.raw.air_effect_7,     R.raw.build_destroy,
        	R.raw.button1,          R.raw.button2,          R.raw.cash,             R.raw.chicken,
        	R.raw.coin,             R.raw.dragon,           R.raw.effect01,         R.raw.effect02,
        	R.raw.effect03,         R.raw.effect04,         R.raw.effect05,         R.raw.effect06,
        	R.raw.effect07,         R.raw.effect08,         R.raw.effect09,         R.raw.effect10,
        	R.raw.effect11,         R.raw.effect12,         R.raw.effect13,         R.raw.effect14,
        	R.raw.effect15,         R.raw.elephant_flight,  R.raw.ex,               R.raw.finish,
        	R.raw.hit01,            R.raw.hit02,            R.raw.hit03,            R.raw.hit04,
            R.raw.hit05,            R.raw.hit06,            R.raw.hit07,            R.raw.hit08,
            R.raw.hit09,            R.raw.hit10,            R.raw.hit11,            R.raw.mission_battle,
            R.raw.mission_bonus,    R.raw.mission_boss,     R.raw.mission_clear,	R.raw.mission_fail,
            R.raw.mission_main,     R.raw.penguin,          R.raw.popup,            R.raw.sinario_enter,
            R.raw.walk,             R.raw.wyvern,           R.raw.opening,          R.raw.daeri_title,
            R.raw.die01,            R.raw.die02,            R.raw.die03,            R.raw.die04,
            R.raw.die05,            R.raw.die06,            R.raw.die07,            R.raw.die08,
            R.raw.die09,			R.raw.coin2,			R.raw.lvup
        };

		for (int i = 0; i < sSound.length; i++)
		{
			sSound[i] = new AudioClip(context, nTempSoundList[i]);
		}
	}

	public static void DestroySound()
	{
		for (int i = 0; i < sSound.length; i++)
		{
			sSound[i].release();
		}
	}

	public static int GetVolume()
	{
		return nVolume;
	}

	/**
	 * Only looping clips are remembered in nSoundIdx. A later looping call replaces the one
	 * RestartSound and StopSound will target.
	 */
	static void PlaySound(int idx, boolean repeat)
	{
		if (repeat)
		{
			nSoundIdx = idx;
			sSound[idx].loop();
		}
		else
		{
			sSound[idx].play();
		}
	}

	void RestartSound()
	{
		if (nSoundIdx != -1)
		{
			sSound[nSoundIdx].loop();
		}
	}

	void StopSound()
	{
		if (nSoundIdx != -1)
		{
			sSound[nSoundIdx].stop();
		}
	}

	static public int GetLanguage()
	{
		return nLanguage;
	}

	static String GetPhoneNumber()
	{
		return strPhoneNumber;
	}

	static String GetPhoneNumber2()
	{
		return strPhoneNumber2;
	}
	
	/**
	 * Language 0 selects the Korean pages, and any other value falls back to English.
	 */
	void SetcCartoon()
	{
		if (nLanguage == 0)
		{
			cCartoon = cCartoon_ko;
		}
		else
		{
			cCartoon = cCartoon_en;
		}
	}

	/**
	 * Clears to white, then draws the page image, the top corner icon, the page's text lines and
	 * the bottom corner icon.
	 */
	void DrawCartoon()
	{
		DrawRect(0, 0, fWidth, fHeight, 100, 255, 255, 255, true);

		DrawCutImage(PtoD(188),PtoD(148),4, iCartoon[0], nCartoonPage, 100, 0, 0);
		DrawImage(fWidth - PtoD(84), PtoD(6), iCartoon[1], 100, 0, 0);

		// Four pages belong to each pair of worlds. For example, nWorldFocus 3 and page 2 give row
		// 3/2*4+2 = 6, since integer division drops the half. Each text line sits 25 units below
		// the previous, starting at 60.
		for (int i = 0; i < cCartoon[nWorldFocus/2 * 4 + nCartoonPage].length; i++)
		{
			DrawStr(fCWidth, PtoD(60 + i * 25), cCartoon[nWorldFocus/2 * 4 + nCartoonPage][i],
				100,
				54,
				54,
				54,
				1,
				false,
				24
			);
		}
		DrawImage(fWidth - PtoD(84), PtoD(474), iCartoon[2], 100, 0, 3);
	}

	// ====================================================================
	/*
	 * Runs three bonus mini-games inside the game view, with a pool of tappable coins and a cash
	 * top-up. InitBonusGame saves the player's cannon, slot and soldier levels and loads a fixed set
	 * for the game that nBonusGameIdx picks. StartBonusGame then resets scores and places traps or
	 * coins. Each frame the Move, Check and Draw methods branch on the same index, and ReturnBonusGame
	 * must run afterwards to restore the saved levels. Score and money build up in nBonusPoint and
	 * nBonusMoney. Spawns and end-of-game delays are paced by nBonusFrm and nBonusCnt, and a result
	 * popup sets nResult.
	 */
	/**
	 * Holds the whole game state as plain fields of the surface view, so every method below reads and
	 * writes them directly.
	 */
    /**
     * Marks every monster-order entry and slot as empty (-1) before filling slots for the chosen
     * game.
     */
    void InitBonusGame() {
        int i;
        for (i = 0; i < nMonOrder.length; i++) nMonOrder[i] = -1;
        for (i = 0; i < nSlotIdx.length; i++) nSlotIdx[i] = -1;

        // Copies 3 cannon levels, 8 slot flags and 18 soldier levels before overwriting them; the
        // temp arrays must be at least that long, and ReturnBonusGame copies them back.
        for (i = 0; i < 3; i++) nTempCannonLv[i] = nCannonLv[i];
        for (i = 0; i < 8; i++) bTempSlotOpen[i] = bSlotOpen[i];
        for (i = 0; i < 18; i++) nTempSoldierLv[i] = nSoldierLv[i];

        nCannonLv[0] = 50;
        nCannonLv[1] = 50;
        nCannonLv[2] = 8;
        for (i = 0; i < 8; i++) {
            bSlotOpen[i] = true;
        }

        // An index other than 0 to 2 leaves all slots empty and soldier levels untouched.
        nBonusGameIdx = nBonusGameList[nWorldFocus - 1][nNowMission];
        switch (nBonusGameIdx) {
            case 0:
                // Game 0 offers units 1, 10 and 4, all soldiers at level 5, matching the units the
                // cannon fires in CheckBonusGame.
                nSlotIdx[0] = 1;
                nSlotIdx[1] = 10;
                nSlotIdx[2] = 4;
                for (i = 0; i < 18; i++) nSoldierLv[i] = 5;
                break;
            case 1:
                nSlotIdx[0] = 0;
                nSlotIdx[1] = 1;
                nSlotIdx[2] = 2;
                nSlotIdx[3] = 3;
                for (i = 0; i < 18; i++) nSoldierLv[i] = 0;
                break;
            // Game 2 keeps the player's own soldier levels because this case does not overwrite
            // them.
            case 2:
                nSlotIdx[0] = 0;
                nSlotIdx[1] = 1;
                nSlotIdx[2] = 2;
                nSlotIdx[3] = 3;
                break;
        }
        // Runs after the levels change so anything derived from them matches the bonus loadout.
        CheckLvup();
    }

    /**
     * Restores only cannon levels, slot flags and soldier levels; slot and monster-order contents
     * stay as the bonus game left them. It is meaningful only after InitBonusGame has filled the
     * temp arrays.
     */
    void ReturnBonusGame() {
        int i;
        for (i = 0; i < 3; i++) nCannonLv[i] = nTempCannonLv[i];
        for (i = 0; i < 8; i++) bSlotOpen[i] = bTempSlotOpen[i];
        for (i = 0; i < 18; i++) nSoldierLv[i] = nTempSoldierLv[i];
    }

    void StartBonusGame() {
        // Clears the counters every per-frame method relies on: nBonusFrm is the frame timer and
        // nBonusCnt the number of spawns so far.
        nBonusPoint = 0;
        nBonusMoney = 0;
        nBonusFrm = 0;
        nBonusCnt = 0;

        switch (nBonusGameIdx) {
            case 0:
                // Trap x is mine x + 25 and traps trigger within 25 of that, so each mine covers
                // [mineX, mineX + 50).
                for (int i = 0; i < nBonusGameMineX.length; i++) SetTrap(201, nBonusGameMineX[i] + 25, 370);
                for (int i = 0; i < nBonusGameGetScore.length; i++) nBonusGameGetScore[i] = 0;
                for (int i = 0; i < nBonusGameCharFrm.length; i++) nBonusGameCharFrm[i] = 0;
                break;

            case 1:
                nAp = 50;
                for (int i = 0; i < nBonusCoin.length; i++) {
                    for (int j = 0; j < nBonusCoin[i].length; j++) {
                        // Value 1 means visible on animation frame 0; MoveBonusGame cycles 1 to 4.
                        nBonusCoin[i][j] = 1;
                    }
                }
                break;

            case 2:
                nAp = 72;
                for (int i = 0; i < nBonusGame2MineX.length; i++) SetTrap(201, nBonusGame2MineX[i] + 25, 370);
                // Game 2 allows one slot only, holding unit 103.
                for (int i = 0; i < nSlotIdx.length; i++) nSlotIdx[i] = -1;
                nSlotIdx[0] = 103;
                break;
        }
        // Both castle energies start at zero in every bonus game.
        nCastleEnergy[0] = 0;
        nCastleEnergy[1] = 0;
        bCannonSPone = true;
    }

    void MoveBonusGame() {
        switch (nBonusGameIdx) {
            case 0:
                for (int i = 0; i < nBonusGameCharFrm.length; i++) {
                    if (nBonusGameCharFrm[i] > 0) {
                        nBonusGameCharFrm[i]--;
                        // A character is removed at the moment its landing-score label runs out, 5
                        // frames after CheckBonus1Land set it.
                        if (nBonusGameCharFrm[i] <= 0) m_sChar[i].exist = false;
                    }
                }
                break;

            case 1:
                for (int i = 0; i < nBonusCoin.length; i++) {
                    for (int j = 0; j < nBonusCoin[i].length; j++) {
                        if (nBonusCoin[i][j] > 0) {
                            // Positive values cycle 1, 2, 3, 4, 1 as the coin spins; negative
                            // values count up from -4 to 0 as the collect effect, and 0 is never
                            // drawn again.
                            if (++nBonusCoin[i][j] > 4) nBonusCoin[i][j] = 1;
                        } else if (nBonusCoin[i][j] < 0) nBonusCoin[i][j]++;
                    }
                }
                break;

            case 2:
                break;
        }
    }

    void DrawBonusGame() {
        switch (nBonusGameIdx) {
            case 0:
                for (int i = 0; i < nBonusGameLandX.length; i++) {
                    // Pad x is in world coordinates, so nMapX is added to scroll it onto the
                    // screen.
                    DrawImage(nMapX + nBonusGameLandX[i], 370, iEff[6], 100, 0, 0);
                    DrawImgNum(nMapX + nBonusGameLandX[i], 410, 14, iUI[23], nBonusGameLandScore[i], 0, 0, false, 0, 100);
                }
                for (int i = 0; i < nBonusGameCharFrm.length; i++) {
                    if (nBonusGameCharFrm[i] > 0) {
                        // Alpha fades with the remaining frames: frame count 5 gives 100, 4 gives
                        // 75, and 1 gives 0.
                        DrawImgNum(nMapX + m_sChar[i].x - 35, m_sChar[i].y - 150, 14, iUI[23], nBonusGameGetScore[i], 0, 0, false, 0, 100 - (5 - nBonusGameCharFrm[i]) * 25);
                    }
                }
                break;

            case 1:
                for (int i = 0; i < nBonusCoin.length; i++) {
                    for (int j = 0; j < nBonusCoin[i].length; j++) {
                        if (nBonusCoin[i][j] > 0) {
                            // Coins sit on a 40-pixel grid starting at world x 400, y 40; frame
                            // value - 1 picks one of 4 cuts.
                            DrawCutImage(i * 40 + 400 + nMapX, j * 40 + 40, 4, iUI[34], nBonusCoin[i][j] - 1, 100, 0, 0);
                        } else if (nBonusCoin[i][j] < 0) {
                            // Value + 4 maps the collect effect -4..-1 onto cuts 0..3.
                            DrawCutImage(i * 40 + 400 + nMapX, j * 40 + 40, 4, iResult[12], nBonusCoin[i][j] + 4, 100, 0, 8);
                        }
                    }
                }
                break;

            case 2:
                break;
        }
    }

    void MoveBonusGameUI() {
        switch (nBonusGameIdx) {
            case 0:
                // Game 0 has no slot input; the cannon fires on its own in CheckBonusGame.
                break;

            case 1:
                MoveSlot();
                break;

            case 2:
                MoveSlot();
                break;
        }
    }

    void DrawBonusGameUI() {
        switch (nBonusGameIdx) {
            case 0:
                DrawImgNum(10, 10, 14, iUI[23], nBonusPoint, 0, 0, false, 0, 100);
                DrawImage(8, PtoD(42), iUI[4], 100, 0, 0);
                DrawImgNum(8 + iUI[4].getWidth() + PtoD(10), PtoD(55), 14, iUI[23], nBonusMoney, 0, 0, false, 0, 100);
                // Countdown to the next shot, 30 - nBonusFrm, shown until all 10 shots have fired.
                if (nBonusCnt < 10) DrawImgNum(nMapX + 155, 150, 14, iUI[23], 30 - nBonusFrm, 0, 0, false, 0, 100);
                break;

            case 1:
                DrawImage(PtoD(68), PtoD(16), iUI[3], 100, 0, 0);
                // The AP bar fills in bands of 20: (nAp - 1) % 20 + 1 sets the fill out of 118
                // pixels and (nAp - 1) / 20 picks one of 5 colour strips. Example: nAp 50 gives
                // fill 10, width 59, strip 2.
                DrawCutImage2(PtoD(71), PtoD(19), PtoD(((nAp - 1) % 20 + 1) * 118 / 20), PtoD(15), iUI[14], iUI[14].getWidth() / 5 * ((nAp - 1) / 20), 0, 100, 0, 0);
                DrawImage(PtoD(10), PtoD(9), iUI[2], 100, 0, 0);
                DrawImgNum(PtoD(110), PtoD(17), 10, iUI[35], nAp, 0, 0, false, 0, 100);
                DrawImage(PtoD(8), PtoD(42), iUI[4], 100, 0, 0);
                DrawImgNum(PtoD(8) + iUI[4].getWidth() + PtoD(10), PtoD(55), 14, iUI[23], nBonusMoney, 0, 0, false, 0, 100);
                DrawSlot();
                break;

            case 2:
                DrawImage(PtoD(68), PtoD(16), iUI[3], 100, 0, 0);
                DrawCutImage2(PtoD(71), PtoD(19), PtoD(((nAp - 1) % 20 + 1) * 118 / 20), PtoD(15), iUI[14], iUI[14].getWidth() / 5 * ((nAp - 1) / 20), 0, 100, 0, 0);
                DrawImage(PtoD(10), PtoD(9), iUI[2], 100, 0, 0);
                DrawImgNum(PtoD(110), PtoD(17), 10, iUI[35], nAp, 0, 0, false, 0, 100);
                DrawImgNum(10, 50, 14, iUI[23], nBonusPoint, 0, 0, false, 0, 100);
                DrawImage(PtoD(8), 80, iUI[4], 100, 0, 0);
                DrawImgNum(PtoD(8) + iUI[4].getWidth() + PtoD(10), 93, 14, iUI[23], nBonusMoney, 0, 0, false, 0, 100);
                // Countdown 40 - nBonusFrm to the next enemy, shown while nBonusCnt is below 7.
                if (nBonusCnt < 7) DrawImgNum(nMapX + 155, 150, 14, iUI[23], 40 - nBonusFrm, 0, 0, false, 0, 100);
                DrawSlot();
                break;
        }

        DrawMiniMap();
        DrawImage(fWidth - PtoD(75), PtoD(10), iUI[15], 100, 0, 0);
    }

    void CheckBonusGame() {
        switch (nBonusGameIdx) {
            case 0:
                if (nBonusCnt < 10) {
                    // A shot fires every 31 frames. Angle comes from the table at nBonusCnt / 2,
                    // minus 50: shots 0 to 3 get -50, 4 and 5 get -30, 6 and 7 get -20, 8 and 9
                    // get -10.
                    if (++nBonusFrm > 30) {
                        nBonusFrm = 0;
                        nCannonDegrees = new int[]{0, 0, 20, 30, 40}[nBonusCnt / 2] - 50;
                        nCannonRealPower = 55;
                        // The unit sequence pairs each slot unit set in InitBonusGame: two of 1,
                        // two of 10, repeated, then two of 4.
                        SetChar(new int[]{1, 1, 10, 10, 1, 1, 10, 10, 4, 4}[nBonusCnt]);
                        nBonusCnt += 1;
                    }
                } else if (nBonusCnt == 10) {
                    // Waits until no unit is still in flight, then 21 more frames, before judging.
                    if (CheckAllLand()) {
                        nBonusFrm++;
                        // The bPopup check keeps the result popup from reopening every frame while
                        // nBonusFrm keeps counting.
                        if (nBonusFrm > 20 && !bPopup) {
                            // Score tiers: below 6000 loses; 6000 to 7499 gives 20, 7500 to 8999
                            // gives 40, 9000 and above gives 60.
                            if (nBonusPoint < 6000) {
                                SetPopup(POPUP_STATE.RESULT_LOSE);
                                PlaySound(47, false);
                            } else {
                                SetPopup(POPUP_STATE.RESULT_WIN);
                                if (nBonusPoint >= 6000 && nBonusPoint < 7500) {
                                    nResult = 20;
                                } else if (nBonusPoint >= 7500 && nBonusPoint < 9000) {
                                    nResult = 40;
                                } else {
                                    nResult = 60;
                                }
                            }
                        }
                    }
                }
                break;

            case 1:
                for (int i = 0; i < m_sChar.length; i++) {
                    if (m_sChar[i].exist && m_sChar[i].state == CHAR_STATE.SHOOT) {
                        for (int j = 0; j < nBonusCoin.length; j++) {
                            for (int k = 0; k < nBonusCoin[j].length; k++) {
                                // The unit's box uses sprite frame 3 and is centred vertically on
                                // y; each coin's box is 35 pixels square, inset 17 from its grid
                                // cell.
                                if (nBonusCoin[j][k] > 0 && CheckRect(m_sChar[i].x, m_sChar[i].y - iChar[m_sChar[i].idx][3].getHeight() / 2, iChar[m_sChar[i].idx][3].getWidth(), iChar[m_sChar[i].idx][3].getHeight(), j * 40 + 400 + 17, k * 40 + 40 + 17, 35, 35)) {
                                    nBonusMoney += 100;
                                    // Setting -4 starts the collect effect and stops the coin
                                    // matching again, since only positive coins are tested.
                                    nBonusCoin[j][k] = -4;
                                    PlaySound(65, false);
                                }
                            }
                        }
                    }
                }

                // The game ends once AP drops below 8 and nothing is flying; money tiers are 3000,
                // 6000 and 9000.
                if (nAp < 8 && CheckAllLand()) {
                    nBonusFrm++;
                    if (nBonusFrm > 20 && !bPopup) {
                        if (nBonusMoney < 3000) {
                            SetPopup(POPUP_STATE.RESULT_LOSE);
                            PlaySound(47, false);
                        } else {
                            SetPopup(POPUP_STATE.RESULT_WIN);
                            if (nBonusMoney >= 3000 && nBonusMoney < 6000) {
                                nResult = 20;
                            } else if (nBonusMoney >= 6000 && nBonusMoney < 9000) {
                                nResult = 40;
                            } else {
                                nResult = 60;
                            }
                        }
                    }
                }
                break;

            case 2:
                if (nBonusCnt < 7) {
                    if (++nBonusFrm > 40) {
                        nBonusFrm = 0;
                        // Post-increment picks the entry for the current count, so the 7 enemies
                        // spawn as 0, 1, 3, 2, 0, 1, 3, one every 41 frames.
                        SetChar(new int[]{0, 1, 3, 2, 0, 1, 3}[nBonusCnt++]);
                    }
                } else if (nBonusCnt == 7) {
                    // Judging starts only after every character, spawned or removed, no longer
                    // exists.
                    if (CheckAllDie()) {
                        nBonusFrm++;
                        if (nBonusFrm > 20 && !bPopup) {
                            if (nBonusPoint < 3000) {
                                SetPopup(POPUP_STATE.RESULT_LOSE);
                                PlaySound(47, false);
                            } else {
                                SetPopup(POPUP_STATE.RESULT_WIN);
                                // Here the money reward is fixed by the point tier rather than
                                // built up during play.
                                if (nBonusPoint >= 3000 && nBonusPoint < 5000) {
                                    nResult = 20;
                                    nBonusMoney = 3000;
                                } else if (nBonusPoint >= 5000 && nBonusPoint < 6000) {
                                    nResult = 40;
                                    nBonusMoney = 6000;
                                } else {
                                    nResult = 60;
                                    nBonusMoney = 10000;
                                }
                            }
                        }
                    }
                }

                // Caps the timer of slot 0 at 20 every frame.
                if (nSlotTime[0] > 20) nSlotTime[0] = 20;

                for (int i = 0; i < m_sTrap.length; i++) {
                    // Only armed traps (ani 0) of kind 201 act. Each one kills the first walking
                    // character within 25 of its x, then arms off, so one trap takes one victim.
                    if (m_sTrap[i].exist && m_sTrap[i].idx == 201 && m_sTrap[i].ani == 0) {
                        for (int j = 0; j < m_sChar.length; j++) {
                            if (m_sChar[j].exist && m_sChar[j].state == CHAR_STATE.WALK && m_sTrap[i].x - 25 <= m_sChar[j].x && m_sChar[j].x < m_sTrap[i].x + 25) {
                                m_sChar[j].state = CHAR_STATE.DIE;
                                m_sTrap[i].ani = 1;
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Also returns true when no characters exist at all.
     */
    boolean CheckAllLand() {
        for (int i = 0; i < m_sChar.length; i++)
            if (m_sChar[i].exist && m_sChar[i].state == CHAR_STATE.SHOOT) return false;
        return true;
    }

    /**
     * Called for one character: the first 64-pixel pad under its x adds that pad's score and
     * starts a 5-frame label. Money is set by total points: 9000 gives 10000, 7500 gives 3000,
     * 6000 gives 1000, and below 6000 it stays unchanged. Missing every pad, a kind-201 trap
     * within 25 kills the character.
     */
    void CheckBonus1Land(int idx) {
        for (int i = 0; i < nBonusGameLandX.length; i++) {
            if (nBonusGameLandX[i] <= m_sChar[idx].x && m_sChar[idx].x < nBonusGameLandX[i] + 64) {
                nBonusPoint += nBonusGameLandScore[i];
                nBonusGameGetScore[idx] = nBonusGameLandScore[i];
                nBonusGameCharFrm[idx] = 5;
                if (nBonusPoint >= 9000) nBonusMoney = 10000;
                else if (nBonusPoint >= 7500) nBonusMoney = 3000;
                else if (nBonusPoint >= 6000) nBonusMoney = 1000;
                return;
            }
        }
        for (int i = 0; i < m_sTrap.length; i++) {
            if (m_sTrap[i].exist && m_sTrap[i].idx == 201 && m_sTrap[i].x - 25 <= m_sChar[idx].x && m_sChar[idx].x < m_sTrap[i].x + 25) {
                m_sChar[idx].state = CHAR_STATE.DIE;
                m_sTrap[i].ani = 1;
                return;
            }
        }
    }

    /**
     * True only when no character slot holds a live character.
     */
    boolean CheckAllDie() {
        for (int i = 0; i < m_sChar.length; i++) if (m_sChar[i].exist) return false;
        return true;
    }

    /**
     * Sets off the first kind-201 trap whose x + 25 lies within 64 on either side of missile idx;
     * characters are not touched here.
     */
    void CheckBonus3Land(int idx) {
        for (int i = 0; i < m_sTrap.length; i++) {
            if (m_sTrap[i].exist && m_sTrap[i].idx == 201 && m_sMissile[idx].x - 64 <= m_sTrap[i].x + 25 && m_sTrap[i].x + 25 < m_sMissile[idx].x + 64) {
                m_sTrap[i].ani = 1;
                return;
            }
        }
    }

    /**
     * Takes the first free slot (0) and gives it 25 frames of life; with all 100 slots in use the
     * coin is dropped without notice.
     */
    void SetCoin(int x) {
        for (int i = 0; i < 100; i++) {
            if (nCoin[i] == 0) {
                nCoin[i] = 25;
                nCoinX[i] = x;
                return;
            }
        }
    }

    void MoveCoin() {
        for (int i = 0; i < 100; i++) {
            // Positive values count down to expiry and negative values count up through the
            // collect effect, both ending at 0.
            if (nCoin[i] > 0) nCoin[i]--;
            else if (nCoin[i] < 0) nCoin[i]++;
        }
    }

    void DrawCoin() {
        for (int i = 0; i < 100; i++) {
            // Drawn solidly above 10 and only on odd values for the last 10 frames, so it blinks
            // before expiring. The spin frame (25 - n) % 4 gives 0 at 25 and 1 at 24.
            if (nCoin[i] > 10 || (nCoin[i] > 0 && nCoin[i] % 2 == 1)) {
                DrawCutImage(nMapX + nCoinX[i], 400, 4, iUI[33], (25 - nCoin[i]) % 4, 100, 0, 8);
            } else if (nCoin[i] < 0) {
                DrawCutImage(nMapX + nCoinX[i], 400, 4, iResult[12], nCoin[i] + 4, 100, 0, 8);
            }
        }
    }

    boolean CheckCoin() {
        for (int i = 0; i < 100; i++) {
            // The touch box is 70 pixels square at the touch point, and the coin's box sits at
            // screen x nMapX + coin x, y 365.
            if (nCoin[i] > 0 && CheckRect(nTouchX, nTouchY, 70, 70, nMapX + nCoinX[i], 365, 70, 70)) {
                // The payout shrinks as the coin ages: 100 at 25 frames left, 4 at 1. Only the
                // first coin hit per call is paid.
                SetMoney(nCoin[i] * 4);
                nCoin[i] = -4;
                PlaySound(65, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Its first six ordinals line up with the CS_ constants above; SKILL comes last.
     */
    /**
     * Drives the per-unit switch in MoveChar; DIE2 and SKILL have empty cases, so a unit left in
     * them only has its timers ticked.
     */
    /**
     * DrawChar's body switch has cases only for WALK, WAIT, ATTACK, SHOOT and DIE. A character in
     * DIE2 or SKILL therefore gets no body sprite, though its status effects and health bar are
     * still drawn.
     */
    public enum CHAR_STATE {
        /**
         * CheckAllLand treats SHOOT as not yet landed, and the coin game only scores units in this
         * state.
         */
        // 공격
        // 죽는 중
        // 대기
        // 이동중
        ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL
    }

    /**
     * Indices 0 to 3 add a fixed amount and save at once; any other index changes nothing and
     * saves nothing.
     */
    public void addCash(int index) {
        if (index == 0) {
            nCash += 990000;
            SaveCashData();
        } else if (index == 1) {
            nCash += 70000;
            SaveCashData();
        } else if (index == 2) {
            nCash += 12000;
            SaveCashData();
        } else if (index == 3) {
            nCash += 2000;
            SaveCashData();
        }
    }

	// ====================================================================
	/*
	 * Paints frames to a SurfaceView from a background thread and declares plain data records for
	 * heroes, monsters, missiles, traps and level-ups, along with their state enums. GameThread loops
	 * while its run flag is set. Each pass locks the surface canvas, optionally calls render(), scales
	 * the canvas, draws the shared static bmpBg at the origin and posts the result. The record classes
	 * hold only fields and have no behaviour.
	 */
	/*
	 * Declares the nested thread that paints frames to the surface, along with the hero,
	 * monster, missile, trap and level-up data holders and the state enums.
	 */
	public enum POPUP_STATE {
		CANNOT_SET, NO_HERO, NO_EQUIP, NO_HIDDEN, NOT_ENOUGHT_MONEY, NOT_ENOUGHT_AP, NOT_ENOUGHT_CASH, RESULT_LOSE, RESULT_WIN, SLOT_EMPTY, SLOT_FULL, CANNOT_USE, NOT_YET_UNIT, NO_GAMEDATA, CANNOT_BUY, CASH_BUY, MENU, MENU2, NEWGAME, CONFIG, HELP, ABOUT, TUTO, RESULT_EXP, CASH_SHOP, REBIRTH_NOMONEY, FREE, NOGIFT, GETGIFT, NETERROR,BONUS_ONE,BONUS_CLOSE,BONUS_NOMORE,
		BONUS_EX1,BONUS_EX2,BONUS_EX3,
	}

	/**
	 * Hero stat template; delay1 goes to skilldelay[0] and delay2 to skilldelay[1], so the array
	 * always holds exactly two delays.
	 */
	// 히어로 관련 /////////////////////////////////////
	class HeroInfo {
		/**
		 * skilldelay always has two entries, filled from skill_delay1 and skill_delay2 in that
		 * order.
		 */
		int atk, maxhp, spd, atkfrm, skilldelay[] = new int[2];

		/**
		 * The two skill delays are stored as skilldelay[0] and skilldelay[1], in argument order.
		 */
		public HeroInfo(int attack, int maxHp, int speed, int attackFrame, int skill_delay1,
				int skill_delay2) {
			atk = attack;
			maxhp = maxHp;
			spd = speed;
			atkfrm = attackFrame;
			skilldelay[0] = skill_delay1;
			skilldelay[1] = skill_delay2;
		}
	}

	/**
	 * Monster stat template; the constructor order (atk, hp, spd, atkfrm, makedelay) differs from
	 * the field order.
	 */
	// 몬스터 변수
	class MonInfo {

		int atk, maxhp, spd, makedelay, atkfrm;

		/**
		 * Same positional mapping as CharInfo: hp goes to maxhp, frm to atkfrm and delay to
		 * makedelay.
		 */
		public MonInfo(int attack, int maxHp, int speed, int attackFrame, int makeDelay) {
			atk = attack;
			maxhp = maxHp;
			spd = speed;
			atkfrm = attackFrame;
			makedelay = makeDelay;
		}
	}

	class GameThread extends Thread {
		private final SurfaceHolder m_SurfaceHolder;
		/**
		 * Defaults to false, so SetRunning(true) must be called before start() or run() returns at
		 * once; setting it false ends the loop after the current pass.
		 */
		private boolean bRun;
		/**
		 * When false, frames still show bmpBg but render() is skipped.
		 */
		private boolean bRender;

		public GameThread(SurfaceHolder surfaceHolder) {
			m_SurfaceHolder = surfaceHolder;
		}

		void SetRunning(boolean run) {
			bRun = run;
		}

		public void SetbRender(boolean render) {
			bRender = render;
		}

		@Override
		public void run() {
			Canvas c;
			time[0] = System.currentTimeMillis();
			while (bRun) {
				c = null;
				try {
					// If lockCanvas returns null, the pass draws nothing and the loop simply tries
					// again.
					c = m_SurfaceHolder.lockCanvas(null);
					synchronized (m_SurfaceHolder) {

						if (c != null) {
							if (bRender)
								render();
							// With drawScaleX 2 and drawScaleY 1.5, a 400x300 bmpBg fills 800x450
							// pixels; the check skips the call at the identity scale.
							if (drawScaleX != 1.0f || drawScaleY != 1.0f)
								c.scale(drawScaleX, drawScaleY);
							c.drawBitmap(bmpBg, 0, 0, mBitmapPaint);
						}
					}
				} finally {

					// Posting in finally releases the lock even when render() or drawing throws.
					if (c != null) {
						m_SurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}
}
