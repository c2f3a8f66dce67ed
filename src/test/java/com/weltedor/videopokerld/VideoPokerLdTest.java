/*
 * Puts the LD video poker activity through the same Robolectric scenarios on a larger screen:
 * splash hand-off, bets, deal and draw, pays, double-up, auto play, options, exit, persistence,
 * ads, unlock and the web pages. open builds the activity, with or without the PACK extra, and
 * caches its view and the gameView that holds the five reel slots. Timing-sensitive tests stop the
 * game thread with manualFrames and then step the reels in finishDeal. The play helper forces a
 * held hand so the pay table can be read case by case. The stop hook joins any running game
 * thread.
 */
package com.weltedor.videopokerld;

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
import com.weltedor.ldwidgets.Config;
import com.weltedor.ldwidgets.PlainSpriteButton;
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
 * The 1056x1760 dp portrait qualifier, native graphics and the Host.BitmapSurface shadow set the
 * screen every test draws on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = Host.BitmapSurface.class, qualifiers = "w1056dp-h1760dp-port-mdpi")
public class VideoPokerLdTest {

	/**
	 * The controller is kept so moneyAndSettingsKeptAcrossRuns can pause, stop and destroy the
	 * activity before reopening it.
	 */
	ActivityController<ZVideoPoker> controller;
	ZVideoPoker zv;
	/**
	 * home and poker are refreshed on every open and so always belong to the latest activity.
	 */
	VideoPokerView home;
	VideoPokerView2 poker;

	/**
	 * Runs after each test and is also called mid-test. finishing tells the loop to end, and the
	 * join keeps its thread from outliving the activity.
	 */
	@After
	public void stop() throws Exception {
		// zv stays null if a test fails before open.
		if (zv != null) {
			zv.finishing = true;
			// The join is skipped when manualFrames has cleared gameThread or the game is waiting
			// for the unlock.
			if (zv.gameThread != null) zv.gameThread.join();
		}
	}

	/** Starts ZVideoPoker (PACK=1 unless standalone) and shows its surface. */
	void open(boolean pack) throws Exception {
		Intent intent = new Intent();
		// Leaving out PACK makes a standalone start, where an exit confirmation ends the process.
		if (pack) intent.putExtra("PACK", 1);
		// setup carries the activity through create, start and resume, so its game thread should
		// be live.
		controller = Robolectric.buildActivity(ZVideoPoker.class, intent).setup();
		zv = controller.get();
		home = zv.view;
		poker = home.gameView;
		Host.show(zv, 100);
	}

	/** Takes the frame clock from GameLoop: the loop thread stops, the test advances the reels. */
	void manualFrames() throws Exception {
		zv.finishing = true;
		// The thread is joined after setting the flag, so no loop step can race the test. Nulling
		// the field means the after-test hook finds nothing to join.
		zv.gameThread.join();
		zv.gameThread = null;
	}

	/** What GameLoop does each frame, until the cards stopped and the round is evaluated. */
	void finishDeal() {
		// At most 300 frames of 25 ms, about 7.5 s, so a reel that never stops fails the assertion
		// instead of looping forever.
		for (int frame = 0; frame < 300 && (poker.dealing || poker.locked); frame++) {
			// Only reels still scrolling are stepped; the others already show their card.
			for (ReelView reel : poker.slots) if (reel.scrolling) reel.stepSpin();
			Host.idle(25);
		}
		// The extra 50 ms lets the round close after the last reel stops, before locked is
		// checked.
		Host.idle(50);
		assertFalse("round ended", poker.locked);
	}

	/** The widget the board lays out at design place (x, y). */
	static View at(AbsoluteLayout root, double scale, int x, int y) {
		// Only direct children are searched; each position is compared with the design point times
		// scale, truncated to int. With a scale of 2.0, point (22, 686) is expected at (44, 1372).
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			// Children without absolute layout params have no x and y to compare, so they are
			// skipped.
			if (child.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
				if (p.x == (int) (x * scale) && p.y == (int) (y * scale)) return child;
			}
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	SharedPreferences prefs() {
		// This is the game's own preference file, so saved values can be read and BANK_MONEY
		// seeded between runs.
		return zv.getSharedPreferences(Config.optionPackageName, Context.MODE_PRIVATE);
	}

	int[] hand() {
		int[] h = new int[5];
		// cardMiddle is the value shown on each slot; hands are compared as these arrays.
		for (int i = 0; i < 5; i++) h[i] = poker.slots[i].cardMiddle;
		return h;
	}

	@Test
	public void splashOpensTheTable() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		Intent next = null;
		// The splash is shown in 250 ms steps, up to 40 times or about 10 s, until it starts the
		// next activity.
		for (int i = 0; i < 40 && next == null; i++) {
			Host.show(splash, 250);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("splash starts the game", next);
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The game is built from the splash's intent, and launchedFromPack must then be false.
		zv = (ZVideoPoker) Host.build(next);
		assertFalse(zv.launchedFromPack);
		assertTrue(zv.findViewById(android.R.id.content) != null && zv.view.getParent() != null);
		assertEquals(5, zv.view.gameView.slots.length);
	}

	@Test
	public void packStartExitsWithoutSystemExit() throws Exception {
		// Exit is trapped before start, so an unexpected System.exit would appear as an exception;
		// a pack launch only finishes.
		Host.trapExit();
		open(true);
		assertTrue(zv.launchedFromPack);
		zv.exitGame();
		assertTrue(zv.isFinishing());
	}

	@Test
	public void betButtonsChooseSaveAndLockWhileDealing() throws Exception {
		open(true);
		// Manual frames hold the deal in progress, so the bet lock can be checked.
		manualFrames();
		home.bet5Button.performClick();
		Host.idle(10);
		assertEquals(5, poker.bet);
		assertEquals(PlainSpriteButton.STATE_ON, home.bet5Button.state);
		assertEquals(PlainSpriteButton.STATE_OFF, home.bet1Button.state);
		// The bet is written to BET_MONEY at once, and the restart test depends on that.
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
		// standButton deals here; dealButton is the auto-play switch.
		home.standButton.performClick();
		// A bet press while dealing must leave both the bet and the lit button unchanged.
		home.bet25Button.performClick();
		assertEquals("locked while dealing", 5, poker.bet);
		assertEquals(PlainSpriteButton.STATE_ON, home.bet5Button.state);
		finishDeal();
	}

	@Test
	public void dealThenDrawReplacesTheCardsNotHeld() throws Exception {
		open(true);
		// The real game thread runs here, so each phase is awaited on the wall clock, up to 8 s
		// and polling every 20 ms.
		int credits = poker.credits;
		home.bet10Button.performClick();
		home.standButton.performClick();
		assertEquals("bet taken", credits - 10, poker.credits);
		assertTrue(poker.locked);
		long end = System.currentTimeMillis() + 8000;
		while (poker.locked && System.currentTimeMillis() < end) { Thread.sleep(20); Host.idle(20); }
		assertFalse("GameLoop stopped the cards", poker.locked);
		// phase 1 means the first five cards are down and may be held; after the draw it returns
		// to 0.
		assertEquals(1, poker.phase);
		assertTrue(poker.canHold);
		int[] first = hand();
		poker.toggleHold(2);
		home.standButton.performClick();
		end = System.currentTimeMillis() + 8000;
		while (poker.locked && System.currentTimeMillis() < end) { Thread.sleep(20); Host.idle(20); }
		assertFalse(poker.locked);
		assertEquals(0, poker.phase);
		// The draw takes no second bet.
		assertEquals("no second bet", credits - 10, poker.credits);
		int[] second = hand();
		assertEquals("held card kept", first[2], second[2]);
		// Five distinct values mean the draw neither duplicated a card nor re-dealt the held one.
		assertEquals(5, java.util.Arrays.stream(second).distinct().count());
		// The hold highlight is cleared once the draw finishes.
		assertFalse(poker.slots[2].highlighted);
	}

	@Test
	public void holdByButtonAndByTappingTheCard() throws Exception {
		open(true);
		manualFrames();
		home.holdButton1.performClick();
		assertFalse("no hold before the deal", poker.slots[1].highlighted);
		home.standButton.performClick();
		finishDeal();
		// After the deal the hold buttons switch on; holdButton1 holds the slot at index 1.
		assertEquals("hold buttons on", com.weltedor.ldwidgets.SpriteButton.STATE_ON, home.holdButton1.state);
		home.holdButton1.performClick();
		assertTrue(poker.slots[1].highlighted);
		double s = Config.scale;
		long t = SystemClock.uptimeMillis();
		// One ACTION_DOWN at design point (300, 90), scaled by Config.scale, must hold slot 3.
		poker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) (300 * s), (float) (90 * s), 0));
		assertTrue("tap on the fourth card", poker.slots[3].highlighted);
		// Pressing the button again releases its slot.
		home.holdButton1.performClick();
		assertFalse(poker.slots[1].highlighted);
		int[] before = hand();
		home.standButton.performClick();
		finishDeal();
		// Only slot 3 is still held, so only its card is compared after the draw.
		assertEquals(before[3], hand()[3]);
	}

	/** Deals, then draws with the five cards set to the given hand and all held. */
	void play(int bet, int... cards) {
		// The bet is set on gameView directly, not through a bet button.
		poker.setBet(bet);
		home.standButton.performClick();
		finishDeal();
		// The forced values overwrite the deal, and one toggle per slot holds all five, so the
		// draw keeps exactly this hand.
		for (int i = 0; i < 5; i++) {
			poker.slots[i].cardMiddle = cards[i];
			poker.toggleHold(i);
		}
		home.standButton.performClick();
		// Only 50 ms follow the draw, and callers read the result straight away.
		Host.idle(50);
	}

	@Test
	public void payoutIsPendingAndCollectedOnTheNextDeal() throws Exception {
		open(true);
		manualFrames();
		int credits = poker.credits;
		play(10, 8, 9, 10, 11, 12); // 10 J Q K A of one suit
		// In this numbering the royal flush is rank 9.
		assertEquals(9, poker.handRank);
		// At a bet of 10 the royal pays 10000, which waits in pendingWin instead of going to
		// credits.
		assertEquals(10000, poker.pendingWin);
		assertEquals(credits - 10, poker.credits);
		Host.idle(20);
		// bankCounter shows the credits and winCounter the pending win; 20 ms lets them update.
		assertEquals("credit counter", credits - 10, home.bankCounter.value);
		assertEquals("win counter", 10000, home.winCounter.value);
		home.standButton.performClick();
		// The next deal first collects 10000 and then takes the new bet of 10: start - 10 + 10000
		// - 10.
		assertEquals(credits - 10 + 10000 - 10, poker.credits);
		assertEquals(0, poker.pendingWin);
	}

	@Test
	public void payTableFromJacksOrBetterToStraightFlush() throws Exception {
		open(true);
		manualFrames();
		int[][] hands = { // card = suit * 13 + (0 two .. 8 ten, 9 jack .. 12 ace)
				{ 16, 17, 18, 19, 20 },   // 5-9 of clubs: straight flush
				{ 5, 18, 31, 44, 0 },     // four sevens
				{ 1, 14, 27, 11, 24 },    // full house
				{ 26, 28, 30, 32, 34 },   // flush
				{ 3, 17, 31, 45, 7 },     // straight 5-9
				{ 12, 13, 27, 41, 3 },    // straight ace-5
				{ 1, 14, 27, 4, 19 },     // three threes
				{ 2, 15, 6, 19, 11 },     // two pair
				{ 9, 22, 0, 15, 33 },     // pair of jacks
				{ 12, 25, 0, 15, 33 },    // pair of aces
				{ 8, 21, 0, 15, 33 },     // pair of tens: nothing
				{ 0, 13, 2, 18, 33 },     // pair of twos: nothing
		};
		// Both straights pay 4, and pairs of tens or twos pay 0.
		int[] pays = { 50, 20, 7, 5, 4, 4, 3, 2, 1, 1, 0, 0 };
		for (int i = 0; i < hands.length; i++) {
			play(1, hands[i]);
			assertEquals("hand " + i, pays[i], poker.pendingWin);
			// collectWin clears the pending win so every case starts from zero.
			poker.collectWin();
		}
	}

	@Test
	public void doubleUpDoublesOnAWinAndClearsOnALoss() throws Exception {
		open(true);
		manualFrames();
		home.random = new Random() {
			// nextInt always returns 1, so each double-up card is the same low card and each
			// guess's result is fixed.
			@Override public int nextInt(int bound) { return 1; } // a low card
		};
		// A seeded pending win of 10 lets double-up start without a hand.
		poker.pendingWin = 10;
		home.hitButton.performClick();
		Host.idle(100);
		assertTrue(home.rulesPopup.isShowing());
		home.ruleButton2.performClick(); // LOW
		Host.idle(1500);
		// LOW on the low card wins: 10 doubles to 20, and WIN and BEST both read 1.
		assertEquals(20, poker.pendingWin);
		assertEquals(20, home.winCounter.value);
		assertEquals("WIN = 1", home.message1Text.getText().toString());
		assertEquals("BEST = 1", home.message2Text.getText().toString());
		home.ruleButton3.performClick(); // HIGH
		Host.idle(1500);
		// HIGH on the same card loses, so the pending win becomes 0 while BEST stays 1.
		assertEquals(0, poker.pendingWin);
		assertEquals("WIN = 0", home.message1Text.getText().toString());
		assertEquals("BEST = 1", home.message2Text.getText().toString());
		int credits = poker.credits;
		Host.idle(1000);
		// With nothing pending, another second later 5 credits are staked automatically.
		assertEquals("nothing pending: 5 credits staked", 5, poker.pendingWin);
		assertEquals(credits - 5, poker.credits);
		// ruleButton1 closes the rules popup.
		home.ruleButton1.performClick();
		assertFalse(home.rulesPopup.isShowing());
	}

	@Test
	public void autoPlayCountsDownAndDeals() throws Exception {
		open(true);
		manualFrames();
		int credits = poker.credits;
		// Switching auto play on deals at once at the current bet of 1.
		home.dealButton.performClick();
		assertTrue(home.autoPlay);
		assertEquals(PlainSpriteButton.STATE_ON, home.dealButton.state);
		assertTrue("deals at once", poker.locked);
		assertEquals(credits - 1, poker.credits);
		finishDeal();
		assertEquals(View.VISIBLE, home.highlightImage.getVisibility());
		// After the deal a countdown starts at 3 with the highlight shown and drops one per
		// second.
		assertEquals(3, home.countdownValue);
		Host.idle(1000);
		assertEquals(2, home.countdownValue);
		Host.idle(2000);
		// At the end of the countdown the highlight hides and the draw starts by itself.
		assertEquals(View.INVISIBLE, home.highlightImage.getVisibility());
		assertTrue("draws after 3-2-1", poker.locked);
		finishDeal();
		assertEquals(0, poker.phase);
		home.dealButton.performClick();
		assertFalse(home.autoPlay);
		// After auto play is switched off, 4 s of idle must start no new round.
		Host.idle(4000);
		assertFalse(poker.locked);
	}

	@Test
	public void optionsToggleSoundVibrationTableAndOpenTheWebPage() throws Exception {
		open(true);
		// MENU is looked up by its design position, since no field is read for it here.
		at(home.rootLayout, home.scale, 22, 686).performClick(); // MENU
		assertTrue(home.bottomPopup.isShowing());
		home.soundToggle.performClick();
		home.vibrationToggle.performClick();
		// Both preferences default to true here, so false proves each toggle was saved.
		assertFalse(prefs().getBoolean("SOUND", true));
		assertFalse(prefs().getBoolean("VIBRATION", true));
		assertEquals(PlainSpriteButton.STATE_OFF, home.soundToggle.state);
		// Unlike the options popup in the HD game, TABLE here closes bottomPopup before lowerPopup
		// opens.
		home.bottomLayout.getChildAt(3).performClick(); // TABLE
		assertFalse(home.bottomPopup.isShowing());
		assertTrue(home.lowerPopup.isShowing());
		home.lowerLayout.getChildAt(3).performClick(); // table 3
		assertFalse(home.lowerPopup.isShowing());
		// Choosing the fourth table item saves TILE_MODE 3 and closes the list.
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		home.bottomLayout.getChildAt(4).performClick(); // MORE APPS
		assertEquals(WebG_EActivity.class.getName(), shadowOf(zv).getNextStartedActivity().getComponent().getClassName());
		// The ko qualifier switches the locale to Korean, and the same button then opens
		// WebG_KActivity.
		RuntimeEnvironment.setQualifiers("+ko");
		home.bottomLayout.getChildAt(4).performClick();
		assertEquals(WebG_KActivity.class.getName(), shadowOf(zv).getNextStartedActivity().getComponent().getClassName());
		// Child 0 closes the options popup; EXIT is still clicked through its layout afterwards.
		home.bottomLayout.getChildAt(0).performClick(); // close
		assertFalse(home.bottomPopup.isShowing());
		home.bottomLayout.getChildAt(5).performClick(); // EXIT
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The negative button confirms; with PACK set this only finishes the activity.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertTrue(zv.isFinishing());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndExits() throws Exception {
		// The standalone exit is expected to end the process, so trapExit turns it into
		// Host.ExitException.
		Host.trapExit();
		open(false);
		zv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Casino Game Pack", shadowOf(dialog).getTitle().toString());
		// The positive button is labelled Cancel, and play continues.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(10);
		assertFalse(zv.isFinishing());
		// Credits are set just before exit, to show that exiting saves the current value to
		// BANK_MONEY.
		poker.credits = 4321;
		zv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Ok
			Host.idle(10);
			// Getting here means no exit happened, and the test fails.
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
		home.bet25Button.performClick();
		home.soundToggle.performClick();
		home.setTileMode(2);
		poker.credits = 5000;
		poker.pendingWin = 40;
		// Bet, sound, table and money were changed; the activity is then destroyed and rebuilt
		// over the same preferences.
		controller.pause().stop().destroy();
		open(true);
		// The pending 40 is folded into credits on restart: 5000 + 40 = 5040.
		assertEquals(5040, poker.credits);
		assertEquals(25, poker.bet);
		assertFalse(home.soundOn);
		assertEquals(2, home.tileMode);
		assertEquals(PlainSpriteButton.STATE_ON, home.bet25Button.state);
		// The old loop is joined before each reopen, so only one game thread runs.
		stop();
		// option.txt wins over the preference; without it the preference counts
		String path = zv.getFilesDir().getAbsolutePath() + "option.txt";
		// 777 in option.txt must beat 500 in the preference.
		try (FileWriter w = new FileWriter(path)) { w.write("777"); }
		prefs().edit().putInt("BANK_MONEY", 500).commit();
		open(true);
		assertEquals(777, poker.credits);
		stop();
		new File(path).delete();
		// With the file gone, the preference value of 600 is read.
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
		// When the ad popup shows, the top banner is hidden.
		assertEquals(View.INVISIBLE, home.topBanner.getVisibility());
	}

	@Test
	public void resumesAfterTheScreenIsUnlocked() throws Exception {
		open(true);
		controller.pause();
		assertTrue(zv.paused);
		KeyguardManager keyguard = (KeyguardManager) zv.getSystemService(Context.KEYGUARD_SERVICE);
		// In restricted input mode the resume must leave the game paused and threadless.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertTrue("waits for the unlock", zv.paused);
		assertEquals(null, zv.gameThread);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// The unlock broadcast unpauses the game and starts a live thread, which the stop hook
		// later joins.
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
			// Each activity is built alike, with its WebView as the first child of the content
			// view.
			Activity web = Host.build(type.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			String url = shadowOf(view).getLastLoadedUrl();
			assertTrue(type.getSimpleName() + " " + url, url.startsWith("http://www."));
			// Back goes to the WebView itself and must finish its activity.
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(web.isFinishing());
		}
	}
}
