package com.weltedor.slotmachinewd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

/**
* Listener that opens the help page for the device language.
*/
final class HelpLauncherListener implements View.OnClickListener {
	
	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	HelpLauncherListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
		
		Locale locale = screen.getResources().getConfiguration().locale;
		locale.getDisplayCountry();
		locale.getCountry();
		// The Korean language code picks WebG_KActivity, whatever the country. Every other
		// language, including an empty one, picks WebG_EActivity.
		if (locale.getLanguage().equals("ko")) {
			Intent intent = new Intent(screen.getContext(), WebG_KActivity.class);
			screen.game.startActivity(intent);		 
			// overridePendingTransition must follow startActivity for the animation to apply to
			// this launch.
			screen.game.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);	
		} else {
			Intent intent = new Intent(screen.getContext(), WebG_EActivity.class);
			screen.game.startActivity(intent);		 
			screen.game.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);	
		}
    }
}
