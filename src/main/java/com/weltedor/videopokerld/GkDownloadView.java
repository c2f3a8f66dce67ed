package com.weltedor.videopokerld;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

public final class GkDownloadView extends WebView
{
	WebG_KActivity activity;

	/**
	 * Creates the WebView which loads the download page.
	 */
	public GkDownloadView(Context context)
	{
		super(context);

		activity = (WebG_KActivity)context;

		getSettings().setJavaScriptEnabled(true);

		this.loadUrl("http://www.games.example/apps/gk_download.htm");

		setWebViewClient(new GkDownloadClient(this));
	}

	/**
	 * Finishes the host activity when the back key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// if the back key is pressed
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	// finish the life of this activity
	        activity.finish();
	    }
	    return super.onKeyDown (keyCode, event);
	}
}
