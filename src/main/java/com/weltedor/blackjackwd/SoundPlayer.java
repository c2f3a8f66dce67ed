/*
 * Loads ten effects into one static SoundPool when constructed and plays them through static
 * methods, so every caller shares that pool. The SOUND_ constants are indexes into loadedSoundIds
 * in load order: SOUND_SELECT, which is 9, plays the tenth load. Failures in loading, releasing
 * and playing are swallowed. After release the pool is null and playSound does nothing.
 */
package com.weltedor.blackjackwd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer {
	static SoundPool soundPool = null;
	static ArrayList<Integer> loadedSoundIds;
	
	static Context appContext;
	static int SOUND_DEAL = 0,
	SOUND_CHIP = 1,
	SOUND_FLIP = 2,
	SOUND_SHUFFLE = 3,
	SOUND_BUTTON = 4,
	SOUND_WIN = 5,
	SOUND_LOSE = 6,
	SOUND_CLICK = 7,
	SOUND_ALERT = 8,
	SOUND_SELECT = 9;
	
	public SoundPlayer(Context c) {
		appContext = c;
		SoundPlayer.loadedSoundIds = new ArrayList<Integer>();
		// At most two streams play at once, so a third play while two are sounding can cut one of
		// them off.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		try {
			loadedSoundIds.add(soundPool.load(c, SoundIds.deal, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.chip, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.flip, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.shuffle, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.button, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.win, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.lose, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.click, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.alert, 1));
			loadedSoundIds.add(soundPool.load(c, SoundIds.select, 1));
		} catch (Exception e) {
			
		}
	}
	public static void release() {
		try {
			soundPool.release();
			soundPool = null;
		} catch (Exception e) {
			
		}
	}
	public static void playSound(int id) {
		if (soundPool != null) {
			try {
				soundPool.play(loadedSoundIds.get(id), 1, 1, 0, 0, 1);
			} catch (Exception e) {
				
			}
		}
	}
}
