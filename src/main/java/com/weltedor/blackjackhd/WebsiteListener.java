/*
 * Click handler that plays the toggle sound when enabled and opens one of two in-app web
 * activities, chosen by the device's current locale language, with a custom transition animation.
 */
package com.weltedor.blackjackhd;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

final class WebsiteListener implements View.OnClickListener {
	final GameView2 gameView;

	WebsiteListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_TOGGLE);

		Configuration config = gameView.getResources().getConfiguration();
		config.locale.getDisplayCountry();
		config.locale.getCountry();
		String lang = config.locale.getLanguage();
		// Only the language code "ko" selects WebG_KActivity; any other language goes to
		// WebG_EActivity, and both branches start the activity the same way with the same enter
		// and exit animations.
		if (lang.equals("ko")) {
			Intent intent = new Intent(gameView.getContext(), WebG_KActivity.class);
			gameView.activity.startActivity(intent);
			gameView.activity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		} else {
			Intent intent = new Intent(gameView.getContext(), WebG_EActivity.class);
			gameView.activity.startActivity(intent);
			gameView.activity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		}
	}

}
