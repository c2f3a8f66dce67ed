/*
 * Loads ten sounds into one shared SoundPool and plays them by index from anywhere through static
 * methods. The constructor fills the static pool and id list, so it must run before playSound has
 * any effect; releaseAll frees the pool and nulls it, after which playSound does nothing. Each
 * SOUND_SLOT constant is an index into the list, in the order the sounds are loaded.
 */
package com.weltedor.blackjackld;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {

    static Context context = null;
    static SoundPool pool = null;
    static ArrayList sounds = null;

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

    public SoundManager(Context context) {
        SoundManager.context = context;

        sounds = new ArrayList();
        // At most two streams play at once; when a third is requested, SoundPool stops one of the
        // playing ones to make room.
        pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        try {

            sounds.add(pool.load(context, SoundIds.SOUND_0, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_1, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_2, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_3, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_4, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_5, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_6, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_7, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_8, 1));
            sounds.add(pool.load(context, SoundIds.SOUND_9, 1));

        } catch (Exception e) {
        }
    }

    public static void releaseAll() {
        try {
            pool.release();
            pool = null;
        } catch (Exception e) {
        }
    }

    public static void playSound(int soundIndex) {

        if (pool != null) {
            try {
                // Loop 0 plays once at full volume on both channels at normal rate; an index past
                // the loaded sounds, for example after a load threw partway, raises an exception
                // that is caught and ignored.
                pool.play((Integer) sounds.get(soundIndex), 1.0f, 1.0f, 0, 0, 1.0f);
            } catch (Exception e) {
            }
        }

    }

}
