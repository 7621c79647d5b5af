/*
 * SoundPool that keeps a reference to its SoundEffects owner and plays at most four streams on the
 * music channel.
 */
package com.obbevel.common.sound;

import android.media.AudioManager;
import android.media.SoundPool;

final class SafeSoundPool extends SoundPool {

    final SoundEffects owner;

    SafeSoundPool(SoundEffects owner) {
        super(4, AudioManager.STREAM_MUSIC, 0);
        this.owner = owner;
    }

    @Override
    protected final void finalize() {
        // Exceptions from finalization are dropped silently, while other Throwables are only
        // printed and never rethrown.
        try {
            super.finalize();
        } catch (Exception e) {
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
