/*
 * Prints the start screen's texts and level states to standard output and saves a drawing of the
 * screen. Nothing here asserts, so the run fails only if a step throws. Each level button on the
 * stage menu's current page is labelled by its text colour. Then the view trees of the window and
 * of any dialog still showing are walked.
 */
package com.obbevel.quadris.puzzles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as Android would, lets the splash pass, prints what the screen
 * shows and writes a picture of it to target/start-screen.png. Run it with the
 * README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible.
        QuadrisPuzzles game = Robolectric.buildActivity(QuadrisPuzzles.class).setup().get();
        // The main looper's clock moves forward 1600 ms, and every task posted for that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        View screen = game.getWindow().getDecorView();
        System.out.println("== " + game.getString(R.string.app_name) + " ==");

        print(screen.findViewById(R.id.menuheader));
        StringBuilder levels = new StringBuilder("Levels on this page:");
        for (Object button : ((LevelGridAdapter) game.stageMenu.adapters.get(game.stageMenu.pagedView.getCurrentPage())).buttons) {
            TextView level = (TextView) button;
            int color = level.getCurrentTextColor();
            // A blue number marks the next level and a green one a solved level; any other colour
            // gets no tag.
            levels.append(' ').append(level.getText()).append(color == StageMenu.colorBlue ? "(next)" : color == StageMenu.colorGreen ? "(solved)" : "");
        }
        System.out.println(levels);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was created, and a dismissed dialog stays the
        // latest one, so both checks are needed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start-screen.png");
        // The target directory must already exist, or opening the stream throws.
        // Try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. Each shown TextView with text is printed,
     * indented by two spaces; groups print nothing of their own.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
    }
}
