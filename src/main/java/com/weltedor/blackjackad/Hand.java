/*
 * Holds one blackjack hand as a fixed array of card ids, where -1 marks an empty slot, along with
 * its label, total and screen bounds. cardSpacing narrows the horizontal gap for larger hands.
 */
package com.weltedor.blackjackad;

import android.graphics.Rect;

import com.weltedor.common.GameConfig;

public final class Hand
{
	double scale = GameConfig.scale;
	BlackjackRound table = null;
	public String 	label;
	public int 	    count;
	public int[]    cards = new int[GameConfig.maxHandCards];
	public boolean  active;
	public String 		status;
	public Rect bounds;
	
	public Hand(BlackjackRound t)
	{
		this.table = t;
		reset();
	}
	/**
	 * Empties every slot to -1 and clears text and total, which is the state that cardCount and
	 * the draw loops rely on.
	 */
	public final void reset()
	{
		label = "";
		status = "";		
		active = true;
		count = 0;
		for(int i=0; i<GameConfig.maxHandCards; i++)
		{
			cards[i] = -1;
		}
	}
	/**
	 * Counts every slot that is not -1, wherever it is, so it relies on dealt cards never using
	 * the -1 marker.
	 */
	public final int cardCount()
	{
		int count = 0;
		for (int i=0; i<GameConfig.maxHandCards; i++)
		{
			if(cards[i]!=-1)
				count++;
		}
		return count;
	}
	/**
	 * For example, with a base spacing of 30, card width 70 and scale 1, five or six cards keep 30
	 * (6 cards: 5*30+70=220), while seven cards give 6*30+70=250 > 240, so spacing drops to 28
	 * (238). Hands of four or fewer always keep the base spacing.
	 */
	public final int cardSpacing()
	{
		int cardSpacing = GameConfig.cardSpacing;
		int cnt = cardCount();
		// squeeze larger hands so they stay within the allowed width
		if(cnt>4)
		{
			while(((cnt-1)*cardSpacing)+GameConfig.cardWidth > (int)(240*scale))
				cardSpacing--;
		}
		return cardSpacing;
	}
}
