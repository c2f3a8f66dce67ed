/*
 * Full-screen portrait activity that hosts the slot game, drives its animation thread and saves
 * settings and the bank. onCreate builds the SlotMachineView once and takes a partial wake lock.
 * onResume either starts the loop or, when returning from a pause behind the lock screen,
 * registers a receiver for the user-present broadcast instead. onPause saves the bank, then stops
 * and joins the loop thread, which startLoop recreates on the next resume. The loop thread shares
 * stopRequested, lastTickTime and frameDelay with this class, and releaseResources tears
 * everything down.
 */
package com.weltedor.slotmachinewd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.slots2.Constants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZSlotMachine extends Activity
{
	static public int STATE_INIT = 0;
	static public int STATE_RUNNING = 1;
	static public int STATE_PAUSED = 2;
	static public int STATE_STOPPED = 3;
	
	SlotMachineView game = null;
	SlotMachineView2 reels = null;
	
	PowerManager.WakeLock wakeLock;
	PowerManager powerManager;
    UserPresentReceiver keyguardReceiver;
    
    public int state = STATE_INIT;

	public boolean fromPack = false;
	
	/**
	 * Volatile so the loop thread sees a stop request set on the UI thread.
	 */
	public volatile boolean stopRequested = false;
	public Thread loopThread = null;
	/**
	 * Minimum milliseconds between loop ticks, which allows about 50 frames per second at most.
	 */
	float frameDelay = 20.0f;
	long lastTickTime;
	long currentTime;
	
	public Runnable loopTask = new SpinLoop(this);
	
	public DelayedRedrawHandler spinner = new DelayedRedrawHandler(this);
	
	public boolean wasPaused = false;
	
	/**
	 * Exit prompt whose Cancel button is wired to the dismiss listener and whose Ok button is
	 * wired to the confirm listener.
	 */
	public final void showExitDialog()
	{
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this); 
		exitDialog.setTitle(getResources().getString(SplashResIds.splashImageId));
		exitDialog.setIcon(DrawableRes.EXIT_ICON);
		exitDialog.setMessage("Do you want to Exit?");
		exitDialog.setPositiveButton("Cancel", new SlotMachineDismissListener(this));
		exitDialog.setNegativeButton("Ok", new SlotMachineConfirmListener(this));
		exitDialog.show();
	}
	
	public final void releaseResources()
	{
		// The stop flag is raised and the bank saved before any of the views and bitmaps they read
		// are released.
		stopRequested = true;
		saveBankMoney();

		game.soundPlaying = false;
		// Pending messages on each game handler are removed, so none fires against recycled
		// bitmaps or dismissed popups.
		game.spinHandler.removeMessages(0);
		game.winDelayHandler.removeMessages(0);
		game.moneyHandler.removeMessages(0);
		game.themeHandler.removeMessages(0);
		game.countSetHandler.removeMessages(0);
		game.betSetHandler.removeMessages(0);
		reels.stateUpdater.removeMessages(0);
		game.bonusPopup.dismiss();
		game.betPopup.dismiss();
		game.infoPopup.dismiss();
		game.themePopup.dismiss();
		game.helpPopup.dismiss();
		game.reelAnimHandler.removeMessages(0);
		game.bonusHandler.removeMessages(0);
		
		game.adShown = false;
		game.adPopup.dismiss();
		game.adPopup = null;

		// Each digit label holds ten digit bitmaps, 0 through 9.
		for(int i = 0; i < 10; i++)
		{
			game.betLabel.digitBitmaps[i].recycle();
			game.betLabel.digitBitmaps[i] = null;

			game.moneyLabel.digitBitmaps[i].recycle();
			game.moneyLabel.digitBitmaps[i] = null;

			game.bankLabel.digitBitmaps[i].recycle();
			game.bankLabel.digitBitmaps[i] = null;
		}
		
		reels.background.recycle();
		reels.background = null;
		
		reels.reelFrame.recycle();
		reels.reelFrame = null;
		
		reels.reelHighlight.recycle();
		reels.reelHighlight = null;
		
		reels.frame.recycle();
		reels.frame = null;
		
		reels.glow.recycle();
		reels.glow = null;
		
		// Ten symbol images, matching symbol ids 1 to 10.
		for(int i = 0; i < 10; i++)
		{
			reels.numberBitmaps[i].recycle();
			reels.numberBitmaps[i] = null;
		}
			
		// Nine reels, each owning a strip bitmap and a frame bitmap.
		for(int i = 0; i < 9; i++)
		{
			reels.reels[i].stripBitmap.recycle();
			reels.reels[i].stripBitmap = null;

			reels.reels[i].frameBitmap.recycle();
			reels.reels[i].frameBitmap = null;
		}
		
		reels.midWinBitmap.recycle();
		reels.midWinBitmap = null;
		
		reels.allOneBitmap.recycle();
		reels.allOneBitmap = null;
		
		reels.allTenBitmap.recycle();
		reels.allTenBitmap = null;
		
		reels.allNineBitmap.recycle();
		reels.allNineBitmap = null;

		
		reels.winLine0.recycle();
		reels.winLine0 = null;
		
		reels.winLine1.recycle();
		reels.winLine1 = null;
		
		reels.winLine2.recycle();
		reels.winLine2 = null;
		
		reels.winLine3.recycle();
		reels.winLine3 = null;
		
		reels.winLine4.recycle();
		reels.winLine4 = null;
		
		reels.winLine5.recycle();
		reels.winLine5 = null;
		
		reels.winLine6.recycle();
		reels.winLine6 = null;
		
		reels.winLine7.recycle();
		reels.winLine7 = null;
		
		
		BitmapDrawable d = (BitmapDrawable)game.infoImage.getDrawable();
		d.getBitmap().recycle();
		
		
		if (SlotMachineView.sound != null)
		{
			SlotMachineView.sound.release();
			SlotMachineView.sound = null;
		}

		finish();
		
		// A launch from a pack only finishes the activity; any other launch also ends the process.
		if(!fromPack)
			System.exit(0);
	}

	public final void saveSound()
	{
		// Mode 0 is private, and commit writes synchronously before returning.
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SOUND", game.soundEnabled);
		editor.commit();
	}
	
	public final void saveVibration()
	{
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("VIBRATION", game.vibrationEnabled);
		editor.commit();
	}
	
	public final void saveTileMode()
	{
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("TILE_MODE", game.tileMode);
		editor.commit();
	}

	public final void saveBetMoney()
	{
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("BET_MONEY", game.reelView.betLevel);
		editor.commit();
	}

	
	public final void saveBankMoney()
	{
		SharedPreferences settings = getSharedPreferences(Constants.optionKey, 0);
		SharedPreferences.Editor editor = settings.edit();

		// Balances below 5 are topped up to 100 before saving. Example: balance 3 and credit 20
		// are stored as 100 + 20 = 120.
		if(game.reelView.balance < 5)
			game.reelView.balance = 100;
		
	    int money = game.reelView.balance + game.reelView.credit;
	    editor.putInt("BANK_MONEY", money);
	    editor.commit();
	    
	    // The same total is also written as UTF-8 decimal text to a file in app storage; write
	    // errors are ignored.
	    String w_file = getFilesDir().getAbsolutePath() + "option.txt";
	    money = game.reelView.balance + game.reelView.credit;
	    String newBankValue = "" + money;
	    
	    Writer writer = null;
	    try
	    {
	    	writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(w_file), "UTF8"));
		    writer.write(newBankValue);
	    }
	    catch(IOException ex)
	    {
	    }
	    finally
	    {
	    	if (writer != null)
	    	{
	    		try
	    		{
	    			writer.close();
	    		}
	    		catch(IOException ex)
	    		{
	    		}
	    	}
	    }
	}
	
	
	
	
	
	public final void advanceReels()
	{
		// Draws at once if the surface exists; otherwise it retries later through spinner.
		if(reels.surfaceState == SlotMachineView2.createdState)
		{
			reels.drawFrame();
		}
		else
			spinner.scheduleRedraw();

	}
	
	
	protected final void startLoop()
	{
		if(state != STATE_RUNNING)
			state = STATE_RUNNING;
		
		stopRequested = false;
		// Resetting the tick time makes the first loop tick wait a full frameDelay.
		lastTickTime = System.currentTimeMillis();
		
		// Only one loop thread is started. onPause and onDestroy null this field after joining, so
		// the next resume can start a new one.
		if(loopThread == null)
		{
			loopThread = new Thread(loopTask);
			loopThread.start();
		}
		
		spinner.scheduleRedraw();

	}
	
	
	
	/* ___________ Lifecycle Overrides __________ */

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// This partial wake lock is held while the activity is in the foreground.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		// Released in onPause and taken again in onResume.
		wakeLock.acquire();

		Intent intent = getIntent();
        int value = intent.getIntExtra("PACK", 0);
        
        // A PACK extra of 1 marks a launch from a pack, which later keeps releaseResources from
        // ending the process.
        if(value == 1)
        	fromPack = true;

		// Builds the game view only if none exists yet.
		if(game == null)
		{
			game = new SlotMachineView(this);
			game.init(this);
			setContentView(game);
		}
		
		state = STATE_RUNNING;
	}
	
	
	@Override
	public void onDestroy()
	{
		if(wakeLock.isHeld())
			wakeLock.release();
		
		if (SlotMachineView.sound != null)
		{
			SlotMachineView.sound.release();
			SlotMachineView.sound = null;
		}
		
		// Stops and joins the loop before super, so no frame is drawn during teardown.
		stopRequested = true;
		
		if(loopThread != null)
		{
			try
			{
				loopThread.join();
			}
			catch(Exception e)
			{
			}
			
			loopThread = null;
		}
		
		super.onDestroy(); 
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean res = true;
		// Only the first back press opens the dialog; repeats of a held back key fall through to
		// the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0)
		{
			showExitDialog();
		}
		else if (keyCode==KeyEvent.KEYCODE_VOLUME_UP)
		{
			AudioManager audio = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE); 
			// Volume keys adjust the music stream directly, with the system volume UI shown.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		}
		else if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			AudioManager audio = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE); 
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		}
		else
			res = super.onKeyDown(keyCode, event);
		 
		return res;
	} 
	

	@Override
	protected void onStart()
	{
		super.onStart(); 
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		game.adView.resume();
		if(!wakeLock.isHeld())
			wakeLock.acquire();
		
		// After a pause, if the lock screen is still up, the loop waits for the user-present
		// broadcast through the receiver. On first resume, or with no lock screen, it starts at
		// once.
		if((wasPaused) && (((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()))
        {
              IntentFilter filter = new IntentFilter();
              filter.addAction(Intent.ACTION_USER_PRESENT);
              keyguardReceiver = new UserPresentReceiver(this);
              registerReceiver(keyguardReceiver, filter);
        }
        else
              startLoop();


	}
	
	
	@Override
	protected void onPause()
	{
		game.adView.pause();
		if(wakeLock.isHeld())
			wakeLock.release();
		wasPaused = true;
		
		state = STATE_PAUSED;
		// The bank is saved on every pause. The loop is then stopped and joined so it cannot touch
		// the game while paused, and the catch also absorbs the case where no loop thread exists.
		saveBankMoney();
		stopRequested = true;
		
		try
		{
			loopThread.join();
		}
		catch(Exception e)
		{
		}
		
		// Cleared so startLoop creates a fresh thread on resume.
		loopThread = null;

		super.onPause();

	}
	   
	
	@Override
	public void onStop()
	{
		super.onStop();
		state = STATE_STOPPED;
	}
}
