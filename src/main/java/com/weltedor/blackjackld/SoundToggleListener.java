/*
 * Flips the sound setting on click, updates the toggle's look, plays a confirmation sound only
 * when sound was just turned on, and saves the new setting.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class SoundToggleListener  implements View.OnClickListener {

    final GameView2 game;

    SoundToggleListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {

        this.game.soundEnabled = !this.game.soundEnabled;
        this.game.soundToggle.setActive(this.game.soundEnabled);

        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_7);

        this.game.game.saveSoundOption();
    }
}
