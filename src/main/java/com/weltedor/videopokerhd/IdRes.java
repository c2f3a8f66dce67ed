/*
 * Holds one public integer constant, layoutId, with a fixed value.
 */
package com.weltedor.videopokerhd;

public final class IdRes {

	public static final int layoutId = 2131165220;
}
