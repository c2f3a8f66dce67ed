/*
 * Robolectric tests drive the video poker activity through its lifecycle and its on-screen
 * controls. They cover betting, the deal and draw, holds, payouts, double-up, auto play, options,
 * exit, saved money, the ad banner, resuming after unlock and the web page activities. start
 * builds and shows the game, then stops its loop thread, so every later card movement comes from
 * land(), which plays the loop's frames itself. press clicks a view and idles the looper, and
 * playHand chains a deal, forced cards, holds and a draw to score a chosen hand. Every controller
 * goes into controllers so tearDown can destroy any activity a test leaves alive.
 */
package com.weltedor.videopokerad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.weltedor.ui2.AppConfig;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
 * The fixed 480 by 800 dp mdpi screen keeps the board's layout the same on every run, and with it
 * the design positions used by at() and the touch points in the hold test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w480dp-h800dp-mdpi")
public class ZVideoPokerTest {

	/**
	 * start adds to this list in creation order; tests reach earlier runs by index, and tearDown
	 * walks the whole list.
	 */
	final List<ActivityController<?>> controllers = new ArrayList<>();

	@After
	public void tearDown() {
		for (ActivityController<?> c : controllers) {
			Activity a = (Activity) c.get();
			// Skips activities a test already destroyed itself, as
			// moneyAndSettingsAreKeptAcrossRuns does; a RuntimeException while shutting one down
			// is swallowed so the loop still reaches the rest.
			if (!a.isDestroyed()) {
				try {
					c.pause().stop().destroy();
				} catch (RuntimeException e) {
				}
			}
		}
	}

	/** Starts the game as the menu or the splash does, shows its surfaces, runs the looper. */
	ZVideoPoker start(boolean pack) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZVideoPoker.class);
		// With the PACK extra the game reports fromPack, and packStartExitsWithoutSystemExit shows
		// such a game ending by finishing rather than by exiting the process.
		if (pack) intent.putExtra("PACK", 1);
		ActivityController<ZVideoPoker> c = Robolectric.buildActivity(ZVideoPoker.class, intent).setup();
		controllers.add(c);
		ZVideoPoker game = c.get();
		Host.show(game, 100);
		// Without this, the game's own thread and the test's land() would both advance the cards.
		stopLoop(game);
		return game;
	}

	/** Stops the loop thread; the test then moves the cards frame by frame as the loop would. */
	static void stopLoop(ZVideoPoker game) {
		// The flag is set before the join so the thread can end; nulling loopThread leaves it null
		// until the game starts a new loop, which resumesWhenTheScreenIsUnlocked checks.
		game.finished = true;
		try {
			if (game.loopThread != null) game.loopThread.join();
		} catch (InterruptedException e) {
		}
		game.loopThread = null;
	}

	/** One loop frame every 25 ms until every dealt card has landed. */
	static void land(ZVideoPoker game) {
		VideoPokerView v = game.gameState;
		// Caps the wait at 200 frames, 5000 ms of simulated time, so a deal that never settles
		// fails the assertion below instead of hanging; only cards still scrolling are advanced.
		for (int frame = 0; frame < 200 && v.isDealing; frame++) {
			for (ReelView card : v.cards) {
				if (card.scrolling) card.advanceScroll();
			}
			Host.idle(25);
		}
		assertFalse("cards landed", v.isDealing);
	}

	static void press(View button) {
		// performClick returns true only when the view has a click listener, so a dead button
		// fails here; the 20 ms idle runs what the click posted.
		assertTrue(button.performClick());
		Host.idle(20);
	}

	/** The widget the board lays out at design place (x, y). */
	static View at(AbsoluteLayout root, double scale, int x, int y) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
				// Design coordinates are scaled and truncated before comparing: with scale 1.5,
				// design (22, 686) must sit at (33, 1029). Only direct children with
				// AbsoluteLayout params are checked, and the first match wins.
				if (p.x == (int) (x * scale) && p.y == (int) (y * scale)) return child;
			}
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	static SharedPreferences prefs() {
		// The tests find BET_MONEY, BANK_MONEY, SOUND, VIBRATION and TILE_MODE in this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.optionsPackage, Context.MODE_PRIVATE);
	}

	/** Plays a hand of the given cards (all held at the draw) and returns the hand's result. */
	static int playHand(ZVideoPoker game, int... hand) {
		VideoPokerView v = game.gameState;
		// This press deals, and as the win test shows, it also collects any win still pending from
		// the hand before.
		press(game.gameView.drawButton);
		land(game);
		for (int i = 0; i < 5; i++) {
			// Overwriting midCard after landing sets the face in each slot; a slot is toggled only
			// when it is not already spinning, so all five end up held.
			v.cards[i].midCard = hand[i];
			if (!v.cards[i].spinning) v.toggleHold(i);
		}
		press(game.gameView.drawButton);
		// Read right after the draw press with no land(); with all five cards held, the tests
		// expect the result already set.
		return v.handResult;
	}

	static int card(String rank, int suit) {
		// Suits take blocks of 13 and ranks run from ace 0 to king 12, so card("J", 2) is 2 * 13 +
		// 10 = 36; a rank not in the string gives -1 for its part.
		return suit * 13 + "A23456789TJQK".indexOf(rank);
	}

	@Test
	public void splashStartsTheGame() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		// 3000 ms of simulated time gives the splash room to start the game and finish itself.
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("splash starts the game", next);
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ZVideoPoker game = (ZVideoPoker) Host.build(next);
		stopLoop(game);
		// The splash's intent carried no PACK extra, so fromPack must be false.
		assertFalse(game.fromPack);
		assertNotNull(game.gameView.adHelper.cards[4]);
		game.finished = true;
	}

	@Test
	public void packStartExitsWithoutSystemExit() {
		// trapExit turns a process exit into Host.ExitException, so an exit from shutdown() would
		// escape and fail this test.
		Host.trapExit();
		ZVideoPoker game = start(true);
		assertTrue(game.fromPack);
		game.shutdown();
		assertTrue(game.isFinishing());
	}

	@Test
	public void betButtonsChooseSaveAndLockTheBet() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.gameView;
		press(board.bet10Button);
		assertEquals(10, game.gameState.betAmount);
		assertEquals(10, prefs().getInt("BET_MONEY", 0));
		assertEquals(1, board.bet10Button.state);
		assertEquals(0, board.bet1Button.state);
		// Once the deal has begun, bet buttons are ignored: bet25 leaves both the amount and the
		// lit button unchanged.
		press(board.drawButton);
		press(board.bet25Button);
		assertEquals("locked while dealing", 10, game.gameState.betAmount);
		assertEquals(1, board.bet10Button.state);
	}

	@Test
	public void dealThenDrawReplacesTheCardsNotHeld() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.gameState;
		int credits = v.credits;
		press(game.gameView.drawButton);
		// The deal charges the bet once; with no bet chosen it is 1 credit here.
		assertEquals(credits - 1, v.credits);
		land(game);
		assertEquals(1, v.gamePhase);
		assertTrue(v.holdPhase);
		int[] first = new int[5];
		for (int i = 0; i < 5; i++) first[i] = v.cards[i].midCard;
		// The card in held slot 0 must survive the draw and the other four must change, and
		// gamePhase goes back from 1 to 0.
		v.toggleHold(0);
		press(game.gameView.drawButton);
		land(game);
		assertEquals(0, v.gamePhase);
		assertEquals(first[0], v.cards[0].midCard);
		for (int i = 1; i < 5; i++) {
			assertNotEquals(first[i], v.cards[i].midCard);
		}
		assertEquals("no second charge on the draw", credits - 1, v.credits);
	}

	@Test
	public void holdByButtonAndByTappingTheCard() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.gameState;
		press(game.gameView.drawButton);
		land(game);
		assertEquals("hold buttons enabled", 1, game.gameView.holdSlot3Button.state);
		press(game.gameView.holdSlot3Button);
		// In these tests spinning is the held flag; holdSlot3Button sets it on index 2.
		assertTrue(v.cards[2].spinning);
		long t = SystemClock.uptimeMillis();
		// the fifth card sits at x 352..438 of the card strip
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 80, 0));
		// x 400 lies inside 352..438, so the tap toggles index 4.
		assertTrue(v.cards[4].spinning);
		press(game.gameView.holdSlot5Button);
		assertFalse("the fifth hold button releases it", v.cards[4].spinning);
		// a tap at the fifth card's left edge holds the fifth card, not the fourth
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 355, 80, 0));
		// 355 is 3 px inside 352, so index 4 is held and index 3 stays free.
		assertTrue(v.cards[4].spinning);
		assertFalse(v.cards[3].spinning);
		press(game.gameView.holdSlot3Button);
		assertFalse(v.cards[2].spinning);
	}

	@Test
	public void winIsPaidByThePayTableAndCollectedOnTheNextDeal() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.gameState;
		// At bet 5, three jacks (result 3, paying 3 per credit) give 5 * 3 = 15.
		press(game.gameView.bet5Button);
		int credits = v.credits;
		// three jacks pay 3 times the bet
		assertEquals(3, playHand(game, card("J", 0), card("J", 1), card("J", 2), card("4", 0), card("9", 3)));
		assertEquals(15, v.pendingWin);
		assertEquals(credits - 5, v.credits);
		// The next deal adds the 15, then takes the new 5-credit bet, for a net of +5 against the
		// start.
		press(game.gameView.drawButton);
		// the win is collected, then the next bet taken
		assertEquals(credits - 5 + 15 - 5, v.credits);
		assertEquals(0, v.pendingWin);
	}

	@Test
	public void handRanksFollowThePayTable() {
		ZVideoPoker game = start(false);
		int s = 0, h = 1, d = 2, c = 3;
		// Each row pairs an expected result with five cards, from 0 for a pair below jacks up to 9
		// for a royal flush; straights are checked ace-low, king-high and ace-high.
		Object[][] hands = {
			{0, new int[] {card("T", s), card("T", h), card("3", d), card("5", c), card("8", s)}},
			{1, new int[] {card("A", s), card("A", h), card("3", d), card("5", c), card("8", s)}},
			{1, new int[] {card("J", s), card("J", h), card("3", d), card("5", c), card("8", s)}},
			{2, new int[] {card("2", s), card("2", h), card("3", d), card("3", c), card("8", s)}},
			{3, new int[] {card("2", s), card("2", h), card("2", d), card("3", c), card("8", s)}},
			{4, new int[] {card("9", s), card("T", h), card("J", d), card("Q", c), card("K", s)}},
			{4, new int[] {card("T", s), card("J", h), card("Q", d), card("K", c), card("A", s)}},
			{4, new int[] {card("A", s), card("2", h), card("3", d), card("4", c), card("5", s)}},
			{5, new int[] {card("2", h), card("7", h), card("9", h), card("J", h), card("K", h)}},
			{6, new int[] {card("K", s), card("K", h), card("K", d), card("3", c), card("3", s)}},
			{7, new int[] {card("8", s), card("8", h), card("8", d), card("8", c), card("3", s)}},
			{8, new int[] {card("5", d), card("6", d), card("7", d), card("8", d), card("9", d)}},
			{9, new int[] {card("T", c), card("J", c), card("Q", c), card("K", c), card("A", c)}},
		};
		// Pay per credit for each result; the bet stays at its default of 1, so a full house (6)
		// leaves pendingWin 7.
		int[] pays = {0, 1, 2, 3, 4, 5, 7, 20, 50, 1000};
		for (Object[] hand : hands) {
			assertEquals((int) hand[0], playHand(game, (int[]) hand[1]));
			// the last win was collected on this deal: what is pending is this hand's pay
			assertEquals(pays[(int) hand[0]], game.gameState.pendingWin);
		}
	}

	@Test
	public void doubleUpDoublesOnAWinAndClearsOnALoss() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.gameView;
		VideoPokerView v = game.gameState;
		int credits = v.credits;
		// With no win pending, the double-up panel takes 5 credits as its stake.
		press(board.resetButton);
		assertTrue(board.settingsPopup.isShowing());
		assertEquals("with nothing pending it stakes 5", 5, v.pendingWin);
		assertEquals(credits - 5, v.credits);
		// Setting randomIndex before each pick fixes the outcome: 4 with stateBButton doubles 5 to
		// 10, and 5 with stateAButton loses it.
		board.randomIndex = 4;
		press(board.stateBButton);
		Host.idle(1200);
		assertEquals(10, v.pendingWin);
		assertEquals(1, board.winCount);
		assertEquals("WIN = 1", board.winText.getText().toString());
		Host.idle(600);
		board.randomIndex = 5;
		press(board.stateAButton);
		Host.idle(1200);
		assertEquals(0, v.pendingWin);
		assertEquals(0, board.winCount);
		// The loss resets winCount to 0, but bestWin keeps the streak of 1.
		assertEquals(1, board.bestWin);
		assertEquals("BEST = 1", board.bankText.getText().toString());
		press(board.panelActionButton);
		assertFalse(board.settingsPopup.isShowing());
	}

	@Test
	public void autoPlayCountsDownThenPlays() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.gameView;
		VideoPokerView v = game.gameState;
		press(board.timerButton);
		assertTrue(board.autoPlay);
		assertEquals(1, board.timerButton.state);
		// The first press turns auto play on, lights the timer button and deals at once.
		assertTrue("the first hand is dealt at once", v.betPlaced);
		land(game);
		assertEquals(View.VISIBLE, board.highlightImage.getVisibility());
		// After landing, the count starts at 3 and drops by one per second.
		assertEquals(3, board.countdown);
		Host.idle(1000);
		assertEquals(2, board.countdown);
		// 2100 ms more (3100 ms since landing) passes the end of the count.
		Host.idle(2100);
		assertTrue("the draw starts when the count ends", v.isDealing);
		press(board.timerButton);
		assertFalse(board.autoPlay);
		assertEquals(View.INVISIBLE, board.highlightImage.getVisibility());
	}

	@Test
	public void optionsToggleSaveChooseTableAndOpenPageOrExit() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.gameView;
		// Both options start on, so each press below must switch one off.
		prefs().edit().putBoolean("SOUND", true).putBoolean("VIBRATION", true).commit();
		press(at(board.boardLayout, board.scale, 22, 686)); // MENU
		Host.idle(20);
		assertTrue(board.drawPopup.isShowing());
		// Option items are reached by child index: 1 sound, 2 vibration, 3 table, 4 web page, 5
		// exit.
		press(board.drawLayout.getChildAt(1));
		assertFalse(board.soundOn);
		assertFalse(prefs().getBoolean("SOUND", true));
		press(board.drawLayout.getChildAt(2));
		assertFalse(prefs().getBoolean("VIBRATION", true));
		// the table item opens the chooser in place of the options
		press(board.drawLayout.getChildAt(3));
		assertFalse(board.drawPopup.isShowing());
		assertTrue(board.betPopup.isShowing());
		press(board.betLayout.getChildAt(3));
		assertFalse(board.betPopup.isShowing());
		// Chooser item 3 sets tileMode 3 and saves it as TILE_MODE.
		assertEquals(3, board.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		press(board.drawLayout.getChildAt(4));
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		press(board.drawLayout.getChildAt(5));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "ko-w480dp-h800dp-mdpi")
	public void koreanLocaleOpensTheKoreanPage() {
		ZVideoPoker game = start(false);
		// The listener is called with a null view; the ko qualifier makes it open WebG_KActivity.
		game.gameView.launchWebGuideListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensExitDialogCancelKeepsOkSavesAndExits() {
		Host.trapExit();
		ZVideoPoker game = start(false);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In this dialog the positive button keeps the game running.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(20);
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Credits are changed just before leaving, to show that the bank is saved at exit.
		game.gameState.credits = 777;
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Host.idle(20);
			fail("a standalone game ends its process");
		} catch (Host.ExitException e) {
			// Status 0 is expected on the trapped exit.
			assertEquals(0, e.status);
		}
		assertTrue(game.isFinishing());
		assertEquals(777, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsAreKeptAcrossRuns() {
		ZVideoPoker game = start(false);
		press(game.gameView.bet25Button);
		press(game.gameView.drawButton);
		int credits = game.gameState.credits;
		// Destroying the first run saves its state; tearDown later skips it because it is already
		// destroyed.
		controllers.get(0).pause().stop().destroy();
		ZVideoPoker again = start(false);
		assertEquals(credits, again.gameState.credits);
		assertEquals(25, again.gameState.betAmount);
		// without option.txt the preference holds the bank
		new File(again.getFilesDir().getAbsolutePath() + "option.txt").delete();
		controllers.get(1).pause().stop().destroy();
		assertEquals(credits, start(false).gameState.credits);
	}

	@Test
	public void adBannerPopsUpWhenTheAdLoads() {
		ZVideoPoker game = start(false);
		// The ad reports loaded at start, so its popup is up and the background image is hidden.
		assertTrue(game.gameView.adLoaded);
		assertTrue(game.gameView.adPopup.isShowing());
		assertEquals(View.INVISIBLE, game.gameView.backgroundImage.getVisibility());
	}

	@Test
	public void resumesWhenTheScreenIsUnlocked() {
		ZVideoPoker game = start(false);
		ActivityController<?> c = controllers.get(0);
		c.pause();
		KeyguardManager km = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// Restricted input mode stands for a locked screen, and resume must not start the loop
		// while it holds.
		shadowOf(km).setinRestrictedInputMode(true);
		c.resume();
		assertNull("waits for the unlock", game.loopThread);
		shadowOf(km).setinRestrictedInputMode(false);
		// Only after the lock clears and USER_PRESENT arrives does the loop start and paused
		// clear.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(20);
		assertNotNull(game.loopThread);
		assertFalse(game.paused);
		// Stops the new thread so it does not outlive the test.
		stopLoop(game);
	}

	@Test
	public void webActivitiesLoadTheirPageLeaveByLinkAndFinishOnBack() throws Exception {
		Class<?>[] pages = {WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class};
		for (Class<?> page : pages) {
			Activity a = Host.build(page.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(page.getSimpleName(), shadowOf(view).getLastLoadedUrl().startsWith("http://"));
			// Calls the client's hook directly with a sample link; the started ACTION_VIEW intent
			// shows the link was handed to the system.
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/app");
			Intent link = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// Back goes to the WebView itself, so the finish has to come from its key handling.
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(page.getSimpleName(), a.isFinishing());
		}
	}
}
