package com.evrivo.engine;

/**
 * Stand-in for the engine's dictionary description: texts by language and kind (2 name, 3 short name,
 * 9 author, 10 web address), the dictionary id and the number of words.
 */
public interface IDictionaryInfo {
    String getText(int lang, int kind);

    int getDictID();

    int getNumberOfWords();
}
