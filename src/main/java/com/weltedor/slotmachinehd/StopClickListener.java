package com.weltedor.slotmachinehd;

import android.view.View;

final class StopClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    StopClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.vibrationEnabled) {
            SlotMachineView.vibrator.vibrate(50);
        }
        // Vibrates if enabled, then starts counting the pending win into the bank, with no click sound.
        owner.gameView.scheduleFlash();
    }
}
