/*
 * Stops autoplay on click and restarts the spin animation, but only while gameView reports
 * needsRedraw; otherwise the click does nothing.
 */
package com.weltedor.slotmachinehd;

import android.view.View;

final class AutoPlayStopListener implements View.OnClickListener {

    final SlotMachineView owner;

    AutoPlayStopListener(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        if (owner.gameView.needsRedraw == true) {

            owner.isSpinning = false;
            owner.maxBetButton.setState(owner.isSpinning);
            // Dropping the queued spinRunner message keeps an already scheduled automatic spin
            // from firing after autoplay is cleared.
            owner.spinRunner.removeMessages(0);

            if (owner.vibrationEnabled) {
                SlotMachineView.vibrator.vibrate(100);
            }
            owner.startSpinAnimation();
        }
    }
}
