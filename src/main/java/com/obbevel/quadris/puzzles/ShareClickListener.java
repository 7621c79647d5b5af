/*
 * Click handler that, after a short vibration, builds a plain-text send intent and opens it
 * through a chooser. The text holds the app name, saved score and package name, and the subject
 * holds the app name.
 */
package com.obbevel.quadris.puzzles;

import android.content.Intent;
import android.view.View;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.display.ProgressStore;

// shares the saved score through a chooser
final class ShareClickListener implements View.OnClickListener
{
    final StageMenu menu;

    ShareClickListener(StageMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        VibrationManager.getInstance().vibrateShort();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The placeholders in send_text must match these three arguments in this order: app name,
        // saved score as an Integer, package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(menu.activity.getResources().getString(R.string.send_text), menu.activity.getResources().getText(R.string.app_name),
                                                                       Integer.valueOf(ProgressStore.getInstance().getSavedScore()), menu.activity.getPackageName()));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(menu.activity.getResources().getString(R.string.send_subj), menu.activity.getResources().getString(R.string.app_name)));
        sendIntent.setType("text/plain");
        menu.activity.startActivity(Intent.createChooser(sendIntent, menu.activity.getResources().getText(R.string.send_to)));
    }
}
