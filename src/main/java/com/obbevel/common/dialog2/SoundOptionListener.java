/*
 * Turns game sound on or off from a check box. The choice is stored in settings first, then
 * playback is started or the music player is released.
 */
package com.obbevel.common.dialog2;

import android.widget.CompoundButton;

import com.obbevel.common.sound.MusicPlayer;

final class SoundOptionListener implements CompoundButton.OnCheckedChangeListener {
    final DialogHelper owner;

    SoundOptionListener(DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.settings.setCanSound(true);
            MusicPlayer.getInstance().startPlayback();
        } else {
            owner.settings.setCanSound(false);
            MusicPlayer.release();
        }

    }
}
