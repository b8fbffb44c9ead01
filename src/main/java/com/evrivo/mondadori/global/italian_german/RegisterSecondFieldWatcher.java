/*
 * Moves focus to WindowRegister.codeFields[2] once this field holds exactly five characters;
 * shorter or longer text leaves focus unchanged.
 */
package com.evrivo.mondadori.global.italian_german;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterSecondFieldWatcher implements TextWatcher
{
	@Override
	public final void afterTextChanged(Editable s)
	{
		if (s.length() == 5)
			WindowRegister.codeFields[2].requestFocus();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
