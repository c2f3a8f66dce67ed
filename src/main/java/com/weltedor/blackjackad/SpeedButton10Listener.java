/*
 * Selects a bet of 10: plays a sound if enabled, animates chip10Button, sets the game's minBet to
 * 10 and has the layout's game save the bet money.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class SpeedButton10Listener
  implements android.view.View.OnClickListener
{

  SpeedButton10Listener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.soundEnabled)
      SoundManager.play(SoundManager.SOUND_TEN);
    // Clearing the other four chips first leaves only the chosen one animated, whichever was
    // picked before.
    owner.chip50Button.setAnimation(null);
    owner.chip5Button.setAnimation(null);
    owner.chip50Button2.setAnimation(null);
    owner.chip100Button.setAnimation(null);
    owner.chip10Button.startAnimation(owner.highlightAnimation);
    owner.gameView.game.minBet = 10;
    owner.game.saveBetMoney();
  }

  final BlackjackAdLayout owner;
}
