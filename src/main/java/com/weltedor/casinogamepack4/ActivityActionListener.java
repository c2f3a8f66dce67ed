/*
 * Click listener that ends the owning game menu's activity by calling its exit method on every
 * tap.
 */
package com.weltedor.casinogamepack4;

import android.view.View;

final class ActivityActionListener implements View.OnClickListener
{
    final GameMenuView2 owner;

    ActivityActionListener(GameMenuView2 gameMenu) {
    	owner = gameMenu;
    }

	@Override
	public final void onClick(View paramView) {
		owner.activity.exit();
	}
}
