package com.weltedor.slotmachinead;

import android.view.View;

 final class Bet5ClickListener implements View.OnClickListener {

	 final SlotMenuLayout screen;

	 Bet5ClickListener(SlotMenuLayout screen){

		 this.screen = screen;
	 }

	 @Override
	 public final void onClick(View v) {

		 // Bet changes are ignored while the reels spin.
		 if (!screen.gameState.spinning){
			 if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_CLICK);
			 if (screen.vibrationEnabled){
					SlotMenuLayout.vibrator.vibrate(50);
			 }
			 // The level is set before pauseGame, and only the bet 5 toggle ends up checked.
			 screen.gameState.setBetLevel(5);
			 screen.pauseGame();
			 screen.bet1Toggle.setChecked(false);
			 screen.bet2Toggle.setChecked(false);
			 screen.bet3Toggle.setChecked(false);
			 screen.bet5Toggle.setChecked(true);
		 }
	}
}
