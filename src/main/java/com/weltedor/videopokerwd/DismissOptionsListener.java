/*
 * Closes the options popup when tapped, without sound, vibration or any other change of state.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DismissOptionsListener implements View.OnClickListener {

	final PokerLayout activity;
	
	DismissOptionsListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.optionsPopup.dismiss();
	}
}
