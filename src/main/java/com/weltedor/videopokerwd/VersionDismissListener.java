/*
 * Neutral button handler for the version alert whose body is empty, so pressing OK only closes the
 * dialog.
 */
package com.weltedor.videopokerwd;

import android.content.DialogInterface;

final class VersionDismissListener implements DialogInterface.OnClickListener
{
	final VersionClickListener owner;
	
	VersionDismissListener (VersionClickListener _owner) {
		owner = _owner;
	}
	
	public final void onClick(DialogInterface dialog, int i) {
	}
}
