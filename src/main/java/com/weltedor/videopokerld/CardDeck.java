package com.weltedor.videopokerld;

import java.util.ArrayList;
import java.util.Random;

public final class CardDeck
{
	private Object lock;
	ArrayList deck;
	ArrayList pool;
	Random random;

	/**
	 * Default constructor, seed the random number generator with
	 * the current time value and build a shuffled deck.
	 */
	public CardDeck()
	{
		this.lock = new Object();
		this.deck = new ArrayList();
		this.pool = new ArrayList();
		this.random = new Random(System.currentTimeMillis());

		shuffle();
	}

	/**
	 * Returns the card index of the top card in the deck, also
	 * removes the card from the deck.
	 * @return A valid card index.
	 */
	public int drawCard()
	{
		synchronized (this.lock)
		{
			final int topCard = ((Integer) this.deck.get(0)).intValue();
			this.deck.remove(0);
			return topCard;
		}
	}

	/**
	 * Removes the given card from the deck, if it is there.
	 * @param removeCard The card index to remove.
	 */
	public void removeCard(final int removeCard)
	{
		for (int c = 0; c < this.deck.size(); c++)
		{
			if (removeCard == ((Integer) this.deck.get(c)).intValue())
			{
				this.deck.remove(c);
				return;
			}
		}
	}

	/**
	 * Rebuilds the deck as a random order of all 52 cards, drawing
	 * each card at random from a pool of the remaining ones.
	 */
	public void shuffle()
	{
		this.deck.clear();
		this.pool.clear();

		for (int i = 0; i < 52; i++)
		{
			this.pool.add(i);
		}

		do
		{
			final int n = this.random.nextInt(this.pool.size());
			this.deck.add(this.pool.get(n));
			this.pool.remove(n);
		} while (this.pool.size() > 0);
	}
}
