/*
 * Dismisses the help popup on click, with a sound if enabled, and clears the options-shown flag so
 * the options button works again; nothing else changes.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener{

    final GameView2 game;

    ConfirmCancelListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_9);
        this.game.helpPopup.dismiss();
        this.game.optionsShown = false;

    }
}
