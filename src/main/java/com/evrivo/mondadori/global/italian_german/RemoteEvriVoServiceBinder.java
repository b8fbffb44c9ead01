package com.evrivo.mondadori.global.italian_german;

import android.net.Uri;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class RemoteEvriVoServiceBinder extends com.paragon.Iservice.IEvrivoService.Stub
{
	RemoteEvriVoServiceBinder(RemoteEvriVoService remoteslovoedservice)
	{
		service = remoteslovoedservice;
	}

	@Override
	public final int getActiveWordId()
	{
		return RemoteEvriVoService.dictionaryManager == null || !RemoteEvriVoService.dictionaryManager.getDictionary().hasReverse() ? -1 : RemoteEvriVoService.dictionaryManager.getDictionary().getReverse().id;
	}

	@Override
	public final int getCurrentDictionaryId()
	{
		return RemoteEvriVoService.dictionaryManager == null ? -1 : RemoteEvriVoService.dictionaryManager.getDictionary().id;
	}

	@Override
	public final int getSoundFrequency(int i, int j)
	{
		return RemoteEvriVoService.dictionaryManager.getDictionary(j).getSound(i).freq;
	}

	@Override
	public final String getText(Uri uri, boolean flag)
	{
		CharSequence charsequence;
		if(RemoteEvriVoService.cache.containsKey(uri))
		{
			charsequence = ((CharSequence[])RemoteEvriVoService.cache.get(uri))[flag ? 0 : 1];
		} else{
			synchronized (service) {
				service.translate(uri);
				charsequence = flag ? ClientState.translationResult.getHtml() : ClientState.translationResult.getPlainText();
			}
		}
		return charsequence.toString();
	}

	@Override
	public final boolean isInitialized()
	{
		return ClientState.isInitialized();
	}

	@Override
	public final boolean loadSound(String s, int i, int j)
	{
		return RemoteEvriVoService.dictionaryManager.getDictionary(j).writeSound(i, new File(s));
	}

	@Override
	public final int lookupWordId(Uri uri)
	{
		int i = Integer.parseInt(uri.getLastPathSegment());
		Dictionary dictionary = RemoteEvriVoService.dictionaryManager.getDictionary(i);
		String s = uri.getFragment();
		int j = -1;
		if(s != null)
		{
			try
			{
				String s2 = URLDecoder.decode(s);
				int k = dictionary.findWord(s2);
				j = k;
			}
			catch(IOException ioexception)
			{
				ioexception.printStackTrace();
			}
		}
		return j;
	}

	@Override
	public final void requestUri(Uri uri)
	{
		if(uri != null && !RemoteEvriVoService.cache.containsKey(uri))
		{
			Message message = service.handler.obtainMessage(1, uri);
			service.handler.sendMessage(message);
		} else
		{
			service.handler.sendMessage(service.handler.obtainMessage(2));
		}
	}

	final RemoteEvriVoService service;
}
