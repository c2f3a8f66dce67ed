/*
 * Button whose background follows its state and the touch in progress. setBackgrounds stores the
 * resource ids and forces the state to ON. While ON, down and up swap the pressed and normal
 * images. While OFF, down and up are consumed before Button sees them, so no click fires. An
 * alternate id of zero falls back to the normal image.
 */
package com.weltedor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class StateButton extends Button {
	public AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int alternateBackground = 0;
	public  static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int state = STATE_ON;
	
	public StateButton(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * Always resets to ON, so any call to setBackgrounds undoes an earlier OFF state.
	 */
	private void applyState() {
		state = STATE_ON;
		refreshBackground();
	}

	private void refreshBackground() {
		if(state == STATE_ON) {
			// isPressed reflects Button's own press tracking, so during a drag the image follows
			// whether the finger still counts as pressing.
			if(this.isPressed())
				this.setBackgroundResource(pressedBackground);
			else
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
		applyState();
	}
	
	public final void setBackgrounds(int normalBackground, int pressedBackground, int alternateBackground) {
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.alternateBackground = alternateBackground;
		applyState();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent me) {
		int action = me.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			// Returning true skips super, so while OFF the press is neither shown nor tracked, and
			// the later up cannot click.
			if(state != STATE_ON) return true;
			this.setBackgroundResource(pressedBackground);
		}
		if(action == MotionEvent.ACTION_UP) {
			if(state != STATE_ON) return true;
			this.setBackgroundResource(normalBackground);
		}
		if(action == MotionEvent.ACTION_MOVE) {
			refreshBackground();
		}
		// Cancel while ON drops the pressed image straight back to normal. While OFF it shows the
		// alternate image, or the normal one when no alternate is set.
		if(action == MotionEvent.ACTION_CANCEL) {
			// Cancel shows the background that matches the current state.
			if(state == STATE_ON) {
				this.setBackgroundResource(normalBackground);
			} else {
				refreshBackground();
			}
		}
		return super.onTouchEvent(me);
	}
	
}
