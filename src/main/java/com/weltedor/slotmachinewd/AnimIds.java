package com.weltedor.slotmachinewd;

/**
 * Animations of the web page transition.
 */
public final class AnimIds {

	public static final int enterAnim = R.anim.slot_enter;
	public static final int exitAnim = R.anim.slot_exit;

}
