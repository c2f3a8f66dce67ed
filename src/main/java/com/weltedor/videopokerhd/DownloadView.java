/*
 * WebView that loads one of two download pages with JavaScript on and picks the page by the
 * display's shorter side. It finishes its activity when Back is pressed.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class DownloadView extends WebView{
	WebSActivity activity;
	public DownloadView(Context context){
		super(context);
		// The context must be a WebSActivity, or this cast throws ClassCastException.
		activity = (WebSActivity)context;
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		WindowManager w = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		// Using the shorter side means orientation does not change the choice; e.g. 1280x800 gives
		// 800, which is over 560, so the larger page loads.
		int width = d.getWidth() < d.getHeight() ? d.getWidth() : d.getHeight();
		if(width > 560){
			this.loadUrl("http://www.games.example/apps/downloadhd.htm");
		}else{
			this.loadUrl("http://www.games.example/apps/download.htm");
		}
		this.setWebViewClient(new DownloadClient(this));
	}
	@Override
	public final boolean onKeyDown(int keyCode,KeyEvent e){
		// The key still passes on to WebView handling after the activity is finished.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			activity.finish();
		}
		return super.onKeyDown(keyCode, e);
	}
}
