/*
 * Holds the two text views of one history row together with the adapter that owns it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.widget.TextView;

final class HistoryViewHolder {
    final HistoryAdp adapter;
    TextView firstLine;
    TextView secondLine;

    HistoryViewHolder(HistoryAdp adapter) {
        this.adapter = adapter;
    }
}
