/*
 * Runs three bonus mini-games inside the game view, with a pool of tappable coins and a cash
 * top-up. InitBonusGame saves the player's cannon, slot and soldier levels and loads a fixed set
 * for the game that nBonusGameIdx picks. StartBonusGame then resets scores and places traps or
 * coins. Each frame the Move, Check and Draw methods branch on the same index, and ReturnBonusGame
 * must run afterwards to restore the saved levels. Score and money build up in nBonusPoint and
 * nBonusMoney. Spawns and end-of-game delays are paced by nBonusFrm and nBonusCnt, and a result
 * popup sets nResult.
 */
package com.quaveza.game.paperwargg;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Holds the whole game state as plain fields of the surface view, so every method below reads and
 * writes them directly.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
    Bitmap[][] iChar;
    int fWidth;
    /**
     * Treated as 1-based: InitBonusGame subtracts one before using it as a row of nBonusGameList.
     */
    static int nWorldFocus;
    int nNowMission;
    int nResult;
    int nAp;
    Bitmap[] iUI;
    Bitmap[] iEff;
    int[] nSoldierLv;
    int[] nCannonLv;
    int[] nCastleEnergy;
    boolean[] bSlotOpen;
    int[] nSlotIdx;
    int[] nSlotTime;
    Char[] m_sChar;
    int[] nMonOrder;
    Missile[] m_sMissile;
    Trap[] m_sTrap;

    int nMapX;

    Bitmap[] iResult;
    int nBonusGameIdx;
    /**
     * Row is the world (nWorldFocus - 1) and column the mission; the stored value 0, 1 or 2 picks
     * which bonus game runs.
     */
    int[][] nBonusGameList;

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


    int nBonusMoney;
    int nBonusPoint;
    int nBonusFrm;
    int nBonusCnt;
    int nCannonDegrees;
    int nCannonRealPower;
    int[] nBonusGameMineX;
    int[] nBonusGameLandX;
    int[] nBonusGameLandScore;
    int[] nBonusGameGetScore;
    int[] nBonusGameCharFrm;
    boolean bCannonSPone;
    int[][] nBonusCoin;
    int[] nTempCannonLv;
    boolean[] bTempSlotOpen;
    int[] nTempSoldierLv;

    int[] nBonusGame2MineX;
    int nCoin[];
    int nCoinX[];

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
                // Countdown 40 - nBonusFrm to the next enemy, shown while nBonusCnt is below 6.
                if (nBonusCnt < 6) DrawImgNum(nMapX + 155, 150, 14, iUI[23], 40 - nBonusFrm, 0, 0, false, 0, 100);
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
     * Mutable per-unit record. This file reads exist, state, x, y and idx, and each unit keeps
     * five dmgani/dmg entries.
     */
    class Char {
        boolean exist, flyatk;
        int randY, stdimg;

        int ani, stdsize;
        int dir, idx, atk, atkfrm, maxhp, hp, spd, slow;
        int spX, spY, trapcnt, target, magicani, firecnt;
        boolean magic, magickind;
        int vx, vy, fast;
        boolean hit;
        int hitani, hitdmg;
        int[] dmgani = new int[5], dmg = new int[5];
        int special, sleep, light, icy, poison, powerup, tx, ty;
        int degree, x, y;

        CHAR_STATE state;

        public Char() {
        }
    }

    /**
     * Set while a popup is open; the result checks test it so they fire only once.
     */
    boolean bPopup;
    /**
     * Last touch point, compared against coins by CheckCoin.
     */
    int nTouchX;
    int nTouchY;

    class CharInfo {
        int atk;        //공격력
        int atkfrm;     //공격속도(프레임)
        int maxhp;      //최대체력
        int spd;        //이동속도
        int makedelay;  //생성대기
        int needgage;   //필요자원
        int weight;     //크기
        int price;      //고용가격
        int upprice;    //레벨업 가격

        /**
         * Argument order differs from field order: the second argument fills maxhp and the fourth
         * fills atkfrm.
         */
        public CharInfo(int atk, int hp, int spd, int atkfrm, int makedelay, int needgage, int weight, int price, int upprice) {
            this.atk = atk;
            maxhp = hp;
            this.spd = spd;
            this.atkfrm = atkfrm;
            this.makedelay = makedelay;
            this.needgage = needgage;
            this.weight = weight;
            this.price = price;
            this.upprice = upprice;
        }
    }

    public enum GAME_STATE {
        START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS
    }

    public enum CHAR_STATE {
        /**
         * CheckAllLand treats SHOOT as not yet landed, and the coin game only scores units in this
         * state.
         */
        ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL
    }

    int nCash;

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
}
