/*
 * Plays a sound if enabled, then asks the activity to show its exit confirmation dialog, whose
 * buttons decide whether to quit.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class ExitPromptListener implements View.OnClickListener{

    final GameView2 game;

    ExitPromptListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_7);

        this.game.game.showExitDialog();

    }
}
