/*
 * Dialog button handler that starts a new game through the host activity whenever the dialog
 * reports a click.
 */
package com.obbevel.quadris.puzzles;

import android.content.DialogInterface;

import com.obbevel.common.ActivityHost;

final class CloseClickListener implements DialogInterface.OnClickListener
{
    private final ActivityHost callback;
    final ScoreSubmitHandler parent;

    CloseClickListener(ScoreSubmitHandler parent, ActivityHost callback)
    {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface d, int i)
    {
        callback.newGame();
    }
}
