package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;

import java.util.ArrayList;

/**
 * Opens the dictionaries of the client configuration, one for each listener, through sldPRCBundle.
 */
public class StartThread {
    private final Context context;
    private final sldTranslatorListener[] listeners;
    private Bundle bundle;

    public StartThread(Context context, sldTranslatorListener[] listeners) {
        this.context = context;
        this.listeners = listeners;
        // sldPRCBundle reads its assets through Start's context, which a service may not have set.
        Start.context = context.getApplicationContext();
    }

    /** Leaves the bundle null when there is no listener or a dictionary does not open. */
    public void load() {
        // names[i] opens with listeners[i]. createTranslatorListeners makes at most names.length
        // listeners.
        String[] names = Start.loadClientConfig(context);
        // Reset first, so a failed load never leaves an earlier bundle behind.
        bundle = null;
        ArrayList<Dictionary> dictionaries = new ArrayList<Dictionary>();
        try {
            for (int i = 0; i < listeners.length; i++) {
                sldDictionary engine = new sldDictionary(new sldPRCBundle(), listeners[i]);
                engine.open(names[i]);
                dictionaries.add(new Dictionary(engine, listeners[i]));
            }
        } catch (sldExceptionResource e) {
            e.printStackTrace();
            return;
        }
        // With no listeners the list is empty and no bundle is made.
        if (!dictionaries.isEmpty())
            bundle = new Bundle(dictionaries);
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Closes the dictionaries that load opened. */
    void close() {
        if (bundle != null)
            bundle.close();
    }
}
