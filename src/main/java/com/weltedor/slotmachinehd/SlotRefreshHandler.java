package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Copies the loop task's highlight, countdown, flash and money state onto the views. The
 * no-argument Handler constructor binds to the constructing thread's Looper, so handleMessage and
 * every view call below run on that thread.
 */
public final class SlotRefreshHandler extends Handler
{
  final GameLoopTask machine;
  public boolean updatePending;

  public SlotRefreshHandler(GameLoopTask task)
  {
    super();
    updatePending = false;
    machine = task;
  }

  /**
   * Any thread may call this; the redraw runs on the handler's thread about 1 ms later.
   * updatePending is set here and is not cleared anywhere in this class.
   */
  public final void requestUpdate()
  {
    updatePending = true;
    sendEmptyMessageDelayed(0, 1);
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Dropping queued what-0 messages merges a burst of requests into one pass, which reads the
    // latest state anyway.
    removeMessages(0);

    // Top row highlights (9 cells)
    if (machine.topHighlights[0]) machine.game.topCell0.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell0.setBackgroundResource(0);
    // Each row has nine cells indexed 0 to 8, so each highlight array needs at least nine entries.
    // A false entry passes 0, which removes the background, so a cell lit on an earlier pass goes
    // dark.
    if (machine.topHighlights[1]) machine.game.topCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell1.setBackgroundResource(0);
    if (machine.topHighlights[2]) machine.game.topCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell2.setBackgroundResource(0);
    if (machine.topHighlights[3]) machine.game.topCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell3.setBackgroundResource(0);
    if (machine.topHighlights[4]) machine.game.topCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell4.setBackgroundResource(0);
    if (machine.topHighlights[5]) machine.game.topCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell5.setBackgroundResource(0);
    if (machine.topHighlights[6]) machine.game.topCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell6.setBackgroundResource(0);
    if (machine.topHighlights[7]) machine.game.topCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell7.setBackgroundResource(0);
    if (machine.topHighlights[8]) machine.game.topCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.topCell8.setBackgroundResource(0);

    // Top row countdown digit, shown only below 10
    int timer = machine.topHoldLimit - machine.topHoldCount;
    // Remaining ticks are limit minus count, e.g. limit 30 and count 25 gives 5 and shows
    // COUNTDOWN_5. At 10 or more the digit is cleared. A negative value matches no branch and
    // leaves the last digit in place.
    if (timer < 10)
    {
      if (timer == 9) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer == 8) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer == 7) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer == 6) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer == 5) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer == 4) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer == 3) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer == 2) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer == 1) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer == 0) machine.game.topCounter.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      machine.game.topCounter.setBackgroundResource(0);
    }

    // Middle row highlights (9 cells)
    if (machine.midHighlights[0]) machine.game.midCell0.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell0.setBackgroundResource(0);
    // Same nine-cell rule as the top row.
    if (machine.midHighlights[1]) machine.game.midCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell1.setBackgroundResource(0);
    if (machine.midHighlights[2]) machine.game.midCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell2.setBackgroundResource(0);
    if (machine.midHighlights[3]) machine.game.midCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell3.setBackgroundResource(0);
    if (machine.midHighlights[4]) machine.game.midCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell4.setBackgroundResource(0);
    if (machine.midHighlights[5]) machine.game.midCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell5.setBackgroundResource(0);
    if (machine.midHighlights[6]) machine.game.midCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell6.setBackgroundResource(0);
    if (machine.midHighlights[7]) machine.game.midCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell7.setBackgroundResource(0);
    if (machine.midHighlights[8]) machine.game.midCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.midCell8.setBackgroundResource(0);

    // Middle row countdown digit, shown only below 10
    int timer2 = machine.midHoldLimit - machine.midHoldCount;
    // Same countdown rule as the top row, using midHoldLimit and midHoldCount.
    if (timer2 < 10)
    {
      if (timer2 == 9) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer2 == 8) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer2 == 7) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer2 == 6) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer2 == 5) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer2 == 4) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer2 == 3) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer2 == 2) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer2 == 1) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer2 == 0) machine.game.midCounter.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      machine.game.midCounter.setBackgroundResource(0);
    }

    // Bottom row highlights (9 cells)
    if (machine.bottomHighlights[0]) machine.game.bottomCell0.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell0.setBackgroundResource(0);
    // Same nine-cell rule as the top row.
    if (machine.bottomHighlights[1]) machine.game.bottomCell1.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell1.setBackgroundResource(0);
    if (machine.bottomHighlights[2]) machine.game.bottomCell2.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell2.setBackgroundResource(0);
    if (machine.bottomHighlights[3]) machine.game.bottomCell3.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell3.setBackgroundResource(0);
    if (machine.bottomHighlights[4]) machine.game.bottomCell4.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell4.setBackgroundResource(0);
    if (machine.bottomHighlights[5]) machine.game.bottomCell5.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell5.setBackgroundResource(0);
    if (machine.bottomHighlights[6]) machine.game.bottomCell6.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell6.setBackgroundResource(0);
    if (machine.bottomHighlights[7]) machine.game.bottomCell7.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell7.setBackgroundResource(0);
    if (machine.bottomHighlights[8]) machine.game.bottomCell8.setBackgroundResource(DrawableIds.HIGHLIGHT); else machine.game.bottomCell8.setBackgroundResource(0);

    // Bottom row countdown digit, shown only below 10
    int timer3 = machine.bottomHoldLimit - machine.bottomHoldCount;
    // Same countdown rule as the top row, using bottomHoldLimit and bottomHoldCount.
    if (timer3 < 10)
    {
      if (timer3 == 9) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_9);
      if (timer3 == 8) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_8);
      if (timer3 == 7) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_7);
      if (timer3 == 6) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_6);
      if (timer3 == 5) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_5);
      if (timer3 == 4) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_4);
      if (timer3 == 3) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_3);
      if (timer3 == 2) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_2);
      if (timer3 == 1) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_1);
      if (timer3 == 0) machine.game.bottomCounter.setBackgroundResource(DrawableIds.COUNTDOWN_0);
    }
    else
    {
      machine.game.bottomCounter.setBackgroundResource(0);
    }

    // Idle/flash view toggle
    if (machine.flashActive)
    {
      // Exactly one of the two view sets is visible after this block. INVISIBLE keeps each view's
      // layout space, so nothing shifts when they swap.
      machine.game.idleView0.setVisibility(View.INVISIBLE);
      machine.game.idleView1.setVisibility(View.INVISIBLE);
      machine.game.idleView2.setVisibility(View.INVISIBLE);
      machine.game.flashView0.setVisibility(View.VISIBLE);
      machine.game.flashView1.setVisibility(View.VISIBLE);
      machine.game.flashView2.setVisibility(View.VISIBLE);
    }
    else
    {
      machine.game.flashView0.setVisibility(View.INVISIBLE);
      machine.game.flashView1.setVisibility(View.INVISIBLE);
      machine.game.flashView2.setVisibility(View.INVISIBLE);
      machine.game.idleView0.setVisibility(View.VISIBLE);
      machine.game.idleView1.setVisibility(View.VISIBLE);
      machine.game.idleView2.setVisibility(View.VISIBLE);
    }

    // Update displays
    machine.game.betLevelDisplay.setValue(machine.game.betLevelValue);
    // betLevelValue comes from the game object, while bet, pendingWin and credits come from the
    // loop task.
    machine.game.betDisplay.setValue(machine.bet);
    machine.game.winDisplay.setValue(machine.pendingWin);
    machine.game.creditDisplay.setValue(machine.credits);
  }
}
