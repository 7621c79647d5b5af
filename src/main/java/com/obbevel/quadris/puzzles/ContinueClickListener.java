package com.obbevel.quadris.puzzles;

import android.view.View;

// the action button: undo the last shape, or skip to the next level
final class ContinueClickListener implements View.OnClickListener
{
    final QuadrisPuzzles game;

    ContinueClickListener(QuadrisPuzzles game)
    {
        this.game = game;
    }

    @Override
    public void onClick(View view)
    {
        // Undo takes precedence when both modes are set; with neither set the tap does nothing.
        if (game.undoMode)
        {
            game.undoLastShape();
        }
        else if (game.skipMode)
        {
            game.loadLevel(game.currentLevel.next());
        }
    }
}
