/*
 * Builds and refreshes the level menu inside the QuadrisPuzzles activity. The first showStage call
 * builds a PagedView with one five-column level grid per stage, along with the navigation buttons
 * and the stage label, and later calls only recolour the grids. Both paths then move to the
 * requested page. showStatistics shows progress from ProgressStore with submit, scores and close
 * buttons, and showNameDialog asks for a name that submitScore sends through a RecordSaver while a
 * progress dialog shows. toGrayscale makes a desaturated copy of a bitmap.
 */
package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.records.RecordClient;
import com.obbevel.common.records.RecordSaver;
import com.obbevel.common.savedata.ScoreStore;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.display.ScreenLayout;
import com.obbevel.quadris.puzzles.levels.PagedView;
import com.obbevel.quadris.puzzles.levels.StageId;

import java.util.ArrayList;

/**
 * The level menu: pages of numbered levels, the page navigation and the statistics
 */
public final class StageMenu
{
    // the next level to play, the solved levels and the locked ones
    public static int colorBlue = Color.rgb(80, 170, 255);
    public static int colorGreen = Color.GREEN;
    public static int colorGrey = Color.GRAY;

    final QuadrisPuzzles activity;
    /**
     * Source of the stored score name and the device id sent with a record.
     */
    final ScoreStore scores;
    TextView stageView;
    PagedView pagedView;
    /**
     * One LevelGridAdapter per page in page order, kept so later showStage calls can recolour
     * every grid.
     */
    ArrayList adapters = new ArrayList();

    StageMenu(QuadrisPuzzles activity, ScoreStore scores)
    {
        this.activity = activity;
        this.scores = scores;
    }

    final void showStage(int page, QuadrisPuzzles activity)
    {
        // A null pagedView marks the first call, so the views and buttons are built only once.
        if (pagedView == null)
        {
            pagedView = new PagedView(activity);
            pagedView.setPageListener(new GameEventListener(this));
            for (int i = 0; i < StageId.maxStageIndex; i++)
            {
                LinearLayout pageLayout = new LinearLayout(activity);
                pageLayout.setGravity(Gravity.CENTER);
                NonTouchGridView grid = new NonTouchGridView(this, activity);
                // Five columns, each one slot wide, because the grid is added with a width of five
                // slot sizes.
                grid.setNumColumns(5);
                grid.setGravity(Gravity.CENTER);
                // The adapter receives the page index, which is also the stage index.
                LevelGridAdapter adapter = new LevelGridAdapter(this, i);
                adapters.add(adapter);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new ItemClickListener(this));
                pageLayout.addView(grid, ScreenLayout.getInstance().getSlotSize() * 5, ViewGroup.LayoutParams.MATCH_PARENT);
                // Each page is one screen wide, so a single page shows at a time.
                pagedView.addView(pageLayout, ScreenLayout.getInstance().getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ((ViewGroup) activity.imageContainer).addView(pagedView);

            ViewGroup navigation = (ViewGroup) activity.navigationView;
            addButton(navigation, R.drawable.b_prev, R.string.button_prev, new PrevClickListener(this, pagedView));
            addButton(navigation, R.drawable.b_statistics, R.string.button_statistics, new BackClickListener(this));
            addButton(navigation, R.drawable.b_infinity, R.string.button_unlimited, new LevelClickListener(this, pagedView));
            addButton(navigation, R.drawable.b_share, R.string.button_share, new ShareClickListener(this));
            // Created with a null listener; attachMenuButton then sets the game menu listener on
            // the returned button.
            activity.attachMenuButton(addButton(navigation, R.drawable.b_menu, R.string.button_menu, null));
            addButton(navigation, R.drawable.b_next, R.string.button_next, new NextClickListener(this, pagedView));

            stageView = new TextView(activity);
            stageView.setTextColor(Color.WHITE);
            stageView.setTypeface(activity.boldTypeface);
            stageView.setTextSize(24f);
            ((ViewGroup) activity.menuHeader).addView(stageView);
        }
        else
        {
            for (Object adapter : adapters)
            {
                ((LevelGridAdapter) adapter).refreshButtonColors();
            }
        }
        // Runs on both paths, so the requested page is shown whether the menu was just built or
        // refreshed.
        pagedView.setCurrentPage(page);
    }

    private View addButton(ViewGroup navigation, int iconId, int textId, View.OnClickListener listener)
    {
        // The icon is scaled into a square button of iconSize on each side; an iconSize of 96
        // gives a 96x96 button.
        int size = ScreenLayout.getInstance().getIconSize();
        Button button = new Button(activity);
        button.setBackgroundDrawable(activity.createScaledDrawable(iconId, size, size));
        button.setPadding(0, 0, 0, 0);
        button.setText(textId);
        button.setOnClickListener(listener);
        // Must come before fitTextSize, which reads the size set here through the layout params.
        navigation.addView(button, size, size);
        button.setTextSize(ObbevelActivity.fitTextSize(button));
        return button;
    }

    final void updateStageLabel(TextView label)
    {
        // Needs showStage to have built pagedView; the text is the stage string, a space, then the
        // label of the current page's StageId.
        label.setText(activity.getResources().getString(R.string.stage) + " "
                + StageId.fromIndex(pagedView.getCurrentPage()).getLabel());
    }

    final void showStatistics()
    {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        // The three values fill the placeholders of R.string.statistics in order: saved score,
        // unlocked level count and unlimited progress total.
        text.setText(String.format(activity.getResources().getString(R.string.statistics),
                ProgressStore.getInstance().getSavedScore(), ProgressStore.getInstance().getUnlockedLevelCount(),
                ProgressStore.getInstance().getUnlimitedProgressTotal()));
        layout.addView(text);
        // The flag tells the two ClassicStartListener instances apart: false for the submit
        // button, true for the scores button.
        layout.addView(createButton(R.string.submit, new ClassicStartListener(this, dialog, false)));
        layout.addView(createButton(R.string.scores, new ClassicStartListener(this, dialog, true)));
        layout.addView(createButton(R.string.dialog_close, new DismissClickListener(this, dialog)));
        dialog.setContentView(layout);
        dialog.show();
    }

    // Asks for the name to send the score under
    final void showNameDialog(int score, String mode, String title)
    {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(activity);
        name.setSingleLine(true);
        // Prefilled with the stored score name.
        name.setText(scores.getScoreName());
        // The Enter key listener and the Save button receive the same dialog, field, score, mode
        // and title.
        name.setOnKeyListener(new EnterKeyListener(this, dialog, name, score, mode, title));
        layout.addView(name);
        layout.addView(createButton(R.string.save, new SaveNameClickListener(this, dialog, name, score, mode, title)));
        layout.addView(createButton(R.string.cancel, new DismissClickListener2(this, dialog, activity)));
        dialog.setContentView(layout);
        dialog.setTitle(R.string.your_name);
        dialog.show();
    }

    private Button createButton(int textId, View.OnClickListener listener)
    {
        Button button = new Button(activity);
        button.setText(textId);
        button.setOnClickListener(listener);
        return button;
    }

    final void submitScore(String name, int score, String mode, String title)
    {
        // An indeterminate progress dialog that is handed to ScoreSubmitHandler along with the
        // score.
        ProgressDialog progress = ProgressDialog.show(activity, "",
                activity.getResources().getString(R.string.sending_score), true);
        new RecordSaver(new ScoreSubmitHandler(this, progress, score, activity, mode),
                new RecordClient(DataProvider.getInstance().getGameName(), mode, scores.getDeviceId(), name, score, title)).start();
    }

    public static Bitmap toGrayscale(Bitmap bitmap)
    {
        // A new ARGB_8888 bitmap of the same size; the source bitmap is only read.
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each colour into grey while keeping its brightness.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }
}
