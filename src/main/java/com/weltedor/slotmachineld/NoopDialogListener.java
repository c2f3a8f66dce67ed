package com.weltedor.slotmachineld;

import android.content.DialogInterface;

/**
 * Dialog listener for no-op actions.
 */
final class NoopDialogListener implements DialogInterface.OnClickListener {

	/** Reference to the parent object. */
	final ZSlotMachine machine;

	/**
	 * Instantiates a new no-op dialog listener.
	 * 
	 * @param machine
	 *            the machine
	 */
	NoopDialogListener(final ZSlotMachine machine) {
		this.machine = machine;
	}

	/**
	 * Takes no action for any button, whatever value which carries.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		// Do nothing.

	}

}
