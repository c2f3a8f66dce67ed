package com.weltedor.slotmachinebd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class HelpLauncherListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new help launcher listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	HelpLauncherListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Open the help page.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}

		// Only the language code is tested. Any locale with language "ko" gets the Korean page,
		// whatever its country; all others get the English page.
		Locale thisLocale = owner.getResources().getConfiguration().locale;
		thisLocale.getDisplayCountry();
		thisLocale.getCountry();

		// If the language is Korean, use the Korean web page.
		if (thisLocale.getLanguage().equals("ko")) {
			Intent startIntent = new Intent(owner.getContext(), WebG_KActivity.class);
			owner.slotMachine.startActivity(startIntent);
			// Set right after startActivity, which is when overridePendingTransition applies its
			// enter and exit animations.
			owner.slotMachine.overridePendingTransition(AnimIds.pageEnter, AnimIds.pageExit);
		}

		// Default to English.
		else {
			Intent startIntent = new Intent(owner.getContext(), WebG_EActivity.class);
			owner.slotMachine.startActivity(startIntent);
			// Same transition as the Korean branch, so both pages open alike.
			owner.slotMachine.overridePendingTransition(AnimIds.pageEnter, AnimIds.pageExit);
		}
	}
}
