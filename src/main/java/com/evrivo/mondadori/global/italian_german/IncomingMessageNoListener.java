/*
 * Handles the dialog's "no" button by clearing its accepted flag and then closing it, so the flag
 * is already set when close() runs.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class IncomingMessageNoListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    IncomingMessageNoListener(IncomingMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.accepted = false;
        dialog.close();
    }
}
