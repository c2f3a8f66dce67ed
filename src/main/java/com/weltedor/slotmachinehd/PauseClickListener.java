package com.weltedor.slotmachinehd;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    PauseClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.vibrationEnabled) {
            SlotMachineView.vibrator.vibrate(100);
        }
        // Disables all three popup buttons and sets popupChoice first, because choiceHandler reads
        // that choice when it runs 10 ms later.
        owner.spinPopupButton1.setActive(false);
        owner.spinPopupButton2.setActive(false);
        owner.spinPopupButton3.setActive(false);
        owner.popupChoice = SlotMachineView.CHOICE_PAUSE;

        owner.choiceHandler.sendEmptyMessageDelayed(0, 10);
    }
}
