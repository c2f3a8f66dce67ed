/*
 * Runs the game's lifecycle around a SlotMenuLayout and its SlotMachineView. Each resume starts a
 * new thread for gameLoop, unless the keyguard is still up after a pause, in which case a
 * UserPresentReceiver is registered instead. Each pause sets stopRequested and joins that thread,
 * so the two calls must stay paired. Settings and the bank total are written to SharedPreferences
 * under GameSettings.OPTION_PACKAGE, and finishGame tears down views, handlers and bitmaps before
 * leaving.
 */
package com.weltedor.slotmachinead;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.slotmachineui.GameSettings;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Activity that hosts the slot game. It holds a partial wake lock while in the foreground, runs
 * the game loop thread between onResume and onPause, and saves the bank on pause and on exit.
 */
public class ZSlotMachine extends Activity 
{
	
	// - STATE ID'S
	public static int STATE_INIT = 0;
	/**
	 * state moves to RUNNING in onCreate and startGameLoop, to PAUSED in onPause and to STOPPED in
	 * onStop; STATE_INIT holds only until onCreate.
	 */
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	
	// - GAME VIEW AND STATE
	SlotMenuLayout gameView = null;
	SlotMachineView gameState = null;
	
	// - APPLICATION STATE
	public int state = STATE_INIT;
	/**
	 * Set from the PACK intent extra; when true, finishGame only finishes the activity instead of
	 * also ending the process.
	 */
	public boolean packMode = false;
	/**
	 * Volatile so writes from the UI thread are visible to gameThread. startGameLoop clears it
	 * before starting a thread; onPause, onDestroy and finishGame set it, and onPause and
	 * onDestroy then block in join until gameThread ends.
	 */
	public volatile boolean stopRequested = false;
	
	// - WAKE LOCK
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	
	// - GAME LOOP PROCESSING
	public Thread gameThread = null;
	long startTime;
	long lastTimeMillis;
	float scrollSpeed=(float)20;
	public Runnable gameLoop = new SpinLoop(this);
	
	// - DELAYED RESUME HANDLER
	public DelayedRedrawHandler resumeTask = new DelayedRedrawHandler(this);
    /**
     * Set by every onPause; the next onResume registers for ACTION_USER_PRESENT instead of
     * starting the loop if the keyguard is also still restricting input.
     */
    public boolean waitingForUnlock = false;
    UserPresentReceiver userPresentReceiver;
    
    
    public final void showExitDialog() 
    {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(ResourceIds.resourceId));
        builder.setIcon(DrawableIds.icon);
        builder.setMessage("Do you want to Exit?");
        // The positive button shows Cancel and runs EmptyDialogClickListener; the negative shows
        // Ok and runs ConfirmDialogClickListener.
        builder.setPositiveButton("Cancel",new EmptyDialogClickListener(this));
        builder.setNegativeButton("Ok", new ConfirmDialogClickListener(this));
        builder.show();
    }

    public final void finishGame()
    {
        // Raises the stop flag and saves the bank before anything below is torn down, since
        // saveBankMoney reads gameState.
        stopRequested = true;
        saveBankMoney();
        
        gameView.spinStarted=false;
        // Drops pending what-0 messages from each timing handler so none fires against the views
        // and bitmaps freed below.
        gameView.countdownHandler.removeMessages(0);
        gameView.symbolRefreshHandler.removeMessages(0);
        gameView.blinkHandler.removeMessages(0);
        gameView.spinStateHandler.removeMessages(0);
        gameView.multiplierHandler.removeMessages(0);
        gameView.multiplierResetHandler.removeMessages(0);
        gameState.renderer.removeMessages(0);
        gameView.betPopup.dismiss();
        gameView.infoPopup.dismiss();
        gameView.shopPopup.dismiss();
        gameView.rankPopup.dismiss();
        gameView.helpPopup.dismiss();
        gameView.reelTickHandler.removeMessages(0);
        gameView.spinStartHandler.removeMessages(0);
        
        
        gameView.adShown = false;
        
            gameView.adPopup.dismiss();
        gameView.adPopup = null;
        
        // Ten digit images per counter label, one per digit 0 to 9.
        for(int c=0;c<10;c++)
        {
            gameView.labelStake.digitImages[c].recycle();
            gameView.labelStake.digitImages[c]=null;
            
            gameView.labelWinnings.digitImages[c].recycle();
            gameView.labelWinnings.digitImages[c]=null;
            
            gameView.labelCredits.digitImages[c].recycle();
            gameView.labelCredits.digitImages[c]=null;
        }
        
        gameState.background.recycle();
        gameState.background = null;
        
        gameState.frameBitmap.recycle();
        gameState.frameBitmap = null;
        
        gameState.cellOverlayBitmap.recycle();
        gameState.cellOverlayBitmap = null;
        
        gameState.backdrop.recycle();
        gameState.backdrop = null;
        
        gameState.glow.recycle();
        gameState.glow = null;
        
        // NUMBER HIGHLIGHT IMAGES
        for(int c=0;c<10;c++)
        {
            gameState.numberBitmaps[c].recycle();
            gameState.numberBitmaps[c]=null;
        }
        
        // One reel view per index 0 to 8, each owning a strip and an overlay bitmap.
        for(int c=0;c<9;c++)
        {
            gameState.reels[c].stripBitmap.recycle();
            gameState.reels[c].stripBitmap=null;
            gameState.reels[c].overlayBitmap.recycle();
            gameState.reels[c].overlayBitmap=null;
        }
        
        gameState.barsBitmap.recycle();
        gameState.barsBitmap=null;
        gameState.onesBitmap.recycle();
        gameState.onesBitmap=null;
        gameState.tensBitmap.recycle();
        gameState.tensBitmap=null;
        gameState.ninesBitmap.recycle();
        gameState.ninesBitmap=null;
        gameState.winLine0Bitmap.recycle();
        gameState.winLine0Bitmap=null;
        gameState.winLine1Bitmap.recycle();
        gameState.winLine1Bitmap=null;
        gameState.winLine2Bitmap.recycle();
        gameState.winLine2Bitmap=null;
        gameState.winLine3Bitmap.recycle();
        gameState.winLine3Bitmap=null;
        gameState.winLine4Bitmap.recycle();
        gameState.winLine4Bitmap=null;
        gameState.winLine5Bitmap.recycle();
        gameState.winLine5Bitmap=null;
        gameState.winLine6Bitmap.recycle();
        gameState.winLine6Bitmap=null;
        gameState.winLine7Bitmap.recycle();
        gameState.winLine7Bitmap=null;
        
        // Frees the bitmap behind the shop image's drawable.
        BitmapDrawable bgImage = (BitmapDrawable) gameView.shopImage.getDrawable();
        Bitmap bgBitmap = bgImage.getBitmap();
        
        bgBitmap.recycle();

        // The null check and reset keep the static pool from being released twice, since onDestroy
        // runs the same pair.
        if(SlotMenuLayout.soundPlayer!=null)
        {
            SoundManager.releaseSounds();
            SlotMenuLayout.soundPlayer = null;
        }

        this.finish();
        
        // Outside pack mode the whole process ends right after finish is requested.
        if(!packMode)
        {
            System.exit(0);
        }
        
    }
    
    // SAVE SOUND SETTINGS
    public final void saveSound()
    {
        // Each setting is written under its own key and committed synchronously, so it is stored
        // when the method returns.
        SharedPreferences settings = getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
        SharedPreferences.Editor prefs = settings.edit();
        prefs.putBoolean("SOUND", gameView.soundEnabled);
        prefs.commit();
    }
    
    // SAVE VIBRATION SETTINGS
    public final void saveVibration()
    {
        SharedPreferences settings = getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
        SharedPreferences.Editor prefs = settings.edit();
        prefs.putBoolean("VIBRATION", gameView.vibrationEnabled);
        prefs.commit();
    }
    
    // SAVE TILE MODE SETTINGS
    public final void saveTileMode()
    {
        SharedPreferences settings = getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
        SharedPreferences.Editor prefs = settings.edit();
        prefs.putInt("TILE_MODE", gameView.tileMode);
        prefs.commit();
    }
    
    public final void saveBetMoney()
    {
        SharedPreferences settings = getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
        SharedPreferences.Editor prefs = settings.edit();
        prefs.putInt("BET_MONEY", gameView.gameState.betLevel);
        prefs.commit();
    }
    
    public final void saveBankMoney()
    {
        SharedPreferences settings = getSharedPreferences(GameSettings.OPTION_PACKAGE, 0);
        SharedPreferences.Editor prefs = settings.edit();
        
        // - AVOID GETTING STUCK WITH NO MONEY
        if(gameView.gameState.credits<5)
        {
            // Changes live game state as a side effect: with credits 3 and winnings 20, credits
            // become 100 and 120 is saved.
            gameView.gameState.credits=100;
        }
        
        // - ALSO WRITE THE BANK TOTAL TO option.txt
        String optionFile = getFilesDir().getAbsolutePath() + "option.txt";
        String optionData = "";
        // The file gets the same total as the BANK_MONEY preference, as decimal text encoded in
        // UTF-8.
        optionData = optionData+(gameView.gameState.credits + gameView.gameState.winnings);
        
        prefs.putInt("BANK_MONEY", gameView.gameState.credits + gameView.gameState.winnings);
        prefs.commit();
        
        BufferedWriter out = null;
        
        try
        {
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(optionFile),"UTF8"));
            out.write(optionData);
        }
        catch(IOException e)
        {
            // A failed write is dropped; the preference copy is already committed above.
            ;;;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch(IOException e)
                {
                }
            }
        }
        
    }
    
    
    // REDRAW NOW IF THE SURFACE IS READY, OTHERWISE SCHEDULE A REDRAW
    public final void resumeGame()
    {
      if (gameState.surfaceState == SlotMachineView.STATE_READY)
      {
          
          gameState.drawFrame();

      }
      else
      {
          resumeTask.scheduleRedraw();
      }
    }
    
    // START THREADS
    protected final void startGameLoop()
    {
     /** Always unpause on resume. */
        if (state != STATE_RUNNING) 
        {
            state = STATE_RUNNING;
        }
        
        // Cleared before a new thread starts, because onPause leaves it true.
        stopRequested = false;
        
        startTime = System.currentTimeMillis();
        
         // onPause nulls gameThread after joining it, so each resume creates one new thread; a
         // thread still set is kept as is.
         if (gameThread == null) 
         {
             gameThread = new Thread(gameLoop);
             gameThread.start();
         }
         
         
        // A redraw is queued on every start, whether or not a thread was created.
        resumeTask.scheduleRedraw();
        
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // requestWindowFeature has to come before setContentView, which runs further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        

        // - ACQUIRE WAKE LOCK
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the activity is in the foreground.
        wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways"); 
        // Taken once here. onResume takes it again only if it is not held, and onPause and
        // onDestroy release it only if held, so acquire and release stay balanced.
        wakeLock.acquire();
        
        // - APPLICATION STATE
        if(getIntent().getIntExtra("PACK",0)==1)
        {
            packMode=true;
        }
        
        if(gameView == null) 
        {
            // - CREATE THE VIEWS
            gameView = new SlotMenuLayout(this);
            gameView.initialize(this);
            setContentView(gameView);
        }
        
        // - STATE
        state = STATE_RUNNING;
        
    }
    
    
    @Override
    public void onDestroy() 
    {
        
        if(wakeLock.isHeld())
        {
            wakeLock.release();
        }
        
        if(SlotMenuLayout.soundPlayer!=null)
        {
            SoundManager.releaseSounds();
            SlotMenuLayout.soundPlayer = null;
        }

        stopRequested = true;
        
        if(gameThread!=null)
        {
            try
            {
                // Blocks until gameThread ends, which is why stopRequested is set first.
                gameThread.join();
            }
             catch(Exception e)
             {
                 ;;;
             }
            
            gameThread = null;
        }
        
        super.onDestroy();
        
    }
    
    
    // - PROCESS KEY EVENTS
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        
        // A repeat count of 0 limits the exit dialog to the first Back event of a press, so
        // holding the key does not stack dialogs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
        {
            showExitDialog();
            return true;
        }
        else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)) 
        {
            AudioManager mAudioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Volume keys are consumed and applied to the music stream, the one SoundManager plays
            // on, with the system volume panel shown.
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;

        }
        else if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) 
        {

            AudioManager mAudioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;

        }
        else
        {
            return (super.onKeyDown(keyCode, event));
        }

    }
    
    
    @Override
    protected void onPause() 
    {

        gameView.adView.pause();
        // Released on pause so the CPU can sleep while the game is in the background; onResume
        // takes it again.
        if (wakeLock.isHeld()) wakeLock.release();
        
        waitingForUnlock = true;
        
        state = STATE_PAUSED;
        // Saved before the loop stops; this runs on every pause, so the credit top-up in
        // saveBankMoney can happen here too.
        saveBankMoney();
        stopRequested = true;
        
        try
        {
            // If no thread was started, for example after a resume that waited for unlock, the
            // join throws on null and the catch absorbs it.
            gameThread.join();
        }
        catch(Exception e)
        {
            ;;;;
        }
        
        // Cleared so the next startGameLoop creates a fresh thread.
        gameThread = null;
        super.onPause();
    }
    

    @Override
    protected void onResume() 
    {
        super.onResume();
        
        gameView.adView.resume();
        if (!wakeLock.isHeld()) wakeLock.acquire();
        
        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);

        // Only applies after a pause: the first resume after onCreate starts the loop, since
        // waitingForUnlock begins false.
        if(waitingForUnlock==true && km.inKeyguardRestrictedInputMode())
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            this.userPresentReceiver = new UserPresentReceiver(this);
            // The loop is not started on this path; the receiver is handed this activity.
            registerReceiver(this.userPresentReceiver, filter);
        }
        else
        {
            this.startGameLoop();
        }

    }
    

    @Override
    protected void onStart() 
    {
        super.onStart();
    }
    
    @Override
    public void onStop() 
    {
        super.onStop();
        
        // STATE
        state = STATE_STOPPED;
    }

}
