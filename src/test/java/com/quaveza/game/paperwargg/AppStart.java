package com.quaveza.game.paperwargg;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the app in Robolectric as it runs on a device (not a test):
 * mvn -q test -Dtest=AppStart -Dtaps="400,240 410,230" -Dseconds=6
 * Taps are in screen pixels (800x480), one every -Dpause milliseconds (default 1500); a tap written
 * x,y,ms waits ms after it instead. The screen
 * is saved to target/screen-start.png after -Dseconds (default 3) and to target/screen-taps.png
 * after the last tap. With -Dfiles=DIR the game's save files are taken from DIR and written back, and
 * those the game deleted are deleted from DIR.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {AppStart.ShadowScreenSurfaceView.class, AppStart.ShadowScreenVideoView.class})
public class AppStart {

    /** The surface a device gives: one canvas over an 800x480 bitmap, taking a frame about every 16 ms. */
    static class ScreenHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        private Bitmap screen;
        private Canvas canvas;
        private long posted;

        @Override
        public synchronized Canvas lockCanvas(Rect dirty) {
            if (screen == null) {
                screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(screen);
            }
            try {
                // a display waits for its next frame before it hands the canvas out again
                for (long wait; (wait = posted + 16 - System.currentTimeMillis()) > 0; )
                    wait(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // each frame starts from a plain canvas, as a device's does
            canvas.save();
            return canvas;
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            canvas.restore();
            posted = System.currentTimeMillis();
        }

        /** A copy of the last frame posted, or null before the first; GameThread draws holding this lock. */
        synchronized Bitmap shown() {
            return posted == 0 ? null : screen.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    @Implements(SurfaceView.class)
    public static class ShadowScreenSurfaceView extends ShadowSurfaceView {
        private final ScreenHolder holder = new ScreenHolder();

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** Video views are surface views too, so they take the same shadow. */
    @Implements(VideoView.class)
    public static class ShadowScreenVideoView extends ShadowScreenSurfaceView {
    }

    @Test
    public void run() throws Exception {
        // the full-version page's server is this machine
        System.setProperty("paperwar.server", System.getProperty("paperwar.server", "http://127.0.0.1"));
        // -Dfiles=DIR: the game's saved files are read from DIR before the start and written back after
        String files = System.getProperty("files", "");
        File appFiles = RuntimeEnvironment.getApplication().getFilesDir();
        if (!files.isEmpty())
            copyFiles(new File(files), appFiles);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GameView game = MainActivity.mGameView;
        ScreenHolder holder = (ScreenHolder) game.getHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);

        String taps = System.getProperty("taps", "").trim();
        long pause = Long.parseLong(System.getProperty("pause", "1500"));
        run(Long.parseLong(System.getProperty("seconds", "3")) * 1000);
        save(game, holder, "screen-start.png");
        if (!taps.isEmpty()) {
            for (String tap : taps.split("\\s+")) {
                String[] xy = tap.split(",");
                touch(game, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                run(150);
                touch(game, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                run(xy.length > 2 ? Long.parseLong(xy[2]) : pause);
            }
            save(game, holder, "screen-taps.png");
        }
        game.surfaceDestroyed(holder);
        controller.pause().stop().destroy();
        if (!files.isEmpty()) {
            copyFiles(appFiles, new File(files));
            // files the game deleted go from DIR too
            for (File file : new File(files).listFiles())
                if (file.isFile() && !new File(appFiles, file.getName()).exists())
                    file.delete();
        }
    }

    private static void copyFiles(File from, File to) throws IOException {
        File[] list = from.listFiles();
        if (list == null)
            return;
        to.mkdirs();
        for (File file : list)
            if (file.isFile())
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Lets the game thread run while the main looper does its posted work. */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void touch(GameView game, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        game.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void save(GameView game, ScreenHolder holder, String name) throws IOException {
        File file = new File("target", name);
        Bitmap shown = holder.shown();
        if (shown != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                shown.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("[start] " + file + (shown == null ? " (no frame yet)" : "") + ": eGameState="
                + game.eGameState + ", popup=" + (game.bPopup ? game.ePopState : "none"));
    }
}
