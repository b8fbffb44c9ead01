/*
 * Takes the language list that LanguageResultReceiver puts under "lang", filters it through
 * ButtonSpeak.filterLanguages into the static ButtonSpeak.languages, and refreshes the button.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class SpeakLanguageHandler extends Handler
{
	final ButtonSpeak speakButton;

	/**
	 * The Handler constructor with no arguments binds it to the Looper of the thread that creates
	 * it, and that thread runs handleMessage.
	 */
	SpeakLanguageHandler(ButtonSpeak speakButton)
	{
		this.speakButton = speakButton;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		Bundle msgData = msg.getData();
        
		if (msgData != null)
		{
			ArrayList<String> tags = msgData.getStringArrayList("lang");
			
			if (tags != null)
				ButtonSpeak.languages = ButtonSpeak.filterLanguages(tags);
		}
		// The refresh runs even when no list arrived, so the button then uses whatever languages
		// were stored before.
		speakButton.refresh();
	}
}
