/*
 * Wraps input.hide() in a Runnable so the hide can be posted and run later.
 */
package com.evrivo.mondadori.global.italian_german;

final class StartHideInputRunnable implements Runnable
{
	StartHideInputRunnable(Start start, WindowInput input)
	{
		this.start = start;
		this.input = input;
	}

	@Override
	public final void run()
	{
		input.hide();
	}

	final Start start;
	final WindowInput input;
}
