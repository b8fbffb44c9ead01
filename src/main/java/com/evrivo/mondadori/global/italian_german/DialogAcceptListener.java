/*
 * Handles the dialog's positive button by saving the "load.accepted" flag in preferences when the
 * check box is ticked, then passing the dialog to Mobile.goOn either way.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class DialogAcceptListener implements android.content.DialogInterface.OnClickListener
{

	DialogAcceptListener(CheckBox checkBox, SharedPreferences preferences, Activity activity)
	{
		this.checkBox = checkBox;
		this.preferences = preferences;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if(checkBox.isChecked())
			preferences.edit().putBoolean("load.accepted", true).commit();
		Mobile.goOn(dialog);
	}

	final CheckBox checkBox;
	final SharedPreferences preferences;
	final Activity activity;
}
