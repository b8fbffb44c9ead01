/*
 * Passes a long click to ButtonBackSpace.handleLongClick, whose return value tells Android whether
 * the long click was consumed.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class BackSpaceLongClickListener implements View.OnLongClickListener
{
	final ButtonBackSpace button;

	BackSpaceLongClickListener(ButtonBackSpace button)
	{
		this.button = button;
	}
	
	@Override
	public final boolean onLongClick(View view)
	{
		return button.handleLongClick();
	}
}
