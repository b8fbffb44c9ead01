/*
 * Handles the dialog's "yes" button by setting its accepted flag and then closing it, so the flag
 * is already set when close() runs.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class IncomingMessageYesListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    IncomingMessageYesListener(IncomingMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.accepted = true;
        dialog.close();
    }
}
