/*
 * Removes LoadBase's managed dialogs 2 and 0, so both are built again the next time they are
 * shown.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class LoadBaseResetDialogListener implements
        DialogInterface.OnClickListener {
    final LoadBase loadBase;

    LoadBaseResetDialogListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        loadBase.removeDialog(2);
        loadBase.removeDialog(0);
    }
}
