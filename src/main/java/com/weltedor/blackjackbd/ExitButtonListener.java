/*
 * Exit button handler: it plays the toggle sound when sound is on and asks the game activity to
 * show its exit confirmation dialog.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class ExitButtonListener implements View.OnClickListener {

	final AppContext gameView;
	
	
	ExitButtonListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);
		
		}
		
		gameView.game.showExitDialog();
		
	}
	
}
