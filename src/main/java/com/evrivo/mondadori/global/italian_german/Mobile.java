package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

/**
 * Before a base load over a mobile network, asks once whether to go on; ticking "Do not ask again"
 * keeps the answer as "load.accepted". The load goes on through LoadBase's message 3.
 */
final class Mobile {
    // Lets the load go on at once, or first shows the dialog on a mobile network not yet accepted.
    static void check(Activity activity) {
        SharedPreferences preferences = Start.getPreferences(activity);
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network counts as not mobile, and the load goes on at once.
        if (network == null || network.getType() != ConnectivityManager.TYPE_MOBILE
                || preferences.getBoolean("load.accepted", false)) {
            // Needs LoadBase.instance, so check is called only from a running LoadBase.
            LoadBase.instance.handler.sendEmptyMessage(3);
            return;
        }
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.load_mobile_remember);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.load_mobile)
                .setView(checkBox)
                .setPositiveButton(R.string.load_go_on, new DialogAcceptListener(checkBox, preferences, activity))
                .setOnCancelListener(new DialogCancelListener(activity))
                .show();
    }

    // The dialog was answered or cancelled: it goes and the load goes on.
    static void goOn(DialogInterface dialog) {
        dialog.dismiss();
        LoadBase.instance.handler.sendEmptyMessage(3);
    }
}
