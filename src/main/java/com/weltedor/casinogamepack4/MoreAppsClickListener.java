/*
 * Handles a tap on the main menu's more-apps button. It plays the click sound and requests an ad,
 * whose load later shows the menu's popup. It then opens WebG_KActivity for a Korean language
 * setting and WebG_EActivity for any other, with a slide-in transition.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

final class MoreAppsClickListener implements View.OnClickListener {
	final GameMenuView owner;

	@Override
	public final void onClick(View view) {
		
		AudioManager2.playSound(AudioManager2.CLICK);
		// The ad request does not wait; the web activity starts right away, and the ad result
		// reaches showPopup later through GameMenuAdListener.
		owner.adView.loadAd(new AdRequest.Builder().build());
		
		Locale locale = owner.getResources().getConfiguration().locale; 
		
		String country = locale.getDisplayCountry();
		String country2 = locale.getCountry();
		String language = locale.getLanguage();
		// Only the language code matters: ko_KR and ko_KP both give "ko" and the Korean page,
		// while en_US gives WebG_EActivity.
		if (language.equals("ko")){
			Intent intent = new Intent(owner.getContext(),	WebG_KActivity.class);
			
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		}else{
			Intent intent = new Intent(owner.getContext(),	WebG_EActivity.class);
			
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		}
	}// end -- public final void onClick(View v)

	MoreAppsClickListener(GameMenuView inputOwner) {
		owner = inputOwner;
	}

}
