/*
 * Adds or removes remote clients in the service's callbacks list, which RemoteServiceHandler later
 * notifies; null callbacks are ignored rather than passed on.
 */
package com.evrivo.mondadori.global.italian_german;

import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteCallbackRegistry extends com.paragon.Iservice.IRemoteService.Stub
{
	RemoteCallbackRegistry(RemoteEvriVoService service)
	{
		this.service = service;
	}

	@Override
	public final void registerCallback(IRemoteServiceCallback callback)
	{
		if(callback != null)
		{
			service.callbacks.register(callback);
		}
	}

	@Override
	public final void unregisterCallback(IRemoteServiceCallback callback)
	{
		if(callback != null)
		{
			service.callbacks.unregister(callback);
		}
	}

	final RemoteEvriVoService service;
}
