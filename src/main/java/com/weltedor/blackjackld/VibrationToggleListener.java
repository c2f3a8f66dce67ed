package com.weltedor.blackjackld;

import android.view.View;

final class VibrationToggleListener  implements View.OnClickListener {

    final GameView2 game;

    VibrationToggleListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {

        this.game.vibrationEnabled = !this.game.vibrationEnabled;
        this.game.vibrationToggle.setActive(this.game.vibrationEnabled);

        // A 100 ms buzz confirms vibration was switched on; switching it off gives no buzz. The
        // choice is saved immediately.
        if (this.game.vibrationEnabled) {
            GameView2.vibrator.vibrate(100L);
        }

        this.game.game.saveVibrationOption();
    }

}
