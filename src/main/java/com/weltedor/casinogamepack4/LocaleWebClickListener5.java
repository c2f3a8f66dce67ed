/*
 * Handles the more-apps button. After a click sound and a fresh ad request, it opens one of two
 * web activities, chosen by the device's configured language, sliding in from the right.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

final class LocaleWebClickListener5 implements View.OnClickListener {
	final MainMenuView5 mainView;

	LocaleWebClickListener5(MainMenuView5 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void onClick(View v) {
		AudioManager2.play(AudioManager2.CLICK_SOUND);

		AdRequest adRequest = new AdRequest.Builder().build();
		mainView.adView.loadAd(adRequest);

		Configuration config = mainView.getResources().getConfiguration();
		Locale locale = config.locale;
		CharSequence country = locale.getDisplayCountry();
		String ctry = locale.getCountry();
		String lang = locale.getLanguage();
		// Only the language code decides: a Korean locale ("ko") of any country opens
		// WebG_KActivity, and every other language opens WebG_EActivity.
		if (lang.equals("ko")) {
			Intent intent = new Intent(mainView.getContext(), WebG_KActivity.class);
			mainView.activity.startActivity(intent);
			mainView.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		} else {
			Intent intent = new Intent(mainView.getContext(), WebG_EActivity.class);
			mainView.activity.startActivity(intent);
			mainView.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		}
	}
}
