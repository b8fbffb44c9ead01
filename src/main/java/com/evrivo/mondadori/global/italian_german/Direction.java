package com.evrivo.mondadori.global.italian_german;

/**
 * A translation direction: the ids of its source and target languages.
 */
public final class Direction {
    public final int from;
    public final int to;

    public Direction(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /** For example "it-de". */
    public String getCode() {
        // Joined with '-'; ButtonSpeak takes the part before it as the source language.
        return Language.fromId(from).getCode() + "-" + Language.fromId(to).getCode();
    }
}
