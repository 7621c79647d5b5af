/*
 * A click handler that starts a new game on the owning activity, whichever view was clicked.
 */
package com.obbevel.common;

import android.view.View;

final class ActionClickListener
implements View.OnClickListener
{
  final ObbevelActivity activity;

  ActionClickListener(ObbevelActivity context)
  {
    this.activity = context;
  }

    @Override
    public final void onClick(View view)
    {
      this.activity.newGame();
    }
}
