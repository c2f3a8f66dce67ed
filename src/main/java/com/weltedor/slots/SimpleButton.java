/*
 * Draws a two-state toggle button from three drawable resources: STATE_OFF shows the normal image,
 * STATE_ON shows the selected one, and while a finger is down or moving the button shows the
 * pressed image. The state changes only through setActive, never from a touch, and every touch
 * event still reaches Button so click listeners fire as usual.
 */
package com.weltedor.slots;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SimpleButton extends Button {
	
	//--------------------------------------------------------------------------------
	// Constants
    //--------------------------------------------------------------------------------
	
	public static int STATE_ON = 1; 
	public static int STATE_OFF = 0;
	
	//--------------------------------------------------------------------------------
	// Properties
    //--------------------------------------------------------------------------------

	AbsoluteLayout.LayoutParams layoutParams = null;
	/**
	 * Resource id 0 makes setBackgroundResource clear the background, so until images are set,
	 * touches show no image.
	 */
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	/**
	 * Starts off, and setSelectableBackgrounds also resets it to off.
	 */
	public int state = STATE_OFF;
	
	//--------------------------------------------------------------------------------
	// Constructors
    //--------------------------------------------------------------------------------
	
	public SimpleButton(Context context) {
		super(context);
		setBackgroundColor(0); // transparent
		// Being clickable lets the Button handling reached from onTouchEvent deliver clicks.
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false); 
	}

	//--------------------------------------------------------------------------------
	// Methods
    //--------------------------------------------------------------------------------
	
	// private method to update the button image based on new button state or image settings
	private void updateBackground() {
		if (state == STATE_ON) setBackgroundResource(selectedBackground);
		else setBackgroundResource(normalBackground);
	}
	
	public final void setSelectableBackgrounds(int imageNormal, int imagePressed, int imageSelected) {
		normalBackground = imageNormal;
		pressedBackground = imagePressed;
		selectedBackground = imageSelected;
		setActive(false);
	}
	
	public final void setActive(boolean isActive) {
		if (isActive) state = STATE_ON; else state = STATE_OFF; 
		updateBackground();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction(); 
		
		if (action == MotionEvent.ACTION_DOWN) setBackgroundResource(pressedBackground);
		if (action == MotionEvent.ACTION_UP) {
			if (state == STATE_ON) setBackgroundResource(selectedBackground);
			else setBackgroundResource(normalBackground); 
		}
		// Any move shows the pressed image, even one outside the button's bounds.
		if (action == MotionEvent.ACTION_MOVE) setBackgroundResource(pressedBackground); 
		// On cancel no release follows, so the image goes back to the one matching the state.
		if (action == MotionEvent.ACTION_CANCEL) updateBackground(); 
		
		return super.onTouchEvent(event); // default behavior
		
	}
	
}
