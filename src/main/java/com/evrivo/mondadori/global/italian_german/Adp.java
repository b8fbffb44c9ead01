/*
 * Binds a dictionary's words to list rows. Subclasses supply the dictionary, the input field and
 * the sound player. getView reads each row's item from the dictionary and compares the word with
 * the field's trimmed text, ignoring case. It also wires a sound button for that row. The list
 * field is handed to each row's sound listener as it stands when the row is bound.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The rows of a word list: the word (bold when it is the word in the input field) and, for a word
 * with a sound, a button that plays it.
 */
abstract class Adp extends BaseAdapter {
    protected final Context context;
    /**
     * Passed to every row's sound listener; BaseActivity also forwards it with a tapped entry.
     */
    ViewHolderList list;

    Adp(Context context) {
        this.context = context;
    }

    protected abstract IPlaySound getSoundPlayer();

    protected abstract Dictionary getDictionary();

    protected abstract EditText getInputField();

    @Override
    public int getCount() {
        // With no dictionary the list is simply empty.
        return getDictionary() == null ? 0 : getDictionary().getWordCount();
    }

    @Override
    public WordItem getItem(int position) {
        return getDictionary().getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows keep their old text, style and listener, so every field below is set again
        // for the new word.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
        WordItem item = getItem(position);
        TextView word = (TextView) view.findViewById(R.id.word);
        word.setText(item.getWord());
        // Bold only for an exact match ignoring case and outer spaces: typing " Casa " bolds
        // "casa" but not "casale".
        boolean typed = item.getWord().equalsIgnoreCase(getInputField().getText().toString().trim());
        word.setTypeface(Utils.getTypeface(context), typed ? Typeface.BOLD : Typeface.NORMAL);
        View sound = view.findViewById(R.id.sound);
        // GONE rather than INVISIBLE, so a row without a sound keeps no space for the button.
        sound.setVisibility(getDictionary().getSound(item.getEntryId()) != null ? View.VISIBLE : View.GONE);
        // A new listener each time, because a recycled row now shows a different position.
        sound.setOnClickListener(new PlaySoundClickListener(list, getSoundPlayer(), position));
        return view;
    }

    void reload() {
        notifyDataSetChanged();
    }
}
