package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
* Handler that plays a sound, shows the bonus image and schedules the theme handler.
*/
public final class WinBlinkHandler extends Handler {

    /** Master view instance containing all UI elements. */
    final SlotMachineView screen;

	/** Construct the handler.
	 * @param view the master view instance */
	public WinBlinkHandler(SlotMachineView view) {
		super();
		screen = view;
	}

	/** {@inheritDoc} */
    @Override
	public final void handleMessage(final Message msg) {
    	removeMessages(0);
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_10); 
		}
		// The bonus image is shown now, and themeHandler is queued 100 ms later, so the image
		// always appears before that step.
		screen.bonusImageTwo.setVisibility(View.VISIBLE);
		screen.themeHandler.sendEmptyMessageDelayed(0, 100);
	}
}
