/*
 * Plays one sound's frequency data through the player's output. The task locks that output first,
 * so tasks sharing it play one at a time, and it prints and drops any failure.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.sound.SoundData;

final class LookupCardPlayerTask implements Runnable
{

	LookupCardPlayerTask(LookupCard.Player player, SoundData soundData)
	{
		this.player = player;
		this.soundData = soundData;
	}

	@Override
	public final void run()
	{
		synchronized(player.output)
		{
			try
			{
				Sound.getInstance(player.context).play(player.output, soundData.freq);
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}

	final LookupCard.Player player;
	final SoundData soundData;
}
