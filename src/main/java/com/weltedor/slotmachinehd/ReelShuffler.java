package com.weltedor.slotmachinehd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Deals reel symbols without replacement. Each full pass hands out all 34 table entries once, in
 * random order.
 */
final class ReelShuffler
{
	final ReelView reelView;
	public Random random=null;
	ArrayList shuffled;
	ArrayList unshuffled;
	
	public ReelShuffler(ReelView v)
	{
		reelView=v;
		
		random=null;
		shuffled=new ArrayList();
		unshuffled=new ArrayList();
		// Default-seeded, so each reel's shuffler gets its own seed.
		random=new java.util.Random();
		refill();
	}
	
	public final int nextSymbol()
	{
		if (shuffled.size()<=0)
		{
			refill();
		}
		
		// Get the next symbol and remove it from the list.
		int i=shuffled.size()-1;
		int s=((Integer)shuffled.get(i)).intValue();
		shuffled.remove(i);
		return s;
	}
	
	public final void refill()
	{
		// Clear both lists.
		shuffled.clear();
		unshuffled.clear();
		
		// Copy the whole reel symbol table into the unshuffled list.
		for (int i=0;i<34;i++)
		{
			unshuffled.add(Integer.valueOf(ReelView.reelSymbols[i]));
		}
		
		// Pick from the unshuffled list until it is empty.  This will
		// leave the shuffled list with the symbols in random order.
		while (unshuffled.size()>0)
		{
			// Picking a uniform random index from what remains gives every ordering the same
			// chance.
			int i=random.nextInt(unshuffled.size());
			shuffled.add((Integer)(unshuffled.get(i)));
			unshuffled.remove(i);
		}
	}
}
