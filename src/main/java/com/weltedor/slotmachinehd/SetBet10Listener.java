/*
 * Sets the bet to 10 on click and returns to the game screen, updating the four bet buttons.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class SetBet10Listener implements View.OnClickListener {

    final SlotMachineView owner;

    SetBet10Listener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        // While spinLocked is true the click is ignored entirely, with no sound, vibration or bet
        // change.
        if (owner.gameView.spinLocked == false) {
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_8);
            }
            if (owner.vibrationEnabled) {
                SlotMachineView.vibrator.vibrate(50);
            }
            owner.gameView.setBet(10);
            owner.goToGameScreen();
            // No button stands for 10, so all four bet buttons are turned off here.
            owner.betOneButton.setState(false);
            owner.betTwoButton.setState(false);
            owner.betThreeButton.setState(false);
            owner.betFiveButton.setState(false);
        }
    }
}
