package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void appOpensOnTheLogoAndSavesItsSettings() throws Exception {
        assertSame(game, activity.findViewById(R.id.GameView));
        assertEquals(GameView.GAME_STATE.LOGO, game.eGameState);
        File config = activity.getFileStreamPath("swconfig.txt");
        assertEquals(GameView.nVolume + "," + GameView.bVib + ",3,", new String(Files.readAllBytes(config.toPath())));
    }
}
