/*
 * Opens the web guide activity that matches the device language and applies the game's custom
 * enter and exit animations.
 */
package com.weltedor.videopokerad;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class LaunchWebGuideListener implements View.OnClickListener {
	final GameBoardView panel;

	LaunchWebGuideListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		Locale l = panel.getResources().getConfiguration().locale;
		l.getDisplayCountry();
		l.getCountry();
		String lang = l.getLanguage();
		// Locale.getLanguage returns the bare language code, so any Korean locale matches "ko" and
		// opens WebG_KActivity; every other language opens WebG_EActivity.
		if (lang.equals("ko")) {
			Intent i = new Intent(panel.getContext(), WebG_KActivity.class);
			panel.game.startActivity(i);
			// overridePendingTransition must come right after startActivity so that these
			// animations apply to this launch.
			panel.game.overridePendingTransition(TransitionAnim.enterAnim, TransitionAnim.exitAnim);
		} else {
			Intent i = new Intent(panel.getContext(), WebG_EActivity.class);
			panel.game.startActivity(i);
			panel.game.overridePendingTransition(TransitionAnim.enterAnim, TransitionAnim.exitAnim);
		}
	}
}
