/*
 * Draws the game's bitmaps and shapes onto one shared static canvas, holds the stat tables for
 * player units, monsters and heroes, and ties a GameThread to the surface lifecycle. The surface
 * callbacks create, start, pause and join that thread, and every touch is passed to TouchEvent.
 * All draw helpers share one Paint, two Rects and one Matrix, so alpha, color filters and styles
 * set by one call carry into the next until something resets them. Bitmaps come from PNG files in
 * the assets folder. They are cut into equal-width frames along their width, placed by one of nine
 * anchor codes, and can be mirrored, scaled and faded by a 0 to 100 alpha percentage.
 */
package com.quaveza.game.paperwargg;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.InputStream;


class GameView extends SurfaceView implements SurfaceHolder.Callback
{
    // 모든 게임 요소를 그리고 이를 담고 있는 Canvas
    // 게임 그림에 대한 Canvas는 모두 Static 처리함
    static Canvas canvasBg;
    // 화면에 표시하기 위한 이미지를 그린도구

    Rect src = new Rect();
    /**
     * With src, this serves as the source and destination rectangle for DrawCutImage2 and
     * DrawResizeImage2, so no Rect is allocated per draw; their contents only mean something
     * during the call that set them.
     */
    Rect dst = new Rect();
    /**
     * Shared by every draw helper, so its alpha, color, style and color filter persist between
     * calls; each helper restores only the alpha it changed.
     */
    private final Paint mBitmapPaint = new Paint();

    /**
     * surfaceCreated moves from START to LOGO only the first time, so a surface recreated later
     * keeps whatever state the game had reached.
     */
    public enum GAME_STATE
    {
        START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY,BONUS
    };

    GAME_STATE eGameState;

    // n language = 0: korea, 1: english, 2: japan, 3: china
    public static int nLanguage;

    /**
     * Origin offset added by DrawRect and used as the center by DrawCircle; the bitmap helpers do
     * not add it, so their coordinates are already canvas coordinates.
     */
    int zeroX;
    int zeroY;

    // 캐릭터 변수 //////////////////////////////////
    class CharInfo
    {
        int atk;
        int maxhp;
        int spd;
        int atkfrm;
        int makedelay;
        int needgage;
        int weight;
        int price;
        int upprice;

        /**
         * Arguments map in order onto the fields: hp becomes maxhp, frm becomes atkfrm, delay
         * becomes makedelay and gage becomes needgage.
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
     * Indexed by unit type; InitCharBaseInfo writes slots 0 to 17, so the array needs at least 18
     * entries before that call.
     */
    CharInfo[] m_sCharInfo;

    /**
     * Per-unit runtime record; InitCharBaseInfo fills every slot of m_sChar with one, so the array
     * holds no nulls afterwards.
     */
    class Char
    {
        int idx;
        boolean exist;
        int x, y;
        int randY;
        int stdimg, stdsize;

        CHAR_STATE state;
        int tx, ty;
        int vx, vy;
        int target;
        int hp, maxhp;
        int atk;
        int atkfrm;
        int dir;
        int degree;
        int spd;

        // sp : 슬로우 포이즌 아이시 슬립 라이트 플라이
        int sleep;
        int poison;
        int icy;
        int slow;
        int light;
        int fast;
        boolean flyatk;

        int special;
        int powerup;

        // magic : 전기 불 냉기
        boolean magic;
        int magicani;
        boolean magickind;
        boolean hit;
        int hitani;
        int hitdmg;

        /**
         * dmgani and dmg are parallel arrays of five slots that share the same index.
         */
        int[] dmgani = new int[5];
        int[] dmg = new int[5];

        // 보스 & 돌진
        int firecnt;
        int trapcnt;

        int spX, spY;
        int ani;

        public Char()
        {
        }
    };

    Char[] m_sChar;

    // 몬스터 변수
    class MonInfo
    {
        int atk;
        int maxhp;
        int spd;
        int atkfrm;
        int makedelay;

        /**
         * Same positional mapping as CharInfo: hp goes to maxhp, frm to atkfrm and delay to
         * makedelay.
         */
        public MonInfo(int atk, int hp, int spd, int frm, int delay)
        {
            this.atk = atk;
            maxhp = hp;
            this.spd = spd;
            atkfrm = frm;
            makedelay = delay;
        }
    };

    /**
     * InitMonInfo writes rows 0 to 15, so this needs at least 16 entries.
     */
    MonInfo[] m_sMonInfo;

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

    Monster[] m_sMonster;

    // 히어로 관련 /////////////////////////////////////
    class HeroInfo
    {
        int atk, maxhp, spd;

        int atkfrm;
        int[] skilldelay = new int[2];

        /**
         * The two skill delays are stored as skilldelay[0] and skilldelay[1], in argument order.
         */
        public HeroInfo(int atk, int hp, int spd, int frm, int delay1, int delay2)
        {
            this.atk = atk;
            maxhp = hp;

            this.spd = spd;
            this.atkfrm = frm;

            skilldelay[0] = delay1;
            skilldelay[1] = delay2;
        }
    };

    /**
     * InitHeroBaseInfo writes rows 0 to 2, so at least three entries are needed.
     */
    HeroInfo[] m_sHeroInfo;

    // 아이템 관련
    String[][] cItemExplain_ko;
    String[][] cItemExplain_en;
    String[][] cItemExplain_jp;
    String[][] cItemExplain_ch;
    /**
     * Holds only a reference to one of the four language tables above; SetcItemExplain swaps the
     * reference, so the chosen table must already be filled.
     */
    String[][] cItemExplain;

    // 캐쉬 아이템 관련
    String[][] cCashExplain_ko;
    String[][] cCashExplain_en;
    String[][] cCashExplain_jp;
    String[][] cCashExplain_ch;
    String[][] cCashExplain;

    private GameThread m_GameThread;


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
            case 1:
                x -= w / 2;
                y -= h / 2;
                break;
            case 2:
                x -= w;
                break;
            case 3:
                y -= h;
                break;
            case 4:
                x -= w / 2;
                break;
            case 5:
                y -= h / 2;
                break;
            case 6:
                x -= w;
                y -= h / 2;
                break;
            case 7:
                x -= w;
                y -= h;
                break;
            case 8:
                x -= w / 2;
                y -= h;
                break;
        }

        // An alpha below 100 applies to this call only and is reset to full opacity at the end;
        // 100 or more leaves the paint's current alpha untouched.
        if (a < 100)
            SetAlpha(a);

        if (nDir == 0)
            canvasBg.drawBitmap(img, x, y, mBitmapPaint);
        else
        {
            // The matrix keeps the image on the same rectangle but mirrored: with nDir 1, x=100
            // and w=40, pixel column 0 lands at 140 and column 40 at 100. nDir 2 flips vertically
            // and 3 flips both ways.
            canvasBg.save();
            matrix.reset();
            if (nDir == 1)
            {
                matrix.setTranslate(x + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == 2)
            {
                matrix.setTranslate(x, y + h);
                matrix.preScale(1, -1);
            } else if (nDir == 3)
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

    // Create 된 image와 좌표를 받아 그려줌 ///////////////////////////////////////
    Matrix matrix = new Matrix();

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
            case 1:
                x -= w / 2;
                y -= h / 2;
                break;
            case 2:
                x -= w;
                break;
            case 3:
                y -= h;
                break;
            case 4:
                x -= w / 2;
                break;
            case 5:
                y -= h / 2;
                break;
            case 6:
                x -= w;
                y -= h / 2;
                break;
            case 7:
                x -= w;
                y -= h;
                break;
            case 8:
                x -= w / 2;
                y -= h;
                break;
        }

        if (a < 100)
            SetAlpha(a);

        if (nDir == 0)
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
            if (nDir == 1)
            {
                matrix.setTranslate(x + sx + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == 2)
            {
                matrix.setTranslate(x, y + sy + h);
                matrix.preScale(1, -1);
            } else if (nDir == 3)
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
            case 1:
                x -= w / 2;
                y -= h / 2;
                break;
            case 2:
                x -= w;
                break;
            case 3:
                y -= h;
                break;
            case 4:
                x -= w / 2;
                break;
            case 5:
                y -= h / 2;
                break;
            case 6:
                x -= w;
                y -= h / 2;
                break;
            case 7:
                x -= w;
                y -= h;
                break;
            case 8:
                x -= w / 2;
                y -= h;
                break;
        }
        if (a < 100)
            SetAlpha(a);

        // dst has the scaled size, so drawBitmap stretches the src frame to fit it.
        if (nDir == 0)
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
            if (nDir == 1)
            {
                matrix.setTranslate(x + sx + w, y);
                matrix.preScale(-1, 1);
            } else if (nDir == 2)
            {
                matrix.setTranslate(x, y + sy + h);
                matrix.preScale(1, -1);
            } else if (nDir == 3)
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
};
