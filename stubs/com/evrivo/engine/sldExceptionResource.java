package com.evrivo.engine;

import java.io.IOException;

/**
 * Stand-in for the engine's resource error: a resource could not be opened or read; the code tells
 * which step failed.
 */
public class sldExceptionResource extends IOException {
    public final int code;

    public sldExceptionResource(int code) {
        super("resource error " + code);
        this.code = code;
    }
}
