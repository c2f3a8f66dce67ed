/*
 * Runs the game in a fullscreen landscape window. onCreate builds the ad layout once and reads the
 * PACK extra. onResume starts play through resumeGame, unless a paused game comes back while the
 * keyguard is still up. exitGame tears everything down before finishing. Settings and the minimum
 * bet go to the shared preferences file named by AppConstants.prefsName, each written with a
 * synchronous commit.
 */
package com.weltedor.blackjackad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.common.AppConstants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Main game activity. It holds a partial wake lock while in the foreground, saves the bank on
 * pause, stop and exit, and joins the game thread on pause and destroy.
 */
public class ZBlackjack extends Activity {
	
	/*
	 * Wake lock.
	 */
	PowerManager powerManager;
	/**
	 * Every acquire and release is guarded by isHeld, so pause, resume and destroy can arrive in
	 * any order without releasing a lock that is not held.
	 */
	PowerManager.WakeLock wakeLock;
	
	/*
	 * Unlock broadcast receiver.
	 */
    UnlockReceiver userPresentReceiver;
	
    /*
     * View.
     */
    public BlackjackAdLayout gameView = null;
    public BlackjackView gameTable = null;
    
	/*
	 * Simple game states.
	 */
    public static int STATE_INIT = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_STOPPED = 3;
    /**
     * onCreate and resumeGame set STATE_RUNNING and onPause sets STATE_PAUSED. Apart from the
     * initial STATE_INIT, no other assignment appears in this class.
     */
    public int gameState = STATE_INIT;
    
    /*
     * Flag used for managing thread termination.
     */
	public volatile boolean stopping = false;
	
	/*
	 * Game thread.
	 */
	public Thread gameThread = null;

    /*
     * Set when started with the PACK extra; exiting then skips System.exit.
     */
    public boolean packUnlocked = false;
    
    /*
     * FPS and delay for each frame. 
     */
    public int fps = 30;
	/**
	 * The integer division happens first: 1000 / 30 is 33, so this holds 33.0. It is computed once
	 * at construction, so changing fps later leaves it unchanged.
	 */
	float frameDelay = 1000 / fps;
	
	/*
	 * Game loop task.
	 */
	public Runnable gameRunnable = new GameLoopTask(this);
	
	/*
	 * Game loop.
	 */
    public GameLoop gameLoop = new GameLoop(this);
	
    /*
     * Flag controlling pause state.
     */
    public boolean paused = false;
	
    /**
     * Clamps the bank to at least 100 and changes the live value too, so a bank of 40 becomes 100
     * in play as well as in storage. The value is stored in preferences under BANK_MOMEY and as
     * text in a file. File errors are ignored, and the writer is closed in finally.
     */
    private void saveOptions() {
		SharedPreferences SP = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor SPE = SP.edit();
		if(gameView.bankMoney < 100) gameView.bankMoney = 100;
		SPE.putInt("BANK_MOMEY", gameView.bankMoney);
		SPE.commit();
    	
		String fileName = getFilesDir().getAbsolutePath() + "option.txt";
		String fileData = "" + gameView.bankMoney;
		Writer writer = null;
		try {
			writer = new BufferedWriter(new OutputStreamWriter(
	            new FileOutputStream(fileName), "UTF8"));
	        writer.write(fileData);
		} catch(IOException e) {
			
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
    }
    
	/**
	 * Called by the sound toggle right after it flips the flag, so the stored SOUND value matches
	 * the switch.
	 */
	public final void saveSoundSetting() {
		SharedPreferences SP = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor SPE = SP.edit();
		SPE.putBoolean("SOUND", gameView.soundEnabled);
		SPE.commit();
	}
	
	public final void saveVibrationSetting() {
		SharedPreferences SP = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor SPE = SP.edit();
		SPE.putBoolean("VIBRATION", gameView.vibrationEnabled);
		SPE.commit();
	}	
    
	public final void saveTileMode() {
		SharedPreferences SP = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor SPE = SP.edit();
		SPE.putInt("TILE_MODE", gameView.tileMode);
		SPE.commit();
	}
	
	/**
	 * Stores the table's minimum bet under BET_MONEY; it is reached through the layout's inner
	 * view and that view's game.
	 */
	public final void saveBetMoney() {
		SharedPreferences SP = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		SharedPreferences.Editor SPE = SP.edit();
		SPE.putInt("BET_MONEY", gameView.gameView.game.minBet);
		SPE.commit();		
	}
	
	/**
	 * If the table is not in its RUNNING state, the game loop is started. Otherwise the current
	 * table is only redrawn.
	 */
	public final void continueGame() {
		if(gameTable.state != BlackjackView.RUNNING) gameLoop.start();
		else {
			gameTable.drawTable();
		}
	}
	
	/**
	 * Opened by the back key and the exit button. The positive slot reads Cancel and the negative
	 * slot reads Ok, so what each label does comes from the listener passed with it.
	 */
	public final void showExitDialog() {
		AlertDialog.Builder DB = new AlertDialog.Builder(this);
		Resources R = getResources();
		DB.setTitle(R.getString(ResourceIds.resourceId));
		int drawId =  Drawables.dialogIcon;
		DB.setIcon(drawId);
		DB.setMessage("Do you want to Exit?");
		DB.setPositiveButton("Cancel", new DialogCancelListener(this));
		DB.setNegativeButton("Ok", new ExitDialogNoListener(this));
		DB.show();
	}
	
	/**
	 * Sets stopping and saves the bank first. It then stops the ticker and animator, clears queued
	 * handler messages, dismisses the popups, detaches the chip animations, and recycles each
	 * bitmap, nulling its slot. Sound is released only if a player exists. finish runs before the
	 * optional System.exit, so the activity is finishing either way.
	 */
	public final void exitGame() {
		stopping = true;
		saveOptions();
		gameView.gameView.ticker.stop();
		gameView.gameView.animator.cancel();
		gameView.optionsPopup.dismiss();
		gameView.shopPopup.dismiss();
		gameView.infoPopup.dismiss();
		gameView.updateHandler.removeMessages(0);
		gameView.resultHandler.removeMessages(0);
		gameView.bannerEnabled = false;
		gameView.bannerPopup.dismiss();
		gameView.bannerPopup = null;
		gameView.chip50Button.setAnimation(null);
		gameView.chip5Button.setAnimation(null);
		gameView.chip10Button.setAnimation(null);
		gameView.chip50Button2.setAnimation(null);
		gameView.chip100Button.setAnimation(null);
		for(int c = 0; c < AppConstants.cardCount; c++) {
			gameView.gameView.cardImages[c].recycle();
			gameView.gameView.cardImages[c] = null;
		}
		// Chip images and each tile's digit bitmaps are indexed 0 to 9, so all ten slots must hold
		// a bitmap when this runs.
		for(int c = 0; c < 10; c++) {
			gameView.gameView.chipImages[c].recycle();
			gameView.gameView.chipImages[c] = null;
		}
		gameView.gameView.background.recycle();
		gameView.gameView.background = null;
		for(int c = 0; c < 10; c++) {
			gameView.tileOne.digitBitmaps[c].recycle();
			gameView.tileOne.digitBitmaps[c] = null;
			gameView.tileTwo.digitBitmaps[c].recycle();
			gameView.tileTwo.digitBitmaps[c] = null;
			gameView.tileThree.digitBitmaps[c].recycle();
			gameView.tileThree.digitBitmaps[c] = null;
			gameView.tileFour.digitBitmaps[c].recycle();
			gameView.tileFour.digitBitmaps[c] = null;
			gameView.tileFive.digitBitmaps[c].recycle();
			gameView.tileFive.digitBitmaps[c] = null;
			gameView.tileSix.digitBitmaps[c].recycle();
			gameView.tileSix.digitBitmaps[c] = null;
		}
		if(BlackjackAdLayout.soundPlayer != null) {
			SoundManager.release();
			BlackjackAdLayout.soundPlayer = null;
		}
		finish();
		if(!packUnlocked) {
			System.exit(0);
		}
	}
	
	/**
	 * Clears the pause and stopping flags and sets lastTickTime to now. A new game thread is
	 * created only when the field is null, which onPause ensures after its join, so a resume never
	 * starts a second thread alongside a live one.
	 */
	public final void resumeGame() {
		paused = false;
		if(gameState != STATE_RUNNING) gameState = STATE_RUNNING;
    	lastTickTime = System.currentTimeMillis();
    	stopping = false;
		if(gameThread == null) {
			gameThread = new Thread(gameRunnable);
			gameThread.start();
		}
		gameLoop.start();		
	}
	
	/*
	 * Timing.
	 */
	long lastTickTime;
	long elapsedTime;
	
	/**
	 * Window features are requested before setContentView, as Android requires. The layout is
	 * built only while gameView is null. Only a PACK extra of exactly 1 sets packUnlocked; a
	 * missing extra reads as 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired on every create, released in onPause and onDestroy, and taken again in onResume.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();
		int packFlag = getIntent().getIntExtra("PACK", 0);
		if(packFlag == 1) packUnlocked = true;
		if(gameView == null) {
	    	gameView = new BlackjackAdLayout(this);
	    	gameView.attachGame(this);
	    	setContentView(gameView);
		}
        gameState = STATE_RUNNING;
    }

	/**
	 * Releases sound before stopping and joining the game thread. An interrupted or failed join is
	 * swallowed, and the thread field is cleared anyway.
	 */
	@Override
	public void onDestroy() {
		if(wakeLock.isHeld()) wakeLock.release();
		if(BlackjackAdLayout.soundPlayer != null) {
			SoundManager.release();
			BlackjackAdLayout.soundPlayer = null;
		}
		stopping = true;
		if(gameThread != null) {
			try {
				gameThread.join();
			} catch (Exception ex)  { }
			gameThread = null;	
		}
		super.onDestroy();
	}
	
	/**
	 * Back opens the exit dialog only on its first event, so holding the key does not open one
	 * dialog per repeat. The volume keys adjust the music stream, which the SoundPool plays on,
	 * and show the system slider. All three keys report the event as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	        showExitDialog();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
	        AudioManager audio = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	        audio.adjustStreamVolume(
				AudioManager.STREAM_MUSIC, 
				AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI
			);
		} else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	        AudioManager audio = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	        audio.adjustStreamVolume(
				AudioManager.STREAM_MUSIC, 
				AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI
			);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
	    return handled;
    }

	/**
	 * Closes any open options or shop popup and clears optionsShown, saves the bank, then sets
	 * stopping and blocks until the game thread exits. Setting paused lets onResume tell a return
	 * from a pause apart from the first start.
	 */
	@Override
	protected void onPause() {
		gameView.adView.pause();
		if (wakeLock.isHeld()) wakeLock.release();
		paused = true;
		if(gameView != null) {
			if(gameView.optionsPopup.isShowing()) {
				gameView.optionsPopup.dismiss();
				gameView.optionsShown = false;
			}
			if(gameView.shopPopup.isShowing()) {
				gameView.shopPopup.dismiss();
				gameView.optionsShown = false;
			}
		}
		saveOptions();
		gameState = STATE_PAUSED;
    	stopping = true;
		try {
			gameThread.join();
		} catch (Exception ex) { }
		gameThread = null;	
		super.onPause();
	}

	/**
	 * After a pause, if the keyguard still restricts input, the game is not resumed here; an
	 * UnlockReceiver is registered for ACTION_USER_PRESENT instead. In every other case, including
	 * the first start, resumeGame runs.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		gameView.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		KeyguardManager KM = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		if(paused && KM.inKeyguardRestrictedInputMode()) {
			IntentFilter F = new IntentFilter();
			F.addAction(Intent.ACTION_USER_PRESENT);
			userPresentReceiver = new UnlockReceiver(this, (byte) 0);
	        registerReceiver(userPresentReceiver, F);
		} else resumeGame();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Saves the bank again; onPause has already saved it once by this point.
	 */
	@Override
	public void onStop() {
		super.onStop();
		saveOptions();
	}
	
}
