package com.evrivo.mondadori.global.italian_german;

/**
 * Runs one part-of-speech lookup through the dictionary listener; errors are only logged.
 */
final class DictionaryLookupTask implements Runnable
{
	final Dictionary dictionary;
	final int partOfSpeechOrdinal;

	DictionaryLookupTask(Dictionary dictionary, int pos)
	{
		this.dictionary = dictionary;
		this.partOfSpeechOrdinal = pos;
	}

	@Override
	public final void run()
	{
		try
		{
			dictionary.listener.lookup(partOfSpeechOrdinal);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
