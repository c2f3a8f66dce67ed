/*
 * Main game activity: it keeps the screen landscape, full screen and awake, builds the game view
 * once in onCreate, and runs a game-loop thread that resumeGame starts and that onPause and
 * onDestroy stop by setting stopRequested and joining. Settings go to shared preferences, and the
 * bank balance goes there and to a text file, saved in onPause, onStop and releaseResources.
 * releaseResources tears down popups, handlers and bitmaps before finishing, while onDestroy frees
 * the wake lock and sound pool. Back and volume keys are handled here.
 */
package com.weltedor.blackjackhd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.ui.Constants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Main game activity, subclass of {@link Activity}.
 */
public class ZBlackjack extends Activity {

	//---------------------------------------------------------------------------
	// FIELD DATA
	//---------------------------------------------------------------------------
	public static int             STATE_INIT      = 0;
	/**
	 * Activity lifecycle states; onCreate and resumeGame set RUNNING and onPause sets PAUSED.
	 */
	public static int             STATE_RUNNING   = 1;
	public static int             STATE_PAUSED    = 2;
	public static int             STATE_OVER      = 3;
	/**
	 * Partial wake lock created and taken in onCreate; onPause and onDestroy release it only when
	 * held.
	 */
	PowerManager.WakeLock         wakeLock;
	PowerManager                  powerManager;
	/**
	 * Registered for ACTION_USER_PRESENT in onResume when the game returns while the keyguard is
	 * up.
	 */
	UnlockReceiver				  unlockReceiver;

	
	public GameView2 gameView = null;
	public GameView gameModel = null;
	public int state = STATE_INIT;
	/**
	 * Volatile so writes from the UI thread are seen by other threads without locking; set true in
	 * onPause, onDestroy and releaseResources, false in resumeGame.
	 */
	public volatile boolean stopRequested = false;
	/**
	 * Null whenever no loop thread is running; resumeGame starts one only when null, and onPause
	 * and onDestroy join it and reset it to null.
	 */
	public Thread gameThread     = null;
    long          startTime;
    long          lastResumeTime;
	/**
	 * When false, releaseResources ends the process with System.exit after finish.
	 */
	public boolean finishOnExit = true;

	public int frameRate         = 30;
	/**
	 * Integer division happens before widening: 1000/30 gives 33, stored as 33.0f rather than
	 * 33.33. It is computed once at construction, so a later change to frameRate does not affect
	 * it.
	 */
	float frameDelay      = 1000/frameRate;
	// Runnable executed by the game thread.
	public Runnable gameLoop = new GameLoopTask(this);
	// Used to request a screen update.
	public GameLoop  updater     = new GameLoop(this);

	/**
	 * Set true in onPause and false in resumeGame; onResume combines it with the keyguard state to
	 * decide whether to wait for unlock.
	 */
	public boolean inBackground = false;

	//---------------------------------------------------------------------------
	// METHODS
	//---------------------------------------------------------------------------

	/**
	 * Save bank money.
	 */
	private void saveBankMoney () {
		SharedPreferences settings = getSharedPreferences(Constants.optionPackage, 0);
		SharedPreferences.Editor editor = settings.edit();
		// A balance under 100 is raised to 100 both in gameView and in storage; for example 40 is
		// saved as 100.
		if (gameView.bankMoney < 100) gameView.bankMoney = 100;
		// The key is stored exactly as "BANK_MOMEY", so any code reading this value must use the
		// same spelling.
		editor.putInt("BANK_MOMEY", gameView.bankMoney);
		editor.commit();

		String filename = getFilesDir().getAbsolutePath()+"option.txt" ;
		String str = ""+gameView.bankMoney ;

		Writer writer = null;
		try {
		  // FileOutputStream truncates any earlier file, so the file holds just the latest balance
		  // as decimal text in UTF-8; write failures are ignored.
		  writer = new BufferedWriter(new OutputStreamWriter(
		                          new FileOutputStream(filename), "UTF8"));

		  writer.write(str);

		} catch (IOException e) {
		} finally {
		  // Closing in finally runs even after a failed write, and closing flushes the buffered
		  // writer, without which the text would not reach the file.
		  if (writer != null) {
		    try {
		      writer.close();
		    } catch (IOException e) {
		    }
		  }
		}
	}

	/**
	 * Save sound setting. 
	 */
	public final void saveSoundSetting () {
		// Each save method opens the same preferences file in private mode (0) and commits one key
		// synchronously.
		SharedPreferences settings = getSharedPreferences(Constants.optionPackage, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SOUND", gameView.soundOn);
		editor.commit();
	}


	/**
	 * Save vibration setting.
	 */
	public final void saveVibrationSetting () {
		SharedPreferences settings = getSharedPreferences(Constants.optionPackage, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("VIBRATION", gameView.vibrationOn);
		editor.commit();
	}


	/**
	 * Save tile mode setting.
	 */
	public final void saveTileMode () {
		SharedPreferences settings = getSharedPreferences(Constants.optionPackage, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("TILE_MODE", gameView.tileMode);
		editor.commit();
	}

	
	/**
	 * Save bet money.
	 */
	public final void saveBetMoney () {
		SharedPreferences settings = getSharedPreferences(Constants.optionPackage, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Reads the base bet from the table, so the bet listeners assign it before calling this.
		editor.putInt("BET_MONEY",gameView.tableView.table.baseBet);
		editor.commit();
	}


	/**
	 * Renders a frame while the game is running, otherwise requests an update.
	 */
	public final void handleTap() {
		// Checks the model's own state against GameView.runningState, not this activity's STATE_
		// constants.
		if (gameModel.state == GameView.runningState)
			gameModel.renderFrame();
		else
			updater.update();

	}

	
	public final void showExitDialog () {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(ResourceId.id));
		builder.setIcon(DigitResources.icon);
		// The positive button is labelled Cancel and the negative one Ok, so the exit listener
		// sits on the Ok button.
		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Cancel", new DialogCancelListener(this));
		builder.setNegativeButton("Ok", new ExitDialogNoListener(this));

		builder.show();		
	}


	/**
	 * Order matters: the balance is saved while gameView is still intact, timers and queued
	 * messages are stopped before bitmaps are recycled, since a recycled bitmap cannot be drawn,
	 * and finish comes last.
	 */
	public final void releaseResources () {
		// Signals the game thread to stop; unlike onPause, this does not join it.
		stopRequested   = true;
		/**
		 * Save bank money data.
		 */
		saveBankMoney();
		/**
		 * Cancel timer and release memory resources.
		 */
		gameView.tableView.tickHandler.stop();
		gameView.tableView.controller.cancel();

		gameView.menuPopup.dismiss();
		gameView.betPopup.dismiss();
		gameView.optionsPopup.dismiss();

		gameView.gameTask.removeMessages(0);
		gameView.updateTask.removeMessages(0);

		// Cleared so no loaded ad is assumed once the banner popup is gone; BannerAdListener sets
		// it true again on load.
		gameView.adLoaded = false;
		gameView.bannerPopup.dismiss();
		gameView.bannerPopup  = null;

		gameView.bet1Button.setAnimation(null);
		gameView.bet5Button.setAnimation(null);
		gameView.bet10Button.setAnimation(null);
		gameView.bet50Button.setAnimation(null);
		gameView.bet100Button.setAnimation(null);
		
		// Recycles cardImages[0] through cardImages[Constants.cardWidth - 1], nulling each slot so
		// a recycled bitmap is not reused.
		for (int i=0; i<Constants.cardWidth; i++) {
			gameView.tableView.cardImages[i].recycle();
			gameView.tableView.cardImages[i] = null;
		}

		// Indexes 0 to 9 are touched here and in the digit loop below, so each array needs at
		// least ten entries or this throws.
		for (int i=0; i<10; i++) {
			gameView.tableView.chipImages[i].recycle();
			gameView.tableView.chipImages[i] = null;
		}
		gameView.tableView.background.recycle();
		gameView.tableView.background = null;
	
		// Six counters, each holding ten digit bitmaps for 0 to 9, are freed in one pass.
		for (int i=0; i<10; i++) {
			gameView.countLeft.digitBitmaps[i].recycle();
			gameView.countLeft.digitBitmaps[i] = null;
			gameView.countRight.digitBitmaps[i].recycle();
			gameView.countRight.digitBitmaps[i] = null;
			gameView.countCenter.digitBitmaps[i].recycle();
			gameView.countCenter.digitBitmaps[i] = null;
			gameView.countTop.digitBitmaps[i].recycle();
			gameView.countTop.digitBitmaps[i] = null;
			gameView.countBottom.digitBitmaps[i].recycle();
			gameView.countBottom.digitBitmaps[i] = null;
			gameView.countTotal.digitBitmaps[i].recycle();
			gameView.countTotal.digitBitmaps[i] = null;
		}

	    // The null check and the reset to null, mirrored in onDestroy, keep the sound pool from
	    // being released twice.
	    if (GameView2.soundPlayer != null) {
			SoundManager.release();
			GameView2.soundPlayer =  null;
		}

	    this.finish();
	    // finish only schedules the activity's end; System.exit stops the whole process at once.
	    if (!finishOnExit) System.exit(0);
	}


	/**
	 * Resume game when user comes back from other appliation.
	 */
	public final void resumeGame () {
		inBackground = false;
		// Has the same effect as assigning STATE_RUNNING directly.
		if (state != STATE_RUNNING) state = STATE_RUNNING;
		lastResumeTime = System.currentTimeMillis();
		/**
		 * Set stop request for false.
		 * Create game thread for starting the game.
		 */
		stopRequested = false;
		// onPause nulls the thread after joining it, so each resume starts a fresh thread running
		// the same gameLoop Runnable.
		if (gameThread == null) {
			gameThread = new Thread(gameLoop);
			gameThread.start();
		}
		
		/**
	     * Signal for re-drawing the screen.
		 */
		updater.update(); // force a re-render.
	}


	//Called when the activity is first created.	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// requestWindowFeature has to run before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/**
		 * Acquire a partial wake lock while the game runs.
		 */
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Released in onPause and acquired again in onResume.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, 
				                            "hard_WakeAlways");		
		wakeLock.acquire();

		Intent intent = getIntent();
		int  pack     = intent.getIntExtra("PACK", 0);
		// A PACK extra of 1 sets finishOnExit to true, which is also its initial value; a missing
		// extra reads as 0.
		if (pack == 1) finishOnExit = true;

		// The view is built once; initialize runs before setContentView so the view is set up
		// before it is attached.
		if (gameView == null) {
			gameView = new GameView2(this);
			gameView.initialize(this);
			setContentView(gameView);
		}

		state = STATE_RUNNING;
	}


	@Override
	public void onDestroy() {
		/**
		 * Release power management resources and release memory resources.
		 */
		if (wakeLock.isHeld()) wakeLock.release();
		if (GameView2.soundPlayer != null) {
			SoundManager.release();
			GameView2.soundPlayer =  null;
		}

		// Waits for the loop thread to end before the activity is destroyed; an interruption or
		// other exception is ignored.
		stopRequested = true;
		if (gameThread != null) {
			try {
				gameThread.join();
			} catch (Exception e) {
				;
			}
			gameThread = null;
		}

		super.onDestroy();
	}

	
	// Capture user presses on the back and volume keys.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;

		// The repeat-count check means holding back opens a single dialog rather than one per
		// repeat.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();			
			consumed = true;
		}	else	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audio;
			audio = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
			// Adjusts the music stream, the one SoundManager plays on, and shows the system volume
			// UI; returning true stops the default key handling.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,    
			AudioManager.FLAG_SHOW_UI);
			consumed = true;
		}	else	if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
			AudioManager audio;
			audio = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,    
			AudioManager.FLAG_SHOW_UI);
			consumed = true;
		}	else	{
			// Any other key falls back to the default Activity behaviour.
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}
    

	@Override
	protected void onPause() {
        /**
         * Pause the AdMob banner view.
         */
        gameView.adView.pause();

		inBackground = true;
		if (gameView != null) {
			// Open popups are closed so none stay attached across the pause, and menuShowing is
			// reset so the options button works after resuming.
			if (gameView.menuPopup.isShowing()) {
				gameView.menuPopup.dismiss();
				gameView.menuShowing = false;
			}

			if (gameView.betPopup.isShowing()) {
				gameView.betPopup.dismiss();
				gameView.menuShowing = false;
			}
		}
		saveBankMoney();
		state         = STATE_PAUSED;
		// The flag is set before the join so the loop can see it and exit; the join blocks the UI
		// thread until it does.
		stopRequested = true;

        /**
		 * Release thread.
		 */
		try {
			// If no thread is running, the resulting NullPointerException is caught and ignored,
			// and the field is nulled anyway.
			gameThread.join();
		} catch (Exception e) {
			;
		}
		gameThread = null;
		if (wakeLock.isHeld()) wakeLock.release();
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
        /**
         * Resume the AdMob banner view.
         */
        gameView.adView.resume();

		// Takes the wake lock again only if onPause released it, keeping the count at one.
		if (!wakeLock.isHeld()) wakeLock.acquire();

		// True only when coming back from the background to a locked screen; on first launch
		// inBackground is false, so the game resumes at once.
		boolean showReloadDialog = inBackground && 
			( (KeyguardManager) getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();

		// If the screen is locked, wait for the user to unlock before resuming.
		if (showReloadDialog) {
			// Instead of resuming now, a receiver waits for the user to unlock; resumeGame is not
			// called on this path.
			IntentFilter userPresentIntentFilter = new IntentFilter();
			userPresentIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
			unlockReceiver = new UnlockReceiver(this);
			registerReceiver(unlockReceiver, userPresentIntentFilter);
		}	else {
			resumeGame();
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void onStop() {
		super.onStop();
		// Saves the balance again when the activity is no longer visible.
		saveBankMoney();
	}
}
