/*
 * Redraws the slot screen on the handler's looper thread from the state held in a GameLoopTask. A
 * caller invokes requestUpdate, which posts message 0 with a 1 ms delay. handleMessage then reads
 * the task's fields: three rows of nine seen flags, three limit/tick pairs, the singleLoss flag,
 * and the bet, pendingWin and credits values. It pushes them into the views of machine.game. Each
 * refresh rewrites every cell, icon, visibility and display, so the screen depends only on the
 * task's fields at the moment the message is handled.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class SlotRefreshHandler extends Handler
{
  /**
   * Every value drawn by handleMessage is read through this task and its game views, at the moment
   * the message is handled rather than when requestUpdate was called.
   */
  final GameLoopTask machine;
  public boolean updatePending;

  public SlotRefreshHandler(GameLoopTask task)
  {
    // The no-argument Handler constructor binds to the constructing thread's Looper, so this
    // object must be built on the thread that owns the views it touches.
    super();
    updatePending = false;
    machine = task;
  }

  /**
   * Posting through a Handler can be done from any thread, and handleMessage runs later on the
   * handler's own looper thread.
   */
  public final void requestUpdate()
  {
    updatePending = true;
    // The 1 ms delay queues the message instead of drawing inline, so several calls in a row can
    // be folded into one redraw by handleMessage.
    sendEmptyMessageDelayed(0, 1);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Queued what-0 messages that have not yet run are dropped here, so a burst of requestUpdate
    // calls produces a single redraw instead of one per call.
    removeMessages(0);

    // Top row highlights (9 cells)
    if (machine.oneSeen[0]) machine.game.panelOneCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell1.setBackgroundResource(0);
    // For each row, index i of the seen array maps to cell i+1, and resource 0 clears the
    // background. A cell that was highlighted last time therefore loses its highlight once its
    // flag turns false.
    if (machine.oneSeen[1]) machine.game.panelOneCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell2.setBackgroundResource(0);
    if (machine.oneSeen[2]) machine.game.panelOneCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell3.setBackgroundResource(0);
    if (machine.oneSeen[3]) machine.game.panelOneCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell4.setBackgroundResource(0);
    if (machine.oneSeen[4]) machine.game.panelOneCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell5.setBackgroundResource(0);
    if (machine.oneSeen[5]) machine.game.panelOneCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell6.setBackgroundResource(0);
    if (machine.oneSeen[6]) machine.game.panelOneCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell7.setBackgroundResource(0);
    if (machine.oneSeen[7]) machine.game.panelOneCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell8.setBackgroundResource(0);
    if (machine.oneSeen[8]) machine.game.panelOneCell9.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelOneCell9.setBackgroundResource(0);

    // Top row countdown digit, shown only below 10
    int timer = machine.oneSeenLimit - machine.oneSeenTicks;
    // timer is the number of ticks left. For example, limit 30 and ticks 22 give 8, which shows
    // COUNTDOWN_8, and any value of 10 or more clears the icon. A negative value passes this test
    // but matches none of the digit checks, so the icon keeps its previous background.
    if (timer < 10)
    {
      // The ten equality checks exclude each other, so for 0 to 9 exactly one resource is set.
      if (timer == 9) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer == 8) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer == 7) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer == 6) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer == 5) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer == 4) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer == 3) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer == 2) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer == 1) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer == 0) machine.game.panelOneIcon.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      // Clearing the icon when 10 or more ticks remain means a digit only appears during the last
      // ten ticks.
      machine.game.panelOneIcon.setBackgroundResource(0);
    }

    // Middle row highlights (9 cells)
    if (machine.tenSeen[0]) machine.game.panelTwoCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell1.setBackgroundResource(0);
    // The middle row follows the same index rule: tenSeen[i] drives panelTwoCell(i+1).
    if (machine.tenSeen[1]) machine.game.panelTwoCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell2.setBackgroundResource(0);
    if (machine.tenSeen[2]) machine.game.panelTwoCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell3.setBackgroundResource(0);
    if (machine.tenSeen[3]) machine.game.panelTwoCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell4.setBackgroundResource(0);
    if (machine.tenSeen[4]) machine.game.panelTwoCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell5.setBackgroundResource(0);
    if (machine.tenSeen[5]) machine.game.panelTwoCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell6.setBackgroundResource(0);
    if (machine.tenSeen[6]) machine.game.panelTwoCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell7.setBackgroundResource(0);
    if (machine.tenSeen[7]) machine.game.panelTwoCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell8.setBackgroundResource(0);
    if (machine.tenSeen[8]) machine.game.panelTwoCell9.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelTwoCell9.setBackgroundResource(0);

    // Middle row countdown digit, shown only below 10
    int timer2 = machine.tenSeenLimit - machine.tenSeenTicks;
    // Same countdown rule as the top row, using tenSeenLimit and tenSeenTicks.
    if (timer2 < 10)
    {
      if (timer2 == 9) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer2 == 8) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer2 == 7) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer2 == 6) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer2 == 5) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer2 == 4) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer2 == 3) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer2 == 2) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer2 == 1) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer2 == 0) machine.game.panelTwoIcon.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      machine.game.panelTwoIcon.setBackgroundResource(0);
    }

    // Bottom row highlights (9 cells)
    if (machine.nineSeen[0]) machine.game.panelThreeCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell1.setBackgroundResource(0);
    // The bottom row follows the same index rule: nineSeen[i] drives panelThreeCell(i+1).
    if (machine.nineSeen[1]) machine.game.panelThreeCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell2.setBackgroundResource(0);
    if (machine.nineSeen[2]) machine.game.panelThreeCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell3.setBackgroundResource(0);
    if (machine.nineSeen[3]) machine.game.panelThreeCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell4.setBackgroundResource(0);
    if (machine.nineSeen[4]) machine.game.panelThreeCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell5.setBackgroundResource(0);
    if (machine.nineSeen[5]) machine.game.panelThreeCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell6.setBackgroundResource(0);
    if (machine.nineSeen[6]) machine.game.panelThreeCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell7.setBackgroundResource(0);
    if (machine.nineSeen[7]) machine.game.panelThreeCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell8.setBackgroundResource(0);
    if (machine.nineSeen[8]) machine.game.panelThreeCell9.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.panelThreeCell9.setBackgroundResource(0);

    // Bottom row countdown digit, shown only below 10
    int timer3 = machine.nineSeenLimit - machine.nineSeenTicks;
    // Same countdown rule as the top row, using nineSeenLimit and nineSeenTicks.
    if (timer3 < 10)
    {
      if (timer3 == 9) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer3 == 8) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer3 == 7) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer3 == 6) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer3 == 5) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer3 == 4) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer3 == 3) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer3 == 2) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer3 == 1) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer3 == 0) machine.game.panelThreeIcon.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      machine.game.panelThreeIcon.setBackgroundResource(0);
    }

    // Idle/flash view toggle
    if (machine.singleLoss)
    {
      // When singleLoss is set, the three panels are hidden and the three bottom buttons shown.
      // The else branch does the reverse. Both branches set all six views, so the result never
      // depends on the previous refresh.
      machine.game.panelOne.setVisibility(View.INVISIBLE);
      machine.game.panelTwo.setVisibility(View.INVISIBLE);
      machine.game.panelThree.setVisibility(View.INVISIBLE);
      machine.game.bottomButtonLeft.setVisibility(View.VISIBLE);
      machine.game.bottomButtonMiddle.setVisibility(View.VISIBLE);
      machine.game.bottomButtonRight.setVisibility(View.VISIBLE);
    }
    else
    {
      machine.game.bottomButtonLeft.setVisibility(View.INVISIBLE);
      machine.game.bottomButtonMiddle.setVisibility(View.INVISIBLE);
      machine.game.bottomButtonRight.setVisibility(View.INVISIBLE);
      machine.game.panelOne.setVisibility(View.VISIBLE);
      machine.game.panelTwo.setVisibility(View.VISIBLE);
      machine.game.panelThree.setVisibility(View.VISIBLE);
    }

    // Update displays
    machine.game.maxBetButton.setState(machine.game.isSpinning);
    // isSpinning comes from the game object, while bet, pendingWin and credits come from the
    // loop task.
    machine.game.lineDisplay.setValue(machine.bet);
    // These displays are rewritten on every refresh, even when only a highlight changed.
    machine.game.winDisplay.setValue(machine.pendingWin);
    machine.game.coinDisplay.setValue(machine.credits);
  }
}
