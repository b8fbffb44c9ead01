/*
 * Dialog button handler that dismisses the clicked dialog and then calls DialogUtils.show, so a
 * dialog appears again after the old one closes.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class DismissAndRefreshClickListener implements DialogInterface.OnClickListener
{
	final DialogUtils dialogUtils;

	DismissAndRefreshClickListener(DialogUtils dialogUtils)
	{
		this.dialogUtils = dialogUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		dialogUtils.show();
	}
}
