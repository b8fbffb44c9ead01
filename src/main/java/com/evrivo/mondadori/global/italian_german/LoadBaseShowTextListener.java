/*
 * Switches LoadBase from its secondary layout back to the primary one and sets state 1, a state
 * that LoadBaseButtonListener's clicks ignore.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class LoadBaseShowTextListener implements View.OnClickListener 
{
	LoadBaseShowTextListener(LoadBase loadBase)
	{
		this.loadBase = loadBase;
	}

	@Override
	public final void onClick(View view) 
	{
		loadBase.secondaryLayout.setVisibility(View.GONE);
		loadBase.primaryLayout.setVisibility(View.VISIBLE);
		loadBase.state = 1;
	}

	final LoadBase loadBase;
}
