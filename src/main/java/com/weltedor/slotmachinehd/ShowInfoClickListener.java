/*
 * Forwards every click to owner.finishSpin, with no sound, vibration or state change of its own.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class ShowInfoClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    ShowInfoClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        owner.finishSpin();
    }
}
