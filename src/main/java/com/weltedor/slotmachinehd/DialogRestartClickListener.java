/*
 * Replaces the options popup with the info popup on click, playing a sound first if enabled.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class DialogRestartClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    DialogRestartClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }
        owner.optionsPopup.dismiss();
        // The flag is cleared before showInfoPopup runs, so any value that call sets is the one
        // that stays.
        owner.optionsShown = false;
        owner.showInfoPopup();
    }
}
