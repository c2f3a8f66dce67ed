/*
 * Robolectric tests that drive the slot machine game (variant wd) through its real loop thread and
 * its screens. The game object holds the reel engine in reels (the spin, credit, balance and meter
 * state) and the screen in game (buttons, popups and labels). shown records each built game, seeds
 * its reels and shows it; the @After method stops every recorded loop. finishSpin waits on the
 * loop thread until the reels are ready, and score places a grid and scores it directly. Buttons
 * reached only by listener are found with buttonOf, and drawables are compared through
 * backgroundOf.
 */
package com.weltedor.slotmachinewd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltedor.Host;
import com.weltedor.slots2.Constants;
import com.weltedor.slots2.SimpleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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

/** The jobs of the slot machine, variant wd, at its design size (1440x2400 px). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w1440dp-h2400dp-mdpi")
public class SlotMachineWdTest {

	/**
	 * Every game passed through shown is kept here so that stopLoops can end its loop thread after
	 * the test, whether the test passed or failed.
	 */
	final List<ZSlotMachine> started = new ArrayList<>();

	@After
	public void stopLoops() throws InterruptedException {
		for (ZSlotMachine game : started) {
			game.stopRequested = true;
			// Each join waits at most 2 seconds, so a loop that does not stop cannot hang the test
			// run.
			if (game.loopThread != null) game.loopThread.join(2000);
		}
	}

	/** Builds ZSlotMachine as the pack (PACK=1) or Splash (no extra) starts it, with seeded reels. */
	ZSlotMachine start(boolean pack) throws Exception {
		Intent intent = new Intent();
		if (pack) intent.putExtra("PACK", 1);
		return shown((ZSlotMachine) Host.build(ZSlotMachine.class, intent));
	}

	ZSlotMachine shown(ZSlotMachine game) {
		started.add(game);
		game.frameDelay = 0;
		// The reels get seeds 1, 8, 15 and so on up to 57, so every spin the loop thread runs
		// lands the same way on each run.
		for (int i = 0; i < 9; i++) game.reels.reels[i].strip.random = new Random(7 * i + 1);
		Host.show(game, 100);
		return game;
	}

	/** Lets the game's loop thread run the reels until they stop, then runs the main looper. */
	static void finishSpin(ZSlotMachine game) throws InterruptedException {
		// This polls for up to 500 x 10 ms, about 5 seconds. The extra sleep and idle let the work
		// that scoring posts to the main looper run before the assertions. A timeout shows up as a
		// failure of the ready assertion.
		for (int i = 0; i < 500 && !game.reels.ready; i++) Thread.sleep(10);
		Thread.sleep(100);
		Host.idle(20);
		assertTrue("reels stopped", game.reels.ready);
		assertFalse(game.reels.spinning);
	}

	/** Stops the reels on the given grid (row by row) and scores it as the last reel stopping does. */
	static int score(ZSlotMachine game, int... grid) {
		SlotMachineView2 reels = game.reels;
		// The grid is read row by row: indices 0 to 2 are the top row and 3, 6 are column 0 below
		// the top cell. It needs at least nine entries.
		for (int i = 0; i < 9; i++) reels.reels[i].middleSymbol = grid[i];
		int before = reels.credit;
		reels.onReelStopped(reels.reels[0]);
		// credit holds the winnings, so the result is only what this grid paid, apart from
		// anything already there.
		return reels.credit - before;
	}

	static View buttonOf(ViewGroup panel, View.OnClickListener listener) {
		for (int i = 0; i < panel.getChildCount(); i++) {
			View child = panel.getChildAt(i);
			// The listener is matched by identity, and only among the panel's direct children.
			// fail ends the test when there is no match, so the null return is never reached.
			if (shadowOf(child).getOnClickListener() == listener) return child;
		}
		fail("no button with " + listener.getClass().getSimpleName());
		return null;
	}

	static int backgroundOf(View view) {
		// Returns 0 for a view with no background, otherwise the drawable resource its background
		// was made from. Tests compare this with R.drawable and DrawableRes ids.
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static SharedPreferences options() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, Context.MODE_PRIVATE);
	}

	@Test
	public void standaloneStartShowsSplashThenTheBoard() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		assertTrue(((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof SplashView);
		// After 3000 of showing, the splash has launched ZSlotMachine with no PACK extra and is
		// finishing.
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZSlotMachine.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra("PACK"));
		assertTrue(splash.isFinishing());
		ZSlotMachine game = shown((ZSlotMachine) Host.build(next));
		assertFalse(game.fromPack);
		assertEquals(ZSlotMachine.STATE_RUNNING, game.state);
		assertNotNull(game.loopThread);
		assertEquals(SlotMachineView2.createdState, game.reels.surfaceState);
		// Every reel has a stop symbol of at least 1 by the time the game shows, and the bank
		// starts at 100000.
		for (int i = 0; i < 9; i++) assertTrue(game.reels.reels[i].getStopSymbol() >= 1);
		assertEquals(100000, game.reels.balance);
	}

	@Test
	public void packStartExitsWithoutSystemExit() throws Exception {
		Host.trapExit();
		ZSlotMachine game = start(true);
		assertTrue(game.fromPack);
		// In pack mode the help panel's second child shows helppage.
		assertEquals(R.drawable.helppage, backgroundOf(((ViewGroup) game.game.helpPanel).getChildAt(1)));
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The exit dialog's negative button exits. In pack mode that only finishes the activity
		// and sets stopRequested, so no Host.ExitException is thrown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertTrue(game.isFinishing());
		assertTrue(game.stopRequested);
	}

	@Test
	public void betChoiceMovesTheToggleAndIsSaved() throws Exception {
		SlotMachineView screen = start(true).game;
		SimpleButton[] toggles = { screen.bet1Toggle, screen.bet2Toggle, screen.bet3Toggle, screen.bet5Toggle };
		int[] bets = { 1, 2, 3, 5 };
		// Clicks go in the order levels 3, 5, 1, 2, so each toggle is turned on once and off
		// again. Each stake is level x 8.
		for (int b : new int[] { 2, 3, 0, 1 }) {
			toggles[b].performClick();
			assertEquals(bets[b], screen.reelView.betLevel);
			assertEquals(bets[b] * 8, screen.reelView.stake);
			assertEquals(bets[b], options().getInt("BET_MONEY", 0));
			for (int t = 0; t < 4; t++) assertEquals(t == b ? SimpleButton.STATE_ON : SimpleButton.STATE_OFF, toggles[t].state);
		}
	}

	@Test
	public void spinTakesTheStakeFromWinningsThenCreditsAndRefills() throws Exception {
		ZSlotMachine game = start(true);
		SlotMachineView2 reels = game.reels;
		reels.credit = 5;
		reels.balance = 1000;
		// stopButton spins. The stake of 8 takes all 5 from credit and 3 from balance: 1000 - 3 =
		// 997.
		game.game.stopButton.performClick();
		assertEquals(0, reels.credit);
		assertEquals(997, reels.balance);
		finishSpin(game);
		assertEquals(997, reels.balance);
		reels.credit = 0;
		// A balance of 3 with no credit cannot cover the stake of 8, and after the click the
		// balance shows 100.
		reels.balance = 3;
		game.game.stopButton.performClick();
		assertEquals(100, reels.balance);
		finishSpin(game);
		// every reel came to rest on one of its symbols and the board shows the result
		for (int i = 0; i < 9; i++) assertFalse(reels.reels[i].scrolling);
		assertEquals(reels.credit, game.game.moneyLabel.value);
		// The saved bank is the balance plus the credit still on the board: 100 + credit.
		assertEquals(100 + reels.credit, options().getInt("BANK_MONEY", 0));
	}

	@Test
	public void paytableOfTheEightLinesAndTheFullBoard() throws Exception {
		ZSlotMachine game = start(true);
		// Bet level 1 makes the stake 8, so each pay is its multiple x 8: 50x = 400, 1.5x = 12,
		// 0.5x = 4, 4x = 32, 250x = 2000 and 100x = 800.
		game.reels.setBet(1);
		int[][] grids = {
				{ 1, 1, 1, 2, 5, 9, 6, 3, 10 }, // top row of 1s: 50x
				{ 2, 5, 9, 6, 10, 3, 2, 3, 4 }, // bottom row of mixed 2-4: 1.5x
				{ 5, 2, 9, 6, 10, 3, 5, 4, 7 }, // left column 5,6,5: a pair of 5-8, 0.5x
				{ 1, 2, 5, 6, 1, 3, 7, 4, 1 }, // 1s on the diagonal: 50x
				{ 1, 2, 1, 6, 3, 9, 7, 1, 4 }, // three loose 1s: stake x 4
				{ 3, 3, 3, 3, 3, 3, 3, 3, 3 }, // full board of 2-4: 250x, lines not scored
				{ 5, 6, 7, 8, 5, 6, 7, 8, 5 }, // full board of 5-8: 100x
		};
		int[] pays = { 400, 12, 4, 400, 32, 2000, 800 };
		for (int g = 0; g < grids.length; g++) {
			// The three meters are reset before each grid so that no meter bonus adds to a line
			// pay.
			game.reels.oneHeld = new boolean[9];
			game.reels.tenSeen = new boolean[9];
			game.reels.nineSeen = new boolean[9];
			assertEquals("grid " + g, pays[g], score(game, grids[g]));
		}
		assertTrue(game.reels.midWin);
		game.reels.setBet(5);
		game.reels.oneHeld = new boolean[9];
		// At bet 5 the stake is 40: 20 x 40 = 800 for three 2s and 4 x 40 = 160 for three 8s.
		// oneHeld is reset once, and the second grid holds no 1s.
		assertEquals("three 2s on a line at bet 5", 800, score(game, 2, 2, 2, 5, 9, 6, 7, 10, 8));
		assertEquals("three 8s", 160, score(game, 6, 5, 9, 8, 8, 8, 2, 7, 10));
	}

	@Test
	public void collectCountsWinningsIntoTheBank() throws Exception {
		ZSlotMachine game = start(true);
		game.reels.credit = 123;
		game.reels.balance = 1000;
		game.game.spinButton.performClick();
		// Each idle moves one step: 100, then 10, 10, and then single credits. At every step
		// balance + credit stays 1123.
		int[] credits = { 23, 13, 3, 2, 1, 0 };
		for (int credit : credits) {
			Host.idle(1);
			assertEquals(credit, game.reels.credit);
			assertEquals(1123 - credit, game.reels.balance);
		}
		Host.idle(20);
		assertEquals(1123, game.game.bankLabel.value);
		assertEquals(0, game.game.moneyLabel.value);
	}

	@Test
	public void autoPlaySpinsAgainUntilSwitchedOff() throws Exception {
		ZSlotMachine game = start(true);
		SlotMachineView screen = game.game;
		// autoButton turns auto play on and spins at once. holdCount goes up by one for each spin,
		// so it counts the spins here.
		screen.autoButton.performClick();
		assertTrue(screen.soundPlaying);
		assertEquals(SimpleButton.STATE_ON, screen.autoButton.state);
		assertEquals(1, game.reels.holdCount);
		finishSpin(game);
		Host.idle(2100);
		assertEquals("the countdown started the next spin", 2, game.reels.holdCount);
		screen.autoButton.performClick();
		assertFalse(screen.soundPlaying);
		assertEquals(SimpleButton.STATE_OFF, screen.autoButton.state);
		finishSpin(game);
		Host.idle(3000);
		// With auto play off, no spin followed the long idle: holdCount is still 2 and the reels
		// stay ready.
		assertEquals(2, game.reels.holdCount);
		assertTrue(game.reels.ready);
	}

	@Test
	public void columnHoldAfterALosingSpin() throws Exception {
		ZSlotMachine game = start(true);
		SlotMachineView screen = game.game;
		screen.bet1Button.performClick();
		// Before a losing spin, bet1Button does not set a column hold.
		assertFalse("no hold before a losing spin", game.reels.column0Stopped);
		// This grid pays nothing, which makes it a near miss. bet1Button turns into the hold
		// button and the first meter panel is hidden.
		score(game, 2, 5, 9, 6, 3, 10, 7, 4, 8);
		Host.idle(20);
		assertTrue(game.reels.nearMiss);
		assertEquals(View.VISIBLE, screen.bet1Button.getVisibility());
		assertEquals(View.INVISIBLE, screen.reelOnePanel.getVisibility());
		screen.bet1Button.performClick();
		assertTrue(game.reels.column0Stopped);
		assertEquals(SimpleButton.STATE_ON, screen.bet1Button.state);
		int balance = game.reels.balance;
		screen.stopButton.performClick();
		// The held spin still costs the full stake of 8. Column 0, which is reels 0, 3 and 6, does
		// not scroll.
		assertEquals(balance - 8, game.reels.balance);
		assertFalse(game.reels.reels[0].scrolling || game.reels.reels[3].scrolling || game.reels.reels[6].scrolling);
		assertFalse(game.reels.column0Stopped);
		assertEquals(SimpleButton.STATE_OFF, screen.bet1Button.state);
		finishSpin(game);
		// The held reels end on 2, 6 and 7, the column 0 values of the grid scored before the
		// hold.
		assertEquals(2, game.reels.reels[0].getStopSymbol());
		assertEquals(6, game.reels.reels[3].getStopSymbol());
		assertEquals(7, game.reels.reels[6].getStopSymbol());
	}

	@Test
	public void progressiveMetersLightTheirLampsAndPayTheirBonus() throws Exception {
		ZSlotMachine game = start(true);
		SlotMachineView2 reels = game.reels;
		SlotMachineView screen = game.game;
		for (int i = 0; i < 9; i++) {
			// Each meter has every lamp lit but one (reel 0, 4 and 8 respectively), and the grid
			// below fills in exactly those reels with 1, 10 and 9.
			reels.oneHeld[i] = i != 0;
			reels.tenSeen[i] = i != 4;
			reels.nineSeen[i] = i != 8;
		}
		reels.holdCount = 20;
		reels.tenHoldCount = 30;
		reels.nineHoldCount = 39;
		// no line pays; the grid completes all three meters: +100x, +5x, +3x of stake 8
		assertEquals(864, score(game, 1, 2, 5, 6, 10, 3, 7, 4, 9));
		assertTrue(reels.allOneWin && reels.allTenWin && reels.allNineWin);
		Host.idle(20);
		assertEquals(DrawableRes.holdMark, backgroundOf(screen.reelOneCell2));
		assertEquals(DrawableRes.holdMark, backgroundOf(screen.reelTwoCell6));
		assertEquals(DrawableRes.holdMark, backgroundOf(screen.reelThreeCell10));
		// The countdown cells show remaining5 for hold counts 20 and 30, and remaining1 for 39.
		assertEquals(DrawableRes.remaining5, backgroundOf(screen.reelOneCell1));
		assertEquals(DrawableRes.remaining5, backgroundOf(screen.reelTwoCell1));
		assertEquals(DrawableRes.remaining1, backgroundOf(screen.reelThreeCell1));
		// a completed meter starts over on the next spin
		reels.effectPlaying = false;
		reels.spin();
		// After a completed meter, the next spin clears its lamps and sets holdCount back to 0.
		assertFalse(reels.oneHeld[1] || reels.tenSeen[0] || reels.nineSeen[0]);
		assertEquals(0, reels.holdCount);
		finishSpin(game);
	}

	@Test
	public void doubleUpGameDoublesThenLosesAndCloses() throws Exception {
		ZSlotMachine game = start(true);
		SlotMachineView screen = game.game;
		// Three 10s pay 40 at stake 8, and after 600 of idling the bonus popup is up.
		assertEquals(40, score(game, 10, 10, 10, 2, 5, 9, 6, 3, 7));
		Host.idle(600);
		assertTrue(screen.bonusPopup.isShowing());
		for (int round = 1; round <= 2; round++) {
			assertTrue(screen.bonusButtonTwo.isEnabled());
			// bonusButtonTwo is the high guess and bonusButtonThree the low one. A card counts as
			// high when reelSpinCount is at least 3. Round 1 presses the guess that matches the
			// card and wins; round 2 presses the other one and loses.
			boolean high = screen.reelSpinCount >= 3;
			boolean win = round == 1;
			(high == win ? screen.bonusButtonTwo : screen.bonusButtonThree).performClick();
			// Once a guess is made, the other guess button is disabled until the card has shown.
			assertFalse(screen.bonusButtonThree.isEnabled());
			Host.idle(50);
			assertEquals(View.VISIBLE, screen.bonusImageTwo.getVisibility());
			Host.idle(1100);
			if (win) {
				// The win doubles 40 to 80 and shows the first win count.
				assertEquals(80, game.reels.credit);
				assertEquals(DrawableRes.BONUS_COUNT_1, backgroundOf(screen.bonusImageOne));
				Host.idle(600);
			}
		}
		// The loss takes the credit to 0 and shows the reset image, and the popup closes after 900
		// more.
		assertEquals(0, game.reels.credit);
		assertEquals(DrawableRes.BONUS_RESET, backgroundOf(screen.bonusImageOne));
		Host.idle(900);
		assertFalse(screen.bonusPopup.isShowing());
		// with no winnings a new deal costs 5 credits to play for 5; the close button ends the game
		int balance = game.reels.balance;
		// Opening the bonus with no credit takes 5 from the balance and stakes them as credit.
		// bonusButtonOne closes the popup.
		screen.showBonusPopup();
		Host.idle(20);
		assertTrue(screen.bonusPopup.isShowing());
		assertEquals(5, game.reels.credit);
		assertEquals(balance - 5, game.reels.balance);
		screen.bonusButtonOne.performClick();
		assertFalse(screen.bonusPopup.isShowing());
	}

	@Test
	public void optionsMenuTogglesThemesHelpAndWebPage() throws Exception {
		ZSlotMachine game = start(false);
		SlotMachineView screen = game.game;
		// The menu button is the child of reelsLayout that has helpMenuClickListener. It opens
		// betPopup, which holds the sound, vibration, theme, info, web and exit buttons.
		View menu = buttonOf(screen.reelsLayout, screen.helpMenuClickListener);
		menu.performClick();
		assertTrue(screen.betPopup.isShowing());
		screen.soundToggle.performClick();
		assertFalse(screen.soundEnabled);
		assertEquals(SimpleButton.STATE_OFF, screen.soundToggle.state);
		assertFalse(options().getBoolean("SOUND", true));
		screen.vibrationToggle.performClick();
		assertFalse(options().getBoolean("VIBRATION", true));
		assertEquals(SimpleButton.STATE_OFF, screen.vibrationToggle.state);
		// logoutClickListener swaps betPopup for themePopup. The theme 3 button saves TILE_MODE 3
		// and puts themebg3 behind the reels.
		buttonOf(screen.betPanel, screen.logoutClickListener).performClick();
		assertFalse(screen.betPopup.isShowing());
		assertTrue(screen.themePopup.isShowing());
		buttonOf(screen.themePanel, screen.theme3ClickListener).performClick();
		assertFalse(screen.themePopup.isShowing());
		assertEquals(3, options().getInt("TILE_MODE", 0));
		assertEquals(R.drawable.themebg3, backgroundOf(screen.reelsLayout));
		menu.performClick();
		buttonOf(screen.betPanel, screen.helpOpenClickListener).performClick();
		assertTrue(screen.infoPopup.isShowing());
		assertNotNull(screen.infoImage.getDrawable());
		buttonOf(screen.infoPanel, screen.infoCloseClickListener).performClick();
		assertFalse(screen.infoPopup.isShowing());
		menu.performClick();
		// Outside the Korean locale, betCloseClickListener starts WebG_EActivity.
		// settingsExitClickListener then closes the menu.
		buttonOf(screen.betPanel, screen.betCloseClickListener).performClick();
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		buttonOf(screen.betPanel, screen.settingsExitClickListener).performClick();
		assertFalse(screen.betPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w1440dp-h2400dp-mdpi")
	public void koreanInfoPopupAndKoreanWebPage() throws Exception {
		ZSlotMachine game = start(false);
		SlotMachineView screen = game.game;
		buttonOf(screen.reelsLayout, screen.helpMenuClickListener).performClick();
		// In the Korean locale koreanNoticeClickListener replaces the menu with helpPopup showing
		// helppageko. helpClickListener closes it.
		buttonOf(screen.betPanel, screen.koreanNoticeClickListener).performClick();
		assertFalse(screen.betPopup.isShowing());
		assertTrue(screen.helpPopup.isShowing());
		assertEquals(R.drawable.helppageko, backgroundOf(screen.helpPanel.getChildAt(1)));
		buttonOf(screen.helpPanel, screen.helpClickListener).performClick();
		assertFalse(screen.helpPopup.isShowing());
		buttonOf(screen.reelsLayout, screen.helpMenuClickListener).performClick();
		buttonOf(screen.betPanel, screen.betCloseClickListener).performClick();
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndExits() throws Exception {
		Host.trapExit();
		ZSlotMachine game = start(false);
		SlotMachineView screen = game.game;
		buttonOf(screen.reelsLayout, screen.helpMenuClickListener).performClick();
		buttonOf(screen.betPanel, screen.exitClickListener).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		// The positive button only closes the dialog. The game keeps running and its loop is not
		// asked to stop.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		assertFalse(game.stopRequested);
		game.reels.balance = 4321;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		try {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.idle(10);
			fail("a standalone game ends the process");
		} catch (Host.ExitException e) {
			// A standalone exit ends the process with status 0, after saving the balance to
			// BANK_MONEY.
			assertEquals(0, e.status);
		}
		assertTrue(game.isFinishing());
		assertEquals(4321, options().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsAreKeptAcrossRuns() throws Exception {
		ActivityController<ZSlotMachine> first = Robolectric.buildActivity(ZSlotMachine.class, new Intent().putExtra("PACK", 1)).setup();
		ZSlotMachine game = shown(first.get());
		game.game.bet3Toggle.performClick();
		game.game.applyTheme(5);
		game.game.soundToggle.performClick();
		game.reels.balance = 2000;
		game.reels.credit = 22;
		// Destroying the first activity stores the balance plus credit, 2000 + 22 = 2022, along
		// with bet 3, theme 5 and sound off.
		first.pause().stop().destroy();
		for (int run = 0; run < 2; run++) {
			// the second run has lost option.txt and reads the preferences alone
			if (run == 1) assertTrue(new File(game.getFilesDir().getAbsolutePath() + "option.txt").delete());
			ZSlotMachine next = start(true);
			assertEquals(2022, next.reels.balance);
			assertEquals(3, next.reels.betLevel);
			assertEquals(SimpleButton.STATE_ON, next.game.bet3Toggle.state);
			assertEquals(5, next.game.tileMode);
			assertFalse(next.game.soundEnabled);
			next.stopRequested = true;
		}
	}

	@Test
	public void adBannerPopsUpWhenTheAdLoads() throws Exception {
		SlotMachineView screen = start(true).game;
		assertTrue(screen.adShown);
		assertTrue(screen.adPopup.isShowing());
		assertEquals(View.INVISIBLE, screen.backgroundImage.getVisibility());
		// The ad view sits inside adContainer, and the background image is hidden while the ad
		// popup shows.
		assertSame(screen.adContainer, screen.adView.getParent());
	}

	@Test
	public void resumesTheLoopOnceTheScreenIsUnlocked() throws Exception {
		ActivityController<ZSlotMachine> controller = Robolectric.buildActivity(ZSlotMachine.class, new Intent().putExtra("PACK", 1)).setup();
		ZSlotMachine game = shown(controller.get());
		controller.pause();
		assertNull(game.loopThread);
		shadowOf((android.app.KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		controller.resume();
		assertNull("no loop behind the lock screen", game.loopThread);
		// While the screen is locked, resume registers keyguardReceiver instead of starting the
		// loop.
		assertNotNull(game.keyguardReceiver);
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(50);
		assertNotNull(game.loopThread);
		assertFalse(game.stopRequested);
		// The user-present broadcast starts the loop and the receiver is then unregistered.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).isEmpty());
	}

	@Test
	public void webActivitiesLoadTheirPageLeaveByLinksAndBackFinishes() throws Exception {
		Class<?>[] activities = { WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		String[] pages = { "google_download", "download", "event_eng", "ge_download", "gk_download" };
		for (int i = 0; i < activities.length; i++) {
			Activity web = Host.build(activities[i].asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			// Each activity loads its own page, with or without an hd suffix. Every outside link
			// is taken over and opened with ACTION_VIEW, and back finishes the activity.
			assertTrue(shadowOf(view).getLastLoadedUrl().matches(".*/" + pages[i] + "(hd)?\\.htm"));
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.appmaker.example/x"));
			assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(web.isFinishing());
		}
	}
}
