/*
 * On a click, plays a sound if enabled, closes the options popup, clears the options-shown flag so
 * the options can reopen, and opens the info popup.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class RetryDialogClickListener
  implements android.view.View.OnClickListener
{

  RetryDialogClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (owner.soundEnabled)
      SoundManager.play(SoundManager.SOUND_EIGHT);
    owner.optionsPopup.dismiss();
    owner.optionsShown = false;
    owner.showInfo();
  }

  final BlackjackAdLayout owner;
}
