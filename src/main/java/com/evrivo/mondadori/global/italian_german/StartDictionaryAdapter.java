package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.widget.EditText;

/**
 * Binds the shared adapter to Start, which supplies its current dictionary and the app-wide edit
 * text.
 */
final class StartDictionaryAdapter extends Adp
{

	StartDictionaryAdapter(Start start, Context context)
	{
		super(context);
		this.start = start;
	}

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		return start;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return start.getCurrentDictionary();
	}

	@Override
	protected final EditText getInputField()
	{
		return ResourseApp.getInstance().getEditText();
	}

	final Start start;
}
