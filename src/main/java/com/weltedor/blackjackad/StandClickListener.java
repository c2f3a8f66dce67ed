/*
 * Stands in the current game when clicked, first vibrating for 50 ms if vibration is enabled.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class StandClickListener
  implements android.view.View.OnClickListener
{

  StandClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.vibrationEnabled)
      BlackjackAdLayout.vibrator.vibrate(50L);
    owner.gameView.game.onStand();
  }

  final BlackjackAdLayout owner;
}
