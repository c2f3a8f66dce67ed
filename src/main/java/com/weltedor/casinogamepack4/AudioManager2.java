package com.weltedor.casinogamepack4;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Wraps a static SoundPool holding the menus' one click sound. The click constants are list
 * indexes and must match the load order below.
 */
public final class AudioManager2 {

	static SoundPool soundPool = null;
	static Context context;
	static ArrayList loadedSounds;

	static int CLICK = 0;
	static int SOUND_CLICK = 0;
	static int clickSound = 0;
	static int CLICK_SOUND = 0;

	public AudioManager2(Context c) {

		context = c;
		loadedSounds = new ArrayList();
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		try {

			loadedSounds.add(soundPool.load(context, R.raw.click, 1));

		} catch (Exception e) {}
	}

	public final static void release() {

		try{
		soundPool.release();
		soundPool = null;
		}catch(Exception e){}

	}

	public final static void playSound(final int index) {

		// Does nothing once release() has nulled the pool.
		if (soundPool != null) {

			try {

				soundPool.play(((Integer) loadedSounds
						.get(index)).intValue(), 1, 1, 0, 0, 1);
			} catch (Exception e) {}

		}

	}

	public final static void play(final int index) {
		playSound(index);
	}
}
