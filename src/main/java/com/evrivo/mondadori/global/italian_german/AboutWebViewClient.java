/*
 * Sends every link followed in the about page's WebView to WindowBuy.openLink with the owning
 * activity, instead of loading it in the view.
 */
package com.evrivo.mondadori.global.italian_german;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebViewClient extends WebViewClient {
    final AboutActivity activity;

    AboutWebViewClient(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WindowBuy.openLink(activity, url);
        // Returning true tells the WebView the URL was handled, so it does not load it itself.
        return true;
    }
}
