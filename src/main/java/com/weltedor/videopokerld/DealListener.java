/*
 * On click, vibrates for 50 ms when vibration is enabled, then calls collectWin on the game view.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class DealListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	DealListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( View v )
	{
		if( view.vibrationOn ) VideoPokerView.vibrator.vibrate( 50 );
		view.gameView.collectWin();		
	}
}
