/*
 * Opens one of two in-app activities on click, choosing by the language of the current
 * configuration locale, and plays a sound first if enabled.
 */
package com.weltedor.slotmachinehd;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class HelpLinkClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    HelpLinkClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }

        Locale locale = owner.getResources().getConfiguration().locale;
        String country = locale.getDisplayCountry();
        String countryCode = locale.getCountry();
        String languageCode = locale.getLanguage();

        // Only the ISO 639 language code "ko" (Korean) selects WebG_KActivity; every other
        // language goes to WebG_EActivity.
        if (languageCode.equals("ko")) {
            Intent myIntent = new Intent(owner.getContext(), WebG_KActivity.class);
            owner.gameActivity.startActivity(myIntent);
            // overridePendingTransition is called right after startActivity, so the custom enter
            // and exit animations apply to this activity change.
            owner.gameActivity.overridePendingTransition(AnimIds.activityEnter, AnimIds.activityExit);
        } else {
            Intent myIntent = new Intent(owner.getContext(), WebG_EActivity.class);
            owner.gameActivity.startActivity(myIntent);
            owner.gameActivity.overridePendingTransition(AnimIds.activityEnter, AnimIds.activityExit);
        }
    }
}
