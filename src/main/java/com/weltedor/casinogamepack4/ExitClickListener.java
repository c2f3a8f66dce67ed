package com.weltedor.casinogamepack4;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final MainMenuView activity;

	ExitClickListener(final MainMenuView activity) {
		this.activity = activity;
	} // constructor closure

	@Override
	public final void onClick(View clickView) {
		// Hands off to the owning activity's exit, which ends the process. No click sound plays
		// here.
		activity.activity.exit();
	} // onClick method closure

} // ExitClickListener class closure
