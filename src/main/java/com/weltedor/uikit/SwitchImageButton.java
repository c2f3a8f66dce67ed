/*
 * Two-state image button that starts in STATE_OFF and whose on look is the third image, held in
 * disabledImage. setImages stores the three ids and resets to off; setActive sets the state and
 * redraws through updateBackground. Touch never changes the state: down and move show the pressed
 * image regardless of state. Up and cancel restore the first image when off or the third when on.
 */
package com.weltedor.uikit;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SwitchImageButton extends Button
{
    public static int STATE_OFF = 0;

    public static int STATE_ON = 1;
    public int pressedImage;
    public int state;

    AbsoluteLayout.LayoutParams cachedLayout = null;
    public int normalImage = 0;
    public int disabledImage = 0;

    public SwitchImageButton(Context paramContext) {
    	super(paramContext);
    
		pressedImage = 0;
		state = STATE_OFF;
		setBackgroundColor(0);
		setClickable(true);
		setFocusable(false);
		setSoundEffectsEnabled(false);
    }

    /**
     * Updates the background image
     */
    private void updateBackground() {
    	if (state == STATE_ON) {
    		setBackgroundResource(disabledImage);
    		return;
    	}
    	setBackgroundResource(normalImage);
    }

    public final void setImages(int paramInt1, int paramInt2, int paramInt3) {
    	normalImage = paramInt1;
    	pressedImage = paramInt2;
    	disabledImage = paramInt3;
    	// Since this resets to off, calling setImages on an active button switches it off.
    	setActive(false);
    }

    public final void setActive(boolean paramBoolean) {
		if (paramBoolean) state = STATE_ON;
		else state = STATE_OFF;
		updateBackground();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
		int i = paramMotionEvent.getAction();
		if (i == MotionEvent.ACTION_DOWN) {
			setBackgroundResource(pressedImage);
		}
		if (i == MotionEvent.ACTION_UP) {
			if (state == STATE_ON) {
				setBackgroundResource(disabledImage);
			}
			else setBackgroundResource(normalImage);
		}
	
		// Move keeps the pressed image; cancel puts back the image for the current state.
		if (i == MotionEvent.ACTION_MOVE) setBackgroundResource(pressedImage);
		if (i == MotionEvent.ACTION_CANCEL) updateBackground();
		// Every event reaches Button, so clicks fire in either state.
		return super.onTouchEvent(paramMotionEvent);
    }
}
