package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;
import android.content.Intent;

final class StartItemDialogListener implements android.content.DialogInterface.OnClickListener
{
	StartItemDialogListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		if(i == 0)
			start.startActivity(new Intent(start, AboutActivity.class)); 
		else
		{
			int j = i - 1;
			if(j >= 0 && j < start.getCurrentDictionary().getWordCount())
			{
				Start start1 = start;
				int k = start.getCurrentDictionary().id;
				Intent intent = new Intent(start1, TranslateActivity.class);
				intent.putExtra("type", 102);
				intent.putExtra("dictId", k);
				intent.putExtra("wordId", j);
				intent.setFlags(0x4000000);
				start1.startActivityForResult(intent, 201);
			}
		}
		dialoginterface.dismiss();
	}

	final Start start;
}
