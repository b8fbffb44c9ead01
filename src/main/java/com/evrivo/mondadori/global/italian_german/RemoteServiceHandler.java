package com.evrivo.mondadori.global.italian_german;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.paragon.Iservice.IRemoteServiceCallback;

import java.io.File;

final class RemoteServiceHandler extends Handler
{

    public RemoteServiceHandler(RemoteEvriVoService remoteslovoedservice, Looper looper)
    {
        super(looper);
        service = remoteslovoedservice;
    }

    @Override
    public final void handleMessage(Message message)
    {
        int i = 0;
        switch(message.what)
        {
        case 1:
            service.translate((Uri) message.obj);
            sendMessage(obtainMessage(2));
            break;

        case 2:
            int j = service.callbacks.beginBroadcast();
            i = 0;
            while(i < j)
            {
                try
                {
                    IRemoteServiceCallback iremoteservicecallback = (IRemoteServiceCallback)service.callbacks.getBroadcastItem(i);
                    iremoteservicecallback.onUpdate("dd", false);
                }
                catch(RemoteException remoteexception) { }
                i++;
            }
            service.callbacks.finishBroadcast();
            break;

        case 3:
            int k = message.getData().getInt("dictId");
            int l = message.getData().getInt("soundId");
            String s = message.getData().getString("fileStr");
            RemoteEvriVoService.dictionaryManager.getDictionary(k).writeSound(l, new File(s));
            break;
        }
    }

    final RemoteEvriVoService service;
}
