/*
 * When the game view allows holding, toggles the hold state of card slot 4, vibrating first if
 * vibration is on.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class BetFourListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	BetFourListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.gameView.canHold)
		{
			if(game.vibrationOn)
				VideoPokerView.vibrator.vibrate(50);
			game.gameView.toggleHold(4);
		}
	}
}
