/*
 * Records a "high" guess. It vibrates if vibration is on, disables the three rule buttons so a
 * second guess can't be made, stores HIGH_CHOICE, and reveals the card 10 ms later through
 * ShowCardHandler.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class HighChoiceListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	HighChoiceListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.vibrationOn)
			VideoPokerView.vibrator.vibrate(100);
		game.ruleButton1.setActive(false);
		game.ruleButton2.setActive(false);
		game.ruleButton3.setActive(false);
		game.choice = VideoPokerView.HIGH_CHOICE;
		game.showCardHandler.sendEmptyMessageDelayed(0, 10);
	}
}
