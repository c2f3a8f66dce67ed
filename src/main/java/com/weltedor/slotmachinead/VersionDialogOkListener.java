package com.weltedor.slotmachinead;

import android.content.DialogInterface;

/**
 * OK button handler with an empty body; AlertDialog closes the dialog itself after the click.
 */
final class VersionDialogOkListener implements DialogInterface.OnClickListener {

	final VersionDialogClickListener owner;

	VersionDialogOkListener(VersionDialogClickListener owner){

		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {


	}
}
