package com.weltedor.casinogamepack4;

/** The pack's download page for languages other than Korean. */
public class WebG_EActivity extends WebHostActivity {

	public WebG_EActivity() {
		super("http://www.gamestudio.example/apps/ge_download.htm");
	}
}
