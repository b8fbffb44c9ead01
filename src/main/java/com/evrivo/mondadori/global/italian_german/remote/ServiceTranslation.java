/*
 * A Translation that reads its dictionary from the service's dictionary field on every call, so it
 * follows whichever dictionary ServiceHandler last stored there.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.content.Context;

import com.evrivo.mondadori.global.italian_german.Dictionary;
import com.evrivo.mondadori.global.italian_german.Translation;

final class ServiceTranslation extends Translation {

    final EvrivoService service;

    ServiceTranslation(EvrivoService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    protected final Dictionary getDictionary() {
        return service.dictionary;
    }
}
