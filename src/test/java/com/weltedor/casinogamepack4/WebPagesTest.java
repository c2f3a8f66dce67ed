/*
 * Builds each of four web page activities and checks that its WebView loaded the expected page,
 * that its client takes over link loading by starting an ACTION_VIEW intent, and that Back ends
 * with the activity finishing.
 */
package com.weltedor.casinogamepack4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Each web page activity hosts its view, which loads its page; a link leaves; Back finishes. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * The WebView is expected as the only content child, and a true return from
	 * shouldOverrideUrlLoading means the client handled the link instead of loading it in place.
	 */
	private void check(Class<? extends Activity> type, String page) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView web = shadowOf(view);
		assertEquals("http://www.gamestudio.example/apps/" + page, web.getLastLoadedUrl());
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.gamestudio.example/x"));
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.gamestudio.example/x", link.getDataString());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back may be consumed by the view or left to the activity, so onBackPressed is only
		// called when the view's handling did not already finish it.
		view.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		if (!activity.isFinishing()) activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPagesLoadLeaveAndFinish() {
		check(WebSActivity.class, "download.htm");
		check(WebG_KActivity.class, "gk_download.htm");
		check(WebG_EActivity.class, "ge_download.htm");
		check(WebEActivity.class, "event_eng.htm");
	}
}
