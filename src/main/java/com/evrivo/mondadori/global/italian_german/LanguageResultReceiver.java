/*
 * Takes a string list from a broadcast result under the given key and sends it to the given
 * Handler as a Message, under the key "lang" that SpeakLanguageHandler reads.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class LanguageResultReceiver extends BroadcastReceiver
{
	final ButtonSpeak speak;
	final String key;
	final Handler handler;

	LanguageResultReceiver(ButtonSpeak speak, String key, Handler handler)
	{
		this.speak = speak;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// With false, no extras bundle is created when the sender set none, so such a result sends
		// no message.
		Bundle bundle = getResultExtras(false);
		if (bundle == null)
		{
			return;
		}

		ArrayList<String> results = bundle.getStringArrayList(key);
		android.os.Message msg = handler.obtainMessage();
		// Clears the message bundle so only the "lang" entry reaches the handler; the list is null
		// if the key was absent.
		msg.getData().clear();

		msg.getData().putStringArrayList("lang", results);
		handler.sendMessage(msg);
	}
}
