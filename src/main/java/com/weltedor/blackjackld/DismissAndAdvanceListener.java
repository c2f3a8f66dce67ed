/*
 * Closes the options popup on click, with a sound first if enabled, clears the options-shown flag,
 * then opens the help popup through the game view.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class DismissAndAdvanceListener  implements View.OnClickListener{

    final GameView2 game;

    DismissAndAdvanceListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_7);
        this.game.optionsPopup.dismiss();
        this.game.optionsShown = false;
        this.game.showHelp();


    }
}
