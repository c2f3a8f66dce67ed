/*
 * Starts a new game when betting is allowed. It stops autoplay and any countdown, resets the
 * current and best win counts to zero, shows the rules popup, and posts TimerHandler and
 * HideHandler messages 10 ms later.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class NewGameListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	NewGameListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.gameView.readyToBet)
		{
			game.timerHandler.sendEmptyMessageDelayed(0, 10);
			game.autoPlay = false;
			game.dealButton.setActive(game.autoPlay);
			game.countdownHandler.removeMessages(0);
			// The value 4 is View.INVISIBLE.
			game.highlightImage.setVisibility(4);
			if(game.vibrationOn)
				VideoPokerView.vibrator.vibrate(100);
			game.winCount = 0;
			game.bestWin = 0;
			game.message1Text.setText("WIN = 0");
			game.message2Text.setText("BEST = "+game.bestWin);
			game.showRulesPopup();
			game.hideHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
