/*
 * Main game activity. onCreate builds the GameOverlayView once, and a thread runs gameLoop between
 * resume and pause. Settings and the bank balance are persisted to SharedPreferences. onPause
 * stops the thread by setting stopRequested and joining it. onResume restarts it through
 * resumeGame, or, when the keyguard is up after a pause, registers an UnlockReceiver for
 * ACTION_USER_PRESENT instead. exitGame tears down popups, pending handler messages and bitmaps
 * before finishing.
 */
package com.weltedor.blackjackwd;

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

import com.weltedor.blackjackui.Constants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZBlackjack extends Activity {
	
	/**
	 * Assigned once in onCreate. The save methods, onPause and exitGame all dereference it, so
	 * they must not run before that.
	 */
	public GameOverlayView gameView = null;
	public TableView table = null;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	
    /**
     * onCreate and resumeGame set the state to RUNNING, onPause sets it to PAUSED, and IDLE is the
     * starting value.
     */
    public static int STATE_IDLE = 0, 
    STATE_RUNNING = 1, 
    STATE_PAUSED = 2, 
    STATE_STOPPED = 3;
	
	public int state = STATE_IDLE;
	/**
	 * Volatile, so a write made on the UI thread is visible to other threads. onPause, onDestroy
	 * and exitGame set it, and resumeGame clears it.
	 */
	public volatile boolean stopRequested = false;
	/**
	 * Null while no loop thread exists. resumeGame starts a thread only when this is null, and
	 * onPause and onDestroy join the thread and reset this to null.
	 */
	public Thread gameThread = null;
	long lastPauseTime, lastResumeTime;
	/**
	 * exitGame also calls System.exit(0) after finish() only when this is false.
	 */
	public boolean finishAppOnExit = true;

	/**
	 * Clamps the bank to at least 100 in the view itself, not just in storage. Example: a balance
	 * of 40 becomes 100 and is saved as 100. The value is then written both to preferences and as
	 * text to a file.
	 */
	private void saveBankMoney() {
		SharedPreferences options = getSharedPreferences(Constants.OPTION_PACKAGE, 0);
		SharedPreferences.Editor optEdit = options.edit();
		if (this.gameView.bankMoney < 100) this.gameView.bankMoney = 100;
		// Whatever reads the balance back must use this exact key string.
		optEdit.putInt("BANK_MOMEY", this.gameView.bankMoney);
		// commit writes the preferences synchronously before returning.
		optEdit.commit();
		String filepath = this.getFilesDir().getAbsolutePath() + "option.txt";
		String data = "" + this.gameView.bankMoney;
		Writer writer = null;
		try {
            // Write failures are swallowed; by this point the preferences copy has already been
            // committed.
            writer = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(filepath), "UTF8" ) );
            writer.write(data);
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    // Closing the BufferedWriter flushes the buffered text to the file.
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
	}
	/**
	 * SoundToggleListener calls this right after flipping the flag, so the stored value matches
	 * the toggle.
	 */
	public final void saveSoundSetting() {
		SharedPreferences options = getSharedPreferences(Constants.OPTION_PACKAGE, 0);
		SharedPreferences.Editor optEdit = options.edit();
		optEdit.putBoolean("SOUND", this.gameView.soundEnabled);
		optEdit.commit();
	}
	/**
	 * VibrationToggleListener calls this right after flipping the flag.
	 */
	public final void saveVibrationSetting() {
		SharedPreferences options = getSharedPreferences(Constants.OPTION_PACKAGE, 0);
		SharedPreferences.Editor optEdit = options.edit();
		optEdit.putBoolean("VIBRATION", this.gameView.vibrationEnabled);
		optEdit.commit();
	}
	public final void saveTileMode() {
		SharedPreferences options = getSharedPreferences(Constants.OPTION_PACKAGE, 0);
		SharedPreferences.Editor optEdit = options.edit();
		optEdit.putInt("TILE_MODE", this.gameView.tileMode);
		optEdit.commit();
	}
	/**
	 * Each bet chip listener calls this right after it sets betAmount.
	 */
	public final void saveBetMoney() {
		SharedPreferences options = getSharedPreferences(Constants.OPTION_PACKAGE, 0);
		SharedPreferences.Editor optEdit = options.edit();
		optEdit.putInt("BET_MONEY", this.gameView.table.game.betAmount);
		optEdit.commit();
		
	}
	
	
	public int frameRate = 30;
	/**
	 * 1000 / 30 is integer division, giving 33, which is then widened to 33.0 ms rather than
	 * 33.33. The value is computed once, so changing frameRate later does not update it.
	 */
	float frameDelay = 1000 / frameRate;
	/**
	 * Runnable that resumeGame wraps in a new Thread each time the loop is restarted.
	 */
	public Runnable gameLoop = new GameLoopTask(this);
	/**
	 * Draws one frame only while the table is running. Otherwise it skips drawing and just asks
	 * the ticker for the next frame.
	 */
	public final void updateFrame() {
    	if (table.state == TableView.STATE_RUNNING) {
    		table.drawFrame();
    	} else {
    		ticker.requestFrame();
    	} 
	}
    public GameLoop ticker = new GameLoop(this);
    /**
     * Opened by the back key and by ExitListener. The button labelled Ok is the negative one,
     * wired to ExitDialogNoListener, and Cancel is the positive one.
     */
    public final void showExitDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getResources().getString(ResourceIds.imageId));
	    builder.setIcon(BlackjackDigitIds.dialogIcon);
	    builder.setMessage("Do you want to Exit?");
	    builder.setPositiveButton("Cancel", new DialogCancelListener(this));
	    builder.setNegativeButton("Ok", new ExitDialogNoListener(this));
	    builder.show();
    }
    public final void exitGame() {
    	// Set first so the stop request is visible. exitGame does not join the thread itself.
    	stopRequested = true;
    	saveBankMoney();
    	this.gameView.table.timer.stop();
    	this.gameView.table.inputHandler.cancel();
    	this.gameView.optionsPopup.dismiss();
    	this.gameView.rulesPopup.dismiss();
    	this.gameView.infoPopup.dismiss();
    	// Drops pending banner hide and show messages, so neither handler touches the banner popup
    	// after it is nulled below.
    	this.gameView.saveHandler.removeMessages(0);
    	this.gameView.updateHandler.removeMessages(0);
    	this.gameView.bannerVisible = false;
    	this.gameView.bannerPopup.dismiss();
    	this.gameView.bannerPopup = null;
    	this.gameView.chip1Button.setAnimation(null);
    	this.gameView.chip5Button.setAnimation(null);
    	this.gameView.chip10Button.setAnimation(null);
    	this.gameView.chip50Button.setAnimation(null);
    	this.gameView.chip100Button.setAnimation(null);
    	// Timers, handlers and popups are stopped before bitmaps are recycled, because drawing a
    	// recycled bitmap throws. Each array slot up to the bound must be non-null, or recycle
    	// throws NullPointerException.
    	for (int i = 0; i < Constants.ICON_ID_1; ++i) {
    		this.gameView.table.cardBitmaps[i].recycle();
    		this.gameView.table.cardBitmaps[i] = null;
    	}
    	for (int i = 0; i < 10; ++i) {
    		this.gameView.table.chipBitmaps[i].recycle();
    		this.gameView.table.chipBitmaps[i] = null;
    	}
    	this.gameView.table.background.recycle();
    	this.gameView.table.background = null;
    	// The six digit displays each hold ten images and are recycled together in one loop.
    	for (int i = 0; i < 10; ++i) {
    		this.gameView.dealerScoreDisplay.digitImages[i].recycle();
    		this.gameView.dealerScoreDisplay.digitImages[i] = null;
    		this.gameView.playerScoreDisplay.digitImages[i].recycle();
    		this.gameView.playerScoreDisplay.digitImages[i] = null;
    		this.gameView.secondBetDisplay.digitImages[i].recycle();
    		this.gameView.secondBetDisplay.digitImages[i] = null;
    		this.gameView.splitScoreDisplay.digitImages[i].recycle();
    		this.gameView.splitScoreDisplay.digitImages[i] = null;
    		this.gameView.firstBetDisplay.digitImages[i].recycle();
    		this.gameView.firstBetDisplay.digitImages[i] = null;
    		this.gameView.chipsDisplay.digitImages[i].recycle();
    		this.gameView.chipsDisplay.digitImages[i] = null;
    	}
    	// The null check is needed because onDestroy also releases and nulls this shared static
    	// helper, so whichever runs first does the release.
    	if (GameOverlayView.vibrationHelper != null) {
    		GameOverlayView.vibrationHelper.release();
    		GameOverlayView.vibrationHelper = null;
    	}
    	// finish() only schedules teardown, while System.exit ends the process at once.
    	finish();
    	if (finishAppOnExit == false) {
    		System.exit(0);
    	}
    }
    /**
     * Clears stopRequested before starting the thread, since onPause left it true. A new thread is
     * started only if none exists, so repeated calls do not spawn extra loops.
     */
    public final void resumeGame() {
    	paused = false;
    	if (state != STATE_RUNNING) {
        	state = STATE_RUNNING;
    	}
    	lastResumeTime = System.currentTimeMillis();
    	stopRequested = false;
    	if (gameThread == null) {
    		gameThread = new Thread(gameLoop);
    		gameThread.start();
    	}
    	// Asks for a frame once the loop thread is in place.
    	ticker.requestFrame();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen flag keeps the display on. The partial wake lock below keeps the CPU running
        // and is released in onPause and taken again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
        	    "hard_WakeAlways");
        wakeLock.acquire();
        {
            // A missing PACK extra reads as 0 and leaves finishAppOnExit at its initial value.
            Intent intent = getIntent();
            int pack = intent.getIntExtra("PACK", 0);
            if (pack == 1) {
            	finishAppOnExit = true;
            }
        }
        // On a new activity instance gameView is null, so the view is built, initialized with this
        // activity and set as the content.
        if (this.gameView == null) {
        	this.gameView = new GameOverlayView(this);
        	this.gameView.init(this);
        	setContentView(this.gameView);
        }
        this.state = ZBlackjack.STATE_RUNNING;
    }
    @Override
    public void onDestroy() {
    	// Releases the wake lock only if held, since onPause may have released it already and
    	// releasing an unheld wake lock throws.
    	if (wakeLock.isHeld()) wakeLock.release();
    	if (GameOverlayView.vibrationHelper != null) {
    		GameOverlayView.vibrationHelper.release();
    		GameOverlayView.vibrationHelper = null;
    	}
    	stopRequested = true;
    	// Usually null by now because onPause joined the thread. This join covers a thread that is
    	// still alive.
    	if (gameThread != null) {
    		try {
        		gameThread.join();
    		} catch (Exception e) {
    			
    		}
        	gameThread = null;
    	}
    	super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;

        // Only the first BACK press is handled here; auto-repeats fall through to super.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            showExitDialog();
            handled = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            // The volume keys always adjust the music stream, which is the one SoundPlayer's pool
            // plays on, and show the system volume UI.
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
		    AudioManager.FLAG_SHOW_UI);
            handled = true;
	}
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
		    AudioManager.FLAG_SHOW_UI);
		    
            handled = true;
        }

        if(!handled)
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    
    public boolean paused = false;
    @Override
    protected void onPause() {
    	this.gameView.adView.pause();
    	paused = true;
    	if (this.gameView != null) {
        	// Open popups are closed and optionsOpen is cleared, so MenuOpenListener can open the
        	// options popup again after resume.
        	if (this.gameView.optionsPopup.isShowing()) {
            	this.gameView.optionsPopup.dismiss();
            	this.gameView.optionsOpen = false;
            }
        	if (this.gameView.rulesPopup.isShowing()) {
            	this.gameView.rulesPopup.dismiss();
            	this.gameView.optionsOpen = false;
            }
    	}
    	// The bank is saved on every pause, clamped to at least 100 by saveBankMoney.
    	saveBankMoney();
    	state = STATE_PAUSED;
    	stopRequested = true;
    	// The join blocks the UI thread until the loop thread ends. If gameThread is null, join
    	// throws NullPointerException and the catch absorbs it.
    	try {
    		gameThread.join();
    	} catch (Exception e) {
    		
    	}
    	gameThread = null;
    	if (wakeLock.isHeld()) wakeLock.release();
        super.onPause();
    }
    
    UnlockReceiver userPresentReceiver;
    
    @Override
    protected void onResume() {
        super.onResume();
        if (!wakeLock.isHeld()) wakeLock.acquire();
        this.gameView.adView.resume();
    	KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    	// paused is true only after an onPause, so on the first launch resumeGame runs directly
    	// even if the device is locked.
    	if (this.paused && km.inKeyguardRestrictedInputMode()) {
    		// wait for the screen to be unlocked before resuming
         IntentFilter userFilter = new IntentFilter();
         userFilter.addAction(Intent.ACTION_USER_PRESENT);
         userPresentReceiver = new UnlockReceiver(this);
         registerReceiver(userPresentReceiver, userFilter);
    
    	} else {
    		// Reached when the activity was not paused or the keyguard is not restricting input.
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
    	// Saves again on stop, after onPause has already saved once.
    	saveBankMoney();
    }
    
    
}
