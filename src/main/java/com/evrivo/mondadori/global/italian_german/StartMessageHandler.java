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
		String s = message.getData().getString("word");
		int i = message.getData().getInt("position");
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
			start.setTypedText(s);
			break;

		case 4:
			start.scrollToWord(s);
			break;

		case 9:
			start.selectRow(i);
			break;

		case 10:
			WordItem worditem = (WordItem)start.getWordAdapter().getItem(i);
			Utils.openWord(start, worditem);
			break;

		default:
			super.handleMessage(message);
			break;
		}
	}

	final Start start;
}
