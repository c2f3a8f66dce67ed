/*
 * Deals reel symbols from a shuffled copy of ReelView.symbolValues. refill rebuilds the queue by
 * moving a randomly chosen pool entry into it until the pool is empty. nextSymbol takes entries
 * from the end and refills when the queue runs dry, so within one pass each value appears exactly
 * as often as it does in the table.
 */
package com.weltedor.slotmachineld;

import java.util.ArrayList;
import java.util.Random;

final class ReelDeck
{
  final ReelView reelView;
  public Random random;
  ArrayList symbolQueue, pool;

  public ReelDeck( ReelView reel )
  {
    reelView = reel;
    random = null;
    symbolQueue = new ArrayList();
    pool = new ArrayList();
    random = new Random();
    refill();
  }

  public final int nextSymbol()
  {
    if ( symbolQueue.size() <= 0 )
    {
      refill();
    }
    // Taking from the tail avoids shifting the remaining ArrayList entries.
    int index = symbolQueue.size() - 1;
    int value = ((Integer) symbolQueue.get(index)).intValue();
    symbolQueue.remove( index );
    return value;
  }

  public final void refill()
  {
    symbolQueue.clear();
    pool.clear();
    int i = 0;
    while ( i < ReelView.symbolValues.length )
    {
      pool.add( Integer.valueOf( ReelView.symbolValues[i] ) );
      i++;
    }
    while ( pool.size() > 0 )
    {
      // Because each drawn entry is removed from the pool, the queue ends up holding every table
      // entry exactly once, in random order.
      int index = random.nextInt( pool.size() );
      symbolQueue.add( (Integer) pool.get( index ) );
      pool.remove( index );
    }
  }
}
