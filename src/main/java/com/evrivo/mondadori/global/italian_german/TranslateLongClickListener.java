/*
 * Consumes every long click on the translation view by returning true, so the view's own
 * long-press handling does not run.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class TranslateLongClickListener implements View.OnLongClickListener
{
	final WindowTranslate translate;

	TranslateLongClickListener(WindowTranslate translate)
	{
		this.translate = translate;
	}

	@Override
	public final boolean onLongClick(View v)
	{
  		return true;
	}
}
