package com.weltedor.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

/**
 * Toggle-style button. state picks the selected or normal image, and touch shows the pressed image
 * only while the finger is down. Touch never changes state.
 */
public final class StateImageButton extends Button {
	
	// static fields
	public static int stateSelected = 1;
	public static int stateNormal = 0;
	
	// instance fields
	AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalResource = 0;
	public int pressedResource = 0;
	public int selectedResource = 0;
	/**
	 * Starts in stateNormal, unlike the other buttons.
	 */
	public int state = stateNormal;
	
	public StateImageButton(Context context) {
		super(context);
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	} // constructor closure
	
	// *********** PRIVATE METHODS ************************************************************************
	
	private void refreshBackground() {
		if (state == stateSelected) {
			setBackgroundResource(selectedResource);
		} else {
			setBackgroundResource(normalResource);
		}
	} // refreshBackground method closure
	
	// ******** PUBLIC METHODS ********************************************************************************
	
	public final void setImagesWithSelected(int normal, int pressed, int selected) {
		normalResource = normal;
		pressedResource = pressed;
		selectedResource = selected;
		// Setting images also resets the button to stateNormal.
		setActive(false);
	} // setImagesWithSelected method closure
	
	public final void setActive(boolean active) {
		if (active) {
			state = stateSelected;
		} else {
			state = stateNormal;
		}
		refreshBackground();
	} // setActive method closure
	
	// ************ PROTECTED CALLBACK METHODS ***************************************************************************

	// called whenever the screen is touched
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// save the current event action
		int eventAction = e.getAction();
		if (eventAction == MotionEvent.ACTION_DOWN) {
			// The pressed image shows whatever the state, and every event still reaches the
			// superclass.
			setBackgroundResource(pressedResource);
		} if (eventAction == MotionEvent.ACTION_UP) {
			if (state == stateSelected) {
				setBackgroundResource(selectedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		} if (eventAction == MotionEvent.ACTION_MOVE) {
			// Move keeps the pressed look; cancel restores the state image.
			setBackgroundResource(pressedResource);
		} if (eventAction == MotionEvent.ACTION_CANCEL) {
			refreshBackground();
		}
		return super.onTouchEvent(e);
	} // onTouchEvent method closure

}
