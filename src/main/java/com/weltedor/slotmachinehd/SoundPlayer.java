/*
 * Loads twelve sounds into a SoundPool and plays them by slot number. Every field is static, so
 * the pool and id list set by the constructor serve the static playSound and release calls. After
 * release the pool is null and playSound does nothing.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer 
{
	
    static Context appContext;
    static ArrayList loadedSounds;
    
 	static int SOUND_SLOT_0=0;
 	static int SOUND_SLOT_1=1;
 	static int SOUND_SLOT_2=2;
	static int SOUND_SLOT_3=3;
	static int SOUND_SLOT_4=4;
	static int SOUND_SLOT_5=5;
	static int SOUND_SLOT_6=6;
	static int SOUND_SLOT_7=7;
	static int SOUND_SLOT_8=8;
	static int SOUND_SLOT_9=9;
	static int SOUND_SLOT_10=10;
	static int SOUND_SLOT_11=11;
 	
	
    static SoundPool soundPool=null;
    
	// ---------------------------------------------------------------
	
	public SoundPlayer(Context c)
	{
		appContext=c;
		loadedSounds=new ArrayList();
		
		// At most two streams play at once, on the music stream that the activity's volume keys
		// adjust.
		soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		
		try
		{
			// Ids are added in slot order, so SOUND_SLOT_n is list index n. A load exception ends
			// the sequence and leaves the later slots missing.
			loadedSounds.add(soundPool.load(c,SoundIds.sound0,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound1,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound2,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound3,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound4,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound5,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound6,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound7,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound8,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound9,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound10,1));
			loadedSounds.add(soundPool.load(c,SoundIds.sound11,1));
		}
		
		catch (Exception e)
		{
		}
		
	}
	
	// ---------------------------------------------------------------
	
	public static void release()
	{
		try
		{
			soundPool.release();
			soundPool=null;
		}
		catch (Exception e)
		{
		}
		
	}
	
	// ---------------------------------------------------------------
	
	public static void playSound(int id)
	{
		if (soundPool!=null)
		{
			try
			{
				float volume=1.0f;
				// Plays at full volume with priority 0, no loop and normal rate. A missing slot
				// index throws, and the catch swallows it.
				soundPool.play((Integer)loadedSounds.get(id),volume, volume, 0, 0, 1);
			}
			catch (Exception e)
			{
			}
		}
		
	}
	
	// ---------------------------------------------------------------
	
}
