/*
 * Rate button of a dialog. It records the click in ProgressStore and opens the game's store page
 * through a market: URI built from the package name. It then hands the same dialog and button to a
 * ConfirmClickListener with the same doAction flag.
 */
package com.obbevel.quadris.puzzles;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obbevel.quadris.puzzles.display.ProgressStore;

/**
 * Handler for the rate button: opens the store page of the game
 */
final class RateClickListener implements DialogInterface.OnClickListener
{
    /**
     * Not read here; it is only passed on unchanged to ConfirmClickListener.
     */
    private final boolean doAction;
    final QuadrisPuzzles game;

    RateClickListener(QuadrisPuzzles game, boolean doAction)
    {
        this.game = game;
        this.doAction = doAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ProgressStore.getInstance().markRateClicked();
        game.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.getPackageName())));
        new ConfirmClickListener(game, doAction).onClick(dialog, which);
    }
}
