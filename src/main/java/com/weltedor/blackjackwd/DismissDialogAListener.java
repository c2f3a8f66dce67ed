package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Closes the info popup silently and leaves optionsOpen unchanged.
 */
final class DismissDialogAListener implements View.OnClickListener {final GameOverlayView gameView;
	DismissDialogAListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		gameView.infoPopup.dismiss();
	}}
