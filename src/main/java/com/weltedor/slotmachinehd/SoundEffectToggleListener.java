/*
 * Toggles sound effects on click, shows the new state on soundToggle and has gameActivity save it.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class SoundEffectToggleListener implements View.OnClickListener {

    final SlotMachineView owner;

    SoundEffectToggleListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        owner.soundEnabled = !owner.soundEnabled;
        owner.soundToggle.setState(owner.soundEnabled);
        // The check comes after the flip, so the confirming sound plays only when sound has just
        // been turned on.
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }
        owner.gameActivity.saveSoundSetting();
    }
}
