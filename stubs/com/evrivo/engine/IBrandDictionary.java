package com.evrivo.engine;

/**
 * Stand-in for the engine's info texts: the text is handed to the listener like an article.
 */
public interface IBrandDictionary {
    void getInfoText(int id) throws sldExceptionResource;
}
