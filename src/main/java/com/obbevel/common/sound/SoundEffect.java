/*
 * Five sound effect identifiers, from startup through win and game over.
 */
package com.obbevel.common.sound;

public enum SoundEffect {
    SOUND_STARTUP, SOUND_BLOW_ELEM, SOUND_APPEAR_NEW, SOUND_WIN, SOUND_GAME_OVER
}
