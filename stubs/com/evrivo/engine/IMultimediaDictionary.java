package com.evrivo.engine;

import java.io.InputStream;

/**
 * Stand-in for the engine's multimedia data: a resource by its four-character type and index.
 */
public interface IMultimediaDictionary {
    InputStream getResourceInputStream(String type, int index) throws sldExceptionResource;
}
