/*
 * WebView that loads the download page with JavaScript on and finishes its WebG_EActivity when
 * Back is pressed.
 */
package com.weltedor.videopokerhd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class GEDownloadView extends WebView{
	WebG_EActivity activity;
	public GEDownloadView(Context context){
		super(context);
		// The context must be a WebG_EActivity, or this cast throws ClassCastException.
		activity = (WebG_EActivity)context;
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		this.loadUrl("http://www.games.example/apps/ge_download.htm");
		this.setWebViewClient(new GEDownloadClient(this));
	}
	@Override
	public final boolean onKeyDown(int keyCode,KeyEvent e){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			activity.finish();
		}
		return super.onKeyDown(keyCode, e);
	}
}
