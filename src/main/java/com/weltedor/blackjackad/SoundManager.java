/*
 * Loads ten sound clips into one shared SoundPool and plays them by index. All state is static and
 * is filled by the constructor, so an instance must be built before play is useful. Once release
 * has cleared the pool, play does nothing. Every failure is swallowed silently.
 */
package com.weltedor.blackjackad;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	static Context appContext;
	static ArrayList loadedSoundIds;
	/**
	 * The indices 0 to 9 follow the order of the loads in the constructor; play uses them to look
	 * up the pool id stored there.
	 */
	static int SOUND_ONE = 0;
	static int SOUND_TWO = 1;
	static int SOUND_THREE = 2;
	static int SOUND_FOUR = 3;
	static int SOUND_FIVE = 4;
	static int SOUND_SIX = 5;
	static int SOUND_SEVEN = 6;
	static int SOUND_EIGHT = 7;
	static int SOUND_NINE = 8;
	static int SOUND_TEN = 9;
	static SoundPool soundPool = null;
	
	public SoundManager(Context context) {
		appContext = context;
		loadedSoundIds = new ArrayList();
		// At most two streams play at once on the music stream, with no sample-rate conversion
		// quality set.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		try {
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_ONE, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_TWO, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_THREE, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_FOUR, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_FIVE, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_SIX, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_SEVEN, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_EIGHT, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_NINE, 1));
			loadedSoundIds.add(soundPool.load(context, SoundIds.SOUND_TEN, 1));		
		} catch(Exception ex) { }
	}

	public static void release() {
		try {
			soundPool.release();
			soundPool = null;
		}
		catch(Exception ex) { }
	}
	
	public static void play(int soundId) {
		if(soundPool != null) {
			try {
				// If a load threw partway through, the later ids were never added, so their
				// indices fall past the list's end and the exception is ignored.
				soundPool.play((Integer)loadedSoundIds.get(soundId), 1.0f, 1.0f, 0, 0, 1.0f);
			} catch(Exception ex) { }
		}
	}

}
