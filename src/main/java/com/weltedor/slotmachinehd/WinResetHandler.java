package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler class to reset the spin popup and clear the pending win.
 */
public final class WinResetHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public WinResetHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** Reset the popup and clear the pending win. */
    @Override
    public final void handleMessage(Message m) {
    	removeMessages(0);

    	host.spinPopupBackground.setBackgroundResource(DrawableIds.spinPopupReset);
    	host.flashIndex = 0;
    	host.spinPopupImage.setVisibility(View.INVISIBLE);
    	host.spinPopupBackground.setVisibility(View.VISIBLE);

		if ((host.gameView.pendingWin > 0) && host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_3);
    	host.gameView.pendingWin = 0;
		host.winDisplay.setValue(host.gameView.pendingWin);
    	host.soundHandler.sendEmptyMessageDelayed(0, 800);
	}
}
