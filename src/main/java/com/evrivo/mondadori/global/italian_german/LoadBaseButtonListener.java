/*
 * Moves the LoadBase screen on by one step per click of the action button, keyed on
 * loadBase.state; any state other than 2, 3 or 4 does nothing.
 */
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
			loadBase.saveOptions();
			loadBase.nextStep();
			break;
		case 3:
			loadBase.saveOptions();
			loadBase.actionButton.setText(loadBase.getString(R.string.SHOW_TXT_BUTTON_TEXT));
			loadBase.state = 4;
			break;
		case 4:
			// Loading starts only when external storage is mounted and hasRoom is true; otherwise
			// dialog 3 (not mounted) or dialog 4 (no room) is shown.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				if (loadBase.hasRoom())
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
