/*
 * Moves the LoadBase wizard on from its action button according to the current step: 3 saves the
 * options and shows the confirm text as step 2, 2 returns to the first step, and 4 saves the
 * options and starts installing; any other step ignores the click.
 */
package com.evrivo.mondadori.global.italian_german;

import android.view.View;

final class LoadBaseActionClickListener implements
        View.OnClickListener {
    final LoadBase loadBase;

    LoadBaseActionClickListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onClick(View view) {
        switch (loadBase.step) {
        case 3:
            loadBase.saveOptions();
            loadBase.titleView.setText(loadBase.confirmText);
            loadBase.step = 2;
            break;
        case 2:
            loadBase.showFirstStep();
            loadBase.step = 1;
            break;
        case 4:
            loadBase.saveOptions();
            loadBase.startInstall();
            break;
        }
    }
}
