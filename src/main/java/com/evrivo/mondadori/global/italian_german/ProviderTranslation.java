/*
 * A Translation that picks its Dictionary on each call from the word currently in ClientState,
 * through DictionaryProvider.forWord, instead of reading the provider field.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

final class ProviderTranslation extends Translation
{
	final DictionaryProvider provider;

	public ProviderTranslation(DictionaryProvider provider, Context context)
	{
		super(context);
		this.provider = provider;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return DictionaryProvider.forWord(ClientState.getCurrentWord());
	}
}
