/*
 * Selects a bet of 100: plays a sound if enabled, animates chip100Button, sets the game's minBet
 * to 100 and has the layout's game save the bet money.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class SpeedButton100Listener
  implements android.view.View.OnClickListener
{

  SpeedButton100Listener(BlackjackAdLayout blackjackadlayout)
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
    owner.chip10Button.setAnimation(null);
    owner.chip50Button2.setAnimation(null);
    owner.chip100Button.startAnimation(owner.highlightAnimation);
    owner.gameView.game.minBet = 100;
    owner.game.saveBetMoney();
  }

  final BlackjackAdLayout owner;
}
