/*
 * Serves the dictionaries to other apps as a bound Service. onCreate starts a HandlerThread for
 * RemoteServiceHandler and sets up ClientState and the phonetic table if nothing has yet. It then
 * loads the dictionaries into the static dictionaryManager that dictionaryFor and translate read.
 * onBind picks one of two binders by the intent's action. translate leaves its result in
 * ClientState.translationResult and the static cache, and onDestroy quits the thread, kills the
 * callbacks, closes the dictionaries and clears the cache.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.engine.sldExceptionResource;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The dictionary as a bound service for other apps: IEvrivoService (RemoteEvriVoServiceBinder)
 * answers words, articles and sounds, IRemoteService (RemoteCallbackRegistry) registers callbacks.
 */
public final class RemoteEvriVoService extends Service {
    /** The dictionaries the service opened. */
    static Bundle dictionaryManager;
    /** Articles already made, by URI: {formatted, plain}. */
    static final HashMap<Uri, CharSequence[]> cache = new HashMap<Uri, CharSequence[]>();

    /**
     * Killed in onDestroy, after which no registered callback is called.
     */
    final RemoteCallbackList<IRemoteServiceCallback> callbacks = new RemoteCallbackList<IRemoteServiceCallback>();
    RemoteServiceHandler handler;

    static Dictionary dictionaryFor(WordItem item) {
        return dictionaryManager.getDictionary(item.getDictIndex());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("remote evrivo thread");
        thread.start();
        handler = new RemoteServiceHandler(this, thread.getLooper());
        // The same guard LookupCard uses, so whichever starts first sets up ClientState and the
        // phonetic table.
        if (!ClientState.isInitialized()) {
            ClientState.initialize(Start.loadClientConfig(this));
            ClientState.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
            PhoneticRenderer.init(this);
        }
        StartThread loader = new StartThread(this, Start.createTranslatorListeners(this, new RemoteTranslation(this, this), true, false));
        loader.load();
        // getBundle is read right after load, as Launcher.openBase also does.
        dictionaryManager = loader.getBundle();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only an intent whose action is IRemoteService's class name gets the callback registry.
        // Any other action, including none, gets the dictionary binder.
        return IRemoteService.class.getName().equals(intent.getAction()) ? new RemoteCallbackRegistry(this) : new RemoteEvriVoServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.getLooper().quit();
        callbacks.kill();
        // dictionaryManager is null from here on, so dictionaryFor and translate cannot be used
        // after destruction.
        dictionaryManager.close();
        dictionaryManager = null;
        cache.clear();
    }

    /** Translates the word of a URI (content://.../sense/entry/dictId#word) and caches its article. */
    final synchronized void translate(Uri uri) {
        // Synchronized on the service, so calls do not interleave their use of ClientState's
        // current word and result. For .../x/3/1#casa, segment 2 picks dictionary 1, segment 1
        // passes 3 to findWord, and the fragment gives the word casa.
        List<String> path = uri.getPathSegments();
        Dictionary dictionary = dictionaryManager.getDictionary(Integer.parseInt(path.get(2)));
        WordItem item = dictionary.findWord(uri.getFragment(), Integer.parseInt(path.get(1)), false);
        // A word that is not found leaves a new RemoteTranslation in place of the previous word's
        // result, and nothing is cached.
        if (item.getEntryId() == -1) {
            ClientState.translationResult = new RemoteTranslation(this, this);
            return;
        }
        ClientState.setCurrentWord(item);
        try {
            dictionary.translate(item.getEntryId());
            // Keyed by the whole URI, fragment included, as {HTML, plain text}. A failed
            // translation is only logged and caches nothing.
            cache.put(uri, new CharSequence[] {ClientState.translationResult.getHtml(), ClientState.translationResult.getPlainText()});
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
    }
}
