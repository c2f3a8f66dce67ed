/*
 * Loads thirteen sound resources into a shared SoundPool and plays them by index. All state is
 * static, so constructing an instance replaces the pool and id list for every caller, and play
 * does nothing after release. The SOUND_n keys are positions in soundIds and match only because
 * the loads append in the same order.
 */
package com.weltedor.videopokerld;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager
{
	static ArrayList soundIds;
	static SoundPool soundPool = null;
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
	static int SOUND_12 = 12;
	
	public SoundManager( Context cont )
	{
		context = cont;
		soundIds = new ArrayList();
		
		// At most two sounds play at once, on the music stream, which the activity's volume keys
		// adjust.
		soundPool = new SoundPool( 2, AudioManager.STREAM_MUSIC, 0 );
		
		// If a load throws, the later ids are never added, and playing those keys fails inside
		// play's own catch.
		try
		{
			soundIds.add( soundPool.load( context, SoundIds.sound0, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound1, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound2, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound3, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound4, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound5, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound6, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound7, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound8, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound9, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound10, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound11, 1 ) );
			soundIds.add( soundPool.load( context, SoundIds.sound12, 1 ) );
		}
		catch( final Exception e )
		{
		}
	}
	
	public static void release()
	{
		try
		{
			soundPool.release();
			soundPool = null;
		}
		catch( final Exception e )
		{
		}
		
		return;
	}

	public static void play( int key )
	{
		if( soundPool != null )
		{
			try
			{
				soundPool.play( (Integer) soundIds.get( key ), 1.0f, 1.0f, 0, 0, 1.0f );
			}
			catch( final Exception e )
			{
			}
		}

		return;
	}
}
