package com.evrivo.mondadori.global.italian_german;

import android.util.Log;

import java.util.ArrayList;

final class StreamingDownloadTask implements Runnable
{
	StreamingDownloadTask(StreamingBase streamingbase, long l, ArrayList arraylist, String urls[], String as[], long l1, int i)
	{
		streamingBase = streamingbase;
		startOffset = l;
		skipIndexes = arraylist;
		this.urls = urls;
		fileNames = as;
		totalSize = l1;
		retryDelay = i;
	}

	@Override
	public final void run()
	{
		streamingBase.bytesLoaded = startOffset;
		int k = 0;
		Exception exception = null;
		// up to three attempts, three seconds apart
		do
		{
			exception = null;
			k++;
			int i = 0;
			do
			{
				if(i >= 6)
					break;
				try
				{
					if(!streamingBase.cancelled && !skipIndexes.contains(Integer.valueOf(i)))
						streamingBase.download(urls[i], "/" + fileNames[i] + ".tmp", totalSize, retryDelay, fileNames[i]);
				}
				catch(Exception exception1)
				{
					exception = exception1;
					Log.e(getClass().getName(), (new StringBuilder("Unable to initialize the download for fileUrl=")).append(urls[i]).toString(), exception);
					break;
				}
				i++;
			} while(true);
			if(streamingBase.cancelled)
			{
				StreamingBase.reportEnd(0, "");
				return;
			}
			if(!streamingBase.cancelled && exception == null)
			{
				StreamingBase.reportEnd(1, "NO_ERROR");
				return;
			}
			if(!streamingBase.cancelled && k >= 3)
				break;
			try
			{
				Thread.sleep(3000L);
			}
			catch(InterruptedException interruptedexception)
			{
				interruptedexception.printStackTrace();
			}
		} while(true);
		streamingBase.deleteParts();
		int j = 2;
		String s;
		if(exception == null)
			s = null;
		else
			s = exception.getMessage();
		StreamingBase.reportEnd(j, s);
	}

	final StreamingBase streamingBase;
	final long startOffset;
	final ArrayList skipIndexes;
	final String urls[];
	final String fileNames[];
	final long totalSize;
	final int retryDelay;
}
