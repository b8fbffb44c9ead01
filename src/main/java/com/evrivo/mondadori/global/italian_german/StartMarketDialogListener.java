/*
 * Closes its dialog and opens a web or store page in a viewing app, with the address chosen by the
 * product the app is built as.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartMarketDialogListener implements android.content.DialogInterface.OnClickListener
{

	StartMarketDialogListener(Start start, int dialogId)
	{
		this.start = start;
		this.dialogId = dialogId;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		start.dismissDialog(dialogId);
		// This default stays when no product check below matches; if more than one matches, the
		// last one wins.
		String url = "http://go.vendor.example/fcgid/go.fcg?prod=4722";
		if(Utils.isProduct(start, R.string.dictionary_europe_italian_german_android) || Utils.isProduct(start, R.string.dictionary_global_italian_german_android))
			url =  "http://market.android.com/search?q=Flash Card Quiz Acme Apps";
		if(Utils.isProduct(start, R.string.dictionary_deutshe_italian_android))
			url = "http://am.pdassi.de/110294";
		start.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	final Start start;
	final int dialogId;
}
