/*
 * Deals reel symbols from a shuffled deck that holds each reelOrder entry once, refilling and
 * reshuffling when the deck runs out. Each run of 34 draws therefore matches reelOrder's
 * frequencies, for example symbol 9 five times and symbol 1 once.
 */
package com.weltedor.slotmachinewd;

import java.util.ArrayList;
import java.util.Random;

final class ReelStrip
{
	final ReelView reelView;
	public Random random = null;
	ArrayList shuffled;
	ArrayList pool;
	
	public ReelStrip(ReelView inReel)
	{
		reelView = inReel;
		random = null;
		shuffled = new ArrayList();
		pool = new ArrayList();
        random = new Random();
        refill();
	}

	public final int nextSymbol()
	{
	    if (shuffled.size() <= 0)
	    {
	        refill();
	    }

	    // Takes from the end, so removal needs no element shifting.
	    int	last = shuffled.size()-1;
	    int	symbol = (Integer)shuffled.get(last);
	    shuffled.remove(last);
	    return symbol;
	}

	
	public final void refill()
	{
	    shuffled.clear();
	    pool.clear();
	    
	    for (int i=0; i<34; i++)
	    {
	        pool.add(ReelView.reelOrder[i]);
	    }

	    while (pool.size() > 0)
	    {
	        // Picks uniformly from what is left and removes it, a draw without replacement.
	        int index = random.nextInt(pool.size());
	        shuffled.add((Integer)pool.get(index));
	        pool.remove(index);
	    }
	}
}
