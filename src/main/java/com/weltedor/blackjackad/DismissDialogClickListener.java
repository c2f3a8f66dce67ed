/*
 * On a click, plays a sound if enabled, closes the shop popup and clears the options-shown flag,
 * leaving the tile mode unchanged.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class DismissDialogClickListener
  implements android.view.View.OnClickListener
{

  DismissDialogClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.soundEnabled)
      SoundManager.play(SoundManager.SOUND_TEN);
    owner.shopPopup.dismiss();
    owner.optionsShown = false;
  }

  final BlackjackAdLayout owner;
}
