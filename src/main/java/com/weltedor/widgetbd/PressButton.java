/*
 * A Button that swaps background resources for its normal, pressed and disabled looks, and by
 * default fires its click on touch-down rather than on release. In state ON touches pass through
 * and the background shows normalResId or pressedResId. In state OFF it shows disabledResId, or
 * normalResId when that id is not positive, and down and up events are swallowed so no click
 * occurs. setImages sets the three resources and resets state to ON.
 */
package com.weltedor.widgetbd;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class PressButton extends Button {
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public AbsoluteLayout.LayoutParams layoutParams = null;
	
	public int normalResId = 0;
	public int pressedResId = 0;
    public int disabledResId = 0;
	
	public int state = STATE_ON;
	public boolean clickOnPress = true;
	
	public PressButton(Context context) {
		super(context);
		
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
		
	}
	
	private void updateBackground() {		
		if (state == STATE_ON) {
			if (isPressed()) {
				setBackgroundResource(pressedResId);
			} else {
				setBackgroundResource(normalResId);
			}
		} else {
			if (disabledResId > 0) {
				setBackgroundResource(disabledResId);
			} else {
				setBackgroundResource(normalResId);
			}
		}		
	}
	
	public final void setImages(int normalResId, int pressedResId, int disabledResId) {
		this.normalResId = normalResId;
		this.pressedResId = pressedResId;
		this.disabledResId = disabledResId;
		this.state = STATE_ON;
		updateBackground();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			if (state == STATE_ON) {
				setBackgroundResource(pressedResId);	
				// Clicking at press time, then handing the base class a cancel on release, gives
				// exactly one click per touch when clickOnPress is true.
				if(clickOnPress) performClick();
			} else return true;
		} if (action == MotionEvent.ACTION_UP) {
			if (state == STATE_ON) {
				setBackgroundResource(normalResId);
				if(clickOnPress) {
					// A copy of the up event, with its action changed to cancel, ends the base
					// Button's press without a second click. The copy came from obtain, so it is
					// recycled here.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
			} else return true;
		} if (action == MotionEvent.ACTION_MOVE) {
			updateBackground();
		} if (action == MotionEvent.ACTION_CANCEL) {
			if (state == STATE_ON) {
				setBackgroundResource(normalResId);
			} else updateBackground();
		} 
		return super.onTouchEvent(event);
	}

}
