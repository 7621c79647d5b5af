/*
 * Click handler that closes the dialog given to its constructor whenever a view it is attached to
 * is clicked.
 */
package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
  final StageMenu stageMenu;
  private final Dialog dialog;

  DismissClickListener(final StageMenu stageMenu, final Dialog dialog)
  {
    this.stageMenu = stageMenu;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v)
  {
    // The clicked view is ignored, so every click dismisses the same dialog.
    dialog.dismiss();
  }

}
