/*
 * Maps animation names to ids; ENTER and enterAnim share one resource, as do EXIT and exitAnim.
 */
package com.weltedor.blackjackld;

/** Animation ids. */
public final class AnimIds {
	public static final int ENTER = R.anim.enter;
	public static final int EXIT = R.anim.exit;
	public static final int enterAnim = R.anim.enter;
	public static final int exitAnim = R.anim.exit;
	public static final int pulseAnim = R.anim.fadeout;
}
