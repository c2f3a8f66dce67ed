/*
 * Main game activity: it builds a GameView2 on first creation, runs a game loop thread while in
 * the foreground, and stores the bank balance, sound, vibration, tile mode and bet in shared
 * preferences. onPause sets stopping and joins the loop thread; onResume restarts it through
 * resumeGame, or, when the device is still locked after a pause, registers a ScreenUnlockReceiver
 * for the user-present broadcast instead. The wake lock is taken in onCreate and onResume and
 * released in onPause and onDestroy. cleanUpAndExit dismisses popups, clears handlers and recycles
 * bitmaps before finishing.
 */
package com.weltedor.blackjackld;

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

import com.weltedor.uikit.UiConstants;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZBlackjack extends Activity {

    public GameView2 gameView = null;
    public GameView gameState = null;

    /**
     * Values for state: onCreate and resumeGame set RUNNING and onPause sets PAUSED; the field
     * starts as IDLE.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_PAUSED = 2;
    public static int STATE_STOPPED = 3;

    public int state = STATE_IDLE;
    /**
     * Volatile, so a write is seen by other threads at once; onPause, onDestroy and cleanUpAndExit
     * set it, and resumeGame clears it.
     */
    public volatile boolean stopping = false;

    public Thread gameThread = null;
    PowerManager.WakeLock wakeLock;
    /**
     * When false, cleanUpAndExit also ends the whole process right after finish.
     */
    public boolean finishOnExit = true;

    public int fps = 30;
    /**
     * The division is done in integers before the float conversion: 1000 / 30 gives 33, stored as
     * 33.0, not 33.33.
     */
    float frameDelay = 1000 / fps;
    public Runnable gameLoop = null;
    public LoopController loopController = null;
    ScreenUnlockReceiver screenUnlockReceiver;
    PowerManager powerManager;
    long lastTickTime;
    long sessionStart;
    /**
     * Set in onPause and cleared in resumeGame; onResume uses it to tell a return from a pause
     * apart from the first start.
     */
    public boolean paused = false;

    /**
     * Creates the loop runnable and its controller up front, but no thread starts until resumeGame
     * runs.
     */
    public ZBlackjack() {
        gameLoop = new GameLoop2(this);
        loopController = new LoopController(this);
        paused = false;
    }

    /**
     * Saves the balance to preferences and to a text file, first raising any balance below 100 to
     * 100 in the view itself, so a balance of 40 is both stored and kept as 100. The file holds
     * the balance as UTF-8 decimal text.
     */
    private void saveBankMoney(){

        SharedPreferences.Editor prefs = getSharedPreferences(UiConstants.packageOptionName, 0).edit();

        if(gameView.bankMoney < 100){

            gameView.bankMoney=100;

        }

        prefs.putInt("BANK_MOMEY", gameView.bankMoney);
        // commit writes synchronously, so the preferences copy is stored before the file write is
        // tried.
        prefs.commit();

        String optionFile = getFilesDir().getAbsolutePath()+"option.txt";

        String out = gameView.bankMoney+"";

        Writer output = null;
        try {

            // Open and write failures are caught and ignored, and the finally block still closes
            // the writer if it was created.
            output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(optionFile), "UTF8"));
            output.write(out);

        } catch (IOException ioe1) {

        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ioe2) {
                }
            }
        }

    }


    /**
     * Each save method writes one key to the same preferences file and commits at once, reading
     * the value from the game view, so callers must change the field before calling it.
     */
    public final void saveSoundOption() {
        SharedPreferences.Editor prefs = getSharedPreferences(UiConstants.packageOptionName, 0).edit();
        prefs.putBoolean("SOUND", gameView.soundEnabled);
        prefs.commit();
    }

    public final void saveVibrationOption() {
        SharedPreferences.Editor prefs = getSharedPreferences(UiConstants.packageOptionName, 0).edit();
        prefs.putBoolean("VIBRATION", gameView.vibrationEnabled);
        prefs.commit();
    }

    public final void saveTileMode() {
        SharedPreferences.Editor prefs = getSharedPreferences(UiConstants.packageOptionName, 0).edit();
        prefs.putInt("TILE_MODE", gameView.tileMode);
        prefs.commit();
    }

    /**
     * Stores the table's current bet; the bet listeners call this right after setting betAmount.
     */
    public final void saveBetMoney() {
        SharedPreferences.Editor prefs = getSharedPreferences(UiConstants.packageOptionName, 0).edit();
        prefs.putInt("BET_MONEY", gameView.table.game.betAmount);
        prefs.commit();
    }



    /**
     * Redraws at once while the surface is in its created state; in any other state it only pulses
     * the loop controller.
     */
    public final void handleAction() {
        if(gameState.surfaceState == GameView.STATE_CREATED)
            gameState.draw();
        else loopController.pulse();
    }

    /**
     * The label decides each button's meaning, not its slot: the positive slot holds Cancel with
     * CancelExitListener, and the negative slot holds Ok with ConfirmExitListener.
     */
    public final void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(ResourceIds.splashImageId));
        builder.setIcon(DrawableIds.ICON);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Cancel", new CancelExitListener(this));
        builder.setNegativeButton("Ok", new ConfirmExitListener(this));
        builder.show();
    }

    /**
     * Exits the game. The balance is saved and the table loop stopped and its pending step
     * cancelled before any bitmap is recycled, because drawing a recycled bitmap throws.
     */
    public final void cleanUpAndExit() {

        // Set first, as onPause and onDestroy also do before waiting for the loop thread.
        stopping = true;

        saveBankMoney();

        this.gameView.table.gameLoop.stop();

        this.gameView.table.controller.cancelPending();

        this.gameView.optionsPopup.dismiss();
        this.gameView.helpPopup.dismiss();
        this.gameView.infoPopup.dismiss();

        // Drops queued what-0 messages from the timer and deal handlers so that none of them fires
        // into the view while it is torn down.
        this.gameView.timerTask.removeMessages(0);
        this.gameView.dealTask.removeMessages(0);

        // Cleared so nothing treats the dismissed ad as ready; AdStateListener sets it again only
        // on a new load.
        this.gameView.adReady = false;

        this.gameView.adPopup.dismiss();
        // After this the view has no ad popup, so code that still runs must not touch adPopup.
        this.gameView.adPopup = null;

        this.gameView.bet1Button.setAnimation(null);
        this.gameView.bet5Button.setAnimation(null);
        this.gameView.bet10Button.setAnimation(null);
        this.gameView.bet50Button.setAnimation(null);
        this.gameView.bet100Button.setAnimation(null);

        // Recycles the UiConstants.DIM_54 card bitmaps, the 10 chip bitmaps, the background and
        // ten digit bitmaps for each of the six number stacks, nulling every slot once it is
        // recycled.
        for (int i = 0; i < UiConstants.DIM_54; i++) {
            this.gameView.table.cardBitmaps[i].recycle();
            this.gameView.table.cardBitmaps[i] = null;
        }

        for (int i = 0; i < 10; i++) {
            this.gameView.table.chipBitmaps[i].recycle();
            this.gameView.table.chipBitmaps[i] = null;
        }

        this.gameView.table.background.recycle();
        this.gameView.table.background = null;

        for (int i = 0; i < 10; i++) {

            this.gameView.leftStack.digitBitmaps[i].recycle();
            this.gameView.leftStack.digitBitmaps[i] = null;

            this.gameView.centerStack.digitBitmaps[i].recycle();
            this.gameView.centerStack.digitBitmaps[i] = null;

            this.gameView.rightStack.digitBitmaps[i].recycle();
            this.gameView.rightStack.digitBitmaps[i] = null;

            this.gameView.topStack.digitBitmaps[i].recycle();
            this.gameView.topStack.digitBitmaps[i] = null;

            this.gameView.bottomStack.digitBitmaps[i].recycle();
            this.gameView.bottomStack.digitBitmaps[i] = null;

            this.gameView.extraStack.digitBitmaps[i].recycle();
            this.gameView.extraStack.digitBitmaps[i] = null;

        }

        // GameView2.sound is nulled after the release, so onDestroy skips a second release of the
        // pool.
        if (GameView2.sound != null) {
            SoundManager.releaseAll();
            GameView2.sound = null;
        }

        // finish lets the system destroy the activity normally; with finishOnExit false, the
        // process is also killed right after.
        finish();

        if (!finishOnExit)
            System.exit(0);
    }


    /**
     * Clears paused and stopping, marks the state as running and resets the tick time, then starts
     * a loop thread only when none exists, and pulses the controller. onPause nulls gameThread
     * after joining it, so each resume after a pause starts a fresh thread.
     */
    public final void resumeGame() {
        this.paused = false;

        if (this.state != STATE_RUNNING) {
            this.state = STATE_RUNNING;
        }

        this.lastTickTime = System.currentTimeMillis();

        this.stopping = false;

        if (this.gameThread == null) {
            this.gameThread = new Thread(this.gameLoop);
            this.gameThread.start();
        }
        loopController.pulse();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // requestWindowFeature must precede setContentView, which runs below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running, and the window flag keeps the screen on.
        // The lock is released in onPause and onDestroy, and taken again in onResume.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hard_WakeAlways");
        wakeLock.acquire();

        Intent i = getIntent();

        int type = i.getIntExtra("PACK", 0);

        // finishOnExit already defaults to true, so a PACK value of 1 leaves it unchanged.
        if(type == 1)
            finishOnExit = true;

        // The view is built only when none exists yet, and is initialized with this activity
        // before it becomes the content.
        if (this.gameView == null) {

            this.gameView = new GameView2(this);

            this.gameView.initialize(this);

            this.setContentView(this.gameView);

        }

        this.state = STATE_RUNNING;

    }

    /**
     * Releases the wake lock if it is still held, frees the sounds unless cleanUpAndExit already
     * did, then sets stopping and waits for any loop thread before normal destruction.
     */
    @Override
    public void onDestroy() {
        if (wakeLock.isHeld())
            wakeLock.release();

        if (GameView2.sound != null) {
            SoundManager.releaseAll();
            GameView2.sound = null;
        }

        stopping = true;

        if (gameThread != null) {
            try {
                // join blocks the main thread until the loop returns; an interruption is ignored
                // and the reference is still cleared.
                gameThread.join();
            } catch (Exception e) {
            }
            gameThread = null;
        }

        super.onDestroy();
    }

    /**
     * Back, on its first press only with repeats ignored, opens the exit dialog; the volume keys
     * adjust the music stream that the SoundPool plays on and show the volume bar. These three are
     * consumed, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            result = true;
        }else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                    AudioManager.FLAG_SHOW_UI);
            result = true;
        } else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
            result = true;
        }else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Order matters: popups are closed, the balance saved and the wake lock dropped, then stopping
     * is set before the join, so the join waits for a loop that has already been told to stop.
     */
    @Override
    protected void onPause() {
        this.gameView.adView.pause();

        this.paused = true;

        if(gameView != null) {

            // Each open popup is closed so it does not outlive the paused window, and optionsShown
            // is cleared so the options button works on return.
            if (this.gameView.optionsPopup.isShowing()){
                this.gameView.optionsPopup.dismiss();
                this.gameView.optionsShown = false;
            }
            if (this.gameView.helpPopup.isShowing()){
                this.gameView.helpPopup.dismiss();
                this.gameView.optionsShown = false;
            }
        }

        saveBankMoney();

        if (wakeLock.isHeld())
            wakeLock.release();

        state = STATE_PAUSED;
        stopping = true;


        try {
            // The thread is joined and then nulled, so resumeGame creates a new one.
            this.gameThread.join();
        } catch (Exception e) {
        }

        gameThread = null;

        super.onPause();
    }

    /**
     * After a pause with the device still locked, the game is not resumed here; a
     * ScreenUnlockReceiver is registered for ACTION_USER_PRESENT instead. On first start, or when
     * the device is unlocked, resumeGame runs at once.
     */
    @Override
    protected void onResume() {

        super.onResume();

        this.gameView.adView.resume();

        // Retakes the lock that onPause released.
        if (!wakeLock.isHeld())
            wakeLock.acquire();

        if (this.paused) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            boolean inKeyguardRestrictedInputMode =  keyguardManager.inKeyguardRestrictedInputMode();
            if(inKeyguardRestrictedInputMode){
                // Register receiver for ACTION_USER_PRESENT broadcasts.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_USER_PRESENT);
                screenUnlockReceiver = new ScreenUnlockReceiver(this);
                registerReceiver(screenUnlockReceiver, filter);
            }else{
              resumeGame();
            }
        }else{
           resumeGame();
           }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Saves the balance again when the activity stops, in addition to the save in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveBankMoney();
    }
}
