/*
 * Handles an exit dialog button by calling exitGame on the activity, which saves the bank and
 * shuts down.
 */
package com.weltedor.videopokerld;

import android.content.DialogInterface;

final class ExitOkListener implements DialogInterface.OnClickListener
{
	final ZVideoPoker activity;
	
	ExitOkListener( ZVideoPoker game )
	{
		this.activity = game;
	}
	
	public final void onClick( DialogInterface dialog, int which )
	{
		activity.exitGame();
	}
}
