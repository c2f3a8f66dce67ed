/*
 * Runs the auto-play countdown shown in highlightImage. startCountdown sets maxHold to 3, shows
 * the countdown image and queues a tick one second later. Each tick steps the count down and swaps
 * the image until the count reaches zero; it then hides the image and deals. Every entry point
 * removes pending message 0 before sending a new one, so ticks do not pile up.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class CountdownHandler extends Handler {

	final PokerLayout activity;
	
	public CountdownHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	public final void startCountdown() {
		this.removeMessages(0);
		// Nothing starts unless auto mode (busy) is on.
		if (activity.busy) {
			activity.maxHold = 3;
			switch (activity.maxHold) {
			case 3:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_3);
				break;
			case 2:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_2);
				break;
			case 1:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_1);
				break;
			default:
				break;
			}
			activity.highlightImage.setVisibility(View.VISIBLE);
			this.sendEmptyMessageDelayed(0, 1000);
		}
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// While the game is paused the tick is dropped without being rescheduled, so the countdown
		// stops where it is.
		if (!activity.game.paused) {
			activity.maxHold--;
			switch (activity.maxHold) {
			case 3:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_3);
				break;
			case 2:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_2);
				break;
			case 1:
				activity.highlightImage.setBackgroundResource(DrawableRes.COUNTDOWN_1);
				break;
			default:
				break;
			}
			
			// Example: starting from 3, the ticks at 1 s, 2 s and 3 s give 2, 1 and 0. The third
			// tick hides the image and calls controller.deal().
			if (activity.maxHold <= 0) {
				activity.highlightImage.setVisibility(View.INVISIBLE);
				activity.controller.deal();
			} else {
				this.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
