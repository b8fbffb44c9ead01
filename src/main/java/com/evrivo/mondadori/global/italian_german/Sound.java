package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

/**
 * Plays a word's recorded sound (16-bit mono PCM) through AudioTrack; one instance for the app.
 */
final class Sound {
    private static Sound instance;

    static synchronized Sound getInstance(Context context) {
        // AudioTrack needs no context; the callers' form passes one.
        if (instance == null)
            instance = new Sound();
        return instance;
    }

    /** Plays the samples at freq Hz and returns once they have been played. */
    void play(short[] samples, int freq) {
        // 16-bit PCM goes to AudioTrack as little-endian byte pairs.
        byte[] pcm = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            // The cast keeps the low byte and the shift gives the high byte; -2 (0xFFFE) becomes
            // 0xFE, then 0xFF.
            pcm[2 * i] = (byte) samples[i];
            pcm[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        // In static mode the buffer size is the PCM byte count, so the whole clip goes in with one
        // write.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        try {
            track.write(pcm, 0, pcm.length);
            track.play();
            // A static track plays on its own; it is released once its length has passed.
            SystemClock.sleep(samples.length * 1000L / freq);
            track.stop();
        } finally {
            // Runs even when write or play throws, so no track is left open.
            track.release();
        }
    }
}
