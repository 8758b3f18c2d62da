/*
 * Robolectric tests of MainActivity's own controls over the running game: the back key's quit
 * dialog, the skip button that ends the video, and the full-version button's web page. Each test
 * starts from the activity that GameTestBase builds. It calls idle() after an action so that work
 * posted to the main looper runs before the assertions.
 */
package com.quaveza.game.paperwargg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActivityTest extends GameTestBase {
    @Test
    public void backKeyShowsTheQuitDialogWhoseOkFinishes() {
        // onKeyDown must return true, so the back key is consumed here. The activity only finishes
        // once the dialog's positive button is clicked, which the last assertion checks.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipButtonStopsTheVideoAndShowsTheGame() {
        // The idle lets the posted visibility change land before the video view is expected
        // visible and the game view gone.
        MainActivity.SetVisibleVview(true);
        idle();
        assertEquals(View.VISIBLE, MainActivity.getmVview().getVisibility());
        assertEquals(View.GONE, game.getVisibility());

        // btnSkip is static on MainActivity, so it is clicked without going through the activity
        // instance.
        MainActivity.btnSkip.performClick();
        idle();
        assertEquals(View.GONE, MainActivity.getmVview().getVisibility());
        assertEquals(View.GONE, MainActivity.btnSkip.getVisibility());
        assertEquals(View.VISIBLE, game.getVisibility());
    }

    @Test
    public void fullVersionButtonLoadsItsPage() throws Exception {
        // The property is set before the click, and the expected URL is exactly that server
        // followed by /SW_Full_KT_Rink.html.
        System.setProperty("paperwar.server", "http://127.0.0.1:8080");
        MainActivity.btnFull.performClick();
        // wv is a private static field, so it is read by reflection with null as the instance.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("wv");
        field.setAccessible(true);
        WebView wv = (WebView) field.get(null);
        assertEquals("http://127.0.0.1:8080/SW_Full_KT_Rink.html", shadowOf(wv).getLastLoadedUrl());
    }
}
