package com.evrivo.sound;

/**
 * Stand-in for the engine's decoded sound: 16-bit mono samples and their rate.
 */
public class SoundData {
    public int freq;
    public short[] samples;
}
