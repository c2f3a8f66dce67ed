/*
 * Click listener that plays the click sound and requests a new ad on the menu's adView. It then
 * opens one of two web activities based on the device language. Korean ("ko") opens
 * WebG_KActivity; every other language opens WebG_EActivity. Both use the right-to-left slide-in
 * with a fade out.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

final class WebGClickListener implements View.OnClickListener {

	final MainMenuView activity;

	WebGClickListener(final MainMenuView activity) {
		this.activity = activity;
	} // constructor closure

	@Override
	public final void onClick(View clickView) {
		AudioManager2.play(AudioManager2.clickSound);
		activity.adView.loadAd(new AdRequest.Builder().build());
		// The language is read from the resources' current configuration, so it follows the system
		// locale at click time.
		Configuration configuration = activity.getResources().getConfiguration();
		Locale locale = configuration.locale;
		String countryName = locale.getDisplayCountry();
		String countryCode = locale.getCountry();
		String languageCode = locale.getLanguage();
		// Locale.getLanguage() gives the lowercase ISO 639 code. Only an exact "ko" takes this
		// branch; any other code, including an empty one, takes the else branch.
		if (languageCode.equals("ko")) {
			Intent intent = new Intent(activity.getContext(), WebG_KActivity.class);
			activity.activity.startActivity(intent);
			activity.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		} else {
			Intent intent = new Intent(activity.getContext(), WebG_EActivity.class);
			activity.activity.startActivity(intent);
			activity.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		}
	} // onClick method closure

} // WebGClickListener class closure
