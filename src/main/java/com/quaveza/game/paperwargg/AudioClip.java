package com.quaveza.game.paperwargg;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One sound from res/raw, played with MediaPlayer at the game's volume (0 to 5). A clip whose
 * player can't be made stays silent.
 */
public class AudioClip
{
	MediaPlayer mPlayer;

	public AudioClip(Context context, int resId)
	{
		mPlayer = MediaPlayer.create(context, resId);
	}

	public void play()
	{
		start(false);
	}

	public void loop()
	{
		start(true);
	}

	private void start(boolean looping)
	{
		if (mPlayer == null)
			return;
		SetVol(GameView.GetVolume());
		mPlayer.setLooping(looping);
		if (!looping)
			mPlayer.seekTo(0);
		mPlayer.start();
	}

	/** Pauses at the start, so that a later loop() or play() can start the clip again. */
	public void stop()
	{
		if (mPlayer != null && mPlayer.isPlaying())
		{
			mPlayer.pause();
			mPlayer.seekTo(0);
		}
	}

	public void release()
	{
		if (mPlayer != null)
			mPlayer.release();
		mPlayer = null;
	}

	public void SetVol(int level)
	{
		if (mPlayer != null)
			mPlayer.setVolume(level / 5f, level / 5f);
	}
}
