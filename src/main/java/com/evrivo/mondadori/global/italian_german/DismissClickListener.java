/*
 * Dialog button handler that only dismisses the clicked dialog and changes no other state.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final DialogUtils dialogUtils;

	DismissClickListener(DialogUtils dialogUtils)
	{
		this.dialogUtils = dialogUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
