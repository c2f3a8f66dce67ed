/*
 * Hosts the video poker screen and runs its lifecycle. onCreate sets a full-screen portrait
 * window, takes a wake lock and builds the VideoPokerView. onResume starts the GameLoop thread and
 * a GameHandler tick, or defers them while the keyguard is up after a pause. onPause saves the
 * bank, sets the shared finishing flag and joins the thread. exitGame tears everything down in
 * order, stopping handlers before recycling the bitmaps they draw from, and settings and the bank
 * total go to shared preferences.
 */
package com.weltedor.videopokerld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.ldwidgets.Config;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZVideoPoker extends Activity
{
	/**
	 * These are the lifecycle states kept in state; onStop sets STOPPED and resumeGame sets
	 * RUNNING again.
	 */
	public static int STATE_INIT = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	 
	VideoPokerView view = null;
	VideoPokerView2 engine = null;
	public int state = STATE_INIT;
	/**
	 * Set when the launch intent carries PACK = 1; such a launch exits through finish alone,
	 * without System.exit.
	 */
	public boolean launchedFromPack = false;
	
	PowerManager powerManager;
    PowerManager.WakeLock wakeLock;
	UserPresentReceiver userPresentReceiver;
    /**
     * The GameLoop thread reads this on each pass, hence volatile: true stops the loop, and false
     * lets a new one run.
     */
    public volatile boolean finishing = false;
	
    public Thread gameThread = null;
    
	/**
	 * Written by the GameLoop thread to throttle painting.
	 */
	long lastFrameTime;
	long currentTime;
	/**
	 * Minimum milliseconds between frames painted by GameLoop, so at most 40 frames per second.
	 */
	float frameIntervalMs = 25;
	
	@Override public void onCreate( Bundle savedInstanceState )
    {	    
	    super.onCreate( savedInstanceState );
	    
	    setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	    
	    requestWindowFeature( Window.FEATURE_NO_TITLE );
	    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                          WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
	    
		powerManager = (PowerManager) getSystemService( Context.POWER_SERVICE );
		// Held while in the foreground: released in onPause, reacquired in onResume, and released
		// in onDestroy only if still held.
		wakeLock = powerManager.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways" );
        wakeLock.acquire();
		
        int intParm = getIntent().getIntExtra( "PACK", 0 );
		if( intParm == 1 ) launchedFromPack = true;
	    
        // Built only once; init receives the activity before the view becomes the content view.
        if( view == null )
        {
        	view = new VideoPokerView( this ); 
        	view.init( this );
        	setContentView( view );
	    }
	    	    
	    state = STATE_RUNNING;
    }
	
	@Override public void onDestroy()
    {
		if( wakeLock.isHeld() )	wakeLock.release();
		if( VideoPokerView.soundManager != null )
		{
			VideoPokerView.soundManager.release();
			VideoPokerView.soundManager = null;
		}
       	// The flag must be set before join, or the loop would never end and join would block.
       	finishing = true;		
        if( gameThread != null )
        {
        	try
            {
        		gameThread.join();
            }
            catch( final Exception e )
            {
            }
            
            gameThread = null;
        }
        
		super.onDestroy();
	}
	
	@Override public boolean onKeyDown( int keyCode, KeyEvent event )
	{
	    boolean ret;
	    // Back opens the exit dialog only on the first press, not on auto-repeat; the volume keys
	    // adjust the music stream, the one SoundManager plays on.
	    if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
	    {
	    	ret = true;
	    	showExitDialog();
	    }
	    else if( keyCode == KeyEvent.KEYCODE_VOLUME_UP )
		{
			final AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService( Context.AUDIO_SERVICE );
			audioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);		    						
			ret = true;
		}
		else if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN )
		{
			final AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService( Context.AUDIO_SERVICE );
			audioManager.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);		    						
			ret = true;
		}
	    else
	    {
	    	ret = super.onKeyDown( keyCode, event );
	    }
	    
	    return ret;
	}
	
	public final void showExitDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder( this );
		
		dialog.setTitle( this.getResources().getString( ResourceIds.resourceId ) );
		dialog.setIcon( DigitResources.appIcon );
		dialog.setMessage( "Do you want to Exit?" );
		// The positive button is labelled Cancel and does nothing; the negative Ok button leads to
		// exitGame.
		dialog.setPositiveButton( "Cancel", new ExitCancelListener( this ) );
		dialog.setNegativeButton("Ok", new ExitOkListener( this ) );
		dialog.show();
		
		return;
	}
	
	public final void exitGame()
	{
		// Stops the loop and saves the bank before anything is released.
		finishing = true;
		saveBankMoney();
		
		view.autoPlay = false;
		
		// Pending messages are removed first so that no handler runs against the popups or bitmaps
		// released below.
		view.countdownHandler.removeMessages(0);
		view.uiHandler.removeMessages(0);
		view.timerHandler.removeMessages(0);
		view.winCheckHandler.removeMessages(0);
		view.winCountHandler.removeMessages(0);
		view.loseHandler.removeMessages(0);
		
		view.rulesPopup.dismiss();
		view.bottomPopup.dismiss();
		view.lowerPopup.dismiss();
		view.upperPopup.dismiss();
		
		view.gameView.slotTimer.removeMessages(0);
		view.gameView.roundTimer.removeMessages(0);
		view.gameView.creditHandler.removeMessages(0);
		
		view.hideHandler.removeMessages(0);
		view.timerHandler.removeMessages(0);
		
		view.adReady = false;
		
		view.adPopup.dismiss();
		view.adPopup = null;
		
		// Each of the three counters holds ten digit bitmaps.
		for( int n = 0; n < 10; n++ )
		{
			view.bankCounter.digitBitmaps[n].recycle();
			view.bankCounter.digitBitmaps[n] = null;
			
			view.winCounter.digitBitmaps[n].recycle();
			view.winCounter.digitBitmaps[n] = null;
			
			view.betCounter.digitBitmaps[n].recycle();
			view.betCounter.digitBitmaps[n] = null;
		}
		
		view.gameView.overlayImage.recycle();
		view.gameView.overlayImage = null;
		
		view.gameView.deckImage.recycle();
		view.gameView.deckImage = null;
		
		view.gameView.backImage.recycle();
		view.gameView.backImage = null;
				
		// One image for each card index from 0 to 51.
		for( int n = 0; n < 52; n++ )
		{
			view.gameView.cardImages[n].recycle();
			view.gameView.cardImages[n] = null;
		}
		
		// Both bitmaps of each of the five reels.
		for( int s = 0; s < 5; s++ )
		{
			view.gameView.slots[s].reelBitmap.recycle();
			view.gameView.slots[s].reelBitmap = null;
			
			view.gameView.slots[s].drawBitmap.recycle();
			view.gameView.slots[s].drawBitmap = null;
		}
		
		if( VideoPokerView.soundManager != null )
		{
			VideoPokerView.soundManager.release();
			VideoPokerView.soundManager = null;
		}
		
		finish();
		
		// A normal launch ends the process; a pack launch only finishes this activity.
		if( launchedFromPack == false ) System.exit(0);
		
		return;
	}
	
	public final void saveSoundSetting()
	{
		SharedPreferences settings = getSharedPreferences( Config.optionPackageName, 0 );	   
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean( "SOUND", view.soundOn );
		// commit writes synchronously, so the setting is stored before this returns.
		editor.commit();
		
		return;
	}
	
	public final void saveVibrationSetting()
	{
		SharedPreferences settings = getSharedPreferences( Config.optionPackageName, 0 );	   
		final SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean( "VIBRATION", view.vibrationOn );
		editor.commit();
		
		return;
	}
	
	public final void saveTileModeSetting()
	{
		SharedPreferences settings = getSharedPreferences( Config.optionPackageName, 0 );	   
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt( "TILE_MODE", view.tileMode );
		editor.commit();
		
		return;
	}
	
	public final void saveBetMoney()
	{
		final SharedPreferences settings = getSharedPreferences( Config.optionPackageName, 0 );
		final SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt( "BET_MONEY", view.gameView.bet );
		editor.commit();
		
		return;
	}
	
	public final void saveBankMoney()
	{
		final SharedPreferences settings = getSharedPreferences( Config.optionPackageName, 0 );
		final SharedPreferences.Editor editor = settings.edit();
		
		// A bank below 5 is refilled to 100 on the live game as well, and the saved value adds the
		// uncollected win: credits 3 with pendingWin 40 becomes 100 and saves 140.
		if( view.gameView.credits < 5 ) view.gameView.credits = 100;
		editor.putInt( "BANK_MONEY", view.gameView.credits+view.gameView.pendingWin );
		editor.commit();
		
		// The same total is also written as UTF-8 text to a file; write errors are ignored, and
		// the writer is closed in finally.
		final String fileName = getFilesDir().getAbsolutePath() + "option.txt";
	    String saveData = "";
    	saveData += ( view.gameView.credits+view.gameView.pendingWin );
    	
        Writer output = null;
        try
        {
			output = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( fileName ), "UTF8" ) );
			output.write( saveData );
		}
        catch( final IOException e )
        {
		}
        finally
        {
			if( output != null )
			{
				try
				{
					output.close();
				}
				catch( final IOException e )
				{
				}
			}
		}

		
		return;
	}
	
	public final void onGameTick()
	{
		// Paints on this thread when the surface is ready; otherwise it retries through
		// GameHandler after 10 ms.
		if( engine.surfaceState == VideoPokerView2.readyState )
		{
			engine.paint();
		}
		else
		{
			handler.schedule();
		}

		return;
	}
	
	/**
	 * Field initialisers run during construction, before onCreate, so both objects exist from the
	 * start.
	 */
	public GameHandler handler = new GameHandler( this );
	public boolean paused = false;
 
	public Runnable loopTask = new GameLoop( this );
	
	@Override protected void onPause()
    {
		view.adView.pause();
		// Pausing releases the wake lock, saves the bank and joins the loop thread, so no painting
		// continues once the activity is paused.
		if( wakeLock.isHeld() ) wakeLock.release();
		paused = true;
		
		state = STATE_PAUSED;
		
		saveBankMoney();
					
		finishing = true;
		
		if( gameThread != null )
        {
        	try
            {
        		gameThread.join();
            }
            catch( final Exception e )
            {
            }
        }
        
        // Cleared so that resumeGame starts a fresh thread.
        gameThread = null;
		
		super.onPause();
    }
	
	@Override protected void onResume()
    {
	    super.onResume();
	   
	    view.adView.resume();
	    if( !wakeLock.isHeld() ) wakeLock.acquire();
	    
		KeyguardManager myKeyGuardManager = (KeyguardManager) getSystemService( Context.KEYGUARD_SERVICE );
		
		// After a pause with the screen locked, the game waits for the user-present broadcast
		// through UserPresentReceiver instead of resuming now.
		if( ( paused ) && ( myKeyGuardManager.inKeyguardRestrictedInputMode() ) )
		{
			// it is locked
			final IntentFilter filter = new IntentFilter();
			filter.addAction( "android.intent.action.USER_PRESENT" );
			userPresentReceiver = new UserPresentReceiver( this );
			registerReceiver( userPresentReceiver, filter );
		}
		else
		{
			resumeGame();
		}
    }
	
	protected final void resumeGame()
	{
		paused = false;
		
		if( state != STATE_RUNNING )
		{
			state = STATE_RUNNING;
		}
		
		// Must be cleared before the thread starts, or the new loop would exit at once.
		finishing = false;
				
		// The first frame interval is measured from now.
		lastFrameTime = System.currentTimeMillis();
		
		// An existing thread is kept rather than a second one started.
		if( gameThread == null )
		{
			gameThread = new Thread( loopTask );
			gameThread.start();
		}
		
		handler.schedule();
		
		// Auto-play resumes through its countdown handler.
		if( view.autoPlay ) view.countdownHandler.sendEmptyMessageDelayed( 0, 10 );
		
		return;
	}
	
	@Override protected void onStart()
    {
	    super.onStart();
		
    }

	@Override public void onStop()
    {
        super.onStop();
        state = STATE_STOPPED;
    }
}
