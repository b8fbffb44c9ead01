/*
 * Item 0 opens the about screen, and item n opens word n-1 of the current dictionary in
 * TranslateActivity for request code 201, with clear-top set.
 */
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
	public final void onClick(DialogInterface dialog, int which)
	{
		if(which == 0)
			start.startActivity(new Intent(start, AboutActivity.class)); 
		else
		{
			int wordId = which - 1;
			// An index outside the dictionary's word range starts nothing, but the dialog is still
			// dismissed.
			if(wordId >= 0 && wordId < start.getCurrentDictionary().getWordCount())
			{
				int dictId = start.getCurrentDictionary().id;
				Intent intent = new Intent(start, TranslateActivity.class);
				intent.putExtra("type", 102);
				intent.putExtra("dictId", dictId);
				intent.putExtra("wordId", wordId);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				start.startActivityForResult(intent, 201);
			}
		}
		dialog.dismiss();
	}

	final Start start;
}
