package com.evrivo.mondadori.global.italian_german;

final class LookupCardSearchTask implements Runnable
{

	LookupCardSearchTask(LookupCard lookupcard)
	{
		lookupCard = lookupcard;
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
