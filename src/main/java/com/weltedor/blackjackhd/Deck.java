/*
 * Deck of 52 cards stored as the strings "0" to "51"; drawCard takes out one random card and
 * returns its number, refilling all 52 once the deck runs low.
 */
package com.weltedor.blackjackhd;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {

	public ArrayList   cards;
	public Random      random;
	public BlackjackTable game;

	public Deck(BlackjackTable g) {
		cards = new ArrayList();
		random = new Random();
		
		this.game = g;
		resetCards();
	}

	private void resetCards() {
		this.cards.clear();
		for (int i = 0; i < 52; i++) {
			this.cards.add("" + i);
		}
	}

	public final int drawCard() {
		// The index is uniform over the cards still held, and the string at that index is parsed
		// back to its card number before removal.
		int ctr = random.nextInt(cards.size());
		int val = Integer.parseInt((String) cards.get(ctr));
		cards.remove(ctr);
		
		// Refill the deck when fewer than 20 cards remain.
		if (cards.size() < 20) {
			if (game.game.activity.soundOn) {
				SoundManager.play(SoundManager.SOUND_BUST);
			}
			this.resetCards();
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		return val;
	}
}
