package com.evrivo.mondadori.global.italian_german;

import android.webkit.WebView;

/**
 * The article view of the translation screen: shows the pages, routes their links (through
 * TranslateWebViewClient) and keeps the place in the history of words read.
 */
final class WindowTranslate implements History.ChangeListener {
    /** The window on screen, which link clicks reach through onLinkClicked(). */
    private static WindowTranslate shown;

    final TranslateActivity activity;
    final Launcher translation;
    final WebView webView;
    final History history;
    ActivityFlagListener loadListener;
    /** Label to jump to once the coming page has loaded (link: and info: links). */
    String anchor;
    /** Steps back from the newest history word to the word on screen. */
    int position;
    /** Set once a page has jumped to its word's stored anchor, so that it does not jump again. */
    boolean ignoreLink;
    /**
     * Set once a link of the article on screen was used: letters typed on it no longer leave it
     * for the word list. The next article takes them again.
     */
    boolean ignoreKeys;

    WindowTranslate(TranslateActivity activity, Launcher translation, WebView webView) {
        this.activity = activity;
        this.translation = translation;
        this.webView = webView;
        history = History.get(activity);
        history.addListener(this);
        // The newest window receives link clicks. An older window stays a history listener until
        // its close().
        shown = this;
        webView.setWebViewClient(new TranslateWebViewClient(this));
        webView.setOnKeyListener(new TranslateKeyListener(this));
        webView.setOnLongClickListener(new TranslateLongClickListener(this));
        updateControls();
    }

    /** A link of the article on screen was used. */
    static void onLinkClicked() {
        shown.ignoreKeys = true;
    }

    /** A new word's page is about to be asked for: its stored anchor applies again. */
    void prepareNavigation() {
        ignoreLink = false;
    }

    /** The page jumped to its word's stored anchor. */
    void onAnchorLoaded() {
        ignoreLink = true;
    }

    /** Back is possible while older words exist, forward while the word on screen is not the newest. */
    void updateControls() {
        // With 3 words in the history at position 0, back is on and forward is off. At position 2,
        // back turns off too.
        activity.back.setEnabled(position < history.size() - 1);
        activity.forward.setEnabled(position > 0);
    }

    /** Shows the word the given steps back (positive) or forward (negative) in the history. */
    void move(int steps) {
        // This comes before the move, so the new word's stored anchor applies when its page loads.
        prepareNavigation();
        position += steps;
        updateControls();
        translation.showTranslation(history.getWord(position));
    }

    /** Loads an article; TranslateWebViewClient knows it by its base URL. */
    void show(String html) {
        // A new article takes typed letters again, even when it was reached through a link.
        ignoreKeys = false;
        // TranslateWebViewClient recognises the article by this base URL, so both sides must use
        // the same value.
        webView.loadDataWithBaseURL("fake:/translation", html, "text/html", "utf-8", null);
    }

    /**
     * The history changes only under the newest word: a word added while it is on screen, or the
     * words after the one on screen cut before a link is followed. Either way it is the newest now.
     */
    @Override
    public void onChanged() {
        position = 0;
        updateControls();
    }

    /** The screen is gone: the history and link clicks no longer reach it. */
    void close() {
        history.removeListener(this);
        // shown is cleared only if no newer window has taken it over.
        if (shown == this)
            shown = null;
    }
}
