package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void appOpensOnTheLogo() {
        assertSame(game, activity.findViewById(R.id.GameView));
        assertEquals(GameView.GAME_STATE.LOGO, game.eGameState);
    }
}
