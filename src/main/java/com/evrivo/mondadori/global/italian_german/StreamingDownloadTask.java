/*
 * Downloads up to six files in order to ".tmp" names, retrying the whole batch up to three times,
 * three seconds apart. It reports the result through StreamingBase.reportEnd: 0 when cancelled, 1
 * on success, and 2 after the last failed attempt, once the parts are deleted.
 */
package com.evrivo.mondadori.global.italian_german;

import android.util.Log;

import java.util.ArrayList;

final class StreamingDownloadTask implements Runnable
{
	StreamingDownloadTask(StreamingBase streamingBase, long startOffset, ArrayList skipIndexes, String urls[], String fileNames[], long totalSize, int timeout)
	{
		this.streamingBase = streamingBase;
		this.startOffset = startOffset;
		this.skipIndexes = skipIndexes;
		this.urls = urls;
		this.fileNames = fileNames;
		this.totalSize = totalSize;
		this.timeout = timeout;
	}

	@Override
	public final void run()
	{
		// Progress counts from startOffset and is set once, not again for each attempt.
		streamingBase.bytesLoaded = startOffset;
		int attempt = 0;
		Exception exception = null;
		// up to three attempts, three seconds apart
		do
		{
			exception = null;
			attempt++;
			int i = 0;
			do
			{
				// Indexes 0 to 5 are tried in turn; any index in skipIndexes is passed over, and
				// so is every index once the task is cancelled.
				if(i >= 6)
					break;
				try
				{
					if(!streamingBase.cancelled && !skipIndexes.contains(Integer.valueOf(i)))
						streamingBase.download(urls[i], "/" + fileNames[i] + ".tmp", totalSize, timeout, fileNames[i]);
				}
				catch(Exception e)
				{
					exception = e;
					Log.e(getClass().getName(), (new StringBuilder("Unable to initialize the download for fileUrl=")).append(urls[i]).toString(), exception);
					// The first failing file ends this attempt; the next attempt starts again from
					// index 0, still skipping the listed indexes.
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
			if(!streamingBase.cancelled && attempt >= 3)
				break;
			try
			{
				Thread.sleep(3000L);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		} while(true);
		streamingBase.deleteParts();
		String message;
		if(exception == null)
			message = null;
		else
			message = exception.getMessage();
		StreamingBase.reportEnd(2, message);
	}

	final StreamingBase streamingBase;
	final long startOffset;
	final ArrayList skipIndexes;
	final String urls[];
	final String fileNames[];
	final long totalSize;
	final int timeout;
}
