/*
 * Turns a score into a rank from the thresholds list, replacing ranks 101 to 109 with fixed larger
 * values.
 */
package com.obbevel.common.records;

import java.util.Vector;

public final class ScoreScale {

    private static Vector<Integer> thresholds = new Vector<Integer>();
    
    public static int toScale(int score) {
        
        if (thresholds.size() == 0 || score == 0)
            return 0;
        
        int rank = thresholds.size() + 1;
        int i = 0;
        // Counts the leading thresholds the score reaches and stops at the first one it misses;
        // with thresholds 10, 20, 30 and score 25, rank goes 4, 3, 2.
        while (i < thresholds.size() && score >= thresholds.get(i)) {
            rank--;
            i++;
        }
        
        switch (rank) {
            case 109: return 1000000000;
            case 108: return 100000000;
            case 107: return 10000000;
            case 106: return 1000000;
            case 105: return 100000;
            case 104: return 10000;
            case 103: return 1000;
            case 102: return 500;
            case 101: return 200;
            default: return rank;
        }
        
    }
    
}
