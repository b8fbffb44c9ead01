/*
 * Deletes the base through LoadBase, then removes managed dialog 0 so that a later showDialog(0)
 * builds it again.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class LoadBaseRetryListener implements
        DialogInterface.OnClickListener {
    final LoadBase loadBase;

    LoadBaseRetryListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        loadBase.deleteBase();

        loadBase.removeDialog(0);
    }
}
