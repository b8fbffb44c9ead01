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
		LoadBase.access$2600(loadBase);
	}

	final LoadBase loadBase;
}
