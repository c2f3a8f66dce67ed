/*
 * Advances the spin popup one frame per message and doubles the pending win. It shows the new
 * value on winDisplay, then schedules animHandler 500 ms later. host.flashIndex counts the frames
 * shown, and WinResetHandler sets it back to 0 with the reset background.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler class to step the spin popup frame and double the pending win.
 */
public final class WinCycleHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public WinCycleHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** Show the next popup frame and double the pending win. */
    @Override
    public final void handleMessage(Message m) {
    	removeMessages(0);
    	// The index is raised before the check, so the first message after a reset shows frame 1.
    	host.flashIndex++;

		// Indexes 1 to 5 pick frames 1 to 5; 6 and any higher index keep frame 6, so further
		// messages stay on the last frame.
		if (host.flashIndex == 1) {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame1);
		} else if (host.flashIndex == 2) {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame2);
		} else if (host.flashIndex == 3) {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame3);
		} else if (host.flashIndex == 4) {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame4);
		} else if (host.flashIndex == 5) {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame5);
		} else {
			host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupFrame6);
		}
    	// Hides the static popup image so only the framed background is visible.
    	host.spinPopupImage.setVisibility(View.INVISIBLE);
    	host.spinPopupBackground.setVisibility(View.VISIBLE);

		// The sound plays only when there is a win to double, since zero doubled stays zero.
		if ((host.gameView.pendingWin > 0) && host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_1);
		// Over two messages, a win of 30 becomes 60, then 120.
		host.gameView.pendingWin = host.gameView.pendingWin * 2;
		host.winDisplay.setValue(host.gameView.pendingWin);
		host.animHandler.sendEmptyMessageDelayed(0, 500);
	}
}
