/*
 * Cancel handling for the high-score input dialog: sets the menu's global saved score to -1,
 * closes the dialog, then asks the host for a new game.
 */
package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ActivityHost;

/**
 * Handler for the cancel button in the Highscore input dialog.
 */
final class DismissClickListener2 implements View.OnClickListener
{
    private final Dialog dialog;
    private final ActivityHost callback;
    final StageMenu menu;

    DismissClickListener2(StageMenu menu, Dialog dialog, ActivityHost callback)
    {
        this.menu = menu;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        menu.scores.setGlobalSavedScore(-1);
        // The dialog is dismissed before newGame is called, so it is already closed when the host
        // starts the next game.
        dialog.dismiss();
        callback.newGame();
    }
}
