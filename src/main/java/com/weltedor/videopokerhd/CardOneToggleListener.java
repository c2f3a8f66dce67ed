/*
 * Click handler for the first card: clicks are ignored while the renderer's canHold is false;
 * otherwise it vibrates 50 ms if enabled and toggles hold on index 0.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class CardOneToggleListener implements View.OnClickListener {
	
	final HomeView screen;
	
	CardOneToggleListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		
		if (!screen.renderer.canHold) {
			return;
		}
		
		if (screen.vibrationOn) {
			HomeView.vibrator.vibrate(50);
		}
		screen.renderer.toggleHold(0);
	}
}
