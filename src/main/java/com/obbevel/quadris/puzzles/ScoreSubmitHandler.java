/*
 * Handler that receives the outcome of a highscore submission: it closes the progress dialog, then
 * either records the score as globally saved and shows that mode's scores, or marks the save as
 * failed and shows an error dialog with a close button.
 */
package com.obbevel.quadris.puzzles;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.obbevel.common.ActivityHost;

/**
 * Display the results when submitting a highscore.
 */
final class ScoreSubmitHandler extends Handler
{
    private final ProgressDialog progressDialog;
    private final int score;
    private final ActivityHost callback;
    private final String mode;

    final StageMenu menu;

    ScoreSubmitHandler(StageMenu menu, ProgressDialog progressDialog, int score, ActivityHost callback, String mode)
    {
        this.menu = menu;
        this.progressDialog = progressDialog;
        this.score = score;
        this.callback = callback;
        this.mode = mode;
    }

    // arg1 == 1 means the submission succeeded
    @Override
    public void handleMessage(Message message)
    {
        progressDialog.dismiss();
        if (message.arg1 == 1)
        {
            menu.scores.setGlobalSavedScore(score);
            callback.showScores(mode,true);
        }
        else
        {
            // -1 marks that no global score was saved; any arg1 other than 1, including 0, takes
            // this path.
            menu.scores.setGlobalSavedScore(-1);
            AlertDialog.Builder builder = new AlertDialog.Builder(callback.getContext());
            builder.setTitle(R.string.submit_score_error);
            // The dialog cannot be cancelled, so it can only be left through its close button,
            // whose listener gets this handler and the host.
            builder.setMessage(R.string.conn_to_globalscores_failed).setCancelable(false).
                    setPositiveButton(R.string.dialog_close, new CloseClickListener(this, callback));
            builder.create().show();
        }
    }
}
