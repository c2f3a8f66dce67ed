/*
 * Starts a spin on click through gameView.spin, vibrating for 50 ms first if vibration is on; no
 * click sound plays.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class SpinClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    SpinClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.vibrationEnabled) {
            SlotMachineView.vibrator.vibrate(50);
        }
        owner.gameView.spin();
    }
}
