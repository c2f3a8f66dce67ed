package com.weltedor.videopokerad;

/**
 * Animation ids: the activity change and the splash logo's zoom.
 */
public final class TransitionAnim {
	public static final int enterAnim = R.anim.vp_enter;
	public static final int exitAnim = R.anim.vp_exit;
	public static final int zoomIn = R.anim.vp_zoom_in;
}
