/*
 * Redraws the history list whenever History reports a change, by telling the activity's adapter
 * that its data changed.
 */
package com.evrivo.mondadori.global.italian_german;

final class HistoryChangeListener implements History.ChangeListener {
    final HistoryActivity activity;

    HistoryChangeListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        activity.adapter.notifyDataSetChanged();
    }
}
