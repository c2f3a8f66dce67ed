/*
 * Drives the HD ZBlackjack build under Robolectric on a landscape 1200x720dp screen, covering
 * splash and pack starts, bet chips, dealing, hit, stand, double, split, payouts, button states,
 * d-pad keys, the options and Korean popups, the exit dialog, saved money and settings, resume
 * after unlock and the web activities. game() builds the activity as the pack does and stops its
 * thread; run() then steps GameLoopTask frames beside the main looper, and stack() fixes the next
 * cards before each deal. The class has no @After, so a test that restarts a game thread stops it
 * itself before ending.
 */
package com.weltedor.blackjackhd;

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
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltedor.Host;
import com.weltedor.ui.Constants;
import com.weltedor.ui.PressClickImageButton;
import com.weltedor.ui.StateImageButton;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * All tests share this landscape mdpi screen and the Host.BitmapSurface shadow;
 * koreanWebPageAndPopup adds ko-rKR to the same qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.BitmapSurface.class, qualifiers = "w1200dp-h720dp-land-mdpi")
public class BlackjackHdTest {

	// ---- helpers ----

	/** ZBlackjack as the pack starts it, its game thread stopped so the test drives the frames. */
	static ZBlackjack game() throws Exception {
		// PACK=1 is the pack start, which also sets finishOnExit.
		ZBlackjack a = (ZBlackjack) Host.build(ZBlackjack.class, new Intent().putExtra("PACK", 1));
		Host.show(a, 50);
		// The stop flag plus join means the thread has ended before the test advances frames; join
		// needs show to have started a thread, else it throws NullPointerException.
		a.stopRequested = true;
		a.gameThread.join();
		a.gameThread = null;
		return a;
	}

	static BlackjackTable table(ZBlackjack a) {
		// gameModel is the game view that owns the table; startFromPackOpensTable checks it is the
		// same object as gameView.tableView.
		return a.gameModel.table;
	}

	/** Runs game frames (GameLoopTask) and the main looper for about ms milliseconds. */
	static void run(ZBlackjack a, int ms) {
		// One nextFrame per 33 ms step: run(a, 2500) takes 76 frames (t = 0, 33 ... 2475) and
		// run(a, 1500) takes 46.
		GameLoopTask loop = (GameLoopTask) a.gameLoop;
		for (int t = 0; t < ms; t += 33) {
			loop.nextFrame();
			Host.idle(33);
		}
	}

	/** The next cards drawn are these, in order (card index: rank = i % 13, 0 = ace, 9..12 = ten value). */
	static void stack(ZBlackjack a, int... cards) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < 30; i++) list.add("" + (4 + i % 5)); // fillers 5..9, never drawn in a test
		// Cards go in reversed after the fillers because the rigged random returns bound - 1,
		// picking the last slot: stack(a, TWO, TEN, THREE, SEVEN) ends the list with 6, 2, 9, 1,
		// so TWO (1) is drawn first.
		for (int i = cards.length - 1; i >= 0; i--) list.add("" + cards[i]);
		Deck deck = table(a).deck;
		deck.cards = list;
		deck.random = new Random() {
			@Override public int nextInt(int bound) { return bound - 1; }
		};
	}

	/** Deals with the deal button (x=694) and lets the four cards land. */
	static void deal(ZBlackjack a, int... cards) {
		stack(a, cards);
		a.gameView.dealButton.performClick();
		run(a, 2500);
	}

	static boolean active(PressClickImageButton b) {
		// A button counts as active only in stateSelected.
		return b.state == PressClickImageButton.stateSelected;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.optionPackage, 0);
	}

	/**
	 * Card indices of the first suit, each one less than the rank, with ACE 0; TEN (9) and KING
	 * (12) both count ten.
	 */
	static final int TWO = 1, THREE = 2, FOUR = 3, FIVE = 4, SIX = 5, SEVEN = 6, EIGHT = 7, NINE = 8, TEN = 9, KING = 12, ACE = 0;

	// ---- jobs ----

	@Test
	public void standaloneStartShowsSplashThenTable() throws Exception {
		Activity splash = Host.build(Splash.class, new Intent());
		// After 3000 ms the splash has started ZBlackjack and is finishing.
		Host.show(splash, 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZBlackjack.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ZBlackjack a = (ZBlackjack) Host.build(next);
		Host.show(a, 100);
		// The table opened from the splash is in runningState with a live thread, which the test
		// stops itself.
		assertEquals(GameView.runningState, a.gameModel.state);
		assertNotNull(a.gameThread);
		a.stopRequested = true;
		a.gameThread.join();
		a.gameThread = null;
	}

	@Test
	public void startFromPackOpensTable() throws Exception {
		// A pack start opens the table at once: finishOnExit set, tableView and gameModel the same
		// object, bank 100000, base bet 100.
		ZBlackjack a = game();
		assertTrue(a.finishOnExit);
		assertSame(a.gameView.tableView, a.gameModel);
		assertEquals(100000, a.gameView.countTotal.value);
		assertEquals(100, table(a).baseBet);
	}

	@Test
	public void betChipsBlinkAndSave() throws Exception {
		ZBlackjack a = game();
		GameView2 v = a.gameView;
		PressClickImageButton[] chips = {v.bet1Button, v.bet5Button, v.bet10Button, v.bet50Button, v.bet100Button};
		int[] values = {1, 5, 10, 50, 100};
		// Each click sets baseBet and BET_MONEY to the chip's value, and only the clicked chip
		// holds blinkAnimation.
		for (int i = 0; i < chips.length; i++) {
			chips[i].performClick();
			assertEquals(values[i], table(a).baseBet);
			assertEquals(values[i], prefs().getInt("BET_MONEY", 0));
			for (int j = 0; j < chips.length; j++)
				assertEquals(i == j, chips[j].getAnimation() == v.blinkAnimation);
		}
	}

	@Test
	public void dealTakesStakeAndDealsFourCardsOneHidden() throws Exception {
		ZBlackjack a = game();
		// Cards go player, dealer, player, dealer: player two and three, dealer ten and seven.
		deal(a, TWO, TEN, THREE, SEVEN);
		BlackjackTable t = table(a);
		assertEquals(99900, t.bankroll);
		assertEquals(99900, a.gameView.countTotal.value);
		assertEquals(2, t.playerHand.countCards());
		assertEquals(2, t.dealerHand.countCards());
		assertEquals(TWO, t.playerHand.cards[0]);
		assertEquals(THREE, t.playerHand.cards[1]);
		assertEquals(TEN, t.dealerHand.cards[0]);
		// the dealer's second card is drawn face down until the dealer plays
		assertFalse(t.playing);
		assertFalse(t.canBet);
		// bet holds the hand's total here: 2 + 3 = 5.
		assertEquals(5, t.playerHand.bet);
	}

	@Test
	public void hitAddsACard() throws Exception {
		ZBlackjack a = game();
		// Player 5; the hit draws the FOUR for 9.
		deal(a, TWO, TEN, THREE, SEVEN, FOUR);
		a.gameView.hitButton.performClick(); // x=594
		run(a, 1500);
		BlackjackTable t = table(a);
		assertEquals(3, t.playerHand.countCards());
		assertEquals(FOUR, t.playerHand.cards[2]);
		assertEquals(9, t.playerHand.bet);
	}

	@Test
	public void standLetsDealerPlayOrMovesToSecondHand() throws Exception {
		ZBlackjack a = game();
		// Player 19 against dealer 17: the dealer stands on two cards and the hand wins.
		deal(a, TEN, TEN, NINE, SEVEN);
		a.gameView.standButton.performClick(); // x=494
		run(a, 2000);
		BlackjackTable t = table(a);
		assertEquals(2, t.dealerHand.countCards());
		assertEquals("Win !", t.playerHand.label);
		assertTrue(t.canBet);

		// A pair of eights: after the split the first hand draws TWO, and standing moves to the
		// second hand, which draws THREE while betting stays shut.
		deal(a, EIGHT, TEN, EIGHT, SEVEN, TWO, THREE);
		a.gameView.splitButton.performClick(); // split
		run(a, 2000);
		assertEquals(0, t.activeHand);
		a.gameView.standButton.performClick(); // stand on the first hand
		run(a, 2000);
		assertEquals(1, t.activeHand);
		assertEquals(2, t.splitHand.countCards());
		assertEquals(THREE, t.splitHand.cards[1]);
		assertFalse(t.canBet);
	}

	@Test
	public void doubleDownOn9To11AddsBetOneCardThenStands() throws Exception {
		ZBlackjack a = game();
		// Player five and six make 11; doubling raises the bet to 200 at once, the TEN makes 21,
		// and the win against 17 pays 400 back.
		deal(a, FIVE, TEN, SIX, SEVEN, TEN);
		BlackjackTable t = table(a);
		assertTrue(active(a.gameView.doubleButton));
		a.gameView.doubleButton.performClick(); // x=213
		assertEquals(200, t.bet);
		run(a, 3000);
		assertEquals(3, t.playerHand.countCards());
		assertEquals(21, t.playerHand.bet);
		assertTrue(t.canBet);
		assertEquals(100000 - 200 + 400, t.bankroll);

		// Five and seven make 12, outside the 9 to 11 range.
		deal(a, FIVE, TEN, SEVEN, SEVEN);
		assertFalse(active(a.gameView.doubleButton)); // 12: no double
	}

	@Test
	public void splitOnPairOrTenValuesOnce() throws Exception {
		ZBlackjack a = game();
		BlackjackTable t = table(a);
		// Six and five are no pair; standing on 11 against 17 loses the first 100.
		deal(a, SIX, TEN, FIVE, SEVEN);
		assertFalse(active(a.gameView.splitButton)); // not a pair
		a.gameView.standButton.performClick();
		run(a, 2000);

		// King and ten differ in rank but both count ten, so split is offered; the bank then shows
		// 100 lost on the first round, this stake and the second bet, 99700, and the split hand
		// holds only its TEN until the first hand is played.
		deal(a, KING, TEN, TEN, SEVEN, EIGHT);
		assertTrue(active(a.gameView.splitButton));
		a.gameView.splitButton.performClick(); // x=112
		assertEquals(100, t.secondBet);
		assertEquals(100000 - 100 - 100 - 100, t.bankroll);
		run(a, 2500);
		assertTrue(t.split);
		assertEquals(2, t.playerHand.countCards());
		assertEquals(1, t.splitHand.countCards());
		assertEquals(TEN, t.splitHand.cards[0]);
		assertFalse(active(a.gameView.splitButton)); // one split only
	}

	@Test
	public void dealerPlayAndPayouts() throws Exception {
		ZBlackjack a = game();
		BlackjackTable t = table(a);
		// blackjack pays 3:2, rounded down
		a.gameView.bet5Button.performClick();
		int bank = t.bankroll;
		deal(a, ACE, TEN, KING, SEVEN);
		run(a, 2000);
		assertEquals("Blackjack !", t.playerHand.label);
		assertEquals(bank + 7, t.bankroll);
		// dealer draws below 17 and stands on hard 17; 19 beats 17: 1:1
		bank = t.bankroll;
		// Player 19; the dealer's ten and six draw the ACE, which counts one here, and stand on
		// hard 17.
		deal(a, TEN, SIX, NINE, TEN, ACE);
		a.gameView.standButton.performClick();
		run(a, 3000);
		assertEquals(3, t.dealerHand.countCards());
		assertEquals("Win !", t.playerHand.label);
		assertEquals(bank + 5, t.bankroll);
		// push returns the stake
		bank = t.bankroll;
		deal(a, TEN, TEN, SEVEN, SEVEN);
		a.gameView.standButton.performClick();
		run(a, 2000);
		assertEquals("Push !", t.playerHand.label);
		assertEquals(bank, t.bankroll);
		// dealer wins
		deal(a, TEN, TEN, SIX, NINE);
		a.gameView.standButton.performClick();
		run(a, 2000);
		assertEquals("Lose !", t.playerHand.label);
		// a bust ends the round at once, the dealer does not draw
		bank = t.bankroll;
		// Player 16 hits the KING for 26.
		deal(a, TEN, SIX, SIX, SEVEN, KING);
		a.gameView.hitButton.performClick();
		run(a, 2000);
		assertEquals("Bust !", t.playerHand.label);
		assertEquals(2, t.dealerHand.countCards());
		assertTrue(t.canBet);
		assertEquals(bank - 5, t.bankroll);
		// The bank tile tracks the bankroll after the loss.
		assertEquals(t.bankroll, a.gameView.countTotal.value);
	}

	@Test
	public void lowBankResetAndReshuffle() throws Exception {
		ZBlackjack a = game();
		BlackjackTable t = table(a);
		t.bankroll = 60; // below the bet of 100: reset to 100, then the stake is taken
		deal(a, TEN, TEN, SEVEN, SEVEN);
		assertEquals(0, t.bankroll);
		Deck deck = t.deck;
		while (deck.cards.size() > 20) deck.drawCard();
		deck.drawCard();
		assertEquals(52, deck.cards.size());
	}

	@Test
	public void actionButtonsFollowTheSteps() throws Exception {
		ZBlackjack a = game();
		GameView2 v = a.gameView;
		PressClickImageButton[] row = {v.splitButton, v.doubleButton, v.standButton, v.hitButton, v.dealButton}; // split double stand hit deal
		boolean[] idle = {false, false, false, false, true};
		for (int i = 0; i < 5; i++) assertEquals(idle[i], active(row[i]));
		stack(a, TEN, TEN, SEVEN, SEVEN);
		v.dealButton.performClick();
		// Only 20 ms of looper time pass, yet clicking deal has already switched every button off.
		Host.idle(20);
		for (int i = 0; i < 5; i++) assertFalse(active(row[i]));
		// Ten and seven each: on 17 only stand and hit are offered.
		run(a, 2500);
		boolean[] playing = {false, false, true, true, false};
		for (int i = 0; i < 5; i++) assertEquals(playing[i], active(row[i]));
		// Standing ends the push round and restores the idle row.
		v.standButton.performClick();
		run(a, 2000);
		for (int i = 0; i < 5; i++) assertEquals(idle[i], active(row[i]));
	}

	@Test
	public void dpadKeys() throws Exception {
		ZBlackjack a = game();
		GameView g = a.gameModel;
		BlackjackTable t = table(a);
		// the deal key works once a round has ended (the first deal is the button's)
		deal(a, TEN, TEN, SEVEN, SEVEN);
		a.gameView.standButton.performClick();
		run(a, 2000);
		// Player five and five against ten and seven; after the split the first hand takes TWO and
		// then EIGHT on the hit, and the second hand takes FIVE.
		stack(a, FIVE, TEN, FIVE, SEVEN, TWO, EIGHT, FIVE);
		g.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		run(a, 2500);
		assertEquals(2, t.playerHand.countCards());
		g.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		run(a, 2500);
		assertTrue(t.split);
		g.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		run(a, 1500);
		assertEquals(3, t.playerHand.countCards()); // 5 + 2 + 8
		g.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		run(a, 2000);
		assertEquals(1, t.activeHand);
		assertEquals(2, t.splitHand.countCards()); // 5 + 5
		int bank = t.bankroll;
		// Doubling the second hand on 10 raises secondBet to 200 and takes a further 100 from the
		// bank at once.
		g.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(200, t.secondBet);
		assertEquals(bank - 100, t.bankroll);
	}

	@Test
	public void optionsMenu() throws Exception {
		ZBlackjack a = game();
		GameView2 v = a.gameView;
		Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		// Opening the menu hides the banner.
		v.optionsOpenListener.onClick(null);
		assertTrue(v.menuPopup.isShowing());
		assertFalse(v.bannerPopup.isShowing());
		// sound and vibration toggles, saved
		v.soundToggle.performClick();
		assertFalse(v.soundOn);
		assertFalse(prefs().getBoolean("SOUND", true));
		// Sound off shows as stateNormal on the toggle.
		assertEquals(StateImageButton.stateNormal, v.soundToggle.state);
		v.vibrationToggle.performClick();
		assertFalse(prefs().getBoolean("VIBRATION", true));
		v.vibrationToggle.performClick();
		assertTrue(prefs().getBoolean("VIBRATION", false));
		// Switching vibration back on gives a 100 ms buzz; with it on, the deal click gives 50 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		v.dealButton.performClick();
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		// table colour chooser
		v.dialogRetryListener.onClick(null);
		assertTrue(v.betPopup.isShowing());
		// The third colour closes the chooser and stores 3 as tileMode in the view and in
		// preferences.
		v.chipValue3Listener.onClick(null);
		assertFalse(v.betPopup.isShowing());
		assertEquals(3, v.tileMode);
		assertEquals(3, prefs().getInt("TILE_MODE", 0));
		// web page by locale
		v.websiteListener.onClick(null);
		// Under the default locale the web page is WebG_EActivity.
		assertEquals(WebG_EActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// exit
		v.exitButtonListener.onClick(null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// closing the menu shows the banner again
		v.dismissDialogSoundListener.onClick(null);
		assertFalse(v.menuPopup.isShowing());
		assertTrue(v.bannerPopup.isShowing());
	}

	@Test
	@Config(qualifiers = "ko-rKR-w1200dp-h720dp-land-mdpi")
	public void koreanWebPageAndPopup() throws Exception {
		ZBlackjack a = game();
		GameView2 v = a.gameView;
		// Under ko-rKR the web page is WebG_KActivity.
		v.websiteListener.onClick(null);
		assertEquals(WebG_KActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		v.optionsOpenListener.onClick(null);
		ViewGroup menu = v.menuLayout;
		menu.getChildAt(menu.getChildCount() - 1).performClick(); // the KR-only button
		// That button swaps the menu for optionsPopup, whose layout's second child has a
		// background set.
		assertFalse(v.menuPopup.isShowing());
		assertTrue(v.optionsPopup.isShowing());
		assertNotNull(v.optionsLayout.getChildAt(1).getBackground());
	}

	@Test
	public void exitDialogCancelAndOk() throws Exception {
		ZBlackjack a = game();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The message is compared as literal English text.
		assertEquals("Do you want to Exit?", shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Cancel
		Host.idle(10);
		assertFalse(a.isFinishing());
		// Both the table bankroll and the view's bankMoney are set, so the saved value does not
		// depend on which of them Ok writes.
		table(a).bankroll = 12345;
		a.gameView.bankMoney = 12345;
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Ok
		Host.idle(10);
		assertTrue(a.isFinishing());
		// Ok saved the value under BANK_MOMEY before finishing.
		assertEquals(12345, prefs().getInt("BANK_MOMEY", 0));
	}

	@Test
	public void moneyAndSettingsKeptAcrossRuns() throws Exception {
		ZBlackjack a = game();
		a.gameView.bankMoney = 40;
		// onPause writes the bank to BANK_MOMEY, raising the 40 to 100.
		a.onPause();
		assertEquals(100, prefs().getInt("BANK_MOMEY", 0)); // floored to 100
		prefs().edit().putInt("BANK_MOMEY", 777).putInt("TILE_MODE", 2).putBoolean("SOUND", false).putInt("BET_MONEY", 10).commit();
		// option.txt is named onto the files-dir path; its 5555 takes the bank over the 777
		// preference.
		File option = new File(a.getFilesDir().getAbsolutePath() + "option.txt");
		try (FileWriter w = new FileWriter(option)) { w.write("5555"); }
		// b takes bankMoney and bankroll from option.txt and the rest from preferences, with the
		// saved 10 chip blinking.
		ZBlackjack b = game();
		assertEquals(5555, b.gameView.bankMoney); // option.txt wins
		assertEquals(5555, table(b).bankroll);
		assertEquals(2, b.gameView.tileMode);
		assertFalse(b.gameView.soundOn);
		assertEquals(10, table(b).baseBet);
		assertSame(b.gameView.blinkAnimation, b.gameView.bet10Button.getAnimation());
		option.delete();
		// Without option.txt the bank comes from the 777 preference.
		ZBlackjack c = game();
		assertEquals(777, c.gameView.bankMoney);
		new FileWriter(option).close(); // an empty option.txt leaves the preference too
		assertEquals(777, game().gameView.bankMoney);
	}

	@Test
	public void adBannerShowsWhenLoaded() throws Exception {
		ZBlackjack a = game();
		assertTrue(a.gameView.adLoaded);
		assertTrue(a.gameView.bannerPopup.isShowing());
		// Once the banner is loaded, its popup shows and backgroundView is hidden.
		assertEquals(android.view.View.INVISIBLE, a.gameView.backgroundView.getVisibility());
	}

	@Test
	public void resumesAfterUnlock() throws Exception {
		ZBlackjack a = game();
		// onPause stops the game thread.
		a.onPause();
		assertNull(a.gameThread);
		KeyguardManager km = (KeyguardManager) a.getSystemService(Context.KEYGUARD_SERVICE);
		// With input restricted by the keyguard, onResume leaves the state STATE_PAUSED and starts
		// no thread.
		shadowOf(km).setinRestrictedInputMode(true);
		a.onResume();
		assertNull(a.gameThread);
		assertEquals(ZBlackjack.STATE_PAUSED, a.state);
		shadowOf(km).setinRestrictedInputMode(false);
		// ACTION_USER_PRESENT starts the thread and sets STATE_RUNNING; the test then stops it
		// itself.
		a.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Host.idle(10);
		assertNotNull(a.gameThread);
		assertEquals(ZBlackjack.STATE_RUNNING, a.state);
		a.stopRequested = true;
		a.gameThread.join();
		a.gameThread = null;
	}

	@Test
	public void webActivitiesHostTheirPagesAndBackFinishes() throws Exception {
		Class[] types = {WebGActivity.class, WebEActivity.class, WebG_KActivity.class, WebG_EActivity.class};
		// Each page name must appear in the URL loaded by the class at the same index.
		String[] pages = {"google_download", "event_eng", "gk_download", "ge_download"};
		for (int i = 0; i < types.length; i++) {
			Activity w = Host.build(types[i], new Intent());
			WebView view = (WebView) ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(view).getLastLoadedUrl().contains(pages[i]));
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			// A WebView that consumes BACK ends its activity itself; otherwise onBackPressed is
			// called, and either way the activity must be finishing.
			if (!view.onKeyDown(KeyEvent.KEYCODE_BACK, back)) w.onBackPressed();
			assertTrue(w.isFinishing());
		}
	}
}
