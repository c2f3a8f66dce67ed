/*
 * Sprite button that fires its click as soon as the finger goes down instead of on release.
 * Backgrounds come from the normal, pressed and disabled resource ids given to
 * setNormalPressedDisabled, which also turns the button on. While the button is off, down and up
 * touches are swallowed before Button sees them.
 */
package com.weltedor.ldwidgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ClickableSpriteButton extends Button
{
	public AbsoluteLayout.LayoutParams layoutParams;
	public static int STATE_ON = 1;
	public static int STATE_OFF = 0;
	public int normalResource;
	public int pressedResource;
	public int disabledResource;
	public int state;
	/**
	 * When false, down does not click and up is handed to Button unchanged, so Button handles the
	 * release as usual.
	 */
	public boolean clickEnabled;
	
	public ClickableSpriteButton(Context context) 
	{
		super(context);
		this.layoutParams = null;
		this.normalResource = 0;
		this.pressedResource = 0;
		this.disabledResource = 0;
		this.state = STATE_ON;
		this.clickEnabled = true;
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
			// An id of 0 means no disabled image was given, so the normal one is shown.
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
	
	public final void setNormalPressedDisabled(int _normalResource,int _pressedResource,int _disabledResource)
	{
		this.normalResource = _normalResource;
		this.pressedResource = _pressedResource;
		this.disabledResource = _disabledResource;
		this.state = STATE_ON;
		this.refreshBackground();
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
				if(this.clickEnabled==true)
				{
					// performClick runs the click listener on press, before Button's own handling
					// of this down event.
					this.performClick();
				}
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
				if(this.clickEnabled==true)
				{
					// Button is shown a copy turned into ACTION_CANCEL, which clears its pressed
					// state without a release click, so the press does not click a second time.
					// The copy is recycled because obtain took it from the pool.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
			}
			else
			{
				return true;
			}      
		}
	    if (action == MotionEvent.ACTION_MOVE)
	    {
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
