package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class StartChoiceDialogListener implements android.content.DialogInterface.OnClickListener
{
	StartChoiceDialogListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		start.removeDialog(2);
		start.openChoice((String)start.choices.get(i));
	}

	final Start start;
}
