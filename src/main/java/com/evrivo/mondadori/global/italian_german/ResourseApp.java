package com.evrivo.mondadori.global.italian_german;

import android.app.Application;
import android.widget.EditText;

/**
 * The application; it keeps the main screen's input field for the parts that type into it.
 */
public class ResourseApp extends Application {
    private static ResourseApp instance;
    EditText editText;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here only, so getInstance returns null until the application's onCreate has run.
        instance = this;
    }

    static ResourseApp getInstance() {
        return instance;
    }

    /**
     * Null until Start.onCreate stores its input field.
     */
    EditText getEditText() {
        return editText;
    }
}
