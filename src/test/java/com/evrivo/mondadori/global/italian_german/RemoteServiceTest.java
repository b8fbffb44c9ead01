/*
 * Checks the dictionary service's bound interfaces under Robolectric: word ids from item URIs,
 * article text in HTML and plain form answered through a shared cache, callbacks fired once a
 * requested URI has been handled on the service's handler, sound written out as a WAV file, and
 * the content provider's card text and picture. Each test gets its own fields: the service, its
 * binder, dictionary 0 and the URI of the entry "amico".
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import com.paragon.Iservice.*;
import java.io.*;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    RemoteEvriVoService s = Robolectric.buildService(RemoteEvriVoService.class).create().get();
    /**
     * Which binder onBind returns depends on the intent's action; the callback test binds the same
     * service under the IRemoteService name.
     */
    IEvrivoService b = IEvrivoService.Stub.asInterface(s.onBind(new Intent(IEvrivoService.class.getName())));
    Dictionary it = RemoteEvriVoService.dictionaryManager.getDictionary(0);
    Uri amico = Start.makeItemUri(it.findWord("amico", -1, false));

    @Test public void lookupWordId() throws Exception {
        assertTrue(b.isInitialized());
        assertEquals(0, b.getCurrentDictionaryId());
        assertEquals(it.findWord("amico"), b.lookupWordId(amico));
        // A URI that names no entry gives -1 rather than an exception.
        assertEquals(-1, b.lookupWordId(Uri.parse("content://x/0/1/0")));
    }

    @Test public void getTextFromCache() throws Exception {
        assertTrue(b.getText(amico, true).contains("<h3>amico</h3>"));
        assertTrue(b.getText(amico, false).startsWith("amico\n"));
        // Slot 1 of the cached pair holds the plain text, so overwriting it shows that the next
        // plain request is answered from the cache, keyed by the URI, and is not rendered again.
        RemoteEvriVoService.cache.get(amico)[1] = "cached";
        assertEquals("cached", b.getText(amico, false));
        // The word URI for "parola" gives an empty string rather than null.
        assertEquals("", b.getText(Start.makeUri(0, -1, "parola"), true));
    }

    @Test public void requestUriCallsBack() throws Exception {
        IRemoteService r = IRemoteService.Stub.asInterface(s.onBind(new Intent(IRemoteService.class.getName())));
        int[] n = new int[1];
        // Two callbacks are registered, so one requested URI must count two onUpdate calls.
        for (int i = 0; i < 2; i++) r.registerCallback(new IRemoteServiceCallback.Stub() {
            public void onUpdate(String t, boolean f) { n[0]++; }
        });
        Uri banca = Start.makeItemUri(it.getItem(4));
        b.requestUri(banca);
        // requestUri only posts the work, so the handler's looper is idled to run it and its
        // callbacks before counting.
        shadowOf(s.handler.getLooper()).idle();
        assertEquals(2, n[0]);
        // The answer is also stored in the cache under the requested URI.
        assertTrue(RemoteEvriVoService.cache.get(banca)[1].toString().contains("Sitzbank"));
    }

    @Test public void loadSound() throws Exception {
        File f = new File(s.getCacheDir(), "amico.wav");
        int e = it.findWord("amico");
        assertTrue(b.loadSound(f.getPath(), e, 0));
        byte[] w = Files.readAllBytes(f.toPath());
        assertEquals("RIFF", new String(w, 0, 4));
        // Bytes 24 and 25 of a RIFF WAVE header hold the low 16 bits of the sample rate,
        // little-endian: 8000 is 0x1F40, stored as 0x40 then 0x1F.
        assertEquals(b.getSoundFrequency(e, 0), (w[24] & 255) | (w[25] & 255) << 8);
        assertEquals(8000, b.getSoundFrequency(e, 0));
        // A 44-byte header plus two bytes per 16-bit sample, so 1000 samples make a 2044-byte
        // file.
        assertEquals(44 + 2 * it.getSound(e).samples.length, w.length);
    }

    @Test public void providerAnswersCard() throws Exception {
        ClientState.setCurrentWord(it.getItem(0));
        Uri card = Start.makeUri(0, -1, "amico");
        // Column 1 of the provider's row holds the card's text.
        Cursor c = s.getContentResolver().query(card, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertTrue(c.getString(1).contains("Freund"));
        c.close();
        InputStream in = s.getContentResolver().openTypedAssetFileDescriptor(card, "image/jpg", null).createInputStream();
        // The picture stream must begin with the JPEG start-of-image marker 0xFFD8, read as two
        // bytes, high byte first.
        assertEquals(0xFFD8, in.read() << 8 | in.read());
        // There is no picture for the "parola" card, so opening it throws FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> s.getContentResolver().openTypedAssetFileDescriptor(Start.makeUri(0, -1, "parola"), "image/jpg", null));
    }
}
