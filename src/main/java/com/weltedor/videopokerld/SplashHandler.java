/*
 * Ends the splash. On any message it starts the ZVideoPoker activity with the main transition
 * animation, then finishes the splash activity so the Back key does not return to it.
 */
package com.weltedor.videopokerld;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler
{
	final SplashView splash;
	
	SplashHandler(SplashView splash)
	{
		super();
		this.splash = splash;
	}

	@Override
	public final void handleMessage(Message message)
	{
		Intent intent = new Intent(splash.splash, ZVideoPoker.class);
		splash.splash.startActivity(intent);
		splash.splash.overridePendingTransition(AnimIds.mainEnter, AnimIds.mainExit);
		splash.splash.finish();
	}
}
