/*
 * Button whose background reflects touches and an on/off state, with clicks allowed only when it
 * is on. While it is off, down and up touches are consumed before Button sees them, so no click
 * can fire; moves and cancels still reach Button. Both background setters turn the state on and
 * redraw the image.
 */
package com.weltedor.uilarge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class StateButton extends Button{

	public static int stateOn = 1;
	public static int stateOff = 0;

	public AbsoluteLayout.LayoutParams layoutParams = null;
	public int normalBackground = 0;
	public int pressedBackground = 0;
	public int selectedBackground = 0;
	/**
	 * setState changes this and redraws the image; assigning the field directly does not redraw.
	 */
	public int state = StateButton.stateOn;

	public StateButton(Context context){
		super(context);
		this.setBackgroundColor(0);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * When on, the image tracks isPressed; when off, the selected image is shown if its id is
	 * above zero, otherwise the normal one.
	 */
	private void refreshBackground(){
		if(this.state == StateButton.stateOn){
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

	/**
	 * Leaves selectedBackground as it was, so an earlier value, or the default 0, decides what the
	 * off state shows.
	 */
	public final void setStateBackgrounds(int normalBackground, int pressedBackground){
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.setState(true);
	}

	public final void setAllBackgrounds(int normalBackground, int pressedBackground, int selectedBackground){
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
		this.selectedBackground = selectedBackground;
		this.setState(true);
	}

	public final void setState(boolean state){
		if(state == true){
			this.state = StateButton.stateOn;
		}else{
			this.state = StateButton.stateOff;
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
		boolean ret = true;

		int action = event.getAction();

		if(action == MotionEvent.ACTION_DOWN){
			if(this.state == StateButton.stateOn){
				this.setBackgroundResource(this.pressedBackground);
			}else{
				// Returning true without calling Button claims the gesture but triggers no press
				// or click.
				return ret;
			}
		}

		if(action == MotionEvent.ACTION_UP){
			if(this.state == StateButton.stateOn){
				this.setBackgroundResource(this.normalBackground);
			}else{
				return ret;
			}
		}

		if(action == MotionEvent.ACTION_MOVE){
			this.refreshBackground();
		}

		if(action == MotionEvent.ACTION_CANCEL){
			if(this.state == StateButton.stateOn){
				this.setBackgroundResource(this.normalBackground);
			}else{
				this.refreshBackground();
			}
		}

		// Button handles the event here and fires the click on release when the button is on.
		ret = super.onTouchEvent(event);

		return ret;
	}
}
