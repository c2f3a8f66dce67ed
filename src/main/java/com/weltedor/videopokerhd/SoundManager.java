/*
 * Loads thirteen sound effects into one shared SoundPool and plays them by index. All state is
 * static, so constructing a SoundManager fills the list that the static play and release methods
 * use, and a later construction replaces both the pool and the list.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	 /**
	  * Holds the sample ids returned by load in constant order, so SOUND_n is the list index of
	  * sound n.
	  */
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
     static int SOUND_12 = 12;
     
     static SoundPool soundPool = null;
     
     public SoundManager(Context context) {
          this.context = context;
          sounds = new ArrayList();
          // At most two sounds play at once, on the music stream that the activity's volume keys
          // adjust.
          soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
          // If a load throws, the later loads are skipped and the error is ignored; the list is
          // then shorter, and playing a missing index throws inside play, where it is caught.
          try {
    	  	sounds.add(soundPool.load(context, RawResources.sound0, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound1, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound2, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound3, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound4, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound5, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound6, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound7, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound8, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound9, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound10, 1));
    	  	sounds.add(soundPool.load(context, RawResources.sound11, 1));
    	    sounds.add(soundPool.load(context, RawResources.sound12, 1));
    	  	
          } catch (Exception e) {
        	  
          }
     }
     
    public static void release() {
    	try {
        	soundPool.release();
        	// Clearing the reference makes later play calls skip through the null check.
        	soundPool = null;
    	} catch (Exception e) {
    		
    	}
    }
    
     public static void play(int sound) {
    	 if (soundPool != null) {
    		 try {
    			 // Full volume on both channels, priority 0, no loop and normal rate.
    			 soundPool.play(((Integer) sounds.get(sound)).intValue(), 1.0f, 1.0f, 0, 0, 1);
    		 } catch (Exception e) {
    			
    		 }
    	 }
     }
}
