/*
 * Drives the intro screens with frame steps and taps: logo, three opening pages, the title, then
 * the main menu. At each change of stage it checks the game state, and it checks that the logo and
 * opening bitmaps are recycled once their stage is left.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest extends GameTestBase {
    @Test
    public void logoOpeningAndTitleLeadToTheMainMenu() {
        frames(30);
        // a touch during the logo turns no opening page
        tap(400, 240);
        // After 58 frames the game is still on the logo, and the next frame moves it to the
        // opening. So a tap during the logo neither skips it nor shortens it.
        frames(28);
        assertEquals(GameView.GAME_STATE.LOGO, game.eGameState);
        frames(1);
        assertEquals(GameView.GAME_STATE.OPENING, game.eGameState);
        assertTrue(game.iLogo[0].isRecycled());
        frames(1);
        assertEquals(0, game.nOPPage);

        tap(400, 240);
        assertEquals(1, game.nOPPage);
        tap(400, 240);
        assertEquals(2, game.nOPPage);
        tap(400, 240);
        assertEquals(GameView.GAME_STATE.TITLE, game.eGameState);
        assertTrue(game.iOpening[0].isRecycled());

        // With no tap, 40 more frames leave the title screen in place; only the tap starts the
        // move to the main menu.
        framesUntil(GameView.GAME_STATE.MAINMENU, 40);
        assertEquals(GameView.GAME_STATE.TITLE, game.eGameState);
        tap(400, 240);
        framesUntil(GameView.GAME_STATE.MAINMENU, 100);
        assertEquals(GameView.GAME_STATE.MAINMENU, game.eGameState);
    }
}
