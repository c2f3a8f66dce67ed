package com.weltedor.slotmachinehd;

import android.view.View;

final class ResumeClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    ResumeClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.vibrationEnabled) {
            SlotMachineView.vibrator.vibrate(100);
        }
        // Disables all three popup buttons and sets spinCount first; winHandler reveals the card
        // 10 ms later and flashHandler then compares it with that choice.
        owner.spinPopupButton1.setState(false);
        owner.spinPopupButton2.setState(false);
        owner.spinPopupButton3.setState(false);
        owner.spinCount = SlotMachineView.modeTwo;

        owner.winHandler.sendEmptyMessageDelayed(0, 10);
    }
}
