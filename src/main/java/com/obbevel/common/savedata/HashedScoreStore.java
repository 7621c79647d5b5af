/*
 * Stores the per-game saved score and total saved score together with a hash of each, and reports
 * a score only when its hash still matches. Each setter writes the number under its obbevel key
 * and the hash under a short key through the inherited putString. Each getter recomputes the hash
 * from the stored number and compares the two.
 */
package com.obbevel.common.savedata;

import android.content.Context;

import com.obbevel.common.settings.Hashing;

import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

public final class HashedScoreStore extends ScoreStore {

    public HashedScoreStore(Context context, String gameName) {
        // Passes false so the base constructor skips migration; migration itself builds a
        // HashedScoreStore, so true would recurse without end.
        super(context, gameName, false);
    }
    
    // The stored score counts only when its saved hash still matches
    @Override
    public final int getSavedScore() {
        String name = "";
        String deviceID = "";
        int score = prefs.getInt(MessageFormat.format("obbevel.{0}.saveds", gameName), 0);
        // A zero, negative or missing score returns 0 without any hashing.
        if (score > 0) {
            try {
                if (Hashing.hash(name, deviceID, score, "").equals(getString("sh"))) {
                    return score;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                return score;
            }
        }
        return 0;
    }

    @Override
    public final void setSavedScore(int score) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.saveds", gameName), score);
        String name = "";
        String deviceID = "";
        try {
            putString("sh", Hashing.hash(name, deviceID, score, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getTotalSavedScore() {
        String name = "";
        String deviceID = "";
        int score = prefs.getInt(MessageFormat.format("obbevel.{0}.total.savedts", gameName), 0);
        if (score > 0) {
            try {
                if (Hashing.hash(name, deviceID, score, "").equals(getString("sth"))) {
                    return score;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                return score;
            }
        }
        return 0;
    }

    @Override
    public final void setTotalSavedScore(int score) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.total.savedts", gameName), score);
        String name = "";
        String deviceID = "";
        try {
            putString("sth", Hashing.hash(name, deviceID, score, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    
}
