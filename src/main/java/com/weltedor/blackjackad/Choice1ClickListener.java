/*
 * On a click, plays a sound if enabled, closes the shop popup, clears the options-shown flag and
 * switches the layout to tile mode 1.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class Choice1ClickListener
  implements android.view.View.OnClickListener
{

  Choice1ClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.soundEnabled)
      SoundManager.play(SoundManager.SOUND_TEN);
    owner.shopPopup.dismiss();
    owner.optionsShown = false;
    owner.setTileMode(1);
  }

  final BlackjackAdLayout owner;
}
