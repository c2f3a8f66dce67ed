/*
 * Hosts the slot machine as an Android activity: it builds the SlotMachineView, runs a SpinLoop
 * thread that steps the reels and draws the SlotView, and saves settings and the bank balance to
 * shared preferences. The loop thread and the lifecycle share the volatile exiting flag. onPause
 * and onDestroy set it and join the thread, while resumeGame clears it and starts a fresh thread
 * only if gameThread is null. onResume holds off resuming while the keyguard is up. exitGame saves
 * the balance, tears down handlers, popups and bitmaps, then finishes, also ending the process
 * outside pack mode.
 */
package com.weltedor.slotmachinebd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.widgetbd.ScaleConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZSlotMachine extends Activity
{
	
	PowerManager powerManager;
    long currentTime;
    long lastTickTime;
    public static int STATE_INIT = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_PAUSED = 2;	
    public static int STATE_STOPPED = 3;	
    public int state = STATE_INIT;

    public volatile boolean exiting;
    public Thread gameThread;     
    
    /**
     * Minimum gap between loop ticks; the comparison is strict, so ticks fall at least 21 whole
     * milliseconds apart.
     */
    float frameIntervalMs = 20;
    /**
     * Set when the PACK intent extra equals 1; while true, exitGame finishes the activity without
     * calling System.exit.
     */
    public boolean packMode = false;

	SlotMachineView gameScreen = null;
	SlotView gameEngine = null;

    /**
     * One Runnable is shared by every thread that resumeGame starts; it reads the activity's
     * fields live, so a new thread picks up the current engine and flags.
     */
    public Runnable loopTask = new SpinLoop(this);
    
    public DelayedRefreshHandler tickScheduler = new DelayedRefreshHandler(this);
    
    UnlockReceiver unlockReceiver;
    PowerManager.WakeLock wakeLock;
    public boolean wasPaused = false;

	public ZSlotMachine()
	{
		exiting = false;
		gameThread = null;
	}
	
    public final void showExitDialog() {
    	AlertDialog.Builder m = new AlertDialog.Builder(this);
		m.setTitle(this.getResources().getString(StringIds.APP_NAME));
		m.setIcon(DrawableIds.APP_ICON);
		m.setMessage("Do you want to Exit?");

		// The positive button is labelled Cancel and goes to DialogNoopListener; Ok sits on the
		// negative button and goes to ResetDialogListener.
		m.setPositiveButton("Cancel", new DialogNoopListener(this));
		m.setNegativeButton("Ok", new ResetDialogListener(this));
		m.show();
	}

    public final void exitGame() {
        // Set first so that the SpinLoop's while test fails on its next check; the thread is not
        // joined here.
        exiting = true;
        // Saved before the teardown, while slotRenderer's credits and pendingWin are still in
        // place.
        saveBankMoney();

        gameScreen.bonusMode = false;

    	// Pending what=0 messages are removed before popups close and bitmaps are recycled, so
    	// those queued callbacks no longer run.
    	gameScreen.finishHandler.removeMessages(0);
    	gameScreen.animationHandler.removeMessages(0);
    	gameScreen.winBlinkHandler.removeMessages(0);
    	gameScreen.bonusHandler.removeMessages(0);    	
    	gameScreen.winShowHandler.removeMessages(0);
    	gameScreen.coinHandler.removeMessages(0);
    	gameEngine.displayUpdater.removeMessages(0);
    	
        gameScreen.gamePopup.dismiss();        
        gameScreen.optionsPopup.dismiss();        
        gameScreen.helpPopup.dismiss();        
        gameScreen.tilePopup.dismiss();        
        gameScreen.ratePopup.dismiss();
        gameScreen.spinHandler.removeMessages(0);
        gameScreen.reelHandler.removeMessages(0);
        
        gameScreen.adLoaded = false;
        gameScreen.adPopup.dismiss();
        gameScreen.adPopup = null;       
        
        // Each of the three digit displays holds ten bitmaps, one per digit; each is recycled and
        // its slot nulled.
        for(int i=0; i<10; i++) {
         gameScreen.betDisplay.digitBitmaps[i].recycle();
         gameScreen.betDisplay.digitBitmaps[i] = null;  
         
         gameScreen.winDisplay.digitBitmaps[i].recycle();
         gameScreen.winDisplay.digitBitmaps[i] = null;  
         
         gameScreen.moneyDisplay.digitBitmaps[i].recycle();
         gameScreen.moneyDisplay.digitBitmaps[i] = null;          
        }
        
        gameEngine.backgroundBitmap.recycle();
        gameEngine.backgroundBitmap = null;
        
        gameEngine.reelFrameBitmap.recycle();
        gameEngine.reelFrameBitmap = null;
        
        gameEngine.reelGlowBitmap.recycle();
        gameEngine.reelGlowBitmap = null;
        
        gameEngine.overlayBitmap.recycle();
        gameEngine.overlayBitmap = null;
        
        gameEngine.frameBitmap.recycle();
        gameEngine.frameBitmap = null;
        
        for(int i=0; i<10; i++){
        	gameEngine.symbolBitmaps[i].recycle();
        	gameEngine.symbolBitmaps[i] = null;
        }
        
        // Each of the nine reels owns a strip bitmap and a frame bitmap, both created in
        // ReelView's constructor.
        for(int i=0; i<9; i++){
        	gameEngine.reels[i].strip.recycle();
        	gameEngine.reels[i].strip = null;
        	
        	gameEngine.reels[i].frameBitmap.recycle();
        	gameEngine.reels[i].frameBitmap = null;
        }
        
        gameEngine.bonusBitmap.recycle();
        gameEngine.bonusBitmap = null;
        
        gameEngine.jackpotBitmap.recycle();
        gameEngine.jackpotBitmap = null;
        
        gameEngine.fullHouseBitmap.recycle();
        gameEngine.fullHouseBitmap = null;
        
        gameEngine.bigWinBitmap.recycle();
        gameEngine.bigWinBitmap = null;
        
        gameEngine.winLine0Bitmap.recycle();
        gameEngine.winLine0Bitmap = null;
        
        gameEngine.winLine1Bitmap.recycle();
        gameEngine.winLine1Bitmap = null;
        
        gameEngine.winLine2Bitmap.recycle();
        gameEngine.winLine2Bitmap = null;
        
        gameEngine.winLine3Bitmap.recycle();
        gameEngine.winLine3Bitmap = null;
        
        gameEngine.winLine4Bitmap.recycle();
        gameEngine.winLine4Bitmap = null;
        
        gameEngine.winLine5Bitmap.recycle();
        gameEngine.winLine5Bitmap = null;
        
        gameEngine.winLine6Bitmap.recycle();
        gameEngine.winLine6Bitmap = null;
        
        gameEngine.winLine7Bitmap.recycle();
        gameEngine.winLine7Bitmap = null;
        
        // The help image's bitmap is reached through its drawable, which is cast to
        // BitmapDrawable.
        Drawable helpDrawable = gameScreen.helpImage.getDrawable();
        ((BitmapDrawable)helpDrawable).getBitmap().recycle();
        
        if (SlotMachineView.soundManager != null) {
        	SoundPlayer.release();
        	SlotMachineView.soundManager = null;
        }

        this.finish();

        // finish only requests the close; System.exit then ends the whole process at once, before
        // any later lifecycle callbacks run.
        if(!packMode) {
            System.exit(0);
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);				
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		   
		// This partial wake lock keeps the CPU running while the activity is in the foreground.
		powerManager = ((PowerManager) getSystemService(POWER_SERVICE));		   	    	    
	    // Acquired here, and in onResume only when not held; released in onPause and onDestroy
	    // only when held. This keeps acquires and releases balanced across pause and resume.
	    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
	    wakeLock.acquire();
	    int pack = getIntent().getIntExtra("PACK", 0);
        if(pack == 1){
        	packMode = true;
        }
		// gameScreen is null on a fresh instance, so the view is built and shown once per activity
		// instance.
		if (gameScreen == null) {
            gameScreen = new SlotMachineView(this);
            gameScreen.initialize(this);
			setContentView(gameScreen);			
		}

        state = STATE_RUNNING;
	}

    public final void saveSoundSetting() {
    	// Each save method writes one key to the preference file named by ScaleConfig.optionKey
    	// and commits it synchronously.
    	SharedPreferences prefs = getSharedPreferences(ScaleConfig.optionKey, MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SOUND", gameScreen.soundEnabled);
        editor.commit();
    }
    public final void saveVibrationSetting() {
    	SharedPreferences prefs = getSharedPreferences(ScaleConfig.optionKey, MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("VIBRATION", gameScreen.vibrationEnabled);
        editor.commit();
    }
    
    public final void saveTileMode() {
    	SharedPreferences prefs = getSharedPreferences(ScaleConfig.optionKey, MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("TILE_MODE", gameScreen.tileMode);
        editor.commit();
    }

    public final void saveBetMoney() {
    	SharedPreferences prefs = getSharedPreferences(ScaleConfig.optionKey, MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BET_MONEY", gameScreen.slotRenderer.betLevel);
        editor.commit();
    }
    
    public final void saveBankMoney() {
    	SharedPreferences prefs = getSharedPreferences(ScaleConfig.optionKey, MODE_PRIVATE);    	
    	SharedPreferences.Editor editor = prefs.edit();
        // A balance below 5 resets the live credits field to 100 before saving, and the stored
        // total adds pendingWin: credits 3 and pendingWin 20 save 120.
        if(gameScreen.slotRenderer.credits < 5) {
            gameScreen.slotRenderer.credits = 100;
        }
        editor.putInt("BANK_MONEY", gameScreen.slotRenderer.credits + gameScreen.slotRenderer.pendingWin);
        editor.commit();
        
        // The same total is also written as UTF-8 text to a path built from getFilesDir plus
        // option.txt; write and close errors are swallowed.
        String filePath = this.getFilesDir().getAbsolutePath() + "option.txt";
        String content = "" + (gameScreen.slotRenderer.credits + gameScreen.slotRenderer.pendingWin);
        Writer output = null;
        try {
            output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath), "UTF8"));
            output.write(content);
        } catch (IOException e) {
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }
    

	@Override
	public void onDestroy()
	{
        // Releases the wake lock and sound, then stops the loop as onPause does: exiting is set,
        // and join waits for the thread to leave run.
        if(wakeLock.isHeld())
	    {
	        wakeLock.release();
	    }
        
	    if (SlotMachineView.soundManager != null) {
	    	SoundPlayer.release();
	    	SlotMachineView.soundManager = null;
		}
	    
	    exiting = true; // tell thread to stop
	
	    if (gameThread != null) {
	    	try {
	    		gameThread.join();  // wait for the thread to die
	    	} catch (Exception e) {
	    	}
	    	gameThread = null;
	    }
	
	    super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
	    // Back asks before exiting; the volume keys adjust the music stream
	    if(keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
	    	// Repeat events from a held Back key fail the count test and reach super.onKeyDown, so
	    	// they do not open more dialogs.
	    	showExitDialog();
	    	return true;
	    }
	    else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	    	AudioManager am = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    	am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	    	return true;
	    }
	    else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	    	AudioManager am = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    	am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	    	return true;
	    }

	    else {
	        return super.onKeyDown(keyCode, msg);
	    }
	}

	@Override
	protected void onStart()
	{
		super.onStart();		
	}
	  
    protected final void resumeGame() {
    	if (state != ZSlotMachine.STATE_RUNNING) {
            state = ZSlotMachine.STATE_RUNNING;
        }

        // Cleared before the thread starts; otherwise a new SpinLoop would leave its loop at once.
        exiting = false;
        // Resetting the tick time makes the first tick wait a full interval rather than firing at
        // once for the time spent paused.
        lastTickTime = System.currentTimeMillis();

        // gameThread is null after onPause, so each resume starts one new thread; a call while a
        // thread is running only schedules a refresh.
        if (gameThread == null) {
            gameThread = new Thread(loopTask);
            gameThread.start();
        }

        tickScheduler.scheduleRefresh();
    }
	
	public final void advanceGame() {
        // Draws at once when the surface exists; otherwise it schedules another refresh through
        // tickScheduler.
        if (gameEngine.surfaceState == SlotView.STATE_CREATED) { //draw immediately 
            gameEngine.drawFrame();
        } else { // request another frame
        	tickScheduler.scheduleRefresh();
        }
    }
	
	@Override
	protected void onPause()
	{
        gameScreen.adView.pause();
        if (wakeLock.isHeld()) wakeLock.release();
        wasPaused = true;
        state = STATE_PAUSED;        
        
        saveBankMoney();

        // exiting is raised and the thread joined so that no ticks run while paused, and
        // gameThread is nulled so that resumeGame makes a new one.
        exiting=true;
		
		try {
            gameThread.join();
		}
        catch(Exception e)
		{
		}
		gameThread =null;

        super.onPause();
	}
	
	@Override
	protected void onResume()
	{
        super.onResume();			
		
        gameScreen.adView.resume();
        if (!wakeLock.isHeld()) wakeLock.acquire();
		
        // After a pause with the screen still locked, resumeGame is not called here, and an
        // UnlockReceiver is registered for ACTION_USER_PRESENT instead. On first launch, or when
        // the screen is already unlocked, the game resumes at once.
        if(wasPaused)
		{
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
 	        boolean isKeyguardRestricted = keyguardManager.inKeyguardRestrictedInputMode();
 	     
		   if (isKeyguardRestricted) {
		      IntentFilter filt = new IntentFilter();
		      filt.addAction(Intent.ACTION_USER_PRESENT);
		      unlockReceiver = new UnlockReceiver(this);
		      registerReceiver(unlockReceiver, filt);
		   }
		   else {
			   resumeGame();
		   }
		}
		else {
			resumeGame();
		}
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
        state = STATE_STOPPED;
	}
}
