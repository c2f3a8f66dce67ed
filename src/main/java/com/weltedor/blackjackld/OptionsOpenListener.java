/*
 * Opens the options popup only while it is not already marked as shown, hiding the banner first;
 * clicks while the options are open do nothing.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class OptionsOpenListener implements View.OnClickListener{

    final GameView2 game;

    OptionsOpenListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (!this.game.optionsShown) {
            if (this.game.soundEnabled)
                SoundManager.playSound(SoundManager.SOUND_SLOT_7);
            this.game.hideBanner();
            this.game.showOptions();
        }
    }
}
