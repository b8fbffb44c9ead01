/*
 * Answers a manager query. Unless this receiver has already aborted the ordered broadcast, it
 * aborts it so later receivers skip it, then broadcasts RECEIVE_MANAGER naming this package.
 */
package com.evrivo.mondadori.global.italian_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Если событие не удалено, то удаляем, и посылаем...
        if (!getAbortBroadcast()) {
            abortBroadcast();

            final Intent sendIntent = new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER");
            sendIntent.putExtra("manager", "com.evrivo.mondadori.global.italian_german");
            context.sendBroadcast(sendIntent);
        }
    }
}
