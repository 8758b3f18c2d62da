package com.quaveza.game.paperwargg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the layout (R.id.Vview), shown over the game by MainActivity.SetVisibleVview.
 */
public class Vview extends VideoView
{
	public Vview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Stops what plays and gives the screen back to the game view. */
	public void StopVideo()
	{
		stopPlayback();
		MainActivity.SetVisibleVview(false);
	}
}
