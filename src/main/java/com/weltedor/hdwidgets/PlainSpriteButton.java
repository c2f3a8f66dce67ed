/*
 * Button that shows one of two images at rest, picked by setActive, plus a pressed image while
 * touched. Unlike the other sprite buttons it starts off, and every touch event is passed on to
 * Button, so clicks occur whether or not it is active.
 */
package com.weltedor.hdwidgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class PlainSpriteButton extends Button
{
	AbsoluteLayout.LayoutParams layoutParams;
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int normalResource;
	public int pressedResource;
	public int disabledResource;
	public int state;
	
	public PlainSpriteButton(Context context) 
	{
		super(context);
		this.layoutParams = null;
		this.normalResource = 0;
		this.pressedResource = 0;
		this.disabledResource = 0;
		this.state = STATE_OFF;
		this.setBackgroundColor(0x00000000); // transparent
		this.setClickable(true);
    	this.setFocusable(false);
    	this.setSoundEffectsEnabled(false);
	}
	
	/**
	 * Here STATE_ON shows the disabledResource image and STATE_OFF shows the normal one.
	 */
	private void refreshBackground()
	{
		if(this.state == STATE_ON)
		{
			this.setBackgroundResource(disabledResource);
		}
		else
		{
			this.setBackgroundResource(normalResource);
		}
	}
	
	public final void setNormalPressedDisabled(int _normalResource,int _pressedResource,int _disabledResource)
	{
		this.normalResource = _normalResource;
		this.pressedResource = _pressedResource;
		this.disabledResource = _disabledResource;
		// Setting the images also resets the button to inactive.
		this.setActive(false);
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
			// Down and move both show the pressed image regardless of state.
			this.setBackgroundResource(pressedResource);
	    }
	    if (action == MotionEvent.ACTION_UP) 
	    {
	    	// On release the resting image follows state, matching refreshBackground.
	    	if(this.state==STATE_ON)
			{
				this.setBackgroundResource(disabledResource);
			}
	    	else
	    	{
	    		this.setBackgroundResource(this.normalResource);
	    	}      
		}
	    if (action == MotionEvent.ACTION_MOVE)
	    {
	    	this.setBackgroundResource(pressedResource);
	    }
	    if (action == MotionEvent.ACTION_CANCEL) 
	    {
	    	this.refreshBackground();
	    }
	    return super.onTouchEvent(event);
	}
	
}
