package com.paragon.Iservice;

import com.paragon.Iservice.IRemoteServiceCallback;

/** Registers the callbacks of another app. */
interface IRemoteService {
    void registerCallback(IRemoteServiceCallback callback);
    void unregisterCallback(IRemoteServiceCallback callback);
}
