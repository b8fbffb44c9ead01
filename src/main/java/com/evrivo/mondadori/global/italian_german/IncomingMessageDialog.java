package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

/**
 * The keyboard message shown on first start: offers the Evrivo keyboard from the store, or lets the
 * user try the current keyboard and say whether it suits. Closing records the answer.
 */
public final class IncomingMessageDialog extends Activity {
    /**
     * Stored by close() as "keyboard.accepted"; it stays false unless a listener sets it.
     */
    boolean accepted;
    CheckBox checkBox;
    View infoView;
    View inputView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming_message);
        checkBox = (CheckBox) findViewById(R.id.keyboard_get);
        infoView = findViewById(R.id.keyboard_info);
        inputView = findViewById(R.id.keyboard_input);
        findViewById(R.id.keyboard_ok).setOnClickListener(new IncomingMessageOkListener(this));
        findViewById(R.id.keyboard_yes).setOnClickListener(new IncomingMessageYesListener(this));
        findViewById(R.id.keyboard_no).setOnClickListener(new IncomingMessageNoListener(this));
    }

    // Records that the message was shown and the user's answer; Start then no longer shows it.
    void close() {
        // commit writes synchronously before finish, so the flags are already stored when Start
        // reads them next.
        Start.getPreferences(this).edit()
                .putBoolean("keyboard.shown", true)
                .putBoolean("keyboard.accepted", accepted)
                .commit();
        finish();
    }

    // Opens the soft keyboard on the try-out field once the input view is shown.
    void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // leave the keyboard hidden.
        imm.showSoftInput(findViewById(R.id.keyboard_field), InputMethodManager.SHOW_IMPLICIT);
    }
}
