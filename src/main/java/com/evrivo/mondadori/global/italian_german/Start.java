/*
 * Runs the main screen: onCreate sets up the shared ClientState once per process, wires the input
 * field, backspace and speak buttons, the word list and the launcher, then starts a license check
 * that reports to this screen's handler. Typing, searches, list clicks and list updates are not
 * handled inline but queued as numbered messages to that handler, and selectRow passes the chosen
 * row on to the launcher's handler as message 5. Shared state lives in ClientState: typed text,
 * current word and the last item looked up. The list stays null until showWordList runs, so row
 * selection before that is a no-op. Static helpers build the translator listeners for StartThread,
 * the content URIs of entries and the market checks.
 */
package com.evrivo.mondadori.global.italian_german;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivo.engine.sldTranslatorListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen: the input field and the word list of the current dictionary. Typing moves the
 * list to the closest word; Enter or a tap opens a word's translation.
 */
public class Start extends BaseActivity implements IPlaySound, TextView.OnEditorActionListener {
    /**
     * Application context, written by onCreate and by StartThread's constructor; getContext
     * returns whichever was set last.
     */
    static Context context;

    boolean backPressed;
    /**
     * Labels of dialog 2, rebuilt by showChoices; openChoice maps a picked label back to its
     * position in this list.
     */
    ArrayList<String> choices;
    /**
     * True when some installed activity handles the flash-card INSERT action; checked once in
     * onCreate.
     */
    boolean flashCardsInstalled;
    StartDictionaryAdapter wordList;
    final Handler handler = new StartMessageHandler(this);
    WindowInput input;
    /**
     * Null until showWordList runs.
     */
    ViewHolderList list;
    ButtonSpeak speakButton;

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The names of the dictionaries to open, default direction first. */
    public static String[] loadClientConfig(Context context) {
        return context.getResources().getStringArray(R.array.dictionaries);
    }

    /**
     * One listener per dictionary of the configuration, none without dictionaries; with morphology
     * the translation also makes the pages of unmapped word forms.
     */
    public static sldTranslatorListener[] createTranslatorListeners(Context context, Translation translation,
                                                                    boolean withDictionaries, boolean withMorphology) {
        // With withMorphology false, ClientState.morphoEngine keeps whatever value it had.
        if (withMorphology)
            ClientState.morphoEngine = translation;
        // One slot per configured name, so two dictionary names give two slots; StartThread.load
        // opens names[i] with listeners[i], which needs the lengths to agree.
        sldTranslatorListener[] listeners = new sldTranslatorListener[withDictionaries ? loadClientConfig(context).length : 0];
        // Every slot holds the same Translation object, so all dictionaries report their articles
        // to one place.
        Arrays.fill(listeners, translation);
        return listeners;
    }

    /** The store builds are the global and the European product. */
    public static boolean isMarketBuild(Context context) {
        return Utils.isProduct(context, R.string.dictionary_global_italian_german_android)
                || Utils.isProduct(context, R.string.dictionary_europe_italian_german_android);
    }

    /**
     * Only the two market builds run the license check.
     */
    public static boolean needsLicenseCheck(Context context) {
        return isMarketBuild(context);
    }

    public static boolean hasMarketApp(Context context) {
        // True when at least one installed activity can view a market search for this package.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + context.getPackageName()));
        return !context.getPackageManager().queryIntentActivities(market, 0).isEmpty();
    }

    private static Uri makeUri(int sense, int index, int dictId, String word) {
        return new Uri.Builder().scheme("content").authority("com.evrivo.mondadori.global.italian_german")
                .appendPath(String.valueOf(sense)).appendPath(String.valueOf(index))
                .appendPath(String.valueOf(dictId)).fragment(word).build();
    }

    /** The address of entry index of the current word's dictionary. */
    static Uri makeUri(int sense, int index, String word) {
        return makeUri(sense, index, ClientState.getCurrentWord().getDictIndex(), word);
    }

    static Uri makeItemUri(WordItem item) {
        return makeUri(item.getSense(), item.getEntryId(), item.getDictIndex(), item.getWord());
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // ClientState is static and outlives this activity, so configuration, screen width and
        // phonetic renderer are set up only the first time in a process.
        if (!ClientState.isInitialized()) {
            ClientState.initialize(loadClientConfig(this));
            // This width in pixels later caps image width in the pages Translation builds.
            ClientState.setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
            PhoneticRenderer.init(this);
        }
        setContentView(R.layout.main);
        input = new WindowInput(this, (EditText) findViewById(R.id.input));
        input.getEditText().setOnEditorActionListener(this);
        ResourseApp.getInstance().editText = input.getEditText();
        new ButtonBackSpace(findViewById(R.id.backspace), input.getEditText(), input.getEditText());
        launcher = new Launcher(this, null);
        speakButton = new ButtonSpeak(this, findViewById(R.id.speak));
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setOnKeyListener(new StartKeyListener(this));
        listView.setOnItemClickListener(this);
        wordList = new StartDictionaryAdapter(this, this);
        flashCardsInstalled = !getPackageManager().queryIntentActivities(new Intent("com.paragon.all_flash.action.INSERT"), 0).isEmpty();
        if (!getPreferences(this).getBoolean("keyboard.shown", false))
            startActivity(new Intent(this, IncomingMessageDialog.class));
        new LicenseCheckTask(launcher, true, false).execute((Object[]) new Handler[] {handler});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text handed over while the screen was away is fed into the field; posting runs it after
        // onResume returns.
        String pending = ClientState.takePendingInput();
        if (pending != null)
            handler.post(new StartPostRunnable(this, input, pending));
    }

    Dictionary getCurrentDictionary() {
        return launcher.getCurrentDictionary();
    }

    StartDictionaryAdapter getWordAdapter() {
        return wordList;
    }

    /** Typed text: the list follows it, or goes back to the top when the field is emptied. */
    void onInputText(String text) {
        // Empty text sends code 8 and any other text code 4, so "" gives 8 and "ca" gives 4; the
        // text travels under the key "word" either way.
        Message message = handler.obtainMessage(text.length() == 0 ? 8 : 4);
        message.getData().putString("word", text);
        handler.sendMessage(message);
    }

    void onFocusedInputText(String text) {
        Message message = handler.obtainMessage(5);
        message.getData().putString("word", text);
        handler.sendMessage(message);
    }

    void onInputCleared() {
        ClientState.setTypedText(null);
        selectRow(0);
    }

    void refreshList() {
        // The adapter is reloaded before message 3 is queued, so the handler sees the new items.
        wordList.reload();
        handler.sendEmptyMessage(3);
    }

    void onListUpdated() {
        scrollToWord(input.getEditText().getText().toString());
    }

    /** Looks the word up once the field holds it. */
    void searchWord(String text) {
        // The text is stored before message 6 is queued, because onSearchDone reads it back from
        // ClientState.
        ClientState.setTypedText(text);
        handler.sendEmptyMessage(6);
    }

    void onSearchDone() {
        scrollToWord(ClientState.getTypedText());
    }

    /** Moves the list to row position, makes its word the current one and reads its article ahead. */
    void selectRow(int position) {
        // Nothing happens before showWordList has created the list holder.
        if (list == null)
            return;
        list.listView.setSelection(position);
        // The current word is set before the launcher is told, since makeUri(sense, index, word)
        // takes its dictionary index from it.
        ClientState.setCurrentWord(wordList.getItem(position));
        Message message = launcher.getHandler().obtainMessage(5);
        message.getData().putInt("position", position);
        message.sendToTarget();
    }

    void setTypedText(String text) {
        ClientState.setTypedText(text);
    }

    /** Moves the list to the word closest to the text. */
    void scrollToWord(String text) {
        Dictionary dictionary = getCurrentDictionary();
        // Null while the dictionaries are not open yet, in which case the list stays where it is.
        if (dictionary == null)
            return;
        Message message = handler.obtainMessage(9);
        // The closest word to the trimmed text is looked up and its entry id is sent as the row
        // position, so rows are taken to follow entry ids.
        message.getData().putInt("position", dictionary.findWord(dictionary.findClosestWord(text.trim()), -1, false).getEntryId());
        handler.sendMessage(message);
    }

    /** The dictionaries are open: shows the word list. */
    void showWordList() {
        list = new ViewHolderList((ListView) findViewById(R.id.list), wordList);
        // The first row becomes the current word as soon as the list exists.
        selectRow(0);
        handler.post(new StartHideInputRunnable(this, input));
    }

    /** Opens the entry the user picked in dialog 2. */
    void openChoice(String choice) {
        WordItem item = ClientState.getLastItem();
        Dictionary dictionary = launcher.getDictionary(item);
        // A label "word k" sits at index k-1, so "casa 2" picks the second article id of the last
        // item.
        Utils.openWord(this, dictionary.getItem(dictionary.getArticleIds(item).get(choices.indexOf(choice))));
    }

    /** Shows the current direction in the title and the speak button for its language. */
    void updateTitle() {
        // The title is the app name, a space and the code of the current direction.
        setTitle(getString(R.string.app_name) + " " + getCurrentDictionary().getDirection().getCode());
        speakButton.refresh();
    }

    /** Offers the entries of the last word in dialog 2. */
    private void showChoices() {
        WordItem item = ClientState.getLastItem();
        choices = new ArrayList<String>();
        // Counts from 1 up to the match count inclusive; a count of 3 gives "word 1", "word 2" and
        // "word 3".
        for (int k = 1; k <= launcher.getDictionary(item).getMatchCount(item); k++)
            choices.add(item.getWord() + " " + k);
        showDialog(2);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The field text is looked up, and with at most one match false is returned so the
        // editor's default action goes on.
        WordItem item = getCurrentDictionary().findWord(view.getText().toString(), -1, true);
        if (getCurrentDictionary().getMatchCount(item) <= 1)
            return false;
        // The item is kept as the last item because showChoices, openChoice and the result of
        // request 201 all read it from ClientState.
        ClientState.setLastItem(item);
        showChoices();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List clicks go through the handler as code 10 with the row position.
        Message message = handler.obtainMessage(10);
        message.getData().putInt("position", position);
        handler.sendMessage(message);
    }

    @Override
    public void play(ViewHolderList list, int position) {
        // Plays the sound of the entry at that row of the given list's adapter.
        launcher.playSound(0, list.adapter.getItem(position).getEntryId(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Request 1 goes on only when the result is OK and the base opens; otherwise the
            // screen finishes.
            if (resultCode == RESULT_OK && launcher.openBase(true, true))
                handler.sendEmptyMessage(1);
            else
                finish();
        } else if (requestCode == 201 && resultCode == 2 && ClientState.getLastItem().getEntryId() != -1) {
            // Request 201 comes from Utils.translate; result 2 with a last item whose entry id is
            // not -1 offers its entries again.
            showChoices();
        } else if (requestCode == ButtonSpeak.REQUEST && resultCode == RESULT_OK) {
            // The recognizer's first result, its best guess, is fed into the field like pending
            // input.
            String text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            handler.post(new StartPostRunnable(this, input, text));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
        case 2:
            // The labels are copied from choices when the dialog is first built.
            return builder.setTitle(R.string.choose_entry)
                    .setItems(choices.toArray(new String[0]), new StartChoiceDialogListener(this))
                    .setOnCancelListener(new StartCancelListener(this)).create();
        case 3:
            return builder.setMessage(getString(R.string.card_question, ClientState.getCurrentWord().getWord()))
                    .setPositiveButton(R.string.card_add, new StartInsertCardDialogListener(this)).create();
        case 4:
            return builder.setMessage(R.string.card_missing)
                    .setPositiveButton(R.string.card_store, new StartMarketDialogListener(this, 4))
                    .setNegativeButton(R.string.cancel, new StartDismissDialogListener(this, 4)).create();
        case 5:
            // Lists the current dictionary's items; item 1 of the menu removes this dialog so it
            // is rebuilt for the new direction.
            return builder.setAdapter(new DictionaryListAdapter(this, this, getCurrentDictionary()), new StartItemDialogListener(this)).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_swap);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_fuzzy);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_history);
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.menu_card);
        menu.add(Menu.NONE, 5, Menu.NONE, R.string.menu_info);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until the dictionaries are open every menu item is ignored.
        if (getCurrentDictionary() == null)
            return false;
        switch (item.getItemId()) {
        case 1:
            // Swapping sets the reverse dictionary as current and refreshes the list through a
            // posted runnable.
            launcher.setCurrentDictionary(getCurrentDictionary().getReverse());
            removeDialog(5);
            handler.post(new StartRefreshRunnable(this));
            break;
        case 2:
            // FuzzySearch gets the launcher's handler through a static field, set before the
            // activity starts.
            FuzzySearch.parentHandler = launcher.getHandler();
            startActivity(new Intent(this, FuzzySearch.class).putExtra("word", input.getEditText().getText().toString())
                    .putExtra("dictId", getCurrentDictionary().id));
            break;
        case 3:
            startActivity(new Intent(this, HistoryActivity.class));
            break;
        case 4:
            // The cached dialog is dropped so the question names the current word.
            removeDialog(3);
            showDialog(3);
            break;
        default:
            // Covers item 5 and any other id.
            showDialog(5);
        }
        return true;
    }
}
