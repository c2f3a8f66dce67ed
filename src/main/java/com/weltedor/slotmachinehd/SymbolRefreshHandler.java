/*
 * On its message, resets the board for a new round. It hides panelOne and the three bottom buttons
 * and charges 5 credits when no win is pending. It then picks one of six spinPopup images at
 * random and enables the three spinPopup buttons.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class SymbolRefreshHandler extends Handler {
    final SlotMachineView owner;

    public SymbolRefreshHandler(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void handleMessage(final Message message) {
        // Removing queued messages first makes several posts act as one refresh.
        this.removeMessages(0);
        owner.panelOne.setVisibility(View.INVISIBLE);
        owner.bottomButtonLeft.setVisibility(View.INVISIBLE);
        owner.bottomButtonMiddle.setVisibility(View.INVISIBLE);
        owner.bottomButtonRight.setVisibility(View.INVISIBLE);
        // With pendingWin above 0 the credits and displays are left alone and only the popup is
        // rebuilt.
        if (owner.gameView.pendingWin <= 0) {
            if (owner.soundEnabled) {
                SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_1);
            }
            // Credits start over at 1000 once they run out
            owner.gameView.credits -= 5;
            // E.g. 3 credits minus 5 gives -2, which is reset to 1000; 5 credits gives 0, which is
            // reset as well.
            if (owner.gameView.credits <= 0) {
                owner.gameView.credits = 1000;
            }
            // pendingWin becomes 5, and both displays are then refreshed from gameView so they
            // show the new values.
            owner.gameView.pendingWin = 5;
            owner.winDisplay.setValue(owner.gameView.pendingWin);
            owner.coinDisplay.setValue(owner.gameView.credits);
        }
        owner.spinPopupBackground.setVisibility(View.INVISIBLE);
        owner.spinPopupImage.setVisibility(View.INVISIBLE);
        owner.winStreak = owner.random.nextInt(6);
        // Values 0 to 5 each pick their own image; any other value falls back to the first one.
        switch (owner.winStreak) {
            case 0:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup1);
                break;
            case 1:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup2);
                break;
            case 2:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup3);
                break;
            case 3:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup4);
                break;
            case 4:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup5);
                break;
            case 5:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup6);
                break;
            default:
                owner.spinPopupImage.setBackgroundResource(DrawableIds.spinPopup1);
                break;
        }
        // The buttons are enabled only after the image is set; spinPopupBackground and
        // spinPopupImage stay invisible here.
        owner.spinPopupButton1.setState(true);
        owner.spinPopupButton2.setState(true);
        owner.spinPopupButton3.setState(true);
        if (owner.soundEnabled) {
            SlotMachineView.soundPlayer.playSound(SlotMachineView.soundPlayer.SOUND_SLOT_9);
        }
    }
}
