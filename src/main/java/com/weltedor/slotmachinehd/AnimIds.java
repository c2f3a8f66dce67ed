package com.weltedor.slotmachinehd;

/** Animation resource ids of the slot machine (hd). */
public final class AnimIds {
	public static final int activityEnter = R.anim.slot_enter;
	public static final int activityExit = R.anim.slot_exit;
	public static final int enterAnim = R.anim.slot_enter;
	public static final int exitAnim = R.anim.slot_exit;
	public static final int logoFade = R.anim.slot_fade_in;
}
