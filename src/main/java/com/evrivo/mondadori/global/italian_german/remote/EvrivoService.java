/*
 * Serves dictionary requests that other apps send as started-service intents, and answers them by
 * broadcast. onStart makes sure the engine is loaded, then turns each recognised action into a
 * Message: what 1 for GET_INFO and GET_ALL_INFO, 2 for GET_ARTICLE, 4 for GET_ARTICLE_NAME and 5
 * for FIND_ARTICLES. It posts that message to a ServiceHandler on its own HandlerThread, which
 * does the lookup and sends the reply. If the engine cannot be loaded, a what 3 message broadcasts
 * error "3" on the reply action instead. ServiceHandler sets the dictionary field for each
 * request, and ServiceTranslation reads it.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.LVLChecker;
import com.evrivo.mondadori.global.italian_german.Bundle;
import com.evrivo.mondadori.global.italian_german.ClientState;
import com.evrivo.mondadori.global.italian_german.Dictionary;
import com.evrivo.mondadori.global.italian_german.PhoneticRenderer;
import com.evrivo.mondadori.global.italian_german.Start;
import com.evrivo.mondadori.global.italian_german.StartThread;
import com.evrivo.mondadori.global.italian_german.Translation;

public class EvrivoService extends Service {

    public Dictionary dictionary;

    Translation translation;
    private sldTranslatorListener[] listeners;

    /**
     * Non-null only after a successful initEngine; onStart uses it as the loaded-engine flag.
     */
    Bundle engineBundle;

    private ServiceHandler handler;

    /**
     * Copies the request extras into the message data, renaming contentType to type and articleId
     * to wordId. A missing articleId or dictId becomes -1, which ServiceHandler reads as not
     * given.
     */
    private static Message buildMessage(Intent intent, int what, String action) {
        final String word = intent.getStringExtra("word");
        final String type = intent.getStringExtra("contentType");
        final int wordId = intent.getIntExtra("articleId", -1);
        final int dictId = intent.getIntExtra("dictId", -1);
        final String dir = intent.getStringExtra("dir");
        Message m = new Message();
        m.what = what;
        final android.os.Bundle b = m.getData();
        b.putString("word", word);
        b.putString("type", type);
        b.putInt("wordId", wordId);
        b.putInt("dictId", dictId);
        b.putString("dir", dir);
        b.putString("action", action);
        return m;
    }

    public IBinder onBind(final Intent intent) {
        return null;
    }

    private boolean initEngine() {
        translation = new ServiceTranslation(this, this);
        // Dictionaries are requested only when Start.needsLicenseCheck and the licence check both
        // return true.
        boolean withDictionaries = Start.needsLicenseCheck(this) && new LVLChecker(this).isLicensed();
        listeners = Start.createTranslatorListeners(this, translation, withDictionaries, false);

        // ClientState and PhoneticRenderer are set up only once per process, even when initEngine
        // runs again after a failed load.
        if (!ClientState.isInitialized()) {
            ClientState.initialize(Start.loadClientConfig(this));
            ClientState.setScreenWidth(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth());
            PhoneticRenderer.init(this);
        }

        StartThread loadingThread = new StartThread(this, listeners);
        loadingThread.load();
        engineBundle = loadingThread.getBundle();
        // A null bundle means loading failed, and onStart will call initEngine again on the next
        // request.
        return engineBundle != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Запустим второй поток, чтобы разместить новый handler
        HandlerThread thread = new HandlerThread("evrivo thread");
        // The thread has to be started for getLooper to return its looper; every request then runs
        // on that thread, one at a time.
        thread.start();

        handler = new ServiceHandler(EvrivoService.this, thread.getLooper());
        initEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the handler thread and drops any messages still queued.
        handler.getLooper().quit();
    }

    /**
     * Matches by suffix, so the package-prefixed action and the bare ServiceAction name map to the
     * same reply action; any action ending in GET_ARTICLE_NAME gives RECEIVE_ARTICLE_NAME. Null or
     * unknown actions give null.
     */
    static String toBroadcastAction(final String action) {

        if (action == null) {
            return null;
        }

        if (action.endsWith(ServiceAction.GET_INFO.toString())) {
            return "com.paragon.evrivo.action.RECEIVE_INFO";
        } else if (action.endsWith(ServiceAction.GET_ALL_INFO.toString())) {
            return "com.paragon.evrivo.action.RECEIVE_ALL_INFO";
        } else if (action.endsWith(ServiceAction.GET_ARTICLE.toString())) {
            return "com.paragon.evrivo.action.RECEIVE_ARTICLE";
        } else if (action.endsWith(ServiceAction.GET_ARTICLE_NAME.toString())) {
            return "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME";
        } else if (action.endsWith(ServiceAction.FIND_ARTICLES.toString())) {
            return "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES";
        }

        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // initEngine runs only while no bundle is loaded, so a failed start is retried on each new
        // request.
        if (engineBundle != null || initEngine()) {
            // Разберем, какие команды мы приняли
            String action = intent.getAction();
            // Both info actions share what 1. The language travels in obj, and the original action
            // in the data, from which the handler derives RECEIVE_INFO or RECEIVE_ALL_INFO.
            if (action.equals("com.evrivo.mondadori.global.italian_german." + ServiceAction.GET_INFO)
                    || action.equals("com.evrivo.mondadori.global.italian_german." + ServiceAction.GET_ALL_INFO)) {
                final String lang = intent.getStringExtra("language");
                Message m = new Message();
                m.what = 1;
                m.obj = lang;
                m.getData().putString("action", action);
                handler.sendMessage(m);
            } else if (action.equals("com.evrivo.mondadori.global.italian_german." + ServiceAction.GET_ARTICLE)) {
                this.handler.sendMessage(buildMessage(intent, 2, action));
            } else if (action.equals("com.evrivo.mondadori.global.italian_german." + ServiceAction.GET_ARTICLE_NAME)) {
                this.handler.sendMessage(buildMessage(intent, 4, action));
            } else if (action.equals("com.evrivo.mondadori.global.italian_german." + ServiceAction.FIND_ARTICLES)) {
                this.handler.sendMessage(buildMessage(intent, 5, action));
            }
        } else {
            final String broadcastAction = toBroadcastAction(intent.getAction());
            if (broadcastAction != null) {
                // The engine is not loaded: what 3 with arg1 3 makes the handler broadcast error
                // "3" on the reply action. Actions with no reply action get no answer.
                Message.obtain(handler, 3, 3, 0, broadcastAction).sendToTarget();
            }
        }
    }
}
