package com.evrivo.mondadori.global.italian_german;

/**
 * Runs one entry lookup through the dictionary listener; errors are only logged.
 */
final class DictionaryLookupTask implements Runnable
{
	final Dictionary dictionary;
	final int entry;

	DictionaryLookupTask(Dictionary dictionary, int entry)
	{
		this.dictionary = dictionary;
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		try
		{
			dictionary.listener.lookup(entry);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
