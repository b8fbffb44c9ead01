/*
 * Handles the insert-card button. When flash cards are installed it sends the current word to them
 * in an insert intent; otherwise it shows dialog 4. Dialog 3 is removed first in both cases.
 */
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
			WordItem item = ClientState.getCurrentWord();
			boolean hasSound;
			Uri fallbackUri;
			Uri entryUri;
			Uri resolvedUri;
			// hasSound is true exactly when the word's fallback index is not -1.
			if(item.getFallbackIndex() != -1)
				hasSound = true;
			else
				hasSound = false;
			fallbackUri = Start.makeUri(item.getSense(), item.getFallbackIndex(), item.getWord());
			entryUri = Start.makeItemUri(item);
			resolvedUri = Start.makeUri(item.getSense(), item.resolveIndex(), item.getWord());
			// The card extra holds four strings in fixed order: the word, then the fallback URI,
			// the entry URI and the resolved URI.
			intent.putExtra("card", (new String[] {
				item.getWord(), fallbackUri.toString(), entryUri.toString(), resolvedUri.toString()
			}));
			intent.putExtra("sound", hasSound);
			start.startActivity(intent);
		} else
		{
			start.showDialog(4);
		}
	}

	final Start start;
}
