/*
 * Drives the ad-supported blackjack build under Robolectric, with SurfaceViews drawing into
 * bitmaps through Host. open builds ZBlackjack, stops its game thread and keeps the layout and
 * round in fields, so each test advances the table itself with frames, until and settle. rig fixes
 * the deck's order, which makes every deal known in advance. The tests then check the bankroll,
 * hand counts, button states, saved preferences, popups and the activities started, and stop()
 * ends any thread the current game still runs.
 */
package com.weltedor.blackjackad;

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
import com.weltedor.common.AppConstants;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w800dp-h480dp-land-mdpi")
public class BlackjackAdTest {

	ZBlackjack game;
	BlackjackAdLayout view;
	BlackjackRound round;

	/** ZBlackjack as Android shows it; its game thread is stopped and its frames run by frames(). */
	ZBlackjack open(Intent extras) throws Exception {
		game = (ZBlackjack) Host.build(ZBlackjack.class, extras);
		// With the thread stopped, only the test updates and draws the round, so no second thread
		// changes it between asserts.
		stopThread();
		Host.show(game, 100);
		view = game.gameView;
		round = view.gameView.game;
		return game;
	}

	/**
	 * stopping is raised before the join. Clearing gameThread afterwards lets a second call, as
	 * stop() makes after a test's own call, skip the join.
	 */
	void stopThread() throws InterruptedException {
		game.stopping = true;
		if (game.gameThread != null) game.gameThread.join();
		game.gameThread = null;
	}

	@After
	public void stop() throws InterruptedException {
		if (game != null) stopThread();
	}

	/** What the game thread does each frame, with the main looper's time beside it. */
	void frames(int n) {
		// Each pass updates the cards, draws the table and moves the looper 33 ms, so 30 passes
		// stand for about one second of play.
		for (int i = 0; i < n; i++) {
			round.updateCards();
			view.gameView.drawTable();
			Host.idle(33);
		}
	}

	void until(BooleanSupplier done) {
		// Gives up after 900 frames, about 29.7 s of looper time; after success three more frames
		// run before returning.
		for (int i = 0; i < 900; i++) {
			if (done.getAsBoolean()) {
				frames(3);
				return;
			}
			frames(1);
		}
		fail("never reached");
	}

	/** Waits until the table takes input again (player's turn or next bet). */
	void settle() {
		until(() -> view.gameView.ready && round.animations.isEmpty());
	}

	/** The next cards the deck gives, in order (id % 13: 0 ace .. 12 king; id / 13 the suit). */
	void rig(int... ids) {
		// Every nextInt(bound) call the deck makes returns 0, so the list order below becomes the
		// deal order.
		round.deck.random = new Random() {
			@Override public int nextInt(int bound) { return 0; }
		};
		round.deck.cards.clear();
		// The tests show the order player, dealer, player, dealer, then draws. deal(9, 9, 1, 6, 4)
		// gives the player ten and two (12) and the dealer ten and seven (17); a hit then draws
		// the five.
		for (int id : ids) round.deck.cards.add("" + id);
		// Thirty id 1 cards (twos) pad the deck so later draws in a test still find cards.
		for (int i = 0; i < 30; i++) round.deck.cards.add("1");
	}

	void deal(int... ids) {
		rig(ids);
		view.dealButton.performClick();
		settle();
	}

	SharedPreferences prefs() {
		return game.getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
	}

	/** hit x=594, stand x=494, double x=213, split x=112 (fields named otherwise). */
	boolean[] buttons() {
		// state == 1 counts as on; assertButtons turns this order into a 0/1 string, such as 01110
		// for hit, stand and double.
		return new boolean[] { view.dealButton.state == 1, view.hitButton.state == 1, view.standButton.state == 1,
				view.doubleButton.state == 1, view.splitButton.state == 1 };
	}

	void assertButtons(String expected) {
		StringBuilder s = new StringBuilder();
		for (boolean b : buttons()) s.append(b ? '1' : '0');
		assertEquals("deal hit stand double split", expected, s.toString());
	}

	@Test
	public void standaloneStartShowsSplashThenTable() throws Exception {
		// After 3000 ms of looper time the splash must have started the game, whose thread is
		// running and so is stopped before the checks.
		Activity splash = Host.build(Splash.class, new Intent());
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZBlackjack.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		game = (ZBlackjack) Host.build(next);
		assertTrue(game.gameThread.isAlive());
		stopThread();
		assertFalse(game.packUnlocked);
		assertEquals(100000, game.gameView.tileSix.value);
		assertEquals(1, game.gameView.dealButton.state);
	}

	@Test
	public void packStartExitsWithoutEndingTheProcess() throws Exception {
		open(new Intent().putExtra("PACK", 1));
		assertTrue(game.packUnlocked);
		// With exits trapped, a System.exit from project code would throw ExitException; reaching
		// the finishing check shows the pack start only finishes.
		Host.trapExit();
		game.exitGame();
		assertTrue(game.isFinishing());
	}

	@Test
	public void betChipsHighlightAndSave() throws Exception {
		open(new Intent());
		// Each chip view is paired with the bet it sets: chip50Button sets 1, and chip50Button2
		// sets 50.
		Object[][] chips = { { view.chip50Button, 1 }, { view.chip5Button, 5 }, { view.chip10Button, 10 },
				{ view.chip50Button2, 50 }, { view.chip100Button, 100 } };
		for (Object[] chip : chips) {
			((android.view.View) chip[0]).performClick();
			assertEquals(chip[1], round.minBet);
			assertEquals(chip[1], prefs().getInt("BET_MONEY", -1));
			for (Object[] other : chips) assertEquals(other == chip, ((android.view.View) other[0]).getAnimation() != null);
		}
	}

	@Test
	public void dealByTheGameThread() throws Exception {
		open(new Intent());
		rig(9, 8, 6, 7);
		// Here the real game thread runs: stopping is cleared and resumeGame starts it.
		game.stopping = false;
		game.resumeGame();
		view.dealButton.performClick();
		// The 100 stake leaves the bank the moment deal is clicked, before any animation.
		assertEquals(99900, round.bankroll);
		assertEquals(99900, view.tileSix.value);
		// Polls up to 500 times, each pass sleeping 10 ms of real time for the thread and idling
		// 10 ms of looper time.
		for (int i = 0; i < 500 && !(view.gameView.ready && round.animations.isEmpty()); i++) {
			Thread.sleep(10);
			Host.idle(10);
		}
		stopThread();
		assertEquals(2, round.playerHand.cardCount());
		assertEquals(2, round.dealerHand.cardCount());
		assertEquals(17, round.playerHand.count);
		// the dealer's second card is drawn face down while the player plays
		assertFalse(round.dealerTurn || round.awaitingBet);
	}

	@Test
	public void hitThenStandPlaysTheDealer() throws Exception {
		open(new Intent());
		deal(9, 9, 1, 6, 4);
		assertEquals(12, round.playerHand.count);
		view.hitButton.performClick(); // hit
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertEquals(17, round.playerHand.count);
		view.standButton.performClick(); // stand
		settle();
		assertTrue(round.awaitingBet);
		assertEquals(17, round.dealerHand.count);
		assertEquals(100000, round.bankroll); // push
	}

	@Test
	public void doubleDownOnElevenTakesOneCardAndStands() throws Exception {
		open(new Intent());
		// The player gets five and six (ids 4, 5) for 11, and the dealer ten and seven; the double
		// draws the last ten, making 21.
		deal(4, 9, 5, 6, 9);
		assertEquals(11, round.playerHand.count);
		assertButtons("01110");
		view.doubleButton.performClick(); // double
		// Doubling takes a second 100 at once, leaving 99800; the win returns 400, so the bank
		// ends at 100200.
		assertEquals(200, round.mainBet);
		assertEquals(99800, round.bankroll);
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertTrue(round.awaitingBet);
		assertEquals(100200, round.bankroll); // 21 against 17
	}

	@Test
	public void splitPlaysTwoHandsOnce() throws Exception {
		open(new Intent());
		// ids 7 and 20 are both eights (20 % 13 = 7) in different suits, making a pair. The
		// trailing 7 and 2 become the two hands' next cards: 8 + 8 = 16 and 8 + 3 = 11.
		deal(7, 9, 20, 6, 7, 2);
		assertButtons("01101");
		view.splitButton.performClick(); // split
		settle();
		assertEquals(100, round.splitBet);
		assertEquals(99800, round.bankroll);
		assertEquals(2, round.playerHand.cardCount());
		assertEquals(16, round.playerHand.count);
		assertButtons("01100"); // a second pair may not be split again
		view.standButton.performClick(); // stand: on to the second hand
		settle();
		assertEquals(1, round.handIndex);
		assertFalse(round.awaitingBet);
		assertEquals(2, round.splitHand.cardCount());
		assertEquals(11, round.splitHand.count);
	}

	@Test
	public void dealerPlayAndPayouts() throws Exception {
		open(new Intent());
		// blackjack pays 3:2 at once against a dealer 17
		deal(0, 9, 12, 6);
		assertTrue(round.awaitingBet);
		// Ace and king against ten and seven pay 150 on the 100 bet.
		assertEquals(100150, round.bankroll);
		// a bust loses the stake and the dealer does not draw
		deal(9, 9, 5, 5, 9);
		view.hitButton.performClick();
		settle();
		assertEquals("Bust !", round.playerHand.label);
		// Ten and six (16) plus the drawn ten makes 26, so 100150 drops to 100050.
		assertEquals(100050, round.bankroll);
		assertEquals(2, round.dealerHand.cardCount());
		// the dealer draws below 17 and busts: a win pays 1:1
		deal(9, 9, 7, 5, 9);
		view.standButton.performClick();
		settle();
		// The player stands on 18, and the dealer's 16 draws id 9 and busts at 26. The 100 win
		// shows alike in the round, the tile and the view.
		assertEquals(3, round.dealerHand.cardCount());
		assertEquals("Win !", round.playerHand.label);
		assertEquals(100150, round.bankroll);
		assertEquals(100150, view.tileSix.value);
		assertEquals(100150, view.bankMoney);
		// dealer 20 beats 18
		deal(9, 9, 7, 9);
		view.standButton.performClick();
		settle();
		assertEquals(100050, round.bankroll);
	}

	@Test
	public void actionButtonsFollowTheRound() throws Exception {
		open(new Intent());
		assertButtons("10000");
		rig(9, 9, 6, 6);
		view.dealButton.performClick();
		// Two frames into the deal every button is off; after settling, on 17 (ten and seven) only
		// hit and stand are on.
		frames(2);
		assertButtons("00000");
		settle();
		assertButtons("01100");
		view.standButton.performClick();
		frames(1);
		assertButtons("00000");
		settle();
		assertButtons("10000");
	}

	void key(int code) {
		// Keys go to the inner game view: centre deals, down doubles, up splits, left stands and
		// right hits.
		view.gameView.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void dpadKeys() throws Exception {
		open(new Intent());
		// ids 4 and 17 are both fives, so the player's 10 is also a pair, yet DPAD_DOWN doubles
		// rather than splits.
		deal(4, 9, 17, 6, 9);
		key(KeyEvent.KEYCODE_DPAD_DOWN); // double on 10
		assertTrue(round.doubled);
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertTrue(round.awaitingBet);
		rig(7, 9, 20, 6, 2, 3);
		key(KeyEvent.KEYCODE_DPAD_CENTER); // deal
		settle();
		assertEquals(2, round.playerHand.cardCount());
		key(KeyEvent.KEYCODE_DPAD_UP); // split
		settle();
		assertTrue(round.split);
		key(KeyEvent.KEYCODE_DPAD_LEFT); // stand: second hand
		settle();
		assertEquals(1, round.handIndex);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		settle();
		assertTrue(round.awaitingBet);
		rig(9, 9, 1, 6, 4);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		settle();
		key(KeyEvent.KEYCODE_DPAD_RIGHT); // hit
		settle();
		assertEquals(3, round.playerHand.cardCount());
		assertEquals(17, round.playerHand.count);
	}

	@Test
	public void optionsTogglesTableColourWebAndExit() throws Exception {
		open(new Intent());
		assertTrue(view.soundEnabled);
		// Whatever their names, these listeners act as follows: help opens the options popup, info
		// the table-colour shop, shop a web page and rank a dialog, while options closes the
		// popup.
		view.helpClickListener.onClick(null);
		assertTrue(view.optionsPopup.isShowing());
		assertFalse(view.bannerPopup.isShowing());
		view.m_pswitchSound.performClick();
		assertFalse(view.soundEnabled);
		assertFalse(view.m_pswitchSound.on);
		assertFalse(prefs().getBoolean("SOUND", true));
		view.m_pswitchVibration.performClick();
		assertFalse(prefs().getBoolean("VIBRATION", true));
		view.infoButtonListener.onClick(null); // table colour chooser
		assertTrue(view.shopPopup.isShowing());
		view.shopItemThreeListener.onClick(null);
		assertFalse(view.shopPopup.isShowing());
		assertEquals(3, prefs().getInt("TILE_MODE", -1));
		view.helpClickListener.onClick(null);
		view.shopButtonListener.onClick(null);
		// In the default locale, shop opens the English page activity; koreanPopupAndWebPage
		// checks the Korean one.
		assertEquals(WebG_EActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		view.rankButtonListener.onClick(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		view.optionsButtonListener.onClick(null);
		assertFalse(view.optionsPopup.isShowing());
		assertTrue(view.bannerPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w800dp-h480dp-land-mdpi")
	public void koreanPopupAndWebPage() throws Exception {
		open(new Intent());
		view.helpClickListener.onClick(null);
		view.koreanClickListener.onClick(null);
		assertTrue(view.infoPopup.isShowing());
		view.infoCloseListener.onClick(null);
		assertFalse(view.infoPopup.isShowing());
		view.shopButtonListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitDialogCancelThenOk() throws Exception {
		open(new Intent());
		Host.trapExit();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(0x7f070024), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(10);
		assertFalse(game.isFinishing());
		game.gameView.bankMoney = 4321;
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Ok must end in ExitException, so reaching fail means no exit was called; before exiting,
		// the game finishes and saves the bank under BANK_MOMEY.
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Ok
			Host.idle(10);
			fail("no exit");
		} catch (Host.ExitException e) {
			assertTrue(game.isFinishing());
			assertEquals(4321, prefs().getInt("BANK_MOMEY", -1));
		}
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		// Built without open so it can go through pause, stop and destroy on its controller; the
		// 2500 bank and the sound switch must be saved during those steps.
		ActivityController<ZBlackjack> first = Robolectric.buildActivity(ZBlackjack.class).setup();
		game = first.get();
		stopThread();
		game.gameView.bankMoney = 2500;
		game.gameView.m_pswitchSound.performClick();
		first.pause().stop().destroy();
		game = null;
		open(new Intent());
		assertEquals(2500, view.bankMoney);
		assertEquals(2500, round.bankroll);
		assertFalse(view.soundEnabled);
		// option.txt wins over the preferences
		prefs().edit().putInt("BANK_MOMEY", 10).commit();
		// The old game is stopped and a new one opened, so the 777 written here is read at the
		// next start instead of the preference value 10.
		try (FileOutputStream out = new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt")) {
			out.write("777".getBytes("UTF8"));
		}
		stopThread();
		game = null;
		open(new Intent());
		assertEquals(777, view.bankMoney);
		// an empty option.txt leaves the preference bank
		prefs().edit().putInt("BANK_MOMEY", 4321).commit();
		new FileOutputStream(game.getFilesDir().getAbsolutePath() + "option.txt").close();
		stopThread();
		game = null;
		open(new Intent());
		assertEquals(4321, view.bankMoney);
	}

	@Test
	public void adBannerShowsWhenLoaded() throws Exception {
		open(new Intent());
		assertTrue(view.bannerEnabled);
		assertTrue(view.bannerPopup.isShowing());
		assertEquals(android.view.View.INVISIBLE, view.titleImage.getVisibility());
	}

	@Test
	public void resumesAfterUnlock() throws Exception {
		ActivityController<ZBlackjack> controller = Robolectric.buildActivity(ZBlackjack.class).setup();
		game = controller.get();
		controller.pause();
		assertNull(game.gameThread);
		android.app.KeyguardManager keyguard = (android.app.KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE);
		// While the keyguard reports restricted input, resume leaves the thread stopped and
		// registers userPresentReceiver instead.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		controller.resume();
		assertNull(game.gameThread);
		assertNotNull(game.userPresentReceiver);
		shadowOf(keyguard).setinRestrictedInputMode(false);
		// Idling delivers the broadcast; the game then has a thread again and is no longer paused,
		// and that thread is stopped by stop().
		game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(10);
		assertNotNull(game.gameThread);
		assertFalse(game.paused);
	}

	@Test
	public void webActivitiesLoadTheirPagesAndBackFinishes() throws Exception {
		Class<?>[] types = { WebGActivity.class, WebEActivity.class, WebG_EActivity.class, WebG_KActivity.class };
		String[] pages = { "google_download", "event_eng", "ge_download", "gk_download" };
		for (int i = 0; i < types.length; i++) {
			@SuppressWarnings("unchecked")
			Activity web = Host.build((Class<? extends Activity>) types[i], new Intent());
			WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(page).getLastLoadedUrl().contains(pages[i]));
			// DownloadWebView and EventWebView handle Back in onKeyDown; the other pages go
			// through the activity's onBackPressed.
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
		round.bankroll = 50;
		deal(9, 9, 6, 6);
		// With only 50 in the bank the deal still places a 100 stake, and after the 17 against 17
		// push the bank reads 0.
		assertEquals(0, round.bankroll);
		assertEquals(100, round.mainBet);
		round.deck.cards.clear();
		for (int i = 0; i < 20; i++) round.deck.cards.add("3");
		// One draw from a 20-card deck leaves 52 cards, so the deck was rebuilt to full size.
		round.deck.nextCard();
		assertEquals(52, round.deck.cards.size());
	}
}
