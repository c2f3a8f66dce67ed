/*
 * Hosts the slot game as a full-screen portrait activity and runs its loop thread across the
 * lifecycle. onCreate builds the SlotMachineView and takes a partial wake lock. onResume starts
 * the loop through startGameLoop, or after a pause waits for the user-present broadcast while the
 * screen is still locked. onPause saves the bank total, sets exiting, joins the thread and drops
 * the lock. exitGame saves, stops the handlers, dismisses popups, recycles the shared bitmaps,
 * releases sound and finishes. Settings go to the ScaleConfig.optionKey preferences, and the bank
 * total is also written to a text file.
 */
package com.weltedor.slotmachinehd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.widgethd.ScaleConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

// --------------------------------------------------------------------

public class ZSlotMachine extends Activity
{
    /**
     * Lifecycle codes kept in state: onCreate and startGameLoop set RUNNING, onPause sets PAUSED
     * and onStop sets STOPPED.
     */
    public static int STATE_IDLE=0;
    public static int STATE_RUNNING=1;
    public static int STATE_PAUSED=2;
    public static int STATE_STOPPED=3;
    
    PowerManager pm;
    SlotMachineView gameScreen=null;
    GameLoopTask engine=null;
    
    public int state=STATE_IDLE;
    public boolean fromPack=false;
    /**
     * Set before gameThread is joined in onPause and onDestroy, and cleared in startGameLoop. It
     * is volatile so a write is seen from other threads.
     */
    public volatile boolean exiting=false;
    public Thread gameThread=null;
    float targetFps=20;
    /**
     * The Runnable handed to each new gameThread; loopHandler carries the updates that
     * startGameLoop and continueGame request.
     */
    public Runnable gameLoop=new SpinTimerRunnable(this);
    public DelayedRedrawHandler loopHandler=new DelayedRedrawHandler(this);
    public boolean wasPaused=false;
    PowerManager.WakeLock wakeLock;
    long startTimeMillis;
    long resumeTimeMillis;
    
//+-------------------------------------------------------------------+
    public final void showExitDialog()
    {
		// Cancel is the positive button and Ok the negative one, each with its own listener.
		AlertDialog.Builder b=new AlertDialog.Builder(this);
		Resources r=getResources();
		String msg=r.getString(StringIds.dialogTitle);
		b.setTitle(msg);
		b.setIcon(DrawableIds.dialogIcon);
		b.setMessage("Do you want to Exit?");
	
		b.setPositiveButton("Cancel",new EmptyDialogClickListener(this));
		b.setNegativeButton("Ok",new ResetDialogClickListener(this));
	
		
		b.show();
		
    }	
//+-------------------------------------------------------------------+

    public final void exitGame()
    {
   
     	// Disable call backs and animation.
	  	
	  	exiting=true;
     	
     	saveBankMoney();
     	
	  	// Clearing isSpinning and removing queued message 0 from each handler stops callbacks that
	  	// could otherwise draw with the bitmaps recycled below.
	  	gameScreen.isSpinning=false;
	  	gameScreen.spinRunner.removeMessages(0);
	  	gameScreen.animHandler.removeMessages(0);
	  	gameScreen.winHandler.removeMessages(0);
	  	gameScreen.flashHandler.removeMessages(0);
	  	gameScreen.coinHandler.removeMessages(0);
	  	gameScreen.reelAnimator.removeMessages(0);
	  	engine.hud.removeMessages(0);
		
	  	gameScreen.spinPopup.dismiss();
		gameScreen.optionsPopup.dismiss();
		gameScreen.helpPopup.dismiss();
		gameScreen.betPopup.dismiss();
		gameScreen.infoPopup.dismiss();
		
		gameScreen.reelHandler.removeMessages(0);
    	gameScreen.startHandler.removeMessages(0);
    	
	  	gameScreen.adVisible=false;
    	gameScreen.adPopup.dismiss();
    	// adPopup is null from here on, so any later use of it must check for null.
    	gameScreen.adPopup=null;

    	// ----------------
    	
    	for (int i=0;i<10;i++)
    	{
    		// Each of the three number displays holds ten digit bitmaps, indexes 0 to 9.
    		gameScreen.lineDisplay.digitBitmaps[i].recycle();
    		gameScreen.lineDisplay.digitBitmaps[i]=null;
    	
    		gameScreen.winDisplay.digitBitmaps[i].recycle();
    		gameScreen.winDisplay.digitBitmaps[i]=null;
    	
    		gameScreen.coinDisplay.digitBitmaps[i].recycle();
    		gameScreen.coinDisplay.digitBitmaps[i]=null;
    	}
        // ----------------
    	
    	engine.backgroundBitmap.recycle();
    	engine.backgroundBitmap=null;
    	
    	engine.reelHolderBitmap.recycle();
    	engine.reelHolderBitmap=null;
    	
     	engine.reelHighlightBitmap.recycle();
    	engine.reelHighlightBitmap=null;
    	
     	engine.reelFrameBitmap.recycle();
    	engine.reelFrameBitmap=null;

    	engine.reelShadowBitmap.recycle();
    	engine.reelShadowBitmap=null;
    	
    	// ----------------
    	
    	for (int i=0;i<10;i++)
    	{
	    	// Ten symbol bitmaps, one per symbol id 1 to 10, at index id minus one.
	    	engine.symbolBitmaps[i].recycle();
	    	engine.symbolBitmaps[i]=null;
    	}
    	
        // ----------------
    	
    	for (int i=0;i<9;i++)
    	{
    		// Nine reels, each owning a strip bitmap and a cell bitmap.
    		engine.reels[i].stripBitmap.recycle();
    		engine.reels[i].stripBitmap=null;
    		
    		engine.reels[i].cellBitmap.recycle();
    		engine.reels[i].cellBitmap=null;
    	}
    	
    	engine.bonusWinBitmap.recycle();
    	engine.bonusWinBitmap=null;
    	
    	engine.allOneBitmap.recycle();
    	engine.allOneBitmap=null;
    	
    	engine.allTenBitmap.recycle();
    	engine.allTenBitmap=null;
    	
    	engine.allNineBitmap.recycle();
    	engine.allNineBitmap=null;

    	// ----------------

     	engine.winLine0.recycle();
    	engine.winLine0=null;
    	
    	engine.winLine1.recycle();
    	engine.winLine1=null;
    	
    	engine.winLine2.recycle();
    	engine.winLine2=null;
    	
    	engine.winLine3.recycle();
    	engine.winLine3=null;
    	
    	engine.winLine4.recycle();
    	engine.winLine4=null;
    	
    	engine.winLine5.recycle();
    	engine.winLine5=null;
    	
    	engine.winLine6.recycle();
    	engine.winLine6=null;

    	engine.winLine7.recycle();
    	engine.winLine7=null;
    	
    	// ----------------
    	
    	BitmapDrawable bd=(BitmapDrawable) gameScreen.helpImage.getDrawable();
    	bd.getBitmap().recycle();
    	// ----------------
    	
    	if (SlotMachineView.soundPlayer!=null)
    	{
    		// release is static; the reference is then dropped so onDestroy skips it.
    		SlotMachineView.soundPlayer.release();
    		SlotMachineView.soundPlayer=null;
    	}
    	
    	// -----------------
    	
    	finish();
    	// finish is followed by System.exit(0), which ends the process, unless the activity was
    	// started with the PACK extra set to 1.
    	if (fromPack==false) System.exit(0);
	      
     }	
//+-------------------------------------------------------------------+
    
     public final void saveSoundSetting()
     {
    	 // Each setting is stored with commit, which writes synchronously, in the private
    	 // preference file named by ScaleConfig.optionKey.
    	 SharedPreferences sp=getSharedPreferences(ScaleConfig.optionKey,0);
    	 SharedPreferences.Editor e=sp.edit();
    	 e.putBoolean("SOUND", gameScreen.soundEnabled);
    	 e.commit();
     }
     
//+-------------------------------------------------------------------+
     
     public final void saveVibrationSetting()
     {
    	 SharedPreferences sp=getSharedPreferences(ScaleConfig.optionKey,0);
    	 SharedPreferences.Editor e=sp.edit();
    	 e.putBoolean("VIBRATION", gameScreen.vibrationEnabled);
    	 e.commit();
     }
     
//+-------------------------------------------------------------------+
     
     public final void saveTileModeSetting()
     {
    	 SharedPreferences sp=getSharedPreferences(ScaleConfig.optionKey,0);
    	 SharedPreferences.Editor e=sp.edit();
    	 e.putInt("TILE_MODE", gameScreen.tileMode);
    	 e.commit();
     }
     
//+-------------------------------------------------------------------+
     
     public final void saveBetMoney()
     {
    	 SharedPreferences sp=getSharedPreferences(ScaleConfig.optionKey,0);
    	 SharedPreferences.Editor e=sp.edit();
    	 e.putInt("BET_MONEY", gameScreen.gameView.betLevel);
    	 e.commit();
     }
     
//+-------------------------------------------------------------------+
     
     public final void saveBankMoney()
     {
    	 SharedPreferences sp=getSharedPreferences(ScaleConfig.optionKey,0);
    	 SharedPreferences.Editor e=sp.edit();
  	     // A bank below 5 is reset to 100 in memory before saving. For example, credits 3 and
  	     // pendingWin 20 set credits to 100 and store 120.
  	     if (gameScreen.gameView.credits<5) gameScreen.gameView.credits=100;
    	 e.putInt("BANK_MONEY", gameScreen.gameView.credits+gameScreen.gameView.pendingWin);
    	 e.commit();
    	 
    	 // Also write the bank total to a file.
    	 
    	 String outFile = this.getFilesDir().getAbsolutePath() + "option.txt";
    	 // The same total as stored in the preference, as a decimal string.
    	 String s1=""+(gameScreen.gameView.credits+gameScreen.gameView.pendingWin);
    	 
    		Writer out = null;
    		try
    		{
    		  // The file is overwritten with UTF-8 text and any write failure is ignored. The
    		  // finally block closes the stream whenever it was opened.
    		  out = new BufferedWriter(new OutputStreamWriter( new FileOutputStream(outFile),"UTF8"));
    		  out.write(s1);
    		} 
    		catch (IOException e1) {}  
    		finally
    		{
    		  if (out != null)
    		  {
    		    try { out.close(); } catch (IOException e2) {}
    		  }
    		}
     }
     
     
//+-------------------------------------------------------------------+
     
     public final void continueGame()
     {
 		// Draws at once when the engine's surface is running; otherwise loopHandler is asked to
 		// schedule an update.
 		if (engine.surfaceState==GameLoopTask.STATE_RUNNING)
 		{
 			engine.draw();
 		}
 		else
 		{
 			loopHandler.scheduleUpdate();
 		}
     }
//+-------------------------------------------------------------------+
     
    protected final void startGameLoop()
    {
		// Set game state and record the start time.
		if (state!=STATE_RUNNING) state=STATE_RUNNING;
	    exiting=false;
    	startTimeMillis=System.currentTimeMillis();
		
    	// -------------------------
		if (gameThread==null)
		{
			// A thread is created only when none exists. onPause and onDestroy null it after
			// joining, so each resume starts a fresh one.
			gameThread=new Thread(gameLoop);
			gameThread.start();
		}

		// -------------------------
		
		// Post an update.
		loopHandler.scheduleUpdate();
    }
	
//+-------------------------------------------------------------------+
  
    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Sets portrait, no title, full screen and screen kept on. The title request comes before
        // setContentView, as Android requires.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    
	    pm=(PowerManager)getSystemService(Context.POWER_SERVICE);
		// This partial wake lock is held while the activity is in the foreground, released in onPause and onDestroy.
		wakeLock=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"hard_WakeAlways");
		
		wakeLock.acquire();

		// coming from the app pack
		Intent i=this.getIntent();
		// PACK defaults to 0, and only 1 sets fromPack, which keeps exitGame from calling
		// System.exit.
		int n=i.getIntExtra("PACK",0);
		if (n==1) fromPack=true;
		
		// gameScreen is built once, and it receives the activity through initialize before it
		// becomes the content view.
		if (gameScreen==null)
		{
			gameScreen=new SlotMachineView(this);
			gameScreen.initialize(this);
			setContentView(gameScreen);
		}
		
		state=STATE_RUNNING;
    }

 //+-------------------------------------------------------------------+  
   
    @Override 
     public void onDestroy()
     {  
       // Released only when held, since releasing an unheld wake lock throws.
       if (wakeLock.isHeld()) wakeLock.release();
       
   		if (SlotMachineView.soundPlayer!=null)
   		{
        	SlotMachineView.soundPlayer.release();
        	SlotMachineView.soundPlayer=null;
   		}

   		exiting=true;
   		// Same order as onPause: exiting is set, then the thread is joined and dropped before
   		// super.onDestroy runs.
   		if (gameThread!=null)
   		{
			// Wait for the game thread to terminate before we
			// destroy any low level structures.
			try
			{
				gameThread.join();
			}
			catch (Exception e)
			{

			}
			gameThread=null;
		}
        
       super.onDestroy(); 
    }
   
//+-------------------------------------------------------------------+
     
	 @Override
     public boolean onKeyDown(int keyCode,KeyEvent event)
     { 
 	    boolean key=false;
 	    // Only the first BACK event opens the exit dialog. Auto-repeats from a held key fall
 	    // through to the superclass in the final branch.
 	    if ((keyCode==KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0))
  		{
 	      showExitDialog();
		  key=true;  
  		}
 	    else if (keyCode==KeyEvent.KEYCODE_VOLUME_UP)
 	    { 
 	    	 // Volume keys adjust the music stream the sound pool plays on, show the system volume
 	    	 // UI and are consumed.
 	    	 AudioManager mgr=(AudioManager)this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
 	    	 mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
 		     key=true;  
 		     
 	    }
 	    else if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
 	    {
 	    	 AudioManager mgr=(AudioManager)this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
 	    	 mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
 		     key=true;  
 	    }
 	     else
 	    {
 	    key=super.onKeyDown(keyCode,event);
        }
        return key;
     }

      
//+-------------------------------------------------------------------+
	 
   @Override
   protected void onPause()
   {
	   // The ad view is paused along with the game.
	   gameScreen.adView.pause();    
	   wasPaused=true;
	   
    	state=STATE_PAUSED;
   		// The bank total is saved on every pause, not only on exit.
   		saveBankMoney();
   		exiting=true;

		try
		{
			// A null gameThread makes join throw; the catch swallows it and the null assignment
			// below still runs.
			gameThread.join();
		}
		catch (Exception e)
		{
		}
		
		gameThread=null;
		if (wakeLock.isHeld()) wakeLock.release();
		super.onPause();
	}
   
//+-------------------------------------------------------------------+
   
   UnlockReceiver userPresentReceiver;
  
   @Override
   protected void onResume()
   {
	   super.onResume();
	   // Reacquired only if not held, since onPause released it.
	   if (!wakeLock.isHeld()) wakeLock.acquire();
       gameScreen.adView.resume();    

       // After a pause, if the keyguard still restricts input, the loop is not started here; an
       // UnlockReceiver is registered for ACTION_USER_PRESENT instead. On the first resume the
       // loop starts at once.
       if (wasPaused==true)
       {
    	   KeyguardManager mKeyguardManager;
    	   mKeyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
    	   if( !mKeyguardManager.inKeyguardRestrictedInputMode() ) 
    	   {
    		   startGameLoop();
    	   }
    	   else
           {
    		   IntentFilter filter = new IntentFilter();
           	   filter.addAction(Intent.ACTION_USER_PRESENT);

           	   userPresentReceiver=new UnlockReceiver(this, (byte) 0);
           	 
           	   registerReceiver(userPresentReceiver,filter);
           }
       }
       else
       {
    	   startGameLoop();
    	   
       }

    }
   
   //+-------------------------------------------------------------------+
   @Override
   protected void onStart()
   {
	   super.onStart();
   }
   

   
   //+-------------------------------------------------------------------+
   
   @Override
   public void onStop()
   {
   		// Declare the state we were going for.
   		super.onStop();
   		// STATE_STOPPED is set after the superclass call.
   		state=STATE_STOPPED;
   }

  
   
}
