/*
 * Robolectric tests drive ZBlackjack's table through its buttons, d-pad keys, option popups and
 * lifecycle, and check chips, hand totals, labels, saved preferences and started activities.
 * start() sets up the activity as the pack does, stops its game thread and shows the table, so
 * play() alone advances the game, one GameLoopTask frame per 33 ms of main-looper time. deck()
 * fixes the next cards, and deal() sets the bank, deals and waits until the player may act. stop()
 * runs after each test and ends any game thread that a resume or broadcast restarted.
 */
package com.weltedor.blackjackwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltedor.Host;
import com.weltedor.blackjackui.ClickableImageButton;
import com.weltedor.blackjackui.Constants;

import java.io.FileOutputStream;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The tests use native graphics, the Host.BitmapSurface shadow and a fixed landscape 2400 x 1440
 * dp mdpi screen; the Korean test adds a locale to these qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w2400dp-h1440dp-land-mdpi")
public class ZBlackjackTest {

	// Cards: rank is card % 13 with the ace at 0, so 9..12 count ten.
	static final int ACE = 0, TWO = 1, FIVE = 4, SIX = 5, SEVEN = 6, EIGHT = 7, NINE = 8, TEN = 9, KING = 12;

	/**
	 * start() sets this, and the persistence tests reuse it to pause, stop and destroy the
	 * activity.
	 */
	ActivityController<ZBlackjack> controller;
	ZBlackjack game;

	@After
	public void stop() {
		if (game != null) stopThread(game);
	}

	static void stopThread(ZBlackjack a) {
		// Setting stopRequested and joining waits for the thread to end; an interrupt while
		// waiting is ignored, and the field is cleared in any case.
		a.stopRequested = true;
		try {
			if (a.gameThread != null) a.gameThread.join();
		} catch (InterruptedException e) {
		}
		a.gameThread = null;
	}

	/** Starts ZBlackjack as the pack does, shows its table and stops its thread: the test runs the frames. */
	ZBlackjack start() {
		// setup() runs create, start and resume, which starts the game thread that is stopped
		// right after.
		controller = Robolectric.buildActivity(ZBlackjack.class, new Intent().putExtra("PACK", 1)).setup();
		game = controller.get();
		stopThread(game);
		Host.show(game, 100);
		return game;
	}

	/** What the game thread does for ms milliseconds, with the main looper running beside it. */
	static void play(ZBlackjack a, int ms) {
		for (int t = 0; t < ms; t += 33) {
			((GameLoopTask) a.gameLoop).frame();
			Host.idle(33);
		}
	}

	/** The next cards drawn from the deck, in order (then fives). */
	static void deck(ZBlackjack a, int... cards) {
		Deck d = a.table.game.deck;
		// The deck is cleared, the given cards go in in order, then 30 fives. nextInt always
		// answers 0, so a draw that picks its index with nextInt(size) takes the head of the list.
		// Example: deck(a, TEN, NINE) draws TEN, then NINE, then fives.
		d.cards.clear();
		for (int c : cards) d.cards.add("" + c);
		for (int i = 0; i < 30; i++) d.cards.add("" + FIVE);
		d.random = new Random() {
			@Override public int nextInt(int bound) { return 0; }
		};
	}

	/** Deals player, dealer, player, dealer from the given cards and plays until the player may act. */
	BlackjackGame deal(int bank, int... cards) {
		// The bank is set on the game before the deal, so each stake is taken from a known value.
		game.gameView.table.game.chips = bank;
		deck(game, cards);
		game.gameView.dealButton.performClick();
		// 3500 ms covers dealing all four cards.
		play(game, 3500);
		// The same BlackjackGame comes back each round, so a test can keep one reference across
		// deals.
		return game.table.game;
	}

	SharedPreferences prefs() {
		return game.getSharedPreferences(Constants.OPTION_PACKAGE, Context.MODE_PRIVATE);
	}

	static boolean on(ClickableImageButton b) {
		return b.state == ClickableImageButton.STATE_ENABLED;
	}

	@Test
	public void standaloneStartShowsSplashThenTable() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Polls up to ten times, 500 ms each, until the splash has started its next activity.
		for (int i = 0; i < 10 && next == null; i++) {
			Host.show(splash, 500);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(ZBlackjack.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		game = (ZBlackjack) Host.build(next);
		stopThread(game);
		Host.show(game, 100);
		assertEquals(TableView.STATE_RUNNING, game.table.state);
		assertNotNull(game.table.background);
		assertTrue(on(game.gameView.dealButton));
	}

	@Test
	public void packStartOpensOnTheTable() {
		start();
		assertTrue(game.finishAppOnExit);
		assertSame(game.table, game.gameView.table);
		assertEquals(100000, game.table.game.chips);
		assertEquals(100000, game.gameView.chipsDisplay.value);
	}

	@Test
	public void betChipsChooseAndSaveTheBet() {
		start();
		ClickableImageButton[] chips = {game.gameView.chip1Button, game.gameView.chip5Button,
				game.gameView.chip10Button, game.gameView.chip50Button, game.gameView.chip100Button};
		int[] values = {1, 5, 10, 50, 100};
		for (int i = 0; i < chips.length; i++) {
			chips[i].performClick();
			assertEquals(values[i], game.table.game.betAmount);
			assertEquals(values[i], prefs().getInt("BET_MONEY", 0));
			for (int j = 0; j < chips.length; j++) {
				// Only the chip just chosen has an animation.
				assertEquals(i == j, chips[j].getAnimation() != null);
			}
		}
	}

	@Test
	public void dealTakesTheStakeAndDealsFourCardsOneHidden() {
		start();
		// Player 10 + 7; the dealer gets 9 face up and 8 face down.
		BlackjackGame g = deal(1000, TEN, NINE, SEVEN, EIGHT);
		assertEquals(900, g.chips);
		assertEquals(100, g.firstHandBet);
		assertEquals(900, game.gameView.chipsDisplay.value);
		assertEquals(2, g.playerHand.countCards());
		assertEquals(2, g.dealerHand.countCards());
		assertEquals(TEN, g.playerHand.cards[0]);
		assertEquals(SEVEN, g.playerHand.cards[1]);
		// The hand's bet field holds its total here: 10 + 7 = 17.
		assertEquals(17, g.playerHand.bet);
		// the dealer's second card is drawn face down until the dealer plays
		assertFalse(g.dealerTurn);
		assertFalse(g.bettingOpen);
	}

	@Test
	public void hitAddsACardAndStandLetsTheDealerPlay() {
		start();
		// Player 10 + 2 = 12 and dealer 10 + 7 = 17; the FIVE is the hit card, making 17.
		BlackjackGame g = deal(1000, TEN, TEN, TWO, SEVEN, FIVE);
		game.gameView.hitButton.performClick(); // the HIT button (x 594)
		play(game, 1500);
		assertEquals(3, g.playerHand.countCards());
		assertEquals(17, g.playerHand.bet);
		game.gameView.standButton.performClick(); // the STAND button (x 494)
		play(game, 2000);
		assertEquals(17, g.dealerHand.bet);
		assertEquals("Push !", g.playerHand.label);
		// The push returns the stake: 900 + 100.
		assertEquals(1000, g.chips);
	}

	@Test
	public void doubleDownOn11TakesOneCardThenStands() {
		start();
		// Player 5 + 6 = 11 against dealer 10 + 8 = 18; the double card NINE gives 20.
		BlackjackGame g = deal(1000, FIVE, TEN, SIX, EIGHT, NINE);
		assertTrue(on(game.gameView.doubleButton)); // the DOUBLE button (x 213)
		game.gameView.doubleButton.performClick();
		play(game, 3000);
		assertEquals(3, g.playerHand.countCards());
		assertEquals(18, g.dealerHand.bet);
		assertEquals("Win !", g.playerHand.label);
		// 1000 - 100 - 100 once the bet is doubled, then 400 back for the win.
		assertEquals(1000 + 200, g.chips);
	}

	@Test
	public void splitPlaysTwoHandsAndStandMovesToTheSecond() {
		start();
		// Both player eights have rank 7, in different suits, and the dealer has 17. TWO goes to
		// the first hand and TEN to the second.
		BlackjackGame g = deal(1000, EIGHT, TEN, EIGHT + 13, SEVEN, TWO, TEN);
		assertTrue(on(game.gameView.splitButton)); // the SPLIT button (x 112)
		game.gameView.splitButton.performClick();
		play(game, 2500);
		assertTrue(g.splitRound);
		// Two stakes of 100 are taken from 1000.
		assertEquals(800, g.chips);
		assertEquals(2, g.playerHand.countCards());
		assertEquals(1, g.splitHand.countCards());
		// 8 + 2.
		assertEquals(10, g.playerHand.bet);
		assertFalse(on(game.gameView.splitButton)); // one split only
		game.gameView.standButton.performClick(); // stand: on to the second hand
		play(game, 2500);
		assertEquals(1, g.activeHandIndex);
		assertEquals(2, g.splitHand.countCards());
		assertEquals(18, g.splitHand.bet);
		game.gameView.standButton.performClick();
		play(game, 3000);
		// dealer 17: the 10 loses, the 18 wins
		assertEquals("Lose !", g.playerHand.label);
		assertEquals("Win !", g.splitHand.label);
		// The winning 100 hand pays 200 and the losing one returns nothing.
		assertEquals(800 + 200, g.chips);
	}

	@Test
	public void dealerDrawsBelow17AndPayouts() {
		start();
		// blackjack pays 3:2
		BlackjackGame g = deal(1000, ACE, TEN, KING, SEVEN);
		play(game, 2000);
		assertEquals("Blackjack !", g.playerHand.label);
		// 1000 - 100 stake + 250 back, a net gain of 150, which is 3:2 on 100.
		assertEquals(1000 + 150, g.chips);
		assertEquals(g.chips, game.gameView.chipsDisplay.value);
		// dealer 16 draws to 21: the 19 loses
		deal(1000, TEN, TEN, NINE, SIX, FIVE);
		game.gameView.standButton.performClick();
		play(game, 3000);
		assertEquals(3, g.dealerHand.countCards());
		assertEquals(21, g.dealerHand.bet);
		assertEquals("Lose !", g.playerHand.label);
		assertEquals(900, g.chips);
		// a bust loses at once, without the dealer
		deal(1000, TEN, TEN, SIX, SEVEN, NINE);
		game.gameView.hitButton.performClick();
		play(game, 1500);
		assertEquals("Bust !", g.playerHand.label);
		assertEquals(2, g.dealerHand.countCards());
		assertEquals(900, g.chips);
		assertEquals(900, game.gameView.chipsDisplay.value);
		// a bank below the bet is reset to 100 first
		deal(40, TEN, TEN, NINE, SEVEN);
		// 40 is reset to 100, then the 100 stake leaves 0.
		assertEquals(0, g.chips);
	}

	@Test
	public void actionButtonsFollowTheSteps() {
		start();
		assertTrue(on(game.gameView.dealButton));
		assertFalse(on(game.gameView.hitButton));
		BlackjackGame g = deal(1000, TEN, TEN, SEVEN, SEVEN);
		// hit (x 594) and stand (x 494) only: no pair, 17 is no double
		assertFalse(on(game.gameView.dealButton));
		assertTrue(on(game.gameView.hitButton));
		assertTrue(on(game.gameView.standButton));
		assertFalse(on(game.gameView.doubleButton));
		assertFalse(on(game.gameView.splitButton));
		game.gameView.standButton.performClick();
		play(game, 2500);
		assertTrue(on(game.gameView.dealButton));
		assertFalse(on(game.gameView.hitButton));
		assertFalse(on(game.gameView.standButton));
		// a pair of ten-value cards offers the split, not the double
		deal(1000, TEN, TEN, KING, SEVEN);
		assertTrue(on(game.gameView.splitButton));
		assertFalse(on(game.gameView.doubleButton));
		assertEquals(20, g.playerHand.bet);
	}

	static void key(TableView t, int code) {
		// Sends only the key-down event, straight to the table view.
		t.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void dpadKeysDealHitStandSplitDouble() {
		start();
		TableView t = game.table;
		// Player 12, dealer 17, and the FIVE for the hit.
		BlackjackGame g = deal(1000, TEN, TEN, TWO, SEVEN, FIVE);
		key(t, KeyEvent.KEYCODE_DPAD_RIGHT); // hit
		play(game, 1500);
		assertEquals(3, g.playerHand.countCards());
		key(t, KeyEvent.KEYCODE_DPAD_LEFT); // stand
		play(game, 2500);
		assertEquals("Push !", g.playerHand.label);
		// deck() alone keeps the 1000 chips left by the push; the deal costs 100, leaving 900.
		// Player 5 + 6 = 11 and TWO is the double card.
		deck(game, FIVE, TEN, SIX, SEVEN, TWO);
		key(t, KeyEvent.KEYCODE_DPAD_CENTER); // deal
		play(game, 3500);
		assertEquals(900, g.chips);
		assertEquals(11, g.playerHand.bet);
		key(t, KeyEvent.KEYCODE_DPAD_DOWN); // double
		play(game, 3000);
		assertEquals(3, g.playerHand.countCards());
		// The doubled 11 draws TWO for 13 and loses to 17, so the chips stay at 800.
		assertEquals(800, g.chips);
		// A pair of fives by rank.
		deck(game, FIVE, TEN, FIVE + 13, SEVEN, TWO);
		key(t, KeyEvent.KEYCODE_DPAD_CENTER);
		play(game, 3500);
		key(t, KeyEvent.KEYCODE_DPAD_UP); // split
		play(game, 2500);
		assertTrue(g.splitRound);
		// The split hand's stake equals the 100 bet.
		assertEquals(100, g.secondHandBet);
	}

	@Test
	public void optionsToggleSoundVibrationTableWebAndExit() {
		start();
		GameOverlayView v = game.gameView;
		// menuOpenListener opens the options popup and sets optionsOpen.
		v.menuOpenListener.onClick(null);
		assertTrue(v.optionsPopup.isShowing());
		assertTrue(v.optionsOpen);
		boolean sound = v.soundEnabled;
		// Each toggle flips its setting and saves it at once.
		v.soundToggle.performClick();
		assertEquals(!sound, v.soundEnabled);
		assertEquals(!sound, prefs().getBoolean("SOUND", sound));
		boolean vibration = v.vibrationEnabled;
		v.vibrationToggle.performClick();
		assertEquals(!vibration, prefs().getBoolean("VIBRATION", vibration));
		// continueListener swaps the options popup for rulesPopup, where chipSelectListener3 picks
		// tile mode 3, saves it and closes the popup.
		v.continueListener.onClick(null);
		assertFalse(v.optionsPopup.isShowing());
		assertTrue(v.rulesPopup.isShowing());
		v.chipSelectListener3.onClick(null);
		assertFalse(v.rulesPopup.isShowing());
		assertEquals(3, v.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		v.helpLinkListener.onClick(null);
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		v.exitListener.onClick(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w2400dp-h1440dp-land-mdpi")
	public void koreanLocaleOpensKoreanPageAndTheKrPopup() {
		start();
		GameOverlayView v = game.gameView;
		v.menuOpenListener.onClick(null);
		// In the Korean locale continueTableListener opens infoPopup, and dismissDialogAListener
		// closes it.
		v.continueTableListener.onClick(null);
		assertTrue(v.infoPopup.isShowing());
		v.dismissDialogAListener.onClick(null);
		assertFalse(v.infoPopup.isShowing());
		v.helpLinkListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndFinishes() {
		start();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		// The positive button cancels and the negative button confirms the exit.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(100);
		assertFalse(game.isFinishing());
		game.gameView.bankMoney = 4321;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.trapExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Ok
		Host.idle(100);
		assertTrue(game.isFinishing());
		assertEquals(4321, prefs().getInt("BANK_MOMEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		start();
		// Chooses a bet of 10 and tile mode 2, then checks that both survive a full destroy and
		// restart along with the bank.
		game.gameView.chip10Button.performClick();
		game.gameView.chipSelectListener2.onClick(null);
		game.gameView.bankMoney = 12345;
		controller.pause().stop().destroy();
		assertEquals(12345, prefs().getInt("BANK_MOMEY", 0));
		start();
		assertEquals(12345, game.table.game.chips);
		assertEquals(10, game.table.game.betAmount);
		assertEquals(2, game.gameView.tileMode);
		// option.txt wins over the preferences; a bank below 100 is saved as 100
		controller.pause().stop().destroy();
		try (FileOutputStream out = new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt")) {
			// The file holds the bank as plain digits.
			out.write("777".getBytes("UTF8"));
		}
		start();
		assertEquals(777, game.gameView.bankMoney);
		game.gameView.bankMoney = 40;
		controller.pause();
		// 40 is saved as 100.
		assertEquals(100, prefs().getInt("BANK_MOMEY", 0));
		// an empty option.txt leaves the preference bank
		controller.stop().destroy();
		new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt").close();
		start();
		// With option.txt empty, the 100 saved from the floor is read back from the preferences.
		assertEquals(100, game.gameView.bankMoney);
	}

	@Test
	public void bannerShowsWhenTheAdLoadsAndHidesWithTheMenu() {
		start();
		// The extra 100 ms lets the ad load and the banner show.
		Host.idle(100);
		assertTrue(game.gameView.bannerVisible);
		assertTrue(game.gameView.bannerPopup.isShowing());
		game.gameView.menuOpenListener.onClick(null);
		assertFalse(game.gameView.bannerPopup.isShowing());
		game.gameView.returnToGameListener.onClick(null);
		assertTrue(game.gameView.bannerPopup.isShowing());
	}

	@Test
	public void resumesAfterTheScreenIsUnlocked() {
		start();
		KeyguardManager km = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input at resume keeps the game paused without a thread.
		shadowOf(km).setinRestrictedInputMode(true);
		controller.pause();
		controller.resume();
		assertNull(game.gameThread);
		assertTrue(game.paused);
		// The unlock broadcast resumes play and starts a thread, which stop() ends after the test.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(100);
		assertFalse(game.paused);
		assertNotNull(game.gameThread);
	}

	@Test
	public void webActivitiesHostTheirViewsAndBackFinishes() throws Exception {
		Class<?>[] types = {WebGActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class};
		String[] pages = {"google_download", "event_eng", "ge_download", "gk_download"};
		for (int i = 0; i < types.length; i++) {
			Activity a = Host.build(types[i].asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(view).getLastLoadedUrl().contains(pages[i]));
			// DownloadWebView and EventWebView handle back themselves and finish their activity;
			// for other views the test calls onBackPressed.
			if (view instanceof DownloadWebView || view instanceof EventWebView) {
				view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				a.onBackPressed();
			}
			assertTrue(a.isFinishing());
		}
	}
}
