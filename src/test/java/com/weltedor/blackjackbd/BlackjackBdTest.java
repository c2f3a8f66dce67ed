/*
 * Drives the ZBlackjack activity under Robolectric on a landscape 880x528dp screen. It checks the
 * splash start, the bet chips, dealing, hit, stand, double, split, payouts, button states, d-pad
 * keys, the options popups, the exit dialog, saved money and settings, resume after unlock and the
 * web page activities. open() builds the activity, stops its game thread and caches the view and
 * table, so a test advances the round through frames(), which runs animations, draws and idles the
 * main looper. rig() fixes the deck order before a deal, settle() waits until the table takes
 * input again, and stop() ends any thread left on the shared game field.
 */
package com.weltedor.blackjackbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.webkit.WebView;
import com.weltedor.Host;
import com.weltedor.widgets.GameConstants;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Every test gets Host.BitmapSurface as a shadow and this landscape mdpi screen;
 * koreanPopupAndWebPage adds a ko-rKR prefix to the same qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w880dp-h528dp-land-mdpi")
public class BlackjackBdTest {

	/**
	 * The activity under test, set by open() or directly by a test; stop() ends its thread after
	 * each test.
	 */
	ZBlackjack game;
	/**
	 * view and round are cached by open() and stay bound to the activity it built last, so a test
	 * that reopens the game must go through open() again.
	 */
	AppContext view;
	BlackjackTable round;

	/** ZBlackjack as Android shows it; its game thread is stopped and its frames run by frames(). */
	ZBlackjack open(Intent extras) throws Exception {
		game = (ZBlackjack) Host.build(ZBlackjack.class, extras);
		// The thread is stopped before the activity is shown, so the round's animations are
		// advanced by frames() rather than by a concurrent game thread.
		stopThread();
		Host.show(game, 100);
		view = game.gameView;
		round = view.table.game;
		return game;
	}

	/**
	 * Sets the stop flag, waits for the thread to end, then clears the field; the null check lets
	 * it run a second time, as stop() does after tests that already stopped the thread.
	 */
	void stopThread() throws InterruptedException {
		game.stopRequested = true;
		if (game.gameThread != null) game.gameThread.join();
		game.gameThread = null;
	}

	@After
	public void stop() throws InterruptedException {
		// game stays null in tests that never store an activity, such as
		// webActivitiesLoadTheirPagesAndBackFinishes.
		if (game != null) stopThread();
	}

	/** What the game thread does each frame, with the main looper's time beside it. */
	void frames(int n) {
		// Each pass is one frame: animations first, then the draw, then 33 ms of main-looper time,
		// about 30 frames per second.
		for (int i = 0; i < n; i++) {
			round.updateAnimations();
			view.table.drawFrame();
			Host.idle(33);
		}
	}

	void until(BooleanSupplier done) {
		// 900 frames of 33 ms give a condition about 30 seconds of looper time before the test
		// fails.
		for (int i = 0; i < 900; i++) {
			if (done.getAsBoolean()) {
				// Once the condition holds, three more frames (about 100 ms) run before the test
				// goes on.
				frames(3);
				return;
			}
			frames(1);
		}
		fail("never reached");
	}

	/** Waits until the table takes input again (player's turn or next bet). */
	void settle() {
		// Both must hold: after deal() the table is active and the animation list empty only once
		// the four dealt cards have landed.
		until(() -> view.table.active && round.animations.isEmpty());
	}

	/** The next cards the deck gives, in order (id % 13: 0 ace .. 12 king; id / 13 the suit). */
	void rig(int... ids) {
		// nextInt always returning 0 makes the deck take the front of its list, so the ids come
		// out in the order given.
		round.deck.random = new Random() {
			@Override public int nextInt(int bound) { return 0; }
		};
		round.deck.cards.clear();
		for (int id : ids) round.deck.cards.add("" + id);
		// Thirty fillers of id 1, a two, keep the list long: rig(9, 9, 1, 6, 4) holds 35 cards,
		// above the 20 at which bankBelowTheBetIsRefilledAndTheDeckReshuffles sees a refill.
		for (int i = 0; i < 30; i++) round.deck.cards.add("1");
	}

	/**
	 * Cards go player, dealer, player, dealer: deal(9, 9, 1, 6, 4) gives the player ten and two
	 * (12), the dealer ten and seven (17), and leaves the five for the first hit.
	 */
	void deal(int... ids) {
		rig(ids);
		view.chipButton.performClick();
		settle();
	}

	SharedPreferences prefs() {
		return game.getSharedPreferences(GameConstants.optionPackageName, Context.MODE_PRIVATE);
	}

	/** hit x=594, stand x=494, double x=213, split x=112 (fields named otherwise). */
	boolean[] buttons() {
		// Positions are deal, hit, stand, double, split, each true when that button's state is 1.
		return new boolean[] { view.chipButton.state == 1, view.actionButtonJ.state == 1, view.actionButtonI.state == 1,
				view.actionButtonH.state == 1, view.actionButtonG.state == 1 };
	}

	void assertButtons(String expected) {
		// Only deal active reads 10000; hit and stand on a hard 17 read 01100.
		StringBuilder s = new StringBuilder();
		for (boolean b : buttons()) s.append(b ? '1' : '0');
		assertEquals("deal hit stand double split", expected, s.toString());
	}

	@Test
	public void standaloneStartShowsSplashThenTable() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		// Three seconds of looper time let the splash start the table and finish itself.
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZBlackjack.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		game = (ZBlackjack) Host.build(next);
		// Built from the splash's intent, the game runs its own thread, which is stopped before
		// the bank (100000) and the active deal button are checked.
		assertTrue(game.gameThread.isAlive());
		stopThread();
		assertEquals(100000, game.gameView.tile6.value);
		assertEquals(1, game.gameView.chipButton.state);
	}

	@Test
	public void packStartExitsWithoutEndingTheProcess() throws Exception {
		// A PACK extra of 1 sets finishOnExit, and releaseResources then leaves the activity
		// finishing.
		open(new Intent().putExtra("PACK", 1));
		assertTrue(game.finishOnExit);
		Host.trapExit();
		game.releaseResources();
		assertTrue(game.isFinishing());
	}

	@Test
	public void betChipsHighlightAndSave() throws Exception {
		open(new Intent());
		// Each row pairs a chip view with its bet; after each click only that chip carries an
		// animation and the value is saved as BET_MONEY.
		Object[][] chips = { { view.bet1Button, 1 }, { view.bet5Button, 5 }, { view.bet10Button, 10 },
				{ view.bet50Button, 50 }, { view.bet100Button, 100 } };
		for (Object[] chip : chips) {
			((android.view.View) chip[0]).performClick();
			assertEquals(chip[1], round.betAmount);
			assertEquals(chip[1], prefs().getInt("BET_MONEY", -1));
			for (Object[] other : chips) assertEquals(other == chip, ((android.view.View) other[0]).getAnimation() != null);
		}
	}

	@Test
	public void dealByTheGameThread() throws Exception {
		open(new Intent());
		// Player ten and seven (17), dealer nine and eight.
		rig(9, 8, 6, 7);
		// Clearing the flag before resumeGame lets a real game thread play this deal instead of
		// frames().
		game.stopRequested = false;
		game.resumeGame();
		view.chipButton.performClick();
		// The 100 stake leaves the bankroll and the bank tile as soon as deal is clicked, before
		// any card moves.
		assertEquals(99900, round.bankroll);
		assertEquals(99900, view.tile6.value);
		// Polls up to 500 times, sleeping 10 ms and idling the looper 10 ms, about 5 seconds,
		// until the table takes input.
		for (int i = 0; i < 500 && !(view.table.active && round.animations.isEmpty()); i++) {
			Thread.sleep(10);
			Host.idle(10);
		}
		// The thread is stopped before the hands are read, so they cannot change between asserts.
		stopThread();
		assertEquals(2, round.playerHand.cardCount());
		assertEquals(2, round.dealerHand.cardCount());
		// playerHand.bet holds the hand total, as the other tests also show: ten plus seven is 17.
		assertEquals(17, round.playerHand.bet);
		// the dealer's second card is drawn face down while the player plays
		assertFalse(round.dealerTurn || round.bettingOpen);
	}

	@Test
	public void hitThenStandPlaysTheDealer() throws Exception {
		open(new Intent());
		// Player 12 against dealer 17; the hit draws the five for 17, and standing ties the
		// dealer, so the stake comes back.
		deal(9, 9, 1, 6, 4);
		assertEquals(12, round.playerHand.bet);
		view.actionButtonJ.performClick(); // hit
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertEquals(17, round.playerHand.bet);
		view.actionButtonI.performClick(); // stand
		settle();
		assertTrue(round.bettingOpen);
		assertEquals(17, round.dealerHand.bet);
		assertEquals(100000, round.bankroll); // push
	}

	@Test
	public void doubleDownOnElevenTakesOneCardAndStands() throws Exception {
		open(new Intent());
		// Player five and six make 11, so double joins hit and stand; doubling takes a second 100
		// at once, draws the ten for 21 and the win against 17 returns 400.
		deal(4, 9, 5, 6, 9);
		assertEquals(11, round.playerHand.bet);
		assertButtons("01110");
		view.actionButtonH.performClick(); // double
		assertEquals(200, round.hand1Bet);
		assertEquals(99800, round.bankroll);
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertTrue(round.bettingOpen);
		assertEquals(100200, round.bankroll); // 21 against 17
	}

	@Test
	public void splitPlaysTwoHandsOnce() throws Exception {
		open(new Intent());
		// Player eight and eight (ids 7 and 20 share rank 7) against 17; after the split the first
		// hand draws another eight for 16 and the second later draws a three for 11.
		deal(7, 9, 20, 6, 7, 2);
		assertButtons("01101");
		view.actionButtonG.performClick(); // split
		settle();
		assertEquals(100, round.hand2Bet);
		assertEquals(99800, round.bankroll);
		assertEquals(2, round.playerHand.cardCount());
		assertEquals(16, round.playerHand.bet);
		assertButtons("01100"); // a second pair may not be split again
		view.actionButtonI.performClick(); // stand: on to the second hand
		settle();
		assertEquals(1, round.handIndex);
		assertFalse(round.bettingOpen);
		assertEquals(2, round.splitHand.cardCount());
		assertEquals(11, round.splitHand.bet);
	}

	@Test
	public void dealerPlayAndPayouts() throws Exception {
		open(new Intent());
		// blackjack pays 3:2 at once against a dealer 17
		deal(0, 9, 12, 6);
		assertTrue(round.bettingOpen);
		assertEquals(100150, round.bankroll);
		// a bust loses the stake and the dealer does not draw
		deal(9, 9, 5, 5, 9);
		view.actionButtonJ.performClick();
		settle();
		assertEquals("Bust !", round.playerHand.text);
		assertEquals(100050, round.bankroll);
		assertEquals(2, round.dealerHand.cardCount());
		// the dealer draws below 17 and busts: a win pays 1:1
		deal(9, 9, 7, 5, 9);
		view.actionButtonI.performClick();
		settle();
		assertEquals(3, round.dealerHand.cardCount());
		assertEquals("Win !", round.playerHand.text);
		assertEquals(100150, round.bankroll);
		assertEquals(100150, view.tile6.value);
		assertEquals(100150, view.bankMoney);
		// dealer 20 beats 18
		deal(9, 9, 7, 9);
		view.actionButtonI.performClick();
		settle();
		assertEquals(100050, round.bankroll);
	}

	@Test
	public void actionButtonsFollowTheRound() throws Exception {
		open(new Intent());
		assertButtons("10000");
		// Both hands hold ten and seven; two frames into the deal every button is off.
		rig(9, 9, 6, 6);
		view.chipButton.performClick();
		frames(2);
		assertButtons("00000");
		settle();
		assertButtons("01100");
		// Standing on 17 runs the dealer; the row stays off until the push is settled, then only
		// deal returns.
		view.actionButtonI.performClick();
		frames(1);
		assertButtons("00000");
		settle();
		assertButtons("10000");
	}

	/**
	 * Keys map as DPAD_CENTER deal, DPAD_RIGHT hit, DPAD_LEFT stand, DPAD_DOWN double, DPAD_UP
	 * split, as dpadKeys uses them.
	 */
	void key(int code) {
		view.table.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void dpadKeys() throws Exception {
		open(new Intent());
		// Player five and five (ids 4 and 17) make 10; the doubled hand draws a ten for 20 and the
		// round ends against 17.
		deal(4, 9, 17, 6, 9);
		key(KeyEvent.KEYCODE_DPAD_DOWN); // double on 10
		assertTrue(round.isDoubled);
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertTrue(round.bettingOpen);
		// A pair of eights: after the split the first hand draws a three (11) and the second a
		// four (12).
		rig(7, 9, 20, 6, 2, 3);
		key(KeyEvent.KEYCODE_DPAD_CENTER); // deal
		settle();
		assertEquals(2, round.playerHand.cardCount());
		key(KeyEvent.KEYCODE_DPAD_UP); // split
		settle();
		assertTrue(round.isSplit);
		key(KeyEvent.KEYCODE_DPAD_LEFT); // stand: second hand
		settle();
		assertEquals(1, round.handIndex);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		settle();
		assertTrue(round.bettingOpen);
		// Player 12 again; the hit draws the five for 17.
		rig(9, 9, 1, 6, 4);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		settle();
		key(KeyEvent.KEYCODE_DPAD_RIGHT); // hit
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertEquals(17, round.playerHand.bet);
	}

	@Test
	public void optionsTogglesTableColourWebAndExit() throws Exception {
		open(new Intent());
		assertTrue(view.soundOn);
		// leftChipListener opens the settings popup and hides the ad banner while it shows.
		view.leftChipListener.onClick(null);
		assertTrue(view.settingsPopup.isShowing());
		assertFalse(view.adPopup.isShowing());
		// Switching sound off changes soundOn, the toggle's state and the SOUND preference
		// together.
		view.soundToggle.performClick();
		assertFalse(view.soundOn);
		assertFalse(view.soundToggle.state == 1);
		assertFalse(prefs().getBoolean("SOUND", true));
		view.vibrationToggle.performClick();
		assertFalse(prefs().getBoolean("VIBRATION", true));
		view.showInfoListener.onClick(null); // table colour chooser
		assertTrue(view.rulesPopup.isShowing());
		// Picking the third colour closes the chooser and saves 3 as TILE_MODE.
		view.rulePage3Listener.onClick(null);
		assertFalse(view.rulesPopup.isShowing());
		assertEquals(3, prefs().getInt("TILE_MODE", -1));
		view.leftChipListener.onClick(null);
		// Under the default locale the web page opens WebG_EActivity.
		view.showRulesListener.onClick(null);
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		view.quitListener.onClick(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Closing the settings brings the ad banner back.
		view.settingsCloseListener.onClick(null);
		assertFalse(view.settingsPopup.isShowing());
		assertTrue(view.adPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w880dp-h528dp-land-mdpi")
	public void koreanPopupAndWebPage() throws Exception {
		open(new Intent());
		view.leftChipListener.onClick(null);
		// Under ko-rKR the settings offer koreanListener, whose info popup has its own close
		// listener, and the web page becomes WebG_KActivity.
		view.koreanListener.onClick(null);
		assertTrue(view.infoPopup.isShowing());
		view.infoCloseListener.onClick(null);
		assertFalse(view.infoPopup.isShowing());
		view.showRulesListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelThenOk() throws Exception {
		open(new Intent());
		Host.trapExit();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is compared with a string resource, not literal text.
		assertEquals(game.getString(0x7f070024), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(10);
		assertFalse(game.isFinishing());
		// A distinct bankMoney set before Ok shows that Ok itself saves it as BANK_MOMEY.
		game.gameView.bankMoney = 4321;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Ok
		Host.idle(10);
		assertTrue(game.isFinishing());
		assertEquals(4321, prefs().getInt("BANK_MOMEY", -1));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		// The first instance runs the whole lifecycle to destroy, which saves the bank and the
		// sound setting for the next one.
		ActivityController<ZBlackjack> first = Robolectric.buildActivity(ZBlackjack.class).setup();
		game = first.get();
		stopThread();
		game.gameView.bankMoney = 2500;
		game.gameView.soundToggle.performClick();
		first.pause().stop().destroy();
		game = null;
		open(new Intent());
		assertEquals(2500, view.bankMoney);
		assertEquals(2500, round.bankroll);
		assertFalse(view.soundOn);
		// option.txt wins over the preferences
		prefs().edit().putInt("BANK_MOMEY", 10).commit();
		try (FileOutputStream out = new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt")) {
			out.write("777".getBytes("UTF8"));
		}
		// The running instance is stopped and dropped before open() replaces it.
		stopThread();
		game = null;
		open(new Intent());
		assertEquals(777, view.bankMoney);
	}

	@Test
	public void adBannerShowsWhenLoaded() throws Exception {
		open(new Intent());
		// The banner counts as loaded right after open, and the header behind it is hidden.
		assertTrue(view.adLoaded);
		assertTrue(view.adPopup.isShowing());
		assertEquals(android.view.View.INVISIBLE, view.header.getVisibility());
	}

	@Test
	public void resumesAfterUnlock() throws Exception {
		ActivityController<ZBlackjack> controller = Robolectric.buildActivity(ZBlackjack.class).setup();
		game = controller.get();
		// Pausing ends the game thread.
		controller.pause();
		assertNull(game.gameThread);
		android.app.KeyguardManager keyguard = (android.app.KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// While the keyguard restricts input, resume starts no thread and only registers a
		// receiver for the unlock broadcast.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertNull(game.gameThread);
		assertNotNull(game.userPresentReceiver);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// ACTION_USER_PRESENT after unlock starts the thread and clears wasPaused; stop() ends
		// that thread after the test.
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(10);
		assertNotNull(game.gameThread);
		assertFalse(game.wasPaused);
	}

	@Test
	public void webActivitiesLoadTheirPagesAndBackFinishes() throws Exception {
		Class<?>[] types = { WebGActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		// Each activity's loaded URL must contain the page name at the same index.
		String[] pages = { "google_download", "event_eng", "ge_download", "gk_download" };
		for (int i = 0; i < types.length; i++) {
			@SuppressWarnings("unchecked")
			Activity web = Host.build((Class<? extends Activity>) types[i], new Intent());
			WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(page).getLastLoadedUrl().contains(pages[i]));
			// The two custom web views take BACK through their own onKeyDown; the others go
			// through onBackPressed, and every activity must end finishing.
			if (page instanceof DownloadWebView || page instanceof EventWebView) {
				page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				web.onBackPressed();
			}
			assertTrue(web.isFinishing());
		}
	}

	@Test
	public void bankBelowTheBetIsRefilledAndTheDeckReshuffles() throws Exception {
		open(new Intent());
		// 50 is below the 100 bet: the deal tops the bank up to 100, then takes the stake, leaving
		// 0.
		round.bankroll = 50;
		deal(9, 9, 6, 6);
		assertEquals(0, round.bankroll);
		assertEquals(100, round.hand1Bet);
		// After one draw from exactly 20 cards the deck holds 52 again.
		round.deck.cards.clear();
		for (int i = 0; i < 20; i++) round.deck.cards.add("3");
		round.deck.drawCard();
		assertEquals(52, round.deck.cards.size());
	}
}
