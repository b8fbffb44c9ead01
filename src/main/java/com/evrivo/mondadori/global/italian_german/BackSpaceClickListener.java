/*
 * Turns a click into a delete key press: it notifies the owning button, sends a DEL key-down event
 * to the button's target view, then moves focus to its focus view.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.KeyEvent;
import android.view.View;

final class BackSpaceClickListener implements android.view.View.OnClickListener
{

	BackSpaceClickListener(ButtonBackSpace buttonBackSpace)
	{
		this.buttonBackSpace = buttonBackSpace;
	}

	@Override
	public final void onClick(View view)
	{
		buttonBackSpace.onKeyPressed();
		buttonBackSpace.targetView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		buttonBackSpace.focusView.requestFocus();
	}

	final ButtonBackSpace buttonBackSpace;
}
