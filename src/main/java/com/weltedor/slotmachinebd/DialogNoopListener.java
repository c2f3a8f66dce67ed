package com.weltedor.slotmachinebd;

import android.content.DialogInterface;

/**
 * Dialog button listener that changes no game state; the dialog closes and nothing else happens.
 */
final class DialogNoopListener implements DialogInterface.OnClickListener {
	/** Reference to enclosing activity. */
	final ZSlotMachine machine;

	/**
	 * Instantiates a new dialog noop listener.
	 * 
	 * @param zSlotMachine
	 *            the z slot machine
	 */
	DialogNoopListener(ZSlotMachine zSlotMachine) {
		machine = zSlotMachine;
	}

	/** {@inheritDoc} */
	public final void onClick(DialogInterface dialog, int which) {
		// Does nothing.
	}
}
