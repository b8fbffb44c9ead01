/*
 * Closes LoadBase's completion dialog 4 and restarts the wizard, setting step to 1 before
 * showFirstStep redraws it.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.DialogInterface;

final class LoadBaseCompleteListener implements
        DialogInterface.OnClickListener {
    final LoadBase loadBase;

    LoadBaseCompleteListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        loadBase.removeDialog(4);
        loadBase.step = 1;
        loadBase.showFirstStep();
    }
}
