package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.View;

import com.obbevel.quadris.puzzles.display.ProgressStore;

/** Handlers for the classic score dialog */
final class ClassicStartListener implements View.OnClickListener
{
    final StageMenu menu;
    private final Dialog dialog;
    private final boolean classic;

    ClassicStartListener(StageMenu menu, Dialog dialog, boolean classic)
    {
        this.menu = menu;
        this.dialog = dialog;
        this.classic = classic;
    }

    // either show the classic scores or ask for a name to submit the
    // classic score
    @Override
    public void onClick(View view)
    {
        // The dialog is dismissed first in both branches, so the scores screen or the name dialog
        // never opens on top of it.
        dialog.dismiss();
        if (classic)
        {
            menu.activity.showScores("classic",true);
        }
        else
        {
            // The title is the unlocked level count with the unlimited progress total in
            // parentheses, e.g. 12 and 340 give "12 (340)".
            menu.showNameDialog(ProgressStore.getInstance().getSavedScore(),
                    "classic",ProgressStore.getInstance().getUnlockedLevelCount() +
                            " (" + ProgressStore.getInstance().getUnlimitedProgressTotal() +")");
        }
    }
}
