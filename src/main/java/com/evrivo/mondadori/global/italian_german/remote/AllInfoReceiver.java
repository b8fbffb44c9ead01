/*
 * Collects the RECEIVE_ALL_INFO replies for a round that ManagerService started, writing straight
 * into that service's fields. Each reply adds its named bundles to manager.infoBundles and bumps
 * manager.responseCount. Once the count reaches manager.serviceCount, the round is closed and all
 * collected bundles go out in one RECEIVE_SERVICES broadcast, in the same layout of a "names"
 * array plus one extra per name.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

/**
 *
 * Приемник всех сообщений из остальных приложений.
 */
final class AllInfoReceiver extends BroadcastReceiver {

    final ManagerService manager;

    AllInfoReceiver(final ManagerService manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")) {
            // A reply carrying "error" adds no data but is still counted below, so it does not
            // hold the round open.
            if (intent.getStringExtra("error") == null) {
                final String[] pnames = intent.getStringArrayExtra("names");
                if (pnames != null) {
                    for (String pname : pnames) {
                        if (pname != null) {
                            // A name that is already present is overwritten by the later reply.
                            manager.infoBundles.put(pname, intent.getBundleExtra(pname));
                        }
                    }
                }
            }

            manager.responseCount++;

            // Все ответили, соберем весь глоссарий
            if (manager.responseCount >= manager.serviceCount) {

                // Clearing started lets the next ManagerService.onStart begin a new round at once.
                manager.started = false;

                // Мы готовы отправить
                final Intent i = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
                final String[] pnames = (String[]) manager.infoBundles.keySet().toArray(new String[manager.infoBundles.keySet().size()]);

                i.putExtra("names", pnames);
                for (String pname : (Set<String>) manager.infoBundles.keySet()) {
                    i.putExtra(pname, (android.os.Bundle) manager.infoBundles.get(pname));
                }

                // Отправим всем
                manager.sendBroadcast(i);
            }
        }
    }
}
