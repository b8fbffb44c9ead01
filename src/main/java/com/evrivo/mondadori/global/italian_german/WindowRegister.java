package com.evrivo.mondadori.global.italian_german;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evrivo.guard.Helper;

/**
 * The serial number entry: three fields of five characters. Save keeps the serial and asks the
 * activation server, whose answer is shown to the user.
 */
final class WindowRegister {
    /**
     * Static so that save(), run from the dialog's save listener, reads the fields of the dialog
     * shown last. Each register() replaces them.
     */
    static EditText[] codeFields = new EditText[3];

    // Shows the code entry dialog in the context of DialogUtils.
    static void register() {
        DialogUtils utils = DialogUtils.getInstance();
        View view = LayoutInflater.from(utils.context).inflate(R.layout.register_code, null);
        codeFields[0] = (EditText) view.findViewById(R.id.register_code1);
        codeFields[1] = (EditText) view.findViewById(R.id.register_code2);
        codeFields[2] = (EditText) view.findViewById(R.id.register_code3);
        // A full field moves the focus to the next one.
        codeFields[0].addTextChangedListener(new RegisterFirstFieldWatcher());
        // The third field has no watcher, since the focus has no further field to go to.
        codeFields[1].addTextChangedListener(new RegisterSecondFieldWatcher());
        new AlertDialog.Builder(utils.context)
                .setTitle(R.string.register_title)
                .setView(view)
                .setPositiveButton(R.string.register_save, utils.saveListener)
                .setNegativeButton(android.R.string.cancel, utils.refreshListener)
                .show();
    }

    static void save(DialogUtils utils) {
        // The three fields are joined with no separator, e.g. ABCDE, FGHIJ and KLMNO give
        // ABCDEFGHIJKLMNO. Lengths are not checked here.
        String serial = codeFields[0].getText().toString() + codeFields[1].getText() + codeFields[2].getText();
        // The serial is stored before activation is asked for, so it is kept whatever the server
        // answers. commit() writes synchronously.
        Start.getPreferences(utils.context).edit().putString("sn", serial).commit();
        // The answer arrives through the handler, not as a return value.
        Helper.activate(utils.context, serial, new ActivationHandler(utils));
    }

    /** Shows the activation server's answer; closing it brings the registration dialog back. */
    private static final class ActivationHandler extends Handler {
        final DialogUtils utils;

        ActivationHandler(DialogUtils utils) {
            // Bound to the main looper whichever thread creates it, since handleMessage builds a
            // dialog.
            super(Looper.getMainLooper());
            this.utils = utils;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Every message is shown with register_refused, filled with the "error" string from
            // the message's data.
            new AlertDialog.Builder(utils.context)
                    .setTitle(R.string.register_title)
                    .setMessage(utils.context.getString(R.string.register_refused, msg.getData().getString("error")))
                    .setPositiveButton(android.R.string.ok, utils.refreshListener)
                    .show();
        }
    }
}
