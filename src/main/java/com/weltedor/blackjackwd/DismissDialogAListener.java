package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Closes the info popup silently and leaves popupOpen unchanged.
 */
final class DismissDialogAListener implements View.OnClickListener {final GameView gameView;
	DismissDialogAListener(final GameView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		gameView.infoPopup.dismiss();
	}}
