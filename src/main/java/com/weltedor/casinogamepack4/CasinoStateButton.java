/*
 * Button that draws only its background image, picked from three resource ids by the state field
 * and the touch phase. onDraw is empty, so the button text is never painted. In the stateSelected
 * state, a touch shows the pressed image on down and the normal image on up. In any other state,
 * down and up are consumed without reaching Button, so no click fires. setImages installs images
 * and returns to stateSelected.
 */
package com.weltedor.casinogamepack4;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class CasinoStateButton extends Button {
	
	// static fields
	public static int stateSelected = 1;
	/**
	 * State values compared against the state field; any value other than stateSelected makes the
	 * button inert to down and up.
	 */
	public static int stateNormal = 0;
	
	// instance fields
	AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalResource = 0;
	public int pressedResource = 0;
	public int selectedResource = 0;
	/**
	 * Starts in stateSelected, so a new button reacts to touch once images are set.
	 */
	public int state = stateSelected;
	
	public CasinoStateButton(Context context) {
		super(context);
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	} // constructor closure
	
	// *********** PRIVATE METHODS ************************************************************************
	
	private void refreshBackground() {
		// In stateSelected, the image tracks isPressed(). Otherwise the selected image is shown,
		// falling back to normal.
		if (state == stateSelected) {
			if (isPressed()) {
				setBackgroundResource(pressedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		} else {
			// A resource id of 0 is the default and means no selected image, so normalResource is
			// used instead.
			if (selectedResource > 0) {
				setBackgroundResource(selectedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		}
	} // refreshBackground method closure
	
	// ******** PUBLIC METHODS ********************************************************************************
	
	public final void setImages(int normal, int pressed) {
		normalResource = normal;
		pressedResource = pressed;
		// Setting images also resets the state, so the button becomes touchable and shows the
		// normal or pressed image.
		state = stateSelected;
		refreshBackground();
	} // setImages method closure
	
	// ************ PROTECTED CALLBACK METHODS ***************************************************************************

	@Override
	protected final void onDraw(Canvas canvas) {
	} // onDraw method closure

	// called whenever the screen is touched
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// save the current event action
		int eventAction = e.getAction();
		// Returning true here without calling super keeps Button from seeing the press, which
		// blocks both the pressed state and the click.
		if (eventAction == MotionEvent.ACTION_DOWN) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(pressedResource);
		} if (eventAction == MotionEvent.ACTION_UP) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(normalResource);
		} if (eventAction == MotionEvent.ACTION_MOVE) {
			// isPressed() still reflects the previous event here, since super processes this move
			// only afterwards.
			refreshBackground();
		} if (eventAction == MotionEvent.ACTION_CANCEL) {
			// Cancel shows the image that matches the current state.
			if (state == stateSelected) {
				setBackgroundResource(normalResource);
			} else {
				refreshBackground();
			}
		}
		// Button's own handling runs last; it tracks the pressed state and fires the click
		// listener on release.
		return super.onTouchEvent(e);
	} // onTouchEvent method closure

}
