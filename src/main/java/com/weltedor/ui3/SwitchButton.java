/*
 * Button that clicks on release in the usual way and can be switched off. In OFF_STATE it ignores
 * down and up, returning true without reaching the base Button, so no click fires, and it shows
 * selectedBackground if one was set. Both background setters switch it back ON.
 */
package com.weltedor.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SwitchButton extends Button
{
    public AbsoluteLayout.LayoutParams layoutParams      = null;
    
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int selectedBackground = 0;
    public static int ON_STATE = 1;
    public static int OFF_STATE =0;
    public int state = ON_STATE;
    
    public SwitchButton(Context context)
    {
        super(context);
        this.setBackgroundColor(0);
        this.setClickable(true);
        this.setFocusable(false);
        this.setSoundEffectsEnabled(false);
    }
    
    /**
     * While ON the look follows the base class's pressed state; while OFF, a selected id above 0
     * wins, otherwise the normal background is shown.
     */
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
    
    
    public final void setBackgrounds(int normal,int pressed)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        // selectedBackground keeps whatever it held before, 0 unless setBackgroundsWithSelected
        // set it.
        this.setActive(true);
    }
    
    public final void setBackgroundsWithSelected(int normal,int pressed,int selected)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.selectedBackground = selected;
        this.setActive(true);
    }
    
    public final void setActive(boolean active)
    {
        if(active)
        {
            state = ON_STATE;
        }
        else
        {
            state = OFF_STATE;
        }
        updateBackground();
    }
    
    
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        
        int action = event.getAction();
        
        
        if(action == MotionEvent.ACTION_DOWN)
        {
            // Returning here skips super.onTouchEvent, so the base Button never sees the press and
            // cannot click.
            if(state!=ON_STATE)
            {
                return true;
            }
            this.setBackgroundResource(this.pressedBackground);
        }
        
        
        if(action == MotionEvent.ACTION_UP)
        {
            if(state!=ON_STATE)
            {
                return true;
            }
            // Switches to normal before the base class performs the click on the same event.
            this.setBackgroundResource(this.normalBackground);
        }
        
        
        // FOR MOVEMENT ACTION
        if(action == MotionEvent.ACTION_MOVE)
        {
            // Moves and cancels still reach the base class in either state; an ON button reverts
            // to normal on cancel since the press has ended.
            updateBackground();
        }
        
        // FOR CANCEL ACTION
        if(action == MotionEvent.ACTION_CANCEL)
        {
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
