/*
 * Holds the opened dictionaries and finds one by id or by direction. The constructor links each
 * dictionary to the one translating the opposite way. close shuts every engine.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.sldExceptionResource;

import java.util.List;

/**
 * The opened dictionaries; each is paired with the one of the opposite direction.
 */
public class Bundle {
    private final List<Dictionary> dictionaries;

    Bundle(List<Dictionary> dictionaries) {
        this.dictionaries = dictionaries;
        // Checks every pair. With several matching dictionaries the last in list order becomes the
        // reverse. One whose source and target are equal pairs with itself.
        for (Dictionary a : dictionaries)
            for (Dictionary b : dictionaries)
                if (a.direction.from == b.direction.to && a.direction.to == b.direction.from)
                    a.reverse = b;
    }

    /** The default dictionary, the first one opened. */
    public Dictionary getDictionary() {
        // Throws on an empty list; the order is the one given to the constructor.
        return dictionaries.get(0);
    }

    public Dictionary getDictionary(int id) {
        for (Dictionary d : dictionaries)
            if (d.id == id)
                return d;
        // Null when no dictionary has that id.
        return null;
    }

    public Dictionary getDictionary(Direction direction) {
        // Compares language ids, so any equal Direction instance matches.
        for (Dictionary d : dictionaries)
            if (d.direction.from == direction.from && d.direction.to == direction.to)
                return d;
        return null;
    }

    public void close() {
        for (Dictionary d : dictionaries) {
            try {
                // A failing engine is logged and the loop goes on, so the remaining engines still
                // get closed.
                d.engine.close();
            } catch (sldExceptionResource e) {
                e.printStackTrace();
            }
        }
    }
}
