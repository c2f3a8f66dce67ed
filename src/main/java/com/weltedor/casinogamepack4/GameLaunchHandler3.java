/*
 * Handler that, for each message it receives, asks the game menu's ad view to load a fresh ad and
 * then starts the game activity picked by the menu's gameChoice field. Values 1, 2 and 3 open
 * ZBlackjack, ZSlotMachine and ZVideoPoker. Each launch carries the integer extra PACK set to 1
 * and uses a fade transition. Any other value only reloads the ad.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.weltedor.blackjackbd.ZBlackjack;
import com.weltedor.slotmachinebd.ZSlotMachine;
import com.weltedor.videopokerbd.ZVideoPoker;

final class GameLaunchHandler3 extends Handler
{
    final GameMenuView2 owner;

    GameLaunchHandler3(GameMenuView2 gameMenu) {
    	owner = gameMenu;
    }


    @Override
    public final void handleMessage(Message msg) {
		owner.adView.loadAd(new AdRequest.Builder().build());
		if (owner.gameChoice == 1) {
			Intent blackjackIntent = new Intent(owner.activity, ZBlackjack.class);
			blackjackIntent.putExtra("PACK", 1);
			owner.activity.startActivity(blackjackIntent);
			// overridePendingTransition has to come right after startActivity to apply to that
			// launch.
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (owner.gameChoice == 2) {
			Intent slotMachineIntent = new Intent(owner.activity, ZSlotMachine.class);
			slotMachineIntent.putExtra("PACK", 1);
			owner.activity.startActivity(slotMachineIntent);
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (owner.gameChoice == 3) {
			Intent videoPokerIntent = new Intent(owner.activity, ZVideoPoker.class);
			videoPokerIntent.putExtra("PACK", 1);
			owner.activity.startActivity(videoPokerIntent);
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
    }
}
