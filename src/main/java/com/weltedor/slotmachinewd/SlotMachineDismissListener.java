package com.weltedor.slotmachinewd;

import android.content.DialogInterface;

/**
* Listener for the negative dialog button; it does nothing.
*/
final class SlotMachineDismissListener implements DialogInterface.OnClickListener {
	
	/** The owner slot machine instance */
	final ZSlotMachine machine;
	
	/** Construct the dialog listener.
	 * @param m the owning slot machine activity 
	 */
	SlotMachineDismissListener(ZSlotMachine m) {
		// Stored only; onClick ignores it, because pressing a dialog button already dismisses the
		// dialog on its own.
		machine = m;
	}
    /** {@inheritDoc}*/
    @Override
	public final void onClick(DialogInterface dialog, int which) {
    }
}
