/*
 * Process-wide vibration helper: init stores the host and looks up the audio and vibrator
 * services, and vibrate checks canVibrate first. init must run before either method, because
 * canVibrate reads both the audio manager and the host's context.
 */
package com.obbevel.common.vibration;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.obbevel.common.ActivityHost;

public final class VibrationManager {

    private ActivityHost owner;
    private Vibrator vibrator;
    AudioManager audioManager;

    private static final VibrationManager instance = new VibrationManager();

    private VibrationManager() {

    }

    public static VibrationManager getInstance() {
        return instance;
    }

    /**
     * Short buzz of 40 milliseconds.
     */
    public final void vibrateShort() {
        vibrate(40);
    }

    public final void vibrate(int time) {
        if (canVibrate()) {
            try {
                // Exceptions from the vibrator are dropped, so a failed vibration is silent.
                vibrator.vibrate(time);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Allowed only when the ringer is not silent and the stored preference permits it; the
     * preference defaults to true when it is unset.
     */
    public final boolean canVibrate() {
        return (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
                && PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getBoolean("obbevel.game.canVibrate", true);
    }

    public final void init(ActivityHost owner) {
        this.owner = owner;
        audioManager = (AudioManager) owner.getContext().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) owner.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

}
