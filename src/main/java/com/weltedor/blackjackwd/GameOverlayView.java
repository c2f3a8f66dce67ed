/*
 * Builds the blackjack control overlay: a landscape design area holding chip buttons, action
 * buttons, a menu button and score and bet number displays. It also builds three full-size popup
 * dialogs (options, info, rules) and a popup that carries a banner ad. After the constructor, init
 * must be called with the activity before anything else. init reads saved settings and creates the
 * TableView and every widget and popup. Layout uses design-pixel coordinates multiplied by
 * Constants.SCALE, and each popup is placed at an offset that updateCenterPosition recomputes from
 * the current view size. Clicks go to listener objects that each receive this view, and the tile
 * mode and settings are written back through the activity.
 */
package com.weltedor.blackjackwd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.weltedor.blackjackui.BitmapLoader;
import com.weltedor.blackjackui.ClickableImageButton;
import com.weltedor.blackjackui.Constants;
import com.weltedor.blackjackui.ImageButton;
import com.weltedor.blackjackui.NumberView;
import com.weltedor.blackjackui.ToggleImageButton;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Positions are absolute design coordinates, so moving a widget means editing its x and y in init.
 * The popups also assume the SCREEN_WIDTH by SCREEN_HEIGHT design area set up in the constructor.
 */
final public class GameOverlayView extends LinearLayout
{
    /**
     * Values accepted by setTileMode, each choosing one table drawable. Any other value loads the
     * same drawable as TILE_MODE_PLAIN.
     */
    private static final int TILE_MODE_PLAIN = 1;
    private static final int TILE_MODE_HORIZONTAL = 2;
    private static final int TILE_MODE_VERTICAL = 3;
    private static final int TILE_MODE_CHECKER = 4;

    /**
     * Banner popup size in design pixels, multiplied by scale when the popup is created in init.
     */
    private static final int BANNER_WIDTH = 480;
    private static final int BANNER_HEIGHT = 80;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Sizes below are in design pixels, and every use multiplies them by scale and truncates to
     * int.
     */
    private static final int LOGO_WIDTH = 800;
    private static final int LOGO_HEIGHT = 70;
    private static final int CHIP_WIDTH = 62;
    private static final int CHIP_HEIGHT = 58;
    private static final int ACTION_BUTTON_WIDTH = 95;
    private static final int ACTION_BUTTON_HEIGHT = 107;
    private static final int ICON_SIZE = 72;
    private static final int MENU_BUTTON_WIDTH = 370;
    private static final int MENU_BUTTON_HEIGHT = 70;
    private static final int ICON_DIALOG_WIDTH = 280;
    private static final int ICON_DIALOG_HEIGHT = 147;
    private static final int CHIP_SELECT_WIDTH = 200;
    private static final int CHIP_SELECT_HEIGHT = 120;

    /**
     * Created in init, so it is null until init has run.
     */
    public TableView table = null;
    /**
     * The popups are built in init and stay null before it.
     */
    public PopupWindow bannerPopup = null;
    public PopupWindow optionsPopup = null;
    public PopupWindow infoPopup = null;
    public PopupWindow rulesPopup = null;
    /**
     * Logo strip at design position 0,0, made invisible whenever showBanner puts the banner over
     * the top of the view.
     */
    public ImageView backgroundImage;

    public LinearLayout adContainer;
    public AdView adView = null;
    public int retryCount = 0;
    /**
     * showBanner does nothing while this is false, even if the ad and its popup exist.
     */
    public boolean bannerVisible = false;

    public AbsoluteLayout optionsLayout;
    public AbsoluteLayout infoLayout;
    public AbsoluteLayout rulesLayout;
    /**
     * Refreshed from getWidth and getHeight by updateCenterPosition, so it is 0 until the view has
     * been laid out.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Offsets of the design area inside the view, used as the popup positions; see
     * updateCenterPosition.
     */
    int centerX;
    int centerY;
    /**
     * Set to true by showOptionsPopup.
     */
    public boolean optionsOpen = false;

    /**
     * Loaded from the SOUND preference (default true) in init and shown by soundToggle.
     */
    public boolean soundEnabled = true;
    public ToggleImageButton soundToggle;
    /**
     * Static, so every init call replaces the helper for all instances.
     */
    public static SoundPlayer vibrationHelper = null;
    /**
     * The field starts false, but init overwrites it with the VIBRATION preference, whose default
     * is true.
     */
    public boolean vibrationEnabled = false;
    public ToggleImageButton vibrationToggle;
    /**
     * Static, assigned from the activity's vibrator service in init.
     */
    public static Vibrator vibrator = null;

    /**
     * Last mode passed to setTileMode, stored as given even when it fell to the default case.
     */
    public int tileMode = 0;

    Context context;

    /**
     * Copied from Constants.SCALE when the object is created, and used for every size and position
     * in init.
     */
    double scale = Constants.SCALE;
    DisplayMetrics displayMetrics;

    public ClickableImageButton splitButton;
    public ClickableImageButton doubleButton;
    public ClickableImageButton standButton;
    public ClickableImageButton hitButton;
    public ClickableImageButton dealButton;
    public ClickableImageButton chip1Button;
    public ClickableImageButton chip5Button;
    public ClickableImageButton chip10Button;
    public ClickableImageButton chip50Button;
    public ClickableImageButton chip100Button;

    /**
     * The "selected" animation started on whichever chip matches betMoney.
     */
    Animation chipAnimation;

    /**
     * init keeps only 1, 5, 10, 50 or 100 and resets any other stored value to 100.
     */
    public int betMoney = 100;

    public NumberView dealerScoreDisplay;
    public NumberView playerScoreDisplay;
    /**
     * Loaded from preferences in init, then replaced by the number on the first line of the option
     * file when that line parses.
     */
    public int bankMoney = 100000;
    public NumberView secondBetDisplay;
    public NumberView splitScoreDisplay;
    public NumberView firstBetDisplay;
    public NumberView chipsDisplay;

    /**
     * Set by init. setTileMode calls back into it, so the activity must be set before a tile mode
     * is applied.
     */
    public ZBlackjack activity = null;

    boolean initialized = true;
    /**
     * Parent of all on-screen controls and the anchor for the banner popup.
     */
    AbsoluteLayout rootLayout;

    /**
     * Builds only the root layout; widgets, popups and the ad come from init.
     */
    public GameOverlayView(Context context)
    {
        super(context);

        this.context = context;
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        rootLayout = new AbsoluteLayout(context);
        // The design area is landscape, SCREEN_WIDTH by SCREEN_HEIGHT, like the popups below.
        AbsoluteLayout.LayoutParams rootParams = new AbsoluteLayout.LayoutParams(
                Constants.SCREEN_WIDTH,
                Constants.SCREEN_HEIGHT, 0, 0);
        this.addView(rootLayout, rootParams);
    }

    /**
     * Recomputes the offset of the design area from the current view size so popups line up with
     * the controls.
     */
    private void updateCenterPosition()
    {
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        viewWidth = getWidth();
        viewHeight = getHeight();

        // This offset centres the design area in the view. For example, a view 1280 px wide with
        // SCREEN_WIDTH 800 gives centerX = 240. If the view is smaller than the design area, the
        // offset goes negative.
        centerX = (viewWidth - Constants.SCREEN_WIDTH) / 2;
        centerY = (viewHeight - Constants.SCREEN_HEIGHT) / 2;
    }

    /**
     * Instance initializers like this run during construction, before the constructor body, so
     * these handlers exist before init.
     */
    public UpdateHandler updateHandler = new UpdateHandler(this);

    public SaveHandler saveHandler = new SaveHandler(this);

    /**
     * Dismisses the banner popup if it is showing.
     */
    public final void hideBanner()
    {
        if(bannerPopup.isShowing())
        {
            bannerPopup.dismiss();
        }
    }

    /**
     * Shows the banner only when the ad is allowed and both the ad view and its popup exist. It
     * hides the logo, which shares the top edge with the banner.
     */
    public final void showBanner()
    {
        if(bannerVisible && (adView != null) && (bannerPopup != null))
        {
            backgroundImage.setVisibility(INVISIBLE);

            updateCenterPosition();
            // 160 is (800 - 480) / 2, which centres the 480-wide banner in an 800-wide design
            // area. For example, with scale 1 and a view 1280 px wide, x = 240 + 160 = 400.
            bannerPopup.showAtLocation(rootLayout, 0, centerX + (int) (160 * scale), centerY);
            bannerPopup.update();
        }
    }

    /**
     * Loads the table background for the mode, redraws the table, records the mode and asks the
     * activity to save it. table and activity must already be set, so this works only during or
     * after init.
     */
    public final void setTileMode(int mode)
    {
        switch(mode)
        {
            case TILE_MODE_PLAIN:
                table.background = BitmapLoader.loadScaledBitmap(
                        table.getResources(), R.drawable.table_01);
                break;
            case TILE_MODE_HORIZONTAL:
                table.background = BitmapLoader.loadScaledBitmap(
                        table.getResources(), R.drawable.table_02);
                break;
            case TILE_MODE_VERTICAL:
                table.background = BitmapLoader.loadScaledBitmap(
                        table.getResources(), R.drawable.table_03);
                break;
            case TILE_MODE_CHECKER:
                table.background = BitmapLoader.loadScaledBitmap(
                        table.getResources(), R.drawable.table_04);
                break;
            // For example, mode 7 loads table_01 like mode 1, but tileMode still becomes 7.
            default:
                table.background = BitmapLoader.loadScaledBitmap(
                        table.getResources(), R.drawable.table_01);
                break;
        }
        table.drawFrame();
        tileMode = mode;
        activity.saveTileMode();
    }

    /**
     * One-time setup. It loads settings, creates the table and links it both ways, builds the
     * controls and the options, info and rules popups, applies the saved choices and starts
     * loading the banner ad.
     */
    public final void init(ZBlackjack zBlackjack)
    {
        this.activity = zBlackjack;

        vibrationHelper = new SoundPlayer(this.getContext());

        vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);

        displayMetrics = this.getResources().getDisplayMetrics();

        // read saved states from file and adjust states

        SharedPreferences pref = activity.getSharedPreferences(Constants.OPTION_PACKAGE,
                Activity.MODE_PRIVATE);

        // Saved settings, each with a default for a first run.
        soundEnabled = pref.getBoolean("SOUND", true);
        vibrationEnabled = pref.getBoolean("VIBRATION", true);
        tileMode = pref.getInt("TILE_MODE", 1);
        betMoney = pref.getInt("BET_MONEY", 100);
        // The key must stay spelled exactly as it is written here to keep reading existing saved
        // data.
        bankMoney = pref.getInt("BANK_MOMEY", 100000);

        // The first line of this file, if it is readable, overrides the bank amount loaded above.
        String path = activity.getFilesDir().getAbsolutePath() + "option.txt";

        String m = "";

        BufferedReader r = null;
        try
        {
            r = new BufferedReader(
                    new InputStreamReader(new FileInputStream(path), "UTF8"));

            // If the file is missing, m stays empty. If the file is empty, readLine gives null and
            // parseInt throws NumberFormatException, which is caught.
            m = r.readLine();
            Integer.parseInt(m);
        }
        catch (IOException | NumberFormatException e) {}
        finally
        {
            // Closes the reader whether or not reading succeeded, ignoring close failures.
            if(r != null)
            {
                try
                {
                    r.close();
                }
                catch (IOException e) {}
            }
        }

        // Any parse failure here (empty, null or non-numeric m) leaves the preference value in
        // bankMoney.
        try
        {
            bankMoney = Integer.parseInt(m);
        }
        catch (Exception e) {}

        // The table must exist before setTileMode and loadResources below. The activity also gets
        // the same instance.
        table = new TableView(getContext());
        table.attachToActivity(this);
        activity.table = table;

        backgroundImage = new ImageView(getContext());
        backgroundImage.setBackgroundResource(R.drawable.commands);
        rootLayout.addView(backgroundImage, new AbsoluteLayout.LayoutParams(
                (int)(LOGO_WIDTH * scale), (int)(LOGO_HEIGHT * scale),
                (int)(0 * scale), (int)(0 * scale)));

        Context context = getContext();
        this.getResources();

        // Score and bet displays are created and zeroed with fixed digit counts; this method does
        // not place them in rootLayout.
        dealerScoreDisplay = new NumberView(context);
        dealerScoreDisplay.digitCount = 2;
        dealerScoreDisplay.setValue(0);

        playerScoreDisplay = new NumberView(context);
        playerScoreDisplay.digitCount = 2;
        playerScoreDisplay.setValue(0);

        secondBetDisplay = new NumberView(context);
        secondBetDisplay.digitCount = 3;
        secondBetDisplay.setValue(0);

        splitScoreDisplay = new NumberView(context);
        splitScoreDisplay.digitCount = 2;
        splitScoreDisplay.setValue(0);

        firstBetDisplay = new NumberView(context);
        firstBetDisplay.digitCount = 3;
        firstBetDisplay.setValue(0);

        chipsDisplay = new NumberView(context);
        chipsDisplay.digitCount = 6;
        chipsDisplay.setValue(0);

        // Chips form a column at x 45 with tops 58 apart (10, 68, 126, 184, 242), equal to
        // CHIP_HEIGHT, so they touch edge to edge.
        chip100Button = new ClickableImageButton(context);
        chip100Button.setImages(R.drawable.chip100, R.drawable.chip100_light);
        chip100Button.setOnClickListener(betHundredListener);
        rootLayout.addView(chip100Button, new AbsoluteLayout.LayoutParams(
                (int)(CHIP_WIDTH * scale), (int)(CHIP_HEIGHT * scale),
                (int)(45 * scale), (int)(10 * scale)));

        chip50Button = new ClickableImageButton(context);
        chip50Button.setImages(R.drawable.chip50, R.drawable.chip50_light);
        chip50Button.setOnClickListener(betFiftyListener);
        rootLayout.addView(chip50Button, new AbsoluteLayout.LayoutParams(
                (int)(CHIP_WIDTH * scale), (int)(CHIP_HEIGHT * scale),
                (int)(45 * scale), (int)(68 * scale)));

        chip10Button = new ClickableImageButton(context);
        chip10Button.setImages(R.drawable.chip10, R.drawable.chip10_light);
        chip10Button.setOnClickListener(betTenListener);
        rootLayout.addView(chip10Button, new AbsoluteLayout.LayoutParams(
                (int)(CHIP_WIDTH * scale), (int)(CHIP_HEIGHT * scale),
                (int)(45 * scale), (int)(126 * scale)));

        chip5Button = new ClickableImageButton(context);
        chip5Button.setImages(R.drawable.chip5, R.drawable.chip5_light);
        chip5Button.setOnClickListener(betFiveListener);
        rootLayout.addView(chip5Button, new AbsoluteLayout.LayoutParams(
                (int)(CHIP_WIDTH * scale), (int)(CHIP_HEIGHT * scale),
                (int)(45 * scale), (int)(184 * scale)));

        chip1Button = new ClickableImageButton(context);
        chip1Button.setImages(R.drawable.chip1, R.drawable.chip1_light);
        chip1Button.setOnClickListener(betOneListener);
        rootLayout.addView(chip1Button, new AbsoluteLayout.LayoutParams(
                (int)(CHIP_WIDTH * scale), (int)(CHIP_HEIGHT * scale),
                (int)(45 * scale), (int)(242 * scale)));

        // Action buttons share the row at y 374. Only deal starts active, so a round must begin
        // with a deal.
        splitButton = new ClickableImageButton(context);
        splitButton.setImages(R.drawable.split, R.drawable.split_high,
                R.drawable.split_disabled);
        rootLayout.addView(splitButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(112 * scale), (int)(374 * scale)));
        splitButton.setActive(false);
        // By place and picture the row is split (x 112), double (213), stand (494), hit (594) and
        // deal (694), run by the listeners Four, Five, Three, Two and One.
        splitButton.setOnClickListener(actionFourListener);

        doubleButton = new ClickableImageButton(context);
        doubleButton.setImages(R.drawable.double_, R.drawable.double_high,
                R.drawable.double_disabled);
        rootLayout.addView(doubleButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(213 * scale), (int)(374 * scale)));
        doubleButton.setActive(false);
        doubleButton.setOnClickListener(actionFiveListener);

        standButton = new ClickableImageButton(context);
        standButton.setImages(R.drawable.stand, R.drawable.stand_high,
                R.drawable.stand_disabled);
        rootLayout.addView(standButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(494 * scale), (int)(374 * scale)));
        standButton.setActive(false);
        standButton.setOnClickListener(actionThreeListener);

        hitButton = new ClickableImageButton(context);
        hitButton.setImages(R.drawable.hit, R.drawable.hit_high,
                R.drawable.hit_disabled);
        rootLayout.addView(hitButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(594 * scale), (int)(374 * scale)));
        hitButton.setActive(false);
        hitButton.setOnClickListener(actionTwoListener);

        dealButton = new ClickableImageButton(context);
        dealButton.setImages(R.drawable.deal, R.drawable.deal_high,
                R.drawable.deal_disabled);
        rootLayout.addView(dealButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(694 * scale), (int)(374 * scale)));
        dealButton.setActive(true);
        dealButton.setOnClickListener(actionOneListener);

        // The third image repeats the normal one because this button is never disabled.
        ImageButton menuButton = new ImageButton(context);
        menuButton.setImages(R.drawable.settings, R.drawable.settings_high,
                R.drawable.settings);
        rootLayout.addView(menuButton, new AbsoluteLayout.LayoutParams(
                (int)(ACTION_BUTTON_WIDTH * scale),
                (int)(ACTION_BUTTON_HEIGHT * scale),
                (int)(10 * scale), (int)(374 * scale)));
        menuButton.setOnClickListener(menuOpenListener);

        // Options dialog: close, sound and vibration toggles, continue, help and exit, laid out
        // over the dialog background.
        optionsLayout = new AbsoluteLayout(context);
        optionsLayout.setBackgroundResource(R.drawable.dialog);

        ImageButton dismissMenuButton = new ImageButton(context);
        dismissMenuButton.setImages(R.drawable.quit, R.drawable.quit_high);
        dismissMenuButton.setOnClickListener(returnToGameListener);
        optionsLayout.addView(dismissMenuButton,
                new AbsoluteLayout.LayoutParams(
                        (int)(ICON_SIZE * scale), (int)(ICON_SIZE * scale),
                        (int)(614 * scale), (int)(32 * scale)));

        // The toggle's active state mirrors soundEnabled and is set near the end of init.
        soundToggle = new ToggleImageButton(context);
        soundToggle.setImages(R.drawable.sound_on, R.drawable.sound_on_high,
                R.drawable.sound_off);
        soundToggle.setOnClickListener(soundToggleListener);
        optionsLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams(
                (int) (MENU_BUTTON_WIDTH * scale),
                (int) (MENU_BUTTON_HEIGHT * scale),
                (int) (200 * scale), (int) (85 * scale)));

        vibrationToggle = new ToggleImageButton(context);
        vibrationToggle.setImages(R.drawable.vibration_on,
                R.drawable.vibration_on_high, R.drawable.vibration_off);
        vibrationToggle.setOnClickListener(vibrationToggleListener);
        optionsLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams(
                (int) (MENU_BUTTON_WIDTH * scale),
                (int) (MENU_BUTTON_HEIGHT * scale),
                (int) (200 * scale), (int) (150 * scale)));

        ImageButton continueButton = new ImageButton(context);
        continueButton.setImages(R.drawable.continue_, R.drawable.continue_high);
        continueButton.setOnClickListener(continueListener);
        optionsLayout.addView(continueButton, new AbsoluteLayout.LayoutParams(
                (int) (MENU_BUTTON_WIDTH * scale),
                (int) (MENU_BUTTON_HEIGHT * scale),
                (int) (198 * scale), (int) (215 * scale)));

        ImageButton helpLinkButton = new ImageButton(context);
        helpLinkButton.setImages(R.drawable.help_link, R.drawable.help_link_h);
        helpLinkButton.setOnClickListener(helpLinkListener);
        optionsLayout.addView(helpLinkButton, new AbsoluteLayout.LayoutParams(
                (int) (MENU_BUTTON_WIDTH * scale),
                (int) (MENU_BUTTON_HEIGHT * scale),
                (int) (198 * scale), (int) (280 * scale)));

        ImageButton exitButton = new ImageButton(context);
        exitButton.setImages(R.drawable.exit_, R.drawable.exit_high);
        exitButton.setOnClickListener(exitListener);
        optionsLayout.addView(exitButton, new AbsoluteLayout.LayoutParams(
                (int)(MENU_BUTTON_WIDTH * scale),
                (int)(MENU_BUTTON_HEIGHT * scale),
                (int)(200 * scale), (int)(345 * scale)));

        // The extra narrow button beside exit is added only when the locale's country is KR.
        Locale local = this.getResources().getConfiguration().locale;
        boolean korean = local.getCountry().equals("KR");

        if(korean)
        {
            ImageButton continueTableButton = new ImageButton(context);
            continueTableButton.setImages(R.drawable.continue_table, R.drawable.continue_table_h);
            continueTableButton.setOnClickListener(continueTableListener);
            optionsLayout.addView(continueTableButton, new AbsoluteLayout.LayoutParams(
                    (int)(140 * scale), (int)(MENU_BUTTON_HEIGHT * scale),
                    (int)(424 * scale), (int)(346 * scale)));
        }

        // Each dialog popup covers the whole design area and is created not focusable.
        optionsPopup = new PopupWindow(optionsLayout,
                Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, false);
        optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

        infoLayout = new AbsoluteLayout(context);
        infoLayout.setBackgroundResource(R.drawable.dialog);

        ImageButton dismissInfoButton = new ImageButton(context);
        dismissInfoButton.setImages(R.drawable.quit, R.drawable.quit_high);
        dismissInfoButton.setOnClickListener(dismissDialogAListener);
        infoLayout.addView(dismissInfoButton,
                new AbsoluteLayout.LayoutParams(
                        (int) (ICON_SIZE * scale), (int) (ICON_SIZE * scale),
                        (int) (614 * scale), (int) (32 * scale)));

        // The image gets a background only when the activity's finishAppOnExit is true; otherwise
        // it is an empty placeholder of the same size.
        ImageView imageView = new ImageView(context);
        if(activity.finishAppOnExit)
        {
            imageView.setBackgroundResource(R.drawable.overflow);
        }
        infoLayout.addView(imageView, new AbsoluteLayout.LayoutParams(
                (int)(ICON_DIALOG_WIDTH * scale),
                (int)(ICON_DIALOG_HEIGHT * scale),
                (int)(260 * scale), (int)(180 * scale)));

        infoPopup = new PopupWindow(infoLayout,
                Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, false);
        infoPopup.setAnimationStyle(android.R.style.Animation_Translucent);

        // Rules dialog: close plus four selectable pictures in a 2 by 2 grid.
        rulesLayout = new AbsoluteLayout(context);
        rulesLayout.setBackgroundResource(R.drawable.dialog);

        ImageButton dismissRulesButton = new ImageButton(context);
        dismissRulesButton.setImages(R.drawable.quit, R.drawable.quit_high);
        dismissRulesButton.setOnClickListener(dismissDialogWListener);
        rulesLayout.addView(dismissRulesButton,
                new AbsoluteLayout.LayoutParams(
                        (int) (ICON_SIZE * scale), (int) (ICON_SIZE * scale),
                        (int) (614 * scale), (int) (32 * scale)));

        // The same drawable is used for both states, so these buttons show no pressed highlight.
        ImageButton rule1Button = new ImageButton(context);
        rule1Button.setImages(R.drawable.rule1, R.drawable.rule1);
        rule1Button.setOnClickListener(chipSelectListener1);
        rulesLayout.addView(rule1Button,
                new AbsoluteLayout.LayoutParams(
                        (int) (CHIP_SELECT_WIDTH * scale), (int) (CHIP_SELECT_HEIGHT * scale),
                        (int) (193 * scale), (int) (125 * scale)));

        ImageButton rule2Button = new ImageButton(context);
        rule2Button.setImages(R.drawable.rule2, R.drawable.rule2);
        rule2Button.setOnClickListener(chipSelectListener2);
        rulesLayout.addView(rule2Button,
                new AbsoluteLayout.LayoutParams(
                        (int) (CHIP_SELECT_WIDTH * scale), (int) (CHIP_SELECT_HEIGHT * scale),
                        (int) (405 * scale), (int) (125 * scale)));

        ImageButton rule3Button = new ImageButton(context);
        rule3Button.setImages(R.drawable.rule3, R.drawable.rule3);
        rule3Button.setOnClickListener(chipSelectListener3);
        rulesLayout.addView(rule3Button,
                new AbsoluteLayout.LayoutParams(
                        (int) (CHIP_SELECT_WIDTH * scale), (int) (CHIP_SELECT_HEIGHT * scale),
                        (int) (188 * scale), (int) (255 * scale)));

        ImageButton rule4Button = new ImageButton(context);
        rule4Button.setImages(R.drawable.rule4, R.drawable.rule4);
        rule4Button.setOnClickListener(chipSelectListener4);
        rulesLayout.addView(rule4Button,
                new AbsoluteLayout.LayoutParams(
                        (int) (CHIP_SELECT_WIDTH * scale), (int) (CHIP_SELECT_HEIGHT * scale),
                        (int) (405 * scale), (int) (255 * scale)));

        rulesPopup = new PopupWindow(rulesLayout,
                Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, false);
        rulesPopup.setAnimationStyle(android.R.style.Animation_Translucent);

        chipAnimation = AnimationUtils.loadAnimation(context, R.anim.selected);

        // Brings the toggles in line with the loaded preferences.
        soundToggle.setActive(soundEnabled);
        vibrationToggle.setActive(vibrationEnabled);

        // Highlights the chip for the saved bet. For example, a stored 25 falls to the else branch
        // and becomes 100.
        if(betMoney == 1)
            chip1Button.startAnimation(chipAnimation);
        else if(betMoney == 5)
            chip5Button.startAnimation(chipAnimation);
        else if(betMoney == 10)
            chip10Button.startAnimation(chipAnimation);
        else if(betMoney == 50)
            chip50Button.startAnimation(chipAnimation);
        else
        {
            betMoney = 100;
            chip100Button.startAnimation(chipAnimation);
        }

        // Table resources load before setTileMode, which redraws the table frame.
        table.loadResources();
        
        // Applies the saved mode and, through setTileMode, writes it back via the activity.
        setTileMode(tileMode);

        // Container for the ad view, held by a popup sized BANNER_WIDTH by BANNER_HEIGHT scaled.
        adContainer = new LinearLayout(this.context);
        adContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        bannerPopup = new PopupWindow(adContainer,
                (int) (BANNER_WIDTH * scale),
                (int)(BANNER_HEIGHT * scale),
                false);
        bannerPopup.setAnimationStyle(android.R.style.Animation_Translucent);

        // The listener is attached before loadAd so the result of this first request reaches it.
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());

        this.adContainer.addView(adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Created during construction with this view, so it exists before init hands it to the AdView.
     */
    AdListener adListener = new AdLoadListener(this);

    /**
     * Gravity 0 places the popup at centerX, centerY from the top-left, over the design area.
     */
    public final void showInfoPopup()
    {
        updateCenterPosition();
        infoPopup.showAtLocation(this, 0, centerX, centerY);
        infoPopup.update();
    }

    public final void showRulesPopup()
    {
        updateCenterPosition();
        rulesPopup.showAtLocation(this, 0, centerX, centerY);
        rulesPopup.update();
    }

    /**
     * Records that the options dialog is open, then shows it aligned with the design area.
     */
    public final void showOptionsPopup()
    {
        optionsOpen = true;

        updateCenterPosition();
        optionsPopup.showAtLocation(this, 0, centerX, centerY);
        optionsPopup.update();
    }

    /**
     * Each listener receives this view so its click can reach the overlay's fields and popups.
     */
    public View.OnClickListener menuOpenListener = new MenuOpenListener(this);

    public View.OnClickListener continueTableListener = new ContinueTableListener(this);

    public View.OnClickListener dismissDialogAListener = new DismissDialogAListener(this);

    public View.OnClickListener dismissDialogWListener = new DismissDialogWListener(this);

    public View.OnClickListener chipSelectListener1 = new ChipSelectListener1(this);

    public View.OnClickListener chipSelectListener2 = new ChipSelectListener2(this);

    public View.OnClickListener chipSelectListener3 = new ChipSelectListener3(this);

    public View.OnClickListener chipSelectListener4 = new ChipSelectListener4(this);

    public View.OnClickListener returnToGameListener = new ReturnToGameListener(this);

    public View.OnClickListener soundToggleListener = new SoundToggleListener(this);

    public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);

    public View.OnClickListener continueListener = new ContinueListener(this);

    public View.OnClickListener helpLinkListener = new HelpLinkListener(this);

    public View.OnClickListener exitListener = new ExitListener(this);

    /**
     * Bet chip listeners, attached to the chip buttons in init.
     */
    public View.OnClickListener betHundredListener = new BetHundredListener(this);

    public View.OnClickListener betFiftyListener = new BetFiftyListener(this);

    public View.OnClickListener betTenListener = new BetTenListener(this);

    public View.OnClickListener betFiveListener = new BetFiveListener(this);

    public View.OnClickListener betOneListener = new BetOneListener(this);

    public View.OnClickListener actionOneListener = new ActionOneListener(this);

    public View.OnClickListener actionTwoListener = new ActionTwoListener(this);

    public View.OnClickListener actionThreeListener = new ActionThreeListener(this);

    public View.OnClickListener actionFourListener = new ActionFourListener(this);

    public View.OnClickListener actionFiveListener = new ActionFiveListener(this);
}
