/*
 * Closes the pay table popup with no sound or vibration, and leaves game state as it is.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final GameBoardView panel;

	DismissDialogListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		panel.payTablePopup.dismiss();
	}
}
