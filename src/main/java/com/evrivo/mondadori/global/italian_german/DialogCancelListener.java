/*
 * Sends a cancelled dialog to Mobile.goOn, the same step DialogAcceptListener takes after a click,
 * but without saving any flag.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener
{

	DialogCancelListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		Mobile.goOn(dialog);
	}

	final Activity activity;
}
