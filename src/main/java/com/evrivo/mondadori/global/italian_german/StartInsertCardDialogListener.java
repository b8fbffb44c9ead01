package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class StartInsertCardDialogListener implements android.content.DialogInterface.OnClickListener
{
	StartInsertCardDialogListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		start.removeDialog(3);
		if(start.flashCardsInstalled)
		{
			Intent intent = new Intent("com.paragon.all_flash.action.INSERT");
			WordItem worditem = ClientState.getCurrentWord();
			boolean flag;
			Uri uri;
			Uri uri1;
			Uri uri2;
			if(worditem.getFallbackIndex() != -1)
				flag = true;
			else
				flag = false;
			uri = Start.makeUri(worditem.getSense(), worditem.getFallbackIndex(), worditem.getWord());
			uri1 = Start.makeItemUri(worditem);
			uri2 = Start.makeUri(worditem.getSense(), worditem.resolveIndex(), worditem.getWord());
			intent.putExtra("card", (new String[] {
				worditem.getWord(), uri.toString(), uri1.toString(), uri2.toString()
			}));
			intent.putExtra("sound", flag);
			start.startActivity(intent);
		} else
		{
			start.showDialog(4);
		}
	}

	final Start start;
}
