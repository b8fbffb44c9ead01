/*
 * Applies background progress to the LoadBase wizard through its static instance: 0 re-enables the
 * action, 1 jumps to step 3, 2 re-enables the action and shows error dialog 2 with the "Error"
 * text, and 3 refreshes the status.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class LoadBaseHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            LoadBase.instance.enableAction();
            break;
        case 1:
            LoadBase.instance.goToStep(3);
            break;
        case 2:
            LoadBase.instance.enableAction();
            LoadBase.instance.errorMessage = msg.getData().getString("Error");
            LoadBase.instance.showDialog(2);
            break;
        case 3:
            LoadBase.instance.refreshStatus();
            break;
        }
        super.handleMessage(msg);
    }
}
