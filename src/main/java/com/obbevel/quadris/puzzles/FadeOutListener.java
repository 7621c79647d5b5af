/*
 * Animation listener that calls game.onBoardChanged once a fade ends; start and repeat events do
 * nothing.
 */
package com.obbevel.quadris.puzzles;

import android.view.animation.Animation;

// the placed cells have faded: the board is drawn again
final class FadeOutListener implements Animation.AnimationListener
{
    final QuadrisPuzzles game;

    FadeOutListener(QuadrisPuzzles game)
    {
        this.game = game;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Called only at the end, so the board is redrawn after the fade finishes, not while it
        // runs.
        game.onBoardChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
