/*
 * Handler that repaints the hold display of three reel columns and the bet area whenever a message
 * reaches it. schedule() posts that message. handleMessage then reads the shared game object and
 * writes into views owned by game.activity. For each column it sets nine cell backgrounds from a
 * boolean array and a tenth cell from a count of holds left. It then swaps the reel panels and bet
 * buttons on nearMiss and copies the auto state, stake, credit and balance into their labels. All
 * work runs on the looper thread the handler is bound to, so the view calls happen there and not
 * in the caller.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

public final class TileUpdateHandler extends Handler {
   /**
    * Set to true by schedule(); handleMessage does not change it.
    */
   public boolean pending = false;
   final SlotMachineView2 game;
   
   public TileUpdateHandler(SlotMachineView2 game) {
      this.game = game;
   }
   
   /**
    * Posts message what=0 after 1 ms, so the repaint runs later on the handler's looper and not
    * inside the caller's stack.
    */
   public final void schedule() {
      pending = true;
      sendEmptyMessageDelayed(0, 1L);
   }
   
   @Override
   public final void handleMessage(Message message) {
      // Drops any further what=0 messages still queued. A burst of schedule() calls therefore ends
      // in one repaint of the latest state, not one repaint per call.
      removeMessages(0);
      // Nine marks: oneHeld[0..8] maps to reelOneCell2..reelOneCell10. Resource id 0 clears the background.
      if(game.oneHeld[0]) {
         game.activity.reelOneCell2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell2.setBackgroundResource(0);
      }
      if(game.oneHeld[1]) {
         game.activity.reelOneCell3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell3.setBackgroundResource(0);
      }
      if(game.oneHeld[2]) {
         game.activity.reelOneCell4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell4.setBackgroundResource(0);
      }
      if(game.oneHeld[3]) {
         game.activity.reelOneCell5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell5.setBackgroundResource(0);
      }
      if(game.oneHeld[4]) {
         game.activity.reelOneCell6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell6.setBackgroundResource(0);
      }
      if(game.oneHeld[5]) {
         game.activity.reelOneCell7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell7.setBackgroundResource(0);
      }
      if(game.oneHeld[6]) {
         game.activity.reelOneCell8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell8.setBackgroundResource(0);
      }
      if(game.oneHeld[7]) {
         game.activity.reelOneCell9.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell9.setBackgroundResource(0);
      }
      if(game.oneHeld[8]) {
         game.activity.reelOneCell10.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelOneCell10.setBackgroundResource(0);
      }
      // Remaining holds for the first column, shown in reelOneCell1. Example: holdLimit 10 and
      // holdCount 3 give 7, so remaining7 is set. A result of 10 or more clears the cell. A
      // negative result passes the < 10 test but matches no branch, so the cell keeps whatever
      // background it had before.
      int holdsLeft = game.holdLimit - game.holdCount;
      // The equality tests are separate ifs rather than else-ifs, but the values are distinct, so
      // at most one of them fires.
      if(holdsLeft < 10) {
         if(holdsLeft == 9) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining9);
         }
         if(holdsLeft == 8) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining8);
         }
         if(holdsLeft == 7) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining7);
         }
         if(holdsLeft == 6) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining6);
         }
         if(holdsLeft == 5) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining5);
         }
         if(holdsLeft == 4) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining4);
         }
         if(holdsLeft == 3) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining3);
         }
         if(holdsLeft == 2) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining2);
         }
         if(holdsLeft == 1) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining1);
         }
         if(holdsLeft == 0) {
            game.activity.reelOneCell1.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.reelOneCell1.setBackgroundResource(0);
      }
      // Second column: tenSeen[0..8] drives reelTwoCell2..reelTwoCell10, with the same mark or
      // clear rule as the first column.
      if(game.tenSeen[0]) {
         game.activity.reelTwoCell2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell2.setBackgroundResource(0);
      }
      if(game.tenSeen[1]) {
         game.activity.reelTwoCell3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell3.setBackgroundResource(0);
      }
      if(game.tenSeen[2]) {
         game.activity.reelTwoCell4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell4.setBackgroundResource(0);
      }
      if(game.tenSeen[3]) {
         game.activity.reelTwoCell5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell5.setBackgroundResource(0);
      }
      if(game.tenSeen[4]) {
         game.activity.reelTwoCell6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell6.setBackgroundResource(0);
      }
      if(game.tenSeen[5]) {
         game.activity.reelTwoCell7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell7.setBackgroundResource(0);
      }
      if(game.tenSeen[6]) {
         game.activity.reelTwoCell8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell8.setBackgroundResource(0);
      }
      if(game.tenSeen[7]) {
         game.activity.reelTwoCell9.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell9.setBackgroundResource(0);
      }
      if(game.tenSeen[8]) {
         game.activity.reelTwoCell10.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelTwoCell10.setBackgroundResource(0);
      }
      // Same counter rule for the second column, using holdLimitTen minus tenHoldCount. For
      // example, 12 - 12 gives 0 and shows remaining0.
      int tenHoldsLeft = game.holdLimitTen - game.tenHoldCount;
      if(tenHoldsLeft < 10) {
         if(tenHoldsLeft == 9) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining9);
         }
         if(tenHoldsLeft == 8) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining8);
         }
         if(tenHoldsLeft == 7) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining7);
         }
         if(tenHoldsLeft == 6) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining6);
         }
         if(tenHoldsLeft == 5) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining5);
         }
         if(tenHoldsLeft == 4) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining4);
         }
         if(tenHoldsLeft == 3) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining3);
         }
         if(tenHoldsLeft == 2) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining2);
         }
         if(tenHoldsLeft == 1) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining1);
         }
         if(tenHoldsLeft == 0) {
            game.activity.reelTwoCell1.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.reelTwoCell1.setBackgroundResource(0);
      }
      // Third column: nineSeen[0..8] drives reelThreeCell2..reelThreeCell10 in the same way.
      if(game.nineSeen[0]) {
         game.activity.reelThreeCell2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell2.setBackgroundResource(0);
      }
      if(game.nineSeen[1]) {
         game.activity.reelThreeCell3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell3.setBackgroundResource(0);
      }
      if(game.nineSeen[2]) {
         game.activity.reelThreeCell4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell4.setBackgroundResource(0);
      }
      if(game.nineSeen[3]) {
         game.activity.reelThreeCell5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell5.setBackgroundResource(0);
      }
      if(game.nineSeen[4]) {
         game.activity.reelThreeCell6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell6.setBackgroundResource(0);
      }
      if(game.nineSeen[5]) {
         game.activity.reelThreeCell7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell7.setBackgroundResource(0);
      }
      if(game.nineSeen[6]) {
         game.activity.reelThreeCell8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell8.setBackgroundResource(0);
      }
      if(game.nineSeen[7]) {
         game.activity.reelThreeCell9.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell9.setBackgroundResource(0);
      }
      if(game.nineSeen[8]) {
         game.activity.reelThreeCell10.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.reelThreeCell10.setBackgroundResource(0);
      }
      // Same counter rule for the third column, using holdLimitNine minus nineHoldCount. The three
      // counters are independent, so each column can show a different number.
      int nineHoldsLeft = game.holdLimitNine - game.nineHoldCount;
      if(nineHoldsLeft < 10) {
         if(nineHoldsLeft == 9) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining9);
         }
         if(nineHoldsLeft == 8) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining8);
         }
         if(nineHoldsLeft == 7) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining7);
         }
         if(nineHoldsLeft == 6) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining6);
         }
         if(nineHoldsLeft == 5) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining5);
         }
         if(nineHoldsLeft == 4) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining4);
         }
         if(nineHoldsLeft == 3) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining3);
         }
         if(nineHoldsLeft == 2) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining2);
         }
         if(nineHoldsLeft == 1) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining1);
         }
         if(nineHoldsLeft == 0) {
            game.activity.reelThreeCell1.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.reelThreeCell1.setBackgroundResource(0);
      }
      // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. Hidden views keep their layout
      // space, so swapping the reel panels for the bet buttons does not move the other views. When
      // nearMiss is true the panels are hidden and the three bet buttons shown; otherwise it is
      // the reverse.
      if(game.nearMiss) {
         game.activity.reelOnePanel.setVisibility(4);
         game.activity.reelTwoPanel.setVisibility(4);
         game.activity.reelThreePanel.setVisibility(4);
         game.activity.bet1Button.setVisibility(0);
         game.activity.bet2Button.setVisibility(0);
         game.activity.bet3Button.setVisibility(0);
      }
      else {
         game.activity.bet1Button.setVisibility(4);
         game.activity.bet2Button.setVisibility(4);
         game.activity.bet3Button.setVisibility(4);
         game.activity.reelOnePanel.setVisibility(0);
         game.activity.reelTwoPanel.setVisibility(0);
         game.activity.reelThreePanel.setVisibility(0);
      }
      // These are refreshed on every message, even when only a hold flag changed. The auto
      // button's active state mirrors activity.soundPlaying.
      game.activity.autoButton.setActive(game.activity.soundPlaying);
      game.activity.betLabel.setValue(game.stake);
      game.activity.moneyLabel.setValue(game.credit);
      game.activity.bankLabel.setValue(game.balance);
   }
}
