/*
 * Declares a package-private SurfaceView subclass that also listens for its surface's lifecycle
 * callbacks.
 */
package com.quaveza.game.paperwargg;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

}
