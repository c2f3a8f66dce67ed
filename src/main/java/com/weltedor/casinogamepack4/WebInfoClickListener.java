/*
 * Click handler that plays the click sound and opens WebEActivity from the owning GameMenuView's
 * CasinoActivity1, with a right-to-left slide-in and a fade-out.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

final class WebInfoClickListener implements View.OnClickListener {
	final GameMenuView owner;

	@Override
	public final void onClick(View view) {
		AudioManager2.playSound(AudioManager2.CLICK);
		Intent intent = new Intent(owner.getContext(),	WebEActivity.class);
		
		owner.activity.startActivity(intent);
		// overridePendingTransition must follow startActivity directly to replace the default
		// animation for this launch.
		owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
	}// end -- public final void onClick(View v)

	WebInfoClickListener(GameMenuView inputOwner) {
		owner = inputOwner;
	}

}
