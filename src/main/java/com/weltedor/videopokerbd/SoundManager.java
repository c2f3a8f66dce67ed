/*
 * Loads thirteen sound clips into a SoundPool and plays them by slot number. The pool, the id list
 * and the context are static, so all instances share them and each new instance replaces what the
 * previous one loaded. The constructor must run before play has any effect. After release, play
 * does nothing until a new instance is created.
 */
package com.weltedor.videopokerbd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	/** Static parameters for Sound */
	static Context context;
	static SoundPool soundPool = null;
	static ArrayList soundIds;
	/**
	 * Each slot constant is an index into soundIds in load order, so slot n plays the clip loaded
	 * from SoundIds.slotn.
	 */
	static int SOUND_SLOT_0 = 0;
	static int SOUND_SLOT_1 = 1;
	static int SOUND_SLOT_2 = 2;
	static int SOUND_SLOT_3 = 3;
	static int SOUND_SLOT_4 = 4;
	static int SOUND_SLOT_5 = 5;
	static int SOUND_SLOT_6 = 6;
	static int SOUND_SLOT_7 = 7;
	static int SOUND_SLOT_8 = 8;
	static int SOUND_SLOT_9 = 9;
	static int SOUND_SLOT_10 = 10;
	static int SOUND_SLOT_11 = 11;
	static int SOUND_SLOT_12 = 12;

	
	//**************************************************************************************
	//************************* Sound *****************************************************
	//**************************************************************************************
	public SoundManager(Context context) {
		
		this.context = context;
		soundIds = new ArrayList();
		// At most two streams play at once; extra play requests are handled by SoundPool's own
		// stream limiting.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		
		// If one load throws, the slots after it stay unloaded, and playing them later raises an
		// exception that play swallows.
		try
		{
			soundIds.add(soundPool.load(context, SoundIds.slot0, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot1, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot2, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot3, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot4, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot5, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot6, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot7, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot8, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot9, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot10, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot11, 1));
			soundIds.add(soundPool.load(context, SoundIds.slot12, 1));
		}
		catch (Exception e) {}
	}
	
	
	public static void release()
	{
		try
		{
			soundPool.release();
			soundPool = null;
		}
		catch (Exception e)
		{
			
		}
	}
	
	
	public static void play(int sound_slot) {
		if (soundPool != null) {
		   try	{
		      // load returns the sample id that play needs; the clip plays at full volume on both
		      // channels, priority 0, no loop, normal rate.
		      soundPool.play((Integer)soundIds.get(sound_slot), 1, 1, 0, 0, 1);
		   }
		   catch (Exception e) {}
		}
	}



}
