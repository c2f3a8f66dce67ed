package com.weltedor.slotmachinehd;

import android.view.View;

final class ToggleOption2Listener implements View.OnClickListener {

    final SlotMachineView owner;

    ToggleOption2Listener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        // Ignored unless singleLoss is set. Otherwise it flips lockColumn1 and shows the new
        // state on the middle bottom button.
        if (owner.gameView.singleLoss == true) {
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
            }
            owner.gameView.lockColumn1 = !owner.gameView.lockColumn1;
            owner.bottomButtonMiddle.setState(owner.gameView.lockColumn1);
        }
    }
}
