package com.evrivo.mondadori.global.italian_german;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Downloads the base files one after another (StreamingDownloadTask) into the app's storage, each
 * first as "<name>.tmp" and renamed when whole, showing "Downloaded X from Y" and the progress bar.
 */
final class StreamingBase {
    // Connect and read timeout, in seconds.
    static final int TIMEOUT = 30;

    final Activity activity;
    final TextView statusText;
    final ProgressBar progressBar;
    /**
     * Volatile because the cancel button sets it on the UI thread while the download thread reads
     * it.
     */
    volatile boolean cancelled;
    // Bytes of the files already whole (kept or finished in this load).
    volatile long bytesLoaded;
    // Bytes of the file being loaded now.
    volatile long bytesExisting;
    volatile String downloadedAmount;
    String totalAmount;
    private String[] names;
    // Files finished in this load; a retry does not load them again.
    private final HashSet<String> done = new HashSet<String>();

    StreamingBase(Activity activity, TextView statusText, ProgressBar progressBar, View cancelButton) {
        this.activity = activity;
        this.statusText = statusText;
        this.progressBar = progressBar;
        cancelButton.setOnClickListener(new StreamingBaseClickListener(this));
    }

    // The folder of the base files in the app's storage.
    static File folder(Context context) {
        return context.getExternalFilesDir("base");
    }

    // Loads the files from address + "/" + name, except those in skipped; kept bytes are already
    // there and count towards total.
    void start(String address, String[] fileNames, ArrayList<Integer> skipped, long kept, long total) {
        names = fileNames;
        // Cleared, so each start loads every file not in skipped.
        done.clear();
        cancelled = false;
        bytesLoaded = kept;
        bytesExisting = 0;
        totalAmount = Formatter.formatFileSize(activity, total);
        downloadedAmount = Formatter.formatFileSize(activity, kept);
        // Runs on the calling thread, so the kept amount shows before any byte arrives.
        new StreamingProgressRunnable(this, total).run();
        String[] urls = new String[fileNames.length];
        for (int i = 0; i < urls.length; i++)
            urls[i] = address + "/" + fileNames[i];
        // The network work runs on its own thread, never on the UI thread.
        new Thread(new StreamingDownloadTask(this, kept, skipped, urls, fileNames, total, TIMEOUT)).start();
    }

    void cancel() {
        cancelled = true;
    }

    // Loads one file into tmpName under the folder and renames it to name when whole; a cancel
    // leaves the part, a failed try keeps it for the next try to overwrite.
    void download(String url, String tmpName, long total, int timeout, String name) throws IOException {
        // A file finished earlier in this load is not fetched again.
        if (done.contains(name))
            return;
        bytesExisting = 0;
        File folder = folder(activity);
        File part = new File(folder, tmpName);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Seconds become milliseconds: 30 gives 30000.
        connection.setConnectTimeout(timeout * 1000);
        connection.setReadTimeout(timeout * 1000);
        try {
            // A non-200 answer throws before the part file is opened, so an earlier part stays as
            // it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // A cancel is checked before each read, so at most one more 8192-byte buffer is
                // written.
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    bytesExisting += n;
                    downloadedAmount = Formatter.formatFileSize(activity, bytesLoaded + bytesExisting);
                    // A new runnable is posted to the UI thread for every buffer.
                    activity.runOnUiThread(new StreamingProgressRunnable(this, total));
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // After a cancel the part stays; it is not renamed, not counted in bytesLoaded and not
        // marked done.
        if (cancelled)
            return;
        // With 10 MB kept and a 5 MB file, bytesLoaded becomes 15 MB only once the whole file has
        // arrived.
        bytesLoaded += bytesExisting;
        bytesExisting = 0;
        // renameTo reports failure with false, not an exception, so the failure is turned into one
        // here.
        if (!part.renameTo(new File(folder, name)))
            throw new IOException("Cannot rename " + part);
        done.add(name);
    }

    // Reports the end of a load to LoadBase: status 0 cancelled, 1 done, 2 failed with message.
    static void reportEnd(int status, String message) {
        // LoadBase.instance must exist; the status becomes the message's what.
        Message msg = LoadBase.instance.handler.obtainMessage(status);
        msg.getData().putString("Error", message);
        msg.sendToTarget();
    }

    // After a failed load: deletes the parts, so no half file stays.
    void deleteParts() {
        File folder = folder(activity);
        // names comes from the last start; before any start it is null.
        for (String name : names)
            new File(folder, name + ".tmp").delete();
    }
}
