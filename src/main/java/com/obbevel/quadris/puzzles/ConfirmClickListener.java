package com.obbevel.quadris.puzzles;

import android.content.DialogInterface;

/**
 * Handlers for the confirm dialog
 */
final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener
{
    private final boolean save;
    final QuadrisPuzzles game;

    ConfirmClickListener(QuadrisPuzzles game, boolean save)
    {
        this.game = game;
        this.save = save;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(save)
        game.returnToMenu();
    }
}
