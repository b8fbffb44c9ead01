package com.evrivo.mondadori.global.italian_german;

import android.view.View;
import android.widget.EditText;

/**
 * The backspace button: a click deletes a character of the target field, a long click empties it.
 */
final class ButtonBackSpace {
    final EditText targetView;
    final View focusView;

    ButtonBackSpace(View button, EditText targetView, View focusView) {
        this.targetView = targetView;
        this.focusView = focusView;
        button.setOnClickListener(new BackSpaceClickListener(this));
        button.setOnLongClickListener(new BackSpaceLongClickListener(this));
    }

    /** A deletion is the user's typing, so the field's watcher reports it. */
    void onKeyPressed() {
        // A false flag makes the watcher take the change as typed.
        ClientState.setInputFlag(false);
    }

    boolean handleLongClick() {
        // Cleared before the text changes, so the watcher takes the emptying as typed.
        onKeyPressed();
        targetView.setText("");
        return true;
    }
}
