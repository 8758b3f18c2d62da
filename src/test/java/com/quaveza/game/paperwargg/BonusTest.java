/*
 * Bonus-game tests: the three bonus games run to their results, and the bonus button keeps its
 * rules. A won bonus can't be played again, three lost tries end it, a closed bonus reopens for
 * 500 gold, and an open one still needs a hero. Stars, cleared worlds and open flags are written
 * directly into GameView before the taps. This lets each test reach the mission select that it
 * needs without playing the missions.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** World 1's third mission (index 2) has bonus game 0; its bonus button sits under the slot. */
public class BonusTest extends GameTestBase {
    /**
     * Stars on missions 0 to 2 of world 1 make mission 2's bonus button available, and hero 0 is
     * chosen.
     */
    private void missionSelectWithThreeStars() {
        toMissionSelect();
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        // as a save after three missions: stars, and the hero they were played with
        for (int m = 0; m <= 2; m++)
            game.nMissionClear[0][m] = 3;
        game.m_sHero.idx = 0;
    }

    private void tapBonusButton() {
        // (380,195) is the same point playBonus taps for mission 2: 80 + 150 × 2.
        tap(380, 195);
    }

    /** Opens the bonus of (world, mission) from mission select and plays it to its result popup. */
    private void playBonus(int world, int mission, int worldX, int worldY) {
        toWorldMap();
        // Earlier worlds are marked cleared so the chosen world can be entered. Every mission up
        // to the given one gets three stars.
        for (int w = 0; w < world - 1; w++)
            game.nWorldClear[w] = 1;
        for (int m = 0; m <= mission; m++)
            game.nMissionClear[world - 1][m] = 3;
        game.bBonusMissionOpen[world - 1][mission] = true;
        game.m_sHero.idx = 0;
        // The first tap focuses the world and the second enters it.
        tap(worldX, worldY);
        tap(worldX, worldY);
        tap(80 + 150 * mission, 195);
        assertEquals(GameView.GAME_STATE.BONUS, game.eGameState);
        assertEquals(mission, game.nNowMission);

        // This runs up to 3000 frames until a win or lose popup shows. Other popups are closed.
        // Slot 0 is tapped once nCountAni passes 17, its cooldown is 0 and cannon slot 0 is empty,
        // so soldiers keep coming.
        for (int i = 0; i < 3000 && !(game.bPopup && (game.ePopState == GameView.POPUP_STATE.RESULT_WIN
                || game.ePopState == GameView.POPUP_STATE.RESULT_LOSE)); i++) {
            if (game.bPopup)
                tap(400, 240);
            else if (game.nCountAni > 17 && game.nSlotTime[0] == 0 && game.nCannonSlotIdx[0] == -1)
                tap(37, 440);
            frames(1);
        }
        boolean won = game.ePopState == GameView.POPUP_STATE.RESULT_WIN;
        assertTrue(game.bPopup);
        frames(20);
        tap(400, 240);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        // A win must leave the clear count at 4. A loss, from the fresh game's state, must close
        // the bonus and leave the count at 1.
        if (won)
            assertEquals(4, game.nBonusMissionClear[world - 1][mission]);
        else {
            assertFalse(game.bBonusMissionOpen[world - 1][mission]);
            assertEquals(1, game.nBonusMissionClear[world - 1][mission]);
        }
    }

    @Test
    public void cannonLandingGameRunsToItsResult() {
        playBonus(1, 2, 60, 200);
        assertEquals(0, game.nBonusGameIdx);
    }

    @Test
    public void coinGameRunsToItsResult() {
        playBonus(2, 3, 110, 120);
        assertEquals(1, game.nBonusGameIdx);
    }

    @Test
    public void defenceGameRunsToItsResult() {
        playBonus(3, 1, 340, 40);
        assertEquals(2, game.nBonusGameIdx);
    }

    @Test
    public void wonBonusCanBeClearedOnlyOnce() {
        missionSelectWithThreeStars();
        // A count of 4 (won) must give the BONUS_ONE popup and stay in mission select.
        game.nBonusMissionClear[0][2] = 4;
        tapBonusButton();
        assertEquals(GameView.POPUP_STATE.BONUS_ONE, game.ePopState);
        assertTrue(game.bPopup);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
    }

    @Test
    public void threeLostTriesAreTheLast() {
        missionSelectWithThreeStars();
        // A count of 3 must give BONUS_NOMORE.
        game.nBonusMissionClear[0][2] = 3;
        tapBonusButton();
        assertEquals(GameView.POPUP_STATE.BONUS_NOMORE, game.ePopState);
        assertTrue(game.bPopup);
    }

    @Test
    public void closedBonusReopensFor500GoldAndWantsAHero() {
        missionSelectWithThreeStars();
        // A count of 1 with 600 gold gives BONUS_CLOSE. The two taps at (350,300) must pay 500,
        // leaving 100, and open the bonus.
        game.nBonusMissionClear[0][2] = 1;
        game.nMoney = 600;
        tapBonusButton();
        assertEquals(GameView.POPUP_STATE.BONUS_CLOSE, game.ePopState);
        tap(350, 300);
        tap(350, 300);
        assertFalse(game.bPopup);
        assertEquals(100, game.nMoney);
        assertTrue(game.bBonusMissionOpen[0][2]);

        // after the cash goods' hero reset the open bonus asks for a hero, as Start does
        game.m_sHero.idx = -1;
        tapBonusButton();
        assertEquals(GameView.POPUP_STATE.NO_HERO, game.ePopState);
        assertEquals(GameView.GAME_STATE.MISSION, game.eGameState);
        tap(400, 240);
        frames(5);
        assertFalse(game.bPopup);
    }
}
