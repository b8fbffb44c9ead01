/*
 * Translates one WordItem for the Launcher. It installs a fresh TranslationProgress on both the
 * launcher and ClientState and marks a translation as running, then takes one of three paths. An
 * unmapped item gets an article built by the morphology engine and shown; a flagged item requests
 * its entry's info text from a brand dictionary engine; any other item has its dictionary
 * translate the entry id. Engine exceptions and null pointers are printed.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

final class WordTranslateRunnable implements Runnable {
    final Launcher launcher;
    final WordItem item;

    WordTranslateRunnable(Launcher launcher, WordItem item) {
        this.launcher = launcher;
        this.item = item;
    }

    @Override
    public final void run() {
        ClientState.setTranslationProgress(launcher.translationProgress = launcher.new TranslationProgress());
        ClientState.setTranslating(true);
        try {
            if (item.isUnmapped()) {
                launcher.getArticleView().show(
                        ClientState.morphoEngine.buildArticle(item));
            } else if (item.isFlagged()) {
                Dictionary dictionary = launcher.getDictionary(item);
                int flaggedEntryId = item.getEntryId();
                // For a flagged item, an engine that is not an IBrandDictionary does nothing.
                if (dictionary.engine instanceof IBrandDictionary) {
                    IBrandDictionary brandDictionary = (IBrandDictionary) dictionary.engine;
                    brandDictionary.getInfoText(flaggedEntryId);
                }
            } else
                launcher.getDictionary(item).translate(item.getEntryId());
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        } catch (sldExceptionInternal e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
