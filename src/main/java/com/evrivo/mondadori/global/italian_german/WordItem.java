/*
 * Serializable record of one dictionary hit: the word, the dictionary index, the entry, article
 * and sense ids, the morphology state and a fallback index. After lock(), every setter that calls
 * checkWritable throws, while setLink and disableSpeaking still work. morpho and readOnly are
 * transient, so a deserialized item has no morphology and is writable again. resolveIndex chooses
 * between the morphology and the fallback index; equals and hashCode compare sense, article and
 * entry, and equals also compares the word under a looser rule.
 */
package com.evrivo.mondadori.global.italian_german;

import java.io.Serializable;

public class WordItem implements Serializable {
    private int dictIndex;
    private String word;
    private int entryId;
    private transient MorphoState morpho;
    private int articleId;
    private int sense;
    private boolean compound;

    private int fallbackIndex;

    private boolean flagged;
    private String link;

    private transient boolean readOnly;

    private boolean speakable;

    public WordItem() {
        // The dictionary index, entry id and fallback index start at -1; equals treats an entry id
        // of -1 specially.
        dictIndex = -1;
        entryId = -1;
        fallbackIndex = -1;
        flagged = false;
        link = null;
        speakable = true;
    }

    /**
     * Copy constructor.
     */
    public WordItem(WordItem other) {
        word = other.word;
        dictIndex = other.dictIndex;
        entryId = other.entryId;
        // A new MorphoState is built from the original. readOnly is not copied, so a copy of a
        // locked item is writable.
        morpho = other.morpho == null ? null : new MorphoState(other.morpho);
        articleId = other.articleId;
        sense = other.sense;
        flagged = other.flagged;
        compound = other.compound;
        fallbackIndex = other.fallbackIndex;
        link = other.link;
        speakable = other.speakable;
    }

    private void checkWritable() {
        // Thrown by every setter except setLink, and by markFlagged, once lock() has run.
        if (readOnly)
            throw new IllegalArgumentException();
    }

    public final String getLink() {
        return link;
    }

    public final void setDictIndex(int value) {
        checkWritable();
        this.dictIndex = value;
    }

    public final void setMorpho(MorphoState value) {
        checkWritable();
        this.morpho = value;
    }

    public final void setLink(String value) {
        this.link = value;
    }

    public final void setEntryId(int value) {
        checkWritable();
        this.entryId = value;
    }

    public final void setWord(String value) {
        checkWritable();
        this.word = value;
    }

    public final boolean hasLink() {
        return link != null;
    }

    public final void setFallbackIndex(int value) {
        checkWritable();
        this.fallbackIndex = value;
    }

    public final boolean isUnmapped() {
        // Unmapped means the morphology is present and active but has no form, that is formId is
        // -1.
        return morpho != null && !morpho.inactive && morpho.formId == -1;
    }

    /**
     * Unmapped gives -1; no morphology, or inactive morphology, gives fallbackIndex; active
     * morphology with a form gives morpho.resolvedIndex. Example: a fallbackIndex of 7 with
     * inactive morphology returns 7.
     */
    public final int resolveIndex() {
        if (isUnmapped())
            return -1;
        if (morpho == null || morpho.inactive)
            return fallbackIndex;
        if (!morpho.inactive && morpho != null && morpho.formId != -1)
            return morpho.resolvedIndex;
        return -1;
    }

    public final void setArticleId(int value) {
        checkWritable();
        this.articleId = value;
    }

    public final String getWord() {
        return word;
    }

    public final void setSense(int value) {
        checkWritable();
        this.sense = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        WordItem that = (WordItem) other;
        if (this.sense != that.sense)
            return false;
        if (this.articleId != that.articleId)
            return false;
        if (this.entryId != that.entryId)
            return false;
        // The words are compared only after the ids match: both null counts as equal, and this
        // null with that non-null as unequal.
        if (this.word == null) {
            if (that.word != null)
                return false;
        } else if (!this.word.equals(that.word)) {
            // Different words still count as equal when the entry is real (not -1) and neither
            // item has morphology: with entry 5, "casa" and "Casa" are equal, but with entry -1
            // they are not.
            return this.entryId != -1
                             && this.morpho == null
                             && that.morpho == null;
        }
        return true;
    }

    public final int getDictIndex() {
        return this.dictIndex;
    }

    public final int getEntryId() {
        return this.entryId;
    }

    public final int getFallbackIndex() {
        return this.fallbackIndex;
    }

    /**
     * Leaves out dictIndex and the word, which equal items may differ in (the word only with an
     * entry), so that equal items hash the same.
     */
    @Override
    public int hashCode() {
        // Example: sense 0, article 2 and entry 5 give 31*(31*31+2)+5 = 29858.
        int result = 1;
        result = 31 * result + this.sense;
        result = 31 * result + this.articleId;
        result = 31 * result + this.entryId;
        return result;
    }

    public final MorphoState getMorpho() {
        return this.morpho;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    public final int getSense() {
        return this.sense;
    }

    public final void lock() {
        readOnly = true;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final void markFlagged() {
        checkWritable();
        this.flagged = true;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final void disableSpeaking() {
        this.speakable = false;
    }

    public final boolean isSpeakable() {
        return speakable;
    }
}
