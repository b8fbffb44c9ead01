/*
 * Moves focus to WindowRegister.codeFields[1] as soon as this field holds exactly five characters;
 * any other length leaves focus where it is.
 */
package com.evrivo.mondadori.global.italian_german;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterFirstFieldWatcher implements TextWatcher
{
	@Override
	public final void afterTextChanged(Editable s)
	{
		if (s.length() == 5)
			WindowRegister.codeFields[1].requestFocus();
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
