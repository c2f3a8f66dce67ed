/*
 * Closes the options popup on click, with a sound if enabled, clears the options-shown flag and
 * shows the banner again, which OptionsOpenListener hid when the options opened.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final GameView2 game;

    DialogDismissListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_9);
        this.game.optionsPopup.dismiss();
        this.game.optionsShown = false;
        this.game.showBanner();
    }
}
