/*
 * On click, vibrates for 50 ms when vibration is enabled, then asks the table's game to hit.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class HitListener   implements View.OnClickListener{

    final GameView2 game;

    HitListener (GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {

        if (this.game.vibrationEnabled)
            GameView2.vibrator.vibrate(50L);

        this.game.table.game.hit();

    }
}
