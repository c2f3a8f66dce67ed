/*
 * Button that shows the normal image when off and the alternate image when on, starting off.
 * setBackgrounds sets all three ids and resets to off. The pressed image shows while the finger
 * stays inside the bounds. Every event still reaches Button, so clicks fire in either state.
 */
package com.weltedor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class TwoStateButton extends Button {
	AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int alternateBackground = 0;
	public  static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int state = STATE_OFF;
	
	public TwoStateButton(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	private void refreshBackground() {
		if(state == STATE_ON) {
			this.setBackgroundResource(alternateBackground);
		} else {
			this.setBackgroundResource(normalBackground);	
		}
	}
	
	public final void setBackgrounds(int normalBackground, int pressedBackground, int alternateBackground) {
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.alternateBackground = alternateBackground;
		setOn(false);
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
			this.setBackgroundResource(pressedBackground);
		}
		if(action == MotionEvent.ACTION_UP) {
			// Up restores the image for the current state; the state itself changes only through
			// setOn.
			if(state == STATE_ON) {
				this.setBackgroundResource(alternateBackground);
			} else {
				this.setBackgroundResource(normalBackground);
			}
		}
		if(action == MotionEvent.ACTION_MOVE) {
			// Coordinates are local to the view: on a 100-wide button, an x of -3 or 100 counts as
			// outside and shows the state image, while an x of 99 keeps the pressed image.
			if(me.getX() < 0 || me.getY() < 0 || me.getX() >= getWidth() || me.getY() >= getHeight()) {
				refreshBackground();
			} else {
				this.setBackgroundResource(pressedBackground);
			}
		}
		if(action == MotionEvent.ACTION_CANCEL) {
			refreshBackground();
		}
		return super.onTouchEvent(me);
	}
	
}
