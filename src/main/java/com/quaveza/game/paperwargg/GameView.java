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
	private final Paint mBitmapPaint = new Paint();
	private final Paint mTextPaint = new Paint();

	/**
	 * Static, so the vibration flag and Vibrator are shared by every GameView rather than held per
	 * instance.
	 */
	static boolean bVib;
	static Vibrator vib;

	private final static int SpecialAP = 70;
	private final static int FRAME = 70;

	Handler mHandler = new Handler();

	public static int nLanguage;
	
	/**
	 * Screen states; eGameState and ePreState below both hold values of this type.
	 */
	public enum GAME_STATE
	{
		START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP,
		MISSION, SET, PLAY, BONUS
	};

	GAME_STATE eGameState;
	GAME_STATE ePreState;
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

	static int nWorldFocus; //세계지도 초점

	/**
	 * Only iBG (6), iBGobj (11), iCannon (11), iCannonEff (3), iCannonIcon (7), iMonsterBuilding
	 * (2), iPortal (7) and iHero (6) get arrays here; their elements are null, and the single
	 * Bitmap fields in this declaration are null until assigned.
	 */
	Bitmap[] iBG = new Bitmap[6], iBGobj = new Bitmap[11], iCannon = new Bitmap[11], iCannonEff = new Bitmap[3], iCannonIcon = new Bitmap[7],
	iMonsterBuilding = new Bitmap[2], iPortal = new Bitmap[7], iHero = new Bitmap[6], iBoss, iUI, iPopup,
	iLogo,iOpening,iTitle, iMainMenu, iWorld, iMission,
	iSet, iCash, iResult, iEff,
	iEffFire, iEffMagic, iEffIce, iEffHeal, iEffHeroHeal,
	iEffMonAtk, iEffBomb, iEffFly, iEffHeroSkill, iEffBoss,
	iEffLightning, iEffSpecial, iCartoon, iCount,
	iTitleNoti;

	Bitmap iShadow;
	Bitmap iEffHeroArrow, iEffShield, iEffLight;

	/**
	 * Declared without allocation, so these stay null until assigned.
	 */
	Bitmap[][] iChar, iMonster2;
	Bitmap[][][] iMonster;

	int[] nWorldClear, nOpenSoldier, nSoldierLv;
	int[] nStageSize, nObjAni;

	int nMoveObjPosX[], nMoveObjPosY[];
	int nMoveObjPosX2[], nMoveObjPosY2[], nMoveObjIdx[];
	int[] nMissionCnt;
	int[][] nMissionClear;
	boolean[][] bBonusMissionOpen;
	int[][] nBonusMissionClear;

	/**
	 * Static six-slot array, shared by all instances and zero-filled at class load.
	 */
	static int[] 		nCartoonView = new int[6];
	/*******************************************************
	 *********************캐논관련 변수 선언***********************
	 *******************************************************/
	boolean bCannonShot, bCannonSPone, bCannonSpecial;
	int nCannonAni, nCannonEffX, nCannonEffY, nCannonPower, nCannonRealPower,
		nCannonDegrees, nBeforeDegrees, nCannonFlyIdx, nCannonPullDis, nCannonLandDmg,
		nCannonEff2X, nCannonEff2Y, nCannonTouchAni;
	/*****************************************************
	********************캐논업그레이드 정보***********************
	*****************************************************/
	int[] nCannonLv;
	/**
	 * Parallel to nCannonSlotIdx below: index i of each describes the same slot.
	 */
	boolean[] bCannonSlot;  // 슬롯 활성화 정보
	int[] nCannonSlotIdx;  // 참조할 능력의 정보
	/****************************************************
	********************캐논발사 기록정보********************
	****************************************************/
	int[] nCannonHistory;
	int nCannonHistoryIdx;
	/********************************************************
	********************캐논 특수 게이지정보********************
	********************************************************/
	int[] nCastleMaxEnergy, nCastleMaxEnergy2, nCastleEnergy; //성게이지

	public static boolean bStoryOpen = false;
	public static boolean bNotiOk = false;
	public static boolean bNotiDrawPop = false;

	int[][] nCastleDmg, nCastleDmgAni;

	int nPortalState, nPortalDieAni, nPortalHitAni, nPortalFireCnt;
	int nPortalAni;
	/****************************************************
	***************게임플레이필요 변수************************
	****************************************************/
	boolean bPopup, bScroll;
	boolean bResultLvup;
	boolean bCloud, bLanguage;

	/**
	 * One Rect pair and one Matrix serve as scratch objects; code that shares them must set every
	 * value before each use.
	 */
	Rect src = new Rect();
	Rect dst = new Rect();
	Matrix matrix = new Matrix();

	Bitmap aboutBitmap;

	/**
	 * Static, so this canvas and bitmap are shared across instances.
	 */
	static Canvas canvasBg;
	static Bitmap bmpBg;
	int fWidth, fHeight; //폰트 판독
	int fCWidth, fCHeight;

	/**
	 * Two slots of millisecond time.
	 */
	long[] time = new long[2]; //시간제어(ms)
	int[] nDrawOrderIdx, nDrawOrderY;

	int[] op_waves1, op1_ship, op_waves2, op_wildgoose, op1_man;
	int[] op1_mark, op1_shark, op2_spark, op2_fire, op2_rain;
	int[] op_waves3, op3_ship, op_waves4, op_wildgoose2, op3_shark;
	int[] ta_bossback, ta_boss_1, ta_boss_2, ta_boss_3;
	int[] ta_warrior_back;
	int[] ta_warrior_1, ta_warrior_2, ta_warrior_3, ta_warrior_4;
	int[] ta_logo_1;
	int iTitleNotiy;

	long[] nResultTime;
	int[] nTutoState;
	/**
	 * Six-slot touch array, zero-filled at construction.
	 */
	int[] nTouch = new int[6];
	/**
	 * One Random per view.
	 */
	Random rand = new Random();

	int nMapX, nMapY;
	int nLogoAni, nTitleAni, nMenuFocus, nHelpPage, nHelpAni, nPopupFocus, nOPAni, nOPPage, nFadeIO, nFadeIOAni;
	int nTouchX, nTouchY, zeroX, zeroY;
	int nResultCnt, nResultAni, nResultExp, nTutoAni;
	int nBGIdx, nCartoonPage, nMissionPage, nWorldAni;
	int nSetAni, nSetMenu, nSetPage;
	int nTouchMoveX, nTouchMoveY;

	int nBonusFrm;
	int nMonBDState, nMonBDAni, nMonBDHitAni, nMonBDDieAni, nMonBDFireCnt, nMonBDSPCnt;
	int nBombing;
	/***************************************************
	***********보너스미니게임변수***********************
	***********************************************/
	int nBonusPoint, nBonusCnt, nBonusMoney, nBonusGameIdx;
	int nAp, //계산하는 특수게이지
	nApCharge,
	nApChargeFrm, //계산하는 특수게이지이미지
	nCountAni; //카운트
	int nCheckFrm; //체크하는프레임

	static int nVolume; // 볼륨
	static int nSoundIdx;
	/**
	 * 67 static slots, null until assigned, so a lookup by nSoundIdx finds nothing until its slot
	 * is filled.
	 */
	static AudioClip sSound[] = new AudioClip[67];
	static String strPhoneNumber;
	static String strPhoneNumber2;

	/**************************************************
	******************시스템 변수********************************
	**************************************************/
	static int iIgnore = 1;
	static boolean bIgnore = false;

	/**
	 * Static, so one Context is held for all instances and outlives any single view.
	 */
	private static Context mContext;

	/**
	 * Drawing and touch each keep their own X and Y scale, and scale is a third, separate factor.
	 */
	float drawScaleX, drawScaleY;
	float touchScaleX,touchScaleY;
	float scale;

	/**
	 * Mutable record for one player-side unit; ints start at 0, flags at false and state at null
	 * until set.
	 */
	class Char
	{
		int x, y, vx, vy, idx, ani, stdimg, dir, spd, atk, poison, degree,
			hp, maxhp, target, powerup, sleep, slow, trapcnt, tx, ty, hitdmg, light,
			icy, fast, special, randY, firecnt, spX, spY;

		boolean exist;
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
	 * Mutable monster record; unlike Char, magickind is an int here.
	 */
	class Monster
	{
		int x, y, idx, kind, dir, ani, stdimg, atkfrm, spd, atk, magickind, slow, hp,
		maxhp, tx, spcnt, skilldelay, icy, firecnt, trapcnt, light, thunder;

		boolean exist;
		MONSTER_STATE state;
		int stdsize;
		boolean fire, hit;
		int hitani;

		int[] dmgani = new int[5];
		int[] dmg = new int[5];
		public Monster()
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
	 * Fixed stats for a unit type; the constructor stores hp in maxhp and keeps the other
	 * arguments under their own names.
	 */
	class CharInfo
	{
		int atk;
		int atkfrm, makedelay;
		int maxhp, spd, needgage, weight, price, upprice;
		/**
		 * Arguments are positional, so the order atk, hp, spd, atkfrm, makedelay, needgage,
		 * weight, price, upprice must be kept; new CharInfo(10, 50, ...) sets atk to 10 and maxhp
		 * to 50.
		 */
		public CharInfo(int atk, int hp, int spd, int atkfrm, int makedelay, int needgage,int weight, int price, int upprice)
		{
			this.atk = atk;
			this.maxhp = hp;
			this.spd = spd;
			this.atkfrm = atkfrm;
			this.makedelay = makedelay;
			this.needgage = needgage;
			this.weight = weight;
			this.price = price;
			this.upprice = upprice;
		}
	};

	/**
	 * Monster stat template; the constructor order (atk, hp, spd, atkfrm, makedelay) differs from
	 * the field order.
	 */
	class MonInfo
	{
		int atk, atkfrm, maxhp, spd, makedelay;
		public MonInfo(int atk, int hp, int spd, int atkfrm, int makedelay)
		{
			this.atk = atk;
			this.maxhp = hp;
			this.spd = spd;
			this.atkfrm = atkfrm;
			this.makedelay = makedelay;
		}
	};

	/**
	 * Hero stat template; delay1 goes to skilldelay[0] and delay2 to skilldelay[1], so the array
	 * always holds exactly two delays.
	 */
	class HeroInfo
	{
		int atk, atkfrm;
		int maxhp, spd;
		int[] skilldelay = new int[2];
		public HeroInfo(int atk, int hp, int spd, int atkfrm, int delay1, int delay2)
		{
			this.atk = atk;
			this.maxhp = hp;
			this.spd = spd;
			this.atkfrm = atkfrm;
			this.skilldelay[0] = delay1;
			this.skilldelay[1] = delay2;
		}
	};

	/**
	 * Projectile record; exist at false by default marks an unused slot.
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
	 * The entity arrays and stat tables below are declared only, so they are null until allocated.
	 */
	Char[] m_sChar;

	CharInfo[] m_sCharInfo;

	Hero m_sHero;

	Levelup[] m_sLvup;

	HeroInfo[] m_sHeroInfo;

	MonInfo[] m_sMonInfo;

	Monster[] m_sMonster;
	int[] nMonOrder, nMonMake;

	Missile[] m_sMissile;
	Trap[] m_sTrap;

	int nNowMission;

	boolean[] bSlotOpen;
	int[] nSlotIdx, nSlotTime;

	int[] nItemPrice, nItemDmg, nItemAP, nItemDelay;
	int[] nCashPrice;
	String[][] cItemExplain_ko, cItemExplain_en, cItemExplain_jp, cItemExplain_ch, cItemExplain;
	String[][] cCashExplain_ko, cCashExplain_en, cCashExplain_jp, cCashExplain_ch, cCashExplain;
	int nSetFocus;
	boolean[] bItemBuy;
	int nCash;
	int nCashDepth, nCashFocus, nbCash;
	int nMoney;
	int nResult;
	int[] nCashItem;
	String getGift;

	/**
	 * Its first six ordinals line up with the CS_ constants above; SKILL comes last.
	 */
	public enum CHAR_STATE
	{
		ATTACK, DIE, DIE2,
		SHOOT, WAIT, WALK, SKILL
	};

	/**
	 * Its first eleven ordinals line up with the MS_ constants above; SKILL comes last.
	 */
	public enum MONSTER_STATE
	{
		ANGRY, ATTACK, DIE, DIE2,
		DOWN, JUMP, MISS, SMALL,
		TEARS, WAIT, WALK, SKILL
	};

	/*****************************************************
	****************보너스변수************************
	******************************************************/
	int[][] nBonusGameList;
	int[] nTempCannonLv, nTempSoldierLv;
	boolean[] bTempSlotOpen;

	int[] nBonusGameMineX, nBonusGameLandX;
	int[] nBonusGameLandScore, nBonusGameGetScore;
	int[] nBonusGameCharFrm;
	int[][] nBonusCoin;

	int[] nBonusGame2MineX, nCoin, nCoinX, nCoinY;

	long[] nTestTime;
	boolean bFree;

	int[] nWorldPosX, nWorldPosY;
	int[] nWorldLockPosX, nWorldLockPosY;
	int[] nWorldDrawOrder, nWorldDrawIdx;
	int[] nSetMenuY;
	String[][] cSetExplain_ko, cSetExplain_en, cSetExplain_jp, cSetExplain_ch, cSetExplain;
	String[][] cSetHeroSkill_ko, cSetHeroSkill_en, cSetHeroSkill_jp, cSetHeroSkill_ch, cSetHeroSkill;
	int[] HeroAtkFrm, HeroDieAni, charAtkFrm, charDieAni;
	int[] bloodPosX, bloodPosY;
	int[] MonAtkFrm, nBossSkillDelay, nPopMenuPos;
	String[] sPriceList_ko, sPriceList_en;
	int[] nSalePer, nCashList;
	String[][] cCartoon_ko, cCartoon_en, cCartoon;

}
