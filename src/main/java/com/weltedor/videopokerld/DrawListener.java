/*
 * On click, vibrates for 50 ms when vibration is enabled, then calls deal on the game view.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class DrawListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	DrawListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( View v )
	{
		if( view.vibrationOn ) VideoPokerView.vibrator.vibrate( 50 );
		view.gameView.deal();		
	}
}
