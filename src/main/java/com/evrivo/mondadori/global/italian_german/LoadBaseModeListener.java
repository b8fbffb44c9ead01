/*
 * When its button becomes checked, enables LoadBase's next button and selects mode 1; being
 * unchecked changes nothing.
 */
package com.evrivo.mondadori.global.italian_german;

import android.widget.CompoundButton;

final class LoadBaseModeListener implements
        CompoundButton.OnCheckedChangeListener {
    final LoadBase loadBase;

    LoadBaseModeListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        if (isChecked) {
            loadBase.nextButton.setEnabled(true);
            loadBase.selectMode(1);
        }
    }
}
