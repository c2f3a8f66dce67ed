/*
 * Holds the card numbers 0 to 51 as strings and deals them at random without replacement. After
 * any draw that leaves fewer than 20 cards, it plays a sound if enabled, refills all 52 and sleeps
 * 100 ms before returning the drawn card.
 */
package com.weltedor.blackjackbd;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {
	
	public ArrayList cards = new ArrayList();
	public Random random = new Random();
	public BlackjackTable table;
	
	
	public Deck(final BlackjackTable table) {
		
		this.table = table;
		resetDeck();
	}
	
	
	private void resetDeck() {
		
		cards.clear();
		
		for (int i = 0; i < 52; i++) {
			
			cards.add("" + i);
			
		}
		
	}

	
	public final int drawCard() {
		
		final int number = random.nextInt(cards.size());
		final int val = Integer.parseInt((String) cards.get(number));
		cards.remove(number);
		
		// Example: the 33rd draw from a full deck leaves 52 - 33 = 19 cards, so the deck is
		// refilled after that draw.
		if (cards.size() < 20) {
			
			if (table.game.activity.soundOn) {

				AppContext.soundManager.playSound(SoundPlayer.SOUND_BUST);
			}
			
			resetDeck();
			
			try {

				Thread.sleep(100);
				
			} catch (Exception e) {}
		}
		
		return val;
	}
}
