/*
 * Button whose click fires on touch-down by default, swapping background resources for normal,
 * pressed and an optional disabled look. In OFF_STATE it swallows down and up events, so no click
 * is performed.
 */
package com.weltedor.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ClickButton extends Button
{
    public AbsoluteLayout.LayoutParams layoutParams      = null;
    
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int selectedBackground = 0;
    public static int ON_STATE = 1;
    public static int OFF_STATE =0;
    public int state = ON_STATE;
    /**
     * When true, performClick runs on ACTION_DOWN, and the matching ACTION_UP is turned into a
     * cancel so the base Button does not click a second time.
     */
    public boolean performClickOnDown = true;
    
    public ClickButton(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }
    
    private void updateBackground()
    {
        if(state==ON_STATE)
        {
            if(isPressed())
            {
                this.setBackgroundResource(pressedBackground);
            }
            else
            {
                this.setBackgroundResource(normalBackground);
            }
        }
        else
        {
            // A selected id of 0 means none was given, so the OFF look falls back to the normal
            // background.
            if(selectedBackground>0)
            {
                this.setBackgroundResource(selectedBackground);
            }
            else
            {
                this.setBackgroundResource(normalBackground);
            }
        }
    }
    
    
    public final void setBackgroundsWithSelected(int normal,int pressed,int selected)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.selectedBackground = selected;
        state = ON_STATE;
        updateBackground();
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        
        int action = event.getAction();
        
        
        if(action == MotionEvent.ACTION_DOWN)
        {
            if(state!=ON_STATE)
            {
                return true;
            }
            
            // The down event still reaches super.onTouchEvent below, which sets the pressed state
            // that updateBackground reads on later moves.
            this.setBackgroundResource(this.pressedBackground);
            
            if(performClickOnDown)
            {
                this.performClick();
            }
        }
        
        
        if(action == MotionEvent.ACTION_UP)
        {
            if(state!=ON_STATE)
            {
                return true;
            }
            
            this.setBackgroundResource(this.normalBackground);
            
            // CLICK ALREADY FIRED ON DOWN, SKIP THE DEFAULT CLICK ON UP
            if(performClickOnDown)
            {
                // A copy of the event is sent to the base class as ACTION_CANCEL, which clears its
                // pressed state without performing a click; the copy is recycled and true is
                // returned.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        
        
        // FOR MOVEMENT ACTION
        if(action == MotionEvent.ACTION_MOVE)
        {
            updateBackground();
        }
        
        // FOR CANCEL ACTION
        if(action == MotionEvent.ACTION_CANCEL)
        {
            // Move and cancel events pass through in either state; only an ON button drops
            // straight back to normal.
            if(state==ON_STATE)
            {
                this.setBackgroundResource(this.normalBackground);
            }
            else
            {
                updateBackground();
            }
        }
        return (super.onTouchEvent(event));
    }
}
