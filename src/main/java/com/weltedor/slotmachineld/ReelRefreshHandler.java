/*
 * Repaints the slot screen's side panels from the owning SlotView's state, on the handler's
 * thread. scheduleRefresh posts message 0 with a 1 ms delay. handleMessage then works through
 * three tiers in turn: in each tier, nine cells get the highlight background where the matching
 * tierOneSeen, tierTwoSeen or tierThreeSeen flag is set, and the tier icon shows one digit for the
 * remaining holds. It then swaps the group layouts against the autoplay buttons based on nearMiss,
 * and copies bet, winnings and credits into the digit displays. All reads go through owner and all
 * writes through owner.game, so both must be fully set up before the first message arrives.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ReelRefreshHandler extends Handler
{
	final SlotView owner;
	/**
	 * Raised by scheduleRefresh when a refresh is queued.
	 */
	public boolean pending = false;
	
	/**
	 * The implicit no-argument Handler constructor binds message delivery to the Looper of the
	 * thread that builds this object. That must be the UI thread, because handleMessage touches
	 * views.
	 */
	public ReelRefreshHandler(SlotView parent)
	{
		owner = parent;
	}
	
	public final void scheduleRefresh()
	{
		pending = true;
	    // Each call queues its own message 0 with a 1 ms delay, so calls made before it runs stack
	    // up until handleMessage collapses them.
	    sendEmptyMessageDelayed(0, 1);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		// Drops any other queued refresh messages, so a burst of scheduleRefresh calls costs one
		// repaint; each pass rebuilds everything from current state anyway.
		removeMessages(0);

		// Each seen array needs at least nine entries: index i drives cell i+1, and a false entry
		// clears the background with resource 0.
		if(owner.tierOneSeen[0])
			owner.game.group1Cell1.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell1.setBackgroundResource(0);
		
		if(owner.tierOneSeen[1])
			owner.game.group1Cell2.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell2.setBackgroundResource(0);
		
		if(owner.tierOneSeen[2])
			owner.game.group1Cell3.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell3.setBackgroundResource(0);
		
		if(owner.tierOneSeen[3])
			owner.game.group1Cell4.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell4.setBackgroundResource(0);
		
		if(owner.tierOneSeen[4])
			owner.game.group1Cell5.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell5.setBackgroundResource(0);
		
		if(owner.tierOneSeen[5])
			owner.game.group1Cell6.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell6.setBackgroundResource(0);
		
		if(owner.tierOneSeen[6])
			owner.game.group1Cell7.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell7.setBackgroundResource(0);
		
		if(owner.tierOneSeen[7])
			owner.game.group1Cell8.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell8.setBackgroundResource(0);
		
		if(owner.tierOneSeen[8])
			owner.game.group1Cell9.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group1Cell9.setBackgroundResource(0);
		
		// Remaining holds for tier one. Example: limit 12 and count 5 give 7, so the icon shows
		// DIGIT_7. Limit 15 and count 3 give 12, which fails the test below and clears the icon.
		int tier1Hold = owner.tierOneHoldLimit - owner.tierOneHoldCount;
		
		// Only 0 through 9 have a digit image. A negative difference enters this block but matches
		// no case, so the icon keeps whatever background it had.
		if(tier1Hold < 10)
		{
			if(tier1Hold == 9)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_9);
			if(tier1Hold == 8)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_8);
			if(tier1Hold == 7)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_7);
			if(tier1Hold == 6)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_6);
			if(tier1Hold == 5)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_5);
			if(tier1Hold == 4)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_4);
			if(tier1Hold == 3)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_3);
			if(tier1Hold == 2)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_2);
			if(tier1Hold == 1)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_1);
			if(tier1Hold == 0)
				owner.game.group1Icon.setBackgroundResource(DrawableIds.DIGIT_0);
		}
		else
			owner.game.group1Icon.setBackgroundResource(0);


		// Tier two repeats the tier one pattern against the group2 views.
		if(owner.tierTwoSeen[0])
			owner.game.group2Cell1.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell1.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[1])
			owner.game.group2Cell2.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell2.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[2])
			owner.game.group2Cell3.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell3.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[3])
			owner.game.group2Cell4.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell4.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[4])
			owner.game.group2Cell5.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell5.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[5])
			owner.game.group2Cell6.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell6.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[6])
			owner.game.group2Cell7.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell7.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[7])
			owner.game.group2Cell8.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell8.setBackgroundResource(0);
		
		if(owner.tierTwoSeen[8])
			owner.game.group2Cell9.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group2Cell9.setBackgroundResource(0);

		
		// Same single-digit rule as tier one, using the tier two limit and count.
		int tier2Hold = owner.tierTwoHoldLimit - owner.tierTwoHoldCount;
		
		if(tier2Hold < 10)
		{
			if(tier2Hold == 9)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_9);
			if(tier2Hold == 8)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_8);
			if(tier2Hold == 7)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_7);
			if(tier2Hold == 6)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_6);
			if(tier2Hold == 5)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_5);
			if(tier2Hold == 4)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_4);
			if(tier2Hold == 3)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_3);
			if(tier2Hold == 2)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_2);
			if(tier2Hold == 1)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_1);
			if(tier2Hold == 0)
				owner.game.group2Icon.setBackgroundResource(DrawableIds.DIGIT_0);
		}
		else
			owner.game.group2Icon.setBackgroundResource(0);
		

		// TIER THREE SEEN STARTS HEREEEE
		
		if(owner.tierThreeSeen[0])
			owner.game.group3Cell1.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell1.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[1])
			owner.game.group3Cell2.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell2.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[2])
			owner.game.group3Cell3.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell3.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[3])
			owner.game.group3Cell4.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell4.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[4])
			owner.game.group3Cell5.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell5.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[5])
			owner.game.group3Cell6.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell6.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[6])
			owner.game.group3Cell7.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell7.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[7])
			owner.game.group3Cell8.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell8.setBackgroundResource(0);
		
		if(owner.tierThreeSeen[8])
			owner.game.group3Cell9.setBackgroundResource(DrawableIds.HIGHLIGHT);
		else
			owner.game.group3Cell9.setBackgroundResource(0);

		
		// Same single-digit rule for tier three.
		int tier3Hold = owner.tierThreeHoldLimit - owner.tierThreeHoldCount;
		
		if(tier3Hold < 10)
		{
			if(tier3Hold == 9)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_9);
			if(tier3Hold == 8)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_8);
			if(tier3Hold == 7)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_7);
			if(tier3Hold == 6)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_6);
			if(tier3Hold == 5)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_5);
			if(tier3Hold == 4)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_4);
			if(tier3Hold == 3)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_3);
			if(tier3Hold == 2)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_2);
			if(tier3Hold == 1)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_1);
			if(tier3Hold == 0)
				owner.game.group3Icon.setBackgroundResource(DrawableIds.DIGIT_0);
		}
		else
			owner.game.group3Icon.setBackgroundResource(0);

		
		// The two sets of views are shown exclusively: a near miss hides all three group layouts
		// and shows the three autoplay buttons, otherwise the reverse.
		if(owner.nearMiss)
		{
			owner.game.group1Layout.setVisibility(View.INVISIBLE);
			owner.game.group2Layout.setVisibility(View.INVISIBLE);
			owner.game.group3Layout.setVisibility(View.INVISIBLE);

			
			owner.game.autoPlayButton1.setVisibility(View.VISIBLE);
			owner.game.autoPlayButton2.setVisibility(View.VISIBLE);
			owner.game.autoPlayButton3.setVisibility(View.VISIBLE);
		}
		else
		{
			owner.game.autoPlayButton1.setVisibility(View.INVISIBLE);
			owner.game.autoPlayButton2.setVisibility(View.INVISIBLE);
			owner.game.autoPlayButton3.setVisibility(View.INVISIBLE);
			
			owner.game.group1Layout.setVisibility(View.VISIBLE);
			owner.game.group2Layout.setVisibility(View.VISIBLE);
			owner.game.group3Layout.setVisibility(View.VISIBLE);
		}

		
		// The left control's active state follows game.flag on every refresh.
		owner.game.leftControl.setActive(owner.game.flag);
		
		// Counters are pushed on each pass, so a change to betAmount, winnings or credits appears
		// only after the next refresh message.
		owner.game.digits3.setValue(owner.betAmount);
		owner.game.digits6.setValue(owner.winnings);
		owner.game.digits7.setValue(owner.credits);

	}
};
