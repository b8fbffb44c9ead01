package com.evrivo.mondadori.global.italian_german;

import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteCallbackRegistry extends com.paragon.Iservice.IRemoteService.Stub
{
	RemoteCallbackRegistry(RemoteEvriVoService remoteslovoedservice)
	{
		service = remoteslovoedservice;
	}

	@Override
	public final void registerCallback(IRemoteServiceCallback iremoteservicecallback)
	{
		if(iremoteservicecallback != null)
		{
			service.callbacks.register(iremoteservicecallback);
		}
	}

	@Override
	public final void unregisterCallback(IRemoteServiceCallback iremoteservicecallback)
	{
		if(iremoteservicecallback != null)
		{
			service.callbacks.unregister(iremoteservicecallback);
		}
	}

	final RemoteEvriVoService service;
}
