/*
 * Closes the game view's info popup whenever the view this listener is attached to is clicked.
 */
package com.weltedor.blackjackld;

import android.view.View;

final class AdDismissListener implements View.OnClickListener{

    final GameView2 game;

    AdDismissListener(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void onClick(View v) {

        this.game.infoPopup.dismiss();

    }
}
