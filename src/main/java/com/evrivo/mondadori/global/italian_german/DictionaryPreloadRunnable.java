/*
 * Runs on a thread started by LauncherHandler for message 5 and, once the current dictionary's
 * engine is ready, starts one more thread running DictionaryLookupTask for the given list
 * position.
 */
package com.evrivo.mondadori.global.italian_german;

final class DictionaryPreloadRunnable implements Runnable {
    final LauncherHandler handler;
    final int position;

    DictionaryPreloadRunnable(LauncherHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            Dictionary dictionary = handler.launcher.getCurrentDictionary();
            if (-1 != position && dictionary.engine != null && dictionary.engine.isReady())
                new Thread(new DictionaryLookupTask(dictionary, position)).start();
        } catch (Exception e) {
            // Any exception, including one from a missing current dictionary, is only printed.
            e.printStackTrace();
        }
    }
}
