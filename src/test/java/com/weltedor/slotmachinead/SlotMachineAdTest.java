/*
 * Drives ZSlotMachine directly rather than through its loop thread. start() builds the activity
 * with a PACK extra and then stops the game thread, after which runReels steps the reels frame by
 * frame, score feeds fixed boards into onReelStopped, and run advances the main looper in 5 ms
 * steps so that delayed messages, such as collecting, auto-play and the double-up deal, fire in
 * order. Saved settings and money are read back from the shared preferences file named by
 * GameSettings.OPTION_PACKAGE. @After stops the loop again, so no game thread outlives a test.
 */
package com.weltedor.slotmachinead;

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
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.weltedor.Host;
import com.weltedor.slotmachineui.GameSettings;
import com.weltedor.slotmachineui.ToggleImageButton;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fixed 480x800 mdpi screen gives the layouts a known size, and the BitmapSurface shadow stands
 * in for drawing.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w480dp-h800dp-mdpi")
public class SlotMachineAdTest {

	/** Reel seeds whose first spins hit no bonus. */
	static final long SEED = 1;

	/**
	 * start() reassigns all four fields; screen and game are the activity's gameView and
	 * gameState.
	 */
	ActivityController<ZSlotMachine> controller;
	ZSlotMachine machine;
	SlotMenuLayout screen;
	SlotMachineView game;

	/** Starts ZSlotMachine as the pack menu does, stops its loop thread so the test drives the reels. */
	void start(int pack) {
		// PACK 1 starts pack mode, PACK 0 standalone mode, where exiting ends the process, as the
		// exit test shows.
		controller = Robolectric.buildActivity(ZSlotMachine.class, new Intent().putExtra("PACK", pack)).setup();
		machine = controller.get();
		screen = machine.gameView;
		game = machine.gameState;
		Host.show(machine, 100);
		stopLoop();
	}

	void stopLoop() {
		// The loop is asked to stop, joined so it is truly gone, and then nulled so that tests
		// such as the unlock one can see whether a new loop was started.
		machine.stopRequested = true;
		try {
			if (machine.gameThread != null) machine.gameThread.join();
		} catch (InterruptedException e) {
		}
		machine.gameThread = null;
	}

	/** What SpinLoop does on each frame, until every reel has stopped. */
	void runReels() {
		// The 500-frame cap bounds the loop if a reel never stops, and the idle afterwards runs
		// the messages posted as the reels stopped.
		for (int frame = 0; frame < 500 && game.spinning; frame++) {
			for (ReelView reel : game.reels) if (reel.spinning) reel.scrollStrip();
		}
		Host.idle(50);
	}

	/** Scores a stopped board of middle symbols (row by row) as onReelStopped does; returns the win. */
	int score(int stake, int... symbols) {
		game.stake = stake;
		// Clearing every meter flag keeps hits from earlier boards out of this score, and emptying
		// pendingReels lets the single onReelStopped call score the whole board.
		for (int i = 0; i < 9; i++) {
			game.reels[i].middleSymbol = symbols[i];
			game.onesHits[i] = game.tensHits[i] = game.ninesHits[i] = false;
		}
		game.pendingReels.clear();
		int before = game.winnings;
		game.onReelStopped(game.reels[0]);
		// The result is only the winnings this board added; for example, score(8, 1, 1, 1, ...)
		// returns 400, which is 8 x 50.
		return game.winnings - before;
	}

	/** Seeds every reel's shuffle bag, so the next spins deal a known board. */
	void seed(long seed) {
		// Adding i gives each of the nine reels its own Random, so the same seed deals the same
		// board each time.
		for (int i = 0; i < 9; i++) game.reels[i].deck.random = new java.util.Random(seed + i);
	}

	/** Runs the main looper in small steps, so chains of delayed messages keep their own timing. */
	static void run(long millis) {
		for (long t = 0; t < millis; t += 5) Host.idle(5);
	}

	SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameSettings.OPTION_PACKAGE, Context.MODE_PRIVATE);
	}

	@After
	public void end() {
		// Stopping the loop here covers tests that fail before they reach their own teardown.
		if (machine != null) stopLoop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void standaloneStartShowsSplashThenBoard() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		// Waits up to 12 rounds of 500 ms for the splash screen to start the game.
		for (int i = 0; i < 12 && shadowOf(splash).peekNextStartedActivity() == null; i++) Host.show(splash, 500);
		Intent next = shadowOf(splash).peekNextStartedActivity();
		assertTrue(splash.isFinishing());
		assertEquals(ZSlotMachine.class.getName(), next.getComponent().getClassName());
		machine = (ZSlotMachine) Host.build(next);
		assertFalse(machine.packMode);
		assertNotNull(machine.gameView.gameState.reels[8]);
		assertTrue(machine.gameThread.isAlive());
	}

	@Test
	public void packStartExitsWithoutSystemExit() {
		start(1);
		assertTrue(machine.packMode);
		// With exit trapped, any process exit would throw, so reaching the next assert shows that
		// pack mode finishes without one.
		Host.trapExit();
		machine.finishGame();
		assertTrue(machine.isFinishing());
	}

	@Test
	public void betChoiceFollowsButtonsAndIsSaved() {
		start(1);
		screen.betButton3.performClick();
		assertEquals(3, game.betLevel);
		// Bet level 3 stakes 24 and level 4 stakes 40. The saved BET_MONEY is 3 and then 5, so the
		// stored value is not simply the button's number.
		assertEquals(24, game.stake);
		assertEquals(ToggleImageButton.STATE_ENABLED, screen.betButton3.state);
		assertEquals(ToggleImageButton.STATE_DISABLED, screen.betButton1.state);
		assertEquals(3, prefs().getInt("BET_MONEY", 0));
		screen.betButton4.performClick();
		assertEquals(40, game.stake);
		assertEquals(ToggleImageButton.STATE_DISABLED, screen.betButton3.state);
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
	}

	@Test
	public void spinTakesStakeStopsReelsAndRefills() {
		start(1);
		game.setBetLevel(2);
		// Level 2 stakes 6, so credits go from 1000 to 994, and leftover winnings are cleared when
		// the spin starts.
		game.credits = 1000;
		game.winnings = 10;
		seed(SEED);
		screen.buttonRight.performClick();
		assertTrue(game.spinning);
		assertEquals(0, game.winnings);
		assertEquals(994, game.credits);
		runReels();
		assertFalse(game.spinning);
		for (ReelView reel : game.reels) assertFalse(reel.spinning);
		// After the reels stop, the saved bank is the credits plus the current win.
		assertEquals(game.credits + game.winnings, prefs().getInt("BANK_MONEY", 0));
		// below 5 after the stake: refilled to 100
		game.bonusActive = false;
		game.winnings = 0;
		// A stake of 6 from 10 credits leaves 4, which is below 5, so the credits are refilled to
		// 100.
		game.credits = 10;
		game.spin();
		assertEquals(100, game.credits);
	}

	@Test
	public void collectCountsWinningsIntoBank() {
		start(1);
		game.credits = 1000;
		game.winnings = 123;
		screen.buttonLeft.performClick();
		// Collecting moves winnings in steps: after 1 ms, 100 of the 123 have moved; 50 ms more
		// moves the remaining 23 and updates the credits label.
		Host.idle(1);
		assertEquals(1100, game.credits);
		assertEquals(23, game.winnings);
		run(50);
		assertEquals(1123, game.credits);
		assertEquals(0, game.winnings);
		assertEquals(1123, screen.labelCredits.value);
	}

	@Test
	public void autoPlaySpinsAgainUntilTurnedOff() {
		start(1);
		seed(SEED);
		// buttonSpin toggles auto-play. After a spin stops, run(2100) is long enough for another
		// spin to start on its own.
		screen.buttonSpin.performClick();
		assertTrue(screen.spinStarted);
		assertEquals(ToggleImageButton.STATE_ENABLED, screen.buttonSpin.state);
		assertTrue(game.spinning);
		runReels();
		// The seed must not open the bonus game, which would leave auto-play with no new spin to
		// start.
		assertFalse(game.bonusActive);
		run(2100);
		assertTrue(game.spinning);
		screen.buttonSpin.performClick();
		assertFalse(screen.spinStarted);
		assertEquals(ToggleImageButton.STATE_DISABLED, screen.buttonSpin.state);
		runReels();
		// With auto-play off, the same wait starts no new spin.
		run(2100);
		assertFalse(game.spinning);
	}

	@Test
	public void columnHoldAfterLosingSpin() {
		start(1);
		// This board pays no line, which offers a column hold: reel button 1 shows and the left
		// panel hides.
		score(8, 2, 5, 9, 6, 1, 7, 10, 8, 3);
		assertTrue(game.retryAvailable);
		run(10);
		assertEquals(View.VISIBLE, screen.reelButton1.getVisibility());
		assertEquals(View.INVISIBLE, screen.leftPanel.getVisibility());
		screen.reelButton1.performClick();
		assertTrue(game.column0Locked);
		assertEquals(ToggleImageButton.STATE_ENABLED, screen.reelButton1.state);
		int[] held = { game.reels[0].middleSymbol, game.reels[3].middleSymbol, game.reels[6].middleSymbol };
		// Holding column 0 keeps reels 0, 3 and 6 still through the spin, and the lock clears once
		// the spin ends.
		game.spin();
		assertFalse(game.reels[0].spinning);
		assertFalse(game.reels[3].spinning);
		assertTrue(game.reels[1].spinning);
		runReels();
		assertEquals(held[1], game.reels[3].middleSymbol);
		assertFalse(game.column0Locked);
	}

	@Test
	public void progressiveMetersLightAndPay() {
		start(1);
		game.stake = 8;
		// One tens hit in cell 0 lights only the first meter cell, and a nonzero onesFrames shows
		// the left panel icon.
		game.tensHits[0] = true;
		game.onesFrames = 20;
		game.renderer.requestRefresh();
		run(10);
		assertEquals(View.VISIBLE, screen.middlePanel.getVisibility());
		assertNotNull(screen.middlePanelCell1.getBackground());
		assertNull(screen.middlePanelCell2.getBackground());
		assertNotNull(screen.leftPanelIcon.getBackground());
		// every cell has shown a 1 within the streak: +100x on top of the board's own win
		for (int i = 0; i < 8; i++) game.onesHits[i] = true;
		game.reels[8].middleSymbol = 1;
		for (int i = 0; i < 8; i++) game.reels[i].middleSymbol = new int[] { 2, 5, 9, 6, 3, 7, 10, 8 }[i];
		game.pendingReels.clear();
		game.onReelStopped(game.reels[0]);
		assertTrue(game.allOnes);
		// Nine ones hits pay 8 x 100 = 800, and this board adds nothing of its own.
		assertEquals(800, game.winnings);
		// every cell has shown a 10: +5x and the bonus game opens
		for (int i = 0; i < 9; i++) game.tensHits[i] = true;
		// Clearing one ones hit stops the ones meter from paying again, so only the tens bonus of
		// 8 x 5 = 40 is added, and the bonus game opens.
		game.onesHits[0] = false;
		game.tensFrames = 1;
		int before = game.winnings;
		game.onReelStopped(game.reels[0]);
		assertEquals(before + 40, game.winnings);
		assertTrue(game.bonusActive);
		run(600);
		assertTrue(screen.betPopup.isShowing());
	}

	@Test
	public void doubleUpGame() {
		start(1);
		game.winnings = 40;
		game.bonusActive = true;
		// The bonusTimer message is what opens the double-up popup once the bonus is active.
		game.bonusTimer.sendEmptyMessage(0);
		run(20);
		assertTrue(screen.betPopup.isShowing());
		assertEquals(ToggleImageButton.STATE_ENABLED, screen.betPopupButton2.state);
		// dealt 4 (index 3): HIGH wins and doubles
		screen.pendingRedraws = 3;
		screen.betPopupButton2.performClick();
		run(120);
		assertEquals(View.VISIBLE, screen.betPopupText.getVisibility());
		run(1000);
		assertEquals(80, game.winnings);
		assertEquals(1, screen.multiplierCount);
		run(600);
		// dealt again; 2 (index 1) against HIGH loses everything and closes
		screen.pendingRedraws = 1;
		screen.betPopupButton2.performClick();
		run(1200);
		assertEquals(0, game.winnings);
		assertEquals(0, screen.multiplierCount);
		run(900);
		assertFalse(screen.betPopup.isShowing());
		assertFalse(game.bonusActive);
		// with no win the deal costs 5 credits to play for 5; close ends it
		game.credits = 100;
		// With no win, opening the popup takes 5 credits (100 to 95) and puts 5 up as the amount
		// to play for.
		screen.showBetPopup();
		run(20);
		assertEquals(95, game.credits);
		assertEquals(5, game.winnings);
		screen.betPopupButton1.performClick();
		assertFalse(screen.betPopup.isShowing());
	}

	@Test
	public void optionsSoundVibrationThemeHelpWeb() {
		start(1);
		// spinListener opens the info popup. Its child 3 opens the theme choice, 4 the web page, 5
		// the shop and 0 closes it.
		screen.spinListener.onClick(null);
		assertTrue(screen.infoPopup.isShowing());
		boolean sound = screen.soundEnabled;
		screen.infoToggle1.performClick();
		assertEquals(!sound, prefs().getBoolean("SOUND", sound));
		boolean vibration = screen.vibrationEnabled;
		screen.infoToggle2.performClick();
		assertEquals(!vibration, prefs().getBoolean("VIBRATION", vibration));
		screen.infoPopupLayout.getChildAt(3).performClick();
		assertTrue(screen.rankPopup.isShowing());
		screen.rankPopupLayout.getChildAt(3).performClick();
		// Picking theme child 3 sets and saves tile mode 3, then closes the theme popup.
		assertEquals(3, screen.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		assertFalse(screen.rankPopup.isShowing());
		screen.spinListener.onClick(null);
		screen.infoPopupLayout.getChildAt(5).performClick();
		assertTrue(screen.shopPopup.isShowing());
		screen.shopPopupLayout.getChildAt(0).performClick();
		screen.spinListener.onClick(null);
		screen.infoPopupLayout.getChildAt(4).performClick();
		assertEquals(WebG_EActivity.class.getName(), shadowOf(machine).getNextStartedActivity().getComponent().getClassName());
		screen.infoPopupLayout.getChildAt(0).performClick();
		assertFalse(screen.infoPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w480dp-h800dp-mdpi")
	public void koreanInfoPopupAndKoreanWebPage() {
		// Standalone start under a Korean locale, where info child 6 opens the help popup and
		// replaces the info popup.
		start(0);
		screen.spinListener.onClick(null);
		screen.infoPopupLayout.getChildAt(6).performClick();
		assertTrue(screen.helpPopup.isShowing());
		assertFalse(screen.infoPopup.isShowing());
		screen.helpPopupLayout.getChildAt(0).performClick();
		assertFalse(screen.helpPopup.isShowing());
		screen.spinListener.onClick(null);
		screen.infoPopupLayout.getChildAt(4).performClick();
		assertEquals(WebG_KActivity.class.getName(), shadowOf(machine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndFinishes() {
		start(0);
		Host.trapExit();
		machine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage().toString());
		// In this dialog, the positive button cancels and play goes on.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(10);
		assertFalse(machine.isFinishing());
		// panelOpenListener opens the same exit dialog as Back does.
		screen.panelOpenListener.onClick(null);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		game.credits = 4321;
		game.winnings = 0;
		try {
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			run(10);
			fail("standalone exit ends the process");
		} catch (Host.ExitException e) {
			assertEquals(0, e.status);
		}
		assertTrue(machine.isFinishing());
		// Leaving saves the credits plus the win, 4321 + 0, as BANK_MONEY.
		assertEquals(4321, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() {
		start(1);
		screen.betButton2.performClick();
		game.credits = 2500;
		game.winnings = 30;
		// Pausing saves the state: the next start reads 2500 + 30 = 2530 credits and bet level 2.
		controller.pause();
		controller.stop().destroy();
		start(1);
		assertEquals(2530, game.credits);
		assertEquals(2, game.betLevel);
		// With option.txt gone, the credits come from the BANK_MONEY preference instead, so 777 is
		// loaded.
		new File(machine.getFilesDir().getAbsolutePath() + "option.txt").delete();
		prefs().edit().putInt("BANK_MONEY", 777).commit();
		start(1);
		assertEquals(777, game.credits);
	}

	@Test
	public void adBannerPopupShowsWhenAdLoads() {
		start(1);
		// Once the ad loads, its popup shows and the top banner view is hidden.
		assertTrue(screen.adShown);
		assertTrue(screen.adPopup.isShowing());
		assertEquals(View.INVISIBLE, screen.topBanner.getVisibility());
	}

	@Test
	public void resumeAfterUnlock() {
		start(1);
		controller.pause();
		KeyguardManager keyguard = (KeyguardManager) machine.getSystemService(Context.KEYGUARD_SERVICE);
		// While the keyguard restricts input, resume starts no loop and only registers a receiver.
		// The USER_PRESENT broadcast then starts the loop and unregisters that one receiver.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertNull(machine.gameThread);
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		shadowOf(keyguard).setinRestrictedInputMode(false);
		machine.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		run(10);
		assertNotNull(machine.gameThread);
		assertEquals(receivers - 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void webActivitiesLoadTheirPagesAndBackFinishes() throws Exception {
		// Each of the five web activities must load an http page, and Back on its view must finish
		// it.
		Class<?>[] pages = { WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		for (Class<?> page : pages) {
			Activity web = Host.build(page.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("http"));
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(web.isFinishing());
		}
	}

	@Test
	public void paytableLinesAndLooseOnes() {
		start(1);
		// three 1s on the top row: 50x; no other line pays
		assertEquals(400, score(8, 1, 1, 1, 5, 2, 9, 6, 3, 7));
		// a mixed 2-4 row pays 1.5x, a 5-8 row with a pair 0.5x
		assertEquals(12, score(8, 2, 3, 4, 9, 10, 1, 6, 9, 10));
		assertEquals(4, score(8, 5, 5, 7, 9, 1, 10, 2, 10, 9));
		// three of a kind by symbol on the middle row: 7 pays 2x, 8 pays 4x, 6 pays 3x
		assertEquals(16, score(8, 2, 9, 10, 7, 7, 7, 10, 1, 9));
		assertEquals(32, score(8, 2, 9, 10, 8, 8, 8, 10, 1, 9));
		// loose 1s pay stake x 2^(n-1): two pay 2x, three 4x
		assertEquals(16, score(8, 1, 9, 5, 10, 6, 2, 1, 10, 8));
		assertEquals(32, score(8, 1, 9, 5, 10, 6, 1, 2, 1, 8));
	}

	@Test
	public void paytableFullBoards() {
		start(1);
		// full boards pay alone (no lines); all 1s, 10s and 9s also fill their meter (+100x, +5x, +3x)
		assertEquals(8000 + 800, score(8, 1, 1, 1, 1, 1, 1, 1, 1, 1));
		assertEquals(2000, score(8, 2, 3, 4, 4, 3, 2, 2, 2, 3));
		assertEquals(800, score(8, 5, 6, 7, 8, 5, 6, 7, 8, 5));
		// All 10s: the board pays 4000, the tens meter adds 8 x 5 = 40, and the bonus opens.
		assertEquals(4000 + 40, score(8, 10, 10, 10, 10, 10, 10, 10, 10, 10));
		assertTrue(game.bonusActive);
		// The bonus is cleared so the all-9s board scores alone: 3200, plus 8 x 3 = 24 from the
		// nines meter.
		game.bonusActive = false;
		assertEquals(3200 + 24, score(8, 9, 9, 9, 9, 9, 9, 9, 9, 9));
	}
}
