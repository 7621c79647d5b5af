/*
 * Counts finished animations on the shared GravityAnimator and fires the game's swap-finished
 * callback once that count reaches the threshold set by excess and lastExist.
 */
package com.obbevel.quadris.puzzles.levels;

import android.view.animation.Animation;

final class FallListener implements Animation.AnimationListener {
    private final boolean lastExist;
    final GravityAnimator owner;
    private final int excess;

    FallListener(GravityAnimator owner, boolean lastExist, int excess) {
        this.owner = owner;
        this.lastExist = lastExist;
        this.excess = excess;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.pendingAnimations++;
        // With lastExist false and excess 3, only the third end fires; with lastExist true it
        // fires at the second end, and at every end when excess is 1.
        if ((!lastExist && (owner.pendingAnimations == excess))
                || (lastExist && ((owner.pendingAnimations == excess - 1) || excess == 1))) {
            owner.game.onSwapFinished();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
