/*
 * Watches keys on a Start view. A printing key replaces the typed text with that one character,
 * fills the input with the closest word and refreshes the list. For the back key, key-down sets
 * start.backPressed and key-up clears it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class StartKeyListener implements android.view.View.OnKeyListener
{

	StartKeyListener(Start start)
	{
		this.start = start;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if(event.isPrintingKey())
		{
			ClientState.setTypedText(String.valueOf((char)event.getUnicodeChar()));
			EditText inputField = ResourseApp.getInstance().getEditText();
			inputField.setText(start.getCurrentDictionary().findClosestWord(ClientState.getTypedText()));
			start.refreshList();
			inputField.requestFocus();
		} else
		if(keyCode == KeyEvent.KEYCODE_BACK)
			if(event.getAction() == KeyEvent.ACTION_DOWN)
				start.backPressed = true;
			else
			if(KeyEvent.ACTION_UP == event.getAction() && start.backPressed)
				start.backPressed = false; 
		// Returning false leaves every key for normal handling as well.
		return false;
	}

	final Start start;
}
