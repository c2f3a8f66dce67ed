package com.weltedor.slotmachinewd;

import android.content.DialogInterface;

/**
* Listener for the version dialog's OK button; it does nothing.
*/
final class VersionDialogOkListener implements DialogInterface.OnClickListener {

	/** Owner listener which opened the dialog */
	final VersionDialogListener parent;

	/** Construct the listener.
	 * @param dl dialog listener
	 */
	VersionDialogOkListener(VersionDialogListener dl) {
		// Kept as a reference only; onClick does nothing because the dialog closes itself on
		// press.
		parent = dl;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(DialogInterface dialog, int which) {
    }
}
