/*
 * Turns a finger-down touch on the poker view into a hold toggle, but only while the view's
 * holdPhase is set. Each of the five tap rectangles that contains the touch point toggles its
 * card. Returning false reports the touch as not consumed.
 */
package com.weltedor.videopokerad;

import android.view.MotionEvent;
import android.view.View;

final class HoldTouchListener implements View.OnTouchListener {
	final VideoPokerView view;
	
	HoldTouchListener(VideoPokerView parent) {
		view = parent;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			if (view.holdPhase) {

				// Touch coordinates are truncated to int before the rectangle test, so a touch
				// just past a right or bottom edge is treated as outside it.
				if (view.holdArea0
						.contains((int) arg1.getX(), (int) arg1.getY())) {
					view.toggleHold(0);
				}
				if (view.holdArea1
						.contains((int) arg1.getX(), (int) arg1.getY())) {
					view.toggleHold(1);
				}
				if (view.holdArea2
						.contains((int) arg1.getX(), (int) arg1.getY())) {
					view.toggleHold(2);
				}
				if (view.holdArea3
						.contains((int) arg1.getX(), (int) arg1.getY())) {
					view.toggleHold(3);
				}
				if (view.holdArea4
						.contains((int) arg1.getX(), (int) arg1.getY())) {
					view.toggleHold(4);
				}
			}
		}
		return false;
	}

}
