package com.weltedor.blackjackld;

/** Drawable ids read by ZBlackjack. */
public final class DrawableIds {
	public static final int ICON = R.drawable.bj_icon;
}
