package com.evrivo.mondadori.global.italian_german;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Leaves the app for the browser or the mail app: the purchase page, web pages linked from
 * articles and the links of the about page.
 */
final class WindowBuy {
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // mailto: links go to a mail app, all others to the browser.
    static void openLink(Context context, String url) {
        // The prefix test is case-sensitive: only a lower-case mailto: goes to ACTION_SENDTO.
        if (url.startsWith("mailto:"))
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        else
            openUrl(context, url);
    }

    /**
     * Read from the resources on every call. The buy intent in the tests is checked against this
     * same value.
     */
    static String getBuyUrl(Context context) {
        return context.getString(R.string.buy_url);
    }
}
