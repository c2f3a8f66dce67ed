/*
 * Button whose look comes from three drawable resources: normal, pressed and disabled. The setters
 * and setActive record the resource ids and an on or off state, then repaint through
 * refreshBackground. onTouchEvent swaps backgrounds as the finger goes down, moves and lifts.
 * While the button is off, down and up are consumed before reaching Button, so the touch produces
 * no click.
 */
package com.weltedor.ldwidgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SpriteButton extends Button
{
	public AbsoluteLayout.LayoutParams layoutParams;
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int normalResource;
	public int pressedResource;
	public int disabledResource;
	/**
	 * Holds STATE_ON or STATE_OFF, which chooses between the pressed or normal images and the
	 * disabled image.
	 */
	public int state;
	
	public SpriteButton(Context context) 
	{
		super(context);
		this.layoutParams = null;
		this.normalResource = 0;
		this.pressedResource = 0;
		this.disabledResource = 0;
		this.state = STATE_ON;
		this.setBackgroundColor(0x00000000); // transparent
		this.setClickable(true);
    	this.setFocusable(false);
    	this.setSoundEffectsEnabled(false);
	}
	
	private void refreshBackground()
	{
		if(this.state==STATE_ON)
		{
			if(this.isPressed() == true)
			{
				this.setBackgroundResource(pressedResource);
			}
			else
			{
				this.setBackgroundResource(normalResource);
			}
		}
		else
		{
			// A disabled id of 0 means none was given, so the normal image is reused.
			if(this.disabledResource>0)
			{
				this.setBackgroundResource(disabledResource);
			}
			else
			{
				this.setBackgroundResource(normalResource);
			}
		}
	}
	
	/**
	 * Leaves disabledResource as it is, so an off button keeps showing the normal image unless a
	 * disabled id was set earlier.
	 */
	public final void setNormalAndPressed(int _normalResource,int _pressedResource)
	{
		this.normalResource = _normalResource;
		this.pressedResource = _pressedResource;
		setActive(true);   
	}
	
	public final void setNormalPressedDisabled(int _normalResource,int _pressedResource,int _disabledResource)
	{
		this.normalResource = _normalResource;
		this.pressedResource = _pressedResource;
		this.disabledResource = _disabledResource;
		setActive(true);   
	}
	
	public final void setActive(boolean act)
    {
    	if(act==true)
    	{
    		this.state = STATE_ON;
    	}
    	else
    	{
    		this.state = STATE_OFF;
    	}
    	refreshBackground();
    }
	
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN)
		{
			if(this.state==STATE_ON)
			{
				this.setBackgroundResource(pressedResource);
			}
			else
			{
				return true;
			}
	    }
	    if (action == MotionEvent.ACTION_UP) 
	    {
	    	if(this.state==STATE_ON)
			{
				this.setBackgroundResource(normalResource);
			}
			else
			{
				return true;
			}      
		}
	    if (action == MotionEvent.ACTION_MOVE)
	    {
	    	// isPressed still reflects Button's state from before super processes this move.
	    	this.refreshBackground();
	    }
	    if (action == MotionEvent.ACTION_CANCEL) 
	    {
	    	if(this.state==STATE_ON)
			{
				this.setBackgroundResource(normalResource);
			}
			else
			{
				this.refreshBackground();
			}
	    }
	    return super.onTouchEvent(event);
	}
	
}
