/*
 * Menu click handler that plays the click sound, requests a new ad for the menu's ad view and
 * opens an in-app web activity chosen by language. WebG_KActivity opens when the locale's language
 * code is "ko", WebG_EActivity for every other language, both with a right-to-left slide-in.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

final class OpenWebByLocaleListener implements View.OnClickListener
{
    final GameMenuView2 owner;

    OpenWebByLocaleListener(GameMenuView2 gameMenu) {
    	owner = gameMenu;
    }

	@Override
	public final void onClick(View paramView) {
		AudioManager2.playSound(AudioManager2.SOUND_CLICK);
		owner.adView.loadAd(new AdRequest.Builder().build());
		Locale locale = owner.getResources().getConfiguration().locale;
		locale.getDisplayCountry();
		locale.getCountry();
		Intent intent;
		// Only the language part is compared, so ko_KR and plain ko both match.
		if (locale.getLanguage().equals("ko")) {
			intent = new Intent(owner.getContext(), WebG_KActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		} else {
			intent = new Intent(owner.getContext(), WebG_EActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
		}
	}
}
