/*
 * Dialog button handler that opens the buy URL from WindowBuy, using the DialogUtils context both
 * to build the address and to open it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class BuyDialogClickListener implements DialogInterface.OnClickListener
{
	final DialogUtils dialogUtils;

	BuyDialogClickListener(DialogUtils dialogUtils)
	{
		this.dialogUtils = dialogUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		WindowBuy.openUrl(dialogUtils.context, WindowBuy.getBuyUrl(dialogUtils.context));
	}
}
