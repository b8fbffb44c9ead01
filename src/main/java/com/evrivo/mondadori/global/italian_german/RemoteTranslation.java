/*
 * A Translation for the remote service that picks its dictionary on each call from ClientState's
 * current word, through RemoteEvriVoService.dictionaryFor.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

final class RemoteTranslation extends Translation
{

    public RemoteTranslation(RemoteEvriVoService service, Context context)
    {
        super(context);
        this.service = service;
    }

    @Override
    protected final Dictionary getDictionary()
    {
        return RemoteEvriVoService.dictionaryFor(ClientState.getCurrentWord());
    }

    final RemoteEvriVoService service;
}
