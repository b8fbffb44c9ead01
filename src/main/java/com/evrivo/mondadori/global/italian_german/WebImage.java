package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture ("tag" img) or a table ("tag" table) of the multimedia data of the dictionary
 * whose article is on screen; "url" names the resource.
 */
public final class WebImage extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView view = new WebView(this);
        setContentView(view);
        String url = getIntent().getStringExtra("url");
        boolean picture = "img".equals(getIntent().getStringExtra("tag"));
        Launcher launcher = new Launcher(this, null);
        // The base opened here is closed in the finally block, whether or not the resource could
        // be read.
        launcher.openBase(false, false);
        MultimediaResourceProvider provider =
                new MultimediaResourceProvider(launcher.getDictionary(ClientState.getCurrentWord()));
        String html;
        try {
            // A picture's name is the last path segment of its url, a table's name is the url.
            byte[] data = read(provider.openResource(picture ? Uri.parse(url).getLastPathSegment() : url));
            // A picture is embedded as a base64 data URI with the provider's MIME type, so the
            // page needs no base URL. A table is the resource's own HTML, read as UTF-8.
            html = picture
                    ? "<img src=\"data:" + provider.getMimeType() + ";base64," + Base64.encodeToString(data, Base64.NO_WRAP) + "\">"
                    : new String(data, "UTF-8");
        } catch (IOException e) {
            // An unreadable resource leaves the screen empty.
            e.printStackTrace();
            return;
        } finally {
            launcher.database.close();
        }
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop ends at end of stream (-1). With a 4096-byte buffer, read never returns 0.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
