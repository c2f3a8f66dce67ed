package com.weltedor.casinogamepack4;

import android.app.Activity;
import android.os.Bundle;

/** Hosts DownloadWebView, which casts its context to this activity and finishes it on Back. */
public class WebSActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
