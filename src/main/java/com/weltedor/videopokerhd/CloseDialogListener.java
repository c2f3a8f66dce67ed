/*
 * Click handler that dismisses the HomeView confirm popup without any sound or vibration feedback.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

	final HomeView game;

	CloseDialogListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		game.confirmPopup.dismiss();
	}
}
