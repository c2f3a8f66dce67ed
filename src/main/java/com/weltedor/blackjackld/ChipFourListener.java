/*
 * On click, plays a sound if enabled, dismisses the help popup, clears the options-shown flag so
 * options can reopen, and switches the game view to tile mode 4.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class ChipFourListener implements View.OnClickListener{

    final GameView2 game;

    ChipFourListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_9);
        this.game.helpPopup.dismiss();
        this.game.optionsShown = false;
        this.game.setTileMode(4);
    }
}
