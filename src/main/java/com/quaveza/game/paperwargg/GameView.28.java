/*
 * Manages a fixed pool of 100 trap and effect slots for the game screen. SetTrap claims the first
 * free slot and sizes it from the loaded bitmaps. MoveTrap advances each live slot's animation
 * counters and periodic retargeting, one step per call. DrawTrap renders each slot from those
 * counters, offset by the horizontal map scroll nMapX. All three share m_sTrap through its exist,
 * idx, ani, state, frm and target fields, so the bitmap arrays must be loaded before SetTrap or
 * DrawTrap runs, and m_sChar, m_sMonster and m_sTrap must each hold at least 100 entries because
 * every loop indexes 0 to 99.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * This view implements the drawing canvas for the game
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Screen and mode states; the trap code only tests PLAY and BONUS.
     */
    public enum GAME_STATE {
        START,
        LOGO,
        OPENING,
        TITLE,
        MAINMENU,
        WORLDMAP,
        MISSION,
        SET,
        PLAY,
        BONUS,
    }

    /**
     * Current mode; BONUS stops traps from firing in MoveTrap and, together with nBonusGameIdx,
     * changes how kind 201 ends and is drawn.
     */
    GAME_STATE eGameState;
    /**
     * Which bonus game is active while eGameState is BONUS; index 2 lets kind 201 expire, and
     * index 0 changes how it is drawn.
     */
    int nBonusGameIdx;

    //地图移动X坐标
    int nMapX;

    /**
     * Slots 0 to 99 are scanned by MoveTrap; a trap's target stores a character slot index
     * unchanged, so 0 to 99 means a character.
     */
    Char[] m_sChar;
    /**
     * Slots 0 to 99 are scanned by MoveTrap; a trap target of j + 100 refers to monster slot j.
     */
    Monster[] m_sMonster;
    /**
     * Pool of 100 reusable slots filled by SetTrap; a slot is live while exist is true, and
     * MoveTrap frees it by clearing exist.
     */
    Trap[] m_sTrap;

    /**
     * Eleven background sheets; traps use entries 5 to 8, some of them cut horizontally into 4 or
     * 5 frames.
     */
    Bitmap[] iBGobj = new Bitmap[11];
    Bitmap[] iEff;
    Bitmap[] iEffHeroSkill;
    Bitmap[] iEffBomb;

    /**
     * Shared generator used to choose between characters and monsters and then to pick one target
     * from the hits.
     */
    Random rand = new Random();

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
}
