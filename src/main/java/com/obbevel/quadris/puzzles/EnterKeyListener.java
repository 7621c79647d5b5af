package com.obbevel.quadris.puzzles;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener
{
  final StageMenu stageMenu;
  private final Dialog dialog;
  private final String text1;
  private final String text2;
  private final EditText textField;
  private final int number;

  EnterKeyListener(final StageMenu stageMenu,
          final Dialog dialog,
          final EditText textField,
          final int number,
          final String text1,
          final String text2)
  {
    this.stageMenu = stageMenu;
    this.dialog = dialog;
    this.textField = textField;
    this.number = number;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
        (keyCode == KeyEvent.KEYCODE_ENTER)) {
      dialog.dismiss();
      stageMenu.scores.setScoreName(textField.getText().toString());
      stageMenu.submitScore(textField.getText().toString(), number, text1, text2);
      return true;
    }
    return false;
  }

}
