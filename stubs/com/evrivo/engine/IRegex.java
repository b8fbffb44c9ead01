package com.evrivo.engine;

/**
 * Stand-in for the engine's search filter: the search keeps a word only when the filter accepts it.
 */
public interface IRegex {
    boolean wordFound(char[] word, int pos);
}
