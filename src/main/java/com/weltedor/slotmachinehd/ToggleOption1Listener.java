package com.weltedor.slotmachinehd;

import android.view.View;

final class ToggleOption1Listener implements View.OnClickListener {

    final SlotMachineView owner;

    ToggleOption1Listener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        // Ignored unless singleLoss is set. Otherwise it flips lockColumn0 and shows the new
        // state on the left bottom button.
        if (owner.gameView.singleLoss == true) {
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
            }
            owner.gameView.lockColumn0 = !owner.gameView.lockColumn0;
            owner.bottomButtonLeft.setState(owner.gameView.lockColumn0);
        }
    }
}
