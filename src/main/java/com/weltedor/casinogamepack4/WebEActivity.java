package com.weltedor.casinogamepack4;

import java.util.Locale;

/** The pack's event page, Korean or English by the device language. */
public class WebEActivity extends WebHostActivity {

	public WebEActivity() {
		super(Locale.getDefault().getLanguage().equals("ko")
				? "http://www.gamestudio.example/apps/event_kor.htm"
				: "http://www.gamestudio.example/apps/event_eng.htm");
	}
}
