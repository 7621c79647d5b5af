/*
 * Menu click handler that records a DuelRule click, shows a left-aligned rule dialog with an OK
 * button and then cancels the menu dialog holding the entry.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.dialog.DialogHelper;
import com.obbevel.common.tracking.EventTracker;

final class DuelRuleClickListener
implements View.OnClickListener
{
  private final Dialog dialog;
  final ObbevelActivity activity;

  DuelRuleClickListener(ObbevelActivity context, Dialog dialog)
  {
    this.activity = context;
    this.dialog = dialog;
  }

   @Override
   public final void onClick(View view)
    {
      EventTracker.getInstance().sendMenuClick("DuelRule");
  	// The duelRuleText resource is a format pattern; String.format fills its first placeholder
  	// with 50, so a pattern such as "up to %d" would read "up to 50".
  	String referValue=String.format(DataProvider.getInstance().getProvider().getContext().getResources().getString(StringRes.duelRuleText), Integer.valueOf(50));
  	DialogHelper.showDialog(StringRes.duelRuleTitle,referValue,StringRes.okButton,Gravity.LEFT|Gravity.START);
  	this.dialog.cancel();
    }
}
