/*
 * Adapts a History to a ListView. Count and items are read from the History by position on each
 * call, with nothing copied. Each row is the platform two-line layout, and a HistoryViewHolder
 * kept in the row's tag holds its two text views for reuse.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows of the history list, newest word first: the word, then its dictionary's direction.
 */
final class HistoryAdp extends BaseAdapter {
    private final Context context;
    private final History history;
    private final String[] directions;

    HistoryAdp(Context context, History history) {
        this.context = context;
        this.history = history;
        // Indexed by each item's dictIndex in getView, so every dictIndex in the history must be a
        // valid index into this array, or getView throws.
        directions = context.getResources().getStringArray(R.array.history_directions);
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public WordItem getItem(int position) {
        return history.getWord(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so after the history changes the same id can name another
        // word.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        HistoryViewHolder holder;
        // Only a fresh row is inflated and given a holder. A recycled row already carries its
        // holder in the tag, so the lookups are skipped.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            holder = new HistoryViewHolder(this);
            holder.firstLine = row.findViewById(android.R.id.text1);
            holder.secondLine = row.findViewById(android.R.id.text2);
            row.setTag(holder);
        } else
            holder = (HistoryViewHolder) row.getTag();
        WordItem item = getItem(position);
        holder.firstLine.setText(item.getWord());
        // For example, an item with dictIndex 1 shows directions[1] under its word.
        holder.secondLine.setText(directions[item.getDictIndex()]);
        return row;
    }
}
