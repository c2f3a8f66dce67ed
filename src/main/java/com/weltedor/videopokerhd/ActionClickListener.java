/*
 * Click handler that closes the result popup by calling hideResultPopup on the shared HomeView.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	final HomeView game;

	ActionClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		game.hideResultPopup();
	}
}
