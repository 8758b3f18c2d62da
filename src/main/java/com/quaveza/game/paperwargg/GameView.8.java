/*
 * Runs the main menu, world map and mission select screens of a touch game, each as a group of
 * key-check, move (per-frame update) and draw methods plus load and destroy steps. Touches arrive
 * in nTouch as x/y pairs, with -1 meaning none. Key checks test them against button rectangles and
 * then change the game state, open a popup or start a fade. The move methods advance small
 * animation counters and fades, and the draw methods render from the same shared fields. Static
 * nWorldFocus and nCartoonView carry the selected world and the cartoon progress across screens,
 * and nLanguage picks which Set text tables are active.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private static Context mContext;

    boolean bFree;

    public static int nLanguage;

    static int nWorldFocus;
    /**
     * One flag per cartoon. Screens set an entry to 1 to show it and to 2 once it has been
     * handled; 0 means not yet reached. Index 5 belongs to the final world, and the others are
     * reached through nWorldFocus / 2.
     */
    static int[] nCartoonView = new int[6];

    int fCHeight;
    int fCWidth;
    int fHeight;
    int fWidth;
    int nCartoonPage;
    int nFadeIO;
    int nPopupFocus;
    int nTutoAni;
    /**
     * Indices 0 and 1 hold the current touch x/y. The mission screen also reads indices 4 and 5 as
     * a second x/y pair for swipe detection; -1 marks an empty slot.
     */
    int[] nTouch = new int[6];

    Bitmap[] iUI;
    Bitmap[] iPopup;
    Bitmap[] iMainMenu;

    Hero m_sHero;
    int[] nTutoState;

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
        BONUS
    }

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
    //Main Menu End

    //WorldMap
    Bitmap iWorld[];

    int nWorldClear[];
    int nMissionCnt[];
    /**
     * First index is the mission world (nWorldFocus - 1), second is the mission slot; the value is
     * the clear count, drawn as stars, and 0 means not cleared.
     */
    int nMissionClear[][];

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

    int[] nWorldPosX;//Logic Pos
    int[] nWorldPosY;//Logic Pos
    /**
     * Indexed by mission world minus one, so world 2's lock icon uses entry 1.
     */
    int[] nWorldLockPosX;//Logic Pos for Lock Bitmap
    int[] nWorldLockPosY;//Logic Pos for Lock Bitmap

    int[] nWorldDrawOrder;//World Button Draw Order
    int[] nWorldDrawIdx;//Bitmap Index

    int nWorldAni;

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
    //WorldMap End

    //Mission
    Bitmap iMission[];
    Bitmap iCartoon[];

    int nNowMission;
    int nMissionPage;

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
                        // PtoD(358). Hits use half the width of iMission[0] because it has a
                        // locked and an unlocked frame. A slot is enterable when it is the first
                        // mission or when the mission before it has been cleared.
                        for (int i = 0; i < 5; i++) {
                            if ((fCWidth - PtoD(358) + PtoD(i * 150) <= nTouch[0] && nTouch[0] < fCWidth - PtoD(358) + PtoD(i * 150) + (iMission[0].getWidth() / 2))
                                    && (PtoD(67) <= nTouch[1] && nTouch[1] < PtoD(67) + iMission[0].getHeight())
                                    && (nMissionPage * 5 + i == 0 || (nMissionPage * 5 + i > 0 && nMissionClear[nWorldFocus - 1][nMissionPage * 5 + i - 1] >= 1))) {

                                nNowMission = nMissionPage * 5 + i;
                                PlaySound(8, false);
                                SetGameState(GAME_STATE.SET);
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
    //Mission End

    //Set
    String cSetExplain_ko[][];
    String cSetHeroSkill_ko[][];
    String cSetExplain_en[][];
    String cSetExplain_jp[][];
    String cSetExplain_ch[][];
    String[][] cSetHeroSkill_en;
    String cSetHeroSkill_jp[][];
    String cSetHeroSkill_ch[][];

    String cSetExplain[][];
    String cSetHeroSkill[][];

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
}
