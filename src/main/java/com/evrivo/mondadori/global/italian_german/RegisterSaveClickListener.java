/*
 * Dialog button handler that passes its DialogUtils to WindowRegister.save and then dismisses the
 * dialog.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class RegisterSaveClickListener implements DialogInterface.OnClickListener
{
	final DialogUtils dialogUtils;

	RegisterSaveClickListener(DialogUtils dialogUtils)
	{
		this.dialogUtils = dialogUtils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		WindowRegister.save(dialogUtils);
		dialog.dismiss();
	}
}
