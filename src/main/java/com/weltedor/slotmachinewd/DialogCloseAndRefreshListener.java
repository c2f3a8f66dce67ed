package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for dialog dismissal with screen refresh action.
*/
final class DialogCloseAndRefreshListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
    final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
     */
	DialogCloseAndRefreshListener(final SlotMachineView view) {
    	screen = view;
    }

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
    	if (screen.soundEnabled) {
    		SlotMachineView.sound.play(SoundManager.SOUND_8); 
    	}
		// The bet popup is closed and betOpen cleared, which SpinStartListener checks, before the
		// screen is asked to refresh.
		screen.betPopup.dismiss();
   	 	screen.betOpen = false; 
   	 	screen.showThemePopup();
    }	
}
