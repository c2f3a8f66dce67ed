/*
 * Button drawn only from drawable resources, swapping its background among normal, pressed and
 * optional disabled images by state and touch phase. setImages and setImagesWithDisabled store the
 * ids, switch the state to STATE_ON and redraw via updateBackground. onTouchEvent sets the image
 * for each phase before handing the event to Button, except that down and up events on an off
 * button are consumed right away.
 */
package com.weltedor.uikit;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ImageButton extends Button
{
    public static int STATE_ON = 1;
    public static int STATE_OFF = 0;
    public AbsoluteLayout.LayoutParams cachedLayout = null;
    public int pressedImage;
    public int state;
    /**
     * 0 means no disabled image, in which case an off button shows normalImage.
     */
    public int disabledImage = 0;
    public int normalImage = 0;

    public ImageButton(Context paramContext) {
        super(paramContext);
    
        pressedImage = 0;
        state = STATE_ON;
        // Transparent until setImages supplies drawables.
        setBackgroundColor(0);
        setClickable(true);
        setFocusable(false);
        setSoundEffectsEnabled(false);
    }
    
    private void activate() {
    	state = STATE_ON;
    	updateBackground();
    }
    
    /**
     * On: the pressed image while isPressed() is true, else the normal one. Off: disabledImage
     * when above 0, else the normal one.
     */
    private void updateBackground() {
        if (state == STATE_ON) {
            if (isPressed()) {
              setBackgroundResource(pressedImage);
              return;
            }
            setBackgroundResource(normalImage);
            return;
          }
          if (disabledImage > 0) {
	          setBackgroundResource(disabledImage);
	          return;
          }
          setBackgroundResource(normalImage);
    }
    
    public final void setImages(int _normalImage, int _pressedImage) {
    	normalImage = _normalImage;
    	pressedImage = _pressedImage;
    	activate();
    }
    
    public final void setImagesWithDisabled(int _normalImage, int _pressedImage, int _disabledImage) {
    	normalImage = _normalImage;
    	pressedImage = _pressedImage;
    	disabledImage = _disabledImage;
    	activate();
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
    	boolean bool = true;
    	int i = paramMotionEvent.getAction();
    	if (i == MotionEvent.ACTION_DOWN) {
            // An off button consumes the down event without passing it to Button, so it never
            // becomes pressed or clicks.
            if(state != ImageButton.STATE_ON) return bool;
            setBackgroundResource(pressedImage);
    	}
    	if (i == MotionEvent.ACTION_UP) {
            if(state != ImageButton.STATE_ON) return bool;
            setBackgroundResource(normalImage);
    	}
    	// Runs before Button handles this move, so the image follows the pressed flag left by the
    	// previous event.
    	if (i == MotionEvent.ACTION_MOVE) updateBackground();
    	if (i == MotionEvent.ACTION_CANCEL) {
            if (state == STATE_ON) setBackgroundResource(normalImage);
            else updateBackground();
    	}
    	bool = super.onTouchEvent(paramMotionEvent);
    	return bool;
    }
}
