package com.weltedor.slotmachinebd;

import android.content.DialogInterface;

/**
 * OK button listener for the version dialog. It does nothing, so pressing the button only closes
 * the dialog.
 */
final class VersionDialogOkListener implements DialogInterface.OnClickListener {
	/** Reference to the listener that opened the dialog. */
	final VersionInfoListener owner;

	/**
	 * Instantiates a new version dialog ok listener.
	 * 
	 * @param versionInfoListener
	 *            the version info listener
	 */
	VersionDialogOkListener(VersionInfoListener versionInfoListener) {
		owner = versionInfoListener;
	}

	/** {@inheritDoc} */
	public final void onClick(DialogInterface dialog, int which) {
	}
}
