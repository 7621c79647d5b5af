/*
 * Dialog button handler: an instance built with doAction true sends the game back to the menu,
 * while one built with false does nothing and the dialog simply closes.
 */
package com.obbevel.quadris.puzzles;

import android.content.DialogInterface;

/**
 * Handlers for the confirm dialog
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    private final boolean doAction;
    final QuadrisPuzzles game;

    ConfirmClickListener(QuadrisPuzzles game, boolean doAction)
    {
        this.game = game;
        this.doAction = doAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(doAction)
        game.returnToMenu();
    }
}
