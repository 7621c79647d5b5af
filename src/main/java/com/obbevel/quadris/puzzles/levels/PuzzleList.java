package com.obbevel.quadris.puzzles.levels;

import java.util.ArrayList;

public final class PuzzleList extends ArrayList
{
    // marks a figure list whose figures are handed out in order
}
