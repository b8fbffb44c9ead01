/*
 * Calls WindowInput.onFocusLost when the watched view loses focus; gaining focus is ignored.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener
{
	final WindowInput input;

	InputFocusListener(WindowInput input)
	{
		this.input = input;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
			input.onFocusLost();
	}
}
