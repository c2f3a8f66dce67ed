/*
 * Wraps a static SoundPool shared by the whole app. The constructor loads twelve clips in order
 * and stores each load id in loadedSounds, so list index n holds the id of CLIP_n, and each
 * SOUND_n constant is that index. playSound looks up the id by index and plays it once. release
 * frees the pool and nulls it, after which playSound does nothing. All state is static, so
 * creating a second instance replaces the pool and list for every caller.
 */
package com.weltedor.slotmachineld;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer
{
  static Context appContext;
  static int SOUND_0 = 0;
  static int SOUND_1 = 1;
  static int SOUND_10 = 10;
  static int SOUND_11 = 11;
  static int SOUND_2 = 2;
  static int SOUND_3 = 3;
  static int SOUND_4 = 4;
  static int SOUND_5 = 5;
  static int SOUND_6 = 6;
  static int SOUND_7 = 7;
  static int SOUND_8 = 8;
  static int SOUND_9 = 9;
  static ArrayList loadedSounds;
  static SoundPool soundPool = null;

  public SoundPlayer(Context context)
  {
    appContext = context;
    loadedSounds = new ArrayList();
    // The arguments mean at most 2 simultaneous streams on stream type 3, which is
    // AudioManager.STREAM_MUSIC, with source quality 0.
    soundPool = new SoundPool(2, 3, 0);

    // If any load throws, the remaining clips are skipped. The indexes already added stay valid,
    // and playSound on a missing index fails inside its own catch.
    try
    {
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_0, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_1, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_2, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_3, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_4, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_5, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_6, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_7, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_8, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_9, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_10, 1 ) ) );
      loadedSounds.add
      ( Integer.valueOf( soundPool.load( context, SoundIds.CLIP_11, 1 ) ) );
    }
    catch ( Exception ex ) { }
  }

  public static void release()
  {
    try
    {
      soundPool.release();
      // The pool reference is cleared only when release itself did not throw.
      soundPool = null;
    }
    catch ( Exception ex ) { }
  }

  public static void playSound( int sound )
  {
    if ( soundPool != null ) {
       try
       {
         // Each clip plays at full left and right volume, priority 0, no loop and normal rate.
         soundPool.play
         ( ((Integer) loadedSounds.get( sound )).intValue(),
            1F, 1F, 0, 0, 1F );
       }
       catch ( Exception ex ) { }
    }
  }


}
