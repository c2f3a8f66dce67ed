/*
 * A transparent, non-focusable button that draws its face from drawable resource ids and swaps
 * those images by hand as touch events arrive. setImages stores the ids and enables the button.
 * setActive switches the button on or off. Both paths end in updateImage, which shows the disabled
 * image only when the button is disabled and a disabled id above zero was given. With clickOnTouch
 * set, the click fires when the finger goes down, and the release is consumed so the base Button
 * never receives it and does not click a second time.
 */
package com.weltedor.blackjackui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ClickableImageButton extends Button
{
    /**
     * Kept for the caller's absolute layout; nothing in this class reads it.
     */
    public AbsoluteLayout.LayoutParams layoutParams = null;
    /**
     * Drawable resource ids, where zero means none was set. A zero disabledImage makes a disabled
     * button fall back to normalImage.
     */
    public int normalImage = 0;
    public int pressedImage = 0;
    public int disabledImage = 0;
    public boolean clickOnTouch = true;
    
    /**
     * state holds one of these two values; every check below compares against STATE_ENABLED, so
     * any other value counts as disabled.
     */
    public static int STATE_ENABLED = 1;
    public static int STATE_DISABLED = 0;
    
    public int state = STATE_ENABLED;
    
    //----------------------------------------------------------------------------------------------
    /**
     * @param context the context
     */
    public ClickableImageButton(final Context context)
    {
        super(context);

        // Fully transparent, so only the background drawable set later is visible.
        setBackgroundColor(0x00000000);
        setClickable(true);
        setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Update image of a button
     */
    private void updateImage()
    {
        // A disabled button with a disabledImage id above zero shows that image. Every other case
        // shows normalImage, including a disabled button with no disabled image, and the pressed
        // image is never chosen here.
        if (state != STATE_ENABLED && disabledImage > 0)
        {
            setBackgroundResource(disabledImage);
        }
        else
        {
            setBackgroundResource(normalImage);
        }
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets images and enables button
     * @param normal normal image
     * @param pressed pressed image
     */
    public final void setImages(final int normal, final int pressed)
    {
        normalImage = normal;
        pressedImage = pressed;
        // Setting images re-enables a disabled button and redraws it, so the new normal image
        // shows at once.
        setActive(true);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets three images and enables button 
     * @param normal normal image
     * @param pressed pressed image
     * @param disabled disabled image
     */
    public final void setImages(final int normal, final int pressed, final int disabled)
    {
        normalImage = normal;
        pressedImage = pressed;
        disabledImage = disabled;
        setActive(true);
    }
    
    //----------------------------------------------------------------------------------------------
    /**
     * Makes button active or inactive
     * @param bool true or false
     */
    public final void setActive(final boolean bool)
    {
        if (bool)
        {
            state = STATE_ENABLED;
        }
        else
        {
            state = STATE_DISABLED;
        }
        updateImage();
    }

    //----------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        int action = event.getAction();
        
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Returning true consumes the event without the base class, so a disabled button shows
            // no press and fires no click.
            if (state != STATE_ENABLED) return true;
            setBackgroundResource(pressedImage);

            // The click fires on the press itself; the matching release below is then swallowed.
            if (clickOnTouch)
            {
                performClick();
            }
        }
        
        if (action == MotionEvent.ACTION_UP)
        {
            if (state != STATE_ENABLED) return true;
            setBackgroundResource(normalImage);
            // Returning before super means the base class never sees this release and so performs
            // no second click.
            if (clickOnTouch) return true;
        }

        if (action == MotionEvent.ACTION_MOVE)
        {
            // While the finger moves, the face drops back to the normal or disabled image, because
            // updateImage never picks the pressed image.
            updateImage();
        }
        
        if (action == MotionEvent.ACTION_CANCEL)
        {
            // Runs in any state; the image follows the current state.
            updateImage();
        }
        
        return super.onTouchEvent(event);
    }
}
