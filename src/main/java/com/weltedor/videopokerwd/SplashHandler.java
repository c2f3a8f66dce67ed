/*
 * On any message it starts the ZVideoPoker activity with the splash transition. It then finishes
 * the splash activity, so pressing back from the game does not return to the splash.
 */
package com.weltedor.videopokerwd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {

	final SplashView splashView;
	
	SplashHandler(SplashView sView) {
		splashView = sView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Launch the main menu
		Intent launchIntent = new Intent(splashView.splash, ZVideoPoker.class);
		splashView.splash.startActivity(launchIntent);
		splashView.splash.overridePendingTransition(AnimRes.SPLASH_ENTER, AnimRes.SPLASH_EXIT);
		splashView.splash.finish();
	}
}
