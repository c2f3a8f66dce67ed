/*
 * Opens WebEActivity with a click sound and a right-to-left slide, without the language check or
 * ad request that LocaleWebClickListener5 performs.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

final class WebEClickListener5 implements View.OnClickListener {
	final MainMenuView5 mainView;

	WebEClickListener5(MainMenuView5 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onClick(View v) {
		AudioManager2.play(AudioManager2.CLICK_SOUND);
		Intent intent = new Intent(mainView.getContext(), WebEActivity.class);
		mainView.activity.startActivity(intent);
		mainView.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
	}
}
