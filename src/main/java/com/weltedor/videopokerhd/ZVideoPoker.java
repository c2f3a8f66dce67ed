/*
 * Hosts the home screen and the poker view and runs a background drawing thread. onResume calls
 * resumeGame, which starts the GameLoop thread when none is recorded and asks uiHandler for a
 * first draw; onPause and onDestroy raise the volatile stopping flag and join the thread. Bank,
 * bet, tile mode, sound and vibration settings go to shared preferences. exitGame cancels pending
 * handler messages, dismisses popups, recycles bitmaps and finishes, and ends the process unless
 * launched in pack mode.
 */
package com.weltedor.videopokerhd;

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

import com.weltedor.hdwidgets.Config;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZVideoPoker extends Activity
{
	HomeView game = null;
	PokerGameView gameState = null;
	
	/**
	 * Values for state: RUNNING is set in onCreate and resumeGame, PAUSED in onPause and STOPPED
	 * in onStop.
	 */
	public static int STATE_CREATED = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	
	public int state = STATE_CREATED;
	/**
	 * True when the launching intent carries PACK set to 1; exitGame then finishes the activity
	 * without ending the process.
	 */
	public boolean packMode = false;
	
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	
	/**
	 * Volatile because the game thread reads it in its loop condition while the main thread writes
	 * it.
	 */
	public volatile boolean stopping = false;
	public Thread gameThread = null;
	
	/**
	 * Minimum gap in milliseconds between frames; GameLoop draws only after more than this has
	 * passed.
	 */
	float frameIntervalMs = 25.0f;
	
	/**
	 * One runnable serves every game thread that resumeGame starts.
	 */
	public Runnable gameRunnable = new GameLoop(this);
	UnlockReceiver unlockReceiver;
	
	public UiHandler uiHandler = new UiHandler(this);
	
	/**
	 * Set in onPause so that the next onResume checks for a locked screen before resuming.
	 */
	public boolean paused = false;
	
	/**
	 * currentTime is written by the game thread on each pass; lastFrameTime when a frame is drawn
	 * and in resumeGame.
	 */
	long currentTime;
	long lastFrameTime;
	
	@Override protected void onStart() {        
        super.onStart();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Portrait, no title and full screen, with the window keeping the screen on while shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while held; it is acquired here and in
        // onResume, and released in onPause and onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
        wakeLock.acquire();
        
        Intent gameIntent = getIntent();
        // A missing PACK extra defaults to 0, leaving packMode false.
        int intentMode = gameIntent.getIntExtra("PACK", 0);
        if (intentMode == 1) {
        	packMode = true;
        }
        
        // The home view is created once per activity instance, and initialize runs before it
        // becomes the content view.
        if (game == null) { 
        	game = new HomeView(this);
            game.initialize(this); 
            setContentView(game);
        }
        state = STATE_RUNNING;        
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    	
    	// onPause releases the lock, so it is taken again here when it is not held.
    	if (!wakeLock.isHeld()) {
    		wakeLock.acquire();
    	}
    	
    	game.adView.resume();
        
        // After a pause, if the keyguard still blocks input, an UnlockReceiver for
        // ACTION_USER_PRESENT is registered and given this activity instead of calling resumeGame
        // directly.
        if (paused) {
	        KeyguardManager keyManager = 
	        		(KeyguardManager) this.getSystemService(this.KEYGUARD_SERVICE);
	        if (keyManager.inKeyguardRestrictedInputMode()) {
	        	IntentFilter intentFilter = 
	        			new IntentFilter();
	            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
	            unlockReceiver = new UnlockReceiver(this);
	            registerReceiver(unlockReceiver, intentFilter);
	        } else {
	        	resumeGame();
	        }
        } else {
        	resumeGame();	
        }
    }
	
	@Override
	protected void onPause() {
    	game.adView.pause();
    	paused = true;
    	state = STATE_PAUSED;
    	// Credits are saved before the thread is stopped.
    	saveBankMoney();
    	
    	// Raising stopping ends the loop; join waits for the thread to finish so that gameThread
    	// can be cleared and resumeGame can start a fresh thread.
    	stopping = true;
		if (gameThread != null) {
			try {
        		gameThread.join();
        	} catch (Exception e) { 
            	
            }
		}
		gameThread = null;
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
    	super.onPause();
    }
    	
    protected final void resumeGame() {
    	paused = false;
    	if (state != STATE_RUNNING) {
    		state = STATE_RUNNING;
    	}
    	

		// Must be cleared before the thread starts, or GameLoop would leave its loop at the first
		// check.
		stopping = false;
		
		// Resetting the clock means the first frame after resuming waits more than frameIntervalMs
		// from now.
		lastFrameTime = System.currentTimeMillis();
		
		if (gameThread == null) {
    		gameThread = new Thread(gameRunnable);
			gameThread.start();	    		
		}
		// Requests a draw through refreshGame, which retries every 10 ms until the surface is
		// ready.
		uiHandler.scheduleUpdate();
		
		if (game.adsEnabled) {
			game.clickGuard.sendEmptyMessageDelayed(0, 10);
		}
		
    }
	
	public final void refreshGame() {
		
		// An unready surface sends the check back through uiHandler, so the first frame is drawn
		// once the surface becomes ready.
		if (gameState.surfaceState == gameState.STATE_READY) {
			gameState.drawFrame();
		} else {
			uiHandler.scheduleUpdate();
		}
		
	}
	
	public final void saveBetMoney() {
		SharedPreferences gameSettings = 
				getSharedPreferences(Config.optionPackageName, 0);
		SharedPreferences.Editor editor = gameSettings.edit();
		
		editor.putInt("BET_MONEY", game.renderer.bet);
		editor.commit();
	}
	
	public final void saveBankMoney() {
		SharedPreferences gameSettings = 
				getSharedPreferences(Config.optionPackageName, 0);
		SharedPreferences.Editor editor = gameSettings.edit();
		
		// Credits below 5 are refilled to 100 before saving: credits 3 with 20 pending stores 120,
		// while credits 5 with nothing pending stores 5.
		if (game.renderer.credits < 5) {
			game.renderer.credits = 100;
		}
		
		// Pending winnings are counted into the stored bank total.
		int money = game.renderer.credits + game.renderer.pendingWinnings;	
		editor.putInt("BANK_MONEY", money);
		editor.commit();
		
		// The same total is also written as UTF-8 text to a file; write errors are ignored, and
		// the finally block closes the writer whenever it was opened.
		String path = getFilesDir().getAbsolutePath() + "option.txt";
		
		String sTime = "" + (game.renderer.credits + game.renderer.pendingWinnings);
		Writer writer = null;
		try {
			writer =
		        new BufferedWriter(new OutputStreamWriter(
		        		new FileOutputStream(path), "UTF8"));
			
			writer.write(sTime);
		} catch (IOException ex) {
			
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
				}
			}
		}
	}
	
	public final void saveTileModeSetting() {
		SharedPreferences gameSettings = 
				getSharedPreferences(Config.optionPackageName, 0);
		SharedPreferences.Editor editor = gameSettings.edit();
		
		editor.putInt("TILE_MODE", game.tileMode);
		editor.commit();
	}
	
	public final void saveSoundSetting() {
		SharedPreferences gameSettings = 
				getSharedPreferences(Config.optionPackageName, 0);
		SharedPreferences.Editor editor = gameSettings.edit();
		
		editor.putBoolean("SOUND", game.soundOn);
		editor.commit();
	}
	
	public final void saveVibrationSetting() {
		SharedPreferences gameSettings = 
				getSharedPreferences(Config.optionPackageName, 0);
		SharedPreferences.Editor editor = gameSettings.edit();
		
		editor.putBoolean("VIBRATION", game.vibrationOn);
		editor.commit();
	}
    
    @Override
    public void onDestroy() {
    	
    	// Releases the wake lock and the sound pool, then stops and joins the game thread as
    	// onPause does.
    	if (wakeLock.isHeld()) {
    		wakeLock.release();
    	}
    	
    	if (HomeView.soundPlayer != null) {
    		HomeView.soundPlayer.release();
    		HomeView.soundPlayer = null;
    	}
    	
    	stopping = true;
    	if (gameThread != null) {
	    	try {
				gameThread.join();
			} catch (Exception e) {	}
    	}
		gameThread = null;
    	super.onDestroy();
    }

    @Override
    public void onStop()
    {
    	 super.onStop();
    	 state = STATE_STOPPED;    	
    }
    
    public final void showExitDialog(){
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(IdRes.layoutId));
        builder.setIcon(DigitResources.icon);
        builder.setMessage("Do you want to Exit?");
        // The positive button is labelled Cancel and only closes the dialog; the negative Ok
        // button leads to exitGame.
        builder.setPositiveButton("Cancel", new ExitCancelListener(this));
        builder.setNegativeButton("Ok", new ExitConfirmListener(this));                        
        builder.show(); 
        return;
        
    }
    
    public final void exitGame() {
    	// Raising stopping makes the game thread leave its loop at its next check.
    	stopping = true;
    	
    	saveBankMoney();
    	game.adsEnabled = false;
    	
    	// Removing message 0 from each handler stops queued callbacks from running after the
    	// popups and bitmaps are torn down below.
    	game.clickGuard.removeMessages(0);
    	game.delayHandler.removeMessages(0);
    	game.touchHandler.removeMessages(0);
    	game.flingHandler.removeMessages(0);
    	game.scrollHandler.removeMessages(0);
    	game.longPressHandler.removeMessages(0);
    	
    	game.confirmPopup.dismiss();
    	game.optionsPopup.dismiss();
    	game.menuPopup.dismiss();
    	game.resultPopup.dismiss();
    	
    	game.renderer.creditsTicker.removeMessages(0);
    	game.renderer.cardAnimator.removeMessages(0);
    	game.renderer.scoreUpdater.removeMessages(0);
    	
    	game.gestureHandler.removeMessages(0);
    	game.timerHandler.removeMessages(0);
    	
    	game.adReady = false;
    	game.adPopup.dismiss();
    	game.adPopup = null;
    	
    	// Each of the three counters holds ten digit bitmaps, indices 0 to 9, all recycled and
    	// cleared here.
    	int j = 0;
    	while (j < 10) {
    		game.counterBet.digitBitmaps[j].recycle();
        	game.counterBet.digitBitmaps[j] = null;
        	
        	game.counterBank.digitBitmaps[j].recycle();
        	game.counterBank.digitBitmaps[j] = null;
        	
        	game.counterWin.digitBitmaps[j].recycle();
        	game.counterWin.digitBitmaps[j] = null;
        	j++;
    	}
    	
    	game.renderer.holdOverlay.recycle();
    	game.renderer.holdOverlay = null;
    	
    	game.renderer.dealBitmap.recycle();
    	game.renderer.dealBitmap = null;
    	
    	game.renderer.cardBack.recycle();
    	game.renderer.cardBack = null;
    	
    	int i = 0;
    	// Recycles all 52 card images, then the strip and buffer bitmaps of the five reels.
    	while (i < 52) {
    		game.renderer.cardImages[i].recycle();
    		game.renderer.cardImages[i] = null;
    		i++;
    	}
    	
    	i = 0;
    	while (i < 5) {
    		game.renderer.cards[i].stripBitmap.recycle();
    		game.renderer.cards[i].stripBitmap = null;
    		
    		game.renderer.cards[i].bufferBitmap.recycle();
    		game.renderer.cards[i].bufferBitmap = null;
    		i++;
    	}    	    	
    	
    	if (HomeView.soundPlayer != null) {
    		HomeView.soundPlayer.release();
    		HomeView.soundPlayer = null;
    	}
    	finish();
    	
    	// In pack mode only the activity finishes; otherwise the process is ended as well.
    	if (!packMode) {
    		System.exit(0);
    	}        	
    } 
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){    
    	
	    if ((keyCode == KeyEvent.KEYCODE_BACK) ) {
	    	
	        // Only the first press shows the exit dialog; auto-repeats while Back is held go to
	        // the default handling.
	        if (event.getRepeatCount() == 0) {        	
	        	showExitDialog();
	            return true;
	        }
	    } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
	    	// The volume keys adjust the music stream that the SoundPool plays on, showing the
	    	// system volume UI, and are consumed so that the default handling does not run.
	    	AudioManager audioManager = (AudioManager)
		    		getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
	                AudioManager.ADJUST_RAISE,
	                AudioManager.FLAG_SHOW_UI);
	    	
	    	return true;
	    	
	    } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
	    	
	    	AudioManager audioManager = (AudioManager)
		    		getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
	                AudioManager.ADJUST_LOWER,
	                AudioManager.FLAG_SHOW_UI);
	    	
	    	return true;
	    }
	    	
	    return super.onKeyDown(keyCode, event);
	        
    }
}
