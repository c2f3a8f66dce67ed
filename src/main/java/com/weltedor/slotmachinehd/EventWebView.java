package com.weltedor.slotmachinehd;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

/** This class displays an informational page. */
public final class EventWebView extends WebView {

    /** The calling activity. */
    WebEActivity activity;

    /** Construct the web view. */
    @SuppressWarnings("deprecation")
	public EventWebView(Context context) {
        super(context);
        activity = (WebEActivity) context;
        getSettings().setJavaScriptEnabled(true);

        if (Locale.getDefault().getLanguage().equals("ko")) {
            loadUrl("http://www.appstudio.example/apps/event_kor.htm");
        } else {
            loadUrl("http://www.appstudio.example/apps/event_eng.htm");
        }
        setWebViewClient(new EventWebViewClient(this));
    }

    /** End the activity when the back button is pressed. */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) activity.finish();
        return super.onKeyDown(keyCode, event);
    }
}
