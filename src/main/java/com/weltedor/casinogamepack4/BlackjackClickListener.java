/*
 * Blackjack button handler for the main menu. It plays the click sound, shows a centered loading
 * toast, sets the menu's gameMode to 1 and posts message 0 to the menu's delayHandler after
 * loadDelay milliseconds.
 */
package com.weltedor.casinogamepack4;

import android.view.View;
import android.widget.Toast;

final class BlackjackClickListener implements View.OnClickListener
{
    final MainMenuView owner;

    BlackjackClickListener(MainMenuView mainMenu) {
    	owner = mainMenu;
    }

    @Override
    public final void onClick(View paramView) {
		AudioManager2.playSound(AudioManager2.SOUND_CLICK);
		Toast toast = Toast.makeText(owner.activity, "Loading ...\nPlease wait !", 0);
		toast.setGravity(17, 0, (int) (120 * owner.scale));
		toast.show();
		owner.gameMode = 1;
		owner.delayHandler.sendEmptyMessageDelayed(0, owner.loadDelay);
    }
}
