/*
 * Handles an exit dialog button by doing nothing, so pressing it just closes the alert and play
 * continues.
 */
package com.weltedor.videopokerld;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final ZVideoPoker activity;
	
	ExitCancelListener( ZVideoPoker game )
	{
		this.activity = game;
	}
	
	public final void onClick( DialogInterface dialog, int which )
	{}
}
