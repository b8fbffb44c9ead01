/*
 * Passes a click on its view to LoadBase.askReset and keeps no state of its own beyond the
 * LoadBase.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class LoadBaseResetListener implements View.OnClickListener 
{
	LoadBaseResetListener(LoadBase loadBase)
	{
		this.loadBase = loadBase;
	}

	@Override
	public final void onClick(View view) 
	{
		loadBase.askReset();
	}

	final LoadBase loadBase;
}
