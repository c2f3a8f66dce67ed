/*
 * Sets bet level 10 while the reels are not spinning, then pauses the game; all four bet buttons
 * are turned off, so none shows this level as selected.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class Bet10ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	Bet10ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		// Clicks during a spin are ignored entirely.
		if (!screen.gameState.spinning){
			if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
			if (screen.vibrationEnabled){
				SlotMenuLayout.vibrator.vibrate(50);
			}
			screen.gameState.setBetLevel(10);
			screen.pauseGame();
			screen.betButton1.setActive(false);
			screen.betButton2.setActive(false);
			screen.betButton3.setActive(false);
			screen.betButton4.setActive(false);
		}

	}
}
