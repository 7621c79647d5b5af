/*
 * Save button handler for the name dialog: it closes the dialog, stores the typed name as the
 * score name, then passes that same name with the score, mode and title to the stage menu for
 * submission.
 */
package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Handler for the save button on the Highscore input dialog.  Send the
 * submission to the server.
 */
final class SaveNameClickListener implements View.OnClickListener {
  private final Dialog dialog;
  private final EditText nameInput;
  private final String mode;
  private final String title;
  private final int score;
  final StageMenu menu;

  SaveNameClickListener(StageMenu menu, Dialog dialog, EditText nameInput, int score, String mode, String title) {
    this.menu = menu;
    this.dialog = dialog;
    this.nameInput = nameInput;
    this.score = score;
    this.mode = mode;
    this.title = title;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    // The name is stored before the submission starts.
    menu.scores.setScoreName(nameInput.getText().toString());

    menu.submitScore(nameInput.getText().toString(), score, mode, title);
  }
}
