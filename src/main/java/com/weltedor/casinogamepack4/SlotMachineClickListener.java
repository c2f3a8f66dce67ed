/*
 * Slot machine button handler for the main menu. It plays the click sound, shows a loading toast,
 * sets gameMode to 2 and posts message 0 to delayHandler after loadDelay milliseconds.
 */
package com.weltedor.casinogamepack4;

import android.view.View;
import android.widget.Toast;

final class SlotMachineClickListener implements View.OnClickListener
{
    final MainMenuView owner;

    SlotMachineClickListener(MainMenuView mainMenu) {
    	owner = mainMenu;
    }

    @Override
    public final void onClick(View paramView) {
		AudioManager2.playSound(AudioManager2.SOUND_CLICK);
		Toast toast = Toast.makeText(owner.activity, "Loading ...\nPlease wait !", 0);
		// Gravity 17 is CENTER, with a vertical offset of 120*scale pixels, 180 at scale 1.5.
		toast.setGravity(17, 0, (int) (120 * owner.scale));
		toast.show();
		owner.gameMode = 2;
		owner.delayHandler.sendEmptyMessageDelayed(0, owner.loadDelay);
    }
}
