/*
 * Restarts the level in play by reloading game.currentLevel through loadLevel.
 */
package com.obbevel.quadris.puzzles;

import android.view.View;

// the reload button: the level starts again
final class MenuClickListener implements View.OnClickListener
{
    final QuadrisPuzzles game;

    MenuClickListener(QuadrisPuzzles game)
    {
        this.game = game;
    }

    @Override
    public void onClick(View view)
    {
        // currentLevel is read at click time, so the level current then is reloaded.
        game.loadLevel(game.currentLevel);
    }
}
