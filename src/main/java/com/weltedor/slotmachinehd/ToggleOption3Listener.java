package com.weltedor.slotmachinehd;

import android.view.View;

final class ToggleOption3Listener implements View.OnClickListener {

    final SlotMachineView owner;

    ToggleOption3Listener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        // Ignored unless singleLoss is set. Otherwise it flips lockColumn2 and shows the new
        // state on the right bottom button.
        if (owner.gameView.singleLoss == true) {
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
            }
            owner.gameView.lockColumn2 = !owner.gameView.lockColumn2;
            owner.bottomButtonRight.setState(owner.gameView.lockColumn2);
        }
    }
}
