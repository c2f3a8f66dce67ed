package com.weltedor.videopokerhd;

import android.view.View;

final class SelectSecondClickListener implements View.OnClickListener {

	final HomeView game;

	SelectSecondClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.vibrationOn) {
			HomeView.vibrator.vibrate(100);
		}
		game.cardButton1.setSelected(false);
		game.cardButton2.setSelected(false);
		game.cardButton3.setSelected(false);
		game.pendingCount = HomeView.stateHold;
		game.touchHandler.sendEmptyMessageDelayed(0, 10);
	}
}
