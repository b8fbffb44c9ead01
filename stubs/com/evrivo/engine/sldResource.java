package com.evrivo.engine;

/**
 * Stand-in for the engine's resource buffer: getResource fills data with size bytes.
 */
public class sldResource {
    public int size;
    public byte[] data;
}
