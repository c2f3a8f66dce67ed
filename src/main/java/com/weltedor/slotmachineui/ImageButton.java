/*
 * A transparent, non-focusable button that shows normal, pressed and disabled drawables, with
 * setActive to enable or disable it and an optional click-on-press mode. setImages stores the ids
 * and calls setActive(true), which sets state and redraws through updateImage. clickOnTouch is
 * false by default, so the base Button performs the click on release. When it is set, the click
 * fires on the press and the release is consumed before the base class sees it.
 */
package com.weltedor.slotmachineui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ImageButton extends Button
{
    /**
     * Kept for the caller's absolute layout; not read in this class.
     */
    public AbsoluteLayout.LayoutParams layoutParams = null;
    public int normalImage = 0;
    public int pressedImage = 0;
    public int disabledImage = 0;

    public static int STATE_ENABLED = 1;
    public static int STATE_DISABLED = 0;

    /**
     * Every check compares against STATE_ENABLED, so any value other than it counts as disabled.
     */
    public int state = STATE_ENABLED;

    public boolean clickOnTouch = false;

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * @param context the context
     */
    public ImageButton(final Context context)
    {
        super(context);

        setBackgroundColor(0x00000000);
        setClickable(true);
        setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Update image of a button
     */
    private void updateImage()
    {
        // An enabled button shows pressedImage while the base view reports pressed, and
        // normalImage otherwise. A disabled button shows disabledImage when its id is above zero,
        // and falls back to normalImage when that id is zero.
        if (state == STATE_ENABLED)
        {
            if (this.isPressed())
            {
                setBackgroundResource(pressedImage);
            }
            else
            {
                setBackgroundResource(normalImage);
            }
        }
        else
        {
            if (disabledImage > 0)
            {
                setBackgroundResource(disabledImage);
            }
            else
            {
                setBackgroundResource(normalImage);
            }
        }
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Makes button active/inactive
     * 
     * @param bool bool button state
     */
    public final void setActive(final boolean bool)
    {
        // Changing the state always redraws, so the new look shows without waiting for a touch.
        state = bool ? STATE_ENABLED : STATE_DISABLED;
        updateImage();
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Sets images
     * 
     * @param normal normal image
     * @param pressed pressed image
     */
    public final void setImages(final int normal, final int pressed)
    {
        normalImage = normal;
        pressedImage = pressed;
        // Setting images re-enables the button even if it was disabled before.
        setActive(true);
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Sets three images
     * 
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

    // ------------------------------------------------------------------------------------------------------------------<
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            // Consuming the event here keeps a disabled button from showing a press or reaching
            // the base class's click handling.
            if (state != STATE_ENABLED)
            {
                return true;
            }
            setBackgroundResource(pressedImage);
            if (clickOnTouch)
            {
                // This mode clicks on the press, so the release below must not reach the base
                // class.
                performClick();
            }
        }

        if (action == MotionEvent.ACTION_UP)
        {
            if (state != STATE_ENABLED)
            {
                return true;
            }
            setBackgroundResource(normalImage);
            if (clickOnTouch)
            {
                // Returning before super means the base class never sees this release and performs
                // no second click.
                return true;
            }
        }

        if (action == MotionEvent.ACTION_CANCEL)
        {
            // Runs in any state; the image follows the current state.
            if (state == STATE_ENABLED)
            {
                // Goes straight to normalImage, because the base view has not yet handled this
                // cancel and may still report pressed, in which case updateImage would pick the
                // pressed image.
                setBackgroundResource(normalImage);
            }
            else
            {
                updateImage();
            }
        }

        if (action == MotionEvent.ACTION_MOVE)
        {
            // isPressed reflects the state before the base class handles this move, so an enabled
            // button shows pressed or normal according to that state.
            updateImage();
        }

        return super.onTouchEvent(event);
    }
}
