/*
 * Loads ten sound effects into one static SoundPool and plays them by index. The constructor adds
 * ids to loadedSounds in the same order as the SOUND_ constants, so SOUND_TAP (9) selects the
 * tenth loaded sound. All state is static, so building a new SoundPlayer replaces the shared pool.
 * release frees the pool and nulls it, after which playSound does nothing.
 */
package com.weltedor.blackjackbd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer {

	static SoundPool soundPool = null;
	static Context context;
	static ArrayList loadedSounds;

	static int SOUND_CLICK = 0;
	static int SOUND_CHIP = 1;
	static int SOUND_CARD = 2;
	static int SOUND_WIN = 3;
	static int SOUND_LOSE = 4;
	static int SOUND_SHUFFLE = 5;
	static int SOUND_BUST = 6;
	static int SOUND_TOGGLE = 7;
	static int SOUND_ALERT = 8;
	static int SOUND_TAP = 9;	

	public SoundPlayer(Context c) {

		context = c;
		loadedSounds = new ArrayList();
		// Allows at most two sounds at once, on the music stream; the volume keys in ZBlackjack
		// adjust the same stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		// If one load throws, the sounds after it are never added. A later playSound for their
		// index then fails inside its own try and is skipped without sound.
		try {

			loadedSounds.add(soundPool.load(context, RawIds.click, 1));
			loadedSounds.add(soundPool.load(context, RawIds.chip, 1));
			loadedSounds.add(soundPool.load(context, RawIds.card, 1));
			loadedSounds.add(soundPool.load(context, RawIds.win, 1));
			loadedSounds.add(soundPool.load(context, RawIds.lose, 1));
			loadedSounds.add(soundPool.load(context, RawIds.shuffle, 1));
			loadedSounds.add(soundPool.load(context, RawIds.bust, 1));
			loadedSounds.add(soundPool.load(context, RawIds.toggle, 1));
			loadedSounds.add(soundPool.load(context, RawIds.alert, 1));
			loadedSounds.add(soundPool.load(context, RawIds.tap, 1));

		} catch (Exception e) {}
	}


	public final static void release() {
		
		try{
		soundPool.release();
		soundPool = null;
		}catch(Exception e){}

	}


	public final static 
	void playSound(final int index) {

		if (soundPool != null) {

			try {

				// Plays at full left and right volume, priority 0, with no looping, at normal
				// rate.
				soundPool.play(((Integer) loadedSounds
						.get(index)).intValue(), 1, 1, 0, 0, 1);
			} catch (Exception e) {}

		}

	}

}
