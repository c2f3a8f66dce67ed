/*
 * Message handler that opens the ZVideoPoker activity from the splash and applies the splash
 * transition animations. It then finishes the splash activity, so back does not return to it.
 */
package com.weltedor.videopokerhd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class StartGameHandler extends Handler {

	final SplashView splashView;

	StartGameHandler(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public final void handleMessage(Message message) {
		final Intent intent = new Intent(splashView.activity, ZVideoPoker.class);
		splashView.activity.startActivity(intent);
		splashView.activity.overridePendingTransition(AnimIds.splashEnter, AnimIds.splashExit);
		splashView.activity.finish();
	}
}
