/*
 * Click handler that opens an in-app web page picked by the device locale. Korean-language locales
 * get one activity and every other language gets the other. Both launch with the same enter and
 * exit transition.
 */
package com.weltedor.blackjackad;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class WebsiteClickListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	WebsiteClickListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		if(gameView.soundEnabled) {
			SoundManager.play(SoundManager.SOUND_EIGHT);
		}
		Locale locale = gameView.getResources().getConfiguration().locale;
		String country = locale.getDisplayCountry();
		String countryCode = locale.getCountry();
		// The test uses the ISO language code, so every Korean region, such as ko-KR, takes this
		// branch.
		if(locale.getLanguage().equals("ko")) {
			Intent intent = new Intent(gameView.getContext(), WebG_KActivity.class);
			gameView.game.startActivity(intent);
			gameView.game.overridePendingTransition(AnimIds.enterTransition, AnimIds.exitTransition);
		} else { 
			Intent intent = new Intent(gameView.getContext(), WebG_EActivity.class);
			gameView.game.startActivity(intent);
			gameView.game.overridePendingTransition(AnimIds.enterTransition, AnimIds.exitTransition);
		}
	}

}
