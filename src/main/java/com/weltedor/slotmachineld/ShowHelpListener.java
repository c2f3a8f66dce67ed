package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener that asks the machine to show its exit dialog.
 */
final class ShowHelpListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new show help listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ShowHelpListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		// The click sound plays first, then the machine takes over; no optionsShown flag is set
		// here.
		this.owner.slotMachine.showExitDialog();

	}

}
