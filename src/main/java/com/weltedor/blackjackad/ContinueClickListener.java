/*
 * When the options are not already shown, a click plays a sound if enabled, hides the banner and
 * opens the options; otherwise it does nothing.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class ContinueClickListener
  implements android.view.View.OnClickListener
{

  ContinueClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    if (!owner.optionsShown)
    {
      if (owner.soundEnabled)
        SoundManager.play(SoundManager.SOUND_EIGHT);
      owner.hideBanner();
      owner.showOptions();
    }
  }

  final BlackjackAdLayout owner;
}
