/*
 * Dialog button handler that runs WindowRegister.register while the dialog is still shown, then
 * dismisses the dialog.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class RegisterDialogClickListener implements DialogInterface.OnClickListener
{
	final DialogUtils dialogUtils;

	RegisterDialogClickListener(DialogUtils dialogUtils)
	{
		this.dialogUtils = dialogUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		WindowRegister.register();
		dialog.dismiss();
	}
}
