/*
 * Deal button handler: gives a 50 ms vibration when vibration is enabled, then asks the table to
 * deal.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class DealButtonListener implements View.OnClickListener {
	final GameView2 gameView;

	DealButtonListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.vibrationOn) 
			GameView2.vibrator.vibrate(50L);
		gameView.tableView.table.deal();
	}

}
