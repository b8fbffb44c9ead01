package com.paragon.Iservice;

/** Told when a requested translation is ready. */
oneway interface IRemoteServiceCallback {
    void onUpdate(String text, boolean failed);
}
