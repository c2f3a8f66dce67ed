/*
 * Starts the ZBlackjack activity with the enter/exit transition when any message arrives, then
 * finishes the splash activity so back does not return to it.
 */
package com.weltedor.blackjackad;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler
{
	final SplashLayout splash;
	
	LaunchHandler(SplashLayout s)
	{
		super();
		splash = s;
	}
			
	@Override
	public final void handleMessage(Message msg) 
	{
		Intent myIntent = new Intent(splash.activity, ZBlackjack.class);
		splash.activity.startActivity(myIntent);
		splash.activity.overridePendingTransition(R.anim.enter,R.anim.exit);
		splash.activity.finish();
	}
}
