package com.evrivo.mondadori.global.italian_german;

import android.widget.EditText;
import android.widget.ListView;

/**
 * A list view with its word adapter.
 */
final class ViewHolderList {
    final ListView listView;
    final Adp adapter;

    ViewHolderList(ListView listView, Adp adapter) {
        this.listView = listView;
        this.adapter = adapter;
        // The back reference is set before setAdapter, so it is in place by the time the list
        // starts using the adapter.
        adapter.list = this;
        listView.setAdapter(adapter);
    }

    void refresh() {
        adapter.reload();
    }

    /** Moves the list to the word closest to the field's text. */
    void bindInput(EditText field) {
        Dictionary dictionary = adapter.getDictionary();
        String word = dictionary.findClosestWord(field.getText().toString().trim());
        // The closest word's entry id is used directly as the list position to select.
        listView.setSelection(dictionary.findWord(word, -1, false).getEntryId());
    }
}
