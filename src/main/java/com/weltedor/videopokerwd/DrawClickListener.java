/*
 * Button handler that buzzes for 50 ms when vibration is enabled, then calls the static
 * PokerView.onIdle hook.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DrawClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	DrawClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.vibrationEnabled) {PokerLayout.vibrator.vibrate(50);}
		PokerView.onIdle();
	}
}
