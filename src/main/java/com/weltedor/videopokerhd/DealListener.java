/*
 * Vibrates for 50 ms when vibration is on, then asks the renderer to deal.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DealListener implements View.OnClickListener {
	
	final HomeView screen;
	
	DealListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.vibrationOn) {
			HomeView.vibrator.vibrate(50);
		}
		screen.renderer.deal();
	}
}
