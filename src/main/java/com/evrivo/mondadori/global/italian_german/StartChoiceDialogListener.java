/*
 * Closes choice dialog 2 and opens the entry at the clicked index of start.choices, so that list
 * must follow the dialog's item order.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class StartChoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	StartChoiceDialogListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		start.removeDialog(2);
		start.openChoice(start.choices.get(which));
	}

	final Start start;
}
