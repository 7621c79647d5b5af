/*
 * Keeps a game's scores, counters and flags in a PrefStore, mostly under keys of the form
 * obbevel.<gameName>.<name>, with a few keys shared across games. Construction can first migrate
 * scores from the hashed keys written by HashedScoreStore into the plain keys. After that, each
 * typed getter and setter reads or writes one preference. The generic getInt/putInt and
 * getBoolean/putBoolean use the caller's key as given, while getString/putString prefix it with
 * kidga.<gameName>.
 */
package com.obbevel.common.savedata;

import android.content.Context;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.settings.PrefStore;

import java.text.MessageFormat;
import java.util.UUID;

public class ScoreStore {
    
    Context context;
    
    /**
     * Package-private; HashedScoreStore uses it directly to reach the same preferences.
     */
    PrefStore prefs;
    
    /**
     * Part of most keys, so two stores built with the same gameName share their scores and
     * counters.
     */
    String gameName;

    public ScoreStore(Context context, String gameName) {
        // Defaults to migrating hashed scores during construction.
        this(context, gameName, true);
    }

    public ScoreStore(Context context, String gameName, boolean migrateFromOld) {
        this.context = context;
        prefs = new PrefStore(context);
        this.gameName = gameName;
        if (migrateFromOld) {
            // Move scores kept under the hashed keys into the plain keys
            HashedScoreStore hashedScoreStore = new HashedScoreStore(context, gameName);
            // The hashed getters return either 0 or a positive score, so the merge branches below
            // run on every migrating construction; once a hashed key has been removed, they add 0.
            int hashedSavedScore = hashedScoreStore.getSavedScore();
            int hashedTotalSavedScore = hashedScoreStore.getTotalSavedScore();
            
            // A missing plain key reads as -1 and counts as 0. With no plain score and a hashed
            // score of 40, the plain key becomes 40 and the hashed key is removed; a later
            // construction reads the hashed score as 0 and leaves 40. These concatenated keys must
            // match the MessageFormat keys used by the getters and setters.
            int savedScore = prefs.getInt("obbevel." + gameName + ".savedScore", -1);
            if (hashedSavedScore >= 0) {
                int newValue = savedScore < 0 ? 0 : savedScore;
                setSavedScore(newValue + hashedSavedScore);
                prefs.remove("obbevel." + gameName + ".saveds");
            }
            
            int totalSavedScore = prefs.getInt("obbevel." + gameName + ".total.savedScore", -1);
            if (hashedTotalSavedScore >= 0) {
                int newValue = totalSavedScore < 0 ? 0 : totalSavedScore;
                setTotalSavedScore(newValue + hashedTotalSavedScore);
                prefs.remove("obbevel." + gameName + ".total.savedts");
            }
        }
    }

    public final String getDeviceId() {
        // The device id is shared by all games: the first call stores a random UUID, and later
        // calls return that same value.
        String deviceID = prefs.getString("obbevel.device.id", null);
        if (deviceID == null) {
            deviceID = UUID.randomUUID().toString();
            prefs.setString("obbevel.device.id", deviceID);
        }
        return deviceID;
    }
    
    public int getSavedScore() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.savedScore", gameName), 0);
    }

    public void setSavedScore(int score) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.savedScore", gameName), score);
    }
    
    public final String getSavedAddon() {
        return prefs.getString(MessageFormat.format("obbevel.{0}.savedAddon", gameName), null);
    }

    public final int getGlobalSavedScore() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.globalSavedScore", gameName), 0);
    }

    public final void setGlobalSavedScore(int newValue) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.globalSavedScore", gameName), newValue);
    }

    public int getTotalSavedScore() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.total.savedScore", gameName), 0);
    }

    public void setTotalSavedScore(int score) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.total.savedScore", gameName), score);
    }

    public final int getTotalGlobalSavedScore() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.total.globalSavedScore", gameName), 0);
    }

    public final void setTotalGlobalSavedScore(int newValue) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.total.globalSavedScore", gameName), newValue);
    }

    public final int getTotalSavedGames() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.total.savedGames", gameName), 0);
    }

    /**
     * The score name and tab below are stored under global keys, shared by every gameName.
     */
    public final String getScoreName() {
        return prefs.getString("obbevel.score.name", "");
    }

    public final boolean isBonusOpen3() {
        // Reads false until setBonusOpen3 stores true; this class has no call that clears it
        // again.
        return prefs.getBoolean(MessageFormat.format("obbevel.{0}.bonusOpen3", gameName), false);
    }

    public final void setBonusOpen3() {
        prefs.setBoolean(MessageFormat.format("obbevel.{0}.bonusOpen3", gameName), true);
    }

    public final void setScoreName(final String name) {
        prefs.setString("obbevel.score.name", name);
    }

    public final void setScoreTab(final String name) {
        prefs.setString("obbevel.score.tab", name);
    }

    public final String getScoreTab() {
        return prefs.getString("obbevel.score.tab", "classic");
    }

    public final void setCanVibrate(boolean canVibrate) {
        prefs.setBoolean("obbevel.game.canVibrate", canVibrate);
    }

    public final void setCanSound(boolean canSound) {
        prefs.setBoolean("obbevel.game.canSound", canSound);
    }

    public final boolean isVideoOffer() {
        return prefs.getBoolean("obbevel.game.videoOffer", false);
    }

    public final void setVideoOffer(boolean value) {
        prefs.setBoolean("obbevel.game.videoOffer", value);
    }

    public final boolean isPushNotif() {
        return prefs.getBoolean("obbevel.game.pushNotif", false);
    }

    public final void setPushNotif(boolean newValue) {
        prefs.setBoolean("obbevel.game.pushNotif", newValue);
    }

    public final boolean isShowHint() {
        // Hints count as on when the flag has never been set.
        return prefs.getBoolean("obbevel.game.showHint", true);
    }

    public final void setShowHint(boolean value) {
        prefs.setBoolean("obbevel.game.showHint", value);
    }

    public final void incrementAdClicks() {
        int adclicks = getAdClicks();
        // The count starts from 0 when the key is missing, so the first call stores 1.
        prefs.setInt(MessageFormat.format("obbevel.{0}.adclicks", gameName), adclicks + 1);
    }

    private int getAdClicks() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.adclicks", gameName), 0);
    }

    public final boolean isAdsDisabled() {
        // True if any of three holds: the static noAds flag, the global removead flag that
        // removeAds sets, or at least 100000 recorded ad clicks for this game.
        return ObbevelActivity.noAds || prefs.getBoolean("obbevel.bonus.removead", false)
                || getAdClicks() >= 100000;
    }

    /**
     * Unlike most accessors here, the key is used exactly as given, with no game prefix.
     */
    public final int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        prefs.setInt(key, value);
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        prefs.setBoolean(key, value);
    }

    /**
     * The key is prefixed with kidga and the game name: for gameName chess and key sh, the
     * preference is kidga.chess.sh, which is where HashedScoreStore keeps its hashes.
     */
    public final String getString(String key) {
        return prefs.getString(MessageFormat.format("kidga.{0}.{1}", gameName, key), null);
    }

    public final void putString(String key, String value) {
        prefs.setString(MessageFormat.format("kidga.{0}.{1}", gameName, key), value);
    }

    public final void removeAds() {
        prefs.setBoolean("obbevel.bonus.removead", true);
    }

    public final void incrementGameStarts() {
        // Game starts and start-ad shows are per-game counters that begin at 0 and grow by one on
        // each call.
        prefs.setInt(MessageFormat.format("obbevel.{0}.gamestarts", gameName), prefs.getInt(
                MessageFormat.format("obbevel.{0}.gamestarts", gameName), 0) + 1);
    }

    public final int getGameStarts() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.gamestarts", gameName), 0);
    }

    public final void incrementStartAdShow() {
        prefs.setInt(MessageFormat.format("obbevel.{0}.startadshow", gameName), prefs.getInt(
                MessageFormat.format("obbevel.{0}.startadshow", gameName), 0) + 1);
    }

    public final int getStartAdShow() {
        return prefs.getInt(MessageFormat.format("obbevel.{0}.startadshow", gameName), 0);
    }

    public final int getSavedPosition() {
        // Reads position 0 when nothing has been saved.
        return prefs.getInt(MessageFormat.format("obbevel.{0}.savedPosition", gameName), 0);
    }

    public final void setSavedPosition(int position) {
        prefs.setInt(MessageFormat.format("obbevel.{0}.savedPosition", gameName), position);
    }
}
