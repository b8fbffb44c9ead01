/*
 * Runnable that refreshes the given list holder when it runs, but only if it was created with the
 * refresh flag; with false it does nothing.
 */
package com.evrivo.mondadori.global.italian_german;

final class ListRefreshRunnable implements Runnable {
    final Launcher launcher;
    final boolean refresh;
    final ViewHolderList list;

    ListRefreshRunnable(Launcher launcher,
                        boolean shouldRefresh, ViewHolderList viewHolderList) {
        this.launcher = launcher;
        this.refresh = shouldRefresh;
        this.list = viewHolderList;
    }

    @Override
    public final void run() {
        if (refresh) {
            list.refresh();
        }
    }
}
