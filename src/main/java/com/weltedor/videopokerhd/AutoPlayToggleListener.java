/*
 * Click handler that flips the HomeView adsEnabled flag and mirrors it on holdButton. When the
 * flag turns on, it queues a clickGuard message and deals through the renderer. When it turns off,
 * it cancels that message and hides highlight.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class AutoPlayToggleListener implements View.OnClickListener {

	final HomeView game;

	AutoPlayToggleListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		if (game.vibrationOn) {
			HomeView.vibrator.vibrate(50);
		}
		game.clickGuard.removeMessages(0);
		game.adsEnabled = !game.adsEnabled;
		game.holdButton.setActive(game.adsEnabled);
		if (game.adsEnabled) {
			game.clickGuard.sendEmptyMessageDelayed(0, 10);
			game.renderer.deal();
		} else {
			game.clickGuard.removeMessages(0);
			game.highlight.setVisibility(View.INVISIBLE);
		}
	}
}
