package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class DictionaryListAdapter extends BaseAdapter
{
	public DictionaryListAdapter(Start start, Context context1, Dictionary dictionary1)
	{
		super();
		this.start = start;
		context = context1;
		dictionary = dictionary1;
		LayoutInflater layoutinflater = (LayoutInflater)context1.getSystemService("layout_inflater");
		inflater = layoutinflater;
		itemCount = 1 + dictionary.getWordCount();
		String s = start.getString(R.string.app_name);
		boolean flag;
		String s1;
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
		if(i == 0)
		{
			s = title;
		} else{
			try{
				s = dictionary.getWord(i - 1).toString();
			} catch(sldExceptionResource sldexceptionresource)
			{
				sldexceptionresource.printStackTrace();
				s = null;
			}
		}
		return s;
	}

	@Override
	public final long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		String s = (String)getItem(i);
		DictionaryListViewHolder dictionarylistviewholder;
		if(view == null)
		{
			LayoutInflater layoutinflater = inflater;
			View view1 = layoutinflater.inflate(android.R.layout.simple_list_item_1, null);
			TextView textview = (TextView)view1.findViewById(android.R.id.text1);
			DictionaryListViewHolder dictionarylistviewholder1 = new DictionaryListViewHolder(this, textview);
			dictionarylistviewholder1.label.setTextAppearance(context, android.R.style.TextAppearance_Large);
			view1.setTag(dictionarylistviewholder1);
			view = view1;
			dictionarylistviewholder = dictionarylistviewholder1;
		} else
		{
			dictionarylistviewholder = (DictionaryListViewHolder)view.getTag();
			dictionarylistviewholder.label.setTextAppearance(context, android.R.style.TextAppearance_Large);
		}
		dictionarylistviewholder.label.setText(s);
		dictionarylistviewholder.label.setTypeface(Utils.getTypeface(context));
		dictionarylistviewholder.label.setTextColor(-16777216);
		return view;
	}

	private LayoutInflater inflater;
	private Context context;
	private Dictionary dictionary;
	private int itemCount;
	final Start start;
	private String title;
}
