/*
 * Binds the card's suggestions to its input field; when suggestions is null, running the task does
 * nothing.
 */
package com.evrivo.mondadori.global.italian_german;

final class LookupCardSearchTask implements Runnable
{

	LookupCardSearchTask(LookupCard lookupCard)
	{
		this.lookupCard = lookupCard;
	}

	@Override
	public final void run()
	{
		if(lookupCard.suggestions != null)
		{
			lookupCard.suggestions.bindInput(lookupCard.inputField);
		}
	}

	final LookupCard lookupCard;
}
