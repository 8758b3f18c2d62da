/*
 * Covers each main-menu row by tapping inside the row bands given below, starting from a fresh
 * main menu. New game and Continue are checked against the swgame.txt save file. Settings are
 * checked across a restart of the activity, which rereads them from the config file. Help and
 * About are paged and closed, and Exit is followed through its Android quit dialog until the
 * activity finishes.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu rows (x 406..800): New game y 5, Continue 94, Config 183, Help 272, Exit 361. */
public class MainMenuTest extends GameTestBase {
    /**
     * The save lives in the app's private files directory, so its presence can be checked
     * directly.
     */
    private File save() {
        return activity.getFileStreamPath("swgame.txt");
    }

    @Test
    public void newGameWithoutASaveGoesStraightToTheMap() {
        toWorldMap();
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);
        assertEquals(0, game.nWorldClear[0]);
    }

    @Test
    public void newGameOverASaveAsksAndItsYesStartsOver() {
        toMainMenu();
        game.nMoney = 77777;
        game.SaveGameData();
        // The tap at y 40 falls in the New game row; with a save present it asks before wiping.
        tap(600, 40);
        assertTrue(game.bPopup);
        assertEquals(GameView.POPUP_STATE.NEWGAME, game.ePopState);
        // Yes/no popups act on the second tap: the first only focuses Yes, the second confirms.
        tap(350, 300);
        tap(350, 300);
        // Confirming deletes the save file and resets in-memory progress, so the money set above
        // is gone.
        assertFalse(save().exists());
        assertNotEquals(77777, game.nMoney);
        framesUntil(GameView.GAME_STATE.WORLDMAP, 100);
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);
    }

    @Test
    public void continueBringsBackTheSave() {
        toMainMenu();
        game.nMoney = 4321;
        game.nSoldierLv[3] = 7;
        game.nMissionClear[0][0] = 2;
        game.SaveGameData();
        // NewGame clears the in-memory values, so the values checked after Continue can only have
        // come from the file.
        game.NewGame();
        tap(600, 130);
        framesUntil(GameView.GAME_STATE.WORLDMAP, 100);
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);
        assertEquals(4321, game.nMoney);
        assertEquals(7, game.nSoldierLv[3]);
        assertEquals(2, game.nMissionClear[0][0]);
    }

    @Test
    public void continueWithoutASaveSaysSo() {
        toMainMenu();
        tap(600, 130);
        assertTrue(game.bPopup);
        assertEquals(GameView.POPUP_STATE.NO_GAMEDATA, game.ePopState);
        tap(400, 240);
        assertFalse(game.bPopup);
    }

    @Test
    public void settingsToggleCycleSaveAndAreReadAtTheNextStart() {
        toMainMenu();
        boolean vib = GameView.bVib;
        int volume = GameView.nVolume;
        tap(600, 220);
        assertEquals(GameView.POPUP_STATE.CONFIG, game.ePopState);
        // On the config popup, (300,180) toggles vibration and (450,180) steps the volume.
        tap(300, 180);
        assertEquals(!vib, GameView.bVib);
        // Volume cycles 0 to 5 and then wraps. Starting from 2, for example, four taps give 3, 4,
        // 5 and 0, and one more tap gives 1.
        for (int i = 0; i < 6 - volume; i++)
            tap(450, 180);
        assertEquals(0, GameView.nVolume);
        tap(450, 180);
        assertEquals(1, GameView.nVolume);
        tap(380, 265);
        assertFalse(game.bPopup);

        // The statics are put back to their old values before the restart, so the values checked
        // afterwards must be reread from the config file saved when the popup closed.
        GameView.bVib = vib;
        GameView.nVolume = volume;
        stopApp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = MainActivity.mGameView;
        game.surfaceCreated(game.getHolder());
        assertEquals(!vib, GameView.bVib);
        assertEquals(1, GameView.nVolume);
    }

    @Test
    public void helpPagesTurnAndWrapAndAboutOpensAndCloses() {
        toMainMenu();
        tap(600, 310);
        assertEquals(GameView.POPUP_STATE.HELP, game.ePopState);
        assertEquals(0, game.nHelpPage);
        tap(520, 295);
        assertEquals(1, game.nHelpPage);
        // Seventeen more taps from page 1 land back on page 0, so help has 18 pages and wraps
        // after the last.
        for (int i = 1; i < 18; i++)
            tap(520, 295);
        assertEquals(0, game.nHelpPage);
        tap(380, 265);
        assertFalse(game.bPopup);

        // About is opened from the bottom-left corner, outside the menu rows.
        tap(50, 400);
        assertTrue(game.bPopup);
        assertEquals(GameView.POPUP_STATE.ABOUT, game.ePopState);
        tap(400, 240);
        assertFalse(game.bPopup);
    }

    @Test
    public void exitShowsTheQuitDialog() {
        toMainMenu();
        // y 400 is inside the Exit row, which starts at 361.
        tap(600, 400);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
