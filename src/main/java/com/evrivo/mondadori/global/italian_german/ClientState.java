package com.evrivo.mondadori.global.italian_german;

/**
 * The state the screens and services share: the client configuration, the current and last words,
 * the input state and the translation under way.
 */
public final class ClientState {
    /** Makes the page of a word that morphology could not map (the screens' translation). */
    public static Translation morphoEngine;
    /** The translation that made the last article. */
    public static Translation translationResult;

    /**
     * Static, so these values last as long as the process and are shared by every screen and the
     * provider's thread.
     */
    private static String[] dictionaryNames;
    private static int screenWidth;
    private static WordItem currentWord;
    private static boolean externalRequest;
    private static String lastWord;
    private static WordItem lastItem;
    private static String pendingInput;
    private static String typedText;
    private static boolean inputFlag;
    private static boolean translating;
    private static Launcher.TranslationProgress translationProgress;

    private ClientState() {
    }

    /** Takes the names of the dictionaries to open (Start.loadClientConfig). */
    public static void initialize(String[] config) {
        dictionaryNames = config;
    }

    public static boolean isInitialized() {
        // DictionaryProvider loads the configuration only while this is false.
        return dictionaryNames != null;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    static int getScreenWidth() {
        // 0 until setScreenWidth is called.
        return screenWidth;
    }

    public static WordItem getCurrentWord() {
        return currentWord;
    }

    public static void setCurrentWord(WordItem word) {
        currentWord = word;
    }

    /** Set while another app's request is translated: its article is not shown on a screen. */
    public static void setExternalRequest(boolean external) {
        externalRequest = external;
    }

    public static void setLastWord(String word) {
        lastWord = word;
    }

    public static WordItem getLastItem() {
        return lastItem;
    }

    public static void setLastItem(WordItem item) {
        lastItem = item;
    }

    public static void setPendingInput(String input) {
        pendingInput = input;
    }

    /** The pending input, once: taking it clears it. */
    static String takePendingInput() {
        String input = pendingInput;
        pendingInput = null;
        return input;
    }

    public static String getTypedText() {
        return typedText;
    }

    public static void setTypedText(String text) {
        typedText = text;
    }

    /** Set while the input field is filled by the app rather than typed. */
    public static boolean isInputFlagSet() {
        return inputFlag;
    }

    public static void setInputFlag(boolean flag) {
        inputFlag = flag;
    }

    public static void setTranslating(boolean value) {
        translating = value;
    }

    public static void setTranslationProgress(Launcher.TranslationProgress progress) {
        translationProgress = progress;
    }

    /** Hands a finished article to the screen that waits for it. */
    static void onTranslated() {
        // Taken and cleared before it runs, so each progress runs at most once, even when it
        // starts another translation.
        Launcher.TranslationProgress progress = translationProgress;
        translationProgress = null;
        // For another app's request the progress is dropped without running.
        if (progress != null && !externalRequest)
            progress.run();
    }
}
