package com.evrivo.mondadori.global.italian_german;

import android.os.Environment;
import android.view.View;

final class LoadBaseButtonListener implements View.OnClickListener
{
	LoadBaseButtonListener(LoadBase loadBase)
	{
		this.loadBase = loadBase;
	}

	@Override
	public final void onClick(View view) 
	{		
		switch (loadBase.state) 
		{
		case 2:
			LoadBase.access$1900(loadBase);
			loadBase.nextStep();
			break;
		case 3:
			LoadBase.access$1900(loadBase);
			loadBase.actionButton.setText(loadBase.getString(R.string.SHOW_TXT_BUTTON_TEXT));
			loadBase.state = 4;
			break;
		case 4:
			if (Environment.getExternalStorageState().equals("mounted"))
			{
				if (LoadBase.access$2300(loadBase))
				{
					loadBase.beginLoad(4);
				}
				else
				{
					loadBase.showDialog(4);
				}
			}
			else
			{
				loadBase.showDialog(3);
			}
			break;
		}
	}

	final LoadBase loadBase;
}
