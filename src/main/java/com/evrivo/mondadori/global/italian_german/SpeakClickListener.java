/*
 * Calls speak on the given ButtonSpeak whenever the view is clicked.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class SpeakClickListener implements View.OnClickListener
{
	final ButtonSpeak speakButton;

	SpeakClickListener(ButtonSpeak speakButton)
	{
		this.speakButton = speakButton;
	}
	
	@Override
	public final void onClick(View v)
	{
		speakButton.speak();
	}
}
