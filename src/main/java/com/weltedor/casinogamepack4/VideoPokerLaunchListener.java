/*
 * Handles a tap on the main menu's video poker button. It plays the click sound, shows a loading
 * toast and stores choice 3, which GameLaunchHandler2 maps to ZVideoPoker. The launch is then
 * posted after delayMs.
 */
package com.weltedor.casinogamepack4;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class VideoPokerLaunchListener implements View.OnClickListener {
	final GameMenuView owner;

	@Override
	public final void onClick(View view) {
		AudioManager2.playSound(AudioManager2.CLICK);
		Toast toast = Toast.makeText(owner.activity, "Loading ...\nPlease wait !", Toast.LENGTH_SHORT);
		 toast.setGravity(Gravity.CENTER, 0, (int)(120*owner.scale));
		 toast.show();
		 // Set before posting, because GameLaunchHandler2 reads gameChoice only when the delayed
		 // message arrives.
		 owner.gameChoice = 3;
		 owner.launchHandler.sendEmptyMessageDelayed(0,owner.delayMs);
	}// end -- public final void onClick(View v)

	VideoPokerLaunchListener(GameMenuView inputOwner) {
		owner = inputOwner;
	}

}
