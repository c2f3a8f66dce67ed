/*
 * Deals card numbers 0 to 51 at random without replacement, keeping the undealt ones as strings in
 * a list that refillDeck restores to all 52; the constructor fills it, so the first draw sees a
 * full deck.
 */
package com.weltedor.blackjackld;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {

    public BlackjackTable table = null;
    public Random random;
    public ArrayList cards = new ArrayList();

    public Deck(BlackjackTable table) {
        this.random = new Random();
        this.table = table;
        this.refillDeck();
    }

    private void refillDeck() {
        this.cards.clear();
        for (int i = 0; i < 52; i++)
            this.cards.add("" + i);
    }

    public final int drawCard() {

        int card = 0;

        // This picks a list position, not a card number; removals shift later entries down, so
        // after card 0 is drawn, position 0 holds card 1.
        int i = this.random.nextInt(this.cards.size());

        card = Integer.parseInt(((String) this.cards.get(i)));

        this.cards.remove(i);

        // Reshuffle a full deck once fewer than 20 cards remain.
        if (this.cards.size() < 20) {

            if (table.game.activity.soundEnabled)
                SoundManager.playSound(SoundManager.SOUND_SLOT_6);

            this.refillDeck();

            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }

        return card;
    }


}
