package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class DialogAcceptListener implements android.content.DialogInterface.OnClickListener
{

	DialogAcceptListener(CheckBox checkbox, SharedPreferences sharedpreferences, Activity activity)
	{
		checkBox = checkbox;
		preferences = sharedpreferences;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if(checkBox.isChecked())
			preferences.edit().putBoolean("load.accepted", true).commit();
		Mobile.goOn(dialoginterface);
	}

	final CheckBox checkBox;
	final SharedPreferences preferences;
	final Activity activity;
}
