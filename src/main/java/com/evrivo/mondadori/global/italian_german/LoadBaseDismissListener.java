/*
 * Dialog button handler that removes LoadBase's managed dialog 0, so showing it again builds a new
 * one instead of reusing the old one.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class LoadBaseDismissListener implements
        DialogInterface.OnClickListener {
    final LoadBase loadBase;

    LoadBaseDismissListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        loadBase.removeDialog(0);
    }
}
