/*
 * Hosts the video poker layout and drives its life cycle. onCreate builds the PokerLayout once,
 * takes a partial wake lock and reads the PACK extra. On resume, resumeGame starts the GameLoop
 * thread and the ResumeHandler tick. onPause sets the volatile finishing flag and joins that
 * thread, so the loop ends before the pause completes. The bank total is saved on pause and on
 * exit, and exitGame also cancels handlers, recycles bitmaps and releases sounds before finishing.
 */
package com.weltedor.videopokerwd;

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

import com.weltedor.ui3.DisplayConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZVideoPoker extends Activity 
{
	PokerLayout game = null;
	PokerView gameState = null;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;	
	/**
	 * These are the values kept in state: INIT until onCreate ends, RUNNING after create or
	 * resume, PAUSED in onPause, STOPPED in onStop.
	 */
	public static int STATE_INIT = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	public int state = STATE_INIT;
	public boolean fromPack= false;
	/**
	 * The GameLoop thread reads this on every pass, and volatile makes a write from the main
	 * thread stop that loop.
	 */
	public volatile boolean finishing = false;
	public Thread gameThread = null;
	/**
	 * This is the minimum gap between frames; GameLoop ticks only when strictly more milliseconds
	 * than this have passed since lastTickTime.
	 */
	float frameIntervalMs = 25;
	public Runnable loopRunnable = new GameLoop(this);
	public ResumeHandler tickHandler = new ResumeHandler(this);
	public boolean paused = false;
	/**
	 * Both resumeGame and the GameLoop thread write these.
	 */
	long lastTickTime,currentTime;
	UnlockReceiver screenReceiver;
	
	/**
	 * The positive button, labelled Cancel, only closes the dialog, while the negative Ok button
	 * runs exitGame through ExitClickListener.
	 */
	public final void showExitDialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(IdRes.ID));
		alert.setIcon(DrawableIds.icon);
		alert.setMessage("Do you want to Exit?");		
		alert.setPositiveButton("Cancel",new CancelClickListener(this));		 
		alert.setNegativeButton("Ok",new ExitClickListener(this));		 
		alert.show();
		
	}	
	public final void exitGame()
	{			
		// This is set first so the GameLoop thread leaves its loop before the card and strip
		// bitmaps that stepSpin paints with are recycled below.
		finishing = true;
		saveBankMoney();
		game.busy = false;
		// Pending messages are dropped so that no handler fires after its bitmaps are recycled and
		// set to null.
		game.countdownHandler.removeMessages(0);
		game.handler.removeMessages(0);
		game.showCardHandler.removeMessages(0);
		game.roundCheckHandler.removeMessages(0);
		game.winHandler.removeMessages(0);
		game.loseHandler.removeMessages(0);
		
		game.helpPopup.dismiss();
		game.menuPopup.dismiss();
		game.paytablePopup.dismiss();
		game.optionsPopup.dismiss();		
		
		game.controller.resultTimer.removeMessages(0);
		game.controller.dealAnimator.removeMessages(0);
		game.controller.updateHandler.removeMessages(0);	
		
		game.touchListener.removeMessages(0);
		game.animator.removeMessages(0);
		
		game.isVisible = false;
		game.adPopup.dismiss();
		game.adPopup = null;
		
		int i;
		// Each of the three counters holds ten digit bitmaps, and each one is recycled and nulled.
		for (i=0;i<10;i++)
		{
			game.winCounter.digitBitmaps[i].recycle();
			game.winCounter.digitBitmaps[i] = null;
		
			game.betCounter.digitBitmaps[i].recycle();
			game.betCounter.digitBitmaps[i] = null;
			
			game.bankCounter.digitBitmaps[i].recycle();
			game.bankCounter.digitBitmaps[i] = null;			
		}
		
		game.controller.frameBitmap.recycle();
		game.controller.frameBitmap = null;
		
		game.controller.backBitmap.recycle();
		game.controller.backBitmap = null;
		
		game.controller.logoBitmap.recycle();
		game.controller.logoBitmap = null;
		
		// This recycles all 52 card faces, then the strip and window bitmaps of the five reels.
		for (i=0;i<52;i++)
		{
			game.controller.cardBitmaps[i].recycle();
			game.controller.cardBitmaps[i] = null;			
		}
		
		for (i=0;i<5;i++)
		{
			game.controller.cardSlots[i].strip.recycle();
			game.controller.cardSlots[i].strip = null;
			
			game.controller.cardSlots[i].window.recycle();
			game.controller.cardSlots[i].window = null;
		}
		
		// onDestroy checks the same soundPlayer field, which is nulled here, so the pool is
		// released only once.
		if (PokerLayout.soundPlayer!=null)
		{
			SoundManager.releaseSounds();
			PokerLayout.soundPlayer = null;
		}
		
		finish();
		
		// When launched with PACK = 1, finishing the activity is enough; otherwise the whole
		// process is ended too.
		if (!fromPack) 
		{
			System.exit(0);	
		}
	}	
	public final void saveSoundOption() 
    {
		// Each option goes under its own key in the DisplayConfig.PREFS_NAME preferences, and
		// commit writes it synchronously.
		SharedPreferences settings = getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SOUND", game.soundEnabled);
		// Commit the edits!
		editor.commit();	
    }	
	public final void saveVibrationOption() 
    {
		SharedPreferences settings = getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("VIBRATION", game.vibrationEnabled);
		// Commit the edits!
		editor.commit();	
    }
	public final void saveTileModeOption() 
    {
		SharedPreferences settings = getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("TILE_MODE", game.tileMode);
		// Commit the edits!
		editor.commit();	
    }
	public final void saveBetMoney() 
    {
		SharedPreferences settings = getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("BET_MONEY", game.controller.bet);
		// Commit the edits!
		editor.commit();	
    }
	public final void saveBankMoney() 
    {
		SharedPreferences settings = getSharedPreferences(DisplayConfig.PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		// refill the bank when the player can no longer bet
		if (game.controller.credits<5) game.controller.credits = 100;
		// The stored bank includes the pending win: with credits 3 and pendingWin 40, credits
		// become 100 in memory and 140 is saved.
		editor.putInt("BANK_MONEY", game.controller.credits + game.controller.pendingWin);
		// Commit the edits!
		editor.commit();
		
		// The same total is also written as UTF-8 text to the path formed by appending option.txt
		// to the files directory path, replacing its contents; write errors are ignored and the
		// stream is closed in finally.
		String BASE_PATH = this.getFilesDir().getAbsolutePath();
		String OPTION_FILE = BASE_PATH + "option.txt";
  
		String BANK_MONEY =  game.controller.credits + game.controller.pendingWin + "";
		
		Writer out = null;
		try 
		{
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(OPTION_FILE),"UTF8"));
			out.write(BANK_MONEY);			
		} 
		
		catch (IOException e) 
		{
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}
    }
	/**
	 * ResumeHandler calls this on the main thread; it reposts itself every 10 ms until the surface
	 * is created, then draws the table once.
	 */
	public final void onTimerTick() 
	{  
		if (gameState.surfaceState == PokerView.STATE_CREATED) 
		{  	
			gameState.drawTable();			
		}
		else
		{
			tickHandler.scheduleTick();
		}		
	}	
	/**
	 * Clears finishing so a new GameLoop can run and resets lastTickTime so the first frame waits
	 * a full interval. It starts a thread only when none exists, then starts the tick chain.
	 */
	protected final void resumeGame() 
	{
		paused = false;
		
		if (state != STATE_RUNNING) {
			state = STATE_RUNNING;
		
		}
		finishing = false;		
		lastTickTime = System.currentTimeMillis();
		if (gameThread==null)
		{
		gameThread = new Thread(loopRunnable);
    	gameThread.start(); 	
		}	
		tickHandler.scheduleTick();
		
		if (game.busy){game.countdownHandler.sendEmptyMessageDelayed(0,10);}	
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{			
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The window feature is requested here because Android requires it before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// partial wake lock held while the activity is in the foreground
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		wakeLock.acquire();	
					
		Intent i = getIntent();
		// fromPack is set only when the PACK extra equals 1, and it keeps exitGame from calling
		// System.exit.
		int pack = i.getIntExtra("PACK", 0);
		if ((pack==1)) 
		{
			fromPack = true;
		}			
		// Only the first onCreate on this instance builds the layout, and init runs before
		// setContentView attaches it.
		if (game == null) 
		{			
			game = new PokerLayout(this);			
			game.init(this);
			setContentView(game);			
		}
		
		state = STATE_RUNNING;	
	}
	@Override
	public void onDestroy() 
	{		
		// The wake lock and sounds are released first, then the GameLoop thread is stopped and
		// joined before the activity is torn down.
		if (wakeLock.isHeld())
		{
			wakeLock.release();
		}
		
		if (PokerLayout.soundPlayer!=null)
		{
			SoundManager.releaseSounds();
			PokerLayout.soundPlayer = null;
  		}
		
		finishing = true;
		if (gameThread != null) 
		{
			try 
			{					
				// This blocks the main thread until run sees finishing and returns.
				gameThread.join();} 
			catch (Exception e) 
			{
			}

			gameThread = null;
		}
		super.onDestroy();
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled;	
		// Repeats of a held Back key fall through to super, so the exit dialog opens once per
		// press.
		if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
            showExitDialog();
            handled = true;
        }
		else if (keyCode==KeyEvent.KEYCODE_VOLUME_UP) 
		{       
        // The volume keys adjust the music stream that SoundManager plays on and show the system
        // volume bar.
        AudioManager audio = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);		
        audio.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                                         android.media.AudioManager.ADJUST_RAISE,
                                         android.media.AudioManager.FLAG_SHOW_UI);
        handled = true;
		}
        else if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN) 
		{       
        AudioManager audio = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
       
        audio.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                                         android.media.AudioManager.ADJUST_LOWER,
                                         android.media.AudioManager.FLAG_SHOW_UI);
         handled = true;
		}
        else 
        {
            handled = super.onKeyDown(keyCode, event);
        }		
        return handled;
	}
	@Override
    protected void onPause() 
    {   	
    	// Pause order is ad, wake lock, flags, bank save, then stopping the loop. The thread
    	// reference is cleared so resumeGame starts a new thread.
    	game.adView.pause();
    	if (wakeLock.isHeld()) wakeLock.release();
    	paused = true;
    	state = STATE_PAUSED;
    	saveBankMoney();
    	finishing = true;
        try 
        {					
			gameThread.join();} 
		catch (Exception e) 
		{
		}
		gameThread = null;
        super.onPause();       
    }
    @Override
	protected void onResume() 
    {
		super.onResume();
		// The ad is resumed and the wake lock retaken on every resume.
		game.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
		// Only a resume that follows onPause checks the keyguard; the first resume after onCreate
		// calls resumeGame directly.
		if (paused)
		{
		KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if( mKeyGuardManager.inKeyguardRestrictedInputMode() ) 
		{
			// wait for the user to unlock the screen before resuming
			IntentFilter filter = new IntentFilter();
		    filter.addAction(Intent.ACTION_USER_PRESENT);
		    screenReceiver = new UnlockReceiver(this, (byte) 0);
		    this.registerReceiver(screenReceiver, filter);
		}
		else  
		{
			resumeGame();
		}		
		}
		else
		{
			resumeGame();	
		}
	}
    
	@Override
	protected void onStart() {	super.onStart(); }	

	@Override
	public void onStop() {	super.onStop();	state = STATE_STOPPED;}	
}
