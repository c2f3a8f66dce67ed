/*
 * Loads thirteen sound resources into a shared SoundPool and plays them by index. Every field is
 * static, so constructing an instance replaces the pool and id list used by the static playSound
 * and releaseSounds. After releaseSounds, playSound does nothing until a new instance is built.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
   /**
    * Pool ids in load order, so an index equals the matching SOUND_n constant.
    */
   static ArrayList soundIds;
   static Context context = null;
   static int SOUND_0= 0;
   static int SOUND_1= 1;
   static int SOUND_2= 2;
   static int SOUND_3= 3;
   static int SOUND_4= 4;
   static int SOUND_5= 5;
   static int SOUND_6= 6;
   static int SOUND_7= 7;
   static int SOUND_8= 8;
   static int SOUND_9= 9;
   static int SOUND_10= 10;
   static int SOUND_11= 11;
   static int SOUND_12= 12;
   static SoundPool soundPool = null;
   
   public SoundManager(Context context) {
      SoundManager.context = context;
      soundIds = new ArrayList();
      // At most 2 streams play at once; stream type 3 is AudioManager.STREAM_MUSIC, and
      // sample-rate quality is 0.
      soundPool = new SoundPool(2, 3, 0);
      // If one load throws, the remaining sounds are skipped and the list is shorter. A playSound
      // for a missing index then throws IndexOutOfBoundsException, which its own catch swallows.
      try {
    	  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound0, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound1, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound2, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound3, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound4, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound5, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound6, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound7, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound8, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound9, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound10, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound11, 1)));
		  soundIds.add(Integer.valueOf(soundPool.load(context,
		  SoundIds.sound12, 1)));
      }
      catch(Exception e) {
      }
   }
   
   /**
    * Nulling the pool makes later playSound calls no-ops. If the pool is already null, release()
    * throws NullPointerException, which is caught, so a second call is harmless.
    */
   public static void releaseSounds() {
      try {
         soundPool.release();
         soundPool = null;
      }
      catch(Exception e) {
      }
   }
   
   public static void playSound(int i) {
      if(soundPool != null) {
         try {
            // Plays at full left and right volume, priority 0, with loop 0 (a single play) and
            // normal rate 1.0.
            soundPool.play((((Integer)soundIds.get(i)).intValue()),
               1.0F, 1.0F, 0, 0, 1.0F);
         }
         catch(Exception e) {
         }
      }
   }
}
