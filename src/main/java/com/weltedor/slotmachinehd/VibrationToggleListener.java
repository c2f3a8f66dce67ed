/*
 * Toggles vibration on click, shows the new state on vibrationToggle and has gameActivity save it.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {

    final SlotMachineView owner;

    VibrationToggleListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        // The sound plays before the flip and depends only on the sound setting, not on the
        // vibration state.
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }
        owner.vibrationEnabled = !owner.vibrationEnabled;
        owner.vibrationToggle.setState(owner.vibrationEnabled);
        owner.gameActivity.saveVibrationSetting();

    }
}
