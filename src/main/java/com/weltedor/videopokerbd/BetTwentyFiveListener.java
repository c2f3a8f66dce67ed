/*
 * Handles the 25-credit bet button. Outside the hold phase it gives click feedback, sets the bet
 * to 25, asks the board to deal, and lights only the 25 button.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class BetTwentyFiveListener implements View.OnClickListener
{
	// Variables
	final GameBoardView screen;
	
	// Constructor
	BetTwentyFiveListener(GameBoardView betTwentyFiveScreen)
	{
		// Constructor
		screen = betTwentyFiveScreen;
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

			screen.game.setBet(25);
			screen.requestDeal();
			// Exactly one of the four bet buttons is left on, and it marks the current stake.
			screen.bet1Button.setState(false);
			screen.bet5Button.setState(false);
			screen.bet10Button.setState(false);
			screen.bet25Button.setState(true);
		}		
	};
};
