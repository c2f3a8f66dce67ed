/*
 * A transparent, non-focusable button that toggles between two looks: STATE_ENABLED shows
 * disabledImage, STATE_DISABLED shows normalImage, and pressedImage shows while it is touched.
 * setImages stores the three ids and starts the button off, and setActive sets state and redraws.
 * Touch handling only swaps images and always passes the event on to the base Button. The state
 * therefore changes only through setActive or by writing the field.
 */
package com.weltedor.slotmachineui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ToggleImageButton extends Button
{
    AbsoluteLayout.LayoutParams layoutParams = null;
    public int normalImage = 0;
    public int pressedImage = 0;
    public int disabledImage = 0;

    public static int STATE_ENABLED = 1;
    public static int STATE_DISABLED = 0;

    /**
     * Starts off. No touch path checks this state, so the button responds to touches either way.
     */
    public int state = STATE_DISABLED;

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * @param context the context
     */
    public ToggleImageButton(final Context context)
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
        if (state == STATE_ENABLED)
        {
            // The on state shows disabledImage, which serves as this button's on image.
            setBackgroundResource(disabledImage);
        }
        else
        {
            setBackgroundResource(normalImage);
        }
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
        // New images always leave the button in the off state.
        setActive(false);
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Makes button active/inactive
     * 
     * @param bool true or false
     */
    public final void setActive(final boolean bool)
    {
        state = bool ? STATE_ENABLED : STATE_DISABLED;
        updateImage();
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            // The pressed image shows on a press regardless of state.
            setBackgroundResource(pressedImage);
        }

        if (action == MotionEvent.ACTION_UP)
        {
            // On release, the face matches the current state. This runs before the base class
            // handles the release, so a listener that calls setActive decides the final image.
            if (state == STATE_ENABLED)
            {
                setBackgroundResource(disabledImage);
            }
            else
            {
                setBackgroundResource(normalImage);
            }
        }

        if (action == MotionEvent.ACTION_MOVE)
        {
            // Every move reasserts the pressed image, even if the finger has slid off the button.
            setBackgroundResource(pressedImage);
        }

        if (action == MotionEvent.ACTION_CANCEL)
        {
            // A cancelled touch brings back the image for the current state.
            updateImage();
        }

        return super.onTouchEvent(event);
    }
}
