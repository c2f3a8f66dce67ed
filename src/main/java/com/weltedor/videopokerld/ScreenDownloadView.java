/*
 * Shows one of two download pages in a script-enabled web view, picked by screen size, and
 * finishes the host activity on back.
 */
package com.weltedor.videopokerld;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class ScreenDownloadView extends WebView
{
	WebSActivity activity;
	
	public ScreenDownloadView(Context context)
	{
		super(context);
		
		// The context must be a WebSActivity, or this cast throws.
		activity = (WebSActivity)context;
		
		this.getSettings().setJavaScriptEnabled(true);

        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        
		int width = display.getWidth();
        int height = display.getHeight();
        
        // The shorter side decides, so the result is the same in either orientation; for example,
        // 480x800 gives 480, which loads the standard page.
        int smallerSide = (height <= width ? height : width);
        
        if (smallerSide > 560)
        	this.loadUrl("http://www.games.example/apps/downloadhd.htm");
        else
        	this.loadUrl("http://www.games.example/apps/download.htm");
        
        setWebViewClient(new ScreenDownloadClient(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        activity.finish();
	    }
	    return super.onKeyDown (keyCode, event);
	}
}
