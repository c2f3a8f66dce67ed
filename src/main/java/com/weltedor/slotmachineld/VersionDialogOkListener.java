package com.weltedor.slotmachineld;

import android.content.DialogInterface;

/**
 * Dialog listener for dismissing version info dialog.
 */
final class VersionDialogOkListener implements DialogInterface.OnClickListener {

	/** Reference to the parent object. */
	final VersionDialogListener owner;

	/**
	 * Instantiates a new version dialog OK listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	VersionDialogOkListener(final VersionDialogListener owner) {
		this.owner = owner;
	}

	/**
	 * Takes no action; the neutral OK button closes the version dialog through standard
	 * AlertDialog handling.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Do nothing.
	}

}
