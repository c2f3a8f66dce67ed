/*
 * Redraws the slot screen from the state held in a SlotView, on the Android message queue. A
 * caller invokes requestRefresh, which posts message 0 after 1 ms. handleMessage then drops any
 * other queued message 0 and, in one pass, rewrites every reel light, the three countdown digits,
 * the layout and button visibility, the spin button state and the bet, win and money displays.
 * SlotView supplies the seen arrays, counters, limits, flags and amounts, and its game member
 * supplies the views being written. No SlotView field is assigned here.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class SlotRefreshHandler extends Handler
{
	/**
	 * The SlotView whose state is drawn; its game member holds every view this handler writes.
	 */
	final SlotView game;
	/**
	 * Set by requestRefresh; handleMessage leaves it unchanged.
	 */
	public boolean refreshPending=false;

	/**
	 * The implicit Handler() super call binds this handler to the looper of the constructing
	 * thread. handleMessage updates views, so the handler must be built on the UI thread.
	 */
	public SlotRefreshHandler(SlotView g)
	{
		game=g;
	}

	public final void requestRefresh()
	{
		refreshPending=true;
		// The 1 ms delay lets several calls made in the same pass queue up, and handleMessage
		// clears the extras, so they are handled as one redraw.
		sendEmptyMessageDelayed(0,1);
	}

	@Override
	public final void handleMessage(Message m)
	{
		// Removes every still-queued message 0, so a burst of requests yields a single redraw;
		// that redraw reads the state as it is when handled.
		removeMessages(0);
		// seenOne[0..8] maps to reelOneLight1..9. True shows the highlight. Resource 0 removes the
		// background, so a false entry always clears the cell.
		if (game.seenOne[0]==true)
		{
			game.game.reelOneLight1.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight1.setBackgroundResource(0);
		}
		
		if (game.seenOne[1]==true)
		{
			game.game.reelOneLight2.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight2.setBackgroundResource(0);
		}
		
		if (game.seenOne[2]==true)
		{
			game.game.reelOneLight3.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight3.setBackgroundResource(0);
		}
		
		if (game.seenOne[3]==true)
		{
			game.game.reelOneLight4.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight4.setBackgroundResource(0);
		}
		
		if (game.seenOne[4]==true)
		{
			game.game.reelOneLight5.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight5.setBackgroundResource(0);
		}
		
		if (game.seenOne[5]==true)
		{
			game.game.reelOneLight6.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight6.setBackgroundResource(0);
		}
		
		if (game.seenOne[6]==true)
		{
			game.game.reelOneLight7.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight7.setBackgroundResource(0);
		}
		
		if (game.seenOne[7]==true)
		{
			game.game.reelOneLight8.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight8.setBackgroundResource(0);
		}
		
		if (game.seenOne[8]==true)
		{
			game.game.reelOneLight9.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelOneLight9.setBackgroundResource(0);
		}		
		
		// c1 is how far counterA is below resetLimitA, and only 0 to 9 get a digit. For example,
		// resetLimitA 20 and counterA 13 give 7 and show digit7, while counterA 5 gives 15 and
		// clears the icon.
		int c1=game.resetLimitA-game.counterA;
		if (c1<10)
		{
			// Each value from 9 down to 0 picks one digit drawable. A negative c1 passes the c1<10
			// test but matches no line, so the icon keeps whatever background it had.
			if (c1==9) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit9);
			if (c1==8) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit8);
			if (c1==7) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit7);
			if (c1==6) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit6);
			if (c1==5) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit5);
			if (c1==4) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit4);
			if (c1==3) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit3);
			if (c1==2) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit2);
			if (c1==1) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit1);
			if (c1==0) game.game.reelOneMainIcon.setBackgroundResource(DrawableIds.digit0);
		}
		else
		{
			// Ten or more remaining clears the background, leaving no digit shown.
			game.game.reelOneMainIcon.setBackgroundResource(0);
		}
		
		// seenTen[0..8] maps to reelTwoLight1..9, with the same highlight rule as seenOne.
		if (game.seenTen[0]==true)
		{
			game.game.reelTwoLight1.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight1.setBackgroundResource(0);
		}
		
		if (game.seenTen[1]==true)
		{
			game.game.reelTwoLight2.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight2.setBackgroundResource(0);
		}
		
		if (game.seenTen[2]==true)
		{
			game.game.reelTwoLight3.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight3.setBackgroundResource(0);
		}
		
		if (game.seenTen[3]==true)
		{
			game.game.reelTwoLight4.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight4.setBackgroundResource(0);
		}
		
		if (game.seenTen[4]==true)
		{
			game.game.reelTwoLight5.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight5.setBackgroundResource(0);
		}
		
		if (game.seenTen[5]==true)
		{
			game.game.reelTwoLight6.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight6.setBackgroundResource(0);
		}
		
		if (game.seenTen[6]==true)
		{
			game.game.reelTwoLight7.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight7.setBackgroundResource(0);
		}
		
		if (game.seenTen[7]==true)
		{
			game.game.reelTwoLight8.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight8.setBackgroundResource(0);
		}
		
		if (game.seenTen[8]==true)
		{
			game.game.reelTwoLight9.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelTwoLight9.setBackgroundResource(0);
		}		
		
		// Same countdown rule for the second reel, from resetLimitB and counterB.
		int c2=game.resetLimitB-game.counterB;
		if (c2<10)
		{
			if (c2==9) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit9);
			if (c2==8) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit8);
			if (c2==7) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit7);
			if (c2==6) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit6);
			if (c2==5) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit5);
			if (c2==4) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit4);
			if (c2==3) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit3);
			if (c2==2) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit2);
			if (c2==1) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit1);
			if (c2==0) game.game.reelTwoMainIcon.setBackgroundResource(DrawableIds.digit0);
		}
		else
		{
			game.game.reelTwoMainIcon.setBackgroundResource(0);
		}		
		
		
		// seenNine[0..8] maps to reelThreeLight1..9, with the same highlight rule.
		if (game.seenNine[0]==true)
		{
			game.game.reelThreeLight1.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight1.setBackgroundResource(0);
		}
		
		if (game.seenNine[1]==true)
		{
			game.game.reelThreeLight2.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight2.setBackgroundResource(0);
		}
		
		if (game.seenNine[2]==true)
		{
			game.game.reelThreeLight3.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight3.setBackgroundResource(0);
		}
		
		if (game.seenNine[3]==true)
		{
			game.game.reelThreeLight4.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight4.setBackgroundResource(0);
		}
		
		if (game.seenNine[4]==true)
		{
			game.game.reelThreeLight5.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight5.setBackgroundResource(0);
		}
		
		if (game.seenNine[5]==true)
		{
			game.game.reelThreeLight6.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight6.setBackgroundResource(0);
		}
		
		if (game.seenNine[6]==true)
		{
			game.game.reelThreeLight7.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight7.setBackgroundResource(0);
		}
		
		if (game.seenNine[7]==true)
		{
			game.game.reelThreeLight8.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight8.setBackgroundResource(0);
		}
		
		if (game.seenNine[8]==true)
		{
			game.game.reelThreeLight9.setBackgroundResource(DrawableIds.highlight);
		}
		else
		{
			game.game.reelThreeLight9.setBackgroundResource(0);
		}		
		
				
		// Same countdown rule for the third reel, from resetLimitC and counterC.
		int c3=game.resetLimitC-game.counterC;
		if (c3<10)
		{
			if (c3==9) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit9);
			if (c3==8) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit8);
			if (c3==7) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit7);
			if (c3==6) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit6);
			if (c3==5) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit5);
			if (c3==4) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit4);
			if (c3==3) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit3);
			if (c3==2) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit2);
			if (c3==1) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit1);
			if (c3==0) game.game.reelThreeMainIcon.setBackgroundResource(DrawableIds.digit0);
		}
		else
		{
			game.game.reelThreeMainIcon.setBackgroundResource(0);
		}		
		
		// resultFlag switches between two exclusive sets. When true, the three reel layouts are
		// hidden and the hint, reset and confirm buttons are shown; when false, the reverse.
		// INVISIBLE keeps each view's layout space, so the screen does not reflow.
		if (game.resultFlag==true)
		{
			game.game.reelOneLayout.setVisibility(View.INVISIBLE);
			game.game.reelTwoLayout.setVisibility(View.INVISIBLE);
			game.game.reelThreeLayout.setVisibility(View.INVISIBLE);
			
			game.game.hintButton.setVisibility(View.VISIBLE);
			game.game.resetButton.setVisibility(View.VISIBLE);
			game.game.confirmButton.setVisibility(View.VISIBLE);
			
		}
		else
		{
			game.game.hintButton.setVisibility(View.INVISIBLE);
			game.game.resetButton.setVisibility(View.INVISIBLE);
			game.game.confirmButton.setVisibility(View.INVISIBLE);
			
			game.game.reelOneLayout.setVisibility(View.VISIBLE);
			game.game.reelTwoLayout.setVisibility(View.VISIBLE);
			game.game.reelThreeLayout.setVisibility(View.VISIBLE);
			
		}
		
		// These are pushed on every redraw, so callers only change the SlotView values and then
		// request a refresh.
		game.game.spinButton.setState(game.game.bonusMode);
		game.game.betDisplay.setValue(game.bet);
		game.game.winDisplay.setValue(game.pendingWin);
		game.game.moneyDisplay.setValue(game.credits);
	}
}
