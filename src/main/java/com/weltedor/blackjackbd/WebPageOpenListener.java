/*
 * Opens an in-app web page chosen by the device language. A Korean locale opens WebG_KActivity and
 * every other language opens WebG_EActivity. Both are started from the game activity with the same
 * enter and exit animations.
 */
package com.weltedor.blackjackbd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class WebPageOpenListener implements View.OnClickListener {
	
	final AppContext gameView;
	
	
	WebPageOpenListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);

		}

		final Locale locale = gameView.getResources().getConfiguration().locale;
		final String country = locale.getDisplayCountry();
		final String countryName = locale.getCountry();
		final String languageName = locale.getLanguage();

		// Only the language code decides the page. Example: ko_KR gives "ko" and the Korean page;
		// en_US gives "en" and WebG_EActivity.
		if (languageName.equals("ko")) {
			
			final Intent intent = new Intent(
					gameView.getContext(), WebG_KActivity.class);
			gameView.game.startActivity(intent);
			// Called right after startActivity so that the custom transition applies to this
			// launch.
			gameView.game.overridePendingTransition(AnimIds.enter, AnimIds.exit);
			
		} else {
			
			final Intent intent = new Intent(
					gameView.getContext(), WebG_EActivity.class);
			gameView.game.startActivity(intent);
			gameView.game.overridePendingTransition(AnimIds.enter, AnimIds.exit);
		}
		
	}
	
}
