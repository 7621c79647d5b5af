package com.obbevel.quadris.puzzles;

import android.content.Intent;
import android.view.View;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.display.ProgressStore;

// shares the saved score through a chooser
final class ShareClickListener implements View.OnClickListener
{
    final StageMenu activity;

    ShareClickListener(StageMenu activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        VibrationManager.getInstance().vibrateShort();
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", String.format(activity.activity.getResources().getString(R.string.send_text), activity.activity.getResources().getText(R.string.app_name),
                                                                       Integer.valueOf(ProgressStore.getInstance().getSavedScore()), activity.activity.getPackageName()));
        sendIntent.putExtra("android.intent.extra.SUBJECT", String.format(activity.activity.getResources().getString(R.string.send_subj), activity.activity.getResources().getString(R.string.app_name)));
        sendIntent.setType("text/plain");
        activity.activity.startActivity(Intent.createChooser(sendIntent, activity.activity.getResources().getText(R.string.send_to)));
    }
}
