package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the info popup.
*/
final class DialogCancelListener implements View.OnClickListener  {

    /** Master view instance containing all UI elements. */
    final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
     */
	DialogCancelListener(final SlotMachineView view) {
    	screen = view;
    }

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
    	if (screen.soundEnabled) {
    		SlotMachineView.sound.play(SoundManager.SOUND_4); 
    	}
		screen.infoPopup.dismiss();
   	 	// This closes the info popup but still clears betOpen, which lets SpinStartListener open
   	 	// the bet popup again.
   	 	screen.betOpen = false; 
    }	
}
