/*
 * Any dialog button wired to this listener ends the game through machine.finishGame, whatever the
 * which value is.
 */
package com.weltedor.slotmachinead;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final ZSlotMachine machine;

	ConfirmDialogClickListener(ZSlotMachine machine){

		this.machine = machine;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		machine.finishGame();
	}

}
