package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Start's voice-input button: shown only when the device's speech recognizer supports the current
 * dictionary's source language; a tap asks the recognizer for a word in that language.
 */
final class ButtonSpeak {
    /** Request code of the recognition; Start's onActivityResult takes the word. */
    static final int REQUEST = 301;

    /** Language codes the recognizer supports, as filterLanguages leaves them. */
    static ArrayList<String> languages = new ArrayList<String>();

    final Start activity;
    final View button;

    ButtonSpeak(Start activity, View button) {
        this.activity = activity;
        this.button = button;
        // The listener is set now, but the button stays hidden until refresh finds the language.
        button.setOnClickListener(new SpeakClickListener(this));
        // Hidden until the recognizer has told its languages.
        button.setVisibility(View.GONE);
        // Null when the device has no recognizer that describes its languages.
        Intent details = RecognizerIntent.getVoiceDetailsIntent(activity);
        if (details != null) {
            LanguageResultReceiver receiver = new LanguageResultReceiver(this,
                    RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, new SpeakLanguageHandler(this));
            // Ordered, so the recognizer's answer comes back to the receiver as the broadcast's
            // final result; RESULT_OK is only the initial code.
            activity.sendOrderedBroadcast(details, null, receiver, null, Activity.RESULT_OK, null, null);
        }
    }

    /** Reduces the recognizer's language tags ("it-IT", "de_DE") to their language codes, each once. */
    static ArrayList<String> filterLanguages(ArrayList<String> tags) {
        ArrayList<String> codes = new ArrayList<String>();
        for (String tag : tags) {
            // "it-IT" and "it_CH" both give "it"; a tag without a separator is kept whole.
            // Locale.ROOT keeps the lowercasing independent of the device's locale.
            String code = tag.split("[-_]")[0].toLowerCase(Locale.ROOT);
            // Each code is kept once, in the order first seen.
            if (!codes.contains(code))
                codes.add(code);
        }
        return codes;
    }

    /** Shows the button when the recognizer knows the current dictionary's source language. */
    void refresh() {
        // The recognizer may answer before the dictionaries are open; Start refreshes again then.
        boolean known = activity.getCurrentDictionary() != null && languages.contains(sourceLanguage());
        button.setVisibility(known ? View.VISIBLE : View.GONE);
    }

    void speak() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // refresh checked this same language against the recognizer's list before the button was
        // shown.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguage());
        // Start's onActivityResult tells this answer apart by REQUEST.
        activity.startActivityForResult(intent, REQUEST);
    }

    /** The source language of the current dictionary: "it" of the direction code "it-de". */
    private String sourceLanguage() {
        String code = activity.getCurrentDictionary().getDirection().getCode();
        // getCode always puts a '-' between the two languages, so indexOf finds one; "it-de" gives
        // "it".
        return code.substring(0, code.indexOf('-'));
    }
}
