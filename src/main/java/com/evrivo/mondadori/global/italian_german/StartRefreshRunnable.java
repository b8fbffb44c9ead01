/*
 * Updates Start's title and then reloads its word list when run.
 */
package com.evrivo.mondadori.global.italian_german;

final class StartRefreshRunnable implements Runnable
{

	StartRefreshRunnable(Start start)
	{
		this.start = start;
	}

	@Override
	public final void run()
	{
		start.updateTitle();
		start.wordList.reload();
	}

	final Start start;
}
