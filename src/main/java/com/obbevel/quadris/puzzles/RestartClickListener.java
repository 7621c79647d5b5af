package com.obbevel.quadris.puzzles;

import android.view.View;

// the levels button: back to the level menu
final class RestartClickListener implements View.OnClickListener
{
    final QuadrisPuzzles game;

    RestartClickListener(QuadrisPuzzles game)
    {
        this.game = game;
    }

    @Override
    public void onClick(View view)
    {
        game.returnToMenu();
    }
}
