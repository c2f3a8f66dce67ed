package com.weltedor.slotmachinead;

/** Animation resources the package reads, one constant a line. */
public final class AnimIds {
	public static final int enterAnim = R.anim.slot_enter;
	public static final int exitAnim = R.anim.slot_exit;
	public static final int splashFadeIn = R.anim.slot_fade_in;
}
