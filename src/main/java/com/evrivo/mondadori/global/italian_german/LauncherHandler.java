/*
 * Dispatches Launcher messages by what code, reading word, position and dictionary id from the
 * message bundle: 1 opens the WordItem in obj, 2 looks a word up by its text, 3 translates the
 * item at a position, 4 shows details with no list holder, and 5 starts a background preload;
 * other codes go to Handler.
 */
package com.evrivo.mondadori.global.italian_german;

import android.os.Handler;
import android.os.Message;

final class LauncherHandler extends Handler {
    final Launcher launcher;

    LauncherHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        String word = msg.getData().getString("word");
        int position = msg.getData().getInt("position");
        // With no dictionaries loaded, the calling activity is closed and the message is dropped;
        // when there is no caller, the switch still runs.
        if (launcher.dictionaries == null && launcher.callerActivity != null) {
            launcher.callerActivity.finish();
            return;
        }
        switch (msg.what) {
        case 1:
            WordItem item = (WordItem) msg.obj;
            launcher.openWord(item);
            break;
        case 2:
            int dictId = msg.getData().getInt("dictId");
            Dictionary dictionary = launcher.dictionaries.getDictionary(dictId);
            // A missing wordId reads as -1, which findWord receives as the article id.
            int articleId = msg.getData().getInt("wordId", -1);
            if (dictionary != null) {
                item = dictionary.findWord(word, articleId, true);
                // A word with no entry and no morphology, or with more than one match, is stored
                // in ClientState and the caller finishes with result 2; otherwise its translation
                // is shown at once.
                if ((item.getEntryId() == -1 && item.getMorpho() == null)
                        || dictionary.getMatchCount(item) > 1) {
                    ClientState.setLastWord(item.getWord());
                    ClientState.setLastItem(item);
                    launcher.callerActivity.setResult(2);
                    launcher.callerActivity.finish();
                } else
                    launcher.showTranslation(item);
            }
            break;
        case 3:
            dictId = msg.getData().getInt("dictId");
            dictionary = launcher.dictionaries.getDictionary(dictId);
            if (dictionary != null) {
                launcher.translate(dictionary.getItem(position));
            }
            break;
        case 4:
            dictId = msg.getData().getInt("dictId");
            launcher.showDetails(dictId, position, null);
            break;
        case 5:
            new Thread(new DictionaryPreloadRunnable(this, position))
                    .start();
            break;
        default:
            super.handleMessage(msg);
        }
    }
}
