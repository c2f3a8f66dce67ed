/*
 * Robolectric runs every test once for each of five menu activities, each paired with the suffix
 * its game packages use. Each run builds a fresh resumed menu in start() and finds widgets by
 * walking the decor view tree, matching buttons by their normal image. Clicks are then checked
 * through what they leave behind: sounds played, toasts, the intents they start, popups and exits.
 * Host helpers advance the main looper by a given number of milliseconds and turn a process exit
 * into a catchable exception.
 */
package com.weltedor.casinogamepack4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.weltedor.Host;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The five menus, each through its own view and listeners as CasinoActivityN joins them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Each row pairs a menu activity with the suffix that appears in its games' package names, and
	 * "{0}" labels each run by the activity class.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> menus() {
		return Arrays.asList(new Object[][] {
			{ CasinoActivity1.class, "ad" }, { CasinoActivity2.class, "bd" }, { CasinoActivity3.class, "hd" },
			{ CasinoActivity4.class, "ld" }, { CasinoActivity5.class, "wd" } });
	}

	final Class<? extends Activity> menu;
	final String variant;
	ActivityController<? extends Activity> controller;
	Activity activity;

	public MenuTest(Class<? extends Activity> menu, String variant) {
		this.menu = menu;
		this.variant = variant;
	}

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// exist before each test body runs.
		controller = Robolectric.buildActivity(menu).setup();
		activity = controller.get();
	}

	/**
	 * Depth-first, pre-order search: a view is tested before its children, the first match wins,
	 * and null comes back when nothing in the subtree matches.
	 */
	private <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
		if (type.isInstance(view) && test.test(type.cast(view))) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, test);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Menu buttons are identified by the drawable id in normalResource, which returns null when no
	 * button uses that image.
	 */
	private CasinoStateButton button(int image) {
		return find(activity.getWindow().getDecorView(), CasinoStateButton.class, b -> b.normalResource == image);
	}

	/**
	 * Each call consumes one started intent, so successive calls return the next intent, or null
	 * once none is left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsMenuWithVersion() {
		assertTrue(find(activity.getWindow().getDecorView(), TextView.class, t -> "Ver 1.0".equals(t.getText().toString())) != null);
		for (int image : new int[] { R.drawable.blackjack, R.drawable.slot, R.drawable.videopoker, R.drawable.menu_exit, R.drawable.but_moreapps }) {
			assertTrue(button(image) != null);
		}
	}

	@Test
	public void gameButtonsStartTheGamesOfTheirScaleInPackMode() throws Exception {
		Host.trapExit();
		String[][] games = { { "blackjack", "ZBlackjack" }, { "slotmachine", "ZSlotMachine" }, { "videopoker", "ZVideoPoker" } };
		int[] buttons = { R.drawable.blackjack, R.drawable.slot, R.drawable.videopoker };
		for (int i = 0; i < 3; i++) {
			// Clearing the played sounds first means the click check only sees the sound from this
			// pass's button.
			shadowOf(AudioManager2.soundPool).clearPlayed();
			button(buttons[i]).performClick();
			assertTrue(shadowOf(AudioManager2.soundPool).wasResourcePlayed(R.raw.click));
			assertEquals("Loading ...\nPlease wait !", ShadowToast.getTextOfLatestToast());
			// Nothing has been started yet because the launch waits behind the loading toast;
			// idling 200 ms lets it fire.
			assertNull(started());
			Host.idle(200);
			Intent intent = started();
			// For example, CasinoActivity2 with i = 0 expects com.weltedor.blackjackbd.ZBlackjack.
			assertEquals("com.weltedor." + games[i][0] + variant + "." + games[i][1], intent.getComponent().getClassName());
			// A missing PACK extra reads as the default 0 and fails this check, so the game must
			// be launched in pack mode.
			assertEquals(1, intent.getIntExtra("PACK", 0));
			// Leaving the game by its exit dialog's Ok finishes only the game: the menu stays.
			ActivityController<? extends Activity> game = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			// Back in the game opens its exit dialog, and the idle lets the dialog show before it
			// is read back as the latest one.
			game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Host.idle(100);
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.idle(100);
			assertTrue(game.get().isFinishing());
			// Tearing the game down keeps it from lingering into the next pass of the loop.
			game.pause().stop().destroy();
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void moreAppsOpensThePageByLocale() {
		button(R.drawable.but_moreapps).performClick();
		assertEquals(WebG_EActivity.class.getName(), started().getComponent().getClassName());
		// Switching the locale qualifier mid-test makes the same button pick the Korean page
		// instead of the English one.
		RuntimeEnvironment.setQualifiers("ko");
		button(R.drawable.but_moreapps).performClick();
		assertEquals(WebG_KActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void adPopupShowsOverTheLogoWhenTheAdLoads() {
		button(R.drawable.but_moreapps).performClick();
		Host.idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// While the ad popup shows, the view with the casino logo background must exist but be
		// INVISIBLE.
		assertTrue(find(activity.getWindow().getDecorView(), View.class,
				v -> v.getVisibility() == View.INVISIBLE && v.getBackground() != null
						&& shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.casino) != null);
		// A pause and resume must not dismiss the popup.
		controller.pause().resume();
		assertTrue(popup.isShowing());
	}

	@Test
	public void exitButtonAndBackEndTheApp() {
		// Once exit is trapped, the app's exit surfaces as Host.ExitException carrying the status,
		// so the test can catch it and keep checking.
		Host.trapExit();
		button(R.drawable.but_moreapps).performClick();
		Host.idle(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		try {
			button(R.drawable.menu_exit).performClick();
			fail("no exit");
		} catch (Host.ExitException e) {
			assertEquals(0, e.status);
		}
		assertTrue(activity.isFinishing());
		assertFalse(popup.isShowing());
		// Exiting also releases the shared sound pool and leaves the static field null.
		assertNull(AudioManager2.soundPool);

		// A second, fresh menu checks the Back key path on its own.
		start();
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (Host.ExitException e) {
			assertTrue(activity.isFinishing());
		}
	}
}
