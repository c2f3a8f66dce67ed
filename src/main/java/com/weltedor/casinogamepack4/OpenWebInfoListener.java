/*
 * Menu click handler that plays the click sound and opens WebEActivity, sliding it in from the
 * right while the menu fades out.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.view.View;

final class OpenWebInfoListener implements View.OnClickListener
{
    final GameMenuView2 owner;

    OpenWebInfoListener(GameMenuView2 gameMenu) {
    	owner = gameMenu;
    }

	@Override
	public final void onClick(View paramView) {
		AudioManager2.playSound(AudioManager2.SOUND_CLICK);
		Intent localIntent = new Intent(owner.getContext(), WebEActivity.class);
		owner.activity.startActivity(localIntent);
		owner.activity.overridePendingTransition(R.anim.slidein_right2left, R.anim.fade_out);
	}
}
