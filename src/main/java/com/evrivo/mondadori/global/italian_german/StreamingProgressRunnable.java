/*
 * Updates the streaming status line with the downloaded and total amounts, and sets the bar's
 * secondary progress as a percentage of total.
 */
package com.evrivo.mondadori.global.italian_german;

final class StreamingProgressRunnable implements Runnable
{
	StreamingProgressRunnable(StreamingBase streamingBase, float total)
	{
		this.streamingBase = streamingBase;
		this.total = total;
	}

	@Override
	public final void run()
	{
		String downloadedLabel = (new StringBuilder(String.valueOf(streamingBase.activity.getString(R.string.common_downloaded)))).append(" ").toString();
		streamingBase.statusText.setText((new StringBuilder(String.valueOf(downloadedLabel))).append(streamingBase.downloadedAmount).append(" ").append(streamingBase.activity.getString(R.string.common_downloaded_from)).append(" ").append(streamingBase.totalAmount).toString());
		// Counts both loaded and existing bytes; for example, 30 loaded plus 20 existing out of
		// 200 gives 0.25, which shows as 25.
		float fraction = (streamingBase.bytesLoaded + streamingBase.bytesExisting) / total;
		streamingBase.progressBar.setSecondaryProgress((int)(100F * fraction));
	}

	final StreamingBase streamingBase;
	final float total;
}
