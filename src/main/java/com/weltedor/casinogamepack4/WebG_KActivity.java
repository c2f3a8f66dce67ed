package com.weltedor.casinogamepack4;

import android.app.Activity;
import android.os.Bundle;

/** Hosts KoreanDownloadWebView, which casts its context to this activity and finishes it on Back. */
public class WebG_KActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new KoreanDownloadWebView(this));
	}
}
