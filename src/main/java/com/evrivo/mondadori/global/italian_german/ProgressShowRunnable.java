/*
 * Shows the license check's loading dialog when its delay ends, unless the activity is finishing;
 * dismissProgress removes this runnable if the check ends first.
 */
package com.evrivo.mondadori.global.italian_german;

final class ProgressShowRunnable implements Runnable {
    final LicenseCheckTask task;

    ProgressShowRunnable(LicenseCheckTask licenseCheckTask) {
        this.task = licenseCheckTask;
    }

    @Override
    public final void run() {
        if (!task.launcher.activity.isFinishing())
            task.progressDialog.show();
    }
}
