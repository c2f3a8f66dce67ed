package com.weltedor.slots;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Button whose background image follows its on/off state and touch. A resource id of 0 in any
 * background field removes the background when it is applied.
 */
public final class ImageButton extends Button {
	
	//--------------------------------------------------------------------------------
	// Constants
    //--------------------------------------------------------------------------------
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	
	//--------------------------------------------------------------------------------
	// Properties
    //--------------------------------------------------------------------------------

	public AbsoluteLayout.LayoutParams layoutParams = null; 
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	public int state = STATE_ON; // ImageButton starts with an "on" state
	public boolean clickOnTouch = false;
	
	//--------------------------------------------------------------------------------
	// Constructors
    //--------------------------------------------------------------------------------
	
	public ImageButton(Context context) {
		super(context);
		setBackgroundColor(0); // transparent
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false); 
	}

	//--------------------------------------------------------------------------------
	// Methods
    //--------------------------------------------------------------------------------
	
	// Private method to update the button background image based on new button state or button image settings 
	private void updateBackground() { 
		// On MOVE this runs before the superclass sees the event, so isPressed() reflects the
		// previous event.
		if (state == STATE_ON) { // If button state is "on", show the <normal> or the <pressed> button image
			if (isPressed()) setBackgroundResource(pressedBackground);
			else setBackgroundResource(normalBackground); 
		}		
		else { // If button state is "off", show the <selected> button image
			// An id of 0 means no selected image was set.
			if (selectedBackground > 0) setBackgroundResource(selectedBackground); 
			else setBackgroundResource(normalBackground); // if the <selected> button image is not used - we'll use the <normal> button image
		}	
	}
	
	// Public method to set the image resources for a button with the two states - normal and pressed
	public final void setPressedBackgrounds(int imageNormal, int imagePressed) {
		normalBackground = imageNormal;
		pressedBackground = imagePressed;
		// Leaves selectedBackground unchanged, so an image from an earlier
		// setSelectableBackgrounds call still shows when the button is turned off.
		setActive(true);
	}
	
	// Public method to set the image resources for a button with the three states - normal, pressed and selected (selected state is used for switching between two states of the button)
	public final void setSelectableBackgrounds(int imageNormal, int imagePressed, int imageSelected) {
		normalBackground = imageNormal;
		pressedBackground = imagePressed;
		selectedBackground = imageSelected;
		setActive(true);
	}

	// Public method to set the button "on" or "off" state
	public final void setActive(boolean isActive) {
		if (isActive) state = STATE_ON; else state = STATE_OFF; 
		updateBackground();
	}
	
	/**
	 * Actions are compared without masking, so pointer-indexed multi-touch actions match no branch
	 * and go straight to the superclass.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction(); 
		
		// Returning true while off consumes the gesture, so later events still come here. The
		// superclass never sees them, so no click fires.
		if (action == MotionEvent.ACTION_DOWN) {
			if (state != STATE_ON) return true; // do nothing, because button is not active yet
			else {
				setBackgroundResource(pressedBackground); // make the button appear "pressed"
				// The click fires before the superclass handles DOWN, while the finger is still
				// down.
				if (clickOnTouch) performClick(); // emulate the immediate "click" on the button
			}
		}
		// Returning before the superclass on UP keeps it from firing a second click after the one
		// emulated on DOWN.
		if (action == MotionEvent.ACTION_UP) { // If user releases the finger from the button, 
			if (state != STATE_ON) return true; // do nothing, because button is not active yet
			else {
				setBackgroundResource(normalBackground); // make the button appear "not pressed"
				if (clickOnTouch) return true; // "click" was emulated already - nothing else to do
			}
		}
		if (action == MotionEvent.ACTION_MOVE) { // If user moves his finger over the button, 
				updateBackground(); // show the image that matches the current state
		}
		// Shows the image that matches the current state, then still passes the event to the
		// superclass.
		if (action == MotionEvent.ACTION_CANCEL) {
			if (state == STATE_ON) setBackgroundResource(normalBackground);
			else updateBackground();
		}
		
		return super.onTouchEvent(event); // default behavior
		
	}
	
}
