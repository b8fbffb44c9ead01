package com.evrivo.mondadori.global.italian_german;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

/**
 * Lists the words close to the one Start passes ("word", "dictId"); a tap has Start's launcher
 * show the chosen entry.
 */
public final class FuzzySearch extends ListActivity {
    /** Most words one search lists. */
    private static final int MAX_RESULTS = 50;

    /** Words of the last search, as Dictionary.search returns them. */
    static Dictionary results;
    /** Handler of the launcher activity that started the search; Start sets it. */
    static Handler parentHandler;

    BaseAdapter adapter;
    FuzzySearchHandler handler;
    /** Opens the dictionaries on the search thread. */
    Launcher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new FuzzySearchHandler(this);
        adapter = new ResultAdapter();
        launcher = new Launcher(this, null);
        // Opening the dictionaries and searching run off the main thread.
        new Thread(new SearchRunnable(this, getIntent().getStringExtra("word"),
                getIntent().getIntExtra("dictId", 0))).start();
    }

    /** Runs on SearchRunnable's thread; dictId is the id of the dictionary to search. */
    void findMatchingItems(String text, int dictId) {
        // This activity opens its own dictionaries, on the search thread, before it searches.
        launcher.openBase(false, false);
        try {
            // Static, so the adapter and the click read the same results.
            results = launcher.dictionaries.getDictionary(dictId).search(text, MAX_RESULTS);
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Message 4 to the launcher's handler carries the dictionary id and the entry id; then
        // this list closes.
        Message msg = parentHandler.obtainMessage(4);
        msg.getData().putInt("dictId", results.id);
        // The entry id, not the list position, is sent.
        msg.getData().putInt("position", results.getItem(position).getEntryId());
        parentHandler.sendMessage(msg);
        finish();
    }

    /** Rows of the found words. */
    final class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Empty until a search has given results.
            return results == null ? 0 : results.getWordCount();
        }

        @Override
        public WordItem getItem(int position) {
            return results.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when there is one.
            TextView row = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            row.setText(getItem(position).getWord());
            return row;
        }
    }
}
