/*
 * Serves dictionary entries to other apps. Each request is wrapped in a Callable and run on one
 * HandlerThread. There find opens the dictionaries on first use and turns the URI into a WordItem.
 * query translates that entry into a one-row cursor. The picture calls copy the entry's image into
 * a temporary cache file and return a read-only descriptor. All write operations are refused.
 */
package com.evrivo.mondadori.global.italian_german;

import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Answers other apps (the flash cards) for the entries of Start.makeUri / makeItemUri URIs:
 * query() gives the word and its translation, openFile / openTypedAssetFile its picture.
 */
public final class DictionaryProvider extends ContentProvider {
    /** The dictionaries the provider opened (on its handler's thread, at the first request). */
    static Bundle dictionaries;

    /** Every request runs on this one thread, so engine and ClientState are used one at a time. */
    DictionaryProviderHandler handler;

    /**
     * Finds the item's dictionary by its id; dictionaries is only filled once find has run.
     */
    static Dictionary forWord(WordItem item) {
        return dictionaries.getDictionary(item.getDictIndex());
    }

    @Override
    public boolean onCreate() {
        // Started once; every job the provider runs is posted to this thread's looper.
        HandlerThread thread = new HandlerThread("dictionary provider thread");
        thread.start();
        handler = new DictionaryProviderHandler(this, thread.getLooper());
        return true;
    }

    /** Runs job on the handler's thread and waits for its answer. */
    private <T> T run(Callable<T> job) throws FileNotFoundException {
        // The calling thread blocks in get until the looper has run the task, so requests are
        // served one after another.
        FutureTask<T> task = new FutureTask<T>(job);
        handler.post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            // An interrupted wait becomes FileNotFoundException, the one checked exception the
            // callers declare.
            throw new FileNotFoundException(e.toString());
        } catch (ExecutionException e) {
            // A FileNotFoundException thrown inside the job reaches the caller unchanged; any
            // other failure is rethrown unchecked with its cause.
            if (e.getCause() instanceof FileNotFoundException) {
                throw (FileNotFoundException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        }
    }

    /** The entry of a URI (content://.../sense/entry/dictId#word), opening the dictionaries first. */
    private WordItem find(Uri uri) {
        // Only the first request opens the dictionaries; later ones reuse the static bundle.
        if (dictionaries == null) {
            // Start may already have set up the shared state in this process; only otherwise are
            // config, screen width and phonetics set up here.
            if (!ClientState.isInitialized()) {
                ClientState.initialize(Start.loadClientConfig(getContext()));
                ClientState.setScreenWidth(getContext().getResources().getDisplayMetrics().widthPixels);
                PhoneticRenderer.init(getContext());
            }
            StartThread loader = new StartThread(getContext(), Start.createTranslatorListeners(getContext(), new ProviderTranslation(this, getContext()), true, false));
            loader.load();
            dictionaries = loader.getBundle();
        }
        // For the path /2/57/3 and fragment "casa", segment 1 gives entry 57 and segment 2 gives
        // dictionary 3. Segment 0 is not read.
        List<String> path = uri.getPathSegments();
        // Morphology is off, so a form without its own entry gives an item with entry -1. An
        // unknown dictId or a non-numeric segment throws, which run rethrows unchecked.
        return dictionaries.getDictionary(Integer.parseInt(path.get(2))).findWord(uri.getFragment(), Integer.parseInt(path.get(1)), false);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return run(() -> {
                WordItem item = find(uri);
                MatrixCursor cursor = new MatrixCursor(new String[] {"word", "translation"});
                // An unknown word gives an empty cursor rather than null.
                if (item.getEntryId() != -1) {
                    ClientState.setCurrentWord(item);
                    // The text is read from the shared ClientState.translationResult right after
                    // translate returns. The single handler thread keeps another request from
                    // replacing it in between.
                    forWord(item).translate(item.getEntryId());
                    cursor.addRow(new Object[] {item.getWord(), ClientState.translationResult.getHtml().toString()});
                }
                return cursor;
            });
        } catch (FileNotFoundException e) {
            // Only an interrupted wait ends here; the caller gets null.
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Accepts a picture of any type.
        return openPicture(uri, "*/*");
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, android.os.Bundle opts) throws FileNotFoundException {
        // The whole file, from offset 0 with unknown length.
        return new AssetFileDescriptor(openPicture(uri, mimeTypeFilter), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    /** The picture of the URI's entry if its type fits mimeTypeFilter, in a file that is gone once closed. */
    private ParcelFileDescriptor openPicture(Uri uri, String mimeTypeFilter) throws FileNotFoundException {
        return run(() -> {
            WordItem item = find(uri);
            IResourceProvider pictures = new MultimediaResourceProvider(forWord(item));
            // The resource name is IMAG plus the entry id as at least four lowercase hex digits:
            // entry 300 gives "IMAG012c".
            InputStream in = item.getEntryId() == -1 ? null : pictures.openResource(String.format("IMAG%04x", item.getEntryId()));
            // A missing picture and a type outside the filter both throw FileNotFoundException,
            // which run passes to the caller as it is.
            if (in == null || !ClipDescription.compareMimeTypes(pictures.getMimeType(), mimeTypeFilter)) {
                throw new FileNotFoundException("no " + mimeTypeFilter + " picture for " + uri);
            }
            File file = File.createTempFile("IMAG", ".jpg", getContext().getCacheDir());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // Stops at end of stream (-1), and also on a read of 0 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            ParcelFileDescriptor picture = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // Deleting after open leaves the data reachable only through the open descriptor, so
            // no copy stays in the cache.
            file.delete();
            return picture;
        });
    }

    /** An entry URI has no one type: query gives its translation, openTypedAssetFile its picture. */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each write method throws, so no request can change the dictionaries.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
