/*
 * A transparent, non-focusable button that draws normal, pressed and disabled looks from drawable
 * ids and, when clickOnTouch is set, clicks on the press rather than on the release. setImages
 * stores the ids, enables the button and redraws through updateImage. updateImage chooses from
 * state, the view's pressed flag and whether a disabled id above zero was given. On a release with
 * clickOnTouch set, the base Button receives a cancel copy of the event instead. That copy clears
 * its pressed state without a second click.
 */
package com.weltedor.slotmachineui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ClickableImageButton extends Button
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
     * Set to STATE_ENABLED by setImages and written nowhere else here. Writing STATE_DISABLED
     * directly changes the look only at the next move or cancel event.
     */
    public int state = STATE_ENABLED;

    public boolean clickOnTouch = true;

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * @param context the context
     */
    public ClickableImageButton(final Context context)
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

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Sets three images and enables button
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
        state = STATE_ENABLED;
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
            // A disabled button consumes the event before the base class sees it, so there is no
            // press image and no click.
            if (state != STATE_ENABLED)
            {
                return true;
            }
            setBackgroundResource(pressedImage);
            if (clickOnTouch)
            {
                // The click fires as the finger goes down; the release below then avoids a second
                // one.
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
                // The base class saw the press and still counts itself pressed. A cancel copy
                // clears that without the click a real release would trigger. The copy is recycled
                // after use, and the caller's event is left unchanged.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }

        if (action == MotionEvent.ACTION_CANCEL)
        {
            // Runs in any state; the image follows the current state.
            if (state == STATE_ENABLED)
            {
                // Goes straight to normalImage, because the base view may still report pressed
                // until it handles this cancel, in which case updateImage would pick the pressed
                // image.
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
