/*
 * Main game activity. It builds the AppContext view, holds a wake lock, runs a game thread from
 * gameLoop and saves settings and bank money. onResume starts the thread through resumeGame. If
 * the activity was paused and the lock screen is still up, onResume instead registers a
 * UserPresentReceiver for the user-present broadcast. onPause stops the thread by setting
 * stopRequested and joining it. releaseResources tears down dialogs, animations, bitmaps and sound
 * before finishing. All saves use one private preferences file named by
 * GameConstants.optionPackageName.
 */
package com.weltedor.blackjackbd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.widgets.GameConstants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZBlackjack extends Activity {

	/**
	 * Root content view, created once in onCreate; the listeners and save methods read and write
	 * game state through it.
	 */
	public AppContext gameView = null;
	/**
	 * Its state decides whether continueGame draws a frame or restarts resumeTask.
	 */
	public GameView game = null;
	/**
	 * onCreate and resumeGame set state to RUNNING, and onPause sets it to PAUSED.
	 */
	public static int STATE_INIT = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	public int state = STATE_INIT;
	/**
	 * Volatile so that a value written on the UI thread is seen by other threads. onPause,
	 * onDestroy and releaseResources set it, and resumeGame clears it.
	 */
	public volatile boolean stopRequested = false;
	public Thread gameThread = null;
	/**
	 * When false, releaseResources also ends the process with System.exit(0) after finish().
	 */
	public boolean finishOnExit = true;
	public int fps = 30;
	/**
	 * Integer division: 1000 / 30 = 33, so the delay is 33.0 ms, not 33.33. It is computed once
	 * from fps, which is declared above it, so later changes to fps do not update it.
	 */
	float frameDelayMs = 1000 / fps;
	public Runnable gameLoop = new GameLoop(this);
	/**
	 * Set to the current time in milliseconds each time resumeGame runs.
	 */
	long resumeTime;
	long startTime;

	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;

	public ResumeTask resumeTask = new ResumeTask(this);
	/**
	 * Set in onPause and cleared in resumeGame. onResume uses it to tell a return from pause apart
	 * from the first resume after onCreate.
	 */
	public boolean wasPaused = false;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// Acquired on creation and in onResume and released in onPause; onDestroy releases it only if
		// it is still held.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();


		Intent intent = getIntent();
		// The PACK extra defaults to 0 when it is absent; a value of 1 sets finishOnExit to true.
		final int pack = intent.getIntExtra("PACK", 0);

		if (pack == 1) {

			finishOnExit = true;

		}

		// Created only while gameView is null, so the view and its attached game are built once
		// per activity instance.
		if (gameView == null) {

			gameView = new AppContext(this);
			gameView.attachGame(this);
			setContentView(gameView);
		}

		state = STATE_RUNNING;
	}


	/**
	 * Full teardown on exit: it sets the stop flag, saves money, stops the table's timer and
	 * controller, dismisses every popup and clears pending handler messages. It then drops the ad
	 * popup, clears the bet-button animations, recycles and nulls the bitmaps, releases sound and
	 * finishes. Afterwards the bitmaps, ad popup and sound manager are null and must not be used.
	 */
	public final void releaseResources() {

		stopRequested = true;
		saveMoney();
		gameView.table.refreshTimer.stop();
		gameView.table.controller.cancel();
		// DIALOGS
		gameView.settingsPopup.dismiss();
		gameView.rulesPopup.dismiss();
		gameView.infoPopup.dismiss();
		gameView.stateListener.removeMessages(0);
		gameView.resultListener.removeMessages(0);

		// AD
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		gameView.adPopup = null;

		// ANIMATIONS
		gameView.bet1Button.setAnimation(null);
		gameView.bet5Button.setAnimation(null);
		gameView.bet10Button.setAnimation(null);
		gameView.bet50Button.setAnimation(null);
		gameView.bet100Button.setAnimation(null);

		// BITMAPS
		for (int i = 0; i < GameConstants.chipSizeSmall; i++) {

			gameView.table.cardBitmaps[i].recycle();
			gameView.table.cardBitmaps[i] = null;
		}

		for (int i = 0; i < 10; i++) {

			gameView.table.chipBitmaps[i].recycle();
			gameView.table.chipBitmaps[i] = null;
		}

		gameView.table.background.recycle();
		gameView.table.background = null;

		// Each of the six tiles holds ten digit bitmaps at indices 0 to 9, so sixty bitmaps are
		// recycled here.
		for (int i = 0; i < 10; i++) {

			gameView.tile1.digitBitmaps[i].recycle();
			gameView.tile1.digitBitmaps[i] = null;
			gameView.tile2.digitBitmaps[i].recycle();
			gameView.tile2.digitBitmaps[i] = null;
			gameView.tile3.digitBitmaps[i].recycle();
			gameView.tile3.digitBitmaps[i] = null;
			gameView.tile4.digitBitmaps[i].recycle();
			gameView.tile4.digitBitmaps[i] = null;
			gameView.tile5.digitBitmaps[i].recycle();
			gameView.tile5.digitBitmaps[i] = null;
			gameView.tile6.digitBitmaps[i].recycle();
			gameView.tile6.digitBitmaps[i] = null;
		}

		// Null-checked because onDestroy also releases and nulls the sound manager.
		if (AppContext.soundManager != null) {

			AppContext.soundManager.release();
			AppContext.soundManager = null;
		}

		// finish() only schedules destruction. When finishOnExit is false, the process ends right
		// away.
		finish();

		if (!finishOnExit) {

			System.exit(0);
		}
	}
	
	
	/**
	 * Releases the wake lock if it is still held and the sound pool if it has not been released
	 * yet. It sets the stop flag and waits for the game thread before calling the superclass. A
	 * join exception is ignored, and the thread reference is cleared either way.
	 */
	@Override
	public void onDestroy() {

		if (wakeLock.isHeld()) {

			wakeLock.release();
		}

		if (AppContext.soundManager != null) {

			AppContext.soundManager.release();
			AppContext.soundManager = null;
		}

		stopRequested = true;

		if (gameThread != null) {

			try {

				gameThread.join();

			} catch (Exception e) {}

			gameThread = null;
		}

		super.onDestroy();
	}
	
	
	/**
	 * Saves the bank money every time the activity stops, in addition to the save in onPause.
	 */
	@Override
	public void onStop() {
		super.onStop();
		saveMoney();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();

	}


	/**
	 * A first Back press (not a key repeat) opens the exit dialog. The volume keys change the
	 * music stream, the one SoundPlayer uses, and show the system volume UI. Every other key goes
	 * to the default Activity handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getRepeatCount() == 0) {

			showExitDialog();
			handled = true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			AudioManager audio = 
					(AudioManager) getApplicationContext()
					.getSystemService(getBaseContext().AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);

			handled = true;

		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			AudioManager audio = (AudioManager) getApplicationContext()
					.getSystemService(getBaseContext().AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);

			handled = true;
		}

		if (!handled) {

			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}


	/**
	 * Pauses the ad view, releases the wake lock, sets wasPaused and closes the settings and rules
	 * popups. It then saves money and stops the game thread by setting stopRequested and waiting
	 * on join. If gameThread is null, join throws a NullPointerException that the catch absorbs,
	 * and the reference ends up null either way.
	 */
	@Override
	protected void onPause() {
		gameView.adView.pause();
		if (wakeLock.isHeld()) wakeLock.release();
		wasPaused = true;

		// CLOSE DIALOG(S)
		if (gameView != null) {

			if (gameView.settingsPopup.isShowing()) {

				gameView.settingsPopup.dismiss();
				gameView.settingsShown = false;
			}

			if (gameView.rulesPopup.isShowing()) {

				gameView.rulesPopup.dismiss();
				gameView.settingsShown = false;
			}
		}
		
		saveMoney();
		state = STATE_PAUSED;
		stopRequested = true;

		try {

			gameThread.join();

		} catch (Exception e) {}

		gameThread = null;


		super.onPause();
	}
	
	/**
	 * Registered in onResume only when it returns from a pause while the lock screen is active.
	 */
	UserPresentReceiver userPresentReceiver;
	
	/**
	 * Marks the game as running, records resumeTime and clears the stop flag. It starts a new game
	 * thread from gameLoop only if none exists, then starts resumeTask. onPause nulls gameThread,
	 * so each pause and resume pair creates one new thread.
	 */
	public final void resumeGame(){
		
		wasPaused = false;
		
		if (state != STATE_RUNNING) {

			state = STATE_RUNNING;
		}
		
		resumeTime = System.currentTimeMillis();

		stopRequested = false;

		if (gameThread == null) {

			gameThread = new Thread(gameLoop);
			gameThread.start();
		} 

		resumeTask.start();

	}

	/**
	 * Resumes the ad view and acquires the wake lock again if it is not held. The game resumes
	 * here at once unless the activity was paused and the keyguard is still restricting input.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		gameView.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		
		if(wasPaused){
			
			KeyguardManager keyguardManager =
					(KeyguardManager) getSystemService(
					Context.KEYGUARD_SERVICE);
			
			
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
	
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_USER_PRESENT);
				userPresentReceiver = new UserPresentReceiver(this);
				registerReceiver(userPresentReceiver, filter);
				
			}else{
				
				resumeGame();
				
			}
			
		}else{
			
			resumeGame();
			
		}
				
	}


	/**
	 * Builds a new alert on each call. Cancel sits in the positive slot with CancelExitListener,
	 * and Ok sits in the negative slot with ConfirmExitListener.
	 */
	public final void showExitDialog() {

		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
		exitDialog.setTitle(getResources().getString(
				ResourceIds.imageId));
		exitDialog.setIcon(DrawableIds.icon);
		exitDialog.setMessage("Do you want to Exit?");
		exitDialog.setPositiveButton("Cancel", new CancelExitListener(this));
		exitDialog.setNegativeButton("Ok", new ConfirmExitListener(this));
		exitDialog.show();

	}
	
	
	/**
	 * Stores soundOn under the key SOUND with a synchronous commit.
	 */
	public final void saveSoundSetting() {

		final SharedPreferences pref = getSharedPreferences(
				GameConstants.optionPackageName,
				Context.MODE_PRIVATE);

		Editor editor = pref.edit();
		editor.putBoolean("SOUND", gameView.soundOn);
		editor.commit();
	}
	

	/**
	 * Stores vibrationOn under the key VIBRATION with a synchronous commit.
	 */
	public final void saveVibrationSetting() {

		final SharedPreferences pref = getSharedPreferences(
				GameConstants.optionPackageName,
				Context.MODE_PRIVATE);
		
		Editor editor = pref.edit();
		editor.putBoolean("VIBRATION", gameView.vibrationOn);
		editor.commit();
		
	}
	
	
	/**
	 * Stores the AppContext's tileMode under the key TILE_MODE with a synchronous commit.
	 */
	public final void saveTileMode() {

		final SharedPreferences pref = getSharedPreferences(
				GameConstants.optionPackageName,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putInt("TILE_MODE", gameView.tileMode);
		editor.commit();

	}
	
	/**
	 * Stores the current bet amount under the key BET_MONEY; each bet button calls this after it
	 * changes the amount.
	 */
	public final void saveBetMoney() {

		final SharedPreferences pref = getSharedPreferences(
				GameConstants.optionPackageName,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putInt("BET_MONEY", gameView.table.game.betAmount);
		editor.commit();


	}
	

	/**
	 * Raises bankMoney to at least 100, both in memory and in storage, then saves it to
	 * preferences under the exact key BANK_MOMEY and also to a text file. Example: a bank of 40 is
	 * saved and kept as 100, while 250 stays 250.
	 */
	private void saveMoney() {

		final SharedPreferences pref = getSharedPreferences(
				GameConstants.optionPackageName,
				Context.MODE_PRIVATE);
		Editor editor = pref.edit();

		if (gameView.bankMoney < 100) {

			gameView.bankMoney = 100;
		}

		editor.putInt("BANK_MOMEY", gameView.bankMoney);
		editor.commit();

		String FILENAME = getFilesDir().getAbsolutePath() + "option.txt";
		String bankMoneyString = "";

		bankMoneyString += gameView.bankMoney;
		
		Writer writer = null;
		try {
			// Overwrites the file on each save with the amount as UTF-8 decimal text. Write errors
			// are ignored, and the writer is closed in finally whenever it was opened.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FILENAME), "UTF8"));
			writer.write(bankMoneyString);
			
		} catch (IOException e) {
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {}
			}
		}

	}
	

	/**
	 * Draws one frame when the GameView is running; otherwise it starts resumeTask again.
	 */
	public final void continueGame() {
		if (game.state == GameView.STATE_RUNNING) {
			game.drawFrame();
		}else{
		resumeTask.start();
		}
	}

}
