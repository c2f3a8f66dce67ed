package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

/**
 * Copies game state onto the activity's views. The work runs on the thread of this handler's
 * looper, not the caller's. Each pass redraws every hold mark, counter, light and number display
 * from current state.
 */
public final class TileUpdateHandler extends Handler {
   /**
    * Raised by schedule(); this class never lowers it.
    */
   public boolean pending = false;
   final SlotMachineView2 game;
   
   public TileUpdateHandler(SlotMachineView2 game) {
      this.game = game;
   }
   
   /**
    * Posts message 0 after 1 ms, so the view work happens in handleMessage on the handler's
    * looper.
    */
   public final void schedule() {
      pending = true;
      sendEmptyMessageDelayed(0, 1L);
   }
   
   @Override
   public final void handleMessage(Message message) {
      // Each pass redraws everything from current state, so other queued refreshes are dropped
      // rather than repeated.
      removeMessages(0);
      // Nine marks: oneHeld[0..8] maps to oneMark0..oneMark8. Resource id 0 clears the background.
      if(game.oneHeld[0]) {
         game.activity.oneMark0.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark0.setBackgroundResource(0);
      }
      if(game.oneHeld[1]) {
         game.activity.oneMark1.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark1.setBackgroundResource(0);
      }
      if(game.oneHeld[2]) {
         game.activity.oneMark2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark2.setBackgroundResource(0);
      }
      if(game.oneHeld[3]) {
         game.activity.oneMark3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark3.setBackgroundResource(0);
      }
      if(game.oneHeld[4]) {
         game.activity.oneMark4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark4.setBackgroundResource(0);
      }
      if(game.oneHeld[5]) {
         game.activity.oneMark5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark5.setBackgroundResource(0);
      }
      if(game.oneHeld[6]) {
         game.activity.oneMark6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark6.setBackgroundResource(0);
      }
      if(game.oneHeld[7]) {
         game.activity.oneMark7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark7.setBackgroundResource(0);
      }
      if(game.oneHeld[8]) {
         game.activity.oneMark8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.oneMark8.setBackgroundResource(0);
      }
      // Remaining holds are limit minus used, e.g. limit 10 and count 3 give 7, which shows
      // remaining7. Only 0 to 9 have an image, and 10 or more clears the counter. A negative value
      // matches no branch and leaves the previous image in place.
      int holdsLeft = game.holdLimit - game.holdCount;
      if(holdsLeft < 10) {
         if(holdsLeft == 9) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining9);
         }
         if(holdsLeft == 8) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining8);
         }
         if(holdsLeft == 7) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining7);
         }
         if(holdsLeft == 6) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining6);
         }
         if(holdsLeft == 5) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining5);
         }
         if(holdsLeft == 4) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining4);
         }
         if(holdsLeft == 3) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining3);
         }
         if(holdsLeft == 2) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining2);
         }
         if(holdsLeft == 1) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining1);
         }
         if(holdsLeft == 0) {
            game.activity.oneCounter.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.oneCounter.setBackgroundResource(0);
      }
      // Same nine-mark scheme, driven by tenSeen.
      if(game.tenSeen[0]) {
         game.activity.tenMark0.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark0.setBackgroundResource(0);
      }
      if(game.tenSeen[1]) {
         game.activity.tenMark1.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark1.setBackgroundResource(0);
      }
      if(game.tenSeen[2]) {
         game.activity.tenMark2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark2.setBackgroundResource(0);
      }
      if(game.tenSeen[3]) {
         game.activity.tenMark3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark3.setBackgroundResource(0);
      }
      if(game.tenSeen[4]) {
         game.activity.tenMark4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark4.setBackgroundResource(0);
      }
      if(game.tenSeen[5]) {
         game.activity.tenMark5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark5.setBackgroundResource(0);
      }
      if(game.tenSeen[6]) {
         game.activity.tenMark6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark6.setBackgroundResource(0);
      }
      if(game.tenSeen[7]) {
         game.activity.tenMark7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark7.setBackgroundResource(0);
      }
      if(game.tenSeen[8]) {
         game.activity.tenMark8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.tenMark8.setBackgroundResource(0);
      }
      // Same counter rule as above, using holdLimitTen and tenHoldCount.
      int tenHoldsLeft = game.holdLimitTen - game.tenHoldCount;
      if(tenHoldsLeft < 10) {
         if(tenHoldsLeft == 9) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining9);
         }
         if(tenHoldsLeft == 8) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining8);
         }
         if(tenHoldsLeft == 7) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining7);
         }
         if(tenHoldsLeft == 6) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining6);
         }
         if(tenHoldsLeft == 5) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining5);
         }
         if(tenHoldsLeft == 4) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining4);
         }
         if(tenHoldsLeft == 3) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining3);
         }
         if(tenHoldsLeft == 2) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining2);
         }
         if(tenHoldsLeft == 1) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining1);
         }
         if(tenHoldsLeft == 0) {
            game.activity.tenCounter.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.tenCounter.setBackgroundResource(0);
      }
      // Same nine-mark scheme, driven by nineSeen.
      if(game.nineSeen[0]) {
         game.activity.nineMark0.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark0.setBackgroundResource(0);
      }
      if(game.nineSeen[1]) {
         game.activity.nineMark1.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark1.setBackgroundResource(0);
      }
      if(game.nineSeen[2]) {
         game.activity.nineMark2.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark2.setBackgroundResource(0);
      }
      if(game.nineSeen[3]) {
         game.activity.nineMark3.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark3.setBackgroundResource(0);
      }
      if(game.nineSeen[4]) {
         game.activity.nineMark4.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark4.setBackgroundResource(0);
      }
      if(game.nineSeen[5]) {
         game.activity.nineMark5.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark5.setBackgroundResource(0);
      }
      if(game.nineSeen[6]) {
         game.activity.nineMark6.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark6.setBackgroundResource(0);
      }
      if(game.nineSeen[7]) {
         game.activity.nineMark7.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark7.setBackgroundResource(0);
      }
      if(game.nineSeen[8]) {
         game.activity.nineMark8.setBackgroundResource(DrawableRes.holdMark);
      }
      else {
         game.activity.nineMark8.setBackgroundResource(0);
      }
      // Same counter rule, using holdLimitNine and nineHoldCount.
      int nineHoldsLeft = game.holdLimitNine - game.nineHoldCount;
      if(nineHoldsLeft < 10) {
         if(nineHoldsLeft == 9) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining9);
         }
         if(nineHoldsLeft == 8) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining8);
         }
         if(nineHoldsLeft == 7) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining7);
         }
         if(nineHoldsLeft == 6) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining6);
         }
         if(nineHoldsLeft == 5) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining5);
         }
         if(nineHoldsLeft == 4) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining4);
         }
         if(nineHoldsLeft == 3) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining3);
         }
         if(nineHoldsLeft == 2) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining2);
         }
         if(nineHoldsLeft == 1) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining1);
         }
         if(nineHoldsLeft == 0) {
            game.activity.nineCounter.setBackgroundResource(DrawableRes.remaining0);
         }
      }
      else {
         game.activity.nineCounter.setBackgroundResource(0);
      }
      // Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE. Exactly one of the two light sets is
      // shown.
      if(game.nearMiss) {
         game.activity.normalLight0.setVisibility(4);
         game.activity.normalLight1.setVisibility(4);
         game.activity.normalLight2.setVisibility(4);
         game.activity.nearMissLight0.setVisibility(0);
         game.activity.nearMissLight1.setVisibility(0);
         game.activity.nearMissLight2.setVisibility(0);
      }
      else {
         game.activity.nearMissLight0.setVisibility(4);
         game.activity.nearMissLight1.setVisibility(4);
         game.activity.nearMissLight2.setVisibility(4);
         game.activity.normalLight0.setVisibility(0);
         game.activity.normalLight1.setVisibility(0);
         game.activity.normalLight2.setVisibility(0);
      }
      // Bonus comes from the activity; stake, credit and balance come from the game.
      game.activity.bonusDisplay.setNumber(game.activity.bonus);
      game.activity.stakeDisplay.setNumber(game.stake);
      game.activity.creditDisplay.setNumber(game.credit);
      game.activity.balanceDisplay.setNumber(game.balance);
   }
}
