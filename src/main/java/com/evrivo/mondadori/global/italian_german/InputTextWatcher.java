/*
 * Sends the input field's text to the activity, but holds back onInputText while the ClientState
 * input flag is set. While the field has focus the text also goes to onFocusedInputText, and empty
 * text clears the flag.
 */
package com.evrivo.mondadori.global.italian_german;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher
{
	final WindowInput input;

	InputTextWatcher(WindowInput input)
	{
		this.input = input;
		
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{
		if (!ClientState.isInputFlagSet())
			input.activity.onInputText(s.toString());

		if (input.inputField.hasFocus())
			input.activity.onFocusedInputText(s.toString());
		
		if (s.toString().equals("") && ClientState.isInputFlagSet())
			ClientState.setInputFlag(false);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// An edit at position 0 whose new span is zero or one characters clears the flag before
		// the change, for example deleting the whole text (after 0).
		if (start == 0 && (after == 0 || after == 1) && ClientState.isInputFlagSet())
		{
			ClientState.setInputFlag(false);
		}
	}
		
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
