/*
 * Video poker button handler for the game menu. It plays the click sound and shows a loading
 * toast. It sets gameChoice to 3, the value GameLaunchHandler3 maps to ZVideoPoker, and posts
 * message 0 to launchHandler after delayMs milliseconds.
 */
package com.weltedor.casinogamepack4;

import android.view.View;
import android.widget.Toast;

final class VideoPokerLoadListener implements View.OnClickListener
{
    final GameMenuView2 owner;

    VideoPokerLoadListener(GameMenuView2 gameMenu) {
    	owner = gameMenu;
    }

    @Override
	public final void onClick(View paramView) {
		AudioManager2.playSound(AudioManager2.SOUND_CLICK);
		Toast toast = Toast.makeText(owner.activity, "Loading ...\nPlease wait !", 0);
		toast.setGravity(17, 0, (int) (120 * owner.scale));
		toast.show();
		owner.gameChoice = 3;
		owner.launchHandler.sendEmptyMessageDelayed(0, owner.delayMs);
	}
}
