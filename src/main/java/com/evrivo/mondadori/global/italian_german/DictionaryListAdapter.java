/*
 * Feeds a list view with a title row followed by every word of a dictionary. The title is fixed
 * once in the constructor, and getItem fetches a word only when its position is asked for. getView
 * draws both kinds of row with the same one-line layout, reusing a holder kept in the row view's
 * tag.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class DictionaryListAdapter extends BaseAdapter
{
	public DictionaryListAdapter(Start start, Context context, Dictionary dictionary)
	{
		super();
		this.start = start;
		this.context = context;
		this.dictionary = dictionary;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Adds one row for the title at position 0, so an empty dictionary still shows one row.
		itemCount = 1 + dictionary.getWordCount();
		String s = start.getString(R.string.app_name);
		boolean flag;
		String s1;
		// The short title is used when the app name is one of two names and the default language
		// is German, or for a third name in any locale.
		if((s.equals("Northwind") || s.equals("Contoso")) && Locale.getDefault().getLanguage().equals("de"))
			flag = true;
		else
			flag = false;
		if(s.equals("Fabrikam"))
			flag = true;
		if(flag)
			s1 = "Software-Info";
		else
			s1 = start.getString(R.string.dictionary_test_title);
		title = s1;
		
	}

	@Override
	public final int getCount()
	{
		return itemCount;
	}

	@Override
	public final Object getItem(int i)
	{
		String s;
		// Position 0 is the title, and position i maps to word i-1; for example, position 3
		// returns word 2.
		if(i == 0)
		{
			s = title;
		} else{
			try{
				s = dictionary.getWord(i - 1).toString();
			} catch(sldExceptionResource sldexceptionresource)
			{
				sldexceptionresource.printStackTrace();
				// A word that fails to load gives null instead of an exception.
				s = null;
			}
		}
		return s;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		String text = (String)getItem(position);
		DictionaryListViewHolder holder;
		if(view == null)
		{
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
			holder = new DictionaryListViewHolder(this, view.findViewById(android.R.id.text1));
			holder.label.setTextAppearance(context, android.R.style.TextAppearance_Large);
			view.setTag(holder);
		} else
		{
			holder = (DictionaryListViewHolder)view.getTag();
			holder.label.setTextAppearance(context, android.R.style.TextAppearance_Large);
		}
		holder.label.setText(text);
		holder.label.setTypeface(Utils.getTypeface(context));
		// This is set after setTextAppearance, which also applies a text color, so the row shows
		// black.
		holder.label.setTextColor(Color.BLACK);
		return view;
	}

	private LayoutInflater inflater;
	private Context context;
	private Dictionary dictionary;
	private int itemCount;
	final Start start;
	private String title;
}
