/*
 * Keeps LoadBase's total download size in step with the second optional component's checkbox, then
 * applies the current mode again.
 */
package com.evrivo.mondadori.global.italian_german;

import android.widget.CompoundButton;

final class LoadBaseOptionTwoListener implements
        CompoundButton.OnCheckedChangeListener {
    final LoadBase loadBase;

    LoadBaseOptionTwoListener(LoadBase loadBase) {
        this.loadBase = loadBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // Changes made while LoadBase is initializing are ignored, so they leave totalSize alone.
        if (!loadBase.initializing) {
            loadBase.optionTwoChecked = isChecked;
            int sign = (isChecked) ? 1 : -1;
            // Example: a totalSize of 100 with a size of 40 becomes 140 when checked and 100 again
            // when unchecked.
            loadBase.totalSize = loadBase.totalSize + sign * loadBase.optionTwoSizes[0];

            loadBase.updateSizeText();

            loadBase.selectMode(loadBase.mode);
        }
    }
}
