package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

final class RemoteTranslation extends Translation
{

    public RemoteTranslation(RemoteEvriVoService remoteslovoedservice, Context context1)
    {
        super(context1);
        service = remoteslovoedservice;
    }

    @Override
    protected final Dictionary getDictionary()
    {
        return RemoteEvriVoService.dictionaryFor(ClientState.getCurrentWord());
    }

    final RemoteEvriVoService service;
}
