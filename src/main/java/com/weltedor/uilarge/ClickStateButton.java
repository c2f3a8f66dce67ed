/*
 * Button whose background follows touches and an on/off state. When it is on and autoClick is set,
 * the click fires at finger-down instead of on release; when it is off, down and up touches are
 * swallowed so no click happens. setBackgrounds supplies the images and resets the state to on.
 */
package com.weltedor.uilarge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class ClickStateButton extends Button{

	public static int stateOn = 1;
	public static int stateOff = 0;

	public AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	/**
	 * Compared against stateOn and stateOff; only stateOn lets touches press and click the button.
	 */
	public int state = ClickStateButton.stateOn;
	public boolean autoClick = true;

	public ClickStateButton(Context context){
		super(context);
		this.setBackgroundColor(0);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * When off, the selected image is shown if one was given (an id above zero), otherwise the
	 * normal image.
	 */
	private void refreshBackground(){
		if(this.state == ClickStateButton.stateOn){
			if(this.isPressed()){
				this.setBackgroundResource(this.pressedBackground);
			}else{
				this.setBackgroundResource(this.normalBackground);
			}
		}else{
			if(this.selectedBackground > 0){
				this.setBackgroundResource(this.selectedBackground);
			}else{
				this.setBackgroundResource(this.normalBackground);
			}
		}
	}

	public final void setBackgrounds(int normalBackground, int pressedBackground, int selectedBackground){
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.selectedBackground = selectedBackground;
		this.state = ClickStateButton.stateOn;
		this.refreshBackground();
	}

	/**
	 * When a touch event even has occurred, this method is called. Currently intercept touch screen events here
	 * @param event The motion event that occurred
	 * @return true if the event was handled, false otherwise.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event){
		boolean ret = true;

		int action = event.getAction();

		if(action == MotionEvent.ACTION_DOWN){
			if(this.state == ClickStateButton.stateOn){
				this.setBackgroundResource(this.pressedBackground);
				// Clicking here runs the click listener at touch-down.
				if(this.autoClick == true){
					this.performClick();
				}
			}else{
				return ret;
			}
		}

		if(action == MotionEvent.ACTION_UP){
			if(this.state == ClickStateButton.stateOn){
				this.setBackgroundResource(this.normalBackground);
				if(this.autoClick == true){
					// Passing Button a cancelled copy ends its press without a second click on
					// release; the copy is recycled afterwards.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					return ret;
				}
			}else{
				return ret;
			}
		}

		if(action == MotionEvent.ACTION_MOVE){
			this.refreshBackground();
		}

		if(action == MotionEvent.ACTION_CANCEL){
			if(this.state == ClickStateButton.stateOn){
				this.setBackgroundResource(this.normalBackground);
			}else{
				this.refreshBackground();
			}
		}

		// With autoClick false, the release reaches Button here and clicks in the usual way.
		ret = super.onTouchEvent(event);

		return ret;
	}
}
