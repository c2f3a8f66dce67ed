/*
 * Click handler for the menu's exit button; it calls exit() on the owning view's CasinoActivity1
 * and, unlike the game buttons, plays no sound.
 */
package com.weltedor.casinogamepack4;

import android.view.View;

final class ExitClickListener2 implements View.OnClickListener {
	final GameMenuView owner;

	@Override
	public final void onClick(View view) {
		owner.activity.exit();
	}// end -- public final void onClick(View v)

	ExitClickListener2(GameMenuView inputOwner) {
		owner = inputOwner;
	}

}
