package com.evrivo.mondadori.global.italian_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher
{

	LookupCardTextWatcher(LookupCard lookupcard)
	{
		lookupCard = lookupcard;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		if(!editable.toString().trim().equals("")){
			lookupCard.lookup(editable.toString());
		}
		lookupCard.onInputChanged(editable.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	final LookupCard lookupCard;
}
