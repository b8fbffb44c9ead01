/*
 * Runs one fuzzy search off the UI thread at background priority, then posts message 1 to the
 * search's handler, which shows the results on that handler's thread.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Message;
import android.os.Process;

final class SearchRunnable implements Runnable {
    final FuzzySearch search;
    final String text;
    final int dictId;

    SearchRunnable(FuzzySearch search, String text, int dictId) {
        this.search = search;
        this.text = text;
        this.dictId = dictId;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        search.findMatchingItems(text, dictId);
        search.handler.sendMessage(Message.obtain(search.handler, 1));
    }
}
