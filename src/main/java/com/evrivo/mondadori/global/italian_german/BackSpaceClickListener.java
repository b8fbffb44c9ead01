package com.evrivo.mondadori.global.italian_german;

import android.view.KeyEvent;
import android.view.View;

final class BackSpaceClickListener implements android.view.View.OnClickListener
{

	BackSpaceClickListener(ButtonBackSpace buttonbackspace)
	{
		buttonBackSpace = buttonbackspace;
	}

	@Override
	public final void onClick(View view)
	{
		buttonBackSpace.onKeyPressed();
		buttonBackSpace.targetView.dispatchKeyEvent(new KeyEvent(0, 67));
		buttonBackSpace.focusView.requestFocus();
	}

	final ButtonBackSpace buttonBackSpace;
}
