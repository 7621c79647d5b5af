/*
 * A click handler that dismisses the dialog it was built with. Because it dismisses rather than
 * cancels, no cancel listener on that dialog runs.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  CloseDialogListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
