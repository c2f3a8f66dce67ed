/*
 * Web view that enables JavaScript and loads one of two download pages, chosen by the display's
 * smaller side. Links go through GoogleDownloadWebViewClient, and Back finishes the owning
 * WebGActivity.
 */
package com.weltedor.slotmachinehd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {

	WebGActivity activity;

	@SuppressWarnings("deprecation")
	public GoogleDownloadWebView(Context context) {
        super(context);
        // The context must be a WebGActivity or this cast throws.
        activity = (WebGActivity) context;
	    getSettings().setJavaScriptEnabled(true);

	    WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    // A 480x800 display gives 480, which is not above 560, so the standard page loads; a
	    // 720x1280 display gives 720 and loads the HD page.
	    int smallest = height > width ? width : height;

	    if (smallest > 560) {
	    	loadUrl("http://www.appstudio.example/apps/google_downloadhd.htm");
	    } else {
	    	loadUrl("http://www.appstudio.example/apps/google_download.htm");
	    }
	    setWebViewClient(new GoogleDownloadWebViewClient(this));
	}

	@Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
        return super.onKeyDown(keyCode, event);
    }
}
