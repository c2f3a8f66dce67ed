/*
 * Sets bet level 1 while the reels are not spinning, then pauses the game and marks betButton1 as
 * the only active bet button.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class Bet1ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	Bet1ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		// Clicks during a spin are ignored entirely, with no sound or vibration.
		if (!screen.gameState.spinning){
			if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
			if (screen.vibrationEnabled){
				SlotMenuLayout.vibrator.vibrate(50);
			}
			screen.gameState.setBetLevel(1);
			screen.pauseGame();
			screen.betButton1.setActive(true);
			screen.betButton2.setActive(false);
			screen.betButton3.setActive(false);
			screen.betButton4.setActive(false);

		}
		

	}
}
