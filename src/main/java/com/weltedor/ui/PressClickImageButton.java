/*
 * Button drawn only through its background images, chosen from normal, pressed and selected
 * resource ids and a state field. With clickOnDown set (the default), the click fires as soon as
 * the finger goes down. ACTION_UP is then consumed before Button sees it, so one tap gives one
 * click. setActive and the two setters switch between stateSelected and stateNormal. In
 * stateNormal, down and up are swallowed and no click fires.
 */
package com.weltedor.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class PressClickImageButton extends Button {
	
	// *************** static fields ********************************************************
	
	public static int stateSelected = 1;
	/**
	 * Values for the state field; only stateSelected lets down and up through.
	 */
	public static int stateNormal = 0;
	
	// *************** instance fields *****************************************************
	
	public AbsoluteLayout.LayoutParams layoutParams = null;
	/**
	 * Resource ids; 0 is the default and counts as unset for selectedResource.
	 */
	public int normalResource = 0;
	public int pressedResource = 0;
	public int selectedResource = 0;
	/**
	 * Starts active, so the button responds once images are set.
	 */
	public int state = stateSelected;
	/**
	 * When false, down and up both reach Button, and the click comes from Button's own release
	 * handling.
	 */
	public boolean clickOnDown = true;
	
	// constructor -----------------------------------------------------------------------------------------
	
	public PressClickImageButton(Context context) {
		super(context);
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
	} // constructor closure
	
	// *********** private methods **************************************************************************
	
	private void refreshBackground() {
		// Unlike the pressed logic elsewhere, the active state always shows the normal image here.
		if (state == stateSelected) {
			setBackgroundResource(normalResource);
		} else {
			// Falls back to the normal image when no selected id (0) was given.
			if (selectedResource > 0) {
				setBackgroundResource(selectedResource);
			} else {
				setBackgroundResource(normalResource);
			}
		}
	} // refreshBackground method closure

	// ********** public methods ********************************************************************************
	
	public final void setImages(int normal, int pressed) {
		normalResource = normal;
		pressedResource = pressed;
		// Setting images also makes the button active.
		setActive(true);
	} // setImages method closure
	
	public final void setImagesWithSelected(int normal, int pressed, int selected) {
		normalResource = normal;
		pressedResource = pressed;
		selectedResource = selected;
		setActive(true);
	} // setImagesWithSelected method closure
	
	/**
	 * Example: setActive(false) stores stateNormal and shows selectedResource if it is above 0,
	 * otherwise normalResource. Touches are then ignored.
	 */
	public final void setActive(boolean active) {
		if (active) {
			state = stateSelected;
		} else {
			state = stateNormal;
		}
		refreshBackground();
	} // setActive method closure
	
	// ************ Callback methods ****************************************************************************

	// called whenever the screen is touched
	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		// save the current event action
		int eventAction = e.getAction();
		// Returning true without super while inactive keeps Button from registering the press or
		// firing a click.
		if (eventAction == MotionEvent.ACTION_DOWN) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(pressedResource);
			// performClick runs the click listener right away on touch-down; it does not wait for
			// release.
			if (clickOnDown) {
				performClick();
			}
		} if (eventAction == MotionEvent.ACTION_UP) {
			if (state != stateSelected) { return true; }
			setBackgroundResource(normalResource);
			// Returning before super means Button never sees the release, so it cannot fire a
			// second click for the same tap.
			if (clickOnDown) {
				return true;
			}
		} if (eventAction == MotionEvent.ACTION_MOVE) {
			// Move and cancel both show the state image through refreshBackground, which has no
			// pressed case here.
			refreshBackground();
		} if (eventAction == MotionEvent.ACTION_CANCEL) {
			refreshBackground();
		}
		// Reached for down, for move and cancel, and for up when clickOnDown is false.
		return super.onTouchEvent(e);
	} // onTouchEvent method closure

}
