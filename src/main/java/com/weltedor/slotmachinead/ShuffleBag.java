/*
 * Deals reel symbols without replacement. refillDeck shuffles a copy of ReelView.reelStrip into
 * drawnSymbols, and nextSymbol pops from its end, refilling once all 34 are dealt, so each 34
 * draws after a refill yield the strip's exact counts.
 */
package com.weltedor.slotmachinead;

import java.util.ArrayList;
import java.util.Random;

final class ShuffleBag 
{
    final ReelView reelView;
    ArrayList drawnSymbols;
    ArrayList pool;
    
    public Random random =null;
    
    public ShuffleBag(ReelView reelView)
    {
        this.reelView = reelView;
        
        random=null;
        drawnSymbols = new ArrayList();
        pool = new ArrayList();
        
        random = new Random();
        this.refillDeck();
    }
    
    // DRAW NEXT SYMBOL FROM THE SHUFFLE BAG
    public final int nextSymbol()
    {
        // - REFILL DECK IF NECESSARY
        if(drawnSymbols.size()<=0)
        {
            this.refillDeck();
        }
        
        // - RETURN DRAWN SYMBOL
        int idx = drawnSymbols.size()-1;
        int drawn = (Integer) drawnSymbols.get(idx);
        drawnSymbols.remove(idx);
        
        return drawn;
    }
    
    // REFILL THE SHUFFLE BAG
    public final void refillDeck()
    {
        drawnSymbols.clear();
        
        pool.clear();
        // 34 is reelStrip's length; a shorter strip would throw here and a longer one would leave
        // its extra entries out.
        for(int c=0;c<34;c++)
        {
            pool.add(ReelView.reelStrip[c]);
        }
        
        // Moving a random remaining element on each pass yields a uniform random permutation.
        while(pool.size()>0)
        {
            int idx = random.nextInt(pool.size());
            drawnSymbols.add((Integer)pool.get(idx));
            pool.remove(idx);
        }
        
    }
}
