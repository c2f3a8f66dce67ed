/*
 * Double-down button handler: gives a 50 ms vibration when vibration is enabled, then asks the
 * table to double down.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class DoubleButtonListener implements View.OnClickListener {
	final GameView2 gameView;

	DoubleButtonListener (GameView2 gv) {
		gameView = gv;
	}
	@Override
	public final void onClick(View v) {
		if (gameView.vibrationOn) 
			GameView2.vibrator.vibrate(50L);
		gameView.tableView.table.doubleDown();
	}
}
