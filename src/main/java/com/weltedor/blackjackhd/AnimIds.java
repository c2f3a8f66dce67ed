/*
 * Maps animation names to ids; enterAnim and screenEnter share one resource, as do exitAnim and
 * screenExit.
 */
package com.weltedor.blackjackhd;

/** Animation ids. */
public final class AnimIds {
	public static final int blink = R.anim.flash;
	public static final int enterAnim = R.anim.enter;
	public static final int exitAnim = R.anim.exit;
	public static final int screenEnter = R.anim.enter;
	public static final int screenExit = R.anim.exit;
	public static final int logoEnter = R.anim.fadeout;
}
