package com.evrivo.engine;

/**
 * Stand-in for the engine's internal error: the dictionary data is not what the engine expects.
 */
public class sldExceptionInternal extends RuntimeException {
    public sldExceptionInternal(String message) {
        super(message);
    }
}
