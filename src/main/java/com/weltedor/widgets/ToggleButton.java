/*
 * Switch-like button that shows the normal image when on and the alternate image when off, set
 * through setOn; setBackgrounds resets it to on. With performClickOnDown set, the click fires as
 * soon as the finger touches and the matching up is consumed, so the listener runs once per touch.
 * While off, both down and up are swallowed.
 */
package com.weltedor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ToggleButton extends Button {
	public AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int alternateBackground = 0;
	public  static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int state = STATE_ON;
	public boolean performClickOnDown = true;
	
	public ToggleButton(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * Unlike StateButton, the ON state always shows the normal image, whatever the press state.
	 */
	private void refreshBackground() {
		if(state == STATE_ON) {
			this.setBackgroundResource(normalBackground);
		} else {
			if(alternateBackground > 0) {
				this.setBackgroundResource(alternateBackground);
			} else {
				this.setBackgroundResource(normalBackground);	
			}
		}
	}

	public final void setBackgrounds(int normalBackground, int pressedBackground) {
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		setOn(true);
	}
	
	public final void setBackgrounds(int normalBackground, int pressedBackground, int alternateBackground) {
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.alternateBackground = alternateBackground;
		setOn(true);
	}
	
	public final void setOn(boolean on) {
		if(on) {
			state = STATE_ON;
		} else {
			state = STATE_OFF;			
		}
		refreshBackground();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent me) {
		int action = me.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			if(state != STATE_ON) return true;
			this.setBackgroundResource(pressedBackground);
			// The listener runs on down, before Button sees the event, so the toggle reacts
			// without waiting for release.
			if(performClickOnDown) {
				this.performClick();
			}
		}
		if(action == MotionEvent.ACTION_UP) {
			if(state != STATE_ON) return true;
			this.setBackgroundResource(normalBackground);
			// Returning true on up keeps super from firing a second click for the same touch.
			if(performClickOnDown) return true;
		}
		if(action == MotionEvent.ACTION_MOVE) {
			refreshBackground();
		}
		if(action == MotionEvent.ACTION_CANCEL) {
			refreshBackground();
		}
		return super.onTouchEvent(me);
	}
	
}
