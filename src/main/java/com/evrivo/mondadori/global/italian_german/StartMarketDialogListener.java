package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartMarketDialogListener implements android.content.DialogInterface.OnClickListener
{

	StartMarketDialogListener(Start start, int i)
	{
		this.start = start;
		dialogId = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		start.dismissDialog(dialogId);
		String s = "http://go.vendor.example/fcgid/go.fcg?prod=4722";
		if(Utils.isProduct(start, R.string.dictionary_europe_italian_german_android) || Utils.isProduct(start, R.string.dictionary_global_italian_german_android))
			s =  "http://market.android.com/search?q=Flash Card Quiz Acme Apps";
		if(Utils.isProduct(start, R.string.dictionary_deutshe_italian_android))
			s = "http://am.pdassi.de/110294";
		start.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
	}

	final Start start;
	final int dialogId;
}
