package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.IDictionaryInfo;
import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.sound.SoundData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One direction of the dictionary: its words, their entries and articles, word forms and sounds.
 * Entries are numbered in word order; a headword with several entries has consecutive numbers.
 */
public class Dictionary {
    public final sldDictionary engine;
    public final sldTranslatorListener listener;
    public final Direction direction;
    public final int id;
    Dictionary reverse;

    Dictionary(sldDictionary engine, sldTranslatorListener listener) {
        this.engine = engine;
        this.listener = listener;
        id = engine.getDictID();
        // The engine's language codes become language ids; the direction is fixed for the life of
        // the object.
        direction = new Direction(Language.fromCode(engine.getLanguageFrom()).getId(),
                Language.fromCode(engine.getLanguageTo()).getId());
    }

    public IDictionaryInfo getInfo() {
        return engine;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getVersion() {
        return engine.getVersion();
    }

    public boolean hasReverse() {
        return reverse != null;
    }

    public Dictionary getReverse() {
        return reverse;
    }

    public int getWordCount() {
        return engine.getNumberOfWords();
    }

    public String getWord(int i) throws sldExceptionResource {
        return engine.getWord(i);
    }

    /** The item of the word at position i; its entry ids are those of the whole dictionary. */
    public WordItem getItem(int i) {
        WordItem item = new WordItem();
        try {
            int entry = engine.getEntry(i);
            item.setWord(engine.getWord(i));
            item.setEntryId(entry);
            // Article id and fallback index both start as the entry itself.
            item.setArticleId(entry);
            item.setFallbackIndex(entry);
            // The entry's place among its headword's entries: first entry 40 and entry 42 give
            // sense 2.
            item.setSense(entry - engine.find(item.getWord()));
        } catch (sldExceptionResource e) {
            // Turned unchecked, so adapters can call getItem without handling the resource
            // exception.
            throw new sldExceptionInternal("no word at " + i);
        }
        // Set outside the try; History compares items by it.
        item.setDictIndex(id);
        return item;
    }

    /** The words close to the text, nearest first. */
    public Dictionary search(String text, int max) throws sldExceptionResource {
        // The results are a new Dictionary over the engine's result set, sharing this listener and
        // taking their id from that engine.
        return new Dictionary(engine.search(text, max, new AcceptAllRegex(this)), listener);
    }

    /** Hands the entry's article to the listener, which makes its text. */
    public void translate(int entry) throws sldExceptionResource {
        engine.translate(entry);
    }

    /** The entries of the item's headword. */
    public ArrayList<Integer> getArticleIds(WordItem item) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        int first = engine.find(item.getWord());
        // A headword's entries are consecutive: first entry 40 with 3 entries gives 40, 41, 42.
        for (int i = 0; i < engine.getEntryCount(item.getWord()); i++)
            ids.add(first + i);
        return ids;
    }

    public int getMatchCount(WordItem item) {
        return getArticleIds(item).size();
    }

    /**
     * The item of entry wordId, else the first entry of the word, else (with morphology) the base
     * word of a word form; else an item with no entry, unmapped with the form as its article when it
     * is a word form.
     */
    public WordItem findWord(String word, int wordId, boolean morphology) {
        // An explicit entry id wins over the text.
        if (wordId != -1)
            return getItem(wordId);
        int entry = engine.find(word);
        if (entry != -1)
            return getItem(entry);
        int form = morphology ? engine.findForm(word) : -1;
        // Morphology is tried only after an exact find fails, and the form's base must itself be a
        // headword.
        int base = form == -1 ? -1 : engine.find(engine.getFormBase(form));
        if (base != -1) {
            WordItem item = getItem(base);
            item.setMorpho(new MorphoState(form, base));
            return item;
        }
        // Nothing found: the entry id is not set, the article id is the form or -1, and
        // MorphoState(-1, -1) marks a form without a base headword.
        WordItem item = new WordItem();
        item.setWord(word);
        item.setArticleId(form);
        item.setDictIndex(id);
        if (form != -1)
            item.setMorpho(new MorphoState(-1, -1));
        return item;
    }

    /** Looks in this direction, then in the reverse one. */
    public WordItem findWord(String word, int wordId) {
        WordItem item = findWord(word, wordId, true);
        // The reverse direction is tried only for a word found neither as an entry nor as a form,
        // and its result is used only when it has an entry.
        if (item.getEntryId() == -1 && item.getMorpho() == null && hasReverse()) {
            WordItem other = reverse.findWord(word, -1, true);
            if (other.getEntryId() != -1)
                return other;
        }
        return item;
    }

    /** The first entry of the word, or -1. */
    public int findWord(String word) throws IOException {
        int closest = engine.findClosest(word);
        // The closest word counts only when it matches ignoring case, so "Casa" finds "casa".
        return getWord(closest).equalsIgnoreCase(word) ? closest : -1;
    }

    public String findClosestWord(String prefix) {
        return getItem(engine.findClosest(prefix)).getWord();
    }

    public SoundData getSound(int entry) {
        return engine.getSound(entry);
    }

    /** Writes the entry's sound as a WAV file; false when it has none or the file fails. */
    public boolean writeSound(int entry, File file) {
        SoundData sound = getSound(entry);
        if (sound == null)
            return false;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // 16-bit samples take 2 bytes each: 1000 samples give a data size of 2000 and a RIFF
            // size of 2036.
            int size = sound.samples.length * 2;
            // WAV is little-endian and DataOutputStream writes big-endian, hence every
            // reverseBytes.
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + size));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // PCM, one channel; at 22050 Hz the byte rate is 44100, and a block is 2 bytes.
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sound.freq));
            out.writeInt(Integer.reverseBytes(sound.freq * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(size));
            for (short sample : sound.samples)
                out.writeShort(Short.reverseBytes(sample));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
