/*
 * Callback for license activation: any message it receives completes the pending check with alerts
 * enabled, whatever the message holds.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class LicenseCheckHandler extends Handler {
    final LicenseCheckTask task;

    LicenseCheckHandler(LicenseCheckTask licenseCheckTask) {
        this.task = licenseCheckTask;
    }

    @Override
    public final void handleMessage(Message message) {
        task.finishCheck(true);
    }
}
