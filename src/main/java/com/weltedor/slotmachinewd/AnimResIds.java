package com.weltedor.slotmachinewd;

/**
 * Animations of the splash logo and the splash-to-game transition.
 */
public final class AnimResIds {

	public static final int ACTIVITY_ENTER = R.anim.slot_enter;
	public static final int ACTIVITY_EXIT = R.anim.slot_exit;
	public static final int ZOOM_IN = R.anim.slot_fade_in;

}
