/*
 * Robolectric tests that drive the ZVideoPoker activity, its PokerLayout widgets and its PokerView
 * table through whole games. start() builds the activity as a pack launch, stops its game thread
 * and seeds the deck, so each test advances the table itself with frames(), which steps spinning
 * card slots, redraws and idles the main looper. Buttons are found by design coordinates through
 * at(), and dealOrDraw() and score() push a hand through deal and draw to a chosen result. Money
 * and settings are checked in the shared preferences named by DisplayConfig.PREFS_NAME, and the
 * @After hook stops any game thread still running.
 */
package com.weltedor.videopokerwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.weltedor.Host;
import com.weltedor.ui3.DisplayConfig;
import com.weltedor.ui3.StateButton;
import com.weltedor.ui3.SwitchButton;

import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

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
 * The fixed portrait mdpi screen keeps widget positions the same from run to run, which at()
 * depends on when it matches scaled design coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w1440dp-h2400dp-port-mdpi")
public class ZVideoPokerTest {

	// Cards: rank is card % 13 with the ace at 0, suit is card / 13.
	static int card(int rank, int suit) {
		// Worked example: card(7, 2) is 2 * 13 + 7 = 33, and 33 % 13 gives back rank 7 and 33 / 13
		// gives suit 2.
		return suit * 13 + rank;
	}

	/**
	 * With the ace at 0 and the jack at 10, plain ranks 1 to 9 are the two to the ten, so card(9,
	 * 0) is the ten of suit 0.
	 */
	static final int A = 0, J = 10, Q = 11, K = 12;

	/**
	 * These four fields are set by start(); game is also set directly by the splash test and stays
	 * null in the web activity test.
	 */
	ActivityController<ZVideoPoker> controller;
	ZVideoPoker game;
	PokerLayout layout;
	PokerView view;

	@After
	public void stop() {
		// The null check covers tests that never build ZVideoPoker; a test that restarted the
		// thread, such as the unlock test, is stopped here.
		if (game != null) stopThread(game);
	}

	/**
	 * Raises finishing, then join waits with no timeout, so this returns only once the thread has
	 * ended; gameThread is cleared even if the join was interrupted.
	 */
	static void stopThread(ZVideoPoker a) {
		a.finishing = true;
		try {
			if (a.gameThread != null) a.gameThread.join();
		} catch (InterruptedException e) {
		}
		a.gameThread = null;
	}

	/** Starts ZVideoPoker as the pack does and shows its table; its thread is stopped and the test runs the frames. */
	void start() {
		// The PACK extra makes the game take the pack path (fromPack true), and setup() runs
		// create, start and resume.
		controller = Robolectric.buildActivity(ZVideoPoker.class, new Intent().putExtra("PACK", 1)).setup();
		game = controller.get();
		// With the thread stopped, only this test's frames() calls move the cards, and the seeded
		// Random(7) makes every deal repeat the same way.
		stopThread(game);
		Host.show(game, 100);
		layout = game.game;
		view = game.gameState;
		view.deck.random = new Random(7);
	}

	/** What GameLoop does each frame while cards are dealt, with the main looper running beside it. */
	static void frames(PokerView v, int count) {
		for (int i = 0; i < count; i++) {
			// Slots are stepped only while dealing; the table is redrawn each frame either way,
			// and the 25 idle lets posted UI work run between frames.
			if (v.dealing) {
				for (ReelView slot : v.cardSlots) {
					if (slot.spinning) slot.stepSpin();
				}
			}
			v.drawTable();
			Host.idle(25);
		}
	}

	/** The widget of the table at design place (x, y). */
	static View at(PokerLayout l, int x, int y) {
		// Only direct children of rootLayout are searched and the first exact match wins; with a
		// scale of 2.0, design (354, 675) matches a child at (708, 1350).
		for (int i = 0; i < l.rootLayout.getChildCount(); i++) {
			View child = l.rootLayout.getChildAt(i);
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
			if (p.x == (int) (x * DisplayConfig.DENSITY_SCALE) && p.y == (int) (y * DisplayConfig.DENSITY_SCALE)) return child;
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	/** Runs frames until the condition holds. */
	static void framesUntil(PokerView v, BooleanSupplier condition) {
		// At most 400 frames; the assert after the loop fails the test when the condition never
		// came true, and no frame runs when it already holds.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) frames(v, 1);
		assertTrue(condition.getAsBoolean());
	}

	/** Presses DEAL / DRAW and runs the frames until the cards have stopped. */
	void dealOrDraw() {
		// (354, 675) is the DEAL / DRAW button; 120 frames are taken as enough for every slot to
		// stop, which the assert checks.
		at(layout, 354, 675).performClick();
		frames(view, 120);
		assertFalse(view.dealing);
	}

	/** Holds all five of the given cards and draws: the hand is scored at once. */
	void score(int... cards) {
		// Needs at least five cards; each slot gets its card, and hold is toggled only on slots
		// not yet stopping, so all five end held whatever they were.
		for (int i = 0; i < 5; i++) {
			view.cardSlots[i].midSymbol = cards[i];
			if (!view.cardSlots[i].stopping) view.toggleHold(i);
		}
		dealOrDraw();
	}

	SharedPreferences prefs() {
		return game.getSharedPreferences(DisplayConfig.PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void standaloneStartShowsSplashThenTable() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// The splash gets up to ten rounds of 500 to start the next activity.
		for (int i = 0; i < 10 && next == null; i++) {
			Host.show(splash, 500);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		game = (ZVideoPoker) Host.build(next);
		stopThread(game);
		Host.show(game, 100);
		// No PACK extra here, so the game runs as a standalone start.
		assertFalse(game.fromPack);
		assertEquals(PokerView.STATE_CREATED, game.gameState.surfaceState);
		assertEquals(100000, game.gameState.credits);
		// Ok in the exit dialog of a standalone start ends the process
		Host.trapExit();
		game.showExitDialog();
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.idle(100);
			fail("no exit");
		} catch (Host.ExitException e) {
			assertTrue(game.isFinishing());
		}
	}

	@Test
	public void packStartOpensOnTheTableAndExitsWithoutSystemExit() {
		start();
		assertTrue(game.fromPack);
		assertEquals(100000, view.credits);
		Host.trapExit();
		game.showExitDialog();
		// The same Ok button as the standalone test, but a pack start finishes without an
		// ExitException escaping.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(100);
		assertTrue(game.isFinishing());
	}

	@Test
	public void betButtonsChooseSaveAndLockWhileDealing() {
		start();
		StateButton[] bets = {layout.betOneButton, layout.betFiveButton, layout.betTenButton, layout.betTwentyFiveButton};
		int[] values = {1, 5, 10, 25};
		for (int i = 0; i < 4; i++) {
			bets[i].performClick();
			assertEquals(values[i], view.bet);
			assertEquals(values[i], prefs().getInt("BET_MONEY", 0));
			// Exactly one of the four bet buttons is ON after each click, the one just chosen.
			for (int j = 0; j < 4; j++) assertEquals(i == j, bets[j].state == StateButton.ON_STATE);
		}
		at(layout, 354, 675).performClick();
		assertTrue(view.dealing);
		// Once dealing has begun a bet click is ignored: the bet stays 25 and its button stays ON.
		layout.betOneButton.performClick();
		assertEquals(25, view.bet);
		assertEquals(StateButton.ON_STATE, layout.betTwentyFiveButton.state);
	}

	@Test
	public void dealTakesTheBetAndDrawReplacesTheCardsNotHeld() {
		start();
		layout.betTenButton.performClick();
		dealOrDraw();
		// A bet of 10 from the starting 100000 leaves 99990.
		assertEquals(100000 - 10, view.credits);
		// the displays: credits left, the pending win in the middle, the bet right
		assertEquals(100000 - 10, layout.winCounter.value);
		assertEquals(0, layout.betCounter.value);
		assertEquals(10, layout.bankCounter.value);
		assertEquals(1, view.phase);
		assertTrue(view.canSelect);
		int[] before = new int[5];
		for (int i = 0; i < 5; i++) before[i] = view.cardSlots[i].midSymbol;
		// Holds only the first card, so it must survive the draw while the other four are redrawn.
		layout.choiceButtonA.performClick();
		dealOrDraw();
		assertEquals(0, view.phase);
		assertEquals(before[0], view.cardSlots[0].midSymbol);
		boolean replaced = false;
		// Only one changed card is required among the four not held, not all of them.
		for (int i = 1; i < 5; i++) replaced |= before[i] != view.cardSlots[i].midSymbol;
		assertTrue(replaced);
		// The draw takes no second bet, so credits stay at 99990.
		assertEquals(100000 - 10, view.credits);
	}

	@Test
	public void holdByButtonAndByTappingTheCard() {
		start();
		dealOrDraw();
		Host.idle(50);
		SwitchButton[] holds = {layout.choiceButtonA, layout.choiceButtonB, layout.choiceButtonC, layout.choiceButtonD, layout.choiceButtonE};
		for (int i = 0; i < 5; i++) {
			// After a deal every hold button is ON, and one click on it marks its slot as held
			// (stopping).
			assertEquals(SwitchButton.ON_STATE, holds[i].state);
			holds[i].performClick();
			assertTrue(view.cardSlots[i].stopping);
		}
		holds[3].performClick();
		assertFalse(view.cardSlots[3].stopping);
		// a tap on the second card (design x 92..178)
		int x = (int) (130 * DisplayConfig.DENSITY_SCALE), y = (int) (90 * DisplayConfig.DENSITY_SCALE);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		assertFalse(view.cardSlots[1].stopping);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		assertTrue(view.cardSlots[1].stopping);
	}

	@Test
	public void payTableFromJacksOrBetterToRoyalFlushCollectedOnTheNextDeal() {
		start();
		layout.betFiveButton.performClick();
		// Twelve hands from best to worst; hand 5 is ace to five and hand 6 is ten to ace, both
		// straights of rank 4, and the last pair of nines is below jacks and pays nothing.
		int[][] hands = {
				{card(9, 0), card(J, 0), card(Q, 0), card(K, 0), card(A, 0)},
				{card(4, 2), card(5, 2), card(6, 2), card(7, 2), card(8, 2)},
				{card(7, 0), card(7, 1), card(7, 2), card(7, 3), card(2, 0)},
				{card(K, 0), card(K, 1), card(K, 2), card(Q, 0), card(Q, 1)},
				{card(1, 3), card(4, 3), card(8, 3), card(J, 3), card(K, 3)},
				{card(A, 0), card(1, 1), card(2, 2), card(3, 3), card(4, 0)},
				{card(9, 0), card(10, 1), card(11, 2), card(12, 3), card(A, 1)},
				{card(4, 0), card(4, 1), card(4, 2), card(9, 3), card(1, 0)},
				{card(3, 0), card(3, 1), card(8, 2), card(8, 3), card(K, 0)},
				{card(A, 0), card(A, 1), card(3, 2), card(6, 3), card(8, 0)},
				{card(J, 0), card(J, 1), card(3, 2), card(6, 3), card(8, 0)},
				{card(9, 0), card(9, 1), card(3, 2), card(6, 3), card(K, 1)}};
		int[] ranks = {9, 8, 7, 6, 5, 4, 4, 3, 2, 1, 1, 0};
		int[] pays = {1000, 50, 20, 7, 5, 4, 4, 3, 2, 1, 1, 0};
		for (int h = 0; h < hands.length; h++) {
			// The next deal first collects the pending win and then takes the bet of 5: after the
			// royal flush, 99995 + 5000 - 5 leaves 104990.
			int credits = view.credits + view.pendingWin;
			dealOrDraw();
			assertEquals(credits - 5, view.credits);
			score(hands[h]);
			assertEquals("hand " + h, ranks[h], view.handRank);
			assertEquals("hand " + h, 5 * pays[h], view.pendingWin);
		}
	}

	@Test
	public void doubleUpWinDoublesTheStakeLossClearsItWithStreakCounters() {
		start();
		dealOrDraw();
		score(card(Q, 0), card(Q, 1), card(3, 2), card(6, 3), card(8, 0));
		assertEquals(1, view.pendingWin);
		int credits = view.credits;
		// nextInt always returns 1, so every double-up card is a low one.
		layout.random = new Random() {
			@Override public int nextInt(int bound) { return 1; } // a low card
		};
		// (150, 675) is the DOUBLE button; the pair of queens before it left a pending win of 1.
		at(layout, 150, 675).performClick(); // DOUBLE
		assertTrue(layout.helpPopup.isShowing());
		Host.idle(100);
		assertEquals(SwitchButton.ON_STATE, layout.dealButton.state);
		ViewGroup popup = layout.helpLayout;
		popup.getChildAt(5).performClick(); // LOW: wins
		Host.idle(1300);
		// A win on LOW doubles the pending 1 to 2 and starts the streak at 1.
		assertEquals(2, view.pendingWin);
		assertEquals(1, layout.winCount);
		assertEquals("WIN = 1", layout.messageText.getText().toString());
		assertEquals("BEST = 1", layout.statusText.getText().toString());
		Host.idle(600);
		popup.getChildAt(6).performClick(); // HIGH: loses
		Host.idle(1300);
		// The loss clears only the pending win, so credits are as before the gamble and BEST keeps
		// its 1.
		assertEquals(0, view.pendingWin);
		assertEquals(0, layout.winCount);
		assertEquals("BEST = 1", layout.statusText.getText().toString());
		assertEquals(credits, view.credits);
		// with nothing pending the next card takes a stake of 5
		Host.idle(800);
		assertEquals(5, view.pendingWin);
		assertEquals(credits - 5, view.credits);
		popup.getChildAt(4).performClick(); // close
		assertFalse(layout.helpPopup.isShowing());
	}

	@Test
	public void autoPlayDealsAndDrawsAfterACountdown() {
		start();
		// The spin button toggles auto play, which deals and draws by itself as frames run.
		layout.spinButton.performClick();
		assertTrue(layout.busy);
		assertEquals(StateButton.ON_STATE, layout.spinButton.state);
		framesUntil(view, () -> view.phase == 1 && !view.dealing);
		// the countdown 3, 2, 1 before the draw
		assertEquals(3, layout.maxHold);
		assertEquals(View.VISIBLE, layout.highlightImage.getVisibility());
		frames(view, 45);
		assertEquals(2, layout.maxHold);
		assertFalse(view.dealing);
		framesUntil(view, () -> view.dealing);
		framesUntil(view, () -> view.phase == 0 && !view.dealing);
		assertEquals(3, layout.maxHold);
		// A second click ends auto play; the 200 frames after it prove no further deal starts.
		layout.spinButton.performClick();
		assertFalse(layout.busy);
		assertEquals(View.INVISIBLE, layout.highlightImage.getVisibility());
		frames(view, 200);
		assertFalse(view.dealing);
		assertEquals(0, view.phase);
	}

	@Test
	public void optionsToggleSoundVibrationTableWebAndExit() {
		start();
		// (22, 686) is MENU; its children are close, sound, vibration, table colour, more games
		// and exit, in that order.
		at(layout, 22, 686).performClick(); // MENU
		assertTrue(layout.menuPopup.isShowing());
		ViewGroup menu = layout.menuLayout;
		boolean sound = layout.soundEnabled;
		menu.getChildAt(1).performClick();
		// The old value is the default, so the assert fails unless the toggled value was saved.
		assertEquals(!sound, prefs().getBoolean("SOUND", sound));
		boolean vibration = layout.vibrationEnabled;
		menu.getChildAt(2).performClick();
		assertEquals(!vibration, prefs().getBoolean("VIBRATION", vibration));
		menu.getChildAt(3).performClick(); // TABLE COLOUR
		assertFalse(layout.menuPopup.isShowing());
		assertTrue(layout.paytablePopup.isShowing());
		layout.paytableLayout.getChildAt(3).performClick(); // TABLE 3
		assertFalse(layout.paytablePopup.isShowing());
		assertEquals(3, layout.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		menu.getChildAt(4).performClick(); // MORE GAMES
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		menu.getChildAt(5).performClick(); // EXIT
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The menu is shown again so that its close child can be tried.
		layout.showMenu();
		menu.getChildAt(0).performClick(); // close
		assertFalse(layout.menuPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w1440dp-h2400dp-port-mdpi")
	public void koreanLocaleOpensTheKoreanPage() {
		start();
		layout.menuLayout.getChildAt(4).performClick();
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndFinishes() {
		start();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		// In this dialog the positive button is Cancel and the negative one is Ok.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(100);
		assertFalse(game.isFinishing());
		view.credits = 4321;
		view.pendingWin = 9;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Ok
		Host.idle(100);
		assertTrue(game.isFinishing());
		// Ok saves credits plus the pending win: 4321 + 9 = 4330.
		assertEquals(4330, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		start();
		layout.betTenButton.performClick();
		layout.setTileMode(2);
		view.credits = 12345;
		// Destroying and starting again builds a new activity that must read the saved bet, table
		// and credits.
		controller.pause().stop().destroy();
		start();
		assertEquals(12345, view.credits);
		assertEquals(10, view.bet);
		assertEquals(2, layout.tileMode);
		controller.pause().stop().destroy();
		// A file whose text the next start reads as credits, taking over from the 12345 saved
		// before.
		try (FileOutputStream out = new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt")) {
			out.write("777".getBytes("UTF8"));
		}
		start();
		assertEquals(777, view.credits);
		// an empty bank is refilled when saved
		view.credits = 3;
		// Credits of 3 are saved as 100 when the activity pauses.
		controller.pause();
		assertEquals(100, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void adBannerPopupShowsWhenTheAdLoads() {
		start();
		// The ad load callback is posted to the main looper, so idling lets it run; the layout
		// then shows the ad popup and hides backgroundImage.
		Host.idle(100);
		assertTrue(layout.isVisible);
		assertTrue(layout.adPopup.isShowing());
		assertEquals(View.INVISIBLE, layout.backgroundImage.getVisibility());
	}

	@Test
	public void resumesAfterTheScreenIsUnlocked() {
		start();
		KeyguardManager km = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode makes the keyguard look locked, so resume leaves the game paused
		// with no thread until ACTION_USER_PRESENT arrives.
		shadowOf(km).setinRestrictedInputMode(true);
		controller.pause();
		controller.resume();
		assertNull(game.gameThread);
		assertTrue(game.paused);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(100);
		assertFalse(game.paused);
		assertNotNull(game.gameThread);
	}

	@Test
	public void webActivitiesHostTheirViewsAndBackFinishes() throws Exception {
		Class<?>[] types = {WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class};
		// Each web activity is paired with a fragment its loaded URL must contain; the page is the
		// first child of the content view, and back on it finishes the activity.
		String[] pages = {"google_download", "/download", "event_eng", "ge_download", "gk_download"};
		for (int i = 0; i < types.length; i++) {
			Activity a = Host.build(types[i].asSubclass(Activity.class), new Intent());
			WebView page = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(page).getLastLoadedUrl().contains(pages[i]));
			page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(a.isFinishing());
		}
	}
}
