/*
 * On cancel, removes dialog 2 from Start so it is built anew the next time it is shown.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class StartCancelListener implements android.content.DialogInterface.OnCancelListener
{
	StartCancelListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final void onCancel(DialogInterface dialoginterface)
	{
		start.removeDialog(2);
	}

	final Start start;
}
