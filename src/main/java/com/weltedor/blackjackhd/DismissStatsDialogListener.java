/*
 * Click handler that just closes the options popup, with no sound and no change to the menu flag.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class DismissStatsDialogListener implements View.OnClickListener {
	final GameView2 gameView;

	DismissStatsDialogListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		gameView.optionsPopup.dismiss();
	}

}
