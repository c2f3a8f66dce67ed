/*
 * Double-down button handler: it vibrates for 50 ms when vibration is on, then calls doubleDown on
 * the table's game.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class DoubleDownListener implements android.view.View.OnClickListener {
	
	
	final AppContext gameView;
	
	
	DoubleDownListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		
		if (gameView.vibrationOn) {
			
			AppContext.vibrator.vibrate(50L);
			
		}
		
		gameView.table.game.doubleDown();
		
	}
	
}
