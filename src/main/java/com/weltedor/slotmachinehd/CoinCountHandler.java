/*
 * Moves a pending win into the credit total one chunk per message. It takes 100 while more than 99
 * remain, else 10 while more than 9, else 1. Each step plays a sound (if enabled), asks the HUD to
 * redraw and schedules the owner's flashTimer 1 ms later. Nothing moves while a bonus is active.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to increase the credit total.
 */
final class CoinCountHandler extends Handler {

	/** Instance of the GameLoopTask. */
	final GameLoopTask owner;

	/** The constructor. */
	CoinCountHandler(GameLoopTask gameLoopTaskInstance) {
        owner = gameLoopTaskInstance;
    }

    /** Increment the credits by a set amount. */
    @Override
    public final void handleMessage(Message m) {
        // Drops queued duplicates so one handled message moves at most one chunk.
        removeMessages(0);
        if (owner.bonusActive) return;

        // Over repeated messages, a pendingWin of 125 becomes 25, then 15, 5, and falls by 1 to 0,
        // while credits rise by 125.
        if (owner.pendingWin > 99) {
        	owner.pendingWin = owner.pendingWin - 100;
        	owner.credits = owner.credits + 100;
            if (owner.game.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_3);
            owner.hud.requestUpdate();
            owner.flashTimer.sendEmptyMessageDelayed(0, 1);
        } else if (owner.pendingWin > 9) {
        	owner.pendingWin = owner.pendingWin - 10;
        	owner.credits = owner.credits + 10;
            if (owner.game.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_3);
            owner.hud.requestUpdate();
            owner.flashTimer.sendEmptyMessageDelayed(0, 1);
        } else if (owner.pendingWin > 0) {
        	owner.pendingWin = owner.pendingWin - 1;
        	owner.credits = owner.credits + 1;
            if (owner.game.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_3);
            owner.hud.requestUpdate();
            owner.flashTimer.sendEmptyMessageDelayed(0, 1);
        }
    }
}
