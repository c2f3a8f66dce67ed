/*
 * Handles the splash's delayed message by opening the ZVideoPoker activity with the custom
 * transition, then finishing the splash so Back does not return to it.
 */
package com.weltedor.videopokerad;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler
{
	final SplashView splashView;
	
	LaunchHandler(SplashView splashView)
	{
		this.splashView = splashView;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		Intent intent = new Intent(splashView.splash, ZVideoPoker.class);
		splashView.splash.startActivity(intent);
		splashView.splash.overridePendingTransition(TransitionAnim.enterAnim, TransitionAnim.exitAnim);
		splashView.splash.finish();
	}
}
