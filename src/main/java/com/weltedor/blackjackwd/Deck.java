/*
 * Deals random cards without replacement from 52 string values, 0 to 51. A draw that leaves fewer
 * than 20 cards refills all 52, plays a sound if sound is enabled, and waits 100 ms.
 */
package com.weltedor.blackjackwd;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {
	public BlackjackGame owner;
	public ArrayList cards = new ArrayList();
	public Random random = new Random();
	public Deck(BlackjackGame o) {
		this.owner = o;
		this.refill();
	}
	private void refill() {
		this.cards.clear();
		for (int i = 0; i < 52; ++i) {
			this.cards.add(i + "");
		}
	}
	public final int drawCard() {
		int cardIndex = this.random.nextInt(this.cards.size());
		int card = Integer.parseInt((String) this.cards.get(cardIndex));
		this.cards.remove(cardIndex);
		// Example: the 33rd draw leaves 19 cards, so the deck refills, and the card just drawn is
		// still returned.
		if (this.cards.size() < 20) {
			if (this.owner.host.activity.soundEnabled) {
				GameOverlayView.vibrationHelper.playSound(SoundPlayer.SOUND_LOSE);
			}
			this.refill();
			try {
				Thread.sleep(100);
			} catch (Exception ignored) {}
		}
		return card;
	}
}
