package com.evrivo.mondadori.global.italian_german;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The registration dialog (Buy, Register, Cancel), one for the app. It owns the listeners of the
 * registration dialogs, including those WindowRegister's dialogs use.
 */
final class DialogUtils {
    private static DialogUtils instance;

    Context context;
    // Save of the code entry dialog, and the close that brings this dialog back.
    final RegisterSaveClickListener saveListener = new RegisterSaveClickListener(this);
    final DismissAndRefreshClickListener refreshListener = new DismissAndRefreshClickListener(this);

    static DialogUtils getInstance() {
        // Created on first use; later calls return the same instance, which keeps the last context
        // set.
        if (instance == null)
            instance = new DialogUtils();
        return instance;
    }

    // The dialogs are shown in this context (the activity that asked for them).
    void setContext(Context context) {
        // Must be set before show; because the instance outlives activities, it keeps the last
        // activity that was set.
        this.context = context;
    }

    void show() {
        // Each show builds a new dialog with new button listeners, while the save and refresh
        // listeners stay the same for every dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.register_title)
                .setMessage(R.string.register_message)
                .setPositiveButton(R.string.register_buy, new BuyDialogClickListener(this))
                .setNeutralButton(R.string.register_register, new RegisterDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
                .show();
    }
}
