/*
 * Loads twelve sound resources into one shared SoundPool and plays them by position. All state is
 * static, so constructing an instance sets up the pool for the whole process, and releaseSounds
 * tears it down, after which playSound does nothing. Exceptions are caught and dropped throughout,
 * so a sound that fails to load or play stays silent.
 */
package com.weltedor.slotmachinead;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager
{
    static Context context;
    static int SOUND_ID_0 = 0;
    static int SOUND_ID_1 = 1;
    static int SOUND_ID_2 = 2;
    static int SOUND_ID_3 = 3;
    static int SOUND_ID_4 = 4;
    static int SOUND_ID_5 = 5;
    static int SOUND_ID_6 = 6;
    static int SOUND_ID_7 = 7;
    static int SOUND_ID_8 = 8;
    static int SOUND_ID_9 = 9;
    static int SOUND_ID_10 = 10;
    static int SOUND_ID_11 = 11;

    /**
     * Position i holds the pool id returned for SoundIds.sound_i, which is why the SOUND_ID_n
     * constants serve as list indexes. If a load throws, later sounds are never added, and playing
     * them throws inside playSound's catch.
     */
    static ArrayList soundIds;
    static SoundPool soundPool = null;
    
    public SoundManager(Context appContext)
    {
        context = appContext;
        soundIds = new ArrayList();

        // At most two sounds play at once, on the music stream that the activity's volume keys
        // adjust.
        soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);

        try
        {
            soundIds.add(soundPool.load(appContext, SoundIds.sound_0, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_1, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_2, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_3, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_4, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_5, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_6, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_7, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_8, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_9, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_10, 1));
            soundIds.add(soundPool.load(appContext, SoundIds.sound_11, 1));
        }
        catch(Exception e)
        {
            ;;;;
        }
    }
    
    public static void releaseSounds()
    {
        try
        {
            soundPool.release();
            soundPool=null;
        }
        catch(Exception e)
        {
            ;;;;;
        }
    }

    public static void playSound(int index)
    {
        if(soundPool!=null)
        {
            try
            {
                // Full volume on both channels, priority 0, no looping, normal rate.
                soundPool.play((Integer)(soundIds.get(index)), 1, 1, 0, 0, 1);
            }
            catch(Exception e)
            {
                ;;;;;
            }
        }
    }
}
