package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.sound.SoundData;

/**
 * A word card that other apps open with the LOOKUP action and a "word": the current dictionary's
 * list, moved to the typed word; rows open the translation and play their sound.
 */
public final class LookupCard extends BaseActivity implements IPlaySound {
    Dictionary dictionary;
    EditText inputField;
    ViewHolderList suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window's progress bar shows while a lookup runs.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // requestWindowFeature must run before setContentView; called later, it throws.
        setContentView(R.layout.lookup_card);
        setProgressBarIndeterminate(true);
        // ClientState is shared across the process; whichever entry runs first, this card or
        // RemoteEvriVoService, initializes it once.
        if (!ClientState.isInitialized()) {
            ClientState.initialize(Start.loadClientConfig(this));
            ClientState.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
            PhoneticRenderer.init(this);
        }
        // A null caller activity: the card stays even when there is nothing to show.
        launcher = new Launcher(this, null);
        // No alert when the base is missing; dictionary is then null.
        launcher.openBase(false, false);
        dictionary = launcher.getCurrentDictionary();
        inputField = (EditText) findViewById(R.id.input);
        ListView listView = (ListView) findViewById(R.id.list);
        suggestions = new ViewHolderList(listView, new LookupCardDictionaryAdapter(this, this));
        listView.setOnItemClickListener(this);
        inputField.addTextChangedListener(new LookupCardTextWatcher(this));
        // Setting the text runs the watcher, so the intent's word is looked up at once.
        inputField.setText(getIntent().getStringExtra("word"));
    }

    /** Moves the list to the word closest to text once the progress bar is up. */
    void lookup(String text) {
        setProgressBarVisibility(true);
        inputField.post(new LookupCardSearchTask(this));
    }

    /** After every change: a running lookup's progress bar goes and the list is redrawn. */
    void onInputChanged(String text) {
        // Text of only spaces counts as empty.
        inputField.post(new LookupCardProgressTask(this, !text.trim().equals(""), suggestions));
    }

    @Override
    public void play(ViewHolderList list, int position) {
        SoundData sound = dictionary.getSound(list.adapter.getItem(position).getEntryId());
        // Each play runs on a thread of its own.
        new Thread(new LookupCardPlayerTask(new Player(this, sound.samples), sound)).start();
    }

    /** The samples being played, with the context that plays them. */
    static final class Player {
        final Context context;
        final short[] output;

        Player(Context context, short[] output) {
            this.context = context;
            this.output = output;
        }
    }
}
