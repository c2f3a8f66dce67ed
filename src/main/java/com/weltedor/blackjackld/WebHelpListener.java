/*
 * Opens a help screen in a new activity on click, after a sound if enabled: a Korean device
 * language starts WebG_KActivity, any other starts WebG_EActivity, and both use the same enter and
 * exit animations.
 */
package com.weltedor.blackjackld;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

final class WebHelpListener implements View.OnClickListener {


    final GameView2 game;

    WebHelpListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_7);
        Locale localeObj = game.getResources().getConfiguration().locale;
        String country = localeObj.getDisplayCountry();
        String countryCode = localeObj.getCountry();
        String lang = localeObj.getLanguage();

        // Only the language code decides, so Korean with any country setting picks the Korean
        // screen.
        if (lang.equals("ko")){

            Intent mainAct = new Intent(this.game.getContext(),WebG_KActivity.class);
            this.game.game.startActivity(mainAct);
            // overridePendingTransition must follow startActivity to apply to the transition it
            // just started.
            this.game.game.overridePendingTransition(AnimIds.ENTER, AnimIds.EXIT);
        }
        else{

            Intent mainAct = new Intent(this.game.getContext(),WebG_EActivity.class);
            this.game.game.startActivity(mainAct);
            this.game.game.overridePendingTransition(AnimIds.ENTER, AnimIds.EXIT);
        }
    }
}
