/*
 * Drops tiles down each column of a Grid into open cells and animates the drops. animateFall scans
 * every column from the bottom up and asks findSupport for a tile above each open cell that may
 * fall. It clears the vacated span and records a Move for each drop. It then rebuilds each moved
 * tile at its target and starts a decelerating slide. The board is marked busy before any cell
 * changes.
 */
package com.obbevel.quadris.puzzles.levels;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.obbevel.common.GameBoard;
import com.obbevel.common.GameHost;
import com.obbevel.common.Move;
import com.obbevel.common.MoveList;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.ui.CountTile;
import com.obbevel.common.ui.Grid;
import com.obbevel.common.ui.ImageTile;
import com.obbevel.common.ui.LevelTile;
import com.obbevel.common.ui.MaxLevelTile;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.ToggleTile;
import com.obbevel.common.ui.Tile2;
import com.obbevel.common.ui.TransparentTile;
import com.obbevel.common.ui.TypedTile;

public final class GravityAnimator {
    /**
     * Supplies the Android context for new tiles and receives onSwapFinished when nothing falls.
     */
    GameHost game;
    /**
     * Reset to zero before the listeners are attached; each FallListener is handed this animator.
     */
    int pendingAnimations = 0;

    public GravityAnimator(GameHost game) {
        this.game = game;
    }

    public final void animateFall(GameBoard board, Grid grid, int cellSize) {
        board.setBusy(true);
        MoveList moves = new MoveList();
        for (int col = 0; col < grid.getHeight(); col++) {
            // Row of the last non-ImageTile piece dropped in this column, or -1 before any.
            int supportRow = -1;
            // Bottom-up, so the lowest open cell is filled first and later searches start above
            // tiles already moved.
            for (int row = grid.getWidth() - 1; row >= 0; row--) {
                final Tile2 tile = grid.getCell(row, col);
                boolean locked = false;
                if (tile instanceof ImageTile) {
                    locked = ((ImageTile) tile).isFlagged();
                }

                if (!(tile instanceof TypedTile)) {
                    // A flagged ImageTile marks a locked cell. A locked cell passes isAltered
                    // false until this column has a support. With false, findSupport skips
                    // ImageTiles and never returns one.
                    Tile2 moving = findSupport(grid, col, row - 1, supportRow >= 0 || !locked);
                    if (moving != null) {
                        // A flagged ImageTile falls into a locked cell only when supportRow is set
                        // and this cell is not below it; otherwise the cell is skipped.
                        if (moving instanceof ImageTile && locked) {
                            if ((tile.getRow() > supportRow) || supportRow == -1) {
                                continue;
                            }

                        }
                        supportRow = moving instanceof ImageTile ? supportRow : moving.getRow();
                        // Resets every cell from target to source, both included, to an unlocked
                        // ImageTile; the target is overwritten when the move is applied. Example:
                        // target row 4, source row 2 resets rows 4, 3 and 2.
                        for (int i = row; i >= moving.getRow(); i--) {
                            ImageTile empty = new ImageTile(game.getContext(), board, i, col);
                            empty.setLocked(false);
                            grid.setCell(i, col, empty);
                        }
                        moves.addMove(moving, tile, cellSize);
                    }
                }
            }
        }
        pendingAnimations = 0;
        // excess, the number of drops, and lastExist, true when a drop lands in cell (0, 0), go to
        // every listener.
        int excess = moves.size();
        boolean lastExist = false;
        for (Move move1 : (Iterable<Move>) moves) {
            if (move1.getTo().getRow() == 0 && move1.getTo().getCol() == 0) {
                lastExist = true;
                break;
            }
        }
        for (Move move : (Iterable<Move>) moves) {
            int dy = 0;
            // The start offset is rows travelled times getScore(). Example: source row 1, target
            // row 3, score 40 gives dy 80; index 2, target row 3 gives (2 + 3) * 40 = 200.
            if (move.getIndex() > 0) {
                dy = (move.getIndex() + move.getTo().getRow()) * move.getScore();
            } else {
                dy = (move.getTo().getRow() - move.getFrom().getRow()) * move.getScore();
            }
            Tile2 newTile;
            // Rebuilds the source's class at the target, keeping its count, flag or level; other
            // classes become a plain TypedTile. The first matching check wins.
            if (move.getFrom() instanceof CountTile) {
                newTile = new CountTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol(), move.getFrom().getType(), ((CountTile)move.getFrom()).getCount());
            } else if (move.getFrom() instanceof TransparentTile) {
                newTile = new TransparentTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol());
            } else if (move.getFrom() instanceof ImageTile) {
                newTile = new ImageTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol(), ((ImageTile) move.getFrom()).getImage(), ((ImageTile)move.getFrom()).isFlagged());
            } else if (move.getFrom() instanceof ToggleTile) {
                newTile = new ToggleTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol(), move.getFrom().getType(), ((ToggleTile) move.getFrom()).isFlagged());
            } else if (move.getFrom() instanceof MaxLevelTile) {
                newTile = new MaxLevelTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol(), ((LevelTile) move.getFrom()).getLevel());
            }  else
                newTile = new TypedTile(game.getContext(), board, move.getTo().getRow(), move.getTo().getCol(), move.getFrom().getType());
            newTile.setImage(move.getFrom().getImage());
            newTile.setLocked(move.getFrom().isLocked());
            // Slides up from dy pixels above its place down to it.
            Animation a = new TranslateAnimation(0, 0, -dy, 0);
            a.setAnimationListener(new FallListener(this, lastExist, excess));
            a.setDuration(400);
            a.setInterpolator(AnimationUtils.loadInterpolator(game.getContext(), android.R.anim.decelerate_interpolator));
            newTile.startAnimation(a);
            grid.setCell(move.getTo().getRow(), move.getTo().getCol(), newTile);
        }

        // With no drops there is no animation to wait for, so the host is told at once.
        if (excess == 0) {
            game.onSwapFinished();
        } else {
            SoundEffects.getInstance().playEffect(2);
        }

    }

    /**
     * Walks up the column and returns the tile to drop, or null at the top or at a TypedTile
     * outside the listed ALTER types. With isAltered, each ImageTile starts a nested search that
     * skips ImageTiles; if it finds nothing, a flagged ImageTile is returned itself.
     */
    private Tile2 findSupport(Grid grid, int col, int row, boolean isAltered) {
        Tile2 support = null;
        while (row >= 0) {
            Tile2 candidate = grid.getCell(row, col);
            if (candidate instanceof ImageTile && isAltered) {
                support = findSupport(grid, col, row, false);
                if (support != null) {
                    break;
                } else {
                    ImageTile it = (ImageTile) candidate;
                    if (it.isFlagged())
                        return candidate;
                }
            }
            if (candidate instanceof TypedTile) {
                TileType candidateType = candidate.getType();
                boolean onGround = (candidateType == TileType.BALL_0_ALTER || candidateType == TileType.BALL_1_ALTER || candidateType == TileType.BALL_2_ALTER ||
                        candidateType == TileType.BALL_3_ALTER || candidateType == TileType.BALL_4_ALTER || candidateType == TileType.BALL_6_ALTER ||
                        candidateType == TileType.BALL_7_ALTER || candidateType == TileType.BALL_8_ALTER || candidateType == TileType.BALL_9_ALTER
                        || candidateType == TileType.BALL_10_ALTER);
                if (onGround)
                    support = candidate;
                break;
            }
            row--;
        }
        return support;
    }

}
