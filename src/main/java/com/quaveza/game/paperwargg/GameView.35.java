/*
 * Draws the battle scene's shadows and start countdown, and sets the back-to-front drawing order
 * of soldiers, monsters and the hero. SetDrawOrder fills nDrawOrderIdx with encoded entity codes
 * sorted by a ground Y, and DrawChars then walks that list, so SetDrawOrder must run before it.
 * The countdown uses LoadCount, then MoveCount and DrawCount on the shared nCountAni counter.
 * MoveCount frees the images and opens tutorial or bonus popups once the counter passes 17.
 * CheckFlyAtk switches a shooting high-level soldier into flight, one soldier per call.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    public static int nLanguage;
    GAME_STATE eGameState;
    int fCHeight;
    int fCWidth;
    Bitmap iShadow;
    int nBonusGameIdx;
    int nCountAni;
    int nMapX;
    Bitmap[] iCount;
    int[] nSoldierLv;
    Char[] m_sChar;
    Hero m_sHero;
    Monster[] m_sMonster;
    int[] nTutoState;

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

    int[] nDrawOrderIdx; // 주인공포함
    int[] nDrawOrderY;   // 0~99 성,부하 100~199 몬스터 200 주인공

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

    public enum CHAR_STATE {
        ATTACK, // 공격
        DIE, // 죽는 중
        DIE2,
        SHOOT,
        WAIT, // 대기
        WALK, // 이동중
        SKILL
    }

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

}
