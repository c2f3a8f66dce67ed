/*
 * WebView that loads the download page with JavaScript on and finishes its WebG_KActivity when
 * Back is pressed.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class GKDownloadView extends WebView{
	WebG_KActivity activity;
	public GKDownloadView(Context context){
		super(context);
		// The context must be a WebG_KActivity, or this cast throws ClassCastException.
		activity = (WebG_KActivity)context;
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		this.loadUrl("http://www.games.example/apps/gk_download.htm");
		this.setWebViewClient(new GKDownloadClient(this));
	}
	@Override
	public final boolean onKeyDown(int keyCode,KeyEvent e){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			activity.finish();
		}
		return super.onKeyDown(keyCode, e);
	}
}
