package com.evrivo.engine;

/**
 * Stand-in for the dictionary engine's data source: the engine opens one dictionary through it and
 * reads typed resources (a four-character id and a type number) from it.
 */
public interface sldPRC {
    void open(String aPath, String aName) throws sldExceptionResource;

    void getResource(sldResource res, String id, int type) throws sldExceptionResource;

    void close() throws sldExceptionResource;
}
