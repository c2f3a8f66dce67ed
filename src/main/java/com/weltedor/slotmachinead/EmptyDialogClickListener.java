/*
 * Does nothing on click; AlertDialog still closes the dialog itself after a button press.
 */
package com.weltedor.slotmachinead;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final ZSlotMachine machine;

	EmptyDialogClickListener(ZSlotMachine machine){

		this.machine = machine;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
