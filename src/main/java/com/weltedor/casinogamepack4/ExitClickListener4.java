/*
 * Forwards a tap on the menu's exit button to the hosting activity's exit method, with no click
 * sound.
 */
package com.weltedor.casinogamepack4;

import android.view.View;

final class ExitClickListener4 implements View.OnClickListener {
	final MainMenuView4 mainView;

	ExitClickListener4(MainMenuView4 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onClick(View v) {
		mainView.activity.exit();
	}
}
