/*
 * Plays short effects from a SoundPool held by a shared instance. init releases any earlier pool
 * and loads five effects whose resource ids come from the host. It keeps the pool's ids in an
 * array indexed by effect number, and playEffect looks up that slot. isEnabled gates playback on
 * the loaded state, a normal ringer mode and a stored sound preference. release drops the pool, so
 * isEnabled stays false until init runs again.
 */
package com.obbevel.common.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.obbevel.common.GameHost;

public final class SoundEffects {

    private GameHost host;
    private SoundPool soundPool;
    AudioManager audioManager;
    private int[] soundIds;

    private static final SoundEffects instance = new SoundEffects();

    private SoundEffects() {

    }

    public final void playEffect(int effectId) {
        if (!isEnabled()) {
            return;
        }

        try {
            // Volume follows the music stream's current level relative to its maximum; for
            // example, 6 of 15 gives 0.4 on both channels.
            float volume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC)
                    / audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Priority 1, no loop and normal rate. An effectId outside the array throws, and the
            // catch below swallows it.
            soundPool.play(soundIds[effectId], volume, volume, 1, 0, 1.0f);
        } catch (Exception ne) {
        }
    }

    public final boolean isEnabled() {
        return audioManager != null && soundPool != null
                && soundIds != null
                && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                && PreferenceManager.getDefaultSharedPreferences(host.getContext()).getBoolean("obbevel.game.canSound", true);
    }

    public final void init(GameHost host) {
        // Releasing first means a repeated init does not leave the earlier pool holding its loaded
        // sounds.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        this.host = host;
        audioManager = (AudioManager) host.getContext().getSystemService(Context.AUDIO_SERVICE);

        try {
            soundPool = new SafeSoundPool(this);

            soundIds = new int[SoundEffect.values().length];
            soundIds[0] = soundPool.load(this.host.getContext(), this.host.getSoundId(SoundEffect.SOUND_STARTUP), 1);
            soundIds[1] = soundPool.load(this.host.getContext(), this.host.getSoundId(SoundEffect.SOUND_BLOW_ELEM), 1);
            soundIds[2] = soundPool.load(this.host.getContext(), this.host.getSoundId(SoundEffect.SOUND_APPEAR_NEW), 1);
            soundIds[3] = soundPool.load(this.host.getContext(), this.host.getSoundId(SoundEffect.SOUND_WIN), 1);
            soundIds[4] = soundPool.load(this.host.getContext(), this.host.getSoundId(SoundEffect.SOUND_GAME_OVER), 1);
        } catch (Exception e) {
        }
    }

    public final void ensureLoaded(GameHost hostIn) {
        if (soundPool == null || audioManager == null || hostIn == null) {
            init(hostIn);
        }
    }

    public static SoundEffects getInstance() {
        return instance;
    }

    public final void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
