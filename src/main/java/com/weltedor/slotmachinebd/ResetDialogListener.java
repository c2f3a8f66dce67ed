package com.weltedor.slotmachinebd;

import android.content.DialogInterface;

/**
 * Dialog button listener that calls exitGame on the activity, whichever button or dialog it is
 * attached to.
 */
final class ResetDialogListener implements DialogInterface.OnClickListener {
	/** Reference to enclosing activity. */
	final ZSlotMachine machine;

	/**
	 * Instantiates a new reset dialog listener.
	 * 
	 * @param zSlotMachine
	 *            the z slot machine
	 */
	ResetDialogListener(ZSlotMachine zSlotMachine) {
		machine = zSlotMachine;
	}

	/** {@inheritDoc} */
	public final void onClick(DialogInterface dialog, int which) {
		machine.exitGame();
	}
}
