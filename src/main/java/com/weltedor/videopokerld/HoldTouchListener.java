/*
 * Turns a finger press on the card surface into a hold toggle for the card under it, but only
 * while the engine allows holding.
 */
package com.weltedor.videopokerld;

import android.view.MotionEvent;
import android.view.View;

final class HoldTouchListener implements View.OnTouchListener
{
	final VideoPokerView2 view;
	
	HoldTouchListener(VideoPokerView2 v)
	{
		view = v;
	}

	public final boolean onTouch(View v, MotionEvent e)
	{
		if (e.getAction() == MotionEvent.ACTION_DOWN)
	    {
		    // deal clears canHold, so presses while cards spin change nothing.
		    if (view.canHold)
		    {
		        // The five rectangles do not overlap, so one press toggles at most one card.
		        if (view.slot0Bounds.contains((int)e.getX(),(int)e.getY()))
		        {
		        	view.toggleHold(0);
		        }
		        if (view.slot1Bounds.contains((int)e.getX(),(int)e.getY()))
		        {
		        	view.toggleHold(1);
		        }
		        if (view.slot2Bounds.contains((int)e.getX(),(int)e.getY()))
		        {
		        	view.toggleHold(2);
		        }
		        if (view.slot3Bounds.contains((int)e.getX(),(int)e.getY()))
		        {
		        	view.toggleHold(3);
		        }
		        if (view.slot4Bounds.contains((int)e.getX(),(int)e.getY()))
		        {
		        	view.toggleHold(4);
		        }
		    }
	    }
	    // Returning false leaves the event unconsumed.
	    return false;
	}
}
