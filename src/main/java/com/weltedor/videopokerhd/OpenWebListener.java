/*
 * Click handler that opens a web activity matched to the device language. It starts WebG_KActivity
 * when the configured locale language is "ko" and WebG_EActivity otherwise, each with the same
 * enter and exit animations.
 */
package com.weltedor.videopokerhd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class OpenWebListener implements View.OnClickListener {

	final HomeView game;

	OpenWebListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		// The locale comes from the resource configuration, which can differ from the default
		// locale that EventWebView reads.
		final Locale locale = game.getResources().getConfiguration().locale;
		locale.getDisplayCountry();
		locale.getCountry();
		if (locale.getLanguage().equals("ko")) {
			final Intent intent = new Intent(game.getContext(), WebG_KActivity.class);
			game.game.startActivity(intent);
			game.game.overridePendingTransition(AnimIds.webEnter, AnimIds.webExit);
		} else {
			final Intent intent = new Intent(game.getContext(), WebG_EActivity.class);
			game.game.startActivity(intent);
			game.game.overridePendingTransition(AnimIds.webEnter, AnimIds.webExit);
		}
	}
}
