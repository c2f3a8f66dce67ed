/*
 * Activity that hosts the video poker board and its frame thread. onCreate sets a full-screen
 * portrait window, holds a partial wake lock and builds the GameBoardView. onResume calls
 * resumeGame, which clears finished and starts a GameLoop thread if none is running. onPause and
 * onDestroy set finished and join that thread. The bank, stored in SharedPreferences under
 * AppConfig.optionsPackage and in a text file, is saved on pause and on shutdown. shutdown cancels
 * queued handler messages, dismisses popups, recycles bitmaps and releases sounds before
 * finishing.
 */
package com.weltedor.videopokerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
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

import com.weltedor.ui2.AppConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZVideoPoker extends Activity {
	public static int STATE_START = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	
	PowerManager.WakeLock wakeLock;
    PowerManager powerManager;
    UserPresentReceiver userPresentReceiver;
	
	GameBoardView gameView = null;
	
	VideoPokerView gameState = null;
	
	public int state = ZVideoPoker.STATE_START;
	
	public boolean fromPack = false;
	/**
	 * Written on the UI thread and polled by the GameLoop thread. volatile makes a write visible
	 * to that loop so it can exit.
	 */
	public volatile boolean finished = false;
	
	public Thread loopThread = null;
	
	long lastFrameTime;
	long currentTime;
	/**
	 * Minimum milliseconds between frames, which caps the loop at about 40 frames a second.
	 */
	float frameInterval = 25.0f;
	
	public Runnable loopTask = new GameLoop(this);
	
	public DelayedRefreshHandler uiUpdateTask = new DelayedRefreshHandler(this);
	
	public boolean paused = false;
	
	/**
	 * The positive button is labelled Cancel and uses NoOpDialogListener; the negative button is
	 * labelled Ok and uses ResetDialogListener.
	 */
	public final void showExitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		String siteName = getResources().getString(SplashResourceIds.splashBackgroundId);
		alert.setTitle(siteName);  
	    alert.setIcon(DrawableIds.dialogIcon);
	    alert.setMessage("Do you want to Exit?");
	    
	    DialogInterface.OnClickListener listener1 = new NoOpDialogListener(this);
	    
	    alert.setPositiveButton("Cancel", listener1);
	    
	    DialogInterface.OnClickListener listener = new ResetDialogListener(this);
		alert.setNegativeButton("Ok",listener);
			
		alert.show();
	}
	
	/**
	 * Order matters here. finished stops the frame loop, and the bank is saved while adHelper
	 * still holds its values. Queued messages are then removed so no handler fires after the
	 * bitmaps below are recycled. The process is killed with System.exit unless the activity was
	 * started with PACK=1.
	 */
	public final void shutdown() {
		finished = true;
		saveBankMoney();
		
		gameView.autoPlay = false;
		gameView.countdownHandler.removeMessages(0);
		gameView.dealHandler.removeMessages(0);
		gameView.revealHandler.removeMessages(0);
		gameView.winCheckHandler.removeMessages(0);
		gameView.winCountHandler.removeMessages(0);
		gameView.winResetHandler.removeMessages(0);
		
		gameView.settingsPopup.dismiss();
		gameView.drawPopup.dismiss();
		gameView.betPopup.dismiss();
		gameView.payTablePopup.dismiss();
		gameView.adHelper.timerHandler.removeMessages(0);
		gameView.adHelper.buttonStateUpdater.removeMessages(0);
		gameView.adHelper.creditsUpdater.removeMessages(0);
		
		gameView.hideOverlayHandler.removeMessages(0);
		gameView.resultHandler.removeMessages(0);
		gameView.adLoaded = false;
		gameView.adPopup.dismiss();
		gameView.adPopup = null;
		
		int i = 0;
		// Each of the three digit displays owns ten digit bitmaps, indexed 0..9.
		while (i < 10) {
			gameView.betDigits.digitBitmaps[i].recycle();
			gameView.betDigits.digitBitmaps[i] = null;
			gameView.bankDigits.digitBitmaps[i].recycle();
			gameView.bankDigits.digitBitmaps[i] = null;
			gameView.winDigits.digitBitmaps[i].recycle();
			gameView.winDigits.digitBitmaps[i] = null;
			i++;
		}
		
		gameView.adHelper.cardFrame.recycle();
		gameView.adHelper.cardFrame = null;
    	
    	gameView.adHelper.logoBitmap.recycle();
    	gameView.adHelper.logoBitmap = null;
    	
    	gameView.adHelper.tableBackground.recycle();
    	gameView.adHelper.tableBackground = null;
    	
    	i = 0;
		while (i < 52) {
			gameView.adHelper.cardFaces[i].recycle();
			gameView.adHelper.cardFaces[i] = null;
			i++;
		}
		
		// Each of the five card reels owns a strip and a frame bitmap, which are recycled here.
		i = 0;
		while (i < 5) {
			gameView.adHelper.cards[i].strip.recycle();
			gameView.adHelper.cards[i].strip = null;
			gameView.adHelper.cards[i].frame.recycle();
			gameView.adHelper.cards[i].frame = null;
			i++;
		}
		
		if (GameBoardView.soundPlayer != null) {
			SoundManager soundManager = GameBoardView.soundPlayer;
			SoundManager.releaseSounds();
			GameBoardView.soundPlayer = null;
		}
		
		finish();
		if (!fromPack) {
			System.exit(0);
		}
	}
	
	public final void saveSoundSetting() {
        // Each save writes one key to the same preferences file. commit() writes synchronously
        // before returning.
        SharedPreferences copySettings = getSharedPreferences(AppConfig.optionsPackage, MODE_PRIVATE);
        SharedPreferences.Editor ed = copySettings.edit();
        ed.putBoolean("SOUND", gameView.soundOn);
        ed.commit();
    }
	
	public final void saveVibrationSetting() {
        SharedPreferences copySettings = getSharedPreferences(AppConfig.optionsPackage, MODE_PRIVATE);
        SharedPreferences.Editor ed = copySettings.edit();
        ed.putBoolean("VIBRATION", gameView.vibrationOn);
        ed.commit();
    }
	
	public final void saveTileModeSetting() {
        SharedPreferences copySettings = getSharedPreferences(AppConfig.optionsPackage, MODE_PRIVATE);
        SharedPreferences.Editor ed = copySettings.edit();
        ed.putInt("TILE_MODE", gameView.tileMode);
        ed.commit();
    }
	
	public final void saveBetMoney() {
        SharedPreferences copySettings = getSharedPreferences(AppConfig.optionsPackage, MODE_PRIVATE);
        SharedPreferences.Editor ed = copySettings.edit();
        ed.putInt("BET_MONEY", gameView.adHelper.betAmount);
        ed.commit();
    }
	
	/**
	 * The stored total is credits plus pendingWin, after a refill. For example, credits 3 and
	 * pendingWin 20 set credits to 100 and store 120. The same number is also written as UTF-8
	 * text to a file; IOException from opening, writing or closing is ignored.
	 */
	public final void saveBankMoney() {
        SharedPreferences copySettings = getSharedPreferences(AppConfig.optionsPackage, MODE_PRIVATE);
        SharedPreferences.Editor ed = copySettings.edit();
        // refill the bank when it drops below 5
        if(gameView.adHelper.credits < 5) {
        	gameView.adHelper.credits = 100;
        }
        ed.putInt("BANK_MONEY", gameView.adHelper.credits+gameView.adHelper.pendingWin);
        ed.commit();
        
        String path = getFilesDir().getAbsolutePath()+"option.txt";
        String text = "";
        text += gameView.adHelper.credits+gameView.adHelper.pendingWin;
        
    	Writer writer = null;
    	try {
    	    writer = new BufferedWriter(new OutputStreamWriter(
    	            new FileOutputStream(path), "UTF8"));
    	    writer.write(text);
    	} catch (IOException e) {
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
	 * Draws directly when the surface is ready; otherwise it asks uiUpdateTask to redraw later.
	 */
	public final void refresh() {
        if(gameState.surfaceState == VideoPokerView.STATE_READY) {
        	gameState.drawCards();
        }
        else {
        	uiUpdateTask.requestRedraw();
        }
    }
	
	/**
	 * finished must be cleared before the thread starts, or the new GameLoop would exit on its
	 * first check. A thread is created only when loopThread is null, which onPause ensures after
	 * its join. lastFrameTime is reset so the first frame waits a full interval. The autoplay
	 * countdown restarts 10 ms later.
	 */
	protected final void resumeGame() {
		paused = false;
		if (state != ZVideoPoker.STATE_RUNNING) {
            state = ZVideoPoker.STATE_RUNNING;
        }

		finished = false;
		lastFrameTime = System.currentTimeMillis();
		
		if (loopThread == null) {
			loopThread = new Thread(loopTask);
			loopThread.start();
		}
		uiUpdateTask.requestRedraw();
		
		if(gameView.autoPlay) {
			gameView.countdownHandler.sendEmptyMessageDelayed(0, 10L);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock is held while the activity is in the foreground.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();
		
		// An int extra PACK equal to 1 marks this launch as fromPack, which stops shutdown from
		// calling System.exit.
		if(getIntent().getIntExtra("PACK", 0) == 1) {
    		fromPack = true;
    	}
		
		// The board is built and set as content only once per activity instance.
		if (gameView == null) {
			gameView = new GameBoardView(this);
			gameView.init(this);
			setContentView(gameView);
		}
		
		state = STATE_RUNNING;
	}
	
	@Override
    public void onDestroy() {
		if(wakeLock.isHeld()) {
			wakeLock.release();
		}
		
		if (GameBoardView.soundPlayer != null) {
			SoundManager soundManager = GameBoardView.soundPlayer;
			SoundManager.releaseSounds();
			GameBoardView.soundPlayer = null;
		}
		
		// Setting finished and then joining waits for the frame loop to end before the activity is
		// destroyed.
		finished = true;
		if (loopThread != null) {
			try {
				loopThread.join();
			} catch (Exception e) {}
			loopThread = null;
		}
        
		super.onDestroy();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, opens the exit dialog; held-key repeats
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audio = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager audio = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		gameView.adView.pause();
		// The frame loop is stopped and joined before onPause returns. If loopThread is already
		// null, join throws NullPointerException, which the catch absorbs.
		if (wakeLock.isHeld()) wakeLock.release();
		
		paused = true;
		state = STATE_PAUSED;
		saveBankMoney();
		finished = true;
		try {
			this.loopThread.join();
		} catch (Exception e) {}
		loopThread = null;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		gameView.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		
		// After a pause, if the keyguard still restricts input, a receiver for ACTION_USER_PRESENT
		// is registered instead of calling resumeGame at once.
		if (paused) {
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

			if (km.inKeyguardRestrictedInputMode()) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(Intent.ACTION_USER_PRESENT);
				userPresentReceiver = new UserPresentReceiver(this);
				registerReceiver(userPresentReceiver, filter);
			} else {
				resumeGame();
			}
		} else {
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
		// Only the state value changes; stopping the loop and saving happen in onPause.
		state = STATE_STOPPED;
	}
}
