package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/**
 * The about page: app name, version, contact e-mail and web links. Its links leave the app through
 * AboutWebViewClient.
 */
public final class AboutActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        WebView view = (WebView) findViewById(R.id.about_view);
        // Set before the page loads, so a tapped link reaches AboutWebViewClient and leaves the
        // app rather than opening in this view.
        view.setWebViewClient(new AboutWebViewClient(this));
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed; the checked exception must still be caught.
            version = "";
        }
        String mail = getString(R.string.about_mail);
        String web = getString(R.string.about_web);
        String buy = WindowBuy.getBuyUrl(this);
        // The strings go into the markup as they are, so the resources must hold text that is
        // valid inside HTML; an empty version still fills the version line.
        String html = "<html><body><h3>" + getString(R.string.app_name) + "</h3>"
                + "<p>" + getString(R.string.about_version, version) + "</p>"
                + "<p>" + getString(R.string.about_contact) + " <a href=\"mailto:" + mail + "\">" + mail + "</a></p>"
                + "<p><a href=\"" + web + "\">" + web + "</a></p>"
                + "<p><a href=\"" + buy + "\">" + getString(R.string.about_buy) + "</a></p>"
                + "</body></html>";
        // The page is built in memory, so there is no base URL; the links carry their own full
        // targets.
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
