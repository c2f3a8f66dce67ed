/*
 * Button that paints only background images, picked from three resource ids by a state field and
 * whether it is pressed. In stateSelected, down shows the pressed image, up shows the normal
 * image, and Button handles the click. In any other state, down and up are consumed before Button,
 * so no click occurs. Both setters install images and switch back to stateSelected through
 * select().
 */
package com.weltedor.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SelectableImageButton extends Button {
	
	// static fields
	public static int stateSelected = 1;
	/**
	 * Compared with the state field; any value but stateSelected makes down and up inert.
	 */
	public static int stateNormal = 0;
	
	// instance fields
	public AbsoluteLayout.LayoutParams layoutParams = null;
	/**
	 * Resource ids; selectedResource at its default 0 is treated as absent.
	 */
	public int normalResource = 0;
	public int pressedResource = 0;
	public int selectedResource = 0;
	/**
	 * Defaults to stateSelected, so the button responds to touch once images are set.
	 */
	public int state = stateSelected;
	
	public SelectableImageButton(Context context) {
		super(context);
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	} // constructor closure
	
	// *********** PRIVATE METHODS ************************************************************************
	
	private void refreshBackground() {
		// In stateSelected the image follows isPressed(). Otherwise the selected image is shown,
		// or the normal one if none was given.
		if (state == stateSelected) {
			if (isPressed()) {
				setBackgroundResource(pressedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		} else {
			// An id of 0 means no selected image, so the normal image is shown instead.
			if (selectedResource > 0) {
				setBackgroundResource(selectedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		}
	} // refreshBackground method closure
	
	/**
	 * Shared by both setters so that installing images always leaves the button touchable and
	 * shows its current look.
	 */
	private void select() {
		state = stateSelected;
		refreshBackground();
	} // select method closure
	
	// ******** PUBLIC METHODS ********************************************************************************
	
	public final void setImages(int normal, int pressed) {
		normalResource = normal;
		pressedResource = pressed;
		select();
	} // setImages method closure
	
	/**
	 * The pressed image applies only in stateSelected; the selected image applies in every other
	 * state.
	 */
	public final void setImagesWithSelected(int normal, int pressed, int selected) {
		normalResource = normal;
		pressedResource = pressed;
		selectedResource = selected;
		select();
	} // setImagesWithSelected method closure
	
	// ************ PROTECTED CALLBACK METHODS ***************************************************************************

	// called whenever the screen is touched
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// save the current event action
		int eventAction = e.getAction();
		// Returning true without super keeps Button unaware of the press, so neither the pressed
		// state nor the click occurs.
		if (eventAction == MotionEvent.ACTION_DOWN) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(pressedResource);
		} if (eventAction == MotionEvent.ACTION_UP) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(normalResource);
		} if (eventAction == MotionEvent.ACTION_MOVE) {
			// isPressed() here still reflects earlier events, because super handles this move only
			// after this point.
			refreshBackground();
		} if (eventAction == MotionEvent.ACTION_CANCEL) {
			// Cancel shows the image that matches the current state.
			if (state == stateSelected) {
				setBackgroundResource(normalResource);
			} else {
				refreshBackground();
			}
		}
		// Button's handling runs last and updates the pressed state; the click listener fires on
		// release.
		return super.onTouchEvent(e);
	} // onTouchEvent method closure

}
