/*
 * Hides the card's progress bar and refreshes the result list, but only when built with hasText
 * true; otherwise running it does nothing.
 */
package com.evrivo.mondadori.global.italian_german;

final class LookupCardProgressTask implements Runnable
{

	LookupCardProgressTask(LookupCard lookupCard, boolean hasText, ViewHolderList list)
	{
		this.lookupCard = lookupCard;
		this.hasText = hasText;
		this.list = list;
	}

	@Override
	public final void run()
	{
		if(hasText)
		{
			lookupCard.setProgressBarVisibility(false);
			list.refresh();
		}
	}

    final LookupCard lookupCard;
    final boolean hasText;
    final ViewHolderList list;
}
