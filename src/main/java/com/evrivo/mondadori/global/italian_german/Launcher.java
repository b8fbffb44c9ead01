package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.evrivo.sound.SoundData;

/**
 * Opens the dictionaries for an activity and opens, translates and shows their words: the article
 * reaches articleView when the activity has one (TranslateActivity), else TranslateActivity starts.
 */
public class Launcher extends Translation {
    final Activity activity;
    /** The activity that gives up when there is nothing to show; null for one that stays. */
    final Activity callerActivity;
    /**
     * The same object as activity, kept as a Context.
     */
    final Context context;
    /** The base: it opens the dictionaries, and closes them before an update is loaded. */
    final StartThread database;
    Bundle dictionaries;
    TranslationProgress translationProgress;
    WindowTranslate articleView;
    private final Handler handler;
    private Dictionary current;

    public Launcher(Activity activity, Activity callerActivity) {
        super(activity);
        this.activity = activity;
        this.callerActivity = callerActivity;
        context = activity;
        handler = new LauncherHandler(this);
        database = new StartThread(context, Start.createTranslatorListeners(context, this, true, true));
    }

    Handler getHandler() {
        return handler;
    }

    /** Opens the dictionaries once, or again with reload; says whether they are open. */
    boolean openBase(boolean reload, boolean showAlert) {
        // current may belong to the previous bundle, so every load resets it.
        if (dictionaries == null || reload) {
            database.load();
            dictionaries = database.getBundle();
            current = null;
        }
        // With showAlert false, as in LookupCard, a failed open stays silent; the return value
        // still tells.
        if (dictionaries == null && showAlert)
            handler.post(() -> Toast.makeText(context, R.string.base_error, Toast.LENGTH_LONG).show());
        return dictionaries != null;
    }

    @Override
    protected Dictionary getDictionary() {
        return getCurrentDictionary();
    }

    Dictionary getCurrentDictionary() {
        // A chosen dictionary wins; otherwise the bundle's default; null while no base is open.
        return current != null || dictionaries == null ? current : dictionaries.getDictionary();
    }

    void setCurrentDictionary(Dictionary dictionary) {
        current = dictionary;
    }

    Dictionary getDictionary(WordItem item) {
        // Needs an open base: dictionaries must not be null here.
        return dictionaries.getDictionary(item.getDictIndex());
    }

    WindowTranslate getArticleView() {
        return articleView;
    }

    /** Opens a word the user chose. */
    void openWord(WordItem item) {
        showTranslation(item);
    }

    void showTranslation(WordItem item) {
        // Activities without an article view hand the word to TranslateActivity with type 101 and
        // request code 201.
        if (articleView == null) {
            Intent intent = new Intent(activity, TranslateActivity.class);
            intent.putExtra("type", 101);
            intent.putExtra("item", item);
            activity.startActivityForResult(intent, 201);
        } else
            translate(item);
    }

    /** Translates the item on the handler's thread; its article then reaches the article view. */
    void translate(WordItem item) {
        // An item read back from the history or an intent has lost its word form: it is found again.
        if (item.getEntryId() == -1 && item.getMorpho() == null)
            item = getDictionary(item).findWord(item.getWord(), -1, true);
        ClientState.setExternalRequest(false);
        ClientState.setCurrentWord(item);
        // The word's dictionary becomes current, so later links, info texts and sounds use it.
        current = getDictionary(item);
        handler.post(new WordTranslateRunnable(this, item));
    }

    /** Opens the entry in TranslateActivity, then refreshes the list it was chosen from. */
    void showDetails(int dictId, int entry, ViewHolderList list) {
        Intent intent = new Intent(activity, TranslateActivity.class);
        intent.putExtra("type", 102);
        intent.putExtra("dictId", dictId);
        intent.putExtra("wordId", entry);
        activity.startActivityForResult(intent, 201);
        // The flag says whether a list was given; a null list is allowed.
        handler.post(new ListRefreshRunnable(this, list != null, list));
    }

    /** Shows entry number sense of the word, in the reverse dictionary when otherDirection. */
    void showLink(String word, int sense, boolean otherDirection) {
        // Needs a current dictionary; getCurrentDictionary is null while no base is open.
        Dictionary dictionary = otherDirection ? getCurrentDictionary().getReverse() : getCurrentDictionary();
        WordItem item = dictionary.findWord(word, -1, true);
        // sense counts on from the first match: first match at entry 40 with 3 matches and sense 2
        // gives entry 42; sense 0, or sense 3 or more, keeps 40.
        if (sense > 0 && sense < dictionary.getMatchCount(item))
            item = dictionary.getItem(item.getEntryId() + sense);
        // A word not found (entry -1) shows nothing.
        if (item.getEntryId() != -1)
            showTranslation(item);
    }

    /** Shows the dictionary's info text infoId, titled with the dictionary's name. */
    void showInfo(int pos, String infoId) {
        WordItem item = new WordItem();
        // The title is always the English info text, whatever the interface language.
        item.setWord(getCurrentDictionary().getInfo().getText(Language.ENGLISH.getId(), 2));
        // infoId must be a decimal number; otherwise parseInt throws NumberFormatException.
        item.setEntryId(Integer.parseInt(infoId));
        item.setDictIndex(getCurrentDictionary().id);
        item.markFlagged();
        showTranslation(item);
    }

    /** Plays the entry's sound, with the given player or a new one. */
    void playSound(int pos, int entry, Player player) {
        // An entry without sound plays nothing.
        SoundData sound = getCurrentDictionary().getSound(entry);
        if (sound != null)
            (player != null ? player : new Player(this, sound)).play();
    }

    /** Shows the article that the translation under way makes. */
    final class TranslationProgress implements Runnable {
        @Override
        public void run() {
            // The translating flag is cleared even when there is no article view to show the
            // result.
            ClientState.setTranslating(false);
            if (articleView != null)
                articleView.show(ClientState.translationResult.getHtml().toString());
        }
    }

    /** Plays one sound on its own thread. */
    static final class Player {
        final Launcher launcher;
        final short[] buffer;
        private final SoundData sound;

        Player(Launcher launcher, SoundData sound) {
            this.launcher = launcher;
            this.sound = sound;
            // Shares the sound's samples array; no copy is made.
            buffer = sound.samples;
        }

        void play() {
            // Every call starts a new thread, so plays of one player can overlap.
            new Thread(new SoundPlayRunnable(this, sound)).start();
        }
    }
}
