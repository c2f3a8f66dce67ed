/*
 * Tracks one card moving in a straight line: startMove records start, target and pile data and
 * splits a fixed per-step speed into x and y increments, and started marks that a move has begun.
 */
package com.weltedor.blackjackbd;

public final class Sprite
{
   public int cardIndex;
   public int pileIndex;
   public int slot;
   public int depth;
   public boolean faceUp;
   public boolean started = false;

   int startX, startY;
   int targetX, targetY;
   double distance;
   double currentX, currentY;
   double stepX, stepY;   
   
   public Sprite(int index)
   {
      cardIndex = index;
      startX = 0; startY = 0;
      targetX = 0; targetY = 0;
      distance = currentX = currentY = stepX = stepY = 0;
   }
   
   public final void startMove(int speed, int currX, int currY, int destX, int destY, int pile, int position, boolean visible, int level)
   {
      pileIndex = pile;
      slot = position;
      depth = level;
      faceUp = visible;
      distance = speed;
      startX = currX;
      startY = currY;
      currentX = currX;
      currentY = currY;
      targetX = destX;
      targetY = destY;
      int dX = destX - currX;
      int dY = destY - currY;
      // Steps are the unit direction times speed, e.g. from (0,0) to (30,40) at speed 10 the
      // length is 50, giving stepX 6 and stepY 8; equal start and target give length 0 and NaN
      // steps.
      double length = Math.sqrt(dX * dX + dY * dY);
      stepX = dX * distance / length;
      stepY = dY * distance / length;
      started = true;
   }
   
   public final boolean isIdle()
   {
      return !started;
   }
}
