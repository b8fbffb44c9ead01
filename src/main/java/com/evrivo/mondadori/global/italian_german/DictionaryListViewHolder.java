/*
 * Holds the text view of one list row so DictionaryListAdapter can reuse it without looking it up
 * again.
 */
package com.evrivo.mondadori.global.italian_german;

import android.widget.TextView;

final class DictionaryListViewHolder
{
	public DictionaryListViewHolder(DictionaryListAdapter adapter, TextView label)
	{
		super();
		this.adapter = adapter;
		this.label = label;
	}
	final DictionaryListAdapter adapter;
	TextView label;
}
