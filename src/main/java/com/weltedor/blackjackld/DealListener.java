/*
 * On click, vibrates for 50 ms when vibration is enabled, then asks the table's game to reset the
 * bet.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class DealListener   implements View.OnClickListener{

    final GameView2 game;

    DealListener (GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {

        if (this.game.vibrationEnabled)
            GameView2.vibrator.vibrate(50L);

        this.game.table.game.resetBet();

    }
}
