/*
 * Plays the player's buffer at data.freq through the shared Sound instance while holding the
 * buffer's lock, so other code that locks the same buffer waits; any failure is only printed.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.sound.SoundData;

final class SoundPlayRunnable implements Runnable {
    final Launcher.Player player;
    final SoundData data;

    SoundPlayRunnable(Launcher.Player player, SoundData data) {
        this.player = player;
        this.data = data;
    }

    @Override
    public final void run() {
        synchronized (player.buffer) {
            try {
                Sound.getInstance(player.launcher.context).play(player.buffer, data.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
