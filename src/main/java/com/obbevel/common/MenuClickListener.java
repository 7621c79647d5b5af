/*
 * Click listener that opens the owning activity's game menu whenever its view is clicked.
 */
package com.obbevel.common;

import android.view.View;

final class MenuClickListener
implements View.OnClickListener
{
final ObbevelActivity activity;

MenuClickListener(ObbevelActivity context)
{
this.activity = context;
}

   @Override
   public final void onClick(View view)
    {
     this.activity.showGameMenu();
    }
	}
