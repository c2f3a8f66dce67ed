/*
 * Click handler that acts only when the renderer reports redrawNeeded. It clears adsEnabled and
 * its countdown, resets the win streak and best to 0, and shows both on the result popup. It then
 * pings timerHandler and gestureHandler.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class ResetWinClickListener implements View.OnClickListener {

	final HomeView game;

	ResetWinClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.renderer.redrawNeeded) {
			game.timerHandler.sendEmptyMessageDelayed(0, 10);
			game.adsEnabled = false;
			game.holdButton.setActive(game.adsEnabled);
			game.clickGuard.removeMessages(0);
			game.highlight.setVisibility(View.INVISIBLE);
			if (game.vibrationOn) {
				HomeView.vibrator.vibrate(100);
			}
			game.tickCounter = 0;
			// selectedIndex holds the best streak that WinHandler raises, so this also zeroes
			// BEST.
			game.selectedIndex = 0;
			game.resultTextTop.setText("WIN = 0");
			game.resultTextBottom.setText("BEST = " + game.selectedIndex);
			game.showResultPopup();
			game.gestureHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
