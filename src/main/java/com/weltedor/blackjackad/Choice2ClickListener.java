/*
 * On a click, plays a sound if enabled, closes the shop popup, clears the options-shown flag and
 * switches the layout to tile mode 2.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class Choice2ClickListener
  implements android.view.View.OnClickListener
{

  Choice2ClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.soundEnabled)
      SoundManager.play(SoundManager.SOUND_TEN);
    owner.shopPopup.dismiss();
    owner.optionsShown = false;
    owner.setTileMode(2);
  }

  final BlackjackAdLayout owner;
}
