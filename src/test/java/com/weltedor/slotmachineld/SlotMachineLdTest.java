/*
 * Robolectric tests that drive the slot machine game (variant ld) through its screens and its
 * scoring engine. Most tests build the game with start, which stops its loop thread so that only
 * the test moves the reels: runReels steps them, and board places nine middle symbols and scores
 * them at once. Assertions then read engine fields (credits, winnings, the meter and hold flags),
 * button states, popup visibility and saved preferences. Host supplies the build, show, idle and
 * exit trapping used throughout. seed gives each reel's deck a fixed Random, so spins land the
 * same way on every run.
 */
package com.weltedor.slotmachineld;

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
import com.weltedor.slots.Constants;
import com.weltedor.slots.SimpleButton;
import java.io.File;
import java.util.Random;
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
 * Every test runs on a 1056x1760 dp mdpi screen with native graphics and the Host.BitmapSurface
 * shadow. Each test starts with fresh application state, so saved preferences do not carry from
 * one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w1056dp-h1760dp-mdpi")
public class SlotMachineLdTest {

	/** Builds the game as the pack or the splash starts it, shows it, and stops its loop thread. */
	static ZSlotMachine start(boolean pack) throws Exception {
		Intent intent = new Intent();
		if (pack) intent.putExtra("PACK", 1);
		ZSlotMachine game = (ZSlotMachine) Host.build(ZSlotMachine.class, intent);
		Host.show(game, 50);
		// With the loop stopped, a spin's reels move only when runReels calls scrollStep, so each
		// spin in a test is stepped on the test thread alone.
		stopLoop(game);
		return game;
	}

	/** The game's own stop flag, as onPause uses it. */
	static void stopLoop(ZSlotMachine game) throws InterruptedException {
		game.stopRequested = true;
		// join waits until the loop thread has seen stopRequested and returned. Clearing the field
		// afterwards leaves the same null that resumeAfterUnlock checks for after a pause.
		if (game.gameThread != null) game.gameThread.join();
		game.gameThread = null;
	}

	/** What the loop thread does while reels turn: step each moving reel until all have stopped. */
	static void runReels(SlotView engine) {
		while (engine.settling) for (ReelView reel : engine.reels) if (reel.spinning) reel.scrollStep();
	}

	/** Puts the given middle symbols on the nine reels and scores them as the last reel stops. */
	static void board(SlotView engine, int... symbols) {
		// symbols needs at least nine entries, one per reel from reel 0 to reel 8. Any entries
		// past the ninth are ignored.
		for (int i = 0; i < 9; i++) engine.reels[i].middleSymbol = symbols[i];
		engine.onReelStopped(engine.reels[0]);
	}

	static void seed(SlotView engine) {
		// The seeds are 1 to 9, a different one for each reel, so each reel stops on its own fixed
		// sequence of symbols.
		for (int i = 0; i < 9; i++) engine.reels[i].deck.random = new Random(i + 1);
	}

	static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE. These are the same preferences the game writes its bet,
		// bank, sound, vibration and tile settings to.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionKey, 0);
	}

	@Test
	public void standaloneStartShowsSplashThenBoard() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		Intent next = null;
		// The splash gets up to 12 showings of 500 each to launch the next activity. The loop
		// stops at the first intent it finds.
		for (int i = 0; i < 12 && next == null; i++) {
			Host.show(splash, 500);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertTrue(splash.isFinishing());
		// The game is built from the splash's own intent. That intent carries no PACK extra, so
		// packMode is false.
		ZSlotMachine game = (ZSlotMachine) Host.build(next);
		stopLoop(game);
		assertFalse(game.packMode);
		assertNotNull("the board is the content view", game.gameView.getParent());
		assertNotNull(game.model.reels[8]);
	}

	@Test
	public void packStartExitsWithoutSystemExit() throws Exception {
		// After trapExit, a process exit surfaces as Host.ExitException. The test passes only if
		// exitGame in pack mode just finishes the activity and never exits the process.
		Host.trapExit();
		ZSlotMachine game = start(true);
		assertTrue(game.packMode);
		game.exitGame();
		assertTrue(game.isFinishing());
	}

	@Test
	public void betChoiceFollowsButtonsAndIsSaved() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		screen.betThreeButton.performClick();
		// Each bet level costs 8, so level 3 is 24 here and level 5 is 40 below. The preference
		// stores the level, not the amount.
		assertEquals(24, game.model.betAmount);
		assertEquals(SimpleButton.STATE_ON, screen.betThreeButton.state);
		assertEquals(SimpleButton.STATE_OFF, screen.betOneButton.state);
		assertEquals(3, prefs().getInt("BET_MONEY", 0));
		screen.betFiveButton.performClick();
		assertEquals(40, game.model.betAmount);
		assertEquals(SimpleButton.STATE_OFF, screen.betThreeButton.state);
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
	}

	@Test
	public void spinTakesStakeAndStopsReels() throws Exception {
		ZSlotMachine game = start(false);
		SlotView engine = game.model;
		seed(engine);
		engine.credits = 1000;
		engine.winnings = 3;
		game.gameView.rightControl.performClick();
		assertTrue(engine.settling);
		assertEquals(0, engine.winnings);
		// The stake of 8 takes the 3 in winnings first and the other 5 from credits, leaving 1000
		// - 5 = 995.
		assertEquals(995, engine.credits);
		runReels(engine);
		assertFalse(engine.busy);
		for (ReelView reel : engine.reels) assertFalse(reel.spinning);
		// a second spin takes the stake from the winnings first; a bank below 5 is refilled
		engine.winnings = 20;
		engine.credits = 2;
		engine.spin();
		// With 20 in winnings the full stake of 8 comes out of them, 20 - 8 = 12. The bank of 2
		// shows 100 afterwards.
		assertEquals(12, engine.winnings);
		assertEquals(100, engine.credits);
	}

	@Test
	public void collectCountsWinningsIntoBank() throws Exception {
		ZSlotMachine game = start(false);
		SlotView engine = game.model;
		engine.credits = 1000;
		engine.winnings = 123;
		// centerControl starts collecting the winnings into the bank, a step on each idle.
		game.gameView.centerControl.performClick();
		Host.idle(1);
		assertEquals(23, engine.winnings);
		// The first step moves 100 (123 to 23, credits 1100). The next moves 10 (23 to 13), and
		// the rest finishes with 0 winnings and 1123 credits. The bank display digits7 shows the
		// same 1123.
		assertEquals(1100, engine.credits);
		Host.idle(1);
		assertEquals(13, engine.winnings);
		Host.idle(100);
		assertEquals(0, engine.winnings);
		assertEquals(1123, engine.credits);
		assertEquals(1123, game.gameView.digits7.value);
	}

	@Test
	public void autoPlayOnAndOff() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		SlotView engine = game.model;
		seed(engine);
		// leftControl switches auto play on and starts a spin straight away, so the engine is busy
		// before any idle.
		screen.leftControl.performClick();
		assertTrue(screen.flag);
		assertEquals(SimpleButton.STATE_ON, screen.leftControl.state);
		assertTrue(engine.busy);
		runReels(engine);
		assertFalse(engine.busy);
		// After this idle with auto play on, a new spin has begun by itself.
		Host.idle(2100);
		assertTrue("auto play spins again", engine.busy);
		runReels(engine);
		screen.leftControl.performClick();
		assertFalse(screen.flag);
		assertEquals(SimpleButton.STATE_OFF, screen.leftControl.state);
		// Once auto play is off, no spin starts even after a longer idle than the one that
		// restarted it above.
		Host.idle(3000);
		assertFalse(engine.busy);
	}

	@Test
	public void columnHoldAfterLosingSpin() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		SlotView engine = game.model;
		// No line or meter pays on this board, so the spin counts as a near miss. The hold button
		// shows and the first meter group is hidden.
		board(engine, 2, 5, 9, 6, 10, 3, 8, 4, 7);
		Host.idle(10);
		assertTrue(engine.nearMiss);
		assertEquals(View.VISIBLE, screen.autoPlayButton1.getVisibility());
		assertEquals(View.INVISIBLE, screen.group1Layout.getVisibility());
		screen.autoPlayButton1.performClick();
		assertTrue(engine.holdColumn0);
		assertEquals(SimpleButton.STATE_ON, screen.autoPlayButton1.state);
		int held = engine.reels[3].middleSymbol;
		engine.spin();
		// The hold keeps column 0 still, which is reels 0 and 3 here, while reel 4 still spins.
		// The spin also clears the hold and turns its button off again.
		assertFalse(engine.reels[0].spinning);
		assertFalse(engine.reels[3].spinning);
		assertTrue(engine.reels[4].spinning);
		assertFalse(engine.holdColumn0);
		assertEquals(SimpleButton.STATE_OFF, screen.autoPlayButton1.state);
		runReels(engine);
		// The held reel ends on the same symbol it showed before the spin.
		assertEquals(held, engine.reels[3].middleSymbol);
	}

	@Test
	public void progressiveMetersLightAndPay() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		SlotView engine = game.model;
		// ones in reels 0, 1 and 5 light lamps 1, 2 and 6 of the first meter
		board(engine, 1, 1, 9, 6, 10, 1, 8, 4, 7);
		Host.idle(10);
		// A lit lamp has a background and an unlit lamp has none, which is why reel 2 leaves cell
		// 3 empty.
		assertNotNull(screen.group1Cell1.getBackground());
		assertNotNull(screen.group1Cell6.getBackground());
		assertNull(screen.group1Cell3.getBackground());
		assertNull(screen.group1Icon.getBackground());
		engine.tierOneHoldCount = 20;
		// scheduleRefresh redraws the meters, so the new tierOneHoldCount shows up on the next
		// idle.
		engine.display.scheduleRefresh();
		Host.idle(10);
		assertNotNull("countdown shows 5 spins left", screen.group1Icon.getBackground());
		// This board puts ones on reels 2, 3 and 7, which does not complete the second meter.
		board(engine, 2, 5, 1, 1, 10, 3, 8, 1, 7);
		assertFalse(engine.tierTwoWin);
		// the last three reels show a 1 (three loose 1s pay 4 x bet): the meter pays 100 x bet
		engine.winnings = 0;
		board(engine, 2, 5, 9, 6, 1, 3, 1, 4, 1);
		assertTrue(engine.tierTwoWin);
		// 32 is the 4 x 8 paid for three loose 1s and 800 is the meter's 100 x 8, so winnings are
		// 832.
		assertEquals(32 + 100 * 8, engine.winnings);
		// the next spin clears the meter
		engine.spin();
		assertFalse(engine.tierOneSeen[0]);
		runReels(engine);
	}

	@Test
	public void doubleUpBonusGame() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		SlotView engine = game.model;
		engine.winnings = 0;
		// a line of 9s pays 1.5 x bet and opens the bonus game
		board(engine, 9, 9, 9, 6, 10, 3, 8, 4, 7);
		// 1.5 x stake 8 = 12.
		assertEquals(12, engine.winnings);
		assertTrue(engine.bonusPending);
		Host.idle(600);
		assertTrue(screen.betPopup.isShowing());
		assertEquals(View.INVISIBLE, screen.group1Layout.getVisibility());
		// card 5 is high: HIGH (left) doubles the winnings and deals again
		screen.stopCounter = 4;
		screen.betButtonB.performClick();
		Host.idle(1200);
		assertEquals(24, engine.winnings);
		// flashCounter counts the doubles in a row: 1 after the first win here, and back to 0
		// after the loss below.
		assertEquals(1, screen.flashCounter);
		Host.idle(600);
		screen.stopCounter = 0;
		// With stopCounter 0, pressing betButtonC also wins and doubles 24 to 48.
		screen.betButtonC.performClick();
		Host.idle(1200);
		assertEquals(48, engine.winnings);
		Host.idle(600);
		// card 2 is low: HIGH loses everything and the game closes
		screen.stopCounter = 1;
		screen.betButtonB.performClick();
		Host.idle(1200);
		assertEquals(0, engine.winnings);
		assertEquals(0, screen.flashCounter);
		Host.idle(900);
		assertFalse(screen.betPopup.isShowing());
		assertFalse(engine.bonusPending);
		// with no win the game costs 5 credits to play for 5; the close button ends it
		engine.credits = 100;
		// Opening the bonus game with no winnings takes 5 from the credits and stakes them as
		// winnings: 100 becomes 95 and winnings become 5.
		screen.showBetPopup();
		Host.idle(20);
		assertEquals(5, engine.winnings);
		assertEquals(95, engine.credits);
		screen.betButtonA.performClick();
		assertFalse(screen.betPopup.isShowing());
	}

	@Test
	public void optionsTogglesThemeHelpInfoAndWeb() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		// The listeners are called directly with a null view. The assertions show what each one
		// does: this one opens optionsPopup, and the sound and vibration listeners switch those
		// settings off and save them.
		screen.spinButtonListener.onClick(null);
		assertTrue(screen.optionsPopup.isShowing());
		screen.soundToggleListener.onClick(null);
		assertFalse(screen.soundEnabled);
		assertEquals(SimpleButton.STATE_OFF, screen.soundToggle.state);
		assertFalse(prefs().getBoolean("SOUND", true));
		screen.vibrationToggleListener.onClick(null);
		assertFalse(prefs().getBoolean("VIBRATION", true));
		screen.continueDialogListener.onClick(null);
		assertTrue(screen.buttonsPopup.isShowing());
		// betSelectListener4 closes buttonsPopup and sets tile mode 4, on screen and in the
		// preferences.
		screen.betSelectListener4.onClick(null);
		assertFalse(screen.buttonsPopup.isShowing());
		assertEquals(4, screen.tileMode);
		assertEquals(4, prefs().getInt("TILE_MODE", 0));
		screen.spinButtonListener.onClick(null);
		// resultDismissListener opens resultPopup, dismissDialogListener closes it, and
		// closeAndResetListener then opens the help popup.
		screen.resultDismissListener.onClick(null);
		assertTrue(screen.resultPopup.isShowing());
		screen.dismissDialogListener.onClick(null);
		assertFalse(screen.resultPopup.isShowing());
		screen.closeAndResetListener.onClick(null);
		assertTrue(screen.helpPopup.isShowing());
		screen.closeDialogListener.onClick(null);
		assertFalse(screen.helpPopup.isShowing());
		screen.webOpenListener.onClick(null);
		// Outside the Korean locale, the web link starts WebG_EActivity.
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w1056dp-h1760dp-mdpi")
	public void koreanLocaleBannerAndWebPage() throws Exception {
		ZSlotMachine game = start(false);
		GameActivity screen = game.gameView;
		// In the Korean locale promoImage starts with a background image, and it is cleared after
		// about 3100 of idling.
		assertNotNull(screen.promoImage.getBackground());
		Host.idle(3100);
		assertNull(screen.promoImage.getBackground());
		screen.webOpenListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelKeepsPlayingOkSavesAndExits() throws Exception {
		Host.trapExit();
		ZSlotMachine game = start(false);
		game.model.credits = 4321;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's positive button closes it and keeps the game running. Its negative button
		// saves and exits.
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertFalse(game.isFinishing());
		game.gameView.showHelpListener.onClick(null);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		try {
			// A standalone game (no PACK extra) ends the process on exit. trapExit turns that exit
			// into Host.ExitException, so reaching fail means it never exited.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Host.idle(10);
			fail("standalone exit ends the process");
		} catch (Host.ExitException expected) {
		}
		assertTrue(game.isFinishing());
		// The credits set before the exit were written to BANK_MONEY.
		assertEquals(4321, prefs().getInt("BANK_MONEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		ZSlotMachine game = start(false);
		game.gameView.betTwoButton.performClick();
		game.gameView.vibrationToggleListener.onClick(null);
		game.gameView.setTileMode(5);
		game.model.credits = 2500;
		game.model.winnings = 40;
		// saveBankMoney adds the winnings to the credits, so the next run starts with 2500 + 40 =
		// 2540. Bet level 2 becomes a betAmount of 16.
		game.saveBankMoney();
		// With option.txt deleted, the second start reads its money and settings from the
		// preferences only.
		new File(game.getFilesDir().getAbsolutePath() + "option.txt").delete();
		ZSlotMachine again = start(false);
		assertEquals(2540, again.model.credits);
		assertEquals(16, again.model.betAmount);
		assertEquals(5, again.gameView.tileMode);
		assertFalse(again.gameView.vibrationEnabled);
		// option.txt, when there, wins over the preference
		again.model.credits = 777;
		again.model.winnings = 0;
		again.saveBankMoney();
		// The preference now holds 1 while option.txt holds 777. The new start shows 777, so the
		// file is read first.
		prefs().edit().putInt("BANK_MONEY", 1).commit();
		assertEquals(777, start(false).model.credits);
	}

	@Test
	public void adBannerPopsUpWhenAdLoads() throws Exception {
		ZSlotMachine game = start(false);
		Host.idle(100);
		// After 100 of idling the ad has loaded. Its popup shows and topBar is hidden.
		assertTrue(game.gameView.adReady);
		assertTrue(game.gameView.adPopup.isShowing());
		assertEquals(View.INVISIBLE, game.gameView.topBar.getVisibility());
	}

	@Test
	public void resumeAfterUnlock() throws Exception {
		// This test uses a real activity lifecycle instead of start, so pause and resume run the
		// game's own thread handling.
		ActivityController<ZSlotMachine> controller = Robolectric.buildActivity(ZSlotMachine.class).setup();
		ZSlotMachine game = controller.get();
		controller.pause();
		assertNull(game.gameThread);
		KeyguardManager keyguard = (KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// While the keyguard is in restricted input mode, resume does not start the loop thread.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertNull("no loop while the screen is locked", game.gameThread);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// The ACTION_USER_PRESENT broadcast starts the loop. The game then unregisters its
		// receiver, which the next assertion checks.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(10);
		assertNotNull(game.gameThread);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT)).isEmpty());
		stopLoop(game);
	}

	@Test
	public void webActivitiesHostTheirPagesAndBackFinishes() throws Exception {
		// Each web activity is checked the same way: it loads an .htm page, an outside link opens
		// an ACTION_VIEW intent, and back finishes the activity.
		Class<?>[] pages = { WebGActivity.class, WebSActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		for (Class<?> page : pages) {
			Activity activity = Host.build(page.asSubclass(Activity.class), new Intent());
			WebView view = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(view).getLastLoadedUrl().endsWith(".htm"));
			shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/x");
			assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
			view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void paytable() throws Exception {
		SlotView engine = start(false).model;
		int[][] boards = {
			{ 2, 2, 2, 5, 6, 9, 7, 10, 8 },   // three 2s: 20x
			{ 3, 3, 3, 5, 6, 9, 7, 10, 8 },   // three 3s: 10x
			{ 8, 8, 8, 5, 6, 9, 7, 10, 2 },   // three 8s: 4x
			{ 5, 5, 6, 1, 9, 2, 10, 3, 9 },   // high pair 5 5 6: 0.5x
			{ 2, 3, 4, 5, 9, 6, 10, 7, 9 },   // mixed 2-4: 1.5x
			{ 1, 5, 1, 6, 1, 7, 8, 9, 10 },   // three loose 1s: 4x
			{ 1, 1, 1, 5, 6, 9, 7, 10, 8 },   // line of 1s: 50x, not counted again as loose 1s
			{ 2, 3, 4, 3, 2, 4, 4, 3, 2 },    // full board of 2-4: 250x
			{ 5, 6, 7, 8, 5, 6, 7, 8, 5 },    // full board of 5-8: 100x
			{ 2, 5, 9, 6, 10, 3, 8, 4, 7 },   // nothing
		};
		// Each pay is the board's multiple of stake 8: 20x = 160, 10x = 80, 4x = 32, 0.5x = 4,
		// 1.5x = 12, 50x = 400, 250x = 2000 and 100x = 800.
		int[] pays = { 160, 80, 32, 4, 12, 32, 400, 2000, 800, 0 };
		for (int i = 0; i < boards.length; i++) {
			engine.winnings = 0;
			engine.bonusPending = false;
			// The three meters and the pending bonus are cleared before each board. Otherwise
			// lamps lit by earlier boards could complete a meter and add its bonus to a later
			// board's pay.
			for (int r = 0; r < 9; r++) engine.tierOneSeen[r] = engine.tierTwoSeen[r] = engine.tierThreeSeen[r] = false;
			board(engine, boards[i]);
			assertEquals("board " + i, pays[i], engine.winnings);
		}
	}
}
