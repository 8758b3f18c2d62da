/*
 * Walks the world map and mission select by tapping at the coordinates given below. A world
 * unlocks only after the world before it is cleared. The first tap on a world focuses it and a
 * second tap on the focused world opens its missions. Mission pages turn by horizontal swipes, and
 * an unlocked mission opens the set-up screen.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** World 1 sits at (38,176), world 2 at (87,95); the back buttons sit in the bottom corners. */
public class MapTest extends GameTestBase {
    @Test
    public void worldOpensOnTheSecondTapLockedOnesStayShutBackReturns() {
        toWorldMap();
        // The first tap on world 1 only moves the focus; the state stays on the map.
        tap(60, 200);
        assertEquals(1, GameView.nWorldFocus);
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);

        // World 2 stays locked while nWorldClear[0] is 0, so even two taps leave the focus on
        // world 1.
        tap(110, 120);
        tap(110, 120);
        assertEquals(1, GameView.nWorldFocus);
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);

        tap(60, 200);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        tap(760, 450);
        assertEquals(GameView.GAME_STATE.WORLDMAP, game.eGameState);
        tap(40, 450);
        assertEquals(GameView.GAME_STATE.MAINMENU, game.eGameState);
    }

    @Test
    public void missionSelectOpensUnlockedMissionsAndTurnsPages() {
        toWorldMap();
        // Marking world 1 cleared is what lets world 2 take the focus and open.
        game.nWorldClear[0] = 1;
        tap(110, 120);
        tap(110, 120);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        assertEquals(2, GameView.nWorldFocus);

        // This slot is not open yet, so the tap leaves the game on mission select.
        tap(240, 110);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);

        // A right-to-left swipe turns to the next page and the reverse swipe turns back.
        swipe(600, 100, 300);
        assertEquals(1, game.nMissionPage);
        swipe(100, 600, 300);
        assertEquals(0, game.nMissionPage);

        for (int m = 0; m < 6; m++)
            game.nMissionClear[1][m] = 1;
        swipe(600, 100, 300);
        tap(240, 110);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        swipe(100, 600, 300);

        // The first slot is always playable; it opens set-up with mission index 0.
        tap(90, 110);
        assertEquals(GameView.GAME_STATE.SET, game.eGameState);
        assertEquals(0, game.nNowMission);
    }
}
