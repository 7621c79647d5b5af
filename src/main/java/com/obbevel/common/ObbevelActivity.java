/*
 * Base activity for the games. onCreate measures the display, sets up the bold typeface, installs
 * a system UI visibility listener on the decor view and builds the interstitial unit, and
 * onPostCreate starts the RecordPush service. Subclasses supply the game key, music, menu return
 * and grid hit-testing, while the menu key and any view given to attachMenuButton open a dialog of
 * ten buttons. Every ad call is gated by canShowAd, which reads static flags and the inherited
 * score store. The image helpers decode resources to a given size, cache drawables per size and
 * free the bitmaps of a view tree.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.dialog2.DialogHelper;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.ui.Grid;
import com.obbevel.notification.RecordPush;

import java.util.HashMap;

public abstract class ObbevelActivity extends ObbevelCBAndTrackActivity {
    /**
     * Static, so it is shared by every instance; canShowAd needs it true and adsDisabled false.
     */
    public static boolean adsEnabled = true;
    public static boolean noAds = false;
    /**
     * Also read by AdController.canShow, so setting it stops both the banner and the interstitial.
     */
    public static boolean adsDisabled = false;
    public static boolean updateDialogShown = false;

    /**
     * Filled in onCreate; getBannerHeight reads it and must not run before then.
     */
    public DisplayMetrics displayMetrics;
    public Typeface boldTypeface;
    public AdController adController;
    public DialogHelper dialogs;
    public InterstitialAd interstitialAd;
    /**
     * Bound to the thread that constructs the activity; loadInterstitial posts its retry here.
     */
    final Handler handler = new Handler();
    /**
     * Maps a "resId/WxH" key to a BitmapDrawable; an entry is replaced only once its bitmap has
     * been recycled.
     */
    private final HashMap cachedDrawables = new HashMap();

    public abstract String getGameKey();

    // the music resource of the game
    protected abstract int getMusicId();

    /**
     * newGame and the levels button both come here, so the subclass decides what a new game means.
     */
    public abstract void returnToMenu();

    /**
     * Subclass maps a touch on the grid view to a grid column; getRow does the same for the row.
     */
    protected abstract int getColumn(MotionEvent motionEvent, GridView gridView, Grid grid);

    protected abstract int getRow(MotionEvent motionEvent, GridView gridView, Grid grid);

    /**
     * interstitialAd is created here, so loadInterstitial and AdController.setInterstitialUnit
     * only work after onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        boldTypeface = Typeface.DEFAULT_BOLD;
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdClosedListener(this));
    }

    // Once the game has set itself up, the daily score-place notification is scheduled
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent push = new Intent(this, RecordPush.class);
        push.putExtra("gamename", DataProvider.getInstance().getGameName());
        // getClass() gives the concrete game subclass, not this base class.
        push.putExtra("classname", getClass().getName());
        startService(push);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key so the default handling does not run as well; other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showGameMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // The game menu: the menu key and the menu button open it
    public final void showGameMenu() {
        // A fresh dialog is built on each call, and each listener except Quit is handed it.
        Dialog dialog = new Dialog(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addMenuButton(layout, StringRes.menuNewGame, new NewGameClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuHighscores, new HighscoresClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuGlobalScores, new GlobalScoresClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuSettings, new SettingsClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuHelp, new HelpClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuAbout, new AboutClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuDuelRules, new DuelRuleClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuNoAds, new NoAdsClickListener(this, dialog));
        addMenuButton(layout, StringRes.menuQuit, new QuitClickListener(this));
        addMenuButton(layout, StringRes.menuClose, new CloseDialogListener(this, dialog));
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Buttons stack top to bottom in the order they are added.
     */
    private void addMenuButton(LinearLayout layout, int textId, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(textId);
        button.setTypeface(boldTypeface);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /**
     * StageMenu creates its menu button with a null listener and relies on this call to wire it.
     */
    public final void attachMenuButton(View button) {
        button.setOnClickListener(new MenuClickListener(this));
    }

    @Override
    public final Typeface getTypeface() {
        return boldTypeface;
    }

    @Override
    public final void newGame() {
        returnToMenu();
    }

    public final boolean canShowAd() {
        // A null scoreStore, meaning the store is not ready, yields false, so nothing loads or
        // shows before it exists.
        return adsEnabled && !adsDisabled && scoreStore != null && !scoreStore.isAdsDisabled();
    }

    public final void showInterstitial() {
        if (canShowAd()) {
            // Posted through runOnUiThread because the ad may only be shown on the UI thread while
            // callers can be elsewhere.
            runOnUiThread(new InterstitialRunnable(this));
        }
    }

    // Loads the next interstitial; a load that has not filled is tried once more after 3 s
    public final void loadInterstitial() {
        if (canShowAd()) {
            interstitialAd.loadAd();
            handler.postDelayed(new RetryRunnable(this), 3000);
        }
    }

    final void retryInterstitial(int seconds) {
        // Loads again only if ads are still allowed and nothing has filled yet, so an ad that is
        // already loaded is kept.
        if (canShowAd() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd();
        }
    }

    // The pixels of the screen height that the ad banner takes
    public final int getBannerHeight() {
        if (adController == null || !adController.canShow() || displayMetrics.heightPixels < 320) {
            return 0;
        }
        // With density 2.0 and a height of 1280 px this gives 100 px; a screen under 320 px tall
        // gets 0.
        return (int) (50 * displayMetrics.density);
    }

    /**
     * Returns an sp size that fills 40% of the button height, shrunk so the text spans at most 85%
     * of its width. For example, height 100, width 120 and scaledDensity 2 give 20 sp. If the text
     * measures 150 px against 102 px of room, the result is 20*102/150 = 13.6. The button must
     * already have layout params.
     */
    public static float fitTextSize(Button button) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        float density = button.getResources().getDisplayMetrics().scaledDensity;
        // Math.max guards zero or negative layout sizes such as MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2).
        float size = Math.max(params.height, 1) * 0.4f / density;
        Paint paint = new Paint(button.getPaint());
        paint.setTextSize(size * density);
        float width = paint.measureText(button.getText().toString());
        float room = Math.max(params.width, 1) * 0.85f;
        return width > room ? size * room / width : size;
    }

    public static Bitmap decodeScaledBitmap(Resources resources, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        // createScaledBitmap rejects sizes of zero or below, hence the clamp to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    public final Bitmap getScaledBitmap(int resId, int width, int height) {
        return decodeScaledBitmap(getResources(), resId, width, height);
    }

    public final BitmapDrawable createScaledDrawable(int resId, int width, int height) {
        return new BitmapDrawable(getResources(), getScaledBitmap(resId, width, height));
    }

    // Drawables asked for again and again are decoded once per size
    public final BitmapDrawable getCachedDrawable(int resId, int width, int height) {
        // For example, resource 42 at 64x64 gives the key "42/64x64", so each size is cached
        // apart.
        String key = resId + "/" + width + "x" + height;
        BitmapDrawable drawable = (BitmapDrawable) cachedDrawables.get(key);
        // A bitmap recycled by recycleViewTree is decoded again rather than handed out freed.
        if (drawable == null || drawable.getBitmap().isRecycled()) {
            drawable = createScaledDrawable(resId, width, height);
            cachedDrawables.put(key, drawable);
        }
        return drawable;
    }

    public static void recycleDrawable(Drawable drawable) {
        // A null drawable or any non-bitmap drawable fails instanceof and is left alone.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // Removes the views below the given one and frees their images
    public final void recycleViewTree(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are removed only after the loop, so the indices stay valid while it
            // recurses depth first.
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViewTree(group.getChildAt(i));
            }
            group.removeAllViews();
        }
        Drawable background = view.getBackground();
        // The background is detached before its bitmap is recycled so the view cannot draw a freed
        // bitmap.
        view.setBackgroundDrawable(null);
        recycleDrawable(background);
    }

    public final void scaleToScreen(ImageView view) {
        // FIT_XY stretches each axis to the view bounds on its own, so the aspect ratio is not
        // kept.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
