package com.evrivo.engine;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the engine's number readers: the PRC index is big-endian.
 */
public final class HexUtils {
    private HexUtils() {
    }

    public static int readIntPrc(DataInputStream in) throws IOException {
        return in.readInt();
    }

    public static int readShortPrc(DataInputStream in) throws IOException {
        return in.readUnsignedShort();
    }
}
