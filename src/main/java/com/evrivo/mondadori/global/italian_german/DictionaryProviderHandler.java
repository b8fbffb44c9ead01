/*
 * An Android Handler bound to the Looper passed in, keeping a reference to its DictionaryProvider
 * and adding no message handling of its own.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Looper;

final class DictionaryProviderHandler extends Handler
{
	final DictionaryProvider provider;

	public DictionaryProviderHandler(DictionaryProvider provider, Looper looper)
	{
		super(looper);
		this.provider = provider;
	}
}
