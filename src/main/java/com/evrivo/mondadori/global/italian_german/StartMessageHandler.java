/*
 * Turns messages sent to Start's thread into calls on Start, chosen by message.what. The "word"
 * and "position" extras are read first for every message, whichever case uses them.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class StartMessageHandler extends Handler
{

	StartMessageHandler(Start start)
	{
		super();
		this.start = start;
	}

	@Override
	public final void handleMessage(Message message)
	{
		String word = message.getData().getString("word");
		int position = message.getData().getInt("position");
		switch(message.what)
		{
		case 1:
			start.showWordList();
			start.updateTitle();
			break;

		case 3:
			start.onListUpdated();
			break;

		case 6:
			start.onSearchDone();
			break;

		case 8:
			start.onInputCleared();
			break;

		case 5:
			start.setTypedText(word);
			break;

		case 4:
			start.scrollToWord(word);
			break;

		case 9:
			start.selectRow(position);
			break;

		case 10:
			Utils.openWord(start, start.getWordAdapter().getItem(position));
			break;

		// Codes 2 and 7, and any other code not listed, go to the base Handler.
		default:
			super.handleMessage(message);
			break;
		}
	}

	final Start start;
}
