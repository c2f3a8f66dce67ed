/*
 * Click listener that plays the click sound and opens WebEActivity, sliding it in from the right
 * while the menu fades out.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

final class WebEClickListener implements View.OnClickListener {

	final MainMenuView activity;

	WebEClickListener(final MainMenuView activity) {
		this.activity = activity;
	} // constructor closure

	@Override
	public final void onClick(View clickView) {
		AudioManager2.play(AudioManager2.clickSound);
		// Built from the view's context, but started through activity.activity so that
		// overridePendingTransition can be applied to the same activity.
		Intent intent = new Intent(activity.getContext(), WebEActivity.class);
		activity.activity.startActivity(intent);
		activity.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
	} // onClick method closure

} // WebEClickListener class closure
