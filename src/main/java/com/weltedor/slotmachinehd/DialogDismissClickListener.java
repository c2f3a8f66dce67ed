/*
 * Closes the help popup on click, with an optional sound.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    DialogDismissClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_4);
        }
        owner.helpPopup.dismiss();
        // Clearing optionsShown re-enables the start-spin button, which ignores clicks while the
        // flag is true.
        owner.optionsShown = false;
    }
}
