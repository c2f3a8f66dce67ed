/*
 * Handler that, on any message, requests a fresh ad on the menu's adView. It then starts the game
 * activity chosen by the menu's gameMode: 1 opens ZBlackjack, 2 opens ZSlotMachine, 3 opens
 * ZVideoPoker. Each launch passes the extra "PACK" = 1 and uses the fade transition. Any other
 * gameMode only loads the ad.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.weltedor.blackjackhd.ZBlackjack;
import com.weltedor.slotmachinehd.ZSlotMachine;
import com.weltedor.videopokerhd.ZVideoPoker;

final class GameLaunchHandler extends Handler {

	final MainMenuView activity;

	GameLaunchHandler(final MainMenuView activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// The ad request happens before the mode checks, so it runs even when no game matches.
		activity.adView.loadAd(new AdRequest.Builder().build());
		// These are separate ifs rather than else-ifs, but gameMode is a single value, so at most
		// one branch starts an activity.
		if (activity.gameMode == 1) {
			Intent gameIntent = new Intent(activity.activity, ZBlackjack.class);
			gameIntent.putExtra("PACK", 1);
			activity.activity.startActivity(gameIntent);
			// overridePendingTransition called right after startActivity applies the fade pair to
			// this launch.
			activity.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} if (activity.gameMode == 2) {
			Intent gameIntent = new Intent(activity.activity, ZSlotMachine.class);
			gameIntent.putExtra("PACK", 1);
			activity.activity.startActivity(gameIntent);
			activity.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} if (activity.gameMode == 3) {
			Intent gameIntent = new Intent(activity.activity, ZVideoPoker.class);
			gameIntent.putExtra("PACK", 1);
			activity.activity.startActivity(gameIntent);
			activity.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	} // handleMessage method closure

} // GameLaunchHandler class closure
