/*
 * Deal button handler: it vibrates for 50 ms when vibration is on, then starts a new round of the
 * table's game.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class DealListener implements View.OnClickListener {
	
	final AppContext gameView;
	
	
	DealListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		
		if (gameView.vibrationOn) {
			
			AppContext.vibrator.vibrate(50L);
		}
		
		gameView.table.game.startRound();
		
	}
	
}
