/*
 * Closes the options popup on click, with an optional sound and no further action.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    DialogCancelClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_4);
        }
        owner.optionsPopup.dismiss();
        // Must be cleared along with the dismiss, because the start-spin button ignores clicks
        // while optionsShown is true.
        owner.optionsShown = false;
    }
}
