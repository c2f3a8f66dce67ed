package com.weltedor.slotmachinehd;

import android.view.View;

final class StartSpinClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    StartSpinClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a popup has optionsShown set, so spins cannot start behind an open dialog.
        if (owner.optionsShown == false) {

            // startHandler is posted first, and reelHandler after showOptionsPopup. Both messages run at
            // least 10 ms from now, after this click handler returns.
            owner.startHandler.sendEmptyMessageDelayed(0, 10);
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
            }
            if (owner.vibrationEnabled) {
                SlotMachineView.vibrator.vibrate(50);
            }
            // Autoplay is cleared and its queued spinRunner message removed before showOptionsPopup, so
            // an automatic spin cannot overlap this manual one.
            owner.isSpinning = false;
            owner.maxBetButton.setState(owner.isSpinning);
            owner.spinRunner.removeMessages(0);
            owner.showOptionsPopup();

            owner.reelHandler.sendEmptyMessageDelayed(0, 10);
        }
    }
}
