/*
 * Hides the board's settings panel when its action button is clicked, with no sound or vibration.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class PanelActionListener implements View.OnClickListener {
	final GameBoardView panel;

	PanelActionListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		panel.hideSettings();
	}
}
