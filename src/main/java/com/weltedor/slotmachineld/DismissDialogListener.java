package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Dismisses the help dialog window.
 */
final class DismissDialogListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new dismiss dialog listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	DismissDialogListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// Only dismisses the help dialog; optionsShown is not changed here and no sound plays.
		this.owner.resultPopup.dismiss();
	}

}
