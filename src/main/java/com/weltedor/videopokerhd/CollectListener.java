/*
 * Vibrates for 50 ms when vibration is on, then passes the click to the renderer's doNothing
 * method.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class CollectListener implements View.OnClickListener {
	
	final HomeView screen;
	
	CollectListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.vibrationOn) {
			HomeView.vibrator.vibrate(50);
		}
		
		screen.renderer.doNothing();
	}
}
