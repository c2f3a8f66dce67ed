/*
 * Keeps a 52-card deck as a list of Integer cards numbered 0 to 51. shuffle refills it by moving
 * random picks out of an ordered pile, draw takes cards from the front under a lock, and
 * removeCard takes out one named card.
 */
package com.weltedor.videopokerad;

import java.util.ArrayList;
import java.util.Random;

public final class CardDeck 
{
	private Object lock = new Object();
	
	ArrayList deck = new ArrayList();
	ArrayList sourcePile = new ArrayList();
	
	Random random = new Random(System.currentTimeMillis());
	
	public CardDeck()
	{		
		this.shuffle();
	}
	
	public int draw()
	{
		synchronized(lock)
		{
			// On an empty deck, get(0) throws IndexOutOfBoundsException, so draw needs a shuffle
			// once the deck has run out.
			int val = (Integer)deck.get(0);
			
			deck.remove(0);
			
			return val;			
		}
	}
	
	public void removeCard(int card)
	{
		for (int i = 0; i < deck.size(); i++)
		{
			if (card == (Integer)deck.get(i))
			{
				deck.remove(i);
				break;
			}
		}
	}
	
	public void shuffle()
	{		
		int val;
		
		deck.clear();
		sourcePile.clear();
		
		for (int i = 0; i < 52; i++)
		{
			sourcePile.add(i);
		}
		
		while (true)
		{
			// nextInt(size) yields 0 to size-1, so each pass moves one still-unused card and the
			// loop stops after exactly 52 picks.
			val = random.nextInt(sourcePile.size());
			
			deck.add((Integer)sourcePile.get(val));
			sourcePile.remove(val);
			
			if (sourcePile.size() <= 0)
				break;
		}		
	}
}
