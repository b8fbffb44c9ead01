/*
 * Button handler that asks LoadBase to show the files it has found.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class LoadBaseSearchClickListener implements
        View.OnClickListener {
    final LoadBase loadBase;

    LoadBaseSearchClickListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(View view) {
        loadBase.showFoundFiles();
    }
}
