/*
 * Wraps the main screen's text field: the constructor hands this wrapper to a key listener, a text
 * watcher and a focus listener, and hide() closes the soft keyboard through the input method
 * service.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The main screen's input field with its key, text and focus listeners.
 */
final class WindowInput {
    final Start activity;
    final EditText inputField;
    boolean backPressed;

    WindowInput(Start activity, EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
        inputField.setOnKeyListener(new InputKeyListener(this));
        inputField.addTextChangedListener(new InputTextWatcher(this));
        inputField.setOnFocusChangeListener(new InputFocusListener(this));
    }

    EditText getEditText() {
        return inputField;
    }

    /** Hides the soft keyboard. */
    void hide() {
        // Flag 0 asks for no condition, so the keyboard closes even if the user opened it
        // explicitly; the field's window token names the window to close it for.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    /**
     * Losing focus closes the keyboard as well.
     */
    void onFocusLost() {
        hide();
    }
}
