/*
 * Click listener that plays the click sound and shows a centered "Loading" toast. It then sets the
 * menu's gameMode to 3 and posts message 0 to its delayHandler after loadDelay.
 */
package com.weltedor.casinogamepack4;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class LoadingClickListener implements View.OnClickListener {

	final MainMenuView activity;
	
	LoadingClickListener(final MainMenuView activity) {
		this.activity = activity;
	} // constructor closure
	
	@Override
	public final void onClick(View clickView) {
		AudioManager2.play(AudioManager2.clickSound);
		Toast toastMessage = Toast.makeText(
				activity.activity, "Loading ...\nPlease wait !", Toast.LENGTH_SHORT);
		// The y offset of 120 * scale moves the toast below center; with scale 1.5 that is 180 px.
		toastMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
				0, (int) (120.0 * activity.scale));
		toastMessage.show();
		// The mode is set before the delayed message is queued, so whatever handles it reads 3.
		activity.gameMode = 3;
		activity.delayHandler.sendEmptyMessageDelayed(0, activity.loadDelay);
	} // onClick method closure
	
} // LoadingClickListener class closure
