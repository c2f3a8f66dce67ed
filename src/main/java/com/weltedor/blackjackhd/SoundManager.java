package com.weltedor.blackjackhd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * SoundManager class plays sound using SoundPool class of Android SDK.
 * it uses different sounds for playing each event.
 */
public final class SoundManager {
	/**
	 * These are indices into soundIds. Each must match the position of its load call in the
	 * constructor, from DEAL at 0 to BUTTON at 9.
	 */
	static int SOUND_DEAL    = 0;
	static int SOUND_FLIP    = 1;
	static int SOUND_CHIP    = 2;
	static int SOUND_WIN     = 3;
	static int SOUND_LOSE    = 4;
	static int SOUND_SHUFFLE = 5;
	static int SOUND_BUST    = 6;
	static int SOUND_TOGGLE  = 7;
	static int SOUND_TILE    = 8;
	static int SOUND_BUTTON  = 9;

	/**
	 * Static, so a new SoundManager replaces the pool and ids for all callers.
	 */
	static ArrayList soundIds;
	static SoundPool soundPool = null;
	static Context    context  = null;

	/**
	 * Constructor.
	 * 
	 * @param ctx, the activity context.
	 */
	public SoundManager (Context ctx) {
		context = ctx;
		soundIds = new ArrayList();

		//Set up sound effects.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// The pool plays at most two streams at once. If one load throws, the rest are skipped,
		// and playing a missing index fails silently inside play.
		try {
			soundIds.add(soundPool.load(context,  SoundIds.DEAL, 1));
			soundIds.add(soundPool.load(context,  SoundIds.FLIP, 1));
			soundIds.add(soundPool.load(context,  SoundIds.CHIP, 1));
			soundIds.add(soundPool.load(context,   SoundIds.WIN, 1));
			soundIds.add(soundPool.load(context,  SoundIds.LOSE, 1));
			soundIds.add(soundPool.load(context,SoundIds.SHUFFLE, 1));
			soundIds.add(soundPool.load(context,  SoundIds.BUST, 1));
			soundIds.add(soundPool.load(context,SoundIds.TOGGLE, 1));
			soundIds.add(soundPool.load(context,  SoundIds.TILE, 1));
			soundIds.add(soundPool.load(context,SoundIds.BUTTON, 1));
		} catch (Exception e) {};
	}


	/**
	 * Cleans up the sound pool.
	 */
	public static void release() {
		try {
			// A second call finds soundPool null; the resulting exception is swallowed.
			soundPool.release();
			soundPool =  null;
		} catch (Exception e) {};
	}

	
	/**
	 * Plays the game event sound.
	 */
	public static void play(int id) {
		if (soundPool != null) {
			try {
				// Plays at full volume on both channels, priority 0, no loop, normal rate. The
				// list is raw, so the cast is needed.
				soundPool.play((Integer)soundIds.get(id), 1, 1, 0, 0, 1);
			} catch (Exception e) {};
		}
	}
	
}
