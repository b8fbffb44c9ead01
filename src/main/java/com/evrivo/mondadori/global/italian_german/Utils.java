package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers of the screens.
 */
final class Utils {
    private Utils() {
    }

    static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when no network is active.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The typeface of the word lists. */
    static Typeface getTypeface(Context context) {
        // The context is not used; every list gets the same typeface.
        return Typeface.SANS_SERIF;
    }

    /** Whether this app is the product that the string names. */
    static boolean isProduct(Context context, int productName) {
        // Product identity rests on which string equals app_name.
        return context.getString(productName).equals(context.getString(R.string.app_name));
    }

    /** Opens the word's translation in that direction. */
    static void translate(Start activity, String word, Direction direction) {
        Intent intent = new Intent(activity, TranslateActivity.class);
        intent.putExtra("type", 100);
        intent.putExtra("word", word);
        // The id of the dictionary for that direction.
        intent.putExtra("dictId", activity.launcher.dictionaries.getDictionary(direction).id);
        // Request 201 is the one Start.onActivityResult watches for result 2.
        activity.startActivityForResult(intent, 201);
    }

    static void openWord(Start start, WordItem item) {
        start.launcher.showTranslation(item);
    }
}
