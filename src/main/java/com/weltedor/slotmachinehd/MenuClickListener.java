/*
 * Plays a sound if enabled and asks gameActivity to show its exit dialog; nothing in the view
 * changes here.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

    final SlotMachineView owner;

    MenuClickListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
        }
        owner.gameActivity.showExitDialog();
    }

}
