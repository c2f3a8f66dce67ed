/*
 * Loads twelve sound resources into a shared SoundPool and plays them by position. Every field is
 * static, so constructing an instance replaces the pool and list that the static play and release
 * use.
 */
package com.weltedor.slotmachinewd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager
{
	static ArrayList sounds;
	static Context context;
	
	static int SOUND_0 = 0;
	static int SOUND_1 = 1;
	static int SOUND_2 = 2;
	static int SOUND_3 = 3;
	static int SOUND_4 = 4;
	static int SOUND_5 = 5;
	static int SOUND_6 = 6;
	static int SOUND_7 = 7;
	static int SOUND_8 = 8;
	static int SOUND_9 = 9;
	static int SOUND_10 = 10;
	static int SOUND_11 = 11;
	
	static SoundPool soundPool = null;
	  
	public SoundManager(Context inContext)
	{
		context = inContext;
	    sounds = new ArrayList();
	    // At most two streams play at once, on the music stream.
	    soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	    
	    try
	    {
		    // load returns sample ids, which are appended in order so list position n matches
		    // SOUND_n. If a load throws, the later entries are missing and play for them fails
		    // silently in its catch.
		    sounds.add(soundPool.load(context, SoundRes.SOUND_0, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_1, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_2, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_3, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_4, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_5, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_6, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_7, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_8, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_9, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_10, 1));
		    sounds.add(soundPool.load(context, SoundRes.SOUND_11, 1));
	    }
	    catch(Exception e)
	    {
	    	
	    }
	}

	public static void release()
	{
	    try
	    {
	    	soundPool.release();
	    	// Once nulled, play does nothing until another instance is constructed.
	    	soundPool = null;
	    }
	    catch(Exception e)
	    {
	    	
	    }
	}
	
	public static void play(int index)
	{
		if (soundPool != null)
		{
	      try
	      {
	    	  // Full volume on both channels, priority 0, no loop, normal rate.
	    	  soundPool.play((Integer)sounds.get(index), 1, 1, 0, 0, 1);
	      }
	      catch(Exception e)
	      {
	    	  
	      }
		}
	}
}
