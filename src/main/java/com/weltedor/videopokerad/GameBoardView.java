/*
 * Builds and drives the board of a video poker game. A fixed-size AbsoluteLayout, centred inside
 * this LinearLayout, holds the card slots, digit displays and buttons. Separate full-screen
 * PopupWindows hold the menu, settings, pay table, bet chooser and a banner ad. init(game) must
 * run once after construction and before any show method or setTileMode, because it stores the
 * game, loads saved options, creates every view and wires each one to a listener. Listener and
 * handler objects are built with this board when the fields are initialised, and they share its
 * public fields such as betMoney, bankMoney, soundOn and the counters.
 */
package com.weltedor.videopokerad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.weltedor.ui2.AppConfig;
import com.weltedor.ui2.ClickStateButton;
import com.weltedor.ui2.DigitView;
import com.weltedor.ui2.SimpleStateButton;
import com.weltedor.ui2.StateButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public final class GameBoardView extends LinearLayout
{
    /**
     * Static, so one SoundManager and one Vibrator serve every board; init replaces both each time
     * it runs.
     */
    public static SoundManager soundPlayer = null;
    public static Vibrator vibrator = null;

    public static int MODE_LOW = 1;
    public static int MODE_HIGH = 2;

    public LinearLayout adContainer;

    /**
     * Display metrics, filled in by init.
     */
    DisplayMetrics m;

    public SimpleStateButton bet1Button;
    public SimpleStateButton bet5Button;
    public SimpleStateButton bet10Button;
    public SimpleStateButton bet25Button;

    public ImageView highlightImage;
    public ScrollView historyScroll;

    public ImageView backgroundImage;
    public PopupWindow settingsPopup;
    public AbsoluteLayout settingsLayout;
    public AbsoluteLayout payTableLayout;
    public ImageView settingsTitleImage;
    public ImageView settingsFrameImage;
    public StateButton panelActionButton;

    public StateButton stateAButton;
    public StateButton stateBButton;
    public TextView winText;
    public TextView bankText;
    
    public PopupWindow drawPopup;
    public AbsoluteLayout drawLayout;
    
    public PopupWindow betPopup;
    public AbsoluteLayout betLayout;

    /**
     * Sound and vibration toggles on the menu popup; init sets their states from soundOn and
     * vibrationOn.
     */
    SimpleStateButton drawButtonOne;
    SimpleStateButton drawButtonTwo;
    
    public ClickStateButton resetButton;
    public ClickStateButton drawButton;
    public SimpleStateButton timerButton;
    
    public StateButton holdSlot1Button;
    public StateButton holdSlot2Button;
    public StateButton holdSlot3Button;
    public StateButton holdSlot4Button;
    public StateButton holdSlot5Button;
    public DigitView betDigits;
    public DigitView winDigits;
    public DigitView bankDigits;
    
    Context context;
    AbsoluteLayout boardLayout;
    /**
     * Top-left position that centres the design-sized board in the real view, recomputed by
     * updateOffsets before a popup is shown.
     */
    int offsetX;
    int offsetY;
    
    /**
     * Last measured size of this view. It is zero until layout has happened, which makes the
     * offsets negative.
     */
    public int viewWidth;
    public int viewHeight;
    
    /**
     * Scale factor read once at construction. Every design coordinate in init is multiplied by it
     * and truncated to int, so 104 at scale 1.5 becomes 156.
     */
    double scale = AppConfig.scale;
    
    AdListener adListener = new AdLoadListener(this);
    
    /**
     * Assigned by init; setTileMode, onHelp and onMenu dereference it, so they need init to have
     * run first.
     */
    public ZVideoPoker game = null;
    public VideoPokerView adHelper = null;
    /**
     * Gates showAdPopup, together with adView and adPopup both being non-null.
     */
    public boolean adLoaded = false;

    boolean ready = true;
    
    public HideOverlayHandler hideOverlayHandler = new HideOverlayHandler(this);
    
    public ResultHandler resultHandler = new ResultHandler(this);
    
    public int tapCount = 0;
    
    public boolean autoPlay = false;
    public AdView adView = null;
    public PopupWindow adPopup = null;

    public OnClickListener versionClickListener = new VersionInfoListener(this);

    /**
     * Starts at 22 design units; init then scales it to the screen density.
     */
    public int textSize = (int)(22*scale);
    
    public OnClickListener dismissClickListener = new DismissAndCollectListener(this);
    public OnClickListener dismissDialogListener = new DismissDialogListener(this);
    
    public PopupWindow payTablePopup = null;
    
    public int bestWin = 0;
    /**
     * Set to true by showDraw; nothing in this class sets it back to false.
     */
    public boolean drawShown = false;
    
    /**
     * These defaults hold only until init reads the saved preferences.
     */
    public boolean soundOn = true;
    public boolean vibrationOn = true;
    public int tileMode = 1;
    public int betMoney = 1;
    /**
     * Overwritten in init, either by the preference default of 100000 or by the options file.
     */
    public int bankMoney = 10000;

    /**
     * Creates only the board container, sized to AppConfig.screenWidth by screenHeight; init adds
     * all the children later. With gravity CENTER the container sits in the middle when this view
     * is larger than the design size.
     */
    public GameBoardView(Context context)
    {
        super(context);
        
        this.context = context;
        
        setGravity(Gravity.CENTER);

        boardLayout = new AbsoluteLayout(context);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight, 0, 0);
        this.addView(boardLayout, layoutParams);
    }
    
    /**
     * Reads the current size and halves the spare space on each axis. For example, a 1080x1920
     * view around a 960x1600 board gives offsetX 60 and offsetY 160, and a view smaller than the
     * board gives negative offsets.
     */
    private void updateOffsets()
    {
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        offsetX = (viewWidth-AppConfig.screenWidth)/2;
        offsetY = (viewHeight-AppConfig.screenHeight)/2;
    }

    /**
     * Shows the banner popup only when an ad has loaded and both the AdView and its popup exist.
     * It anchors on boardLayout, while the other popups anchor on this view.
     */
    public final void showAdPopup()
    {
        if (adLoaded == true && adView != null && adPopup != null)
        {
            updateOffsets();
            adPopup.showAtLocation(boardLayout, Gravity.NO_GRAVITY, offsetX, offsetY);
            adPopup.update();
        }
    }
    
    public OnClickListener closeAdListener = new CloseAdListener(this);

    public OnClickListener toggleSoundListener = new ToggleSoundListener(this);
    public OnClickListener toggleVibrateListener = new ToggleVibrateListener(this);

    /**
     * Dismisses the ad popup only if it is showing, so repeated calls do nothing.
     */
    public final void hideAdPopup()
    {
        if (adPopup.isShowing())
        {
            adPopup.dismiss();
        }
    }

    /**
     * Shows the pay table over the whole board at the centring offset; update() then re-applies
     * the window's layout after it is shown.
     */
    public final void showPayTable()
    {
        updateOffsets();
        payTablePopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
        payTablePopup.update();
    }

    /**
     * Records that the menu popup has been opened, then shows it at the centring offset.
     */
    public final void showDraw()
    {
        drawShown = true;

        updateOffsets();
        drawPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
        drawPopup.update();
    }
    
    /**
     * Shows the bet chooser popup, which holds a close button and four bet selectors.
     */
    public final void showBet()
    {
        updateOffsets();
        betPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
        betPopup.update();
    }
    
    /**
     * Picks the board background for modes 1 to 4. Any other value falls back to bg_1 but is still
     * stored in tileMode and saved, so mode 7 shows bg_1 and persists 7. It needs game to be set
     * by init, because it always calls saveTileModeSetting.
     */
    public final void setTileMode(int mode)
    {
        if (mode == 1)
        {
            boardLayout.setBackgroundResource(Ids.bg_1);
        }
        else if (mode == 2)
        {
            boardLayout.setBackgroundResource(Ids.bg_2);
        }
        else if (mode == 3)
        {
            boardLayout.setBackgroundResource(Ids.bg_3);
        }
        else if (mode == 4)
        {
            boardLayout.setBackgroundResource(Ids.bg_4);
        }
        else
        {
            boardLayout.setBackgroundResource(Ids.bg_1);
        }
        
        tileMode = mode;
        game.saveTileModeSetting();
    }

    /**
     * Stores the game, restores settings, builds the whole view tree and the popups, then starts
     * an ad request. The order matters: preferences are read before the views whose states they
     * set, adHelper is linked to the game before its views attach, and setTileMode runs only after
     * game is assigned.
     */
    public final void init(ZVideoPoker game)
    {
        this.game = game;
        
        m = getResources().getDisplayMetrics();
        
        // Settings come from the private SharedPreferences file named by AppConfig.optionsPackage;
        // each key falls back to the given default when it is absent.
        SharedPreferences options = game.getSharedPreferences(AppConfig.optionsPackage, Context.MODE_PRIVATE);
        soundOn = options.getBoolean("SOUND", true);
        vibrationOn = options.getBoolean("VIBRATION", true);
        tileMode = options.getInt("TILE_MODE", 1);
        betMoney = options.getInt("BET_MONEY", 1);
        // The same key saveBankMoney writes.
        // The default of 100000 replaces the field's initial value.
        bankMoney = options.getInt("BANK_MONEY", 100000);

        String optionsPath = game.getFilesDir().getAbsolutePath()+"option.txt";
        
        // Stays empty if the file cannot be opened or read. The later parseInt then throws, which
        // leaves the preference value in place.
        String text = "";
        
        // A bank value stored in the options file overrides the preference
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(optionsPath), "UTF8"));
            String line;
            // Only the first line is used; an empty file yields null, which parseInt also rejects.
            line = reader.readLine();
            text = line;
        }
        catch (Exception e) {}
        finally
        {
            // Closes the stream whenever it was opened, even after a read error; any error while
            // closing is ignored.
            if (reader != null)
            {
                try { reader.close(); } catch (IOException e) {}
            }
        }


        try
        {
            // Replaces bankMoney only when the line is a valid int such as 25000. Blank, null or
            // non-numeric text throws, and the exception is swallowed.
            bankMoney = Integer.parseInt(text);
        }
        catch (Exception e) {}

        soundPlayer = new SoundManager(this.getContext());
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);

        // Initial background; setTileMode near the end of init swaps it for the saved tile mode.
        boardLayout.setBackgroundResource(Ids.bg_1);

        backgroundImage = new ImageView(this.getContext());
        backgroundImage.setBackgroundResource(Ids.top_icon_frame);
        // A strip across the full design width of 480 near the top of the board.
        boardLayout.addView(backgroundImage, new AbsoluteLayout.LayoutParams((int)(480*scale), (int)(70*scale), (int)(0*scale), (int)(5*scale)));

        DisplayMetrics m = getResources().getDisplayMetrics();
        // Scales text inversely with density using integer maths. At scale 1.0 it stays 22 at 240
        // dpi, becomes 22*240/480 = 11 at 480 dpi, and becomes 33 at 160 dpi.
        textSize = textSize*240/m.densityDpi;

        StateButton versionButton = new StateButton(this.context);
        versionButton.setOnClickListener(versionClickListener);

        // Two-way link: the helper gets this board, and the game keeps the helper as its
        // gameState.
        adHelper = new VideoPokerView(this.getContext());
        adHelper.setGame(this);
        game.gameState = adHelper;

        // A ScrollView takes a single child, here the message image, which scrolls within the
        // 430x100 window at y 86.
        historyScroll = new ScrollView(this.getContext());
        historyScroll.setSmoothScrollingEnabled(true);
        boardLayout.addView(historyScroll, new AbsoluteLayout.LayoutParams((int)(430*scale), (int)(100*scale), (int)(24*scale), (int)(86*scale)));
        
        ImageView message = new ImageView(this.getContext());
        message.setBackgroundResource(Ids.message);
        historyScroll.addView(message);
        
        ImageView bar = new ImageView(this.getContext());
        bar.setBackgroundResource(Ids.bar);
        boardLayout.addView(bar, new AbsoluteLayout.LayoutParams((int)(460*scale), (int)(100*scale), (int)(11*scale), (int)(86*scale)));
        
        // Placed at a fixed spot but hidden until something makes it visible.
        highlightImage = new ImageView(this.getContext());
        highlightImage.setBackgroundResource(Ids.highlight);
        
        boardLayout.addView(highlightImage, new AbsoluteLayout.LayoutParams((int)(38*scale), (int)(52*scale), (int)(221*scale), (int)(150*scale)));
        
        highlightImage.setVisibility(View.INVISIBLE);
        
        //SLOT_1
        ImageView slot1 = new ImageView(this.getContext());
        // Three bottom panels frame the bank, win and bet digit displays placed over them at y
        // 501.
        slot1.setBackgroundResource(Ids.slot1);
        boardLayout.addView(slot1, new AbsoluteLayout.LayoutParams((int)(154*scale), (int)(94*scale), (int)(38*scale), (int)(457*scale)));
        
        ImageView slot2 = new ImageView(this.getContext());
        slot2.setBackgroundResource(Ids.slot2);
        boardLayout.addView(slot2, new AbsoluteLayout.LayoutParams((int)(154*scale), (int)(94*scale), (int)(200*scale), (int)(457*scale)));
        
        ImageView slot3 = new ImageView(this.getContext());
        slot3.setBackgroundResource(Ids.slot3);
        boardLayout.addView(slot3, new AbsoluteLayout.LayoutParams((int)(96*scale), (int)(94*scale), (int)(354*scale), (int)(457*scale)));
        
        bankDigits = new DigitView(this.getContext());
        // The digit counts 7, 6 and 3 match the widths 140, 120 and 60 design units, which is 20
        // units per digit in each case.
        bankDigits.digitCount = 7;
        boardLayout.addView(bankDigits, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(30*scale), (int)(45*scale), (int)(501*scale)));
        
        winDigits = new DigitView(this.getContext());
        winDigits.digitCount = 6;
        boardLayout.addView(winDigits, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(30*scale), (int)(217*scale), (int)(501*scale)));
        
        betDigits = new DigitView(this.getContext());
        betDigits.digitCount = 3;
        boardLayout.addView(betDigits, new AbsoluteLayout.LayoutParams((int)(60*scale), (int)(30*scale), (int)(372*scale), (int)(501*scale)));
        
        // Each bet button has a normal, an off and a pressed image plus its own deal listener; the
        // four sit in a row at y 567.
        bet1Button = new SimpleStateButton(this.getContext());
        bet1Button.setBackgrounds(Ids.bet_1, Ids.bet_1_off, Ids.bet_1_pressed);
        bet1Button.setOnClickListener(betOneDealListener);
        boardLayout.addView(bet1Button, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(80*scale), (int)(567*scale)));
        
        bet5Button = new SimpleStateButton(this.getContext());
        bet5Button.setBackgrounds(Ids.bet_5, Ids.bet_5_off, Ids.bet_5_pressed);
        bet5Button.setOnClickListener(betFiveDealListener);
        boardLayout.addView(bet5Button, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(151*scale), (int)(567*scale)));
        
        bet10Button = new SimpleStateButton(this.getContext());
        bet10Button.setBackgrounds(Ids.bet_10, Ids.bet_10_off, Ids.bet_10_pressed);
        bet10Button.setOnClickListener(betTenDealListener);
        boardLayout.addView(bet10Button, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(243*scale), (int)(567*scale)));
        
        bet25Button = new SimpleStateButton(this.getContext());
        bet25Button.setBackgrounds(Ids.bet_25, Ids.bet_25_off, Ids.bet_25_pressed);
        bet25Button.setOnClickListener(betTwentyFiveDealListener);
        boardLayout.addView(bet25Button, new AbsoluteLayout.LayoutParams((int)(104*scale), (int)(54*scale), (int)(345*scale), (int)(567*scale)));
        
        // The reset, timer and draw buttons share one row at y 675, spaced 102 units apart (150,
        // 252, 354).
        resetButton = new ClickStateButton(this.getContext());
        resetButton.setBackgrounds(Ids.reset, Ids.reset_off, Ids.reset);
        resetButton.setOnClickListener(resetWinListener);
        boardLayout.addView(resetButton, new AbsoluteLayout.LayoutParams((int)(96*scale), (int)(96*scale), (int)(150*scale), (int)(675*scale)));
        
        timerButton = new SimpleStateButton(this.getContext());
        timerButton.setBackgrounds(Ids.timer, Ids.timer_off, Ids.timer_on);
        timerButton.setOnClickListener(toggleTimerListener);
        boardLayout.addView(timerButton, new AbsoluteLayout.LayoutParams((int)(96*scale), (int)(96*scale), (int)(252*scale), (int)(675*scale)));
        
        drawButton = new ClickStateButton(this.getContext());
        drawButton.setBackgrounds(Ids.draw, Ids.draw_off, Ids.draw);
        drawButton.setOnClickListener(drawListener);
        boardLayout.addView(drawButton, new AbsoluteLayout.LayoutParams((int)(96*scale), (int)(96*scale), (int)(354*scale), (int)(675*scale)));
        
        // The hold buttons above the five cards all start unheld, stepping right by 88 to 90 units
        // (20, 110, 198, 286, 374).
        holdSlot1Button = new StateButton(this.getContext());
        holdSlot1Button.setBackgrounds(Ids.hold_on, Ids.hold_off, Ids.hold_off);
        holdSlot1Button.setOnClickListener(holdSlotOneListener);
        holdSlot1Button.setState(false);
        boardLayout.addView(holdSlot1Button, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(40*scale), (int)(20*scale), (int)(406*scale)));
        
        holdSlot2Button = new StateButton(this.getContext());
        holdSlot2Button.setBackgrounds(Ids.hold_on, Ids.hold_off, Ids.hold_off);
        holdSlot2Button.setOnClickListener(holdSlotTwoListener);
        holdSlot2Button.setState(false);
        boardLayout.addView(holdSlot2Button, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(40*scale), (int)(110*scale), (int)(406*scale)));
        
        holdSlot3Button = new StateButton(this.getContext());
        holdSlot3Button.setBackgrounds(Ids.hold_on, Ids.hold_off, Ids.hold_off);
        holdSlot3Button.setOnClickListener(holdSlotThreeListener);
        holdSlot3Button.setState(false);
        boardLayout.addView(holdSlot3Button, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(40*scale), (int)(198*scale), (int)(406*scale)));
        
        holdSlot4Button = new StateButton(this.getContext());
        holdSlot4Button.setBackgrounds(Ids.hold_on, Ids.hold_off, Ids.hold_off);
        holdSlot4Button.setOnClickListener(holdSlotFourListener);
        holdSlot4Button.setState(false);
        boardLayout.addView(holdSlot4Button, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(40*scale), (int)(286*scale), (int)(406*scale)));
        
        holdSlot5Button = new StateButton(this.getContext());
        holdSlot5Button.setBackgrounds(Ids.hold_on, Ids.hold_off, Ids.hold_off);
        holdSlot5Button.setOnClickListener(holdSlotFiveListener);
        holdSlot5Button.setState(false);
        boardLayout.addView(holdSlot5Button, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(40*scale), (int)(374*scale), (int)(406*scale)));
        
        // Settings panel on the card_back background: a title and a frame image, win and bank text
        // lines, a close button, and two small buttons with their own listeners.
        settingsLayout = new AbsoluteLayout(this.getContext());
        settingsLayout.setBackgroundResource(Ids.card_back);
        
        settingsTitleImage = new ImageView(this.getContext());
        settingsTitleImage.setBackgroundResource(Ids.win_title);
        settingsLayout.addView(settingsTitleImage, new AbsoluteLayout.LayoutParams((int)(110*scale), (int)(116*scale), (int)(185*scale), (int)(187*scale)));
        
        settingsFrameImage = new ImageView(this.getContext());
        settingsLayout.addView(settingsFrameImage, new AbsoluteLayout.LayoutParams((int)(86*scale), (int)(116*scale), (int)(197*scale), (int)(187*scale)));

        winText = new TextView(this.getContext());
        winText.setTextSize(textSize);
        settingsLayout.addView(winText, new AbsoluteLayout.LayoutParams((int)(480*scale), (int)(100*scale), (int)(30*scale), (int)(620*scale)));

        bankText = new TextView(this.getContext());
        bankText.setTextSize(textSize);
        settingsLayout.addView(bankText, new AbsoluteLayout.LayoutParams((int)(480*scale), (int)(100*scale), (int)(30*scale), (int)(690*scale)));

        panelActionButton = new StateButton(this.getContext());
        panelActionButton.setBackgrounds(Ids.close_button, Ids.close_button_on, Ids.close_button_pressed);
        panelActionButton.setOnClickListener(panelActionListener);
        settingsLayout.addView(panelActionButton, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(370*scale), (int)(620*scale)));
        
        stateAButton = new StateButton(this.getContext());
        stateAButton.setBackgrounds(Ids.reset_small, Ids.reset_small_off, Ids.reset_small_pressed);
        stateAButton.setOnClickListener(stateAListener);
        settingsLayout.addView(stateAButton, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(80*scale), (int)(86*scale), (int)(338*scale)));
        
        stateBButton = new StateButton(this.getContext());
        stateBButton.setBackgrounds(Ids.undo_small, Ids.undo_small_off, Ids.undo_small_pressed);
        stateBButton.setOnClickListener(stateBListener);
        settingsLayout.addView(stateBButton, new AbsoluteLayout.LayoutParams((int)(140*scale), (int)(80*scale), (int)(255*scale), (int)(338*scale)));
        
        // Every panel popup is sized to the full design screen and created non-focusable, which is
        // the last argument false.
        settingsPopup = new PopupWindow(settingsLayout, AppConfig.screenWidth, AppConfig.screenHeight, false);

        // Uses the translucent system animation when showing and hiding.
        settingsPopup.setAnimationStyle(android.R.style.Animation_Translucent); 

        StateButton menuButton = new StateButton(this.getContext());
        menuButton.setBackgrounds(Ids.home_button, Ids.home_button_on, Ids.home_button);
        
        boardLayout.addView(menuButton, new AbsoluteLayout.LayoutParams((int)(80*scale), (int)(80*scale), (int)(22*scale), (int)(686*scale)));
        
        menuButton.setOnClickListener(newGameListener);
        
        //draw_background
        drawLayout = new AbsoluteLayout(this.getContext());
        // Menu panel: a close button, sound and vibration toggles, and three further entries, each
        // with its own listener.
        drawLayout.setBackgroundResource(Ids.draw_background);
        
        
        StateButton drawCloseButton = new StateButton(this.getContext());
        // Uses the two-image overload, for buttons with no separate pressed image.
        drawCloseButton.setBackgrounds(Ids.close_button, Ids.close_button_on);
        drawLayout.addView(drawCloseButton, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(357*scale), (int)(178*scale)));
        drawCloseButton.setOnClickListener(cancelDialogListener);
        
        drawButtonOne = new SimpleStateButton(this.getContext());
        drawButtonOne.setBackgrounds(Ids.menu_sound_on, Ids.menu_sound_off, Ids.menu_sound_pressed);
        drawButtonOne.setOnClickListener(toggleSoundListener);
        drawLayout.addView(drawButtonOne, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(240*scale)));
        
        drawButtonTwo = new SimpleStateButton(this.getContext());
        drawButtonTwo.setBackgrounds(Ids.menu_vibe_on, Ids.menu_vibe_off, Ids.menu_vibe_pressed);
        drawButtonTwo.setOnClickListener(toggleVibrateListener);
        drawLayout.addView(drawButtonTwo, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(305*scale)));
        
        
        StateButton drawOption1Button = new StateButton(this.getContext());
        drawOption1Button.setBackgrounds(Ids.menu_options, Ids.menu_options_on);
        drawOption1Button.setOnClickListener(optionCloseListener);
        drawLayout.addView(drawOption1Button, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(365*scale)));
        
        StateButton drawOption2Button = new StateButton(this.getContext());
        drawOption2Button.setBackgrounds(Ids.menu_guide, Ids.menu_guide_on);
        drawOption2Button.setOnClickListener(launchWebGuideListener);
        drawLayout.addView(drawOption2Button, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(95*scale), (int)(425*scale)));
        
        StateButton drawOption3Button = new StateButton(this.getContext());
        drawOption3Button.setBackgrounds(Ids.menu_rate, Ids.menu_rate_on);
        drawOption3Button.setOnClickListener(closeAdListener);
        drawLayout.addView(drawOption3Button, new AbsoluteLayout.LayoutParams((int)(285*scale), (int)(68*scale), (int)(98*scale), (int)(485*scale)));
        
        drawPopup = new PopupWindow(drawLayout, AppConfig.screenWidth, AppConfig.screenHeight, false);
        drawPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        
        // The pay table panel reuses the menu background and the same close-button position (357,
        // 178).
        payTableLayout = new AbsoluteLayout(this.context);
        payTableLayout.setBackgroundResource(Ids.draw_background);
        
        StateButton payTableCloseButton = new StateButton(this.context);
        payTableCloseButton.setBackgrounds(Ids.close_button, Ids.close_button_on);
        payTableLayout.addView(payTableCloseButton, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(357*scale), (int)(178*scale)));
        payTableCloseButton.setOnClickListener(dismissDialogListener);
        
        ImageView payTableImage = new ImageView(this.context);
        // The pay table image gets a background only when game.fromPack is true; otherwise the
        // view stays empty.
        if (game.fromPack) payTableImage.setBackgroundResource(Ids.pay_table);
        payTableLayout.addView(payTableImage, new AbsoluteLayout.LayoutParams((int)(280*scale), (int)(147*scale), (int)(100*scale), (int)(320*scale)));
        
        payTablePopup = new PopupWindow(payTableLayout, AppConfig.screenWidth, AppConfig.screenHeight, false);
        payTablePopup.setAnimationStyle(android.R.style.Animation_Translucent);


        //bet_panel
        betLayout = new AbsoluteLayout(this.getContext());
        // Bet chooser: a close button at the same spot as on the other panels, and four selectors
        // in a 2x2 grid at x 110 and 250, y 250 and 400.
        betLayout.setBackgroundResource(Ids.draw_background);
        
        
        StateButton dialogCancelButton = new StateButton(this.getContext());
        dialogCancelButton.setBackgrounds(Ids.close_button, Ids.close_button_on);
        dialogCancelButton.setOnClickListener(dialogDismissListener);
        betLayout.addView(dialogCancelButton, new AbsoluteLayout.LayoutParams((int)(90*scale), (int)(90*scale), (int)(357*scale), (int)(178*scale)));
        
        StateButton betOneButton = new StateButton(this.getContext());
        // Both images are the off variant, so these selectors look the same in either state.
        betOneButton.setBackgrounds(Ids.select_bet_1_off, Ids.select_bet_1_off);
        betOneButton.setOnClickListener(betOneListener);
        betLayout.addView(betOneButton, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(140*scale), (int)(110*scale), (int)(250*scale)));
        
        StateButton betTwoButton = new StateButton(this.getContext());
        betTwoButton.setBackgrounds(Ids.select_bet_5_off, Ids.select_bet_5_off);
        betTwoButton.setOnClickListener(betTwoListener);
        betLayout.addView(betTwoButton, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(140*scale), (int)(250*scale), (int)(250*scale)));
        
        StateButton betThreeButton = new StateButton(this.getContext());
        betThreeButton.setBackgrounds(Ids.select_bet_10_off, Ids.select_bet_10_off);
        betThreeButton.setOnClickListener(betThreeListener);
        betLayout.addView(betThreeButton, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(140*scale), (int)(110*scale), (int)(400*scale)));
        
        StateButton betFourButton = new StateButton(this.getContext());
        betFourButton.setBackgrounds(Ids.select_bet_25_off, Ids.select_bet_25_off);
        betFourButton.setOnClickListener(betFourListener);
        betLayout.addView(betFourButton, new AbsoluteLayout.LayoutParams((int)(120*scale), (int)(140*scale), (int)(250*scale), (int)(400*scale)));
        
        
        betPopup = new PopupWindow(betLayout, AppConfig.screenWidth, AppConfig.screenHeight, false);
        betPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        
        adHelper.attachToLayout();
        
        // Added after the helper attaches, so it is drawn above the earlier children of
        // boardLayout over the card area at y 220.
        ImageView boardOverlay = new ImageView(this.getContext());
        boardOverlay.setBackgroundResource(Ids.vp_board_overlay);
        boardLayout.addView(boardOverlay, new AbsoluteLayout.LayoutParams((int)(440*scale), (int)(176*scale), (int)(22*scale), (int)(220*scale)));
        
        // The toggles reflect the restored settings.
        drawButtonOne.setState(soundOn);
        drawButtonTwo.setState(vibrationOn);
        
        // Only 1, 5, 10 and 25 are valid bets, and exactly one bet button is switched on. Any
        // other stored value, such as 3, is reset to 1 in memory with the 1 button on, and is not
        // saved here.
        if (betMoney == 1)
        {
            bet1Button.setState(true);
            bet5Button.setState(false);
            bet10Button.setState(false);
            bet25Button.setState(false);
        }
        else if (betMoney == 5)
        {
            bet1Button.setState(false);
            bet5Button.setState(true);
            bet10Button.setState(false);
            bet25Button.setState(false);
        }
        else if (betMoney == 10)
        {
            bet1Button.setState(false);
            bet5Button.setState(false);
            bet10Button.setState(true);
            bet25Button.setState(false);
        }
        else if (betMoney == 25)
        {
            bet1Button.setState(false);
            bet5Button.setState(false);
            bet10Button.setState(false);
            bet25Button.setState(true);
        }
        else
        {
            betMoney = 1;
            
            bet1Button.setState(true);
            bet5Button.setState(false);
            bet10Button.setState(false);
            bet25Button.setState(false);
        }
        
        // Applies the restored background and also saves tileMode through the game.
        setTileMode(tileMode);
        
        
        // The banner popup spans the design width and is 75 units tall; its container centres the
        // AdView inside it.
        adContainer = new LinearLayout(this.getContext());
        adContainer.setGravity(Gravity.CENTER);
        adPopup = new PopupWindow(adContainer, AppConfig.screenWidth, (int)(75*scale), false);
        adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
        
        // Builds a standard banner ad view whose load events go to adListener, requests an ad,
        // then places the view in the container.
        adView = new AdView(game);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(adListener);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The request completes asynchronously, so the container can stay empty until a load
        // succeeds.
        adView.loadAd(adRequest);
        adContainer.addView(adView, new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
    }

    /**
     * Field initialisers run at construction, before init. So these listeners already exist when
     * init passes them to setOnClickListener, even though they are declared later in the class.
     */
    public OnClickListener holdSlotOneListener = new HoldSlotOneListener(this);
    public OnClickListener holdSlotTwoListener = new HoldSlotTwoListener(this);
    public OnClickListener holdSlotThreeListener = new HoldSlotThreeListener(this);
    public OnClickListener holdSlotFourListener = new HoldSlotFourListener(this);
    public OnClickListener holdSlotFiveListener = new HoldSlotFiveListener(this);

    public OnClickListener betOneDealListener = new BetOneDealListener(this);
    public OnClickListener betFiveDealListener = new BetFiveDealListener(this);
    public OnClickListener betTenDealListener = new BetTenDealListener(this);
    public OnClickListener betTwentyFiveDealListener = new BetTwentyFiveDealListener(this);

    public OnClickListener resetWinListener = new ResetWinListener(this);
    public OnClickListener toggleTimerListener = new ToggleTimerListener(this);

    /**
     * Only persists the current bet through the game.
     */
    public final void onHelp()
    {
        game.saveBetMoney();
    }

    /**
     * Only persists the bank amount through the game.
     */
    public final void onMenu()
    {
        game.saveBankMoney();
    }

    /**
     * Shows the settings panel, then queues empty message 0 on dealHandler 10 ms later. Its
     * handling therefore runs on a later pass of the message loop, after the popup is shown.
     */
    public final void showSettings()
    {
        updateOffsets();
        
        settingsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
        settingsPopup.update();
        dealHandler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Plays SOUND_4 when sound is on, then closes the settings panel.
     */
    public final void hideSettings()
    {
        if (soundOn) SoundManager.playSound(SoundManager.SOUND_4);
        settingsPopup.dismiss();
    }




	public OnClickListener newGameListener = new NewGameListener(this);

	public OnClickListener cancelDialogListener = new CancelDialogListener(this);
    public OnClickListener optionCloseListener = new OptionCloseListener(this);
    public OnClickListener dialogDismissListener = new DialogDismissListener(this);

    public OnClickListener betOneListener = new BetOneListener(this);
    public OnClickListener betTwoListener = new BetTwoListener(this);
    public OnClickListener betThreeListener = new BetThreeListener(this);
    public OnClickListener betFourListener = new BetFourListener(this);

	public OnClickListener drawListener = new DrawListener(this);
    public OnClickListener staticDrawListener = new StaticDrawListener(this);
    public OnClickListener holdListener = new HoldListener(this);
    
    public View.OnClickListener panelActionListener = new PanelActionListener(this);
    public View.OnClickListener stateAListener = new StateAListener(this);
    public View.OnClickListener stateBListener = new StateBListener(this);

    /**
     * Seeded from the current time, so the sequences differ between runs.
     */
    Random random = new Random(System.currentTimeMillis());
    
    /**
     * Each handler is built with this board and works through its shared public fields, such as
     * mode and randomIndex.
     */
    public DealHandler dealHandler = new DealHandler(this);
    public int mode = 0;
    public int randomIndex = 0;
    public RevealHandler revealHandler = new RevealHandler(this);
    public WinCheckHandler winCheckHandler = new WinCheckHandler(this);
    
    int winCount = 0;
    public WinCountHandler winCountHandler = new WinCountHandler(this);
    
    int resetCounter = 0;
    public WinResetHandler winResetHandler = new WinResetHandler(this);
    
    public int countdown = 3;
    
    public CountdownHandler countdownHandler = new CountdownHandler(this);
    
    public OnClickListener launchWebGuideListener = new LaunchWebGuideListener(this);
}
