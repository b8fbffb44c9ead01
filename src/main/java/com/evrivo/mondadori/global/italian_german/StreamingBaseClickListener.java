/*
 * Passes a click to StreamingBase.cancel; StreamingDownloadTask stops starting files once
 * streamingBase.cancelled is set.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class StreamingBaseClickListener implements android.view.View.OnClickListener
{
	StreamingBaseClickListener(StreamingBase streamingBase)
	{
		this.streamingBase = streamingBase;
	}

	@Override
	public final void onClick(View view)
	{
		streamingBase.cancel();
	}

	final StreamingBase streamingBase;
}
