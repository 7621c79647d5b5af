/*
 * Handles the Enter key in a score-name dialog: on key down it closes the dialog, saves the typed
 * text as the score name and submits it with the score, mode and title fixed at construction.
 */
package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener
{
  final StageMenu stageMenu;
  private final Dialog dialog;
  private final String mode;
  private final String title;
  private final EditText textField;
  private final int score;

  EnterKeyListener(final StageMenu stageMenu,
          final Dialog dialog,
          final EditText textField,
          final int score,
          final String mode,
          final String title)
  {
    this.stageMenu = stageMenu;
    this.dialog = dialog;
    this.textField = textField;
    this.score = score;
    this.mode = mode;
    this.title = title;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only Enter's key-down acts. Its key-up and every other key return false, so the field
    // handles them normally. Returning true consumes the press.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
        (keyCode == KeyEvent.KEYCODE_ENTER)) {
      dialog.dismiss();
      stageMenu.scores.setScoreName(textField.getText().toString());
      stageMenu.submitScore(textField.getText().toString(), score, mode, title);
      return true;
    }
    return false;
  }

}
