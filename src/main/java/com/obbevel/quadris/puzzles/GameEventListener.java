/*
 * Listener for the level gallery: when a page settles it refreshes the stage label, and when a
 * page is tapped it vibrates and loads that level only if it may be played.
 */
package com.obbevel.quadris.puzzles;

import com.obbevel.common.vibration.VibrationManager;
import com.obbevel.quadris.puzzles.display.ProgressStore;
import com.obbevel.quadris.puzzles.levels.PageListener;

/**
 * Handlers for level gallery events.
 */
final class GameEventListener implements PageListener {
  final StageMenu menu;

  GameEventListener(StageMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onPageSettled() {
    menu.updateStageLabel(menu.stageView);
  }

  // start a game!
  @Override
  public void onPageTapped(int page) {
    // A short 50 buzz for a selectable level, or whenever every level is unlocked, and a longer
    // 250 buzz for a locked one.
    VibrationManager.getInstance().vibrate(
        ProgressStore.getInstance().isLevelSelectable(page) || QuadrisPuzzles.allLevelsUnlocked ? 50
            : 250);

    if (ProgressStore.getInstance().isLevelSelectable(page) || QuadrisPuzzles.allLevelsUnlocked) {
      menu.activity.loadLevel(page);
    }

  }
}
