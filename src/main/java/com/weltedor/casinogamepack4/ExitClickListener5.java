/*
 * Forwards a tap on the menu's exit button to the hosting activity's exit method, with no click
 * sound.
 */
package com.weltedor.casinogamepack4;

import android.view.View;

final class ExitClickListener5 implements View.OnClickListener {
	final MainMenuView5 mainView;

	ExitClickListener5(MainMenuView5 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onClick(View v) {
		mainView.activity.exit();
	}
}
