/*
 * Checks that background music loops, that a menu tap plays a one-shot effect, and that pausing
 * the activity stops both the music and the vibration, with resuming restarting the music. Before
 * the game starts, every raw resource is registered with Robolectric's media player shadow.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends GameTestBase {
    /**
     * ShadowMediaPlayer needs MediaInfo for a data source before it can be prepared. Each R.raw id
     * is given 1000 ms of length and no preparation delay.
     */
    @Override
    void beforeStart() {
        for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://com.quaveza.game.paperwargg/" + raw.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(1000, 0));
            } catch (IllegalAccessException e) {
                // A field that cannot be read turns into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void musicLoopsEffectsPlayAndPauseStopsMusicAndVibration() {
        toMainMenu();
        // nSoundIdx picks the track playing now; on the main menu it is looping music.
        MediaPlayer music = GameView.sSound[GameView.nSoundIdx].mPlayer;
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        // The Help tap plays effect 50 once, without looping.
        tap(600, 310);
        MediaPlayer effect = GameView.sSound[50].mPlayer;
        assertTrue(effect.isPlaying());
        assertFalse(effect.isLooping());

        GameView.bVib = true;
        game.PlayVib(0);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Pausing the activity stops the music and cancels the vibration, and resuming restarts
        // the music.
        controller.pause();
        assertFalse(music.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        controller.resume();
        assertTrue(music.isPlaying());
    }
}
