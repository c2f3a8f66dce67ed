/*
 * Dialog button handler with an empty body, so pressing it only lets the alert close and the game
 * carries on.
 */
package com.weltedor.videopokerwd;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener 
{
	final ZVideoPoker activity;
	
	CancelClickListener (ZVideoPoker _activity) {
		activity = _activity;
	}
	
	public final void onClick(DialogInterface dialog, int i) 
	{
	}
}
