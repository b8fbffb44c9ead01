package com.evrivo.mondadori.global.italian_german;

final class LookupCardProgressTask implements Runnable
{

	LookupCardProgressTask(LookupCard lookupcard, boolean flag, ViewHolderList viewholderlist)
	{
		lookupCard = lookupcard;
		showProgress = flag;
		list = viewholderlist;
	}

	@Override
	public final void run()
	{
		if(showProgress)
		{
			lookupCard.setProgressBarVisibility(false);
			list.refresh();
		}
	}

    final LookupCard lookupCard;
    final boolean showProgress;
    final ViewHolderList list;
}
