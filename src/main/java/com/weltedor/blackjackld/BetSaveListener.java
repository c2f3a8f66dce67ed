/*
 * Closes the options popup on click, with a sound if enabled, then clears the flag that
 * OptionsOpenListener checks so the options can open again, and shows the info popup.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class BetSaveListener implements View.OnClickListener{

    final GameView2 game;

    BetSaveListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_7);

        this.game.optionsPopup.dismiss();
        this.game.optionsShown = false;
        this.game.showInfo();

    }
}
