/*
 * Puts the chosen text into the input's edit field, focuses it and hides the input, then has Start
 * search for that text, in that order.
 */
package com.evrivo.mondadori.global.italian_german;

final class StartPostRunnable implements Runnable
{
	StartPostRunnable(Start start, WindowInput input, String text)
	{
		this.start = start;
		this.input = input;
		this.text = text;
	}

	@Override
	public final void run()
	{
		input.getEditText().setText(text);
		input.getEditText().requestFocus();
		input.hide();
		start.searchWord(text);
	}

	final Start start;
	final WindowInput input;
	final String text;
}
