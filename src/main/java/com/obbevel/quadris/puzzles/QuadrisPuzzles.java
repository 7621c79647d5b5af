/*
 * Runs both the level menu and the in-level puzzle screen of an Android activity. loadLevel
 * rebuilds the screen for a level, fills the grid through PuzzleQueue and shows the first two
 * shapes in the hold and next previews. Touches go through handleTouch: a moving touch marks where
 * the current shape would land and collects those cells in selectedCells, and a release places the
 * shape only if every point landed on a free tile. After a placement, onSwapFinished searches the
 * grid for another spot where the current shape fits, and ends the level when there is none. The
 * fields grid, gameBoard, the three Figure slots and selectedCells are shared by all of these
 * steps. gameBoard's busy flag is set while a touch is handled and cleared once input may resume.
 */
package com.obbevel.quadris.puzzles;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obbevel.common.GameBoard;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.ads.UpdateChecker;
import com.obbevel.common.dialog2.DialogHelper;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffect;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.toast.ToastHelper;
import com.obbevel.common.ui.Grid;
import com.obbevel.common.ui.ImageTile;
import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TypedTile;
import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.display.BoardRenderer;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.display.ScreenLayout;
import com.obbevel.quadris.puzzles.levels.GravityAnimator;
import com.obbevel.quadris.puzzles.levels.Level;
import com.obbevel.quadris.puzzles.levels.PuzzleLevels;
import com.obbevel.quadris.puzzles.levels.PuzzleQueue;
import com.obbevel.quadris.puzzles.levels.StageId;
import com.obbevel.quadris.puzzles.shapes.Cell;
import com.obbevel.quadris.puzzles.shapes.Figure;
import com.obbevel.quadris.puzzles.shapes.MarkerView;

import java.util.Iterator;
import java.util.Vector;

public class QuadrisPuzzles extends ObbevelActivity
{
    @Override
    public final String getGameKey() { return "YOUR_GAME_KEY"; }
    public static boolean allLevelsUnlocked = false;
    /**
     * When this flag is set, loadLevel refuses any level numbered above 25 and shows the
     * test-drive message instead of building the board.
     */
    public static boolean testDrive = false;
    public static int gameMode = 1;
    public LinearLayout mainLayout;
    private LinearLayout boardHolder;
    public RelativeLayout globalLayout;
    public int textColor = 0xFFFFFF00;
    public int progressColor = 0xFF00FF00;
    public int accentColor = 0xFF00FF00;
    TileDrawables tileDrawables;
    public int alphaLimit = 100;
    Level currentLevel;
    /**
     * These are margins in pixels that centre boards smaller than 7 by 7. loadLevel sets each to
     * half a seventh of the screen width times the number of missing columns or rows, and getRow
     * also subtracts offsetY as the bottom margin.
     */
    int offsetX, offsetY;
    /**
     * This is the measured height of the header row with the previews and buttons. loadLevel
     * measures it before it sizes the board below it.
     */
    int headerHeight;
    Grid grid = null;
    /**
     * loadLevel replaces this board on every level, and the new board is the one handed to the
     * grid and to every tile built afterwards.
     */
    GameBoard gameBoard = new GameBoard(this, (byte) 0);
    private TextView stageText;
    private TextView scoreText;
    PuzzleGridAdapter boardAdapter;
    /**
     * This handler delays the splash removal and the end-of-level UnlockRunnable.
     */
    Handler handler2 = new Handler();
    GravityAnimator gravityAnimator = new GravityAnimator(this);
    BoardRenderer boardRenderer = new BoardRenderer();
    TableRow indicatorRow;
    /**
     * This flag makes the games-played counter in handleTouch tick at most once per loaded level.
     * loadLevel resets it to false.
     */
    boolean levelCounted = false;
    /**
     * These hold the total horizontal and vertical padding around the grid view. getColumn and
     * getRow treat half of each value as the left or top margin when they turn a touch into a
     * cell.
     */
    int boardPaddingX = 0, boardPaddingY = 0;
    Button actionButton;
    /**
     * At the start of every loadLevel, each entry is recycled and the vector is then emptied.
     */
    Vector drawablesToRecycle = new Vector();
    /**
     * These are the Cells marked for the current shape at the touched spot. On release their count
     * is compared with the shape's point count to decide whether the shape is placed.
     */
    Vector selectedCells = new Vector();
    boolean pendingRefresh = false;
    TileType selectedType = null;
    Tile2 selectedTile = null;
    /**
     * This is the cell the last moving touch was handled for. Further move events on the same cell
     * are ignored, and a release sets it back to null.
     */
    Cell lastCell = null;
    /**
     * currentShape is drawn in holdView and nextShape in nextView. undoLastShape makes
     * pendingShape current again.
     */
    Figure currentShape = null;
    Figure nextShape = null;
    Figure pendingShape = null;
    MarkerView holdView; MarkerView nextView;
    LinearLayout boardContainer;
    StageMenu stageMenu;
    View menuHeader, navigationView, imageContainer;
    /**
     * updateActionButton sets both flags, and at most one of them is true at a time.
     */
    boolean undoMode = false, skipMode = false;
    UpdateChecker updateChecker;
    @Override
    protected final int getMusicId() { return R.raw.music; }

    /**
     * During a level, Back returns to the level menu and consumes the key. Outside a level, and
     * for every other key, the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;

        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (currentLevel != null) {
                returnToMenu();
                ret = true;
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
            break;
        default:
            ret = super.onKeyDown(keyCode, event);
            break;
        }

        return ret;
    }

    boolean levelFinished = false;

    /**
     * This startup initialises ads, sound, music, vibration, score storage and the layout
     * singletons. It then attaches a banner on tall enough screens and overlays a splash image
     * that is removed later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        com.chartboost.sdk.Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        super.onCreate(savedInstanceState);
        tileDrawables = new TileDrawables(this);
        DataProvider.initInstance(this, "quadrispuzzles");
        SoundEffects.getInstance().init(this);
        MusicPlayer.getInstance().init(this, R.raw.music);
        VibrationManager.getInstance().init(this);
        scoreStore = new ScoreStore(this, "quadrispuzzles");
        updateChecker = new UpdateChecker(scoreStore, this);
        adController = new AdController(this, "YOUR_BANNER_AD_UNIT_ID");
        dialogs = new DialogHelper(scoreStore, adController);
        adController.setInterstitialUnit("YOUR_INTERSTITIAL_AD_UNIT_ID");
        ScreenLayout.initInstance(displayMetrics, getBannerHeight());
        ProgressStore.initInstance(scoreStore, this);
        stageMenu = new StageMenu(this, scoreStore);
        setContentView(R.layout.main);
        mainLayout = (LinearLayout)this.findViewById(R.id.main);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.FILL_VERTICAL);

        // The banner is attached only when the screen is at least 320 pixels tall.
        if(displayMetrics.heightPixels >= 320) {
            RelativeLayout adLayout = (RelativeLayout)this.findViewById(R.id.adLayout);
            adController.attachBanner(adLayout);
        }

        globalLayout = (RelativeLayout)this.findViewById(R.id.global);
        ImageView splash = new ImageView(this);

        // Any failure to load the splash, including OutOfMemoryError, is swallowed. The ImageView
        // is still added and removed, it just shows nothing.
        try {
            splash.setImageBitmap(this.getScaledBitmap(R.drawable.label_eng, displayMetrics.widthPixels, displayMetrics.heightPixels));
            scaleToScreen(splash);
        } catch (OutOfMemoryError error) {
        } catch (Exception e) {
        }

        imageContainer = this.findViewById(R.id.image_container);
        menuHeader = this.findViewById(R.id.menuheader);
        navigationView = this.findViewById(R.id.navigation);
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT);
        globalLayout.addView(splash, layoutParams);
        // The splash is handed to RemoveViewRunnable, which runs 1500 ms later on the same
        // handler.
        handler2.postDelayed(new RemoveViewRunnable(this, splash), 1500);
    }

    // a tap on the level grid
    final void handleItemClick()
    {
        VibrationManager.getInstance().vibrateShort();
    }

    public final DisplayMetrics getDisplayMetrics()
    {
        return displayMetrics;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * This builds the level with the given number through PuzzleLevels and loads it as a fresh
     * start, not a restart.
     */
    public final void loadLevel(int id)
    {
        this.loadLevel(PuzzleLevels.createLevel(id), false);
    }

    public final void loadLevel(Level level)
    {
        this.loadLevel(level, false);
    }

    /**
     * The whole level screen is rebuilt here. The header holds the buttons, stage title, hold
     * preview and next preview with its queue indicator, and below it sits a grid view sized to
     * the level. isRestart only affects the rate dialog or interstitial shown at the end.
     */
    public final void loadLevel(Level level, boolean isRestart)
    {
        // Drawables queued for recycling are freed before the isFinishing and test-drive checks,
        // so they are released even when no level is built.
        for (Object drawable : drawablesToRecycle) {
            recycleDrawable((Drawable) drawable);
        }
        drawablesToRecycle.clear();

        if (isFinishing()) {
            return;
        }

        if (level.getLevelNumber() > 25 && testDrive) {
            showMessage(R.string.test_drive_header, R.string.test_drive_message, false);
            return;
        }

        // The layout is looked up again because returnToMenu may have replaced the content view
        // since onCreate.
        mainLayout = (LinearLayout)this.findViewById(R.id.main);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.FILL_VERTICAL);
        View view = this.findViewById(R.id.global);
        view.setBackgroundDrawable(createScaledDrawable(R.drawable.back, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2));
        adController.refresh();
        // currentLevel must be set before updateActionButton runs further down, because that
        // method reads the level number.
        currentLevel = level;
        // Per-level state is reset here: the counted flag, a fresh GameBoard, the selection,
        // PuzzleQueue's pending shape and the undo slot.
        levelCounted = false;
        gameBoard = new GameBoard(this, (byte) 0);
        selectedCells.removeAllElements();
        PuzzleQueue.clearPending();
        pendingShape = null;
        grid = new Grid(currentLevel.getRows(), currentLevel.getColumns());
        gameBoard.setGrid(grid);
        // This removes the previous level's header and grid view, or the menu views, before the
        // new header is added.
        mainLayout.removeAllViews(); 
        boardHolder = new LinearLayout(this);
        boardHolder.setHorizontalGravity(Gravity.CENTER);
        boardHolder.setPadding(2, 2, 2, 2);
        TableLayout tableLayout = new TableLayout(this);
        tableLayout.setStretchAllColumns(true);
        TableRow nextRow = new TableRow(this);
        nextRow.setGravity(Gravity.CENTER_VERTICAL);
        nextRow.setBackgroundDrawable(new BitmapDrawable(this.getScaledBitmap(R.drawable.hold_zone_background, displayMetrics.widthPixels, displayMetrics.widthPixels / 4)));
        // The hold preview is a quarter of the screen width square, and the next preview a
        // seventh. fillPreview scales shape tiles to these sizes.
        holdView = new MarkerView(this, displayMetrics.widthPixels / 4);
        stageText = new TextView(this);
        stageText.setGravity(Gravity.CENTER_HORIZONTAL);
        stageText.setTextSize(7f);
        stageText.setTypeface(boldTypeface);
        stageText.setTextColor(Color.WHITE);
        stageText.setPadding(0, 0, 0, displayMetrics.widthPixels / 64);
        scoreText = new TextView(this);
        scoreText.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreText.setTextSize(9f);
        scoreText.setTextColor(Color.WHITE);
        nextView = new MarkerView(this, displayMetrics.widthPixels / 7);
        TableLayout actionLayout = new TableLayout(this);
        actionLayout.setStretchAllColumns(true);
        TableLayout bottomLayout = new TableLayout(this);
        bottomLayout.setStretchAllColumns(true);
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setGravity(Gravity.CENTER);
        Button buttonImage = new Button(this);
        buttonImage.setBackgroundDrawable(createScaledDrawable(R.drawable.b_reload_square, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize()));
        buttonImage.setText(R.string.button_restart);
        buttonImage.setOnClickListener(new MenuClickListener(this));
        Button menuButton = new Button(this);
        menuButton.setBackgroundDrawable(createScaledDrawable(R.drawable.b_levels_square, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize()));
        menuButton.setText(R.string.button_levels);
        menuButton.setOnClickListener(new RestartClickListener(this));
        TableRow stageRow = new TableRow(this);
        stageRow.setGravity(Gravity.CENTER);
        TableRow scoreRow = new TableRow(this);
        scoreRow.setGravity(Gravity.CENTER);
        TableRow titleRow = new TableRow(this);
        titleRow.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        TableRow holdRow = new TableRow(this);
        holdRow.setGravity(Gravity.CENTER);
        indicatorRow = new TableRow(this);
        indicatorRow.setGravity(Gravity.CENTER);
        LinearLayout nextLayout = new LinearLayout(this);
        nextLayout.setGravity(Gravity.CENTER);
        nextLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView indicatorTextImage = new ImageView(this);
        nextLayout.addView(nextView, displayMetrics.widthPixels / 7, displayMetrics.widthPixels / 7);
        indicatorRow.addView(indicatorTextImage, displayMetrics.widthPixels / 4 - displayMetrics.widthPixels / 64, displayMetrics.widthPixels / 30);
        nextLayout.addView(indicatorRow, displayMetrics.widthPixels / 4 - displayMetrics.widthPixels / 64, displayMetrics.widthPixels / 30);
        actionButton = new Button(this);
        // With false, the button shows skip when the next level is reachable and a greyed undo
        // otherwise.
        updateActionButton(false);
        actionButton.setOnClickListener(new ContinueClickListener(this));
        buttonRow.addView(menuButton, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize());
        buttonRow.addView(buttonImage, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize());
        buttonRow.addView(actionButton, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize());
        menuButton.setPadding(0, 0, 0, 0);
        // Padding is zeroed before fitTextSize so the label can use the whole button.
        menuButton.setTextSize(fitTextSize(menuButton));
        buttonImage.setPadding(0, 0, 0, 0);
        buttonImage.setTextSize(fitTextSize(buttonImage));
        actionButton.setPadding(0, 0, 0, 0);
        actionButton.setTextSize(fitTextSize(actionButton));
        stageRow.addView(stageText);
        scoreRow.addView(scoreText, displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 32);
        stageText.setText(getResources().getString(R.string.stage) + "  " + currentLevel.getTitle());
        buttonRow.setPadding(0, displayMetrics.widthPixels / 64, 0, 0);
        actionLayout.addView(buttonRow, displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 6);
        actionLayout.addView(stageRow, displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 32);
        boardContainer = new LinearLayout(this);
        titleRow.addView(holdView, displayMetrics.widthPixels / 4, displayMetrics.widthPixels / 4);
        holdRow.addView(nextLayout, displayMetrics.widthPixels / 4, displayMetrics.widthPixels / 4);
        boardContainer.addView(titleRow);
        boardContainer.addView(holdRow);
        nextRow.addView(actionLayout, displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4);
        nextRow.addView(boardContainer, displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4);
        tableLayout.addView(nextRow);
        boardHolder.addView(tableLayout);
        mainLayout.addView(boardHolder);
        PuzzleGridView gridView = new PuzzleGridView(this, this);
        // The header is measured at exactly the screen width with at most the screen height, so
        // its height is known before the board's space is worked out.
        boardHolder.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST));
        headerHeight = boardHolder.getMeasuredHeight();
        int availableHeight = displayMetrics.heightPixels - this.getBannerHeight() - headerHeight;
        // This is the board height if the board spans the full width, with grid.getWidth over
        // grid.getHeight as the ratio. If the board is taller than the space left, horizontal
        // padding is scaled by the screen's width to height ratio. Example: a width of 480, height
        // of 800, boardHeight of 480 and availableHeight of 400 give (80 × 0.6) + 6 = 54.
        int boardHeight = displayMetrics.widthPixels * grid.getWidth() / grid.getHeight();
        boardPaddingY = 0;
        boardPaddingX = 0;

        if (boardHeight > availableHeight) {
            boardPaddingX = (int)((double)(boardHeight - availableHeight) * ((double)displayMetrics.widthPixels / (double)displayMetrics.heightPixels)) + 6;
        } else {
            boardPaddingY = availableHeight - boardHeight - 2;
        }
        
        if (boardHeight > availableHeight) {
            gridView.setPadding(boardPaddingX / 2, 0, boardPaddingX / 2, 0);
        } else {
            gridView.setPadding(0, boardPaddingY / 2, 0, 0);
        }

        int screenWidth = displayMetrics.widthPixels;
        int cols = level.getColumns();
        int rows = level.getRows();
        // One unit is a fourteenth of the screen width. Example: at a width of 480 the unit is 34,
        // so a 5-column, 7-row level gets offsetX = 34 × 2 = 68 and offsetY = 0.
        int cell = screenWidth / 7 / 2;
        offsetY = cell * (7 - rows);
        offsetX = cell * (7 - cols);
        int size = (cols > rows ? cols : rows);
        int topOffset = ScreenLayout.getInstance().getTopOffset(headerHeight);
        int leftOffset = ScreenLayout.getInstance().getLeftOffset(headerHeight);
        gridView.setPadding(offsetX + leftOffset, offsetY + topOffset, offsetX + leftOffset, offsetY);
        // These totals replace the values computed above and are the ones getColumn and getRow
        // use. In the example, boardPaddingX = 136 plus leftOffset.
        boardPaddingX = offsetX * 2 + leftOffset;
        boardPaddingY = offsetY * 2 + topOffset;
        // The old bulge background is recycled before a new one is set.
        Drawable bulgeDrawable = ((ViewGroup)findViewById(R.id.bulge)).getBackground();
        recycleDrawable(bulgeDrawable);
        // The bulge image follows the larger side of the level. Sizes 7 and 6 use bulge_7_7, 5
        // uses bulge_6_6 and 4 uses bulge_5_5, and every other size uses bulge_4_4. Only size 7 is
        // drawn 5% taller than wide.
        int bulgeId = (size == 7 ? R.drawable.bulge_7_7 : (size == 6 ? R.drawable.bulge_7_7 : (size == 5 ? R.drawable.bulge_6_6 : (size == 4 ? R.drawable.bulge_5_5 : (size == 3 ? R.drawable.bulge_4_4 : R.drawable.bulge_4_4)))));
        double bulgeHeight = (size == 7 ? 1.05 : 1);
        BitmapDrawable bulgeBackground = getCachedDrawable(bulgeId, displayMetrics.widthPixels - leftOffset * 2, (int)((double)(displayMetrics.widthPixels - leftOffset * 2) * bulgeHeight));
        ImageView bulgeView = new ImageView(this);
        bulgeView.setBackgroundDrawable(bulgeBackground);
        ((ViewGroup)findViewById(R.id.bulge)).removeAllViews();
        ((ViewGroup)findViewById(R.id.bulge)).setPadding(leftOffset, headerHeight + topOffset, leftOffset, topOffset);
        ((ViewGroup)findViewById(R.id.bulge)).addView(bulgeView, displayMetrics.widthPixels - leftOffset * 2, (int)(bulgeHeight * (double)(displayMetrics.widthPixels - leftOffset * 2)));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setNumColumns(level.getColumns());
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        PuzzleQueue.fillGrid(this, this.gameBoard, grid, level);
        // Both shapes are cleared so that showPrompt takes current and next fresh from PuzzleQueue
        // instead of promoting the previous level's next shape.
        currentShape = null;
        nextShape = null;
        showPrompt();
        
        // The old adapter's views are refreshed before it is replaced by one bound to the new
        // grid.
        if (boardAdapter != null) {
            boardAdapter.refreshViews();
        }

        boardAdapter = new PuzzleGridAdapter(this, grid);
        gridView.setAdapter(boardAdapter);
        mainLayout.addView(gridView);
        mainLayout.invalidate();
        // Input is enabled only once the grid view and adapter are in place.
        gameBoard.setBusy(false);
        MusicPlayer.getInstance().playMusic();

        // A restart of a level whose number is a multiple of 32 (0x20) shows the rate dialog,
        // unless the player already clicked rate. Otherwise any level above 4 shows an
        // interstitial. Example: restarting level 64 unrated shows the dialog, while a first load
        // of level 64 shows an ad.
        if (isRestart && currentLevel.getLevelNumber() % 0x20 == 0 && !ProgressStore.getInstance().hasClickedRate()) {
            showDialog(R.string.dialog_rate_title, this.getResources().getString(R.string.dialog_rate_message), true, false, null);
        } else if (currentLevel.getLevelNumber() > 4) {
            showInterstitial();
        }
    }

    /**
     * This rebuilds the menu screen from the header, image and navigation views and frees the
     * board's bulge. It then opens the stage or page matching the level just left.
     */
    @Override
    public final void returnToMenu()
    {
        // If either root view is gone, the content view is restored from the main layout.
        if (this.findViewById(R.id.global) == null || this.findViewById(R.id.main) == null) {
            this.setContentView(R.layout.main);
        }

        if (mainLayout == null) {
            mainLayout = (LinearLayout)this.findViewById(R.id.main);
            imageContainer = this.findViewById(R.id.image_container);
            menuHeader = this.findViewById(R.id.menuheader);
            navigationView = this.findViewById(R.id.navigation);
        }

        // When no metrics are available yet, they are read from the default display.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        mainLayout.removeAllViews(); 
        mainLayout.addView(menuHeader, ScreenLayout.getInstance().getScreenWidth(), ScreenLayout.getInstance().getPanelHeight());
        mainLayout.addView(imageContainer, ScreenLayout.getInstance().getScreenWidth(), ScreenLayout.getInstance().getContentWidth());
        mainLayout.addView(navigationView, ScreenLayout.getInstance().getScreenWidth(), ScreenLayout.getInstance().getBoardTopOffset());
        recycleViewTree(findViewById(R.id.bulge));
        this.findViewById(R.id.global).setBackgroundDrawable(new BitmapDrawable(QuadrisPuzzles.decodeScaledBitmap(this.getResources(), R.drawable.back_menu, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)));
        // A stage level reopens its own stage. Any other level reopens page (levelNumber - 1) /
        // levelsPerPage, so with 20 per page level 25 opens page 1. With no current level, the
        // first open page reported by ProgressStore is used.
        int stage = (currentLevel != null ? (currentLevel.isStageLevel() ? currentLevel.getStage().getIndex() : (currentLevel.getLevelNumber() - 1) / ProgressStore.levelsPerPage) : ProgressStore.getInstance().getFirstOpenPage(StageId.maxStageIndex * ProgressStore.levelsPerPage));
        // Clearing the level makes Back fall through to the default handling while the menu is
        // shown.
        currentLevel = null;
        stageMenu.showStage(stage, this);
    }

    @Override
    public final void onBoardChanged()
    {
        // The adapter may be null before the first level is loaded, so it is only notified when
        // present.
        if (this.boardAdapter != null) {
            this.boardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With action and doAction both true, the dialog offers rate and close unless the player
     * already rated, and either button runs its listener's action.
     */
    static void showAllLevelsMessage(QuadrisPuzzles puzzles)
    {
        puzzles.showMessage(R.string.all_levels_header, R.string.all_levels_message, true);
    }

    private void showMessage(int header, int message, boolean action)
    {
        showDialog(header, this.getResources().getString(message), action, true, null);
    }

    /**
     * No rate button is offered here, and the icon is shown if one is given.
     */
    static void showUnlimitedUnlocked(QuadrisPuzzles puzzles, String message, Drawable icon)
    {
        puzzles.showDialog(R.string.unlim_unlocked_header, message, false, false, icon);
    }

    /**
     * This builds a dialog that cannot be cancelled. When action is true and the player has not
     * yet clicked rate, it has Rate and Close buttons; otherwise it has a single OK. doAction is
     * passed on to whichever listeners are attached.
     */
    final void showDialog(final int header, final String message, final boolean action, final boolean doAction, Drawable icon)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(header);

        if (icon != null) {
            builder.setIcon(icon);
        }

        builder.setMessage(message).setCancelable(false);

        if (action && !ProgressStore.getInstance().hasClickedRate()) {
            builder.setPositiveButton(this.getResources().getString(R.string.dialog_rate), (new RateClickListener(this, doAction)));
            builder.setNegativeButton(this.getResources().getString(R.string.dialog_close), (new ConfirmClickListener(this, doAction)));
        } else {
            builder.setPositiveButton(R.string.dialog_ok, (new ConfirmClickListener(this, doAction)));
        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * This returns -1 for a touch inside the left or right padding, which is checked only when
     * there is horizontal padding. Otherwise it subtracts the left margin and divides by the
     * integer cell width. Example: a width of 480, padding of 68 and 5 cells give a width of 412 /
     * 5 = 82, and x = 200 maps to (200 - 34) / 82 = 2.
     */
    @Override
    protected final int getColumn(MotionEvent motionEvent, GridView gridView, Grid grid)
    {
        return (boardPaddingX > 0 && (motionEvent.getX() < boardPaddingX / 2 || motionEvent.getX() > displayMetrics.widthPixels - boardPaddingX / 2) ? -1 : (int)((motionEvent.getX() - boardPaddingX / 2) / ((gridView.getWidth() - boardPaddingX) / grid.getHeight())));
    }

    /**
     * This returns -1 above the top margin or inside the bottom offsetY strip when there is
     * vertical padding. Otherwise the row is the distance below the top margin divided by the
     * integer cell height, which is taken from the height left after both margins.
     */
    @Override
    protected final int getRow(MotionEvent motionEvent, GridView gridView, Grid grid)
    {
        return (boardPaddingY > 0 && (motionEvent.getY() < boardPaddingY / 2 || motionEvent.getY() > gridView.getHeight() - offsetY) ? -1 : (int)((motionEvent.getY() - boardPaddingY / 2) / ((gridView.getHeight() - offsetY - boardPaddingY / 2) / grid.getWidth())));
    }

    /**
     * With action set, the scores screen is opened for a result with request code 2. Otherwise it
     * is just started.
     */
    @Override
    public final void showScores(String whichScore, boolean action)
    {
        scoreStore.setScoreTab(whichScore);
        
        if (action) {
            startActivityForResult(new Intent(getBaseContext(), ScoresTab.class), 2);
        } else {
            startActivity(new Intent(getBaseContext(), ScoresTab.class));
        }
    }

    /**
     * This clears the current highlight and redraws the cells, then steps the shapes back by one.
     * The shape shown as next goes back to PuzzleQueue as pending, the current one becomes next,
     * and pendingShape becomes current. Both previews and the indicator are redrawn, and the
     * button returns to skip or a greyed undo.
     */
    protected final void undoLastShape()
    {
        resetCells();
        selectedCells.removeAllElements();
        boardRenderer.drawCells(grid, this, gameBoard);
        if (nextShape != null) {
            PuzzleQueue.setPending(nextShape);
        }
        nextShape = currentShape;
        currentShape = pendingShape;
        if (currentShape != null) {
            holdView.removeAllViews();
            fillPreview(holdView, currentShape);
        } else {
            holdView.removeAllViews();
        }
        if (nextShape != null) {
            nextView.removeAllViews();
            fillPreview(nextView, nextShape);
        } else {
            nextView.removeAllViews();
        }
        indicatorRow.setBackgroundDrawable(getIndicatorDrawable());
        // The undo slot is emptied, so each saved shape can be restored only once.
        pendingShape = null;
        updateActionButton(false);
        onBoardChanged();
        gameBoard.setBusy(false);
    }

    /**
     * The shape's bounding box is found from its points, with X as the row and Y as the column.
     * Tile size is the view size divided by the point count. The box is centred through padding.
     * Example: a 4-point shape three columns wide in a 120-pixel view gets 30-pixel tiles and (120
     * - 90) / 2 = 15 pixels of left padding.
     */
    private void fillPreview(MarkerView view, Figure shape)
    {
        int rows = 0;
        int columns = 0;
        Iterator iterator = shape.getPoints().iterator();
        while (iterator.hasNext()) {
            Cell next = (Cell)iterator.next();
            if (next.getY() + 1 > columns) {
                columns = next.getY() + 1;
            }
            if (next.getX() + 1 > rows) {
                rows = next.getX() + 1;
            }
        }
        int width = view.getSize() / shape.getPointCount();
        int height = view.getSize() / shape.getPointCount();
        view.setPadding((view.getSize() - width * columns) / 2, (view.getSize() - height * rows) / 2, 0, 0);
        iterator = shape.getPoints().iterator();
        while (iterator.hasNext()) {
            Cell next = (Cell)iterator.next();
            // Each preview tile uses the shape's bonus type and is placed by margins rather than
            // grid coordinates.
            TypedTile tile = new TypedTile(this, gameBoard, 0, 0, shape.getBonusType());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.leftMargin = next.getY() * width;
            layoutParams.topMargin = next.getX() * height;
            view.addView(tile, layoutParams);
        }
    }

    @Override
    public final Drawable getTileDrawable(TileType type)
    {
        // The tile drawables are created lazily in case this is called before onCreate has set
        // them up.
        if (tileDrawables == null) {
            tileDrawables = new TileDrawables(this);
        }
        return tileDrawables.getTileDrawable(type);
    }

    /**
     * This runs after a placement. The input stays enabled if the current shape still fits
     * somewhere; otherwise the level ends. A missing current shape counts as success and a shape
     * that fits nowhere counts as failure. It always returns false.
     */
    @Override
    public final boolean onSwapFinished()
    {
        onBoardChanged();
        boolean shapeFits = false;
        Figure shape = currentShape;
        if (currentShape == null) {
            shapeFits = false;
        } else if (shape != null) {
            // look for any position where the current shape still fits
            for (int x = 0; x < grid.getWidth(); x++) {
                // A spot counts as a fit only when every point, offset by (x, y), lands inside the
                // grid on a cell that grid.isOccupied reports as true.
                for (int y = 0; y < grid.getHeight(); y++) {
                    int filled = 0;
                    for (Iterator i = shape.getPointList().iterator(); i.hasNext(); ) {
                        Cell next = (Cell)i.next();
                        if (x + next.getX() < grid.getWidth() && y + next.getY() < grid.getHeight() && grid.isOccupied(x + next.getX(), y + next.getY())) {
                            filled++;
                        }
                    }
    
                    if (shape.getPointCount() == filled) {
                        shapeFits = true;
                        break;
                    }
                }
            }
        }

        if (shapeFits) {
            gameBoard.setBusy(false);
        } else {
            VibrationManager.getInstance().vibrateShort();
            // Success means the queue had no shape left to give, not that the last shape was
            // placed.
            boolean levelSuccess = currentShape == null;
            int levelPoints = currentLevel.getScore();
            // The plural form follows the score. 0 gives no text and 1 uses point. 2 to 4 use
            // points1, and anything else uses points2. So 3 uses points1 and 5 uses points2.
            String pointsText = levelPoints == 0 ? "" : (levelPoints == 1 ? String.format(getResources().getString(R.string.point), levelPoints) : (levelPoints == 2 || levelPoints == 3 || levelPoints == 4 ? String.format(getResources().getString(R.string.points1), levelPoints) : String.format(getResources().getString(R.string.points2), levelPoints)));
            String levelPassMessage = null;
            boolean recordResult = false;
            if (levelSuccess) {
                SoundEffects.getInstance().playEffect(3);
                // The result is stored only on success, and its return value is passed to
                // UnlockRunnable.
                recordResult = ProgressStore.getInstance().recordResult(currentLevel);
            } else {
                SoundEffects.getInstance().playEffect(4);
            }

            if (levelSuccess) {
                levelPassMessage = "\n" + String.format(getResources().getString(R.string.level_done), currentLevel.getTitle(), pointsText);
            } else {
                levelPassMessage = "\n" + getResources().getString(R.string.level_failure) + "\n";
            }

            ToastHelper.showToast(this, this.findViewById(R.id.main), levelPassMessage, boldTypeface);
            // The toast is shown first, and the unlock step runs 1200 ms later with the success
            // and record flags.
            handler2.postDelayed(new UnlockRunnable(this, levelSuccess, recordResult), 1200);
        }

        return false;
    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    /**
     * This maps each sound to a raw resource, and any sound not listed gives 0. tileDrawables is
     * also created here lazily.
     */
    @Override
    public final int getSoundId(SoundEffect sound)
    {
        if (tileDrawables == null) {
            tileDrawables = new TileDrawables(this);
        }
        int res = 0;
        switch (sound) {
        case SOUND_STARTUP:
            res = R.raw.music;
            break;
        case SOUND_BLOW_ELEM:
            res = R.raw.blow;
            break;
        case SOUND_APPEAR_NEW:
            res = R.raw.fall_down;
            break;
        case SOUND_WIN:
            res = R.raw.level_ok;
            break;
        case SOUND_GAME_OVER:
            res = R.raw.level_bad;
            break;
        }

        return res;
    }

    /**
     * The board is marked busy first. Locked tiles and ImageTiles, which hold placed pieces, only
     * clear the selection. A moving touch re-marks the shape whenever the finger reaches a new
     * cell. A release either places the shape or clears the marks.
     */
    static boolean handleTouch(QuadrisPuzzles puzzles, Tile2 tile, boolean moving)
    {
        puzzles.gameBoard.setBusy(true);
        Cell cell = new Cell(tile.getRow(), tile.getCol());
        if (!tile.isLocked() && !(tile instanceof ImageTile)) {
            if (moving) {
                // The marks are rebuilt on the UI thread through LoadMapRunnable only when the
                // touched cell differs from the last one handled.
                if (puzzles.lastCell == null || cell.getX() != puzzles.lastCell.getX() || cell.getY() != puzzles.lastCell.getY()) {
                    puzzles.resetCells();
                    puzzles.selectedCells.removeAllElements();
                    puzzles.runOnUiThread(new LoadMapRunnable(puzzles, cell));
                    puzzles.lastCell = cell;
                }
            } else {
                puzzles.lastCell = null;
                // the shape is placed only when every one of its cells is on a free tile
                if (puzzles.selectedCells.size() == puzzles.currentShape.getPointCount()) {
                    // games-played is counted once per loaded level, only for non-stage levels
                    // that ProgressStore still reports as locked.
                    if (!puzzles.levelCounted) {
                        puzzles.levelCounted = true;
                        if (!puzzles.currentLevel.isStageLevel() && ProgressStore.getInstance().isLevelLocked(puzzles.currentLevel.getLevelNumber())) {
                            ProgressStore.getInstance().incrementGamesPlayed();
                        }
                    }
                    Vector cells = puzzles.selectedCells;
                    SoundEffects.getInstance().playEffect(1);
                    VibrationManager.getInstance().vibrateShort();
                    // One 70 ms fade-out animation is shared by every selected cell. The cell size
                    // is read from the first cell before the cells are animated and handed to
                    // DrawPiecesRunnable.
                    Animation animation = AnimationUtils.loadAnimation(puzzles, android.R.anim.fade_out);
                    animation.reset();
                    animation.setDuration(70L);
                    int cellSize = puzzles.grid.getCell(((Cell)cells.get(0)).getX(), ((Cell)cells.get(0)).getY()).getSize();
                    animation.setAnimationListener(new FadeOutListener(puzzles));
                    for (int i = 0; i < cells.size(); i++) {
                        puzzles.grid.getCell(((Cell)cells.get(i)).getX(), ((Cell)cells.get(i)).getY()).startAnimation(animation);
                    }
                    puzzles.boardRenderer.collectCells(puzzles.grid);
                    puzzles.mainLayout.invalidate();
                    // The placed pieces are drawn once the fade has run, and this path returns
                    // without clearing the busy flag.
                    new Handler().postDelayed(new DrawPiecesRunnable(puzzles, cells, cellSize), animation.getDuration());
                    return true;
                }
                puzzles.resetCells();
                puzzles.selectedCells.removeAllElements();
            }
        } else {
            puzzles.resetCells();
            puzzles.selectedCells.removeAllElements();
        }
        puzzles.onBoardChanged();
        puzzles.gameBoard.setBusy(false);
        return true;
    }

    /**
     * This marks where the current shape would land around the touched cell. Each shape point, in
     * getPointOrder order, is tried as the one placed on that cell, and the point that puts the
     * most cells onto in-bounds TypedTiles wins. Because the comparison is strict, the earlier
     * point wins a tie.
     */
    static void highlightShape(QuadrisPuzzles puzzles, Figure shape, Cell cell)
    {
        int bestCount = 0;
        Cell pivot = null;
        // pick the shape point that puts the most of its cells onto free tiles
        for (Integer index : (Vector<Integer>)shape.getPointOrder()) {
            Cell candidate = (Cell)shape.getPointList().get(index);
            int count = 0;
            for (Cell point : (Vector<Cell>)shape.getPointList()) {
                int x = cell.getX() + point.getX() - candidate.getX();
                int y = point.getY() + cell.getY() - candidate.getY();
                if (x >= 0 && y >= 0 && x < puzzles.grid.getWidth() && y < puzzles.grid.getHeight()
                        && puzzles.grid.getCell(x, y) instanceof TypedTile) {
                    count++;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                pivot = candidate;
            }
        }
        // Every TypedTile under the shape is drawn with the shape's marker if all points fit, and
        // with the bad image if not, and only those tiles join selectedCells. Example: a 4-point
        // shape with 3 points on free tiles gives 3 cells, so a release does not place it.
        for (Cell point : (Vector<Cell>)shape.getPointList()) {
            int x = cell.getX() + point.getX() - pivot.getX();
            int y = point.getY() + cell.getY() - pivot.getY();
            if (puzzles.grid.getCell(x, y) instanceof TypedTile) {
                if (puzzles.grid.getCell(x, y).getImage() != null) {
                    // The old image's callback is detached before the image is replaced.
                    puzzles.grid.getCell(x, y).getImage().setCallback(null);
                }
                puzzles.grid.getCell(x, y).setImage(puzzles.createScaledDrawable(bestCount == puzzles.currentShape.getPointCount() ? puzzles.currentShape.getMarker() : R.drawable.bad, ScreenLayout.getInstance().getRowSize(), ScreenLayout.getInstance().getRowSize()));
                puzzles.selectedCells.add(new Cell(x, y));
            }
        }
    }

    /**
     * The next shape is promoted to current, or one is taken from the queue if there is none, and
     * a new next is drawn from PuzzleQueue. An empty slot leaves its preview blank.
     */
    final void showPrompt()
    {
        currentShape = nextShape == null ? PuzzleQueue.nextPuzzle() : nextShape;
        nextShape = PuzzleQueue.nextPuzzle();
        if (currentShape != null) {
            holdView.removeAllViews();
            fillPreview(holdView, currentShape);
        } else {
            holdView.removeAllViews();
        }
        if (nextShape != null) {
            nextView.removeAllViews();
            fillPreview(nextView, nextShape);
        } else {
            nextView.removeAllViews();
        }
        indicatorRow.setBackgroundDrawable(getIndicatorDrawable());
    }

    /**
     * The indicator image matches the number of queued shapes from 1 to 10. A count of 0 or above
     * 10 keeps indicators0.
     */
    private Drawable getIndicatorDrawable()
    {
        int drawableId = R.drawable.indicators0;
        if (PuzzleQueue.queuedCount() > 0) {
            if (PuzzleQueue.queuedCount() == 1) {
                drawableId = R.drawable.indicators1;
            }
            if (PuzzleQueue.queuedCount() == 2) {
                drawableId = R.drawable.indicators2;
            }
            if (PuzzleQueue.queuedCount() == 3) {
                drawableId = R.drawable.indicators3;
            }
            if (PuzzleQueue.queuedCount() == 4) {
                drawableId = R.drawable.indicators4;
            }
            if (PuzzleQueue.queuedCount() == 5) {
                drawableId = R.drawable.indicators5;
            }
            if (PuzzleQueue.queuedCount() == 6) {
                drawableId = R.drawable.indicators6;
            }
            if (PuzzleQueue.queuedCount() == 7) {
                drawableId = R.drawable.indicators7;
            }
            if (PuzzleQueue.queuedCount() == 8) {
                drawableId = R.drawable.indicators8;
            }
            if (PuzzleQueue.queuedCount() == 9) {
                drawableId = R.drawable.indicators9;
            }
            if (PuzzleQueue.queuedCount() == 10) {
                drawableId = R.drawable.indicators10;
            }
        }
        return getCachedDrawable(drawableId, displayMetrics.widthPixels / 4 - displayMetrics.widthPixels / 64, displayMetrics.widthPixels / 30);
    }

    /**
     * With true the button becomes undo. Otherwise it becomes skip when the level is a stage level
     * or the next level is newly unlocked or playable. Failing those, it shows a greyed undo image
     * with both modes off.
     */
    protected final void updateActionButton(boolean undoMode)
    {
        if (undoMode) {
            this.undoMode = true;
            skipMode = false;
            actionButton.setBackgroundDrawable(new BitmapDrawable(this.getScaledBitmap(R.drawable.b_undo_square, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize())));
            actionButton.setText(R.string.button_undo);
        } else {
            this.undoMode = false;
            if (currentLevel.isStageLevel() || ProgressStore.getInstance().isLevelNewlyUnlocked(currentLevel.getLevelNumber() + 1) || ProgressStore.getInstance().isLevelPlayable(currentLevel.getLevelNumber() + 1)) {
                skipMode = true;
                actionButton.setBackgroundDrawable(new BitmapDrawable(this.getScaledBitmap(R.drawable.b_skip_square, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize())));
                actionButton.setText(R.string.button_skip);
            } else {
                skipMode = false;
                actionButton.setBackgroundDrawable(new BitmapDrawable(StageMenu.toGrayscale(this.getScaledBitmap(R.drawable.b_undo_square, ScreenLayout.getInstance().getIconSize(), ScreenLayout.getInstance().getButtonSize()))));
                actionButton.setText(R.string.button_undo);
            }
        }
    }

    /**
     * This replaces the tile at the given position according to its type. Most ball types and the
     * default become an ImageTile showing the current shape's edit marker, so currentShape must be
     * set. Tiered types drop one tier: BALL_7 to BALL_10 and LEVEL_1 to LEVEL_4 become LEVEL_0 to
     * LEVEL_3, and the matching ALTER types become BALL_0_ALTER to BALL_3_ALTER. Example: LEVEL_3
     * becomes LEVEL_2.
     */
    protected final void fillCell(Tile2 tile)
    {
        int row = tile.getRow();
        int col = tile.getCol();
        switch (tile.getType()) {
        case BALL_1:
        case BALL_2:
        case BALL_3:
        case BALL_4:
        case BALL_5:
        default:
            grid.setCell(row, col, new ImageTile(this, gameBoard, row, col, createScaledDrawable(currentShape.getEditMarkerId(), ScreenLayout.getInstance().getRowSize(), ScreenLayout.getInstance().getRowSize()), true));
            break;
        case BALL_6:
            grid.setCell(row, col, new ImageTile(this, gameBoard, row, col, createScaledDrawable(currentShape.getEditMarkerId(), ScreenLayout.getInstance().getRowSize(), ScreenLayout.getInstance().getRowSize()), true));
            break;
        case BALL_7:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_0));
            break;
        case BALL_8:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_1));
            break;
        case BALL_9:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_2));
            break;
        case BALL_10:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_3));
            break;
        case LEVEL_1:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_0));
            break;
        case LEVEL_2:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_1));
            break;
        case LEVEL_3:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_2));
            break;
        case LEVEL_4:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.LEVEL_3));
            break;
        case BALL_1_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_0_ALTER));
            break;
        case BALL_2_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_1_ALTER));
            break;
        case BALL_3_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_2_ALTER));
            break;
        case BALL_4_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_3_ALTER));
            break;
        case BALL_6_ALTER:
            grid.setCell(row, col, new ImageTile(this, gameBoard, row, col, createScaledDrawable(currentShape.getEditMarkerId(), ScreenLayout.getInstance().getRowSize(), ScreenLayout.getInstance().getRowSize()), true));
            break;
        case BALL_7_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_0_ALTER));
            break;
        case BALL_8_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_1_ALTER));
            break;
        case BALL_9_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_2_ALTER));
            break;
        case BALL_10_ALTER:
            grid.setCell(row, col, new TypedTile(this, gameBoard, row, col, TileType.BALL_3_ALTER));
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration conf)
    {
        super.onConfigurationChanged(conf);
    }

    /**
     * The reset is handed to ResetCellsRunnable through runOnUiThread. That runs it at once when
     * called on the UI thread and queues it otherwise.
     */
    final void resetCells()
    {
        this.runOnUiThread(new ResetCellsRunnable(this));
    }
}
