package com.evrivo.mondadori.global.italian_german;

import com.evrivo.sound.SoundData;

final class LookupCardPlayerTask implements Runnable
{

	LookupCardPlayerTask(LookupCard.Player lookupcardplayer, SoundData sounddata)
	{
		player = lookupcardplayer;
		sounddata1 = sounddata;
	}

	@Override
	public final void run()
	{
		synchronized(player.output)
		{
			try
			{
				Sound.getInstance(player.context).play(player.output, sounddata1.freq);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}

	final LookupCard.Player player;
	final SoundData sounddata1;
}
