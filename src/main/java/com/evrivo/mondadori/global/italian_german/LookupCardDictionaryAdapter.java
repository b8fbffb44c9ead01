/*
 * Gives the Adp base its sound player, dictionary and input field from one LookupCard, reading the
 * card's fields on each call so later changes are picked up.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.widget.EditText;

final class LookupCardDictionaryAdapter extends Adp
{

	LookupCardDictionaryAdapter(LookupCard lookupCard, Context context)
	{
		super(context);
		this.lookupCard = lookupCard;
	}

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		return lookupCard;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return lookupCard.dictionary;
	}

	@Override
	protected final EditText getInputField()
	{
		return lookupCard.inputField;
	}

	final LookupCard lookupCard;
}
