package com.weltedor.slots2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Like ImageButton, but by default it clicks on finger down, and it has no setActive. Its state
 * changes only through the public field or setSelectableBackgrounds.
 */
public final class ClickButton extends Button {

	//--------------------------------------------------------------------------------
	// Constants
    //--------------------------------------------------------------------------------
	
	public static int STATE_ON = 1; // "on" means the button is active
	public static int STATE_OFF = 0;
	
	//--------------------------------------------------------------------------------
	// Properties
    //--------------------------------------------------------------------------------
	
	public AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	public int state = STATE_ON;
	/**
	 * While true, the click fires on DOWN, and UP exits early so no second click follows.
	 */
	public boolean clickOnTouch = true;
	
	//--------------------------------------------------------------------------------
	// Constructors
    //--------------------------------------------------------------------------------
	
	public ClickButton(Context context) {
		super(context);
		setBackgroundColor(0); // transparent
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	}

	//--------------------------------------------------------------------------------
	// Methods
    //--------------------------------------------------------------------------------
 
	// private method to update the button image based on new button state or image settings
	private void updateBackground() {
		if (state == STATE_ON) {
			if (isPressed()) setBackgroundResource(pressedBackground);
			else setBackgroundResource(normalBackground); 
		}		
		else {
			// An id of 0 means no selected image, so the normal image is used instead.
			if (selectedBackground > 0) setBackgroundResource(selectedBackground); 
			else setBackgroundResource(normalBackground); 
		}	
	}
	
	// public method to set the image resources for a button with the three states (normal, pressed and selected) 
	// and activate the button
	public final void setSelectableBackgrounds(int imageNormal, int imagePressed, int imageSelected) {
		normalBackground = imageNormal;
		pressedBackground = imagePressed;
		selectedBackground = imageSelected;
		state = STATE_ON;
		updateBackground();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		// Returned unchanged on the early exits, which consumes the event without passing it to
		// the superclass.
		boolean result = true;
		
		int action = event.getAction(); 
		
		if (action == MotionEvent.ACTION_DOWN) {
			// An off button swallows DOWN and UP, so the superclass never starts a press and no
			// click fires.
			if (state != STATE_ON) return result; 
			else {
				setBackgroundResource(pressedBackground); // draw the button in "pressed" state
				if (clickOnTouch) performClick(); // emulate immediate "click" on the button
			}
		}
		if (action == MotionEvent.ACTION_UP) {
			if (state != STATE_ON) return result; 
			else {
				setBackgroundResource(normalBackground); // draw the button in "normal" state
				if (clickOnTouch) {
					// end the press in the superclass without letting it fire a second click
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return result; // click was already emulated - just exit
				}
			}
		}
		// isPressed() here reflects the previous event, because the superclass has not yet
		// processed this one.
		if (action == MotionEvent.ACTION_MOVE) updateBackground(); // if user moves finger over the button, make sure the correct image is used
		if (action == MotionEvent.ACTION_CANCEL) {
			if (state == STATE_ON) setBackgroundResource(normalBackground);
			else updateBackground();
		}
		
		result = super.onTouchEvent(event); // default behavior
		
		return result;
		
	}
	
}
