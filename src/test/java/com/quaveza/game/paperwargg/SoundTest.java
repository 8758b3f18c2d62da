package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundTest extends GameTestBase {
    @Override
    void beforeStart() {
        for (java.lang.reflect.Field raw : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(
                        DataSource.toDataSource("android.resource://com.quaveza.game.paperwargg/" + raw.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(1000, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void screenMusicLoopsStopsOnPauseAndComesBackOnResume() {
        for (int i = 0; i < 200 && game.eGameState == GameView.GAME_STATE.LOGO; i++)
            frames(1);
        MediaPlayer music = GameView.sSound[GameView.nSoundIdx].mPlayer;
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        controller.pause();
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());
    }
}
