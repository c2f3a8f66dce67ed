/*
 * Image button whose click timing depends on clickOnRelease, true by default. setImages and
 * setImagesWithDisabled store the image ids and switch the button on; setActive flips between
 * STATE_ON and STATE_OFF and redraws through updateBackground. In the off state, down and up
 * events are consumed without reaching Button, so no click happens. Move and cancel only restore
 * the image for the current state before Button sees them.
 */
package com.weltedor.uikit;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ToggleImageButton extends Button
{
    public static int STATE_OFF = 0;
    public static int STATE_ON = 1;
    public boolean clickOnRelease;
    public int state;
    public AbsoluteLayout.LayoutParams cachedLayout = null;
    public int disabledImage = 0;
    public int normalImage = 0;
    public int pressedImage = 0;

    public ToggleImageButton(Context paramContext) {
    	super(paramContext);
    	
	    state = STATE_ON;
	    clickOnRelease = true;
	    setBackgroundColor(0);
	    setClickable(true);
	    setFocusable(false);
	    setSoundEffectsEnabled(false);
    }

    /**
     * @Description Updates the background image
     */
    private void updateBackground() {
        // pressedImage is never chosen here. Off with a disabled image above 0 shows that image;
        // every other case shows normalImage.
        if (state != STATE_ON) {
          if (disabledImage > 0) {
            setBackgroundResource(disabledImage);
            return;
          }
        }
        setBackgroundResource(normalImage);
    }

    /**
     * @Description Sets the normal and pressed images for the button ({@link #STATE_ON} state assumed).
     */
    public final void setImages(int image1, int image2) {
    	normalImage = image1;
    	pressedImage = image2;
    	setActive(true);
    }

    public final void setImagesWithDisabled(int image1, int image2, int disabled) {
    	normalImage = image1;
    	pressedImage = image2;
    	disabledImage = disabled;
    	setActive(true);
    }

    public final void setActive(boolean active) {
    	if(active) state = STATE_ON;
    	else state = STATE_OFF;
    	updateBackground();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
    	boolean bool = true;
    	int i = motionEvent.getAction();
    	if (i == 0) {
            if (state != STATE_ON) return bool;
            setBackgroundResource(pressedImage);
            // With clickOnRelease true the click runs at touch-down, and the matching up event
            // below is kept from Button so no second click fires.
            if (clickOnRelease) performClick();
    	}
	
		if (i == 1) {
			if (state != STATE_ON) return bool;
			setBackgroundResource(normalImage);
			if(clickOnRelease) return bool;
		}
	
		if(i == MotionEvent.ACTION_MOVE) updateBackground();
		if(i == MotionEvent.ACTION_CANCEL) updateBackground();
		bool = super.onTouchEvent(motionEvent);
    	return bool;
    }
}
