package com.evrivo.mondadori.global.italian_german;

import android.content.Context;

import java.io.File;

/**
 * Tells LicenseCheckTask whether a base load was left unfinished in the app's storage (a part
 * file "<name>.tmp" is there) and can go on now, so that LoadBase is started to finish it.
 */
final class UpdateBase {
    private final Context context;

    UpdateBase(Context context) {
        this.context = context;
    }

    // A load stopped before its end and left a part file.
    boolean hasUpdate() {
        File folder = StreamingBase.folder(context);
        // Any listed file with a ".tmp" part counts; the names come from R.array.load_files.
        for (String name : context.getResources().getStringArray(R.array.load_files))
            if (new File(folder, name + ".tmp").exists())
                return true;
        return false;
    }

    // The load can go on: a network is there.
    boolean isUpdateReady() {
        // Only a connected network is checked, not whether the server answers.
        return Utils.isNetworkAvailable(context);
    }
}
