/*
 * Main-thread handler that starts the menu's chosen game, whatever the message holds. It first
 * asks the menu's ad view for a new ad. Then selectedGame 1, 2 or 3 starts the ZBlackjack,
 * ZSlotMachine or ZVideoPoker activity, each with a PACK extra of 1 and a fade transition. Any
 * other value starts nothing but still requests the ad.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.weltedor.blackjackwd.ZBlackjack;
import com.weltedor.slotmachinewd.ZSlotMachine;
import com.weltedor.videopokerwd.ZVideoPoker;

final class GameLaunchHandler5 extends Handler {
	final MainMenuView5 mainView;

	GameLaunchHandler5(MainMenuView5 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void handleMessage(Message msg) {

		AdRequest adRequest = new AdRequest.Builder().build();
		// An ad is requested before each launch; when it loads, MenuAdListener5 shows the popup.
		mainView.adView.loadAd(adRequest);

		// The checks are separate ifs, but selectedGame can match only one, so at most one game
		// starts per message.
		if (mainView.selectedGame == 1) {
			Intent intent = new Intent(mainView.activity, ZBlackjack.class);
			intent.putExtra("PACK", 1);
			mainView.activity.startActivity(intent);
			mainView.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (mainView.selectedGame == 2) {
			Intent intent = new Intent(mainView.activity, ZSlotMachine.class);
			intent.putExtra("PACK", 1);
			mainView.activity.startActivity(intent);
			mainView.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (mainView.selectedGame == 3) {
			Intent intent = new Intent(mainView.activity, ZVideoPoker.class);
			intent.putExtra("PACK", 1);
			mainView.activity.startActivity(intent);
			mainView.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}
}
