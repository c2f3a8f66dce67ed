/*
 * Hosts the game: onCreate builds the board as the content view, GameLoop runs on a background
 * thread while the activity is in the foreground, and settings and credits are persisted to shared
 * preferences. onResume calls resumeGame, which clears exiting and starts the thread. If the
 * keyguard is up, onResume registers an unlock receiver instead. onPause sets exiting and joins
 * the thread so the loop ends before the activity goes to the background. exitGame cancels pending
 * handler messages, dismisses popups, recycles bitmaps and releases sound before finishing. The
 * back key asks before exiting, and the volume keys drive the music stream.
 */
package com.weltedor.videopokerbd;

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

import com.weltedor.uilarge.AppConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZVideoPoker extends Activity {
	GameBoardView game = null;
	VideoPokerView table = null;
	
	/** State variables */
	public static int STATE_INIT  = 0;
	public static int STATE_RUNNING  = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	public int state = STATE_INIT;
	
	/**
	 * Set from the PACK intent extra; when true, exitGame finishes the activity without ending the
	 * process.
	 */
	public boolean isPackBuild = false;
	
	/** Game loop */
	public volatile boolean exiting = false;
	public Thread gameThread = null;
	/**
	 * Minimum gap between game-loop frames in ms, so at most about 40 frames per second.
	 */
	float frameInterval =  (float)25.0;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	public Runnable loop = new GameLoop(this);
	/**
	 * Timestamps written by GameLoop on its own thread; resumeGame resets lastUpdateTime.
	 */
	long lastUpdateTime;
	long currentTime;
	
	/** Periodic drawing to screen */
	public RefreshHandler refreshHandler = new RefreshHandler(this);
	
	/** Allows suspending game-related events when activity is paused (game backgrounded) */
	public boolean paused = false;
	/** Receives the user-present broadcast when the game was paused behind the keyguard */
    ScreenUnlockReceiver screenReceiver;


	/**
	 * Cancel sits in the positive button slot and Ok, which runs exitGame, in the negative slot.
	 */
	public final void showExitDialog() {		                                       
		//Show exit dialog
		AlertDialog.Builder exitAlertBuilder = new AlertDialog.Builder(this);
		
		String title = this.getResources().getString(LogoResources.logoImageId);
		exitAlertBuilder.setTitle(title);
		exitAlertBuilder.setIcon(AppIcons.icon);
		exitAlertBuilder.setMessage("Do you want to Exit?");
		exitAlertBuilder.setPositiveButton("Cancel", new ExitCancelListener(this));
		exitAlertBuilder.setNegativeButton("Ok", new ExitConfirmListener(this));
		exitAlertBuilder.show();
		
	}
	
	
	/**
	 * Sets exiting first so the game loop stops at its next check, and saves credits before any
	 * state is torn down.
	 */
	public final void exitGame() {
		exiting = true;
		saveBankMoney();

		// Removing every pending message of type 0 keeps queued callbacks from running after the
		// popups, bitmaps and sound below are released.
		game.paused = false;
		game.bonusHandler.removeMessages(0);
		game.uiHandler.removeMessages(0);
		game.exitHandler.removeMessages(0);
		game.timerListener.removeMessages(0);
		game.restartHandler.removeMessages(0);
		game.moneyHandler.removeMessages(0);
		
		game.statsPopup.dismiss();
		game.optionsPopup.dismiss();
		game.helpPopup.dismiss();
		game.winPopup.dismiss();

		
		game.game.displayHandler.removeMessages(0);
		game.game.animationHandler.removeMessages(0);
		game.game.scoreHandler.removeMessages(0);
		game.resultHandler.removeMessages(0);
		game.timerHandler.removeMessages(0);
		
		//destroy ad
		 game.adLoaded = false;
		 game.adPopup.dismiss();
		 game.adPopup = null;
		 
		//Cleanup bitmaps
			for (int i = 0; i < 10; i++)
			{
				game.statusLabel.digitBitmaps[i].recycle();
				game.statusLabel.digitBitmaps[i] = null;
				game.moneyLabel.digitBitmaps[i].recycle();
				game.moneyLabel.digitBitmaps[i] = null;
				game.betLabel.digitBitmaps[i].recycle();
				game.betLabel.digitBitmaps[i] = null;
			}

			game.game.frameBitmap.recycle();
			game.game.frameBitmap = null;
			game.game.backgroundBitmap.recycle();
			game.game.backgroundBitmap = null;
			game.game.jokerBitmap.recycle();
			game.game.jokerBitmap = null;

			// One bitmap per card index 0 to 51, the same indices the reels draw.
			for (int i = 0; i < 52; i++)
			{
				game.game.cardBitmaps[i].recycle();
				game.game.cardBitmaps[i] = null;
			}

			// Each of the five reels owns a strip bitmap and a frame bitmap.
			for (int i = 0; i < 5; i++)
			{
				game.game.reels[i].stripBitmap.recycle();
				game.game.reels[i].stripBitmap = null;
				game.game.reels[i].frameBitmap.recycle();
				game.game.reels[i].frameBitmap = null;
			}

			if (game.sound != null)
			{
				game.sound.release();
				game.sound = null;
			}
		
		// Outside a pack build, System.exit also ends the process after finish.
		finish();
		if (!isPackBuild) {
		    System.exit(0);
		}
	}
	
	
	/**
	 * Each save method writes a single key to the AppConfig.optionsPackage preferences, and commit
	 * writes it synchronously.
	 */
	public final void saveSound() {
		   SharedPreferences settings = getSharedPreferences(AppConfig.optionsPackage, 0);
		   SharedPreferences.Editor editor = settings.edit();
		   editor.putBoolean("SOUND", game.soundOn);

		   editor.commit();
		
	}
	
	public final void saveVibration() {
		   SharedPreferences settings = getSharedPreferences(AppConfig.optionsPackage, 0);
		   SharedPreferences.Editor editor = settings.edit();
		   editor.putBoolean("VIBRATION", game.vibrationOn);

		   editor.commit();
		
	}
	
	public final void saveTileMode() {
		   SharedPreferences settings = getSharedPreferences(AppConfig.optionsPackage, 0);
		   SharedPreferences.Editor editor = settings.edit();
		   editor.putInt("TILE_MODE", game.tileMode);

		   editor.commit();
		
	}


	public final void saveBetMoney() {
		   SharedPreferences settings = getSharedPreferences(AppConfig.optionsPackage, 0);
		   SharedPreferences.Editor editor = settings.edit();
		   editor.putInt("BET_MONEY", game.game.bet);

		   editor.commit();
		
	}


	/**
	 * A balance below 5 is reset to 100 before saving, and the live credits are changed too. The
	 * stored value is credits plus winnings; for example, 3 credits and 10 winnings become 100
	 * credits and a stored 110.
	 */
	public final void saveBankMoney() {
		   SharedPreferences settings = getSharedPreferences(AppConfig.optionsPackage, 0);
		   SharedPreferences.Editor editor = settings.edit();
		   if (game.game.credits<5) {
		      game.game.credits = 100;
		   }
		   editor.putInt("BANK_MONEY", game.game.credits+game.game.winnings);

		   editor.commit();
		   
		   // The same total is also written as UTF-8 text to this path; IO errors are ignored and
		   // the writer is closed in finally.
		   String fileName = this.getFilesDir().getAbsolutePath()+"option.txt";
		
		   String dataToSave = ""+(game.game.credits+game.game.winnings);
			  Writer out = null;
			  try
			    {
			      out = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(fileName),"UTF8"));
			      out.write(dataToSave);
			    }
			  catch (IOException e) {}
			  finally
			    {
			      if (out != null)
			        {
			          try { out.close(); } catch (IOException e) {}
			        }
			    }
		
	}
	

	
    /**
     * Draws at once if the surface is ready; otherwise it retries through refreshHandler every 10
     * ms until the surface is ready.
     */
    public final void updateFrame() {
		if (table.surfaceState == VideoPokerView.SURFACE_READY) {
		   table.drawFrame();
		}
		else {
		   refreshHandler.schedule();
		}
	}
	
    /**
     * Resetting lastUpdateTime makes the loop's first frame interval count from now rather than
     * from before the pause. A thread is started only if none exists. A board paused mid-game gets
     * a bonusHandler message to carry on.
     */
    protected final void resumeGame() {
	   paused = false;
       if (state != STATE_RUNNING) {
	      state = STATE_RUNNING;
	   }
       exiting = false;
       lastUpdateTime = System.currentTimeMillis();
       if (gameThread == null) {		   
	      gameThread = new Thread(loop);
          gameThread.start();
       }
       refreshHandler.schedule();
       if (game.paused) {
    	  game.bonusHandler.sendEmptyMessageDelayed(0, 10);
       }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Window features and flags are set here because requestWindowFeature must run before
	    // setContentView.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		
		//Keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//Set app to wake always mode
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// This partial wake lock is held while the activity is in the foreground.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
		// The partial wake lock is acquired here and in onResume, and released in onPause and
		// onDestroy.
		wakeLock.acquire();
		
		if (this.getIntent().getIntExtra("PACK", 0) == 1) {
		   isPackBuild = true;	
		} 
		
		//Initialize
	    if (game == null) {
	  	   game = new GameBoardView(this);
	  	   game.initialize(this);
		   setContentView(game);
	    }
		state = STATE_RUNNING;
	} 

	@Override
	public void onDestroy() {
	
		// Stops the loop by setting exiting and joining the thread, after releasing the wake lock
		// and sound.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (game.sound != null) {
			game.sound.release();
			game.sound = null;
		}
		exiting = true;
		if (gameThread != null) {
			try { 
				gameThread.join();
			}
			catch(Exception e) {}
			gameThread = null;
		}

		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		// Only the first back-key press opens the exit dialog; auto-repeats from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && msg.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			// The volume keys adjust STREAM_MUSIC, the stream SoundManager plays on, and show the
			// system volume UI.
			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else
		    return super.onKeyDown(keyCode, msg);
	}

	@Override
	protected void onPause() {
		// Credits are saved and the game thread is joined before the activity pauses; gameThread
		// is cleared so resumeGame starts a fresh one.
		game.adView.pause();
		if (wakeLock.isHeld()) wakeLock.release();
		paused = true;
		state = STATE_PAUSED;
		saveBankMoney();
		exiting = true;
		try { 
			gameThread.join();
		}
		catch(Exception e) {}
		gameThread = null;
		super.onPause();
	}

	@Override
	protected void onResume() {
    	super.onResume();
    	
		game.adView.resume();
		if (!wakeLock.isHeld()) wakeLock.acquire();
        // Coming back from a pause while the keyguard is up, the game does not resume here.
        // Instead it registers a ScreenUnlockReceiver for ACTION_USER_PRESENT.
        if (paused && ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
           IntentFilter screenFilter = new IntentFilter();
           screenFilter.addAction(Intent.ACTION_USER_PRESENT);
           screenReceiver = new ScreenUnlockReceiver(this);
           registerReceiver(screenReceiver, screenFilter);
       }
       else {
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
		state = STATE_STOPPED;
	}
}
