/*
 * A Button with ON and OFF states that picks its background from normalResId, pressedResId or
 * disabledResId. ON acts as a normal button that shows pressed while touched. OFF shows
 * disabledResId, or normalResId when that id is not positive, and consumes down and up events so
 * no click occurs. Both setImages overloads store the resources and switch to ON; the two-argument
 * one keeps any earlier disabledResId.
 */
package com.weltedor.widgethd;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ToggleButton extends Button {
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public AbsoluteLayout.LayoutParams layoutParams = null;
	
	public int normalResId = 0;
	public int pressedResId = 0;
	public int disabledResId = 0;
	public int state = STATE_ON;
	/**
	 * When true, the click fires on touch-down and the release is consumed here, so the base
	 * Button never gets the up event.
	 */
	public boolean clickOnPress = false;
	
	public ToggleButton(Context context) {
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
	
	public final void setImages(int normalResId, int pressedResId) {
		this.normalResId = normalResId;
		this.pressedResId = pressedResId;
		setState(true);
	}
	
	public final void setImages(int normalResId, int pressedResId, int disabledResId) {
		this.normalResId = normalResId;
		this.pressedResId = pressedResId;
		this.disabledResId = disabledResId;
		setState(true);
	}
	
	public final void setState(boolean state) {		
		if (state) {
			this.state = STATE_ON;
		} else {
			this.state = STATE_OFF;
		}		
		// Runs after every state change so the image follows the new state at once.
		updateBackground();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			if (state == STATE_ON) {
				setBackgroundResource(pressedResId);
				if(clickOnPress) performClick();
			} else return true;
		} if (action == MotionEvent.ACTION_UP) {
			if (state == STATE_ON) {
				setBackgroundResource(normalResId);
				if(clickOnPress) return true;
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
