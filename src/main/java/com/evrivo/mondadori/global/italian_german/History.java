package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The words read, oldest first, shared by the translation and history screens and kept across
 * restarts as a serialized list in the app's files dir.
 */
final class History {
    /** Told of every change of the history. */
    interface ChangeListener {
        void onChanged();
    }

    private static History instance;

    private final File file;
    private final ArrayList<WordItem> words;
    private final ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>();

    private History(File file) {
        this.file = file;
        words = read(file);
    }

    /** The history, read from its file on first use. */
    static History get(Context context) {
        // Created once per process, in the files dir of the first context that asks.
        if (instance == null)
            instance = new History(new File(context.getFilesDir(), "history"));
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<WordItem> read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The file holds the list object itself, so WordItem must stay serializable with
            // compatible fields.
            return (ArrayList<WordItem>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // No file yet (the first start) or an unreadable one: the history starts empty.
            return new ArrayList<WordItem>();
        }
    }

    int size() {
        return words.size();
    }

    /** The word the given steps back from the newest. */
    WordItem getWord(int stepsBack) {
        // 0 is the newest; stepsBack must be below size, else get throws.
        return words.get(words.size() - 1 - stepsBack);
    }

    /** Adds a word read, unless it is the newest already (the same item of the same dictionary). */
    void addWord(WordItem item) {
        // Only a repeat of the newest is dropped; a word read again later is added again.
        if (!words.isEmpty() && getWord(0).equals(item) && getWord(0).getDictIndex() == item.getDictIndex())
            return;
        words.add(item);
        changed();
    }

    /**
     * A link is followed from the word the given steps back: the words read after it are dropped,
     * so that it is the newest and back returns to it.
     */
    void savePosition(int stepsBack) {
        // With 5 words and stepsBack 2, the two newest go and the third newest becomes the newest;
        // 0 removes nothing but still saves and notifies.
        words.subList(words.size() - stepsBack, words.size()).clear();
        changed();
    }

    void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        // The whole list is rewritten on every change.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(words);
        } catch (IOException e) {
            // The history still serves this run; it is only not kept.
            e.printStackTrace();
        }
        // Listeners are told after the save is attempted, whether or not it worked.
        for (ChangeListener listener : listeners)
            listener.onChanged();
    }
}
