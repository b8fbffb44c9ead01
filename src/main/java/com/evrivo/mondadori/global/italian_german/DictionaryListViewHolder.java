package com.evrivo.mondadori.global.italian_german;

import android.widget.TextView;

final class DictionaryListViewHolder
{
	public DictionaryListViewHolder(DictionaryListAdapter dictionarylistadapter, TextView textview)
	{
		super();
		adapter = dictionarylistadapter;
		label = textview;
	}
	final DictionaryListAdapter adapter;
	TextView label;
}
