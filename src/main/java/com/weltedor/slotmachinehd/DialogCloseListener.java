package com.weltedor.slotmachinehd;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    final SlotMachineView owner;

    DialogCloseListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the info popup; no sound, vibration or flag changes.
        owner.infoPopup.dismiss();
    }

}
