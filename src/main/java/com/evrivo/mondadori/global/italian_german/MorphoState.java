package com.evrivo.mondadori.global.italian_german;

/**
 * What morphology found for a word: the number of its word form and the entry of its base word.
 */
public final class MorphoState {
    /**
     * false for a new state; the copy constructor carries it over.
     */
    boolean inactive;
    int formId;
    int resolvedIndex;

    MorphoState(int formId, int resolvedIndex) {
        this.formId = formId;
        this.resolvedIndex = resolvedIndex;
    }

    MorphoState(MorphoState other) {
        inactive = other.inactive;
        formId = other.formId;
        resolvedIndex = other.resolvedIndex;
    }
}
