/*
 * A transparent, non-focusable button that shows normal, pressed and disabled drawables and
 * updates its background on each touch event. setImages stores the ids and enables the button
 * through enable. updateImage chooses an image from state and from the view's pressed flag. After
 * the image change, every event goes on to the base Button except a press or release on a disabled
 * button, which is consumed. Clicks therefore reach the listener through the normal Button release
 * path.
 */
package com.weltedor.blackjackui;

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
     * Public, and written in this class only by enable. Setting the field directly leaves the old
     * image showing until the next move or cancel event runs updateImage.
     */
    public int state = STATE_ENABLED;

    //----------------------------------------------------------------------------------------------
    /**
     * @param context the context
     */
    public ImageButton(final Context context)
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
     * Enables a button
     */
    private void enable()
    {
        state = STATE_ENABLED;
        updateImage();
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Update image of a button
     */
    private void updateImage()
    {
        // An enabled button shows pressedImage while the base view reports pressed, and
        // normalImage otherwise. A disabled button shows disabledImage when its id is above zero,
        // and normalImage otherwise.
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

    //----------------------------------------------------------------------------------------------
    /**
     * Sets images
     * @param normal normal image
     * @param pressed pressed image
     */
    public final void setImages(final int normal, final int pressed)
    {
        normalImage = normal;
        pressedImage = pressed;
        // Setting images always re-enables the button.
        enable();
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets three images
     * @param normal normal image
     * @param pressed pressed image
     * @param disabled disabled image
     */
    public final void setImages(final int normal, final int pressed, final int disabled)
    {
        normalImage = normal;
        pressedImage = pressed;
        disabledImage = disabled;
        enable();
    }

    //----------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            // A disabled button swallows the press and the release, so the base class never marks
            // it pressed or fires a click.
            if (state != STATE_ENABLED) return true;
            setBackgroundResource(pressedImage);
        }

        if (action == MotionEvent.ACTION_UP)
        {
            if (state != STATE_ENABLED) return true;
            // The base class still receives this release after the image change and performs the
            // usual click.
            setBackgroundResource(normalImage);
        }

        // Runs in any state; the image follows the current state.
        if (action == MotionEvent.ACTION_CANCEL)
        {
            // An enabled button goes straight to normalImage rather than through updateImage. The
            // base view has not yet handled this cancel and may still report pressed, in which
            // case updateImage would pick the pressed image.
            if (state == STATE_ENABLED)
            {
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
