/*
 * Handles hardware keys on the input field. On key-down, Enter, D-pad centre and Search look up
 * the typed text in the current dictionary and translate at once when it resolves to at most one
 * match. Back finishes the activity, and WindowInput.backPressed pairs each key-up with an earlier
 * key-down.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener implements View.OnKeyListener
{
	final WindowInput input;

	InputKeyListener(WindowInput input)
	{
		this.input = input;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_SEARCH:
			{
				if (event.getAction() != KeyEvent.ACTION_DOWN)
					break;
				Dictionary dictionary = input.activity.getCurrentDictionary();
				WordItem item = dictionary.findWord(((TextView)v).getText().toString(), -1, true);
				// An entry id of -1 with no morpho means the text matched nothing, so no
				// translation starts.
				if (item.getEntryId() != -1 || item.getMorpho() != null)
				{
					int matchCount = dictionary.getMatchCount(item);
					if (matchCount <= 1)
					{
						// Translate now, and return
						Utils.translate(input.activity, ((TextView)v).getText().toString(), dictionary.direction);
						return false;
					}
				}
				break;
			}

			case KeyEvent.KEYCODE_BACK:
				// Key-down sets backPressed and falls through to finish(). A key-up clears the
				// flag and finishes only if the flag was set, and an unpaired key-up stops at the
				// break.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					input.backPressed = true;
				else if (KeyEvent.ACTION_UP == event.getAction())
				{
					if (!input.backPressed)
						break;
					else
						input.backPressed = false;
				}
				input.activity.finish();
		}
		// Every path returns false, so the view's own key handling still runs.
		return false;
	}
}
