/*
 * Dismisses the dialog whose id was given at construction; unlike removeDialog, this keeps the
 * dialog, so Start can show it again without rebuilding it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class StartDismissDialogListener implements android.content.DialogInterface.OnClickListener
{
	StartDismissDialogListener(Start start, int dialogId)
	{
		this.start = start;
		this.dialogId = dialogId;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		start.dismissDialog(dialogId);
	}

	final Start start;
	final int dialogId;
}
