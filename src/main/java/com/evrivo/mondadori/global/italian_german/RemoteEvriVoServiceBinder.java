/*
 * Answers remote clients about dictionaries, words, sounds and translated text by reading the
 * service's static dictionaryManager and cache. getText serves cached text or translates at once
 * under the service lock. requestUri instead queues work on the service handler, which later
 * notifies callbacks.
 */
package com.evrivo.mondadori.global.italian_german;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class RemoteEvriVoServiceBinder extends com.paragon.Iservice.IEvrivoService.Stub
{
	RemoteEvriVoServiceBinder(RemoteEvriVoService service)
	{
		this.service = service;
	}

	@Override
	public final int getActiveWordId()
	{
		// Returns -1 when there is no manager or the current dictionary has no reverse; otherwise
		// it returns the reverse dictionary's id.
		return RemoteEvriVoService.dictionaryManager == null || !RemoteEvriVoService.dictionaryManager.getDictionary().hasReverse() ? -1 : RemoteEvriVoService.dictionaryManager.getDictionary().getReverse().id;
	}

	@Override
	public final int getCurrentDictionaryId()
	{
		return RemoteEvriVoService.dictionaryManager == null ? -1 : RemoteEvriVoService.dictionaryManager.getDictionary().id;
	}

	@Override
	public final int getSoundFrequency(int soundId, int dictId)
	{
		return RemoteEvriVoService.dictionaryManager.getDictionary(dictId).getSound(soundId).freq;
	}

	@Override
	public final String getText(Uri uri, boolean formatted)
	{
		CharSequence text;
		if(RemoteEvriVoService.cache.containsKey(uri))
		{
			// Each cache entry holds the formatted text at index 0 and the plain text at index 1.
			text = RemoteEvriVoService.cache.get(uri)[formatted ? 0 : 1];
		} else{
			// The lock keeps translate and the read of the shared ClientState.translationResult
			// together against other callers that lock the same service.
			synchronized (service) {
				service.translate(uri);
				text = formatted ? ClientState.translationResult.getHtml() : ClientState.translationResult.getPlainText();
			}
		}
		return text.toString();
	}

	@Override
	public final boolean isInitialized()
	{
		return ClientState.isInitialized();
	}

	@Override
	public final boolean loadSound(String path, int soundId, int dictId)
	{
		return RemoteEvriVoService.dictionaryManager.getDictionary(dictId).writeSound(soundId, new File(path));
	}

	@Override
	public final int lookupWordId(Uri uri)
	{
		// The last path segment must be a decimal dictionary id; a non-numeric segment throws
		// NumberFormatException, and a missing fragment leaves the result at -1.
		int dictId = Integer.parseInt(uri.getLastPathSegment());
		Dictionary dictionary = RemoteEvriVoService.dictionaryManager.getDictionary(dictId);
		String fragment = uri.getFragment();
		int wordId = -1;
		if(fragment != null)
		{
			try
			{
				wordId = dictionary.findWord(URLDecoder.decode(fragment));
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		return wordId;
	}

	@Override
	public final void requestUri(Uri uri)
	{
		// A new URI is queued as message 1, which translates and then notifies; a null or cached
		// URI goes straight to message 2, which only notifies.
		if(uri != null && !RemoteEvriVoService.cache.containsKey(uri))
		{
			service.handler.sendMessage(service.handler.obtainMessage(1, uri));
		} else
		{
			service.handler.sendMessage(service.handler.obtainMessage(2));
		}
	}

	final RemoteEvriVoService service;
}
