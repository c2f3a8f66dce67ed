/*
 * Hosts a GameMenuView2 as a portrait, full-screen view with no title bar that keeps the screen
 * awake, and pauses and resumes the view's adView with the activity. A first Back press runs
 * exit(). exit() releases AudioManager2 when the view's overlay is non-null, disables and
 * dismisses the popup, then finishes and ends the process, as onDestroy also does.
 */
package com.weltedor.casinogamepack4;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class CasinoActivity2 extends Activity {

	/**
	 * Created in onCreate; exit, onPause and onResume dereference it, so they rely on onCreate
	 * having run first.
	 */
	GameMenuView2  gameView;
	
	// releases the audio, dismisses the popup and ends the process
	public final void exit() {
		// A non-null overlay marks audio still held; clearing it keeps a second pass from
		// releasing again.
		if (gameView.overlay!=null) {
			AudioManager2.release();
			gameView.overlay = null;
		}
		gameView.canShow = false;
		gameView.popup.dismiss();
		gameView.popup = null;
		finish();
		System.exit(0);
	} // exit method closure

	// ---------------------------------------------------------------------------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the initial Back press counts; auto-repeats (repeat count above 0) fall through to
		// the default handling.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exit();
		}
		return super.onKeyDown(keyCode, event);
	} // onKeyDown

	@Override
	protected void onPause() {
		gameView.adView.pause();
		super.onPause();
	} // onPause

	@Override
	protected void onResume() {
		super.onResume();
		gameView.adView.resume();
	} // onResume

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// This request must precede setContentView, which the platform enforces.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set the view
		gameView = new GameMenuView2(this);
		setContentView(gameView);
	} // onCreate

	@Override
	public void onDestroy() {
		System.exit(0);
	} // onDestroy

} // CasinoActivity2 class closure
