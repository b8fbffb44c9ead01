package com.paragon.Iservice;

import android.net.Uri;

/** What another app asks of the bound dictionary service. */
interface IEvrivoService {
    boolean isInitialized();
    int getCurrentDictionaryId();
    int getActiveWordId();
    int lookupWordId(in Uri uri);
    void requestUri(in Uri uri);
    String getText(in Uri uri, boolean formatted);
    int getSoundFrequency(int soundId, int dictId);
    boolean loadSound(String path, int soundId, int dictId);
}
