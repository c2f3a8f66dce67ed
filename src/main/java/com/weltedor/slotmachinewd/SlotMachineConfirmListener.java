package com.weltedor.slotmachinewd;

import android.content.DialogInterface;

/**
* Listener for the positive dialog button; tells the machine to release its resources.
*/
final class SlotMachineConfirmListener implements DialogInterface.OnClickListener {
	
	/** The owner slot machine instance */
	final ZSlotMachine machine;
	
	/** Construct the dialog listener.
	 * @param m the owning slot machine activity 
	 */
	SlotMachineConfirmListener(ZSlotMachine m) {
		machine = m;
	}
    /** {@inheritDoc}*/
    @Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both arguments are ignored, so any press of this button releases the machine's
		// resources.
		machine.releaseResources();
    }
}
