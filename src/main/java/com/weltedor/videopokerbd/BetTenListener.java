/*
 * Handles the 10-credit bet button. Outside the hold phase it gives click feedback, sets the bet
 * to 10, asks the board to deal, and lights only the 10 button.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class BetTenListener implements View.OnClickListener
{
	// Variables
	final GameBoardView screen;
	
	// Constructor
	BetTenListener(GameBoardView betTenScreen)
	{
		// Constructor
		screen = betTenScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(!screen.game.holdPhase)
		{
			if(screen.soundOn)
				SoundManager.play(SoundManager.SOUND_SLOT_8);
			if(screen.vibrationOn)
				GameBoardView.vibrator.vibrate(50);

			screen.game.setBet(10);
			screen.requestDeal();
			// Exactly one of the four bet buttons is left on, and it marks the current stake.
			screen.bet1Button.setState(false);
			screen.bet5Button.setState(false);
			screen.bet10Button.setState(true);
			screen.bet25Button.setState(false);
		}		
	};
};
