/*
 * On click, plays a sound if sound is enabled, closes the bottom popup and clears popupShowing
 * before opening the lower popup in its place.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class OptionsDialogListener implements View.OnClickListener
{
	final VideoPokerView view;
	
	OptionsDialogListener( VideoPokerView view )
	{
		this.view = view;
	}
	
	public final void onClick( final View v )
	{
		if( view.soundOn ) VideoPokerView.soundManager.play( SoundManager.SOUND_8 );
		view.bottomPopup.dismiss();
		view.popupShowing = false;
		
		view.showLowerPopup();
		
		return;
	}
}
