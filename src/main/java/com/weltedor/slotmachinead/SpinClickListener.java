/*
 * Ignored while an info popup is open; otherwise it ends spin mode, opens the info popup, and
 * posts 10 ms messages to reelTickHandler, which hides the banner ad, and spinStartHandler, which
 * shows it.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class SpinClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	SpinClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if ( !screen.infoPopupShown){
			
			screen.reelTickHandler.sendEmptyMessageDelayed(0, 10);
			
			if ( screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
			if ( screen.vibrationEnabled){
				SlotMenuLayout.vibrator.vibrate(50);
			}
			
			screen.spinStarted = false;
			screen.buttonSpin.setActive(screen.spinStarted);
			screen.symbolRefreshHandler.removeMessages(0);
			
			screen.showInfoPopup();
			
			screen.spinStartHandler.sendEmptyMessageDelayed(0, 10);
		
		}
	}
}
