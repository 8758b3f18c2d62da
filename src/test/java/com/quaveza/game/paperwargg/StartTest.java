/*
 * Starts MainActivity under Robolectric and checks that the game view is found by id, opens on the
 * logo and writes its settings at once. It also checks that an activity started with a short phone
 * line number still starts and that its static view field then points to the new activity's view.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {
    @Test
    public void appOpensOnTheLogoAndSavesItsSettings() throws Exception {
        assertSame(game, activity.findViewById(R.id.GameView));
        assertEquals(GameView.GAME_STATE.LOGO, game.eGameState);
        File config = activity.getFileStreamPath("swconfig.txt");
        // The settings file holds volume, vibration and language, each followed by a comma;
        // language is 3 here.
        assertEquals(GameView.nVolume + "," + GameView.bVib + ",3,", new String(Files.readAllBytes(config.toPath())));
    }

    @Test
    public void appStartsWithAShortLineNumber() {
        // A five-digit line number is set before a second activity starts.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("12345");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity.mGameView now points to the second activity's view, and GetPhoneNumber2
        // gives the fixed value asserted.
        assertSame(MainActivity.mGameView, again.findViewById(R.id.GameView));
        assertEquals("01000000000", GameView.GetPhoneNumber2());
    }
}
