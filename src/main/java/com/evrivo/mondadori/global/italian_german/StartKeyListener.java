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
	public final boolean onKey(View view, int i, KeyEvent keyevent)
	{
		if(keyevent.isPrintingKey())
		{
			String s = String.valueOf((char)keyevent.getUnicodeChar());
			ClientState.setTypedText(s);
			EditText edittext = ResourseApp.getInstance().getEditText();
			String s1 = start.getCurrentDictionary().findClosestWord(ClientState.getTypedText());
			edittext.setText(s1);
			start.refreshList();
			edittext.requestFocus();
		} else
		if(i == 4)
			if(keyevent.getAction() == 0)
				start.backPressed = true;
			else
			if(1 == keyevent.getAction() && start.backPressed)
				start.backPressed = false; 
		return false;
	}

	final Start start;
}
