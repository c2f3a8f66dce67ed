/*
 * Click handler that opens a web page activity chosen by the device locale's language. Korean gets
 * WebG_KActivity and every other language gets WebG_EActivity. Both are started from the host
 * activity with the same enter and exit transition animations.
 */
package com.weltedor.blackjackwd;

import android.content.Intent;
import android.view.View;

final class HelpLinkListener implements View.OnClickListener {final GameOverlayView gameView;
	HelpLinkListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
		}
		String country = gameView.getResources().getConfiguration().locale.
				getDisplayCountry();
		country = gameView.getResources().getConfiguration().locale.
				getCountry();
		String language = gameView.getResources().getConfiguration().locale.
				getLanguage();
		// Only the language code is compared. Example: locales ko_KR and ko_KP both take this
		// branch, while en_US takes the else branch.
		if (language.equals("ko")) {	
			Intent intent = new Intent(gameView.getContext(), WebG_KActivity.class);
			gameView.activity.startActivity(intent);
			gameView.activity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		} else {
			Intent intent = new Intent(gameView.getContext(), WebG_EActivity.class);
			gameView.activity.startActivity(intent);
			gameView.activity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		}
	}}
