/*
 * OK button listener for the version dialog; its empty body means pressing OK only closes the
 * dialog.
 */
package com.weltedor.videopokerad;

import android.content.DialogInterface;

final class VersionDialogOkListener implements DialogInterface.OnClickListener {
	final VersionInfoListener parent;

	VersionDialogOkListener(VersionInfoListener listener) {
		parent = listener;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
