/*
 * Turns a touch-down on the game view into a hold toggle for the card whose scaled hit rectangle
 * contains the point.
 */
package com.weltedor.videopokerhd;

import android.view.MotionEvent;
import android.view.View;

final class HoldTouchListener implements View.OnTouchListener {
	final PokerGameView view;
	HoldTouchListener(PokerGameView view){
		this.view = view;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// canHold is set only when the deal's spins finish and is cleared by the next deal, so
			// touches at any other time do nothing.
			if(view.canHold == false) return false;
			// With scale 1, a touch at (100, 50) lies in holdArea2 and toggles card 1; x of 88 or
			// 89 falls in the gap between areas and toggles nothing.
			if(view.holdArea1.contains((int)event.getX(), (int)event.getY())){
				view.toggleHold(0);
			}
			if(view.holdArea2.contains((int)event.getX(), (int)event.getY())){
				view.toggleHold(1);
			}
			if(view.holdArea3.contains((int)event.getX(), (int)event.getY())){
				view.toggleHold(2);
			}
			if(view.holdArea4.contains((int)event.getX(), (int)event.getY())){
				view.toggleHold(3);
			}
			if(view.holdArea5.contains((int)event.getX(), (int)event.getY())){
				view.toggleHold(4);
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

}
