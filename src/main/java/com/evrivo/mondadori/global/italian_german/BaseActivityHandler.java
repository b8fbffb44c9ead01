/*
 * Handles messages for BaseActivity; only message 0 acts: it opens a word's details through the
 * activity's launcher, passing the list holder the activity stored in pendingLists under this same
 * Message object.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Bundle.getInt gives 0 for a missing key, so position and dictId default to 0.
        int position = msg.getData().getInt("position");
        switch (msg.what) {
        case 0:
            int dictId = msg.getData().getInt("dictId");
            ViewHolderList holder = activity.pendingLists.remove(msg);
            activity.launcher.showDetails(dictId, position, holder);
            break;
        default:
            break;
        }
    }
}
