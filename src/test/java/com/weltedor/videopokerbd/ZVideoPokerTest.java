/*
 * Robolectric tests play the video poker activity through its lifecycle and its controls. They
 * check betting, dealing and drawing, holds, payouts, double-up, auto play, options, exit, saved
 * money, the ad banner, resume after unlock and the web page activities. start builds and shows
 * the game and then stops its game thread, so reels move only when land() plays the loop's frames.
 * press clicks a view and idles the looper; playHand deals, forces five chosen cards, holds all of
 * them and draws so the ranking can be checked. Each controller is recorded in controllers so
 * tearDown can destroy whatever a test leaves alive.
 */
package com.weltedor.videopokerbd;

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
import com.weltedor.uilarge.AppConfig;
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
 * The fixed 528 by 880 dp mdpi screen keeps the layout stable, and with it the design positions
 * passed to at() and the touch point in the hold test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w528dp-h880dp-mdpi")
public class ZVideoPokerTest {

	/**
	 * Filled by start in creation order; tests index earlier runs, and tearDown goes through all
	 * of them.
	 */
	final List<ActivityController<?>> controllers = new ArrayList<>();

	@After
	public void tearDown() {
		for (ActivityController<?> c : controllers) {
			Activity a = (Activity) c.get();
			// Activities already destroyed by a test are skipped; a RuntimeException while
			// stopping one is swallowed so the rest still get destroyed.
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
		// The PACK extra makes the game report isPackBuild, and such a game leaves by finishing,
		// as packStartExitsWithoutSystemExit checks.
		if (pack) intent.putExtra("PACK", 1);
		ActivityController<ZVideoPoker> c = Robolectric.buildActivity(ZVideoPoker.class, intent).setup();
		controllers.add(c);
		ZVideoPoker game = c.get();
		Host.show(game, 100);
		// Left running, the game thread would move reels alongside land().
		stopLoop(game);
		return game;
	}

	/** Stops the loop thread; the test then moves the reels frame by frame as the loop would. */
	static void stopLoop(ZVideoPoker game) {
		// exiting is set before the join so the thread can end; gameThread is then nulled and
		// stays null until the game starts a new thread, as the unlock test expects.
		game.exiting = true;
		try {
			if (game.gameThread != null) game.gameThread.join();
		} catch (InterruptedException e) {
		}
		game.gameThread = null;
	}

	/** One loop frame every 25 ms until every dealt card has landed. */
	static void land(ZVideoPoker game) {
		VideoPokerView v = game.table;
		// At most 200 frames of 25 ms, 5000 ms in all; a deal still running after that fails the
		// assertion instead of hanging, and only moving strips are stepped.
		for (int frame = 0; frame < 200 && v.dealing; frame++) {
			for (CardStripView card : v.reels) {
				if (card.moving) card.advanceStep();
			}
			Host.idle(25);
		}
		assertFalse("reels landed", v.dealing);
	}

	static void press(View button) {
		// performClick is true only when a click listener exists, so a button with none fails; the
		// 20 ms idle runs whatever the click posted.
		assertTrue(button.performClick());
		Host.idle(20);
	}

	/** The widget the board lays out at design place (x, y). */
	static View at(AbsoluteLayout root, double scale, int x, int y) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
				// Design positions are scaled and truncated before matching: with scale 2.0, (22,
				// 686) must be at (44, 1372). Only direct AbsoluteLayout children count, and the
				// first match is returned.
				if (p.x == (int) (x * scale) && p.y == (int) (y * scale)) return child;
			}
		}
		throw new AssertionError("nothing at " + x + "," + y);
	}

	static SharedPreferences prefs() {
		// The tests read BET_MONEY, BANK_MONEY, SOUND, VIBRATION and TILE_MODE from this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.optionsPackage, Context.MODE_PRIVATE);
	}

	/** Plays a hand of the given reels (all held at the draw) and returns the hand's result. */
	static int playHand(ZVideoPoker game, int... hand) {
		VideoPokerView v = game.table;
		// This first press deals, and it also collects any winnings left from the previous hand.
		press(game.game.rightActionButton);
		land(game);
		for (int i = 0; i < 5; i++) {
			// Faces are forced after landing; a strip is toggled only when showHold is off, so all
			// five end held.
			v.reels[i].midCard = hand[i];
			if (!v.reels[i].showHold) v.toggleHold(i);
		}
		press(game.game.rightActionButton);
		// Read right after the draw press without land(); with all five held, the tests expect
		// handRank already set.
		return v.handRank;
	}

	static int card(String rank, int suit) {
		// Suits fill blocks of 13 with ranks from ace 0 to king 12: card("Q", 3) is 3 * 13 + 11 =
		// 50; an unknown rank adds -1.
		return suit * 13 + "A23456789TJQK".indexOf(rank);
	}

	@Test
	public void splashStartsTheGame() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		// 3000 simulated milliseconds give the splash time to launch the game and finish.
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("splash starts the game", next);
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ZVideoPoker game = (ZVideoPoker) Host.build(next);
		stopLoop(game);
		// No PACK extra was on the splash's intent.
		assertFalse(game.isPackBuild);
		assertNotNull(game.table.reels[4]);
		game.exiting = true;
	}

	@Test
	public void packStartExitsWithoutSystemExit() {
		// trapExit turns a process exit into Host.ExitException, which would escape exitGame() and
		// fail this test.
		Host.trapExit();
		ZVideoPoker game = start(true);
		assertTrue(game.isPackBuild);
		game.exitGame();
		assertTrue(game.isFinishing());
	}

	@Test
	public void betButtonsChooseSaveAndLockTheBet() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.game;
		press(board.bet10Button);
		assertEquals(10, game.table.bet);
		assertEquals(10, prefs().getInt("BET_MONEY", 0));
		assertEquals(1, board.bet10Button.state);
		assertEquals(0, board.bet1Button.state);
		press(board.rightActionButton);
		// While the deal runs, bet buttons are ignored; the amount and the lit bet10 button stay
		// unchanged.
		press(board.bet25Button);
		assertEquals("locked while dealing", 10, game.table.bet);
		assertEquals(1, board.bet10Button.state);
	}

	@Test
	public void dealThenDrawReplacesTheCardsNotHeld() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.table;
		int credits = v.credits;
		press(game.game.rightActionButton);
		// One charge of the bet, 1 credit by default here.
		assertEquals(credits - 1, v.credits);
		land(game);
		assertEquals(1, v.round);
		assertTrue(v.canHold);
		int[] first = new int[5];
		for (int i = 0; i < 5; i++) first[i] = v.reels[i].midCard;
		// The card in held strip 0 must come back unchanged and the other four must differ, while
		// round goes from 1 back to 0.
		v.toggleHold(0);
		press(game.game.rightActionButton);
		land(game);
		assertEquals(0, v.round);
		assertEquals(first[0], v.reels[0].midCard);
		for (int i = 1; i < 5; i++) {
			assertNotEquals(first[i], v.reels[i].midCard);
		}
		assertEquals("no second charge on the draw", credits - 1, v.credits);
	}

	@Test
	public void holdByButtonAndByTappingTheCard() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.table;
		press(game.game.rightActionButton);
		land(game);
		assertEquals("hold buttons enabled", 1, game.game.cardButton3.state);
		press(game.game.cardButton3);
		// In these tests showHold is the held flag; cardButton3 sets it on index 2.
		assertTrue(v.reels[2].showHold);
		long t = SystemClock.uptimeMillis();
		// the fifth card sits at x 398..492 of the card strip
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 440, 80, 0));
		// x 440 lies within 398..492, so the tap toggles index 4.
		assertTrue(v.reels[4].showHold);
		press(game.game.cardButton5);
		assertFalse("the fifth hold button releases it", v.reels[4].showHold);
		// A second press of the same button releases the hold again.
		press(game.game.cardButton3);
		assertFalse(v.reels[2].showHold);
	}

	@Test
	public void winIsPaidByThePayTableAndCollectedOnTheNextDeal() {
		ZVideoPoker game = start(false);
		VideoPokerView v = game.table;
		press(game.game.bet5Button);
		int credits = v.credits;
		// three jacks pay 3 times the bet
		assertEquals(3, playHand(game, card("J", 0), card("J", 1), card("J", 2), card("4", 0), card("9", 3)));
		assertEquals(15, v.winnings);
		assertEquals(credits - 5, v.credits);
		// This deal first adds the 15 winnings and then takes a fresh 5-credit bet, a net gain of
		// 5.
		press(game.game.rightActionButton);
		// the win is collected, then the next bet taken
		assertEquals(credits - 5 + 15 - 5, v.credits);
		assertEquals(0, v.winnings);
	}

	@Test
	public void handRanksFollowThePayTable() {
		ZVideoPoker game = start(false);
		int s = 0, h = 1, d = 2, c = 3;
		// Each row pairs an expected rank with a hand, from 0 for tens only to 9 for a royal
		// flush; straights are covered ace-low, king-high and ace-high.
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
		// Pay per credit for each rank; the bet stays at 1, so four of a kind (7) leaves winnings
		// 20.
		int[] pays = {0, 1, 2, 3, 4, 5, 7, 20, 50, 1000};
		for (Object[] hand : hands) {
			assertEquals((int) hand[0], playHand(game, (int[]) hand[1]));
			// the last win was collected on this deal: what is pending is this hand's pay
			assertEquals(pays[(int) hand[0]], game.table.winnings);
		}
	}

	@Test
	public void doubleUpDoublesOnAWinAndClearsOnALoss() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.game;
		VideoPokerView v = game.table;
		int credits = v.credits;
		// With no winnings pending, the left action button opens the stats panel and stakes 5
		// credits.
		press(board.leftActionButton);
		assertTrue(board.statsPopup.isShowing());
		assertEquals("with nothing pending it stakes 5", 5, v.winnings);
		assertEquals(credits - 5, v.credits);
		// Setting winCount before each pick fixes the outcome: 4 with resultShareButton doubles 5
		// to 10, and 5 with resultCancelButton loses it.
		board.winCount = 4;
		press(board.resultShareButton);
		// 1200 ms lets each pick complete before its effect is checked.
		Host.idle(1200);
		assertEquals(10, v.winnings);
		assertEquals(1, board.pendingDelay);
		assertEquals("WIN = 1", board.messageText.getText().toString());
		Host.idle(600);
		board.winCount = 5;
		press(board.resultCancelButton);
		Host.idle(1200);
		assertEquals(0, v.winnings);
		assertEquals(0, board.pendingDelay);
		// After the loss, pendingDelay resets to 0, while selectedIndex keeps the best run of 1.
		assertEquals(1, board.selectedIndex);
		assertEquals("BEST = 1", board.subMessageText.getText().toString());
		press(board.resultOkButton);
		assertFalse(board.statsPopup.isShowing());
	}

	@Test
	public void autoPlayCountsDownThenPlays() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.game;
		VideoPokerView v = game.table;
		press(board.centerActionButton);
		// Here paused is the auto play flag; the first press also lights the button and deals at
		// once.
		assertTrue(board.paused);
		assertEquals(1, board.centerActionButton.state);
		assertTrue("the first hand is dealt at once", v.holdPhase);
		land(game);
		assertEquals(View.VISIBLE, board.highlightImage.getVisibility());
		// Once landed, cardsToHold counts down from 3, one step per second.
		assertEquals(3, board.cardsToHold);
		Host.idle(1000);
		assertEquals(2, board.cardsToHold);
		// 3100 ms after landing the count has ended and the draw is running.
		Host.idle(2100);
		assertTrue("the draw starts when the count ends", v.dealing);
		press(board.centerActionButton);
		assertFalse(board.paused);
		assertEquals(View.INVISIBLE, board.highlightImage.getVisibility());
	}

	@Test
	public void optionsToggleSaveChooseTableAndOpenPageOrExit() {
		ZVideoPoker game = start(false);
		GameBoardView board = game.game;
		// Both options start on, so each press below must switch one off.
		prefs().edit().putBoolean("SOUND", true).putBoolean("VIBRATION", true).commit();
		press(at(board.root, board.mainScale, 22, 686)); // MENU
		Host.idle(20);
		assertTrue(board.optionsPopup.isShowing());
		// Option items by child index: 1 sound, 2 vibration, 3 table, 4 web page, 5 exit.
		press(board.optionsLayout.getChildAt(1));
		assertFalse(board.soundOn);
		assertFalse(prefs().getBoolean("SOUND", true));
		press(board.optionsLayout.getChildAt(2));
		assertFalse(prefs().getBoolean("VIBRATION", true));
		// the table item opens the chooser in place of the options
		press(board.optionsLayout.getChildAt(3));
		assertFalse(board.optionsPopup.isShowing());
		assertTrue(board.helpPopup.isShowing());
		press(board.helpLayout.getChildAt(3));
		assertFalse(board.helpPopup.isShowing());
		// Chooser item 3 selects tileMode 3 and saves it as TILE_MODE.
		assertEquals(3, board.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		press(board.optionsLayout.getChildAt(4));
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		press(board.optionsLayout.getChildAt(5));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "ko-w528dp-h880dp-mdpi")
	public void koreanLocaleOpensTheKoreanPage() {
		ZVideoPoker game = start(false);
		// Called with a null view; under the ko qualifier it must open WebG_KActivity.
		game.game.centerClickListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensExitDialogCancelKeepsOkSavesAndExits() {
		Host.trapExit();
		ZVideoPoker game = start(false);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button keeps the game open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(20);
		assertFalse(game.isFinishing());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Credits are changed just before leaving, so the saved BANK_MONEY must come from exit
		// time.
		game.table.credits = 777;
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Host.idle(20);
			fail("a standalone game ends its process");
		} catch (Host.ExitException e) {
			// The trapped exit must carry status 0.
			assertEquals(0, e.status);
		}
		assertTrue(game.isFinishing());
		assertEquals(777, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsAreKeptAcrossRuns() {
		ZVideoPoker game = start(false);
		press(game.game.bet25Button);
		press(game.game.rightActionButton);
		int credits = game.table.credits;
		// This destroy saves the first run; tearDown later skips it because it is already
		// destroyed.
		controllers.get(0).pause().stop().destroy();
		ZVideoPoker again = start(false);
		assertEquals(credits, again.table.credits);
		assertEquals(25, again.table.bet);
		// without option.txt the preference holds the bank
		new File(again.getFilesDir().getAbsolutePath() + "option.txt").delete();
		controllers.get(1).pause().stop().destroy();
		assertEquals(credits, start(false).table.credits);
	}

	@Test
	public void adBannerPopsUpWhenTheAdLoads() {
		ZVideoPoker game = start(false);
		// The ad reports loaded at start, so its popup is shown and titleImage is hidden.
		assertTrue(game.game.adLoaded);
		assertTrue(game.game.adPopup.isShowing());
		assertEquals(View.INVISIBLE, game.game.titleImage.getVisibility());
	}

	@Test
	public void resumesWhenTheScreenIsUnlocked() {
		ZVideoPoker game = start(false);
		ActivityController<?> c = controllers.get(0);
		c.pause();
		KeyguardManager km = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// A restricted input mode stands for a locked screen; resume must not start the thread
		// while it is set.
		shadowOf(km).setinRestrictedInputMode(true);
		c.resume();
		assertNull("waits for the unlock", game.gameThread);
		shadowOf(km).setinRestrictedInputMode(false);
		// Clearing the lock and sending USER_PRESENT starts the thread and clears paused.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(20);
		assertNotNull(game.gameThread);
		assertFalse(game.paused);
		// Stops the thread started by the unlock so it does not outlive the test.
		stopLoop(game);
	}

	@Test
	public void webActivitiesLoadTheirPageLeaveByLinkAndFinishOnBack() throws Exception {
		Class<?>[] pages = {WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class};
		for (Class<?> page : pages) {
			Activity a = Host.build(page.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(page.getSimpleName(), shadowOf(view).getLastLoadedUrl().startsWith("http://"));
			// The client's hook is called directly with a sample link; the ACTION_VIEW intent it
			// starts shows the link was handed to the system.
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/app");
			Intent link = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// The back key goes to the WebView, so the finish has to come from the view's key
			// handling.
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(page.getSimpleName(), a.isFinishing());
		}
	}
}
