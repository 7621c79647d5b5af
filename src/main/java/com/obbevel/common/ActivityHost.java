/*
 * Contract an activity fulfils so shared code can reach its Context, its typeface, the scores
 * screen and a new game.
 */
package com.obbevel.common;

import android.content.Context;
import android.graphics.Typeface;

public interface ActivityHost{
	public Context getContext();
	public void showScores(String gameMode, boolean changeGameMode);
	public Typeface getTypeface();
	public void newGame();
}
