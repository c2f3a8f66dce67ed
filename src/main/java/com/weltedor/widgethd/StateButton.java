/*
 * A Button with an on/off state and a matching background: disabledResId while ON, normalResId
 * while OFF, and pressedResId while a finger is down inside it. setImages stores the three
 * resources and resets the state to OFF, and setState switches the state and redraws. Touch
 * handling only changes images and always passes the event on to Button, so clicks behave as for a
 * plain Button.
 */
package com.weltedor.widgethd;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class StateButton extends Button {
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	AbsoluteLayout.LayoutParams layoutParams = null;

	public int normalResId = 0;
	public int pressedResId = 0;
	public int disabledResId = 0;
	public int state = STATE_OFF;

	public StateButton(Context context) {
		super(context);
		
		setBackgroundColor(0);
		
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	}
	
	/**
	 * ON maps to the third image, so pressedResId appears only during touches.
	 */
	private void updateBackground() {		
		if (state == STATE_ON) {
			setBackgroundResource(disabledResId);
		} else {
			setBackgroundResource(normalResId);
		}
	}

	public final void setImages(int normalResId, int pressedResId, int disabledResId) {
		this.normalResId  = normalResId;
		this.pressedResId = pressedResId;
		this.disabledResId= disabledResId;
		setState(false);
	}

	public final void setState(boolean state) {		
		if (state) {
			this.state = STATE_ON;
		} else {
			this.state = STATE_OFF;
		}		
		updateBackground();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			setBackgroundResource(pressedResId);	
		} if (action == MotionEvent.ACTION_UP) {
			// Release restores the image for the current state without changing that state.
			if (state == STATE_ON) {
				setBackgroundResource(disabledResId);
			} else {
				setBackgroundResource(normalResId);
			}
		} if (action == MotionEvent.ACTION_MOVE) {
			// A move inside the button keeps the pressed image; outside it shows the state image.
			if (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()) {
				updateBackground();
			} else {
				setBackgroundResource(pressedResId);
			}
		} if (action == MotionEvent.ACTION_CANCEL) {
			updateBackground();
		} 		
		
		return super.onTouchEvent(event);
	}

}
