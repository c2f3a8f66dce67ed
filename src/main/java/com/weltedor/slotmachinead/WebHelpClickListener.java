/*
 * Opens one of two help activities, chosen by the language of the current resource configuration,
 * with custom enter and exit animations; the click sound plays first when sound is enabled.
 */
package com.weltedor.slotmachinead;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class WebHelpClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	WebHelpClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		Locale defauPreferredLocale = screen.getResources().getConfiguration().locale;
		
		defauPreferredLocale.getDisplayCountry();
		defauPreferredLocale.getCountry();
		// getLanguage returns the language code alone, so ko_KR and any other Korean region all
		// give "ko".
		String language = defauPreferredLocale.getLanguage();

		// Korean locales get the Korean help page, all others the English one
		if (language.equals("ko")){
			
			Intent intent = new Intent(screen.getContext(), WebG_KActivity.class);
			screen.slotMachine.startActivity(intent);
			// overridePendingTransition must follow startActivity for these animations to apply to
			// that transition.
			screen.slotMachine.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		}
		else{
		
			Intent intent = new Intent(screen.getContext(), WebG_EActivity.class);
			screen.slotMachine.startActivity(intent);
			// Same launch and animation pair as the Korean branch; only the target activity
			// differs.
			screen.slotMachine.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		}
	}
}
