package com.evrivo.mondadori.global.italian_german;

import android.widget.TextView;

final class StreamingProgressRunnable implements Runnable
{
	StreamingProgressRunnable(StreamingBase streamingbase, float f)
	{
		streamingBase = streamingbase;
		progress = f;
	}

	@Override
	public final void run()
	{
		TextView textview = streamingBase.statusText;
		String s = (new StringBuilder(String.valueOf(streamingBase.activity.getString(R.string.common_downloaded)))).append(" ").toString();
		textview.setText((new StringBuilder(String.valueOf(s))).append(streamingBase.downloadedAmount).append(" ").append(streamingBase.activity.getString(R.string.common_downloaded_from)).append(" ").append(streamingBase.totalAmount).toString());
		float f = (streamingBase.bytesLoaded + streamingBase.bytesExisting) / progress;
		streamingBase.progressBar.setSecondaryProgress((int)(100F * f));
	}

	final StreamingBase streamingBase;
	final float progress;
}
