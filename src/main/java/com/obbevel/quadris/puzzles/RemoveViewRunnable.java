/*
 * Runnable that takes an overlay image off the global layout and recycles its drawable. While the
 * activity is finishing it only does that cleanup; otherwise it first returns to the menu and runs
 * the update check.
 */
package com.obbevel.quadris.puzzles;

import android.widget.ImageView;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.dialog.DialogHelper;

/**
 * Removes the overlay image and, if the game is still running, shows the menu
 */
final class RemoveViewRunnable implements Runnable
{
    private final ImageView overlay;
    final QuadrisPuzzles game;

    RemoveViewRunnable(QuadrisPuzzles game, ImageView overlay)
    {
        this.game = game;
        this.overlay = overlay;
    }

    @Override
    public void run()
    {
        if (game.isFinishing())
        {
            try
            {
                if (game.globalLayout != null)
                {
                    game.globalLayout.removeView(overlay);
                }
                QuadrisPuzzles.recycleDrawable(overlay.getDrawable());
            }
            catch (Exception e) {}
            return;
        }
        game.returnToMenu();
        game.updateChecker.check();

        game.globalLayout.removeView(overlay);

        QuadrisPuzzles.recycleDrawable(overlay.getDrawable());

        // The hint flag is cleared before the dialog opens, so the welcome message appears only
        // once, and it is skipped entirely while an update dialog is showing.
        if (game.scoreStore.isShowHint() && !ObbevelActivity.updateDialogShown)
        {
            game.scoreStore.setShowHint(false);
            DialogHelper.showMessageDialog(R.string.welcome, R.string.help_content, R.string.dialog_ok);
        }
    }
}
