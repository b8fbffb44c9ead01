/*
 * Reacts to edits of the lookup input only after the text has changed; the other two watcher
 * callbacks are empty.
 */
package com.evrivo.mondadori.global.italian_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher
{

	LookupCardTextWatcher(LookupCard lookupCard)
	{
		this.lookupCard = lookupCard;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		// Blank or whitespace-only text skips the lookup, but onInputChanged still gets the
		// untrimmed text; for example, "  " notifies without searching.
		if(!editable.toString().trim().equals("")){
			lookupCard.lookup(editable.toString());
		}
		lookupCard.onInputChanged(editable.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	final LookupCard lookupCard;
}
