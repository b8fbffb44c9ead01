package com.evrivo.engine;

/**
 * Stand-in for the engine's listener: the engine hands it each article it translates; the app asks
 * it to look an entry up ahead of time.
 */
public interface sldTranslatorListener {
    void onArticle(int id, String title, String body);

    void lookup(int entry);
}
