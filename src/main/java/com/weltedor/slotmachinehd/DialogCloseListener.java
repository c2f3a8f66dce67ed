package com.weltedor.slotmachinehd;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    final SlotMachineView owner;

    DialogCloseListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the spin popup; no sound, vibration or flag changes.
        owner.spinPopup.dismiss();
    }

}
