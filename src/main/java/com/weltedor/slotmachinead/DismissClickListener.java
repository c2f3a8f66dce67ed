package com.weltedor.slotmachinead;

import android.view.View;

 final class DismissClickListener implements View.OnClickListener {

	 final SlotMenuLayout screen;

	 DismissClickListener(SlotMenuLayout screen){

		 this.screen = screen;
	 }

	 @Override
	 public final void onClick(View v) {

		 // Dismisses the help popup the Korean button opened, with no sound and no flag change.
		 screen.helpPopup.dismiss();
	 }
}
