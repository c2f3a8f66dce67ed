/*
 * Button that shows selectedBackground while ON and normalBackground while OFF, with
 * pressedBackground during touches. Touches never change state; only setActive does, and setting
 * the backgrounds resets it to OFF.
 */
package com.weltedor.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class StateButton extends Button
{
    AbsoluteLayout.LayoutParams layoutParams      = null;
    
    public int normalBackground = 0;
    public int pressedBackground = 0;
    public int selectedBackground = 0;
    public static int ON_STATE = 1;
    public static int OFF_STATE =0;
    /**
     * Starts OFF, unlike ClickButton and SwitchButton.
     */
    public int state = OFF_STATE;
    
    public StateButton(Context context)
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
            // A selected id of 0 is passed as is, and a resource id of 0 removes the background.
            this.setBackgroundResource(selectedBackground);
        }
        else
        {
            this.setBackgroundResource(normalBackground);
        }
    }
    
    
    public final void setBackgroundsWithSelected(int normal,int pressed,int selected)
    {
        this.normalBackground = normal;
        this.pressedBackground = pressed;
        this.selectedBackground = selected;
        this.setActive(false);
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
        
        
        // Every action is handled in both states and forwarded to the base Button, so clicks fire
        // on release as usual.
        if(action == MotionEvent.ACTION_DOWN)
        {
            this.setBackgroundResource(this.pressedBackground);
        }
        
        
        // On release the look returns to match state, which the touch itself has not changed.
        if(action == MotionEvent.ACTION_UP)
        {
            if(state==ON_STATE)
            {
                this.setBackgroundResource(this.selectedBackground);
            }
            else
            {
                this.setBackgroundResource(this.normalBackground);
            }
        }
        
        
        // FOR MOVEMENT ACTION
        if(action == MotionEvent.ACTION_MOVE)
        {
            // Moves keep the pressed look even if the finger has left the button; a cancel
            // restores the state's look.
            this.setBackgroundResource(this.pressedBackground);
        }
        
        // FOR CANCEL ACTION
        if(action == MotionEvent.ACTION_CANCEL)
        {
            updateBackground();
        }
        return (super.onTouchEvent(event));
    }
}
