package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
* Handler that hides the panels, refills coins when empty and
* prepares a random bonus image.
*/
public final class ReelSpinHandler extends Handler {
	
	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;
	
	/** Construct the handler.
	 * @param view the master view instance 
	 */
	public ReelSpinHandler(SlotMachineView view) {
		screen = view;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void handleMessage(final Message msg) {
		// Removes queued repeats, so a burst of messages runs this round setup once.
		removeMessages(0);
		 
       	screen.reelOnePanel.setVisibility(View.INVISIBLE);
       	screen.bet1Button.setVisibility(View.INVISIBLE);
       	screen.bet2Button.setVisibility(View.INVISIBLE);
       	screen.bet3Button.setVisibility(View.INVISIBLE);
      	   	 
		// Out of coins: take five from the bank, refilling the bank when it runs dry
		if (screen.reelView.credit <= 0) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_1); 
			}
			// For example, balance 3 becomes -2 and is reset to 1000, and credit becomes 5. The
			// deducted five is not carried into the reset.
			screen.reelView.balance -= 5;
			if (screen.reelView.balance <= 0) {
				screen.reelView.balance = 1000;
			}
			screen.reelView.credit = 5;
			screen.moneyLabel.setValue(screen.reelView.credit);
			screen.bankLabel.setValue(screen.reelView.balance);
		}	
		screen.bonusImageOne.setVisibility(View.INVISIBLE);
		screen.bonusImageTwo.setVisibility(View.INVISIBLE);		
		// nextInt(6) returns 0 to 5, one value per bonus image. The default case is unreachable
		// and falls back to image 1.
		screen.reelSpinCount = screen.random.nextInt(6);
		
		switch (screen.reelSpinCount) {
			case 0:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage1);
				break;
			case 1:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage2);
				break;
			case 2:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage3);
				break;
			case 3:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage4);
				break;
			case 4:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage5);
				break;
			case 5:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage6);
				break;
			default:
				screen.bonusImageTwo.setBackgroundResource(DrawableIds.bonusImage1);
		}
		// The bonus buttons are enabled for the new round. Either hold listener disables all three
		// again after one pick.
		screen.bonusButtonOne.setEnabled(true);
		screen.bonusButtonTwo.setEnabled(true);
		screen.bonusButtonThree.setEnabled(true);
		
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_9); 
		}
	}
}
