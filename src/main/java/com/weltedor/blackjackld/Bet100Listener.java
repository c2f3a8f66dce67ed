/*
 * Sets the table's bet to 100 when its button is clicked, with a click sound if sound is on, then
 * flashes the button and saves the bet.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class Bet100Listener implements View.OnClickListener{

    final GameView2 game;

    Bet100Listener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {
        if (this.game.soundEnabled)
            SoundManager.playSound(SoundManager.SOUND_SLOT_9);

        this.game.bet1Button.setAnimation(null);
        this.game.bet5Button.setAnimation(null);
        this.game.bet10Button.setAnimation(null);
        this.game.bet50Button.setAnimation(null);
        // The other four bet buttons lose their flash first, so only the chosen amount flashes.
        this.game.bet100Button.startAnimation(this.game.flashAnimation);
        this.game.table.game.betAmount = 100;
        // The save reads betAmount back from the table, so it has to come after the assignment.
        this.game.game.saveBetMoney();

    }
}
