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
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The view is its own SurfaceHolder.Callback: the constructor passes this to addCallback, so
 * surface lifecycle events arrive on this instance.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {   	

	/**
	 * Static, so every GameView shares one context; each construction overwrites it with the
	 * newest context.
	 */
	private static Context mContext;
	
    /**
     * Static and public; the constructor assigns 3 on every construction, after Initialize and
     * before SaveConfigData and the Setc calls, so those calls see 3.
     */
    public static int nLanguage;
	
	boolean bFree;
	
	/**
	 * Eighteen rows, the same count as m_sCharInfo, m_sLvup, nOpenSoldier, nSoldierLv and
	 * nTempSoldierLv, so a character index in 0..17 is valid in all of them. Like every Bitmap
	 * array here, its elements stay null until something assigns them.
	 */
	Bitmap[][] iChar = new Bitmap[18][6];
	/**
	 * 5 x 5 x 11 = 275 frame slots, all null at construction.
	 */
	Bitmap[][][] iMonster = new Bitmap[5][5][11];
	Bitmap[][] iMonster2 = new Bitmap[6][4];
	/**
	 * Array lengths fix the highest frame index each animation can use; an index at or past the
	 * length throws ArrayIndexOutOfBoundsException.
	 */
	Bitmap[] iBoss = new Bitmap[8];
	Bitmap[] iUI = new Bitmap[36];
	Bitmap[] iPopup = new Bitmap[19];
	Bitmap[] iLogo = new Bitmap[2];
	Bitmap[] iOpening = new Bitmap[19];
	Bitmap[] iTitle = new Bitmap[20];
	Bitmap[] iMainMenu = new Bitmap[4];
	Bitmap[] iWorld = new Bitmap[14];
	Bitmap[] iMission = new Bitmap[6];
	Bitmap[] iSet = new Bitmap[33];
	Bitmap[] iCash = new Bitmap[13];
	Bitmap[] iResult = new Bitmap[17];
	Bitmap[] iEff = new Bitmap[10];
	Bitmap[] iEffFire = new Bitmap[6];
	Bitmap[] iEffMagic = new Bitmap[2];
	Bitmap[] iEffIce = new Bitmap[3];
	Bitmap[] iEffHeal = new Bitmap[3];
	Bitmap[] iEffHeroHeal = new Bitmap[4];
	Bitmap[] iEffMonAtk = new Bitmap[8];
	Bitmap[] iEffBomb = new Bitmap[10];
	Bitmap[] iEffFly = new Bitmap[7];
	Bitmap[] iEffHeroSkill = new Bitmap[5];
	Bitmap[] iEffBoss = new Bitmap[4];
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
	int[] nMissionCnt = {5, 6, 7, 6, 10, 5, 8, 8, 10, 10};
	/**
	 * Rows match nMissionCnt entries and columns match the largest mission count of 10.
	 */
	int[][] nMissionClear = new int[10][10];
	boolean[][] bBonusMissionOpen = new boolean[10][10];
	int[][] nBonusMissionClear = new int[10][10];
	int[] nOpenSoldier = new int[18];
	int[] nSoldierLv = new int[18];
	/**
	 * Evaluates to {1600, 1600, 2400, 1600, 2400}: three entries of 1600 and two of 2400.
	 */
	int[] nStageSize = {1280+320, 1280+320, 2560-160, 1280+320, 2560-160};
	/**
	 * Two counters, zero at start.
	 */
	int[] nObjAni = new int[2];
	/**
	 * Five parallel slots: entry i of each of these five arrays belongs to the same moving object.
	 */
	int[] nMoveObjPosX = new int[5];
	int[] nMoveObjPosY = new int[5];
	int[] nMoveObjPosX2 = new int[5];
	int[] nMoveObjPosY2 = new int[5];
	int[] nMoveObjIdx = new int[5];
	
	/**
	 * Three cannon entries; nCannonLv, bCannonSlot and nCannonSlotIdx are parallel and are
	 * mirrored in shape by nTempCannonLv.
	 */
	int[] nCannonLv = new int[3];
	boolean[] bCannonSlot = new boolean[3];
	int[] nCannonSlotIdx = new int[3];
	/**
	 * Length is 9 + 60 + 30 + 1 = 100.
	 */
	int[] nCannonHistory = new int[9+60+30+1];
	/**
	 * Eleven ascending values from 1000 at index 0 to 10000 at index 10; an index of 11 or more
	 * throws.
	 */
	int[] nCastleMaxEnergy = {1000, 1200, 1400, 1800, 2400, 3200, 4200, 5400, 6600, 8000, 10000};
	/**
	 * Five ascending values, 2000 to 8000.
	 */
	int[] nCastleMaxEnergy2 = {2000, 3000, 4000, 5000, 8000};
	/**
	 * Two entries; the first dimension of nCastleDmg and nCastleDmgAni is also 2, so index 0 or 1
	 * selects the same side in all three.
	 */
	int[] nCastleEnergy = new int[2];
	/**
	 * Each side has 4 + 1 = 5 damage and animation cells.
	 */
	int[][] nCastleDmg = new int[2][4+1];
	int[][] nCastleDmgAni = new int[2][4+1];
	
	/**
	 * Eight slots; bSlotOpen, nSlotIdx and nSlotTime are parallel, and bTempSlotOpen has the same
	 * length.
	 */
	boolean[] bSlotOpen = new boolean[8];
	int[] nSlotIdx = new int[8];
	int[] nSlotTime = new int[8];
	
	/**
	 * Two zeroed long values.
	 */
	long[] nTestTime = new long[1+1];
		
	/**
	 * Only m_sHero is constructed here. CharInfo, Char, Levelup, HeroInfo, MonInfo, Monster,
	 * Missile and Trap arrays hold nulls until each element is assigned.
	 */
	CharInfo[] m_sCharInfo = new CharInfo[18];
	/**
	 * Fixed capacity of 100 characters; the monster, missile and trap pools below use the same
	 * capacity.
	 */
	Char[] m_sChar = new Char[100];
	Levelup[] m_sLvup = new Levelup[18];	
	HeroInfo[] m_sHeroInfo = new HeroInfo[3];
	Hero m_sHero = new Hero();
	/**
	 * Sixteen monster kinds, matching the sixteen entries of MonAtkFrm set in the constructor.
	 */
	MonInfo[] m_sMonInfo = new MonInfo[16];
	Monster[] m_sMonster = new Monster[100];		
	/**
	 * nMonOrder and nMonMake both have 9 + 1 = 10 entries.
	 */
	int[] nMonOrder = new int[9+1];
	int[] nMonMake = new int[9+1];
	Missile[] m_sMissile = new Missile[100];
	Trap[] m_sTrap = new Trap[100];
	
	/**
	 * nItemPrice, nItemDmg, nItemAP and nItemDelay are parallel nine-entry tables. Index i matches
	 * row i of the item text tables and bItemBuy[i]. For example, index 4 gives price 100000,
	 * damage 1000, AP 50 and delay 120, and English row 4 describes instant kill. Indices 2, 7 and
	 * 8 carry damage 0, matching their debuff and buff descriptions.
	 */
	int[] nItemPrice = {1000, 5000, 10000, 50000, 100000, 100000, 30000, 2000, 20000};
	int[] nItemDmg = {5, 15, 0, 12, 1000, 20, 30, 0, 0}, nItemAP = {2, 4, 20, 12, 50, 24, 6, 6, 6}, nItemDelay = {20, 200, 20, 100, 120, 40, 20, 20, 20};
	
	/**
	 * Nine rows with differing lengths; the last row has four strings, one of the reasons
	 * cItemExplain is four wide.
	 */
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
	String[][] cItemExplain = new String[9][4];
	
	/**
	 * Nine prices parallel to the nine cash text rows. English row 0 says it pays 1000 and row 1
	 * says 3000, matching nCashPrice[0] = 1000 and nCashPrice[1] = 3000.
	 */
	int[] nCashPrice = {1000, 3000, 1000, 1000, 800, 3000, 4000, 5000, 5000};	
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
	String[][] cCashExplain = new String[9][5];
	
	/**
	 * One flag per item, aligned with the nine item tables.
	 */
	boolean[] bItemBuy = new boolean[9];
	/**
	 * Five zeroed counters.
	 */
	int[] nCashItem = new int[5];
	long[] nResultTime = new long[2];
	/**
	 * Eight zeroed tutorial state values.
	 */
	int[] nTutoState = new int[8];
	/**
	 * nDrawOrderIdx and nDrawOrderY are parallel, both 201 long, so an entry at index i in one
	 * pairs with index i in the other.
	 */
	int[] nDrawOrderIdx = new int[201];
	int[] nDrawOrderY = new int[201];
	
	// -1 marks an empty cell of each bonus game row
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
	 * Static and replaced on each construction, like mContext.
	 */
	static Vibrator vib;
	
	/**
	 * Static strings set by the constructor from the device line number or from fixed fallbacks.
	 */
	static String strPhoneNumber;
	static String strPhoneNumber2;
	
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
    	
		// getLine1Number may return null or an empty string; both outcomes are handled below.
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String oemPhone = telManager.getLine1Number();
		strPhoneNumber = null;
		strPhoneNumber2 = null;
				
		// keeps only trailing digits of the line number, with fixed fallbacks when it is unknown
		if (oemPhone!=null) {
			// Applies to a non-null, non-empty line number. Both non-null branches then fall
			// through to the last-four trim.
			if (oemPhone.length()>0) {
				// Prefixing "0" to the text after the first three characters does not change its
				// end. After the trim below, strPhoneNumber therefore equals the last four
				// characters of the input. For a twelve-character input, substring(3) gives nine
				// characters, the prefix makes ten, and the trim keeps input positions 8 to 11.
				// strPhoneNumber2 keeps the last six.
				strPhoneNumber = "0" + oemPhone.substring(3); 
				strPhoneNumber2 = oemPhone.substring(oemPhone.length()-6);
			}
			else {
				// Fallback for an empty line number. The trim below cuts strPhoneNumber to its
				// last four characters, while strPhoneNumber2 keeps all eleven.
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
	int nSetMenuY[] = {43, 96, 148, 199, 251, 303};
}
