package com.weltedor.slotmachineld;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

/**
 * Click listener that opens the web page activity for the current language.
 */
final class WebOpenListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new web open listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	WebOpenListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		final Locale current = this.owner.getResources().getConfiguration().locale;
		current.getDisplayCountry();
		current.getCountry();
		final String lang = current.getLanguage();

		// Only the language code "ko" opens WebG_KActivity; every other locale, including any
		// unrecognised one, gets WebG_EActivity.
		if (lang.equals("ko")) {

			final Intent web = new Intent(this.owner.getContext(), WebG_KActivity.class);
			this.owner.slotMachine.startActivity(web);
			// Both pages use the same enter and exit animations, applied right after the activity
			// is started.
			this.owner.slotMachine.overridePendingTransition(AnimationIds.enterAnimation, AnimationIds.exitAnimation);

		} else {
			final Intent web = new Intent(this.owner.getContext(), WebG_EActivity.class);
			this.owner.slotMachine.startActivity(web);
			this.owner.slotMachine.overridePendingTransition(AnimationIds.enterAnimation, AnimationIds.exitAnimation);

		}
	}

}
