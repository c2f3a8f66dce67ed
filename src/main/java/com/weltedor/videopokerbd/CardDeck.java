/*
 * Keeps a shuffled pile of card numbers 0 to 51, stored as boxed Integers. reshuffle rebuilds the
 * full pile in random order, drawCard takes cards from the front, and removeCard pulls a given
 * number out so it can no longer be drawn.
 */
package com.weltedor.videopokerbd;

import java.util.ArrayList;
import java.util.Random;

public final class CardDeck
{
ArrayList deck;
ArrayList discards;
Random random;
private Object lock = new Object();

public CardDeck()
{
  this.random = new Random(System.currentTimeMillis());
  this.deck = new ArrayList();
  this.discards = new ArrayList();
  reshuffle();
}

public final int drawCard() {
  int card = -1;
  synchronized (this.lock) {
    card = ((Integer)this.deck.get(0)).intValue();
    this.deck.remove(0);
    return card;
  }
}

/**
 * Removes only the first match; a card not in the deck leaves it unchanged.
 */
public final void removeCard(int card)
{
  for (int i = 0; i < this.deck.size(); i++)
    if (card == ((Integer)this.deck.get(i)).intValue()) {
      this.deck.remove(i);
      return;
    }
}

public final void reshuffle()
{
  this.deck.clear();
  this.discards.clear();
  for (int i = 0; i < 52; i++) {
    this.discards.add(Integer.valueOf(i));
  }
  // Moves one randomly chosen card from discards to the end of the deck until discards is empty.
  do {
    int n = this.random.nextInt(this.discards.size());
    this.deck.add((Integer)this.discards.get(n));
    this.discards.remove(n);
  }
  while (this.discards.size() > 0);
}
}
