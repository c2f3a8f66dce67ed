/*
 * Picks tile mode 4 from the bet popup: plays a sound if enabled, closes the popup and clears
 * optionsShown.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class SelectBet4ClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    SelectBet4ClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_4);
        }
        owner.betPopup.dismiss();
        owner.optionsShown = false;
        // setTileMode runs only after the popup is gone and the flag cleared.
        owner.setTileMode(4);
    }
}
