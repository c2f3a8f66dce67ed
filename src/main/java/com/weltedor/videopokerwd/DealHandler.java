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
		
		// Check for empty bet
		if (activity.controller.bet <= 0) {
			if (activity.soundEnabled) 
				PokerLayout.soundPlayer.playSound(SoundManager.SOUND_BET);
			
			// Take a new stake of 5 from the bank
			activity.controller.bank -= 5;
			// Refill an empty bank
			if (activity.controller.bank <= 0) {
				activity.controller.bank = 1000;
			}
			activity.controller.bet = 5;
			activity.betCounter.setValue(activity.controller.bet);
			activity.bankCounter.setValue(activity.controller.bank);
		}
		
		activity.payImage.setVisibility(View.INVISIBLE);
		
		activity.symbolImage.setVisibility(View.INVISIBLE);
		// Select random card
		activity.counterY = activity.random.nextInt(6);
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
		
		activity.cashOutButton.setActive(true);
		activity.dealButton.setActive(true);
		activity.drawButton.setActive(true);
		
		if (activity.soundEnabled) 
			PokerLayout.soundPlayer.playSound(SoundManager.SOUND_DEAL);
	}
}
