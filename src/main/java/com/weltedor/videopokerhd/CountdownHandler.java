/*
 * Runs a three-step countdown on the highlight view. startCountdown sets maxHolds to 3, shows the
 * matching digit and queues a message. Each message, one second apart, counts down and swaps the
 * digit. It then either requeues itself or hides highlight and deals.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class CountdownHandler extends Handler {

	final HomeView game;

	public CountdownHandler(HomeView game) {
		this.game = game;
	}

	public final void startCountdown() {
		// Clearing queued ticks keeps only one pending, so restarting never speeds the countdown
		// up.
		removeMessages(0);
		if (game.adsEnabled) {
			game.maxHolds = 3;
			switch (game.maxHolds) {
				case 1:
					game.highlight.setBackgroundResource(DigitResources.countdown1);
					break;
				case 2:
					game.highlight.setBackgroundResource(DigitResources.countdown2);
					break;
				case 3:
					game.highlight.setBackgroundResource(DigitResources.countdown3);
					break;
			}
			game.highlight.setVisibility(View.VISIBLE);
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		// While paused, the tick is consumed without being requeued, so the countdown halts here.
		if (!game.game.paused) {
			game.maxHolds--;
			switch (game.maxHolds) {
				case 1:
					game.highlight.setBackgroundResource(DigitResources.countdown1);
					break;
				case 2:
					game.highlight.setBackgroundResource(DigitResources.countdown2);
					break;
				case 3:
					game.highlight.setBackgroundResource(DigitResources.countdown3);
					break;
			}
			if (game.maxHolds <= 0) {
				game.highlight.setVisibility(View.INVISIBLE);
				game.renderer.deal();
			} else {
				sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
