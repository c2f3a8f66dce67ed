/*
 * Handles the delayed message that the GameMenuView game buttons post. It first requests a new ad
 * for the menu's AdView. It then starts the game activity chosen by the menu's gameChoice, with a
 * fade transition. Every intent it builds carries the extra "PACK" with value 1.
 */
package com.weltedor.casinogamepack4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdRequest;
import com.weltedor.blackjackad.ZBlackjack;
import com.weltedor.slotmachinead.ZSlotMachine;
import com.weltedor.videopokerad.ZVideoPoker;

final class GameLaunchHandler2 extends Handler {
	final GameMenuView owner;

	@Override 
	public final void handleMessage(Message msg) {
		
		
		// An ad is requested on every message, before any launch and whatever gameChoice holds; a
		// successful load later reaches showPopup through GameMenuAdListener.
		owner.adView.loadAd(new AdRequest.Builder().build());
		// Choice 1 opens ZBlackjack, 2 opens ZSlotMachine and 3 opens ZVideoPoker; any other value
		// starts no activity.
		if (owner.gameChoice == 1){
			Intent intent = new Intent(owner.activity, ZBlackjack.class);
			intent.putExtra("PACK", 1);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (owner.gameChoice == 2){
			Intent intent = new Intent(owner.activity, ZSlotMachine.class);
			intent.putExtra("PACK", 1);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		if (owner.gameChoice == 3){
			Intent intent = new Intent(owner.activity, ZVideoPoker.class);
			intent.putExtra("PACK", 1);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}// end -- handleMessage(Message msg)

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates it, which
	 * is the thread constructing the owning view.
	 */
	GameLaunchHandler2(GameMenuView inpuOwner) {
		super();
		owner = inpuOwner;
	}// end -- constructor

}// end -- class
