/*
 * When a printing key reaches the translation view and ignoreKeys is off, the key's character is
 * stored as pending input in ClientState and the translate activity finishes; the event is never
 * consumed.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener implements View.OnKeyListener
{
	final WindowTranslate translate;

	TranslateKeyListener(WindowTranslate translate)
	{
		this.translate = translate;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (event.isPrintingKey() && !translate.ignoreKeys)
		{
			ClientState.setPendingInput(String.valueOf((char)event.getUnicodeChar()));
			translate.activity.finish();
		}
		return false;
	}
}
