/*
 * Button that shows a resting image chosen by state, selected when on and normal when off, and the
 * pressed image while touched. Touches never change the state; only setState does. Every event
 * goes on to Button, so clicks work normally.
 */
package com.weltedor.uilarge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class SimpleStateButton extends Button{

	public static int stateOn = 1;
	public static int stateOff = 0;

	AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	/**
	 * Starts off, and setBackgrounds also resets it to off.
	 */
	public int state = SimpleStateButton.stateOff;

	public SimpleStateButton(Context context){
		super(context);
		this.setBackgroundColor(0);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * Used after setState and on cancel; the pressed image is never chosen here.
	 */
	private void refreshBackground(){
		if(this.state == SimpleStateButton.stateOn){
			this.setBackgroundResource(this.selectedBackground);
		}else{
			this.setBackgroundResource(this.normalBackground);
		}
	}

	public final void setBackgrounds(int normalBackground, int pressedBackground, int selectedBackground){
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.selectedBackground = selectedBackground;
		this.setState(false);
	}

	public final void setState(boolean state){
		if(state == true){
			this.state = SimpleStateButton.stateOn;
		}else{
			this.state = SimpleStateButton.stateOff;
		}
		this.refreshBackground();
	}

	/**
	 * When a touch event even has occurred, this method is called. Currently intercept touch screen events here
	 * @param event The motion event that occurred
	 * @return true if the event was handled, false otherwise.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event){

		int action = event.getAction();

		if(action == MotionEvent.ACTION_DOWN){
			this.setBackgroundResource(this.pressedBackground);
		}

		// Release returns the image to whichever resting image the current state selects.
		if(action == MotionEvent.ACTION_UP){
			if(this.state == SimpleStateButton.stateOn){
				this.setBackgroundResource(this.selectedBackground);
			}else{
				this.setBackgroundResource(this.normalBackground);
			}
		}

		if(action == MotionEvent.ACTION_MOVE){
			// The pressed image stays while the finger moves.
			this.setBackgroundResource(this.pressedBackground);
		}

		// Cancel restores the resting image so the pressed one does not remain.
		if(action == MotionEvent.ACTION_CANCEL){
			this.refreshBackground();
		}

		// The result comes from Button, so click listeners fire on release as usual.
		return super.onTouchEvent(event);
	}

}
