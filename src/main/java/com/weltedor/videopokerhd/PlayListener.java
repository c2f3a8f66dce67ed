/*
 * Vibrates for 50 ms when vibration is on, then calls the renderer's collectWinnings.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class PlayListener implements View.OnClickListener {
	
	final HomeView screen;
	
	PlayListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.vibrationOn) {
			HomeView.vibrator.vibrate(50);
		}
		
		screen.renderer.collectWinnings();
	}
}
