/*
 * Click handler that closes the AppContext's infoPopup dialog when tapped.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class AdDialogDismissListener implements View.OnClickListener{

	final AppContext gameView;

	AdDialogDismissListener(final AppContext vg) {
		gameView = vg;
	}


	@Override
	public final void onClick(final View v) {
		gameView.infoPopup.dismiss();

	}

}
