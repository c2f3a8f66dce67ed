/*
 * Handler for the version dialog's OK button; with an empty body, the click only closes the alert.
 */
package com.weltedor.videopokerhd;

import android.content.DialogInterface;

final class VersionDialogOkListener implements DialogInterface.OnClickListener {
	
	final VersionDialogListener parent;
	
	VersionDialogOkListener(VersionDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
