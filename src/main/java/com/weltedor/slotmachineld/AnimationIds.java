package com.weltedor.slotmachineld;

/** Animation resource ids of the slot machine (ld). */
public final class AnimationIds {
	public static final int enterAnimation = R.anim.slot_enter;
	public static final int exitAnimation = R.anim.slot_exit;
	public static final int screenEnter = R.anim.slot_enter;
	public static final int screenExit = R.anim.slot_exit;
	public static final int splashLogoIn = R.anim.slot_fade_in;
}
