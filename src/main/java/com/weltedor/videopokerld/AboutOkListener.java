/*
 * Handles the about dialog's OK button and does nothing, because the alert closes itself when one
 * of its buttons is pressed.
 */
package com.weltedor.videopokerld;

import android.content.DialogInterface;

final class AboutOkListener implements DialogInterface.OnClickListener
{
	final AboutListener owner;
	
	AboutOkListener( AboutListener owner )
	{
		this.owner = owner;
	}
	
	public final void onClick( DialogInterface dialog, int which )
	{}
}
