/*
 * Deals card numbers 0 to 51 at random without repeats, keeping the undealt ones as decimal
 * strings in a list that is rebuilt to all 52 when it runs low.
 */
package com.weltedor.blackjackad;

import java.util.ArrayList;
import java.util.Random;

public final class CardDeck
{

  public CardDeck(BlackjackRound blackjackround)
  {
    cards = new ArrayList();
    random = new Random();
    host = blackjackround;
    refill();
  }

  private void refill()
  {
    cards.clear();
    for(int i = 0; i < 52; i++)
      cards.add((new StringBuilder()).append("").append(i).toString());

  }

  public final int nextCard()
  {
    int i = random.nextInt(cards.size());
    int j = Integer.parseInt((String)cards.get(i));
    cards.remove(i);
    // After the 33rd draw from a full deck 19 remain, so the deck is refilled before the drawn
    // card is returned.
    if(cards.size() < 20)
    {
      // Refill the deck when it runs low
      if(host.table.activity.soundEnabled)
   	  BlackjackAdLayout.soundPlayer.play(SoundManager.SOUND_SEVEN);
      refill();
      try
      {
        Thread.sleep(100L);
      }
      catch(Exception exception) { }
    }
    return j;
  }

  public ArrayList cards;
  public Random random;
  public BlackjackRound host;
}
