/*
 * Receives the message SearchRunnable posts after a background search and updates the list on this
 * handler's thread: it first sends message 14 to the parent handler, then shows the shared static
 * results.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class FuzzySearchHandler extends Handler {
    final FuzzySearch search;

    FuzzySearchHandler(FuzzySearch search) {
        this.search = search;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            search.parentHandler.sendMessage(search.parentHandler.obtainMessage(14));
            // The adapter is attached once, when results first exist; later searches only refresh
            // it and scroll back to the top.
            if (search.getListAdapter() == null && FuzzySearch.results != null) {
                search.setListAdapter(search.adapter);
            }
            if (FuzzySearch.results != null) {
                search.adapter.notifyDataSetChanged();
                search.getListView().setSelection(0);
            }
            break;
        default:
            super.handleMessage(msg);
        }
    }
}
