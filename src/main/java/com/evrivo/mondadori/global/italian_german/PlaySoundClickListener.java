/*
 * On click, plays the sound at the stored index of the ViewHolderList through IPlaySound. Any
 * exception is printed and dropped, so it never leaves the click handler.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener
{
	final ViewHolderList list;
	final IPlaySound sound;
	final int index;

	PlaySoundClickListener(ViewHolderList list, IPlaySound sound, int index)
	{
		this.list = list;
		this.sound = sound;
		this.index = index;
	}
	
	@Override
	public final void onClick(View v)
	{
		try
		{
			sound.play(list, index);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
};
