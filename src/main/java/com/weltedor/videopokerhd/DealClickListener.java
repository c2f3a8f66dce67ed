/*
 * Click handler that works only when no result is showing. It clears adsEnabled, cancels the
 * clickGuard countdown and hides highlight. It then opens the options popup and pings timerHandler
 * and gestureHandler 10 ms later.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DealClickListener implements View.OnClickListener {

	final HomeView game;

	DealClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (!game.resultShowing) {
			game.timerHandler.sendEmptyMessageDelayed(0, 10);
			if (game.soundOn) {
				SoundManager.play(SoundManager.SOUND_8);
			}
			game.adsEnabled = false;
			game.holdButton.setActive(game.adsEnabled);
			game.clickGuard.removeMessages(0);
			game.highlight.setVisibility(View.INVISIBLE);
			game.showOptionsPopup();
			game.gestureHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
