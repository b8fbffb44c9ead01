/*
 * Runs the remote service's queued work on the given looper. Message 1 translates a URI and then
 * queues message 2, and message 2 calls onUpdate on every registered callback. Message 3 writes a
 * sound to the file path taken from the message bundle.
 */
package com.evrivo.mondadori.global.italian_german;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

final class RemoteServiceHandler extends Handler
{

    public RemoteServiceHandler(RemoteEvriVoService service, Looper looper)
    {
        super(looper);
        this.service = service;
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
            // Each beginBroadcast must be matched by finishBroadcast; a RemoteException from one
            // client is skipped so the rest are still notified.
            int count = service.callbacks.beginBroadcast();
            i = 0;
            while(i < count)
            {
                try
                {
                    service.callbacks.getBroadcastItem(i).onUpdate("dd", false);
                }
                catch(RemoteException e) { }
                i++;
            }
            service.callbacks.finishBroadcast();
            break;

        case 3:
            int dictId = message.getData().getInt("dictId");
            int soundId = message.getData().getInt("soundId");
            String path = message.getData().getString("fileStr");
            RemoteEvriVoService.dictionaryManager.getDictionary(dictId).writeSound(soundId, new File(path));
            break;
        }
    }

    final RemoteEvriVoService service;
}
