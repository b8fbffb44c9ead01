/*
 * Checks the base and license behind a loading dialog. onPreExecute builds the dialog and
 * schedules its display. doInBackground then sends a ready base update straight to LoadBase, or
 * re-activates an overdue stored serial so that LicenseCheckHandler finishes the check later, or
 * finishes the check at once. finishCheck opens the base, sends message 1 to the handler given to
 * execute on success or opens LoadBase on failure, and dismisses the dialog in both cases.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;
import com.evrivo.lvl.LVLChecker;

final class LicenseCheckTask extends AsyncTask {
    ProgressDialog progressDialog;
    final Launcher launcher;
    /**
     * When true, the dialog appears only after one second, so a check that ends sooner never shows
     * it.
     */
    private boolean delayed;
    private Runnable showRunnable;
    /**
     * Passed to openBase as showAlert when the check finishes without re-activation.
     */
    private boolean reload = false;
    private Handler callbackHandler = new LicenseCheckHandler(this);
    private LVLChecker checker;
    private Handler handler;

    public LicenseCheckTask(Launcher launcher,
                            boolean shouldDelay, boolean shouldReload) {
        this.launcher = launcher;
        delayed = shouldDelay;
        reload = shouldReload;
    }

    private void complete() {
        finishCheck(reload);
    }

    final void finishCheck(boolean showAlert) {
        if (checker != null)
            checker.release();
        boolean licenseOk = launcher.openBase(false, showAlert);
        if (licenseOk)
            Message.obtain(handler, 1).sendToTarget();
        else
            startLoadBase();
        dismissProgress();
    }

    private void startLoadBase() {
        Intent i = new Intent(launcher.activity, LoadBase.class);
        launcher.activity.startActivityForResult(i, 1);
    }

    private void dismissProgress() {
        launcher.getHandler().removeCallbacks(showRunnable);
        progressDialog.dismiss();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute must be given a Handler array; its first element receives the success message.
        handler = ((Handler[]) params)[0];
        UpdateBase updateBase = new UpdateBase(launcher.context);
        if (updateBase.hasUpdate() && updateBase.isUpdateReady()) {
            launcher.database.close();
            startLoadBase();
            dismissProgress();
        } else if (Utils.isNetworkAvailable(launcher.context)) {
            Context ctx = launcher.context;
            // A stored serial is re-activated once its last activation is older than 90 days
            boolean licenseRefreshNeeded = false;
            if (Start.getPreferences(ctx).getString("sn", null) != null) {
                long lastActivated = Start.getPreferences(ctx).getLong("lastActivation", 0);
                // The 1000l literal makes the product long: 90 days is 7,776,000,000 ms, past the
                // int range. A missing lastActivation of 0 always counts as overdue.
                licenseRefreshNeeded = System.currentTimeMillis() - lastActivated > 1000l * 60 * 60 * 24 * 90;
            }

            if (licenseRefreshNeeded) {
                String serial = Start.getPreferences(launcher.context)
                        .getString("sn", null);
                Helper.activate(launcher.context, serial,
                        callbackHandler);
            } else
                complete();
        } else
            complete();
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(launcher.activity);
        progressDialog.setTitle(null);
        progressDialog.setMessage(launcher.context.getString(R.string.Loading));
        progressDialog.setIndeterminate(true);
        showRunnable = new ProgressShowRunnable(this);
        launcher.getHandler().postDelayed(showRunnable,
                delayed ? 1000L : 0L);
    }
}
