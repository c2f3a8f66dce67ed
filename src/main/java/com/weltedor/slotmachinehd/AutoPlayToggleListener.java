/*
 * Toggles autoplay on click, with optional sound and vibration, and shows the new state on
 * maxBetButton.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class AutoPlayToggleListener implements View.OnClickListener {

    final SlotMachineView owner;

    AutoPlayToggleListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }
        if (owner.vibrationEnabled) {
            SlotMachineView.vibrator.vibrate(100);
        }
        owner.isSpinning = !owner.isSpinning;
        owner.maxBetButton.setState(owner.isSpinning);
        // Turning autoplay on starts a spin at once; turning it off removes the queued spinRunner
        // message so no further automatic spin runs.
        if (owner.isSpinning) {
            owner.gameView.spin();
        } else {
             owner.spinRunner.removeMessages(0);
        }
    }
}
