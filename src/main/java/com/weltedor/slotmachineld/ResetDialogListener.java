package com.weltedor.slotmachineld;

import android.content.DialogInterface;

/**
 * Dialog listener that exits the game.
 */
final class ResetDialogListener implements DialogInterface.OnClickListener {

	/** Reference to the parent object. */
	final ZSlotMachine machine;

	/**
	 * Instantiates a new reset dialog listener.
	 * 
	 * @param machine
	 *            the machine
	 */
	ResetDialogListener(final ZSlotMachine machine) {
		this.machine = machine;
	}

	/**
	 * Any button this listener is attached to exits the game; the which value is not checked.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		this.machine.exitGame();

	}

}
