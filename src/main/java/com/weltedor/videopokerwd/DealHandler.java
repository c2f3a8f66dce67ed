/*
 * Prepares a new round. If no stake is riding, it takes 5 credits to make one and refills the bank
 * when it runs out. It then hides the payout image and stores a random symbol from 0 to 5 in
 * counterY. It sets that symbol's image but keeps it hidden, and enables the cash out, deal and
 * draw buttons. RoundCheckHandler later compares counterY with the mode the player picked.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DealHandler extends Handler {

	final PokerLayout activity;
	
	public DealHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		// Check for an empty stake (the pending win)
		if (activity.controller.pendingWin <= 0) {
			if (activity.soundEnabled) 
				PokerLayout.soundPlayer.playSound(SoundManager.SOUND_DEAL);
			
			// Take a new stake of 5 from the bank
			activity.controller.credits -= 5;
			// Refill an empty bank
			if (activity.controller.credits <= 0) {
				// Example: credits of 3 become -2 here, so the bank resets to 1000; credits of 20
				// become 15 and stay.
				activity.controller.credits = 1000;
			}
			activity.controller.pendingWin = 5;
			activity.betCounter.setValue(activity.controller.pendingWin);
			activity.winCounter.setValue(activity.controller.credits);
		}
		
		// When pendingWin is still positive from a win, no credits are taken and that doubled
		// stake rides on this round.
		activity.payImage.setVisibility(View.INVISIBLE);
		
		// The symbol stays hidden until ShowCardHandler reveals it after the player picks a mode.
		activity.symbolImage.setVisibility(View.INVISIBLE);
		// Select random card
		activity.counterY = activity.random.nextInt(6);
		// nextInt(6) gives a value from 0 to 5. RoundCheckHandler splits these into 0 to 2 and 3
		// to 5 to decide which mode wins.
		switch (activity.counterY) {
		case 0:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_0);
			break;
		case 1:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_1);
			break;
		case 2:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_2);
			break;
		case 3:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_3);
			break;
		case 4:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_4);
			break;
		case 5:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_5);
			break;
		default:
			activity.symbolImage.setBackgroundResource(DrawableRes.SYMBOL_0);
			break;
		}
		
		// Turns back on the buttons that SetModeAListener and SetModeBListener switched off.
		activity.cashOutButton.setActive(true);
		activity.dealButton.setActive(true);
		activity.drawButton.setActive(true);
		
		if (activity.soundEnabled) 
			PokerLayout.soundPlayer.playSound(SoundManager.SOUND_CHIP);
	}
}
