/*
 * Loads twelve sounds into a shared SoundPool and plays them by position. The constructor must run
 * before playSound or release, because it sets the static pool and the soundIds list. The
 * SOUND_SLOT_n constants are positions in that list, so SOUND_SLOT_4 plays the fifth resource
 * loaded, SoundIds.JACKPOT.
 */
package com.weltedor.slotmachinebd;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundPlayer
{
    static Context appContext;
    static ArrayList soundIds;

    // Indexes into soundIds, in load order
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

    static SoundPool pool = null;

    public SoundPlayer(Context ctx) {
        appContext = ctx;
        soundIds = new ArrayList();
        // maxStreams 2 limits overlapping playback to two streams at a time.
        pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // A failing load stops the loads after it and the exception is swallowed, leaving soundIds
        // shorter; playSound then catches the index error for the missing positions.
        try
        {
            soundIds.add(pool.load(ctx, SoundIds.SPIN, 1));
            soundIds.add(pool.load(ctx, SoundIds.REEL_STOP, 1));
            soundIds.add(pool.load(ctx, SoundIds.WIN_SMALL, 1));
            soundIds.add(pool.load(ctx, SoundIds.BET, 1));
            soundIds.add(pool.load(ctx, SoundIds.JACKPOT, 1));
            soundIds.add(pool.load(ctx, SoundIds.BUTTON, 1));
            soundIds.add(pool.load(ctx, SoundIds.BONUS, 1));
            soundIds.add(pool.load(ctx, SoundIds.COIN, 1));
            soundIds.add(pool.load(ctx, SoundIds.ERROR, 1));
            soundIds.add(pool.load(ctx, SoundIds.CLICK, 1));
            soundIds.add(pool.load(ctx, SoundIds.START, 1));
            soundIds.add(pool.load(ctx, SoundIds.END, 1));
        }
        catch(Exception e) {
        }
    }

    public static void release() {
        try {
            pool.release();
            // Nulling pool turns later playSound calls into no-ops until a new SoundPlayer is
            // built.
            pool = null;
        }
        catch(Exception e) {
        }
    }

    public static void playSound(int id) {
        if (pool != null) {
            try {
                // Plays at full volume on both channels, with no loop and at normal rate.
                pool.play((Integer)soundIds.get(id), 1.0f, 1.0f, 0, 0, 1.0f);
            }
            catch(Exception e) {
            }
    	}
    }
}
