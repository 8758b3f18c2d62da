package com.quaveza.game.paperwargg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as it starts on a device and drives it frame by frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameView game;

    /** Runs before the activity is built. */
    void beforeStart() {
    }

    @Before
    public void startApp() {
        beforeStart();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        game = MainActivity.mGameView;
        game.surfaceCreated(game.getHolder());
    }

    @After
    public void stopApp() {
        game.surfaceDestroyed(game.getHolder());
    }

    /** One pass of render(): KeyCheck, Move, Draw. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.KeyCheck();
            game.Move();
            game.Draw();
        }
        idle();
    }

    /** Runs frames until the game is in the state, at most max frames. */
    void framesUntil(GameView.GAME_STATE state, int max) {
        for (int i = 0; i < max && game.eGameState != state; i++)
            frames(1);
    }

    /** Logo, opening (three taps) and title (a tap) to the main menu. */
    void toMainMenu() {
        framesUntil(GameView.GAME_STATE.OPENING, 100);
        for (int page = 0; page < 3; page++)
            tap(400, 240);
        framesUntil(GameView.GAME_STATE.MAINMENU, 30);
        tap(400, 240);
        framesUntil(GameView.GAME_STATE.MAINMENU, 100);
        frames(15);
    }

    /** Main menu's New game (no save yet) to the world map. */
    void toWorldMap() {
        toMainMenu();
        tap(600, 40);
        framesUntil(GameView.GAME_STATE.WORLDMAP, 100);
        frames(15);
    }

    /** Two taps on world 1 of the map: focus, then enter. */
    void toMissionSelect() {
        toWorldMap();
        tap(60, 200);
        tap(60, 200);
        frames(5);
    }

    /** Mission select's first mission to the equipment screen. */
    void toEquipment() {
        toMissionSelect();
        tap(90, 110);
        frames(2);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at game coordinates, down then up through the view, with a frame after each. */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** A drag from (x1, y) to (x2, y). */
    void swipe(int x1, int x2, int y) {
        touch(MotionEvent.ACTION_DOWN, x1, y);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, x2, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x2, y);
        frames(1);
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x / game.touchScaleX, y / game.touchScaleY, 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }
}
