package com.weltedor.common;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Two-state switch drawn through its background: onImage while on, offImage while off, and
 * pressedImage only while touched. Touch never changes the state; only setOn does.
 */
public final class SwitchButton extends Button
{
    public int onImage = 0;
    public int offImage = 0;
    public int pressedImage = 0;

    public boolean on = false;

    //----------------------------------------------------------------------------------------------
    /**
     * @param context the context
     */
    public SwitchButton(final Context context)
    {
        super(context);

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
        setBackgroundResource(on ? onImage : offImage);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Sets three images and turns the switch off
     * @param onId image while on
     * @param offId image while off
     * @param pressedId image while touched
     */
    public final void setImages(final int onId, final int offId, final int pressedId)
    {
        onImage = onId;
        offImage = offId;
        pressedImage = pressedId;
        setOn(false);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * Turns the switch on or off
     * @param bool true or false
     */
    public final void setOn(final boolean bool)
    {
        on = bool;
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
            setBackgroundResource(pressedImage);
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            updateImage();
        }

        return super.onTouchEvent(event);
    }
}
