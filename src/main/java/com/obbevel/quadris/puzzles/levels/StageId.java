/*
 * Defines eighteen ordered stages, each carrying a Roman-numeral label. The index equals the
 * declaration order, and fromIndex maps an index back to its stage.
 */
package com.obbevel.quadris.puzzles.levels;

public enum StageId
{
    STAGE_QUADRIS("I"), STAGE_QUADRIS_QUAZZLE("II"),
    STAGE_PENTAS("III"), STAGE_PENTAS_QUAZZLE("IV"),
    STAGE_QUADRIX("V"), STAGE_QUADRIX_QUAZZLE("VI"),
    STAGE_GRAVY_QUADRIS("VII"), STAGE_GRAVY_QUADRIS_QUAZZLE("VIII"),
    STAGE_GRAVY_PENTAS("IX"), STAGE_GRAVY_PENTAS_QUAZZLE("X"),
    STAGE_GRAVY_QUADRIX("XI"), STAGE_GRAVY_QUADRIX_QUAZZLE("XII"),
    STAGE_QUADRIS_QUESTION("XIII"),
    STAGE_PENTAS_QUESTION("XIV"),
    STAGE_QUADRIX_QUESTION("XV"),
    STAGE_QUADRIS_QUAZZLE_QUESTION("XVI"),
    STAGE_PENTAS_QUAZZLE_QUESTION("XVII"),
    STAGE_QUADRIX_QUESTION_QUESTION("XVIII");

    StageId(String label) {
        this.label = label;
        // Caches the ordinal, so STAGE_PENTAS reports index 2 and fromIndex(2) returns it again.
        index = this.ordinal();
    }

    public final String getLabel() {
        return label;
    }

    public final int getIndex() {
        return index;
    }

    public static StageId fromIndex(int i) {
        // values() builds a new array on every call; an index outside 0 to 17 throws
        // ArrayIndexOutOfBoundsException.
        return StageId.values()[i];
    }

    public static int maxStageIndex = 17;
    public static int groupSize = 6;
    String label;
    int index;
}
