/*
 * Holds one hand as a fixed array of card numbers with -1 in unused slots, along with its bet and
 * display texts, and works out how far apart its cards are drawn.
 */
package com.weltedor.blackjackbd;

import android.graphics.Rect;

import com.weltedor.widgets.GameConstants;

public final class Hand
{     
   public int bet;
   public String text;
   public String status;
   public int[] cards;
   public Rect position;
   public boolean visible;
   
   double scale = GameConstants.scale;
   BlackjackTable table = null;

   public Hand(BlackjackTable game)
   {      
      // Capacity is GameConstants.cardGap; reset() fills every slot with -1, so a new hand starts
      // empty.
      this.cards = new int[GameConstants.cardGap];
      this.table = game;
      
      reset();
   }
   
   public final void reset()
   {
      this.text = "";
      this.status = "";
      this.visible = true;
      this.bet = 0;
      
      for (int i = 0; i < GameConstants.cardGap; i++)
         this.cards[i] = -1;
   }
   
   /**
    * Counts every slot that is not -1, rather than stopping at the first gap.
    */
   public final int cardCount()
   {
      int count = 0;
      
      for (int i = 0; i < GameConstants.cardGap; i++)
      {
         if (cards[i] != -1)
            count++;
      }
      
      return count;
   }
   
   /**
    * Up to four cards keep the default margin; past that the gap drops one pixel at a time until
    * (cards-1)*space+cardWidth fits within 240*scale, e.g. six cards need 5*space+cardWidth at or
    * below that width.
    */
   public final int cardSpacing()
   {
      int space = GameConstants.margin33;
      int cards = this.cardCount();
      
      // shrink the spacing until the hand fits into its area
      if (cards > 4)
      {
         while (((cards - 1) * space + GameConstants.cardWidth) > (int)(240 * scale))
            space--;
      }
      
      return space;   
   }
}
