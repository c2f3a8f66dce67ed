/*
 * Hosts the slot game. onCreate builds the GameActivity view and takes a partial wake lock.
 * startGame launches GameLoop on a background thread and schedules a refresh through tickHandler.
 * Settings and the bank are stored in SharedPreferences, and the bank is also written to a file.
 * onPause saves the bank, sets stopRequested and joins the loop thread. onResume either calls
 * startGame or, when the keyguard is active, registers an UnlockReceiver instead. exitGame stops
 * the loop, saves, clears queued messages, dismisses popups and recycles the bitmaps before
 * finishing.
 */
package com.weltedor.slotmachineld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.slots.Constants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ZSlotMachine extends Activity
{
  static public int STATE_IDLE = 0, STATE_RUNNING = 1, STATE_PAUSED = 2, STATE_STOPPED = 3;
  /**
   * Both timestamps are written by the loop thread during pacing, and startGame resets
   * lastTickTime from the UI thread.
   */
  long currentTime, lastTickTime;
  public Runnable loopTask;
  public RefreshHandler tickHandler;
  public Thread gameThread;
  /**
   * These flags are volatile because the loop thread reads stopRequested on every pass, while the
   * UI thread sets it.
   */
  public volatile boolean packMode, stopRequested, wasPaused;
  PowerManager powerManager;
  PowerManager.WakeLock wakeLock;
  public int state;
  float frameIntervalMs;
  GameActivity gameView;
  SlotView model;
  UnlockReceiver unlockReceiver;

   public ZSlotMachine()
   {
     gameView = null;
     model = null;
     state = STATE_IDLE;
     packMode = false;
     stopRequested = false;
     gameThread = null;
     // 1000 / 50 gives 20 ms. A frame runs only when more than 20 ms have passed, so fewer than 50
     // frames run per second.
     frameIntervalMs = (1000F / 50F);
     // The same Runnable is reused for every thread that startGame creates.
     loopTask = new GameLoop(this);
     tickHandler = new RefreshHandler(this);
     wasPaused = false;
   }

   public final void showExitDialog()
   {
     AlertDialog.Builder builder =
       new AlertDialog.Builder( this );
     Resources resources = getResources();
     String text = resources.getString(ViewIds.layoutId);

     builder.setTitle( text );
     builder.setIcon( DrawableIds.APP_ICON );
     builder.setMessage("Do you want to Exit?");

     builder.setPositiveButton( "Cancel", new NoopDialogListener(this) );

     builder.setNegativeButton( "Ok", new ResetDialogListener(this) );

     builder.show();
   }

   public final void exitGame()
   {
     // The stop flag is set first so the loop thread leaves its while loop. The bank is saved
     // before teardown because saveBankMoney reads gameView.slotView.
     stopRequested = true;
     saveBankMoney();
     // Queued what-0 messages are removed from every handler before any bitmap is recycled below,
     // so no queued callback runs against a recycled bitmap.
     gameView.flag = false;
     gameView.gestureHandler.removeMessages(0);
     gameView.reelStartHandler.removeMessages(0);
     gameView.reelStopHandler.removeMessages(0);
     gameView.cycleStateHandler.removeMessages(0);
     gameView.winFlashHandler.removeMessages(0);
     gameView.winResetHandler.removeMessages(0);
     model.display.removeMessages(0);
     gameView.betPopup.dismiss();
     gameView.optionsPopup.dismiss();
     gameView.helpPopup.dismiss();
     gameView.buttonsPopup.dismiss();
     gameView.resultPopup.dismiss();
     gameView.hideReelHandler.removeMessages(0);
     gameView.resultHandler.removeMessages(0);
     gameView.adReady = false;
     gameView.adPopup.dismiss();
     gameView.adPopup = null;
     // Each bitmap is recycled and then its slot is nulled, so later code finds null instead of a
     // recycled bitmap.
     for ( int i = 0; i < 10; i++ )
     {
         gameView.digits3.digitBitmaps[i].recycle();
         gameView.digits3.digitBitmaps[i] = null;
         gameView.digits6.digitBitmaps[i].recycle();
         gameView.digits6.digitBitmaps[i] = null;
         gameView.digits7.digitBitmaps[i].recycle();
         gameView.digits7.digitBitmaps[i] = null;
     }
     model.background.recycle();
     model.background = null;
     model.reelBorder.recycle();
     model.reelBorder = null;
     model.reelHighlight.recycle();
     model.reelHighlight = null;
     model.reelFrame.recycle();
     model.reelFrame = null;
     model.glowFrame.recycle();
     model.glowFrame = null;
     // Ten symbol bitmaps cover symbol values 1 to 10, which ReelView reads as symbolBitmaps[value
     // - 1].
     for ( int i = 0; i < 10; i++ )
     {
         model.symbolBitmaps[i].recycle();
         model.symbolBitmaps[i] = null;
     }
     // Each of the nine reels owns a strip and a frame bitmap.
     for ( int i = 0; i < 9; i++ )
     {
        model.reels[i].strip.recycle();
        model.reels[i].strip = null;
        model.reels[i].frameBitmap.recycle();
        model.reels[i].frameBitmap = null;
     }
     model.tierOneGlow.recycle();
     model.tierOneGlow = null;
     model.tierTwoGlow.recycle();
     model.tierTwoGlow = null;
     model.tierThreeGlow.recycle();
     model.tierThreeGlow = null;
     model.tierFourGlow.recycle();
     model.tierFourGlow = null;
     model.winLine0.recycle();
     model.winLine0 = null;
     model.winLine1.recycle();
     model.winLine1 = null;
     model.winLine2.recycle();
     model.winLine2 = null;
     model.winLine3.recycle();
     model.winLine3 = null;
     model.winLine4.recycle();
     model.winLine4 = null;
     model.winLine5.recycle();
     model.winLine5 = null;
     model.winLine6.recycle();
     model.winLine6 = null;
     model.winLine7.recycle();
     model.winLine7 = null;
     BitmapDrawable backgroundDrawable =
         (BitmapDrawable) gameView.helpImage.getDrawable();
     Bitmap backgroundBitmap = backgroundDrawable.getBitmap();
     backgroundBitmap.recycle();
     if ( GameActivity.soundPlayer != null )
     {
       SoundPlayer.release();
       GameActivity.soundPlayer = null;
     }
     finish();
     // finish alone ends the activity in pack mode. Otherwise System.exit also ends the whole
     // process.
     if (!packMode) System.exit(0);
   }

   public final void saveSoundSetting()
   {
     // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously before returning.
     SharedPreferences optionStore = getSharedPreferences(Constants.optionKey, 0);
     SharedPreferences.Editor editor = optionStore.edit();
     editor.putBoolean("SOUND", gameView.soundEnabled);
     editor.commit();
   }

   public final void saveVibrationSetting()
   {
     SharedPreferences optionStore = getSharedPreferences(Constants.optionKey, 0);
     SharedPreferences.Editor editor = optionStore.edit();
     editor.putBoolean("VIBRATION", gameView.vibrationEnabled);
     editor.commit();
   }

   public final void saveTileMode()
   {
     SharedPreferences optionStore = getSharedPreferences(Constants.optionKey, 0);
     SharedPreferences.Editor editor = optionStore.edit();
     editor.putInt("TILE_MODE", gameView.tileMode);
     editor.commit();
   }

   public final void saveBetMoney()
   {
     SharedPreferences optionStore = getSharedPreferences(Constants.optionKey, 0);
     SharedPreferences.Editor editor = optionStore.edit();
     editor.putInt("BET_MONEY", gameView.slotView.betLevel);
     editor.commit();
   }

   public final void saveBankMoney()
   {
     SharedPreferences optionStore = getSharedPreferences(Constants.optionKey, 0);
     SharedPreferences.Editor editor = optionStore.edit();
     // A bank below 5 is reset to 100 before saving. The stored value is bank plus pending
     // winnings, e.g. bank 3 and pending 40 saves 140. winnings itself is left unchanged.
     if ( gameView.slotView.credits < 5 )
     {
         gameView.slotView.credits = 100;
     }
     editor.putInt("BANK_MONEY",
                   gameView.slotView.credits + gameView.slotView.winnings);
     editor.commit();
     // The bank is also written as UTF-8 decimal text to a file built from the files-directory
     // path.
     String path = getFilesDir().getAbsolutePath();
     String filename = path + "option.txt";
     String contents =
         (new StringBuilder())
         .append(gameView.slotView.credits + gameView.slotView.winnings)
         .append("")
         .toString();
     BufferedWriter writer = null;
     try
     {
       writer =
          new BufferedWriter(
                new OutputStreamWriter(
                     new FileOutputStream(filename), "UTF8"));
       writer.write(contents);
     }
     catch (IOException ex) { }
     finally
     {
       // The writer is closed in finally so the file stream is released even after a failed write.
       if (writer != null)
       {
         try { writer.close(); } catch (IOException ex) { }
       }
     }
   }

   public final void advanceFrame()
   {
     // The frame is drawn directly only when the surface is running. Otherwise the refresh is
     // handed to tickHandler.
     if (model.surfaceState == SlotView.STATE_RUNNING)
     {
       model.renderFrame();
     }
     else
     {
       tickHandler.scheduleRefresh();
     }
   }

   protected final void startGame()
   {
     if (state != STATE_RUNNING)
     {
       state = STATE_RUNNING;
     }
     // stopRequested must be cleared before the thread starts; if it were still set from onPause
     // or exitGame, the loop would exit at once.
     stopRequested = false;
     // Resetting the tick time makes the first frame wait a full interval from now, instead of
     // from before a pause.
     lastTickTime = System.currentTimeMillis();
     // A new thread is started only when none exists. onPause and onDestroy null gameThread after
     // joining, which allows a restart.
     if (gameThread == null)
     {
       gameThread = new Thread(loopTask);
       gameThread.start();
     }
     tickHandler.scheduleRefresh();
     return;
   }

   @Override
   public void onCreate(Bundle bundle)
   {
     super.onCreate(bundle);
     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
     getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
     powerManager =
         (PowerManager) getSystemService(Context.POWER_SERVICE);
     // The partial wake lock keeps the CPU running while the activity is in the foreground:
     // onPause releases it and onResume takes it again.
     wakeLock =
         powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                  "hard_WakeAlways");
     // The partial wake lock is released in onPause and onDestroy, and acquired again in onResume
     // if it is not held.
     wakeLock.acquire();
     Intent wrapperIntent = getIntent();
     int intExtra = wrapperIntent.getIntExtra("PACK", 0);
     // A PACK extra of 1 sets packMode, which makes exitGame skip System.exit.
     if (intExtra == 1)
     {
       packMode = true;
     }
     // The guard keeps the view from being built a second time if onCreate runs again on the same
     // instance.
     if (gameView == null)
     {
       gameView = new GameActivity(this);
       gameView.attachMachine(this);
       setContentView(gameView);
     }
     state = STATE_RUNNING;
     return;
   }

   @Override
   public void onDestroy()
   {
     if (wakeLock.isHeld())
     {
       wakeLock.release();
     }
     if (GameActivity.soundPlayer != null)
     {
       SoundPlayer.release();
       GameActivity.soundPlayer = null;
     }
     // Setting the stop flag lets the loop leave its while test. The join then waits for that,
     // which can take up to the 100 ms idle sleep.
     stopRequested = true;
     if (gameThread != null)
     {
       try
       {
         gameThread.join();
       }
       catch ( Exception ex ) { }
       gameThread = null;
     }
     super.onDestroy();
     return;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
     boolean handled = false;

     // Only the first back press, with repeat count 0, opens the dialog. Key repeats fall through
     // to super.onKeyDown.
     if ((keyCode == KeyEvent.KEYCODE_BACK) &&
         (event.getRepeatCount() == 0))
     {
       showExitDialog();
       handled = true;
     }
     // Volume UP
     else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
     {
       // The volume keys adjust the music stream directly and show the system volume UI. They are
       // reported as handled, so super.onKeyDown is not called for them.
       AudioManager audioManager =
           (AudioManager) getApplicationContext().getSystemService("audio");
       audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
               AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
       handled = true;
     }
     // Volume DOWN
     else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
     {
       AudioManager audioManager =
           (AudioManager) getApplicationContext().getSystemService("audio");
       audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
              AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
       handled = true;
     }
     if (!handled) handled = super.onKeyDown(keyCode, event);
     return handled;
  }

   @Override
   protected void onPause()
   {
     gameView.adView.pause();
     if (wakeLock.isHeld()) wakeLock.release();
     wasPaused = true;
     state = STATE_PAUSED;
     // The bank is saved before the loop thread is stopped.
     saveBankMoney();
     stopRequested = true;
     // When gameThread is null, the join call throws and the catch absorbs it, and the field is
     // nulled either way.
     try { gameThread.join(); } catch ( Exception ex ) { }
     gameThread = null;
     super.onPause();
   }

   @Override
   protected void onResume()
   {
     super.onResume();
     gameView.adView.resume();
     if (!wakeLock.isHeld()) wakeLock.acquire();
     // wasPaused separates the first resume after onCreate, which always starts the game, from
     // later resumes.
     if ( wasPaused )
     {
         // True when device is locked, false when unlocked.
         boolean locked =
             ((KeyguardManager) getSystemService("keyguard"))
                 .inKeyguardRestrictedInputMode();
         // While the keyguard is active, the game is not started here. Instead a receiver is
         // registered for ACTION_USER_PRESENT, which the system broadcasts when the user unlocks.
         if (locked)
         {
           IntentFilter filter = new IntentFilter();
           filter.addAction(Intent.ACTION_USER_PRESENT);
           unlockReceiver = new UnlockReceiver(this);
           registerReceiver(unlockReceiver, filter);
         }
         else
         {
           startGame();
         }
     }
     else
     {
         startGame();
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
    // state is set after super.onStop, and startGame sets it back to STATE_RUNNING.
    state = STATE_STOPPED;
  }
}
