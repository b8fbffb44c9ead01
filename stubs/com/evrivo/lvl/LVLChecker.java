package com.evrivo.lvl;

import android.content.Context;

/**
 * Stand-in for the store's licence verification client. There is no store here, so no copy of the
 * app is ever licensed.
 */
public final class LVLChecker {
    // The real client stays bound to the store's licence service through this context.
    private Context context;

    public LVLChecker(Context context) {
        this.context = context;
    }

    public boolean isLicensed() {
        return false;
    }

    // Lets go of the context, as the real client unbinds from the licence service.
    public void release() {
        context = null;
    }
}
