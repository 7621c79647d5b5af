/*
 * Plays one looping background track through a MediaPlayer kept in a static field, so the shared
 * instance and the static release, pause and stopMusic methods all act on the same player. init
 * stores the host and the AudioManager, and playLooped calls it itself when none is set. Before
 * that, isSoundEnabled is false and startPlayback plays nothing. startPlayback rebuilds the player
 * unless it is already playing, while playLooped reuses it unless the resource changes.
 */
package com.obbevel.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.obbevel.common.GameHost;
import com.obbevel.quadris.puzzles.R;

public final class MusicPlayer {
    int musicResId = -1;
    int lastResId = -1;
    AudioManager audioManager;
    private GameHost owner;
    private static MediaPlayer player = null;
    private static final MusicPlayer instance = new MusicPlayer();

    private MusicPlayer() {

    }

    public static MusicPlayer getInstance() {
        return instance;
    }

    public final void init(GameHost owner, int musicResId) {
        this.owner = owner;
        this.musicResId = musicResId;
        audioManager = (AudioManager) owner.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public final void playMusic() {
        musicResId = R.raw.music;
        startPlayback();
    }

    public final void startPlayback() {

        // Restart unless sound is on and a player is already playing. When sound has been turned
        // off this branch still runs, so stopMusic ends the old track and no new one is created.
        boolean needStart = !isSoundEnabled() || audioManager == null || player == null || !player.isPlaying();
        if (needStart) {
            stopMusic();

            if (isSoundEnabled() && owner != null) {
                player = MediaPlayer.create(owner.getContext(), musicResId);
                lastResId = musicResId;
                if (player != null) {
                    try {
                        player.setLooping(true);
                        // The preference is a percent, so the default 20 gives a volume of 0.2 on
                        // both channels.
                        player.setVolume(getMusicVolume() / 100f, getMusicVolume() / 100f);
                        player.start();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private boolean isSoundEnabled() {
        return audioManager != null && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                && getMusicVolume() > 0
                && PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getBoolean("obbevel.game.canSound", true);
    }

    private int getMusicVolume() {
        return PreferenceManager.getDefaultSharedPreferences(owner.getContext()).getInt("obbevel.game.canMusic", 20);
    }

    public static void release() {
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.release();
            player = null;
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public final void playLooped(GameHost host, int resId) {

        if (audioManager == null) {
            init(host, resId);
        }

        if (!isSoundEnabled()) {
            return;
        }

        // Switching to a different resource drops the old player so a new one is built below; the
        // same resource keeps playing without a restart.
        if (player != null && resId != lastResId) {
            release();
        }

        if (player == null) {
            lastResId = resId;
            try {
                player = MediaPlayer.create(host.getContext(), resId);
            } catch (Exception e) {
            }
            if (player != null) {
                player.setLooping(true);
            }
        }

        if (player != null) {
            // Volume is re-read on every call, so a changed preference takes effect the next time
            // this runs.
            player.setVolume(getMusicVolume() / 100f, getMusicVolume() / 100f);
            player.start();
        }
    }

    public static void stopMusic() {
        release();
    }
}
