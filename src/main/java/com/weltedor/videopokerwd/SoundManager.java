/*
 * Loads thirteen sound effects into one shared SoundPool and plays them by index. Each SOUND_
 * constant is a position in soundIds, so the constants match only while the load calls keep this
 * order; for example, SOUND_SELECT = 4 is the fifth load. All state is static, so a new instance
 * replaces the pool for every caller, and releaseSounds turns playSound into a no-op.
 */
package com.weltedor.videopokerwd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager
{	

	static Context appContext;
	static int SOUND_BET = 0;		
	static int SOUND_DEAL = 1;
	static int SOUND_HOLD = 2;	
	static int SOUND_DRAW = 3;
	static int SOUND_SELECT = 4;
	static int SOUND_WIN = 5;
	static int SOUND_LOSE = 6;
	static int SOUND_BUTTON = 7;
	static int SOUND_ERROR = 8;
	static int SOUND_CHIP = 9;
	
	static int SOUND_SHUFFLE = 10;	
	static int SOUND_ALERT = 11;
	static int SOUND_MENU = 12;
	
	
	static ArrayList soundIds;	
	static SoundPool soundPool = null;	
	
	public SoundManager(Context context) 
	{ 		
		appContext = context;
		soundIds = new ArrayList();
		// At most two effects play at once, on the music stream that the activity's volume keys
		// adjust.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);	
		// If one load throws, the later loads are skipped and their indices are never added;
		// playing those indices then throws inside playSound, which swallows the error.
		try {
		soundIds.add(soundPool.load(context, SoundIds.bet, 1));

		soundIds.add(soundPool.load(context, SoundIds.deal, 1));		
		soundIds.add(soundPool.load(context, SoundIds.hold, 1));
		soundIds.add(soundPool.load(context, SoundIds.draw, 1));		
		soundIds.add(soundPool.load(context, SoundIds.select, 1));		
		soundIds.add(soundPool.load(context, SoundIds.win, 1));		
		soundIds.add(soundPool.load(context, SoundIds.lose, 1));
		soundIds.add(soundPool.load(context, SoundIds.button, 1));		
		soundIds.add(soundPool.load(context, SoundIds.error, 1));
		soundIds.add(soundPool.load(context, SoundIds.chip, 1));
		soundIds.add(soundPool.load(context, SoundIds.shuffle, 1));		
		soundIds.add(soundPool.load(context, SoundIds.alert, 1));
		soundIds.add(soundPool.load(context, SoundIds.menu, 1));	
		} catch (Exception e) 
		{
		}
	}	
	public static void releaseSounds()
	{
		try 
		{
			soundPool.release();
			soundPool = null;
		} catch (Exception e) 
		{
		}

	}
	public static void playSound(int pick)
	{
		if (soundPool!=null)
		{
		try 
		{
			// Plays at full volume on both channels, with priority 0, no looping and normal rate.
			soundPool.play((Integer)soundIds.get(pick), 1, 1, 0, 0, 1f);
		} catch (Exception e) 
		{
		}
		}
	}	
}
