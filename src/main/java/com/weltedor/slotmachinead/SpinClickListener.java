package com.weltedor.slotmachinead;

import android.view.View;

final class SpinClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	SpinClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		// Ignored while the info popup is open. Otherwise the banner is hidden and auto-spin is
		// stopped before the popup shows, then the banner is requested again.
		if ( !screen.infoPopupShown){
			
			screen.hideBannerHandler.sendEmptyMessageDelayed(0, 10);
			
			if ( screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_CLICK);
			if ( screen.vibrationEnabled){
				SlotMenuLayout.vibrator.vibrate(50);
			}
			
			screen.autoSpin = false;
			screen.buttonSpin.setChecked(screen.autoSpin);
			screen.symbolRefreshHandler.removeMessages(0);
			
			screen.showInfoPopup();
			
			screen.showBannerHandler.sendEmptyMessageDelayed(0, 10);
		
		}
	}
}
