package com.weltedor.slotmachinebd;

/** Animation resources the package reads, one constant a line. */
public final class AnimIds {
	public static final int ACTIVITY_ENTER = R.anim.slot_enter;
	public static final int ACTIVITY_EXIT = R.anim.slot_exit;
	public static final int pageEnter = R.anim.slot_enter;
	public static final int pageExit = R.anim.slot_exit;
	public static final int ZOOM_IN = R.anim.slot_fade_in;
}
