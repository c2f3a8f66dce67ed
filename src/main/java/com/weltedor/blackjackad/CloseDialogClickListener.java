/*
 * Closes the info popup when its button is clicked, with no sound and no change to the
 * options-shown flag.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class CloseDialogClickListener
  implements android.view.View.OnClickListener
{

  CloseDialogClickListener(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void onClick(View view)
  {
    owner.infoPopup.dismiss();
  }

  final BlackjackAdLayout owner;
}
