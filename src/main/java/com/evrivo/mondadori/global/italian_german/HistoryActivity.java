/*
 * Shows the History got from History.get as a clickable list through HistoryAdp. onCreate
 * registers a HistoryChangeListener on that History and onDestroy removes it, so both calls
 * bracket the activity's life. A tapped row's WordItem goes to TranslateActivity.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the words read, newest first; a tap opens the word's article again.
 */
public final class HistoryActivity extends ListActivity {
    HistoryAdp adapter;
    private History history;
    private HistoryChangeListener listener;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        history = History.get(this);
        adapter = new HistoryAdp(this, history);
        setListAdapter(adapter);
        listener = new HistoryChangeListener(this);
        history.addListener(listener);
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        Intent intent = new Intent(this, TranslateActivity.class);
        // Type 101 with the WordItem in "item" is the same pair Launcher.showTranslation sends to
        // TranslateActivity.
        intent.putExtra("type", 101);
        intent.putExtra("item", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the History no longer holds a listener built on this
        // finished activity.
        history.removeListener(listener);
        super.onDestroy();
    }
}
