/*
 * Drives the HD video poker activity under Robolectric through splash hand-off, betting, deal and
 * draw, the pay table, double-up, auto play, options, exit, saved state, the ad popup, unlock and
 * the web page activities. Most tests start with open, which builds the activity and caches its
 * home view and poker renderer in fields. Tests that need exact timing then call manualFrames to
 * halt the game thread, and they step the reels themselves with finishDeal. The play helper chains
 * a deal, a forced hand and a draw so that pay-table cases can run back to back. The stop hook
 * joins the game thread after each test.
 */
package com.weltedor.videopokerhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import com.weltedor.Host;
import com.weltedor.hdwidgets.Config;
import com.weltedor.hdwidgets.PlainSpriteButton;
import java.io.File;
import java.io.FileWriter;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics and the Host.BitmapSurface shadow let the surface draw, and the 720x1200 dp
 * portrait qualifier fixes the screen size for every test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = Host.BitmapSurface.class, qualifiers = "w720dp-h1200dp-port-mdpi")
public class VideoPokerHdTest {

	/**
	 * Kept so a test can drive the lifecycle itself, as moneyAndSettingsKeptAcrossRuns does with
	 * pause, stop and destroy before reopening.
	 */
	ActivityController<ZVideoPoker> controller;
	ZVideoPoker zv;
	/**
	 * Each open call replaces home and poker, so after a reopen they point at the new activity's
	 * objects.
	 */
	HomeView home;
	PokerGameView poker;

	/**
	 * Also called mid-test before a reopen. Raising stopping lets the loop end, and the join waits
	 * for it, so the frame thread of one activity cannot run into the next.
	 */
	@After
	public void stop() throws Exception {
		// zv is still null when a test fails before open, and then there is nothing to stop.
		if (zv != null) {
			zv.stopping = true;
			// gameThread is null after manualFrames or while the game waits behind the lock
			// screen, and then the join is skipped.
			if (zv.gameThread != null) zv.gameThread.join();
		}
	}

	/** Starts ZVideoPoker (PACK=1 unless standalone) and shows its surface. */
	void open(boolean pack) throws Exception {
		Intent intent = new Intent();
		// Without the extra the activity runs standalone, where confirming exit ends the process.
		if (pack) intent.putExtra("PACK", 1);
		// setup runs create, start and resume, so the game thread is expected to be running when
		// this returns.
		controller = Robolectric.buildActivity(ZVideoPoker.class, intent).setup();
		zv = controller.get();
		home = zv.game;
		poker = home.renderer;
		Host.show(zv, 100);
	}

	/** Takes the frame clock from GameLoop: the loop thread stops, the test advances the reels. */
	void manualFrames() throws Exception {
		zv.stopping = true;
		// The join must follow the flag, or the loop could still be stepping reels while the test
		// does. Clearing the field keeps the after-test hook from joining again.
		zv.gameThread.join();
		zv.gameThread = null;
	}

	/** What GameLoop does each frame, until the cards stopped and the round is evaluated. */
	void finishDeal() {
		// The loop is capped at 300 frames of 25 ms, about 7.5 s, so a reel that never stops ends
		// in the assertion below instead of hanging the test.
		for (int frame = 0; frame < 300 && (poker.dealing || poker.roundActive); frame++) {
			// Only reels that are still spinning are stepped; stopped reels keep their card.
			for (ReelView reel : poker.cards) if (reel.spinning) reel.advanceSpin();
			Host.idle(25);
		}
		// The extra idle gives the round time to be evaluated after the last reel stops, before
		// roundActive is checked.
		Host.idle(50);
		assertFalse("round ended", poker.roundActive);
	}

	/** The widget the board lays out at design place (x, y). */
	static View at(AbsoluteLayout root, double scale, int x, int y) {
		// This scans only direct children of root and compares each position with the design point
		// times scale, truncated to int. With a scale of 1.5, design point (22, 686) is found at
		// (33, 1029).
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			// Children placed with other layout params carry no x and y, so they are skipped.
			if (child.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
				if (p.x == (int) (x * scale) && p.y == (int) (y * scale)) return child;
			}
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	SharedPreferences prefs() {
		// This is the same preference file the game writes, so tests can read saved bets, toggles
		// and money, and seed BANK_MONEY before a start.
		return zv.getSharedPreferences(Config.optionPackageName, Context.MODE_PRIVATE);
	}

	int[] hand() {
		int[] h = new int[5];
		// cardMid is the value each reel shows; tests compare these arrays before and after a
		// draw.
		for (int i = 0; i < 5; i++) h[i] = poker.cards[i].cardMid;
		return h;
	}

	@Test
	public void splashOpensTheTable() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		Intent next = null;
		// The splash is shown in 250 ms steps, up to 40 times or about 10 s, until it starts its
		// next activity.
		for (int i = 0; i < 40 && next == null; i++) {
			Host.show(splash, 250);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("splash starts the game", next);
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The game is built from the intent the splash sent, and packMode must be false for that
		// launch.
		zv = (ZVideoPoker) Host.build(next);
		assertFalse(zv.packMode);
		assertTrue(zv.findViewById(android.R.id.content) != null && zv.game.getParent() != null);
		assertEquals(5, zv.game.renderer.cards.length);
	}

	@Test
	public void packStartExitsWithoutSystemExit() throws Exception {
		// trapExit is set first, so a call to System.exit would surface in the test. The pack path
		// must only finish the activity.
		Host.trapExit();
		open(true);
		assertTrue(zv.packMode);
		zv.exitGame();
		assertTrue(zv.isFinishing());
	}

	@Test
	public void betButtonsChooseSaveAndLockWhileDealing() throws Exception {
		open(true);
		// Manual frames keep the deal from ending on its own, so the bet lock can be tried
		// mid-deal.
		manualFrames();
		home.betFiveButton.performClick();
		Host.idle(10);
		assertEquals(5, poker.bet);
		assertEquals(PlainSpriteButton.STATE_ON, home.betFiveButton.state);
		assertEquals(PlainSpriteButton.STATE_OFF, home.betOneButton.state);
		// The bet is saved at once under BET_MONEY, and the restart test reads it back.
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
		home.dealButton.performClick();
		// A bet press during the deal must change neither the bet nor which bet button is lit.
		home.betTwentyFiveButton.performClick();
		assertEquals("locked while dealing", 5, poker.bet);
		assertEquals(PlainSpriteButton.STATE_ON, home.betFiveButton.state);
		finishDeal();
	}

	@Test
	public void dealThenDrawReplacesTheCardsNotHeld() throws Exception {
		open(true);
		// This test keeps the real game thread, so it waits on the wall clock, up to 8 s per phase
		// and polling every 20 ms.
		int credits = poker.credits;
		home.betTenButton.performClick();
		home.dealButton.performClick();
		assertEquals("bet taken", credits - 10, poker.credits);
		assertTrue(poker.roundActive);
		long end = System.currentTimeMillis() + 8000;
		while (poker.roundActive && System.currentTimeMillis() < end) { Thread.sleep(20); Host.idle(20); }
		assertFalse("GameLoop stopped the cards", poker.roundActive);
		// drawPhase 1 means the first five cards are down and holds are open; after the draw it
		// returns to 0.
		assertEquals(1, poker.drawPhase);
		assertTrue(poker.canHold);
		int[] first = hand();
		poker.toggleHold(2);
		home.dealButton.performClick();
		end = System.currentTimeMillis() + 8000;
		while (poker.roundActive && System.currentTimeMillis() < end) { Thread.sleep(20); Host.idle(20); }
		assertFalse(poker.roundActive);
		assertEquals(0, poker.drawPhase);
		// The draw costs nothing, so credits stay 10 below the start.
		assertEquals("no second bet", credits - 10, poker.credits);
		int[] second = hand();
		assertEquals("held card kept", first[2], second[2]);
		// Five distinct values show that the draw neither repeated the held card nor dealt a
		// duplicate.
		assertEquals(5, java.util.Arrays.stream(second).distinct().count());
		assertFalse(poker.cards[2].holding);
	}

	@Test
	public void holdByButtonAndByTappingTheCard() throws Exception {
		open(true);
		manualFrames();
		home.payButton2.performClick();
		assertFalse("no hold before the deal", poker.cards[1].holding);
		home.dealButton.performClick();
		finishDeal();
		// When the deal ends the hold buttons switch on; payButton2 holds the card at index 1.
		assertEquals("hold buttons on", com.weltedor.hdwidgets.SpriteButton.STATE_ON, home.payButton2.state);
		home.payButton2.performClick();
		assertTrue(poker.cards[1].holding);
		double s = Config.scale;
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at design point (300, 90), scaled by Config.scale, must hold the
		// card at index 3.
		poker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) (300 * s), (float) (90 * s), 0));
		assertTrue("tap on the fourth card", poker.cards[3].holding);
		// A second press on the same button releases the hold.
		home.payButton2.performClick();
		assertFalse(poker.cards[1].holding);
		int[] before = hand();
		home.dealButton.performClick();
		finishDeal();
		// Only index 3 is still held, so only that card is compared after the draw.
		assertEquals(before[3], hand()[3]);
	}

	/** Deals, then draws with the five cards set to the given hand and all held. */
	void play(int bet, int... cards) {
		// The bet is set on the renderer directly, not through a bet button.
		poker.setBet(bet);
		home.dealButton.performClick();
		finishDeal();
		// The forced values replace the dealt cards, and each index is toggled once from unheld,
		// so all five are held and the draw keeps this exact hand.
		for (int i = 0; i < 5; i++) {
			poker.cards[i].cardMid = cards[i];
			poker.toggleHold(i);
		}
		home.dealButton.performClick();
		// Only 50 ms pass after the draw, and callers read handRank and the pending win at once.
		Host.idle(50);
	}

	@Test
	public void payoutIsPendingAndCollectedOnTheNextDeal() throws Exception {
		open(true);
		manualFrames();
		int credits = poker.credits;
		play(10, 9, 10, 11, 12, 0); // 10 J Q K A of spades
		// In the renderer's numbering the royal flush is rank 9.
		assertEquals(9, poker.handRank);
		// At a bet of 10 the royal pays 10000 into pendingWinnings, not into credits.
		assertEquals(10000, poker.pendingWinnings);
		assertEquals(credits - 10, poker.credits);
		Host.idle(20);
		// counterWin shows the credits and counterBank shows the pending win; the 20 ms idle lets
		// both catch up.
		assertEquals("credit counter", credits - 10, home.counterWin.value);
		assertEquals("win counter", 10000, home.counterBank.value);
		home.dealButton.performClick();
		// The next deal adds the pending 10000 and takes a new bet of 10: start - 10 + 10000 - 10.
		assertEquals(credits - 10 + 10000 - 10, poker.credits);
		assertEquals(0, poker.pendingWinnings);
	}

	@Test
	public void payTableFromJacksOrBetterToStraightFlush() throws Exception {
		open(true);
		manualFrames();
		// Values 13 apart share a rank, as the four sevens 6, 19, 32 and 45 show.
		int[][] hands = {
				{ 17, 18, 19, 20, 21 },   // 5-9 of hearts: straight flush
				{ 6, 19, 32, 45, 0 },     // four sevens
				{ 2, 15, 28, 12, 25 },    // full house
				{ 26, 28, 30, 32, 34 },   // flush
				{ 4, 18, 32, 46, 8 },     // straight 5-9
				{ 0, 14, 28, 42, 4 },     // straight ace-5
				{ 2, 15, 28, 5, 20 },     // three threes
				{ 3, 16, 7, 20, 11 },     // two pair
				{ 10, 23, 1, 16, 34 },    // pair of jacks
				{ 0, 13, 1, 16, 34 },     // pair of aces
				{ 9, 22, 1, 16, 34 },     // pair of tens: nothing
				{ 1, 14, 3, 19, 34 },     // pair of twos: nothing
		};
		// Both straights pay 4, and pairs below jacks pay 0.
		int[] pays = { 50, 20, 7, 5, 4, 4, 3, 2, 1, 1, 0, 0 };
		for (int i = 0; i < hands.length; i++) {
			play(1, hands[i]);
			assertEquals("hand " + i, pays[i], poker.pendingWinnings);
			// Collecting after each case clears pendingWinnings, so each hand is measured from
			// zero.
			poker.collectWinnings();
		}
	}

	@Test
	public void doubleUpDoublesOnAWinAndClearsOnALoss() throws Exception {
		open(true);
		manualFrames();
		// nextInt always returns 1, so every double-up card is the same low card and each guess
		// has a fixed result.
		home.random = new Random() {
			@Override public int nextInt(int bound) { return 1; } // a low card
		};
		// A seeded pending win of 10 starts double-up without playing a hand.
		poker.pendingWinnings = 10;
		home.doubleButton.performClick();
		Host.idle(100);
		assertTrue(home.resultPopup.isShowing());
		home.resultFirstButton.performClick(); // LOW
		Host.idle(1500);
		// The LOW guess on the low card wins, so 10 doubles to 20 and both WIN and BEST read 1.
		assertEquals(20, poker.pendingWinnings);
		assertEquals(20, home.counterBank.value);
		assertEquals("WIN = 1", home.resultTextTop.getText().toString());
		assertEquals("BEST = 1", home.resultTextBottom.getText().toString());
		home.resultSecondButton.performClick(); // HIGH
		Host.idle(1500);
		// HIGH on the same card loses: the pending win drops to 0 and WIN resets, while BEST keeps
		// 1.
		assertEquals(0, poker.pendingWinnings);
		assertEquals("WIN = 0", home.resultTextTop.getText().toString());
		assertEquals("BEST = 1", home.resultTextBottom.getText().toString());
		int credits = poker.credits;
		Host.idle(1000);
		// With nothing pending, another second later the popup stakes 5 credits by itself.
		assertEquals("nothing pending: 5 credits staked", 5, poker.pendingWinnings);
		assertEquals(credits - 5, poker.credits);
		home.resultActionButton.performClick();
		assertFalse(home.resultPopup.isShowing());
	}

	@Test
	public void autoPlayCountsDownAndDeals() throws Exception {
		open(true);
		manualFrames();
		int credits = poker.credits;
		// holdButton toggles auto play, which shows in adsEnabled. Switching it on deals at once
		// at the current bet of 1.
		home.holdButton.performClick();
		assertTrue(home.adsEnabled);
		assertEquals(PlainSpriteButton.STATE_ON, home.holdButton.state);
		assertTrue("deals at once", poker.roundActive);
		assertEquals(credits - 1, poker.credits);
		finishDeal();
		assertEquals(View.VISIBLE, home.highlight.getVisibility());
		// After the deal a 3-second countdown runs in maxHolds with the highlight shown, one step
		// per second.
		assertEquals(3, home.maxHolds);
		Host.idle(1000);
		assertEquals(2, home.maxHolds);
		Host.idle(2000);
		// Two more seconds end the countdown, which hides the highlight and starts the draw by
		// itself.
		assertEquals(View.INVISIBLE, home.highlight.getVisibility());
		assertTrue("draws after 3-2-1", poker.roundActive);
		finishDeal();
		assertEquals(0, poker.drawPhase);
		home.holdButton.performClick();
		assertFalse(home.adsEnabled);
		// With auto play off, 4 s of idle must not start another round.
		Host.idle(4000);
		assertFalse(poker.roundActive);
	}

	@Test
	public void optionsToggleSoundVibrationTableAndOpenTheWebPage() throws Exception {
		open(true);
		// MENU is found by its design position, since no field is read for it here.
		at(home.absoluteRoot, home.scale, 22, 686).performClick(); // MENU
		assertTrue(home.optionsPopup.isShowing());
		home.soundToggleButton.performClick();
		home.vibrationToggleButton.performClick();
		// Both preferences default to true here, so false proves each toggle saved its new value.
		assertFalse(prefs().getBoolean("SOUND", true));
		assertFalse(prefs().getBoolean("VIBRATION", true));
		assertEquals(PlainSpriteButton.STATE_OFF, home.soundToggleButton.state);
		// The options children are used by index: 3 is TABLE, 4 is MORE APPS and 5 is EXIT.
		home.optionsLayout.getChildAt(3).performClick(); // TABLE
		assertTrue(home.menuPopup.isShowing());
		home.menuLayout.getChildAt(3).performClick(); // table 3
		assertFalse(home.menuPopup.isShowing());
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		home.optionsLayout.getChildAt(4).performClick(); // MORE APPS
		assertEquals(WebG_EActivity.class.getName(), shadowOf(zv).getNextStartedActivity().getComponent().getClassName());
		// The ko qualifier switches the locale to Korean, and MORE APPS then opens WebG_KActivity
		// instead of WebG_EActivity.
		RuntimeEnvironment.setQualifiers("+ko");
		home.optionsLayout.getChildAt(4).performClick();
		assertEquals(WebG_KActivity.class.getName(), shadowOf(zv).getNextStartedActivity().getComponent().getClassName());
		home.optionsLayout.getChildAt(5).performClick(); // EXIT
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The negative button confirms. In pack mode this finishes the activity, and no exit trap
		// is set.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertTrue(zv.isFinishing());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndExits() throws Exception {
		// This is a standalone start, so confirming exit is expected to end the process; trapExit
		// turns that into Host.ExitException.
		Host.trapExit();
		open(false);
		zv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Casino Game Pack", shadowOf(dialog).getTitle().toString());
		// The positive button is labelled Cancel, and the game keeps running.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(10);
		assertFalse(zv.isFinishing());
		// Credits change just before exit, to show that exiting writes the current value to
		// BANK_MONEY.
		poker.credits = 4321;
		zv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Ok
			Host.idle(10);
			// Reaching this line means the process never exited, which fails the test.
			fail("standalone exit ends the process");
		} catch (Host.ExitException e) {
			assertEquals(0, e.status);
		}
		assertTrue(zv.isFinishing());
		assertEquals(4321, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		open(true);
		home.betTwentyFiveButton.performClick();
		home.soundToggleButton.performClick();
		home.setTileMode(2);
		poker.credits = 5000;
		poker.pendingWinnings = 40;
		// Bet, sound, table and money were changed above; the activity is then torn down and
		// rebuilt over the same preferences.
		controller.pause().stop().destroy();
		open(true);
		// The pending 40 is folded into the credits across the restart: 5000 + 40 = 5040.
		assertEquals(5040, poker.credits);
		assertEquals(25, poker.bet);
		assertFalse(home.soundOn);
		assertEquals(2, home.tileMode);
		assertEquals(PlainSpriteButton.STATE_ON, home.betTwentyFiveButton.state);
		// The old game thread is joined before each reopen, so two loops never run at once.
		stop();
		// option.txt wins over the preference; without it the preference counts
		String path = zv.getFilesDir().getAbsolutePath() + "option.txt";
		// With 777 in option.txt and 500 in the preference, the file's value must win.
		try (FileWriter w = new FileWriter(path)) { w.write("777"); }
		prefs().edit().putInt("BANK_MONEY", 500).commit();
		open(true);
		assertEquals(777, poker.credits);
		stop();
		new File(path).delete();
		// Once the file is deleted, the preference value of 600 is used.
		prefs().edit().putInt("BANK_MONEY", 600).commit();
		open(true);
		assertEquals(600, poker.credits);
	}

	@Test
	public void adBannerPopsUpWhenTheAdLoads() throws Exception {
		open(true);
		Host.idle(100);
		assertTrue(home.adReady);
		assertTrue(home.adPopup.isShowing());
		// Once the ad has loaded and its popup shows, the header is hidden.
		assertEquals(View.INVISIBLE, home.header.getVisibility());
	}

	@Test
	public void resumesAfterTheScreenIsUnlocked() throws Exception {
		open(true);
		controller.pause();
		assertTrue(zv.paused);
		KeyguardManager keyguard = (KeyguardManager) zv.getSystemService(Context.KEYGUARD_SERVICE);
		// With the keyguard in restricted input mode, resume must keep the game paused and start
		// no thread.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertTrue("waits for the unlock", zv.paused);
		assertEquals(null, zv.gameThread);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// ACTION_USER_PRESENT marks the unlock. After it the game unpauses and starts a live
		// thread, which the stop hook joins.
		zv.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(50);
		assertFalse(zv.paused);
		assertNotNull(zv.gameThread);
		assertTrue(zv.gameThread.isAlive());
	}

	@Test
	public void webActivitiesLoadTheirPageAndBackFinishes() throws Exception {
		Class<?>[] types = { WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		for (Class<?> type : types) {
			// Every web activity is built the same way, with its WebView as the first child of the
			// content view.
			Activity web = Host.build(type.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			String url = shadowOf(view).getLastLoadedUrl();
			assertTrue(type.getSimpleName() + " " + url, url.startsWith("http://www."));
			// Back is sent to the WebView itself and must finish its activity.
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(web.isFinishing());
		}
	}
}
