/*
 * Handles a tap on the blackjack button by showing a loading toast and marking game 1 as selected
 * before a delayed launch.
 */
package com.weltedor.casinogamepack4;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class BlackjackClickListener5 implements View.OnClickListener {
	final MainMenuView5 mainView;

	BlackjackClickListener5(MainMenuView5 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onClick(View v) {
		AudioManager2.play(AudioManager2.CLICK_SOUND);
		Toast toast = Toast.makeText(mainView.activity, "Loading ...\nPlease wait !", Toast.LENGTH_SHORT);
		// At scale 3 the toast sits (int)(120*3) = 360 pixels below center.
		toast.setGravity(Gravity.CENTER, 0, (int) (120 * mainView.scale));
		toast.show();
		mainView.selectedGame = 1;
		// The message carries only what 0 and no game id, so selectedGame is the sole record of
		// the choice.
		mainView.launchHandler.sendEmptyMessageDelayed(0, mainView.launchDelay);
	}
}
