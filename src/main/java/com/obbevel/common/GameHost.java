/*
 * Adds board callbacks to the activity contract: board-change notice, sound id per effect,
 * drawable per tile type and swap completion.
 */
package com.obbevel.common;

import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundEffect;
import com.obbevel.common.ui.TileType;

public abstract interface GameHost extends ActivityHost{
	
	  public abstract void onBoardChanged();

	  public abstract int getSoundId(SoundEffect effect);

	  public abstract Drawable getTileDrawable(TileType tileType);

	  public abstract boolean onSwapFinished();

}
